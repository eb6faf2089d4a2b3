/*
 * Maps each background service to the Permissions flags it needs, maps each flag to an Android
 * runtime permission for the running SDK, and checks those with checkSelfPermission. A flag with
 * no runtime permission counts as granted.
 */
package com.sytenia.background.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.sytenia.background.AwarenessSettings
import com.sytenia.background.PermissionStatus
import com.sytenia.background.Permissions
import com.sytenia.background.Services
import com.sytenia.bgcore.util.LongFlags
import com.sytenia.bgcore.util.flags

/**
 * Which Android permissions each background service needs, and whether they are granted.
 */
class PermissionsManager(private val context: Context) {
  private fun required(service: Services): LongFlags<Permissions> = LongFlags(
    when (service) {
      // These services need three flags OR'd into one mask, while UNSET needs none, so
      // allPermissionsGrantedFor(UNSET) is true.
      Services.AWARENESS, Services.BREADCRUMB ->
        Permissions.LOCATION.value or Permissions.BACKGROUND_LOCATION.value or Permissions.ACTIVITY.value
      Services.FITNESS -> Permissions.FITNESS.value
      Services.SENSOR -> Permissions.ACTIVITY.value
      Services.UNSET -> 0L
    }
  )

  private fun androidPermission(permission: Permissions): String? = when (permission) {
    Permissions.LOCATION -> Manifest.permission.ACCESS_COARSE_LOCATION
    Permissions.PRECISE_LOCATION -> Manifest.permission.ACCESS_FINE_LOCATION
    // Below Android Q, background location has no permission of its own, so null here makes it
    // count as granted.
    Permissions.BACKGROUND_LOCATION ->
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.ACCESS_BACKGROUND_LOCATION else null
    // Both flags check the same permission, so granting one grants the other.
    Permissions.ACTIVITY, Permissions.FITNESS ->
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.ACTIVITY_RECOGNITION
      else AwarenessSettings.REQUIRED_ACTIVITY_PERMISSIONS[0]
    Permissions.UNSET -> null
  }

  private fun granted(permission: Permissions): Boolean = androidPermission(permission)?.let {
    context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
  } ?: true

  fun allPermissionsGrantedFor(service: Services): Boolean = required(service).flags().all { granted(it) }

  /**
   * The Permissions flags that the given Services flags need.
   */
  fun permissionsRequired(services: Long): Long =
    LongFlags<Services>(services).flags().fold(0L) { all, service -> all or required(service).value }

  /**
   * The PermissionStatus value of one Permissions flag.
   */
  fun permissionStatus(permission: Long): Long {
    val flag = Permissions.from(permission)
    val status = when {
      !granted(flag) -> PermissionStatus.DENIED
      // Example: on a device below Q with LOCATION granted, this branch is never taken, because
      // BACKGROUND_LOCATION maps to null and counts as granted, so the result is GRANTED_ALWAYS.
      flag == Permissions.LOCATION && !granted(Permissions.BACKGROUND_LOCATION) -> PermissionStatus.GRANTED_IN_USE
      else -> PermissionStatus.GRANTED_ALWAYS
    }
    // The status's numeric value is returned, not the enum.
    return status.value
  }
}
