/*
 * Tracks runtime permission requests made through the activity and routes their results back to
 * waiting callbacks. requestPermission stores a consumer under a request code derived from the
 * permission, then asks the activity. handleRequestPermissionsResult later takes that consumer out
 * of currentResponseConsumers on ActionQueue. It calls the consumer with whether the first grant
 * result was PERMISSION_GRANTED. Below API 23, both checking and requesting report granted without
 * asking the system.
 */
package com.sytenia.platform.socialwebview

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.sytenia.platform.nativeutil.NiaLog
import com.sytenia.platform.nativeutil.NiaLogLevel
import kotlin.jvm.JvmStatic

private inline fun logIfEnabled(channelName: String, level: NiaLogLevel, message: () -> String) {
    if (NiaLog._logHandler != null && NiaLog.isLevelEnabled(channelName, level)) {
        NiaLog._logHandler?.log(channelName, level, message())
    }
}

class PermissionRequestManager {
    companion object {
        private const val REQUEST_CODE_BASE = 78754704

        /**
         * Fine location uses REQUEST_CODE_BASE + 1 = 78754705.
         */
        private const val LOCATION_WHEN_IN_USE_REQUEST_CODE = REQUEST_CODE_BASE + 1

        private fun getRequestCodeForPermission(permission: String): Int {
            return when (permission) {
                Manifest.permission.ACCESS_FINE_LOCATION ->
                    LOCATION_WHEN_IN_USE_REQUEST_CODE

                else -> {
                    logIfEnabled(SocialWebviewLog.channelName, NiaLogLevel.ERROR) {
                        "Missing permission code for permission $permission"
                    }
                    // Every unmapped permission shares code 0, so only one of them can be pending
                    // at a time.
                    0
                }
            }
        }

        fun hasPermission(activity: Activity, permission: String) : PermissionStatus {
            // Runtime permissions only exist from API 23 on
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return PermissionStatus.Granted
            }

            val code = ContextCompat.checkSelfPermission(activity, permission)
            return when (code) {
                // Permission was explicitly denied
                PackageManager.PERMISSION_DENIED -> PermissionStatus.Denied

                // Permission was granted
                PackageManager.PERMISSION_GRANTED -> PermissionStatus.Granted

                // Unrecognized response code
                else -> {
                    logIfEnabled(SocialWebviewLog.channelName, NiaLogLevel.INFO) {
                        "Unrecognized response $code for $permission"
                    }
                    return PermissionStatus.Denied
                }
            }
        }

        @JvmStatic
        fun handleRequestPermissionsResult(
            requestCode: Int,
            grantResults: IntArray?
        ) {
            ActionQueue.enqueue {
                // Removing the entry frees the code, so a new request for the same permission can
                // be made.
                val requestConsumer = currentResponseConsumers.remove(requestCode)
                if (requestConsumer != null) {
                    // Missing or empty grant results are treated as a denial
                    val granted = grantResults != null && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED

                    requestConsumer(granted)
                } else {
                    logIfEnabled(SocialWebviewLog.channelName, NiaLogLevel.VERBOSE) {
                        "PermissionRequestManager doesn't have consumer for request code $requestCode"
                    }
                }
            }
        }

        /**
         * Holds at most one consumer per request code, from requestPermission until its result is
         * handled.
         */
        internal val currentResponseConsumers: MutableMap<Int, (Boolean) -> Unit> = HashMap()

        fun requestPermission(activity: Activity, permission: String, consumer: (Boolean) -> Unit) {
            // Permission requests do not exist previous to API 23
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                consumer(true)
                return
            }

            val requestCode = getRequestCodeForPermission(permission)
            // The first request's consumer stays registered and still receives the real result.
            if (currentResponseConsumers.containsKey(requestCode)) {
                logIfEnabled(SocialWebviewLog.channelName, NiaLogLevel.ERROR) {
                    "Already requesting permission $permission"
                }

                // The consumer is immediately called with the denial status
                consumer(false)
            } else {
                currentResponseConsumers[requestCode] = consumer
                // Only one permission is requested, which is why the result handler reads only
                // grantResults[0].
                activity.requestPermissions(arrayOf(permission), requestCode)
            }
        }
    }
}
