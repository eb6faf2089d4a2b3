package com.sytenia.platform.iap.googleplay

import com.android.billingclient.api.BillingResult

/**
 * Convenience container for the data returned from BillingClient.ConsumeAsync.
 */
data class BillingClientConsumeAsyncResults(val billingResult: BillingResult, val token: String?)
