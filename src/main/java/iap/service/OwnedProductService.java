/*
 * Fetches the owned products. Starting the request is left to the helper, which is given this
 * service, the class-wide session key and the account id. When the service is released, the result
 * and the owned-product list go to the listener. A missing helper or a failed start ends the
 * service immediately with code -1000 and the unknown-error text.
 */
package iap.service;

import android.content.Context;
import android.util.Log;

import iap.StringIds;
import iap.callbacks.OwnedProductsListener;
import config.IapHelper;
import iap.model.OwnedProduct;

import java.util.ArrayList;

public class OwnedProductService extends BaseService {

    private static final String LOG_TAG3;

    static {
        LOG_TAG3 = "c";
    }

    /**
     * One static key serves all OwnedProductService instances; a setSessionKey call affects every
     * request started after it.
     */
    private static String sessionKey = "";

    private OwnedProductsListener ownedProductsListener = null;
    protected ArrayList<OwnedProduct> ownedProducts = null;

    public static void setSessionKey(String s) {
        sessionKey = s;
    }

    public OwnedProductService(IapHelper manager, Context context, OwnedProductsListener ownedProductsListener) {
        super(manager, context);
        this.ownedProductsListener = ownedProductsListener;
    }

    public void setOwnedProducts(ArrayList<OwnedProduct> ownedProducts) {
        this.ownedProducts = ownedProducts;
    }

    @Override
    public void onReleaseProcess() {
        Log.i(LOG_TAG3, "OwnedProduct.onReleaseProcess");

        // Exceptions from the listener are only logged, which keeps endProcess from failing at its
        // final step. ownedProducts is null unless setOwnedProducts ran first.
        try {
            if (ownedProductsListener != null) {
                ownedProductsListener.onGetOwnedProducts(result, ownedProducts);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG3, e.toString());
        }
    }

    @Override
    public void runServiceProcess() {
        Log.i(LOG_TAG3, "runServiceProcess");

        // The manager null test short-circuits before getAccountId. endProcess then skips chaining
        // in the null case but still asks the helper for the next service when startService
        // returns false.
        if (manager == null || !manager.startService(this, sessionKey, manager.getAccountId())) {
            result.setError(-1000,
                    context.getString(StringIds.mids_sapps_pop_unknown_error_occurred));
            endProcess();
        }
    }

}
