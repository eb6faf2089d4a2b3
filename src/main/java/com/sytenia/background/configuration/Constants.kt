/*
 * Holds the intent-extra keys shared by ConfigurationUIFactory and the dialog activities, plus
 * device and app facts read through the given context.
 */
package com.sytenia.background.configuration

import android.content.Context
import android.os.Build

import com.sytenia.bgcore.Defaults

class Constants(val context: Context) {
    val deviceLevel : Int = Build.VERSION.SDK_INT
    /**
     * Built lazily on first use, so creating Constants as a field before onCreate does not
     * construct Defaults.
     */
    private val coreDefaults by lazy { Defaults(context) }

    companion object {
        const val SUCCESS_EXTRA = "SUCCESS_EXTRA"
        const val PERMISSION_EXTRA = "PERMISSION_EXTRA"
        const val DIALOG_TITLE_EXTRA = "DIALOG_TITLE_EXTRA"
        const val DIALOG_MESSAGE_EXTRA = "DIALOG_MESSAGE_EXTRA"
        const val DIALOG_RESULT_EXTRA = "DIALOG_RESULT_EXTRA"
    }

    fun getProductName(): String {
        return coreDefaults.productName
    }

    fun getTargetApiLevel(): Int {
        // This is the app's declared target level, which can differ from deviceLevel, the running
        // OS level.
        return context.applicationContext.applicationInfo.targetSdkVersion
    }
}
