/*
 * Looks up the device advertising id through Google Play services off the main thread and caches
 * it. retreiveAdId answers from the cache at once when a non-empty id and a handler are present.
 * Otherwise it starts a GetAdIdAsyncTask, whose background step queries AdvertisingIdClient and
 * whose onPostExecute stores the id and calls the handler. On any failure the task yields null, so
 * the handler is not called.
 */
package com.calrarix.platform.ua;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

public class UaAdIdWrapper {
    private String adId;

    private final String TAG = UaAdIdWrapper.class.getName();

    /**
     * Bundles the context and handler so both travel through the task's single parameter.
     */
    private class GetAdIdParam {
        public final Context context;
        public final IAdIdHandler idHandler;

        public GetAdIdParam(Context context, IAdIdHandler idHandler) {
            this.context = context;
            this.idHandler = idHandler;
        }
    }

    private class GetAdIdResult {
        public final IAdIdHandler idHandler;
        public final String adId;

        public GetAdIdResult(IAdIdHandler idHandler, String adId) {
            this.idHandler = idHandler;
            this.adId = adId;
        }
    }

    private class GetAdIdAsyncTask extends AsyncTask<GetAdIdParam, Integer, GetAdIdResult> {
        @Override
        protected GetAdIdResult doInBackground(GetAdIdParam... getAdIdParams) {
            if (getAdIdParams.length == 0 || getAdIdParams[0] == null) {
                Log.e(TAG, "Invalid parameters");
                return null;
            }

            GetAdIdParam params = getAdIdParams[0];
            try {
                Log.d(TAG, "Calling google api");
                // Blocks while Play services answers, which is why it runs in doInBackground
                // rather than on the caller's thread.
                final AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(params.context);
                return new GetAdIdResult(params.idHandler, info.getId());
            } catch(GooglePlayServicesNotAvailableException ex) {
                Log.e(TAG, "GooglePlayServicesNotAvailableException");
            } catch(Exception ex) {
                ex.printStackTrace();
                Log.e(TAG, String.valueOf(ex.getMessage()));
            }

            return null;
        }

        @Override
        protected void onPostExecute(GetAdIdResult getAdIdResult) {
            if (getAdIdResult == null) {
                return;
            }

            Log.d(TAG, "AdId: " + getAdIdResult.adId);
            // onPostExecute runs on the main thread, so the cache write and the handler call
            // happen there.
            adId = getAdIdResult.adId;
            if (getAdIdResult.idHandler != null) {
                getAdIdResult.idHandler.onAdIdRetrieved(getAdIdResult.adId);
            }
        }
    }

    public void retreiveAdId(Context context, IAdIdHandler idHandler){
        // With a null handler the lookup still runs, refreshing the cache without a callback.
        if (adId != null && !adId.isEmpty() && idHandler != null) {
            idHandler.onAdIdRetrieved(adId);
            return;
        }
        new GetAdIdAsyncTask().execute(new GetAdIdParam(context, idHandler));
    }
}
