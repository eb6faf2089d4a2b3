/*
 * Shows a modal dialog whose title and message come from the launching intent, and reports the
 * user's choice back to the caller. The message has a prompt to turn the feature on added to it.
 * Confirm sets RESULT_OK, while cancel and back set RESULT_CANCELED, and each also puts a
 * DialogResult value under the result extra so callers can read either form. Touches outside the
 * window do not dismiss it, so a result comes from the buttons or the back key.
 */
package com.sytenia.background.configuration

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.sytenia.background.DialogResult
import com.sytenia.background.R

class InitialDialog : AppCompatActivity() {
    /**
     * The transition override comes right after finish so that the custom exit animation replaces
     * the default one for this close.
     */
    private fun close() {
        finish()
        overridePendingTransition(R.anim.anim_out, R.anim.none)
    }

    private fun onClickCancel(view: View) {
        val intent = Intent()
        intent.putExtra(Constants.DIALOG_RESULT_EXTRA, DialogResult.CANCELED.value)
        setResult(RESULT_CANCELED, intent)
        close()
    }

    private fun onClickConfirm(view: View) {
        val intent = Intent()
        intent.putExtra(Constants.DIALOG_RESULT_EXTRA, DialogResult.OK.value)
        setResult(RESULT_OK, intent)
        close()
    }

    @SuppressLint("SetTextI18n")
    private fun updateInterface() {
        val turnItOn = getString(R.string.turn_it_on)
        val pleaseEnableIt =
            String.format(getString(R.string.please_enable), turnItOn)

        val header: TextView = findViewById(R.id.initialHeader)
        header.text = intent.getStringExtra(Constants.DIALOG_TITLE_EXTRA) ?: ""

        val message: TextView = findViewById(R.id.initialMessage)
        // Missing extras fall back to empty text, so the header can be blank and the message can
        // start with the two line breaks before the prompt.
        message.text = (intent.getStringExtra(Constants.DIALOG_MESSAGE_EXTRA) ?: "") + "\n\n" +
                pleaseEnableIt
    }

    /**
     * Back does not go through close(), so the default exit transition plays instead of the custom
     * one.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra(Constants.DIALOG_RESULT_EXTRA, DialogResult.CANCELED.value)
        setResult(RESULT_CANCELED, intent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_initial_dialog)

        val positiveButton: TextView = findViewById(R.id.initialConfirm)
        positiveButton.setOnClickListener {
            onClickConfirm(it)
        }

        val negativeButton: TextView = findViewById(R.id.initialCancel)
        negativeButton.setOnClickListener {
            onClickCancel(it)
        }

        setFinishOnTouchOutside(false)
        updateInterface()
    }
}
