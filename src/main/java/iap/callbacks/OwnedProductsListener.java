package iap.callbacks;

import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;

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
    void onGetOwnedProducts(ErrorVo error, ArrayList<OwnedProductVo> ownedProducts);

}
