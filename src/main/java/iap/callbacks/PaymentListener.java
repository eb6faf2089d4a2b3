package iap.callbacks;

import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

/**
 * Receives the outcome of a payment request, error first.
 */
public interface PaymentListener {

    /**
     * Called with the result of a payment request.
     * @param error the result of the request
     * @param paymentsData the payment data
     */
    void onPayment(ErrorVo error, PurchaseVo paymentsData);

}
