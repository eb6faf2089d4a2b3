/*
 * Reports the current mobile network operator's name, looking up the telephony service through the
 * activity Unity is running.
 */
package com.synotra.core.carriertelemetrylibrary;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

public class CarrierTelemetryPlugin
{
    private Activity mActivityContext = null;

    public CarrierTelemetryPlugin()
    {
        // Read once here, so later calls keep using this activity even if Unity's current one
        // changes.
        mActivityContext = UnityPlayer.currentActivity;
    }

    public String GetCarrierName() {
        TelephonyManager manager = (TelephonyManager) mActivityContext.getSystemService(Context.TELEPHONY_SERVICE);
        return  manager.getNetworkOperatorName();
    }
}
