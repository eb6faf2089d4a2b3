/*
 * Keeps one process-wide PaymentListener in a lazily created singleton; clearInstance drops that
 * instance, so the next getInstance call builds a new one that holds no listener.
 */
package config;

import iap.callbacks.PaymentListener;

public class ConfigManager {
    private static ConfigManager instance = null;
    private PaymentListener settings = null;

    private ConfigManager() {
        settings = null;
    }

    public static void clearInstance() {
        instance = null;
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public PaymentListener getSettings() {
        return settings;
    }

    public void setSettings(PaymentListener settings) {
        this.settings = settings;
    }
}
