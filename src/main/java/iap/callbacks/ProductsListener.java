package iap.callbacks;

import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;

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
    void onGetProducts(ErrorVo error, ArrayList<ProductVo> productsList);

}
