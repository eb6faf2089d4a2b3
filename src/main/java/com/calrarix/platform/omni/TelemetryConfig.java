/*
 * Reads two app resources looked up by name at runtime, a boolean enable flag and a folder name,
 * and resolves the folder under the app's internal files directory. Telemetry ends up enabled only
 * if the flag resource exists and is true and both a non-empty folder name and the files directory
 * are available. Otherwise the directory is left as an empty string.
 */
package com.calrarix.platform.omni;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class TelemetryConfig {

  private static final String TAG = TelemetryConfig.class.getSimpleName();

  public final boolean telemetryEnabled;
  public final String telemetryDirectoryOnDisk;

  public TelemetryConfig(Context context) {
    int telemetryEnabledResId = context.getResources().getIdentifier(
        "niantic_omni_telemetry_enabled", "bool", context.getPackageName());
    // getIdentifier returns 0 when no resource has that name, and the flag then counts as false.
    if (telemetryEnabledResId == 0) {
      Log.e(TAG, "Failed to find niantic_omni_telemetry_enabled.");
    }
    boolean enabled =
        telemetryEnabledResId != 0 && context.getResources().getBoolean(telemetryEnabledResId);

    String telemetryFolder = null;
    int telemetryFolderResId = context.getResources().getIdentifier(
        "niantic_omni_telemetry_folder", "string", context.getPackageName());
    if (telemetryFolderResId != 0) {
      telemetryFolder = context.getResources().getString(telemetryFolderResId);
    } else {
      Log.e(TAG, "Failed to find niantic_omni_telemetry_folder.");
    }

    String directory = "";
    File dir = context.getFilesDir();
    if (dir != null && telemetryFolder != null && !telemetryFolder.isEmpty()) {
      directory = new File(dir.getAbsolutePath(), telemetryFolder).getPath();
    } else {
      enabled = false;
      Log.e(TAG, "Failed to set telemetry directory. Disabling telemetry.");
    }
    telemetryDirectoryOnDisk = directory;
    telemetryEnabled = enabled;
  }
}
