package com.sytenia.background

import android.app.Activity

/**
 * A configuration dialog's answer, as handed to the native side.
 */
enum class DialogResult(val value: Int) {
    /**
     * These are the platform's activity result codes, so they compare directly with a result.
     */
    OK(Activity.RESULT_OK),
    CANCELED(Activity.RESULT_CANCELED)
}
