package iap.callbacks;

import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import iap.model.PurchaseData;

import java.util.ArrayList;

/**
 * Receives the outcome of a consume request.
 */
public interface ConsumeListener {

    /**
     * Called with the result of consuming purchased items.
     * @param error the result of the request
     * @param consumedItemList the consumed items
     */
    void onConsumePurchasedItems(ErrorVo error, ArrayList<PurchaseData> consumedItemList);

}
