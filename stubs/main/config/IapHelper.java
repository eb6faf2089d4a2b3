// Stand-in for the Samsung IAP SDK's helper (a billing service, not rebuilt here). It answers
// unpaid: a payment ends as cancelled by the user, and nothing is owned, unless a test's own call
// puts a purchase into `owned` or `nextPurchase`. The store's products are `catalog`
// (addProduct). In the test-failure mode every request fails. Every listener is called back, on
// the main thread.
package config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class IapHelper {
    static final Map<String, ProductVo> catalog = new LinkedHashMap<>();
    static final List<OwnedProductVo> owned = new ArrayList<>();
    static PurchaseVo nextPurchase;

    static synchronized void addProduct(ProductVo product) {
        catalog.put(product.getItemId(), product);
    }

    private static final IapHelper INSTANCE = new IapHelper();

    private final Handler main = new Handler(Looper.getMainLooper());
    private OperationModes.OperationMode mode = OperationModes.OperationMode.OPERATION_MODE_PRODUCTION;

    public static IapHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void setOperationMode(OperationModes.OperationMode mode) {
        this.mode = mode;
    }

    private ErrorVo answer() {
        return mode == OperationModes.OperationMode.OPERATION_MODE_TEST_FAILURE
                ? new ErrorVo(-1002, "IAP_ERROR_COMMON") : new ErrorVo(0, "");
    }

    public boolean getProductsDetails(String productIds, OnGetProductsDetailsListener listener) {
        ArrayList<ProductVo> found = new ArrayList<>();
        synchronized (IapHelper.class) {
            for (String id : productIds.split(",")) {
                if (catalog.containsKey(id)) found.add(catalog.get(id));
            }
        }
        ErrorVo error = answer();
        main.post(() -> listener.onGetProducts(error, found));
        return true;
    }

    public boolean startPayment(String itemId, String passThroughParam, OnPaymentListener listener) {
        ErrorVo error = answer();
        PurchaseVo purchase = null;
        synchronized (IapHelper.class) {
            if (error.getErrorCode() != 0) {
                // the mode's failure
            } else if (!catalog.containsKey(itemId)) {
                error = new ErrorVo(-1005, "IAP_ERROR_PRODUCT_DOES_NOT_EXIST");
            } else if (nextPurchase == null) {
                error = new ErrorVo(1, "IAP_PAYMENT_IS_CANCELED");
            } else {
                try {
                    purchase = new PurchaseVo(new JSONObject(nextPurchase.getJsonString())
                            .put("passThroughParam", passThroughParam).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                nextPurchase = null;
                owned.add(purchase);
            }
        }
        ErrorVo result = error;
        PurchaseVo bought = purchase;
        main.post(() -> listener.onPayment(result, bought));
        return true;
    }

    public boolean getOwnedList(String itemType, OnGetOwnedListListener listener) {
        ArrayList<OwnedProductVo> found = new ArrayList<>();
        synchronized (IapHelper.class) {
            for (OwnedProductVo product : owned) {
                if (itemType.equals("all") || itemType.equals(product.getItemType())) found.add(product);
            }
        }
        ErrorVo error = answer();
        main.post(() -> listener.onGetOwnedProducts(error, found));
        return true;
    }

    public boolean consumePurchasedItems(String purchaseIds, OnConsumePurchasedItemsListener listener) {
        ArrayList<ConsumeVo> consumed = new ArrayList<>();
        synchronized (IapHelper.class) {
            for (String id : Arrays.asList(purchaseIds.split(","))) {
                boolean removed = owned.removeIf(p -> p.getPurchaseId().equals(id) && p.getIsConsumable());
                consumed.add(new ConsumeVo("{\"purchaseId\":\"" + id + "\",\"statusCode\":" + (removed ? 0 : 1)
                        + ",\"statusString\":\"" + (removed ? "success" : "not consumable or not owned") + "\"}"));
            }
        }
        ErrorVo error = answer();
        main.post(() -> listener.onConsumePurchasedItems(error, consumed));
        return true;
    }
}
