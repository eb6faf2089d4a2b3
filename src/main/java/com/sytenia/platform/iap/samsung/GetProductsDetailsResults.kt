package com.sytenia.platform.iap.samsung

import iap.model.c
import iap.model.e_2
import java.util.ArrayList

/** Result of a get product details request */
data class GetProductsDetailsResults(val errorVo: c?, val productList: ArrayList<e_2>?)
