/*
 * Explains a permission the user must grant by hand. It reads the permission code from the
 * launching intent and shows a matching title and description. It then fills the embedded
 * instruction fragment with that permission's steps and labels the confirm button. Confirm returns
 * RESULT_OK, while cancel and back return RESULT_CANCELED, each with a DialogResult value in the
 * result extra. Touches outside the window do not dismiss it.
 */
package com.sytenia.background.configuration

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.sytenia.background.DialogResult
import com.sytenia.background.Permissions
import com.sytenia.background.R

class ManualPermissionDialog : AppCompatActivity() {
    /**
     * Both helpers are created when the activity object is constructed, before onCreate, with the
     * activity passed to them.
     */
    private val constants: Constants = Constants(this)
    private val instructionData: InstructionData = InstructionData(this)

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

    /**
     * The confirm label is the same mainButtonText that the message in updateHeader names, so the
     * prompt points at the button actually shown.
     */
    private fun updateButtons(permissions: Permissions) {
        val positiveButton: TextView = findViewById(R.id.permissionConfirm)
        positiveButton.text = instructionData.mainButtonText(permissions)
        positiveButton.setOnClickListener {
            onClickConfirm(it)
        }

        val negativeButton: TextView = findViewById(R.id.permissionCancel)
        negativeButton.setOnClickListener {
            onClickCancel(it)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateHeader(permissions: Permissions) {
        val header: TextView = findViewById(R.id.permissionHeader)
        // Any permission outside the four listed, such as UNSET from a missing extra, gets the
        // generic missing-permission title.
        header.text = getString(
            when (permissions) {
                Permissions.LOCATION -> R.string.location
                Permissions.BACKGROUND_LOCATION -> R.string.background_location
                Permissions.ACTIVITY -> R.string.physical_activity
                Permissions.PRECISE_LOCATION -> R.string.precise_location
                else -> R.string.missing_permission
            }
        )

        val message: TextView = findViewById(R.id.permissionMessage)
        // The chosen description is formatted with the product name. A blank line and a prompt to
        // press the confirm button, named by its label, follow it.
        message.text = String.format(
            getString(
                when (permissions) {
                    Permissions.LOCATION -> R.string.location_description
                    Permissions.BACKGROUND_LOCATION -> R.string.background_location_description
                    Permissions.ACTIVITY -> R.string.physical_activity_description
                    Permissions.PRECISE_LOCATION -> R.string.precise_location_description
                    else -> R.string.missing_permission
                }
            ), constants.getProductName()
        ) + "\n\n" +
                String.format(
                    getString(R.string.please_press_button),
                    instructionData.mainButtonText(permissions)
                )
    }

    private fun updateInterface() {
        // The extra is read as an Int, with UNSET's value as the default, then widened to Long for
        // Permissions.from, so a missing extra gives UNSET's code.
        val permissionsExtra =
            intent.getIntExtra(Constants.PERMISSION_EXTRA, Permissions.UNSET.value.toInt()).toLong()
        val permission = Permissions.from(permissionsExtra)
        updateHeader(permission)

        val fragmentManager = supportFragmentManager
        // The layout must hold an InstructionFragment under this id, or the cast throws.
        val instruction =
            fragmentManager.findFragmentById(R.id.permissionInstructions) as InstructionFragment
        // initialize depends on the fragment's view already existing, which is why this runs from
        // onCreate after setContentView.
        instruction.initialize(permission)

        updateButtons(permission)
    }

    /**
     * Back skips close(), so the default exit transition plays instead of the custom one.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra(Constants.DIALOG_RESULT_EXTRA, DialogResult.CANCELED.value)
        setResult(RESULT_CANCELED, intent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_permission_dialog)

        setFinishOnTouchOutside(false)
        updateInterface()
    }
}
