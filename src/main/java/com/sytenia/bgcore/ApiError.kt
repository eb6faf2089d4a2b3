/*
 * Gives each API status a fixed integer code; the companion passes EnumLookup a map from each code
 * to its status.
 */
package com.sytenia.bgcore

import com.sytenia.bgcore.util.EnumLookup

/**
 * Represents an API error status.
 */
enum class ApiError(val value: Int)
{
    Success(0),
    PluginNotReady(1),
    NotSupported(2),
    NotImplementedYet(3),
    InternalError(4),
    InvalidParameters(5);

    companion object : EnumLookup<ApiError, Int>(values().associateBy { it.value })
}
