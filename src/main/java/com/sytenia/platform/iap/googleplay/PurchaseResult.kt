package com.sytenia.platform.iap.googleplay

/**
 * The outcome of a purchase, as the managed layer names it in a PurchaseItem response.
 */
internal enum class PurchaseResult(val value: String) {
    /**
     * The managed layer matches these strings, so none may change.
     */
    SUCCESS("Success"),
    FAILURE("Failure"),
    USER_CANCELLED("UserCancelled"),
    BILLING_UNAVAILABLE("BillingUnavailable"),
    PURCHASE_DEFERRED("PurchaseDeferred"),
}
