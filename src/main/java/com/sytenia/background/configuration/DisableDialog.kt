/*
 * A confirm-or-cancel screen opened by showDisableDialog. It shows the title and message passed as
 * extras and returns a DialogResult value under DIALOG_RESULT_EXTRA. Confirm returns OK, while
 * cancel and back both return CANCELED. Every exit it handles therefore sets a result that
 * dialogResultCallback can report.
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

class DisableDialog : AppCompatActivity() {
    private fun close() {
        finish()
        // Plays the exit animation that matches the anim_in used when the dialog opened.
        overridePendingTransition(R.anim.anim_out, R.anim.none)
    }

    private fun onClickConfirm(view: View) {
        val data = Intent()
        data.putExtra(Constants.DIALOG_RESULT_EXTRA, DialogResult.OK.value)
        setResult(RESULT_OK, data)
        close()
    }

    private fun onClickCancel(view: View) {
        val data = Intent()
        data.putExtra(Constants.DIALOG_RESULT_EXTRA, DialogResult.CANCELED.value)
        setResult(RESULT_CANCELED, data)
        close()
    }

    override fun onBackPressed() {
        val data = Intent()
        data.putExtra(Constants.DIALOG_RESULT_EXTRA, DialogResult.CANCELED.value)
        setResult(RESULT_CANCELED, data)
        // The result is set before super finishes the activity, because a result set after
        // finishing would not reach the caller.
        super.onBackPressed()
    }

    @SuppressLint("SetTextI18n")
    private fun updateInterface() {
        val disableHeader = findViewById<TextView>(R.id.disableHeader)
        // Missing extras show empty text instead of null.
        disableHeader.text = intent.getStringExtra(Constants.DIALOG_TITLE_EXTRA) ?: ""

        val disableMessage = findViewById<TextView>(R.id.disableMessage)
        disableMessage.text = intent.getStringExtra(Constants.DIALOG_MESSAGE_EXTRA) ?: ""

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disable_dialog)

        val disableConfirmButton = findViewById<TextView>(R.id.disableConfirm)
        disableConfirmButton.setOnClickListener {
            this.onClickConfirm(it)
        }

        val disableCancelButton = findViewById<TextView>(R.id.disableCancel)
        disableCancelButton.setOnClickListener {
            this.onClickCancel(it)
        }

        // A touch outside would finish the activity without result data, leaving
        // dialogResultCallback nothing to report.
        setFinishOnTouchOutside(false)

        updateInterface()
    }
}
