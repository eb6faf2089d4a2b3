/*
 * Runs a consume request. runServiceProcess asks the helper to start this service with the
 * class-wide session key and the helper's account id. onReleaseProcess later passes the result and
 * purchased items to the consume listener. If the helper is missing or refuses to start, the
 * service ends at once with the unknown-error result.
 */
package iap.service;

import android.content.Context;
import android.util.Log;

import iap.StringIds;
import iap.callbacks.ConsumeListener;
import config.IapHelper;
import iap.model.PurchaseData;

import java.util.ArrayList;

public class ConsumeService extends BaseService {

    private static final String LOG_TAG2;
    static {
        LOG_TAG2 = "b";
    }

    /**
     * Static, so one key is shared by all ConsumeService instances, and setSessionKey changes it
     * for every later runServiceProcess call.
     */
    private static String sessionKey = "";

    private ConsumeListener consumeListener = null;
    protected ArrayList<PurchaseData> purchasedItems = null;

    public static void setSessionKey(String s) {
        sessionKey = s;
    }

    public ConsumeService(IapHelper manager, Context context, ConsumeListener consumeListener) {
        super(manager, context);
        this.consumeListener = consumeListener;
    }

    public void setPurchasedItems(ArrayList<PurchaseData> purchasedItems) {
        this.purchasedItems = purchasedItems;
    }

    @Override
    public void onReleaseProcess() {
        Log.i(LOG_TAG2, "ConsumePurchasedItems.onReleaseProcess");

        // A listener exception is logged and swallowed so that endProcess, which calls this last,
        // returns normally. purchasedItems stays null unless setPurchasedItems was called.
        try {
            if (consumeListener != null) {
                consumeListener.onConsumePurchasedItems(result, purchasedItems);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG2, e.toString());
        }
    }

    @Override
    public void runServiceProcess() {

        // The null check comes first, so getAccountId is never called on a null manager. With no
        // manager, endProcess skips chaining; with a refused start, the next service still runs.
        if (manager == null || !manager.startService(this, sessionKey, manager.getAccountId())) {
            result.setError(-1000,
                    context.getString(StringIds.mids_sapps_pop_unknown_error_occurred));
            endProcess();
        }
    }

}
