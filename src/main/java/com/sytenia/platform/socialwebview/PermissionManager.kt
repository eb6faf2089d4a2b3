/*
 * Answers two kinds of permission request from the managed layer: a status query, and a request
 * that may go on to ask the system. initialize puts one handler per request name into
 * managedProxy._nativeRequestHandlerMap. Each handler decodes the JSON payload and passes it to
 * handleHasPermissionRequest or handleRequestPermissionRequest. It then encodes the
 * PermissionStatusResponse and sends it back through managedCallback under the same request id.
 * Location is delegated to PermissionRequestManager as ACCESS_FINE_LOCATION, and any unknown type
 * yields Denied.
 */
package com.sytenia.platform.socialwebview

import android.Manifest
import android.app.Activity
import com.sytenia.platform.nativeutil.ManagedProxy
import com.sytenia.platform.nativeutil.NiaAssert
import com.sytenia.platform.nativeutil.NiaLog
import com.sytenia.platform.nativeutil.NiaLogLevel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Checks the handler and level first, so the message lambda is built only when it will be logged.
 */
private inline fun logIfEnabled(channelName: String, level: NiaLogLevel, message: () -> String) {
    if (NiaLog._logHandler != null && NiaLog.isLevelEnabled(channelName, level)) {
        NiaLog._logHandler?.log(channelName, level, message())
    }
}

class PermissionManager(private val activity: Activity, private val managedProxy: ManagedProxy) {
    /**
     * Reads a permission's current status without asking for it. The caller sends back the enum's
     * name, so Granted becomes "Granted".
     */
    private fun getPermissionStatus(permissionType: String) : PermissionStatus {
        return when (permissionType) {
            PermissionTypes.LocationWhenInUse -> PermissionRequestManager.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)

            // Notifications are always reported as granted
            PermissionTypes.Notifications ->
                PermissionStatus.Granted

            else -> {
                logIfEnabled(SocialWebviewLog.channelName, NiaLogLevel.ERROR) {
                    "Unrecognized permission type $permissionType in request"
                }
                // An unknown type reports Denied. In handleRequestPermissionRequest this leads on
                // to requestPermission, where the same type is logged again and answered Denied.
                PermissionStatus.Denied
            }
        }
    }

    /**
     * Always replies synchronously, exactly once, and never requests anything.
     */
    fun handleHasPermissionRequest(request: HasPermissionRequest, consumer: (PermissionStatusResponse) -> Unit) {
        val status = getPermissionStatus(request.PermissionType)
        consumer(PermissionStatusResponse(status.name))
    }

    /**
     * Only the location branch goes through the system. Its callback runs when
     * PermissionRequestManager delivers the result, so that reply may come later, while the other
     * branches reply at once.
     */
    private fun requestPermission(permissionType: String, callback: (PermissionStatusResponse) -> Unit) {
        when (permissionType) {
            PermissionTypes.LocationWhenInUse ->
                PermissionRequestManager.requestPermission(
                    activity, Manifest.permission.ACCESS_FINE_LOCATION,
                    { granted -> if (granted) {
                        callback(PermissionStatusResponse(PermissionStatus.Granted.name))
                    } else {
                        callback(PermissionStatusResponse(PermissionStatus.Denied.name))
                    }})

            // Notifications are always reported as granted
            PermissionTypes.Notifications ->
                callback(PermissionStatusResponse(PermissionStatus.Granted.name))

            else -> {
                logIfEnabled(SocialWebviewLog.channelName, NiaLogLevel.ERROR) {
                    "Unrecognized permission type $permissionType in request"
                }
                callback(PermissionStatusResponse(PermissionStatus.Denied.name))
            }
        }
    }

    /**
     * Only a Denied status reaches requestPermission, so a permission already held is never
     * requested again.
     */
    fun handleRequestPermissionRequest(request: RequestPermissionRequest, consumer: (PermissionStatusResponse) -> Unit) {
        val status = getPermissionStatus(request.PermissionType)
        when (status) {
            PermissionStatus.Granted -> {
                consumer(PermissionStatusResponse(status.name))
            }

            PermissionStatus.Denied -> {
                requestPermission(request.PermissionType, consumer)
            }

            // Any other status gets no response
            else -> {
            }
        }
    }


    fun initialize() {
        // Only one handler may be registered per request name
        NiaAssert.that(!managedProxy._nativeRequestHandlerMap.containsKey(SocialWebviewRequestTypes.HAS_PERMISSION))
        // A payload that fails to decode is logged and dropped, so no response is ever sent for
        // that request id.
        managedProxy._nativeRequestHandlerMap[SocialWebviewRequestTypes.HAS_PERMISSION] =
            ManagedProxy.NativeRequestHandlerInfo(true) { requestId: Int, json: String ->
                val request = try {
                    Json.decodeFromString<HasPermissionRequest?>(json)
                } catch (ex: Exception) {
                    logIfEnabled(NiaLog.defaultChannelName, NiaLogLevel.ERROR) {
                        "Failed to decode given json.  Details: $ex\nGiven json:\n" + json
                    }
                    null
                }

                if (request != null) {
                    handleHasPermissionRequest(request) { response ->
                        val jsonResponse = Json.encodeToString<PermissionStatusResponse>(response)
                        logIfEnabled(NiaLog.defaultChannelName, NiaLogLevel.TRACE) {
                            "Sending native response to managed layer for request id '" + requestId + "' with contents: "+ jsonResponse
                        }
                        // The reply carries the Response mode, the request name and the incoming
                        // requestId alongside the JSON.
                        managedProxy.managedCallback.ReceiveNativeMessage(
                            ManagedProxy.MessageModes.Response.toString(),
                            SocialWebviewRequestTypes.HAS_PERMISSION,
                            requestId,
                            jsonResponse
                        )
                    }
                }
            }

        NiaAssert.that(!managedProxy._nativeRequestHandlerMap.containsKey(SocialWebviewRequestTypes.REQUEST_PERMISSION))
        // Same decode, dispatch and reply flow as above. Here the consumer may be called later, or
        // not at all if the status is neither Granted nor Denied.
        managedProxy._nativeRequestHandlerMap[SocialWebviewRequestTypes.REQUEST_PERMISSION] =
            ManagedProxy.NativeRequestHandlerInfo(true) { requestId: Int, json: String ->
                    val request = try {
                        Json.decodeFromString<RequestPermissionRequest?>(json)
                    } catch (ex: Exception) {
                        logIfEnabled(NiaLog.defaultChannelName, NiaLogLevel.ERROR) {
                            "Failed to decode given json.  Details: $ex\nGiven json:\n" + json
                        }
                        null
                    }

                    if (request != null) {
                        handleRequestPermissionRequest(request) { response ->
                            val jsonResponse = Json.encodeToString<PermissionStatusResponse>(response)
                            logIfEnabled(NiaLog.defaultChannelName, NiaLogLevel.TRACE) {
                                "Sending native response to managed layer for request id '" + requestId + "' with contents: "+ jsonResponse
                            }
                            managedProxy.managedCallback.ReceiveNativeMessage(
                                ManagedProxy.MessageModes.Response.toString(),
                                SocialWebviewRequestTypes.REQUEST_PERMISSION,
                                requestId,
                                jsonResponse
                            )
                        }
                    }
            }
    }
}
