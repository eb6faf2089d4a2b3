/*
 * Pairs a billing result with the purchase it reports, possibly none.
 */
package com.sytenia.platform.iap.googleplay

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

internal data class PurchaseUpdate(val billingResult: BillingResult, val purchase: Purchase?)
