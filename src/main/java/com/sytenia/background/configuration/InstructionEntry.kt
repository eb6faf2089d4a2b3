/*
 * Pairs the display text of one instruction with the resource id of its icon.
 */
package com.sytenia.background.configuration

data class InstructionEntry(val instructionText: String, val instructionImage: Int)
