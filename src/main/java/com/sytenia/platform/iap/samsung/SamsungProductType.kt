package com.sytenia.platform.iap.samsung

/**
 * The store's item types, as a product's itemType names them.
 */
enum class SamsungProductType(val value: String) {
    /**
     * Compared with a product's itemType exactly as written, in lower case.
     */
    ITEM("item"),
    SUBSCRIPTION("subscription"),
}
