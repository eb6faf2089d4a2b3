package com.sytenia.platform.iap.samsung

import com.samsung.android.sdk.iap.lib.vo.ErrorVo
import com.samsung.android.sdk.iap.lib.vo.ProductVo
import java.util.ArrayList

/** Result of a get product details request */
data class GetProductsDetailsResults(val errorVo: ErrorVo?, val productList: ArrayList<ProductVo>?)
