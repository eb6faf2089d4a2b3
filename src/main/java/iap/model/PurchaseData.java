/*
 * Turns a JSON string into a purchase record that keeps a status text and a status code, read
 * through the getters. All parsing happens once, in the constructor. Input that is not valid JSON
 * is caught and printed, so the object is still built with a null status text and a code of 0.
 */
package iap.model;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseData {

    private static final String LOG_TAG = "b";

    private String mStatusString;
    private int mStatusCode;


    public PurchaseData(String jsonData) {
        setJson(jsonData);
        try {
            JSONObject jsonObj = new JSONObject(jsonData);
            Log.i(LOG_TAG, jsonObj.toString(4));

            // optString and optInt give an empty string and 0 when a key is absent, so an object
            // with no "mStatusCode" reports code 0 and does not throw.
            setPurchaseId(jsonObj.optString("mPurchaseId"));
            setStatusString(jsonObj.optString("mStatusString"));
            setStatusCode(jsonObj.optInt("mStatusCode"));

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getStatusString() {
        return mStatusString;
    }

    public void setJson(String jsonData) {
    }

    public void setPurchaseId(String purchaseId) {
    }

    public void setStatusCode(int statusCode) {
        mStatusCode = statusCode;
    }

    public void setStatusString(String statusString) {
        mStatusString = statusString;
    }
}
