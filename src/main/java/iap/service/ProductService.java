/*
 * Requests product details. The helper is asked to start this service using the session key shared
 * by the class and the helper's account id. On release, the result and the product list are passed
 * to the products listener. If there is no helper or the start is refused, the service finishes
 * right away with the -1000 unknown-error result.
 */
package iap.service;

import android.content.Context;
import android.util.Log;

import iap.StringIds;
import iap.callbacks.ProductsListener;
import config.IapHelper;
import iap.model.ProductDetails;

import java.util.ArrayList;

public class ProductService extends BaseService {

    private static final String LOG_TAG4;

    static {
        LOG_TAG4 = "d";
    }

    /**
     * Static and shared by every ProductService instance; setSessionKey replaces it for all later
     * requests.
     */
    private static String sessionKey = "";

    private ProductsListener productsListener = null;
    protected ArrayList<ProductDetails> products = null;

    public static void setSessionKey(String s) {
        sessionKey = s;
    }

    public ProductService(IapHelper manager, Context context, ProductsListener productsListener) {
        super(manager, context);
        this.productsListener = productsListener;
    }

    public void setProducts(ArrayList<ProductDetails> products) {
        this.products = products;
    }

    @Override
    public void onReleaseProcess() {
        Log.i(LOG_TAG4, "OwnedProduct.onEndProcess");

        // The listener is wrapped so that its exceptions are logged, not propagated out of
        // endProcess. products is null until setProducts is called.
        try {
            if (productsListener != null) {
                productsListener.onGetProducts(result, products);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG4, e.toString());
        }
    }

    @Override
    public void runServiceProcess() {
        Log.i(LOG_TAG4, "succeedBind");

        // When manager is null, getAccountId is never reached, and endProcess does no chaining.
        // When startService returns false, the helper still gets to run its next service.
        if (manager == null
                || !manager.startService(this, sessionKey, manager.getAccountId())) {
            result.setError(-1000,
                    context.getString(StringIds.mids_sapps_pop_unknown_error_occurred));
            endProcess();
        }
    }
}
