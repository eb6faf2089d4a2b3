package iap.callbacks;

import iap.model.IapError;
import iap.model.OwnedProduct;

import java.util.ArrayList;

/**
 * Receives the outcome of an owned-products request.
 */
public interface OwnedProductsListener {

    /**
     * Called with the owned products.
     * @param error the result of the request
     * @param ownedProducts the owned products
     */
    void onGetOwnedProducts(IapError error, ArrayList<OwnedProduct> ownedProducts);

}
