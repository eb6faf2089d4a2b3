package com.sytenia.platform.iap.googleplay

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails

/**
 * Convenience container for the data returned from BillingClient.querySkuDetailsAsync.
 */
data class BillingClientQuerySkuDetailsResults(val billingResult: BillingResult,
                                               val skuDetails: List<SkuDetails>)
