package com.sytenia.platform.iap.samsung

/**
 * The outcome of a purchase, as the managed layer names it in a PurchaseItem response.
 */
enum class PurchaseResult(val value: String) {
    SUCCESS("Success"),
    FAILURE("Failure"),
    USER_CANCELLED("UserCancelled"),
    BILLING_UNAVAILABLE("BillingUnavailable"),
    PURCHASE_DEFERRED("PurchaseDeferred"),
    /**
     * This store's results add SkuNotAvailable and ItemAlreadyOwned beyond the googleplay set.
     */
    SKU_NOT_AVAILABLE("SkuNotAvailable"),
    ITEM_ALREADY_OWNED("ItemAlreadyOwned"),
}
