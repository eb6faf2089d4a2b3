package iap.callbacks;

import iap.model.IapError;
import iap.model.ProductDetails;

import java.util.ArrayList;

/**
 * Receives the outcome of a product-details request.
 */
public interface ProductsListener {

    /**
     * Called with the requested products.
     * @param error the result of the request
     * @param productsList the products
     */
    void onGetProducts(IapError error, ArrayList<ProductDetails> productsList);

}
