package com.sytenia.platform.iap.samsung

import com.samsung.android.sdk.iap.lib.vo.ConsumeVo
import com.samsung.android.sdk.iap.lib.vo.ErrorVo

/** Result of a consume products request. */
data class ConsumePurchasedItemsResult(
    val wasSent: Boolean,
    val errorVo: ErrorVo?,
    val consumedList: List<ConsumeVo>?,
)
