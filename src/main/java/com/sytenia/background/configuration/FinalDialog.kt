/*
 * Shows the last step of the configuration flow. The boolean SUCCESS_EXTRA selects either the
 * enabled header with a congratulations message, or the disabled header with a try-again message
 * that includes the product name. Closing and back both return DialogResult.OK. The layout is set
 * before updateInterface so the text views can be found.
 */
package com.sytenia.background.configuration

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.sytenia.background.DialogResult
import com.sytenia.background.R

class FinalDialog : AppCompatActivity() {
    /**
     * Only updateInterface uses this, and Defaults behind it is lazy, so building it at field time
     * reads nothing from the context.
     */
    private val constants = Constants(this)

    private fun onClickClose(view: View) {
        val data = Intent()
        data.putExtra(Constants.DIALOG_RESULT_EXTRA, DialogResult.OK.value)
        setResult(RESULT_OK, data)
        finish()
        overridePendingTransition(R.anim.anim_out, R.anim.none)
    }

    override fun onBackPressed() {
        val data = Intent()
        data.putExtra(Constants.DIALOG_RESULT_EXTRA, DialogResult.OK.value)
        setResult(RESULT_OK, data)
        super.onBackPressed()
    }

    private fun updateInterface() {
        // A missing extra is treated as failure.
        val success = intent.getBooleanExtra(Constants.SUCCESS_EXTRA, false)

        if (!success) {
            val finalHeader = findViewById<TextView>(R.id.finalHeader)
            finalHeader.text = getString(R.string.adventure_sync_disabled)

            val finalMessage = findViewById<TextView>(R.id.finalMessage)
            // The try_again_later string is a format pattern, and the product name fills its
            // placeholder.
            finalMessage.text = String.format(getString(R.string.try_again_later), constants.getProductName())
        } else {
            val finalHeader = findViewById<TextView>(R.id.finalHeader)
            finalHeader.text = getString(R.string.adventure_sync_enabled)

            val finalMessage = findViewById<TextView>(R.id.finalMessage)
            finalMessage.text = getString(R.string.congratulations)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_final_dialog)

        val finalCloseButton = findViewById<TextView>(R.id.finalClose)
        finalCloseButton.setOnClickListener {
            this.onClickClose(it)
        }

        // This keeps an outside touch from closing the dialog without the OK result.
        setFinishOnTouchOutside(false)

        updateInterface()
    }
}
