package com.sytenia.platform.iap.samsung

import com.samsung.android.sdk.iap.lib.vo.ErrorVo
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo

/** Result of a getOwnedList request. */
data class GetOwnedListResults(
    val wasSent: Boolean,
    val errorVo: ErrorVo?,
    val ownedList: List<OwnedProductVo>?,
)
