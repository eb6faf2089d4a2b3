package iap.callbacks;

import iap.model.IapError;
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
    void onConsumePurchasedItems(IapError error, ArrayList<PurchaseData> consumedItemList);

}
