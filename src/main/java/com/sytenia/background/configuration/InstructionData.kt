package com.sytenia.background.configuration

import android.content.Context
import com.sytenia.background.Permissions
import com.sytenia.background.R

/**
 * The steps that the manual permission dialog lists for turning a permission on in the system
 * settings. Strings are read on use, so it may be built before its activity is created.
 */
class InstructionData(private val context: Context) {
    /**
     * The permission is ignored, because every permission opens the same settings screen. The text
     * also forms the first step.
     */
    fun mainButtonText(permission: Permissions): String = context.getString(R.string.open_settings)

    fun getInstructionList(permission: Permissions): Array<InstructionEntry> {
        val tap = context.getString(R.string.instruction_tap)
        // Activity shows the physical-activity entry. Every other permission shows the location
        // entry.
        val permissionName = when (permission) {
            Permissions.ACTIVITY -> R.string.physical_activity
            else -> R.string.location
        }
        // Background location needs the "allow always" choice and precise location its own. The
        // rest only allow.
        val choice = when (permission) {
            Permissions.BACKGROUND_LOCATION -> R.string.instruction_allow_always
            Permissions.PRECISE_LOCATION -> R.string.instruction_precise
            else -> R.string.instruction_allow
        }
        // There are four steps in order: open settings, open permissions, pick the permission,
        // then choose. The tap string takes one argument.
        return arrayOf(
            InstructionEntry(String.format(tap, mainButtonText(permission)), R.drawable.instruction_settings),
            InstructionEntry(String.format(tap, context.getString(R.string.permissions)), R.drawable.instruction_permissions),
            InstructionEntry(String.format(tap, context.getString(permissionName)), R.drawable.instruction_permissions),
            InstructionEntry(context.getString(choice), R.drawable.instruction_allow)
        )
    }
}
