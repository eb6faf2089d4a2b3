package com.sytenia.platform.iap.samsung

import iap.model.c
import iap.model.d_2

/** Result of a getOwnedList request. */
data class GetOwnedListResults(
    val wasSent: Boolean,
    val errorVo: c?,
    val ownedList: List<d_2>?,
)
