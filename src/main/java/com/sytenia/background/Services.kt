/*
 * Background services as single-bit Long flags that can be combined into one mask, with UNSET as
 * zero.
 */
package com.sytenia.background

import com.sytenia.bgcore.util.EnumLookup
import com.sytenia.bgcore.util.LongFlag

enum class Services(override val value: Long): LongFlag {
    UNSET(0),
    FITNESS(0x0001),
    AWARENESS(0x0002),
    BREADCRUMB(0x0004),
    SENSOR(0x0008);

    companion object : EnumLookup<Services, Long>(values().associateBy { it.value })
}
