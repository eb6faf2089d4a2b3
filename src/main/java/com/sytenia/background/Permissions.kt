/*
 * Permission kinds as distinct single-bit Long flags that can be combined into one mask; UNSET is
 * zero and sets no bit.
 */
package com.sytenia.background

import com.sytenia.bgcore.util.EnumLookup
import com.sytenia.bgcore.util.LongFlag

enum class Permissions(override val value: Long): LongFlag {
    UNSET(0),
    LOCATION(0x00001),
    BACKGROUND_LOCATION(0x00002),
    ACTIVITY(0x00004),
    PRECISE_LOCATION(0x00008),
    FITNESS(0x00010);

    companion object : EnumLookup<Permissions, Long>(values().associateBy { it.value })
}
