package iap.callbacks;

import iap.model.IapError;
import iap.model.PaymentResult;

/**
 * Receives the outcome of a payment request, error first.
 */
public interface PaymentListener {

    /**
     * Called with the result of a payment request.
     * @param error the result of the request
     * @param paymentsData the payment data
     */
    void onPayment(IapError error, PaymentResult paymentsData);

}
