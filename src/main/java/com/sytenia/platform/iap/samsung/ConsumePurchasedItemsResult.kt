package com.sytenia.platform.iap.samsung

import iap.model.b
import iap.model.c

/** Result of a consume products request. */
data class ConsumePurchasedItemsResult(
    val wasSent: Boolean,
    val errorVo: c?,
    val consumedList: List<b>?,
)
