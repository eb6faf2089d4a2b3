/*
 * Opens one configuration dialog activity at a time and reports each outcome to native code
 * through activityResultCallback. The companion's dialogInProgress flag and requestCode describe
 * the single open dialog: every show method checks the flag, sets both fields and starts its
 * activity for a result. The hosting activity must pass its activity results to
 * dialogResultCallback, which closes the cycle. While that result is outstanding, every new show
 * request is refused.
 */
package com.sytenia.background.configuration

import android.app.Activity
import android.content.Intent

import com.sytenia.background.DialogResult
import com.sytenia.background.R

class ConfigurationUIFactory {
    companion object {
        /**
         * This is shared companion state. It stays true until dialogResultCallback sees the
         * matching request code, so a result that is never forwarded blocks all later dialogs.
         */
        var dialogInProgress: Boolean = false
        /**
         * Each dialog type sets its own code, and dialogResultCallback compares against it to
         * accept only the open dialog's result.
         */
        var requestCode: Int = 0
        external fun activityResultCallback(
            requestCode: Int,
            result: Int,
            fromDialog: Boolean
        )

        /**
         * With JvmStatic, Java and native callers can call this as a static method of
         * ConfigurationUIFactory.
         */
        @JvmStatic
        fun showInitialDialog(activity: Activity, title: String, message: String) {
            if(!dialogInProgress) {
                dialogInProgress = true
                requestCode = 62388
                val intent = Intent(activity, InitialDialog::class.java)
                intent.putExtra(Constants.DIALOG_TITLE_EXTRA, title)
                intent.putExtra(Constants.DIALOG_MESSAGE_EXTRA, message)
                activity.startActivityForResult(intent, requestCode)
                activity.overridePendingTransition(R.anim.anim_in, R.anim.none)
            } else {
                // The refusal reports the code of the dialog already open, not this one's, with
                // fromDialog false. The open dialog's later result is still delivered with
                // fromDialog true.
                activityResultCallback(requestCode, DialogResult.CANCELED.value, false)
            }
        }

        @JvmStatic
        fun showManualPermissionDialog(activity: Activity, permission: Int) {
            if(!dialogInProgress) {
                dialogInProgress = true
                requestCode = 62389
                val intent = Intent(activity, ManualPermissionDialog::class.java)
                intent.putExtra(Constants.PERMISSION_EXTRA, permission)
                activity.startActivityForResult(intent, requestCode)
                activity.overridePendingTransition(R.anim.anim_in, R.anim.none)
            } else {
                activityResultCallback(requestCode, DialogResult.CANCELED.value, false)
            }
        }

        @JvmStatic
        fun showFinalDialog(activity: Activity, success: Boolean) {
            if(!dialogInProgress) {
                dialogInProgress = true
                requestCode = 62390
                val intent = Intent(activity, FinalDialog::class.java)
                intent.putExtra(Constants.SUCCESS_EXTRA, success)
                activity.startActivityForResult(intent, requestCode)
                activity.overridePendingTransition(R.anim.anim_in, R.anim.none)
            } else {
                activityResultCallback(requestCode, DialogResult.CANCELED.value, false)
            }
        }

        @JvmStatic
        fun showDisableDialog(activity: Activity, title: String, message: String) {
            if(!dialogInProgress) {
                dialogInProgress = true
                requestCode = 62391
                val intent = Intent(activity, DisableDialog::class.java)
                intent.putExtra(Constants.DIALOG_TITLE_EXTRA, title)
                intent.putExtra(Constants.DIALOG_MESSAGE_EXTRA, message)
                activity.startActivityForResult(intent, requestCode)
                activity.overridePendingTransition(R.anim.anim_in, R.anim.none)
            } else {
                activityResultCallback(requestCode, DialogResult.CANCELED.value, false)
            }
        }

        fun dialogResultCallback(requestCodeArg: Int, data: Intent?) {
            // Results with another code, or arriving when no dialog is open, are ignored and leave
            // the state unchanged.
            if(dialogInProgress && requestCodeArg == requestCode) {
                dialogInProgress = false
                // A null intent, or one without the result extra, still clears the flag but
                // reports nothing to native code.
                data?.let {
                    if (it.hasExtra(Constants.DIALOG_RESULT_EXTRA)) {
                        activityResultCallback(requestCodeArg, it.getIntExtra(Constants.DIALOG_RESULT_EXTRA, DialogResult.CANCELED.value), true)
                    }
                }
            }
        }
    }
}
