/*
 * Callback that receives the advertising id once a lookup succeeds.
 */
package com.calrarix.platform.ua;

public interface IAdIdHandler {
    public void onAdIdRetrieved(String adId);
}
