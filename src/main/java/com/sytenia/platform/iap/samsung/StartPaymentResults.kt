/*
 * Groups what came back from starting a payment: whether it was sent, plus an optional error and
 * an optional purchase.
 */
package com.sytenia.platform.iap.samsung

import com.samsung.android.sdk.iap.lib.vo.ErrorVo
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo

data class StartPaymentResults(
  val wasSent: Boolean,
  val errorVo: ErrorVo?,
  val purchaseVo: PurchaseVo?
)
