// Stand-in for the Samsung IAP SDK's value objects (a billing service, not rebuilt here): each is
// read from its JSON.
package com.samsung.android.sdk.iap.lib.vo;

import org.json.JSONException;
import org.json.JSONObject;

abstract class BaseVo {
    final JSONObject json;

    BaseVo(String jsonString) {
        try {
            json = new JSONObject(jsonString);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getJsonString() {
        return json.toString();
    }
}
