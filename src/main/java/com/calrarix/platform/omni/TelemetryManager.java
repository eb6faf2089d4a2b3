/*
 * Holds process-wide telemetry state in static fields and writes each telemetry message to its own
 * file. initializeConfig must run before writeTelemetryToDisk, which otherwise logs and returns.
 * It copies the enable flag and directory from TelemetryConfig and, when telemetry is enabled,
 * gathers the app id, OS, model and locale into a shared common-filter builder. Each write
 * serializes the message and wraps it in a record carrying a ULID, a client timestamp and the
 * common filters. That single record goes into a batch with a fixed scope and versions, which is
 * written to a randomly named .dat file.
 */
package com.calrarix.platform.omni;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.calrarix.platform.analytics.telemetry.ClientTelemetryPlatform.ClientTelemetryBatchProto;
import com.calrarix.platform.analytics.telemetry.ClientTelemetryPlatform.ClientTelemetryBatchProto.TelemetryScopeId;
import com.calrarix.platform.analytics.telemetry.ClientTelemetryPlatform.ClientTelemetryCommonFilterProto;
import com.calrarix.platform.analytics.telemetry.ClientTelemetryPlatform.ClientTelemetryRecordProto;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.UUID;

import io.azam.ulidj.ULID;

public class TelemetryManager {

  private static final String TAG = TelemetryManager.class.getSimpleName();

  public static final String API_VERSION = "1";
  public static final String MESSAGE_VERSION = "1";
  public static final double OMNI_SAMPLING_PROBABILITY = 1.0;
  public static final TelemetryScopeId SCOPE_ID = TelemetryScopeId.COMMON;

  private static boolean configInitialized;
  private static boolean telemetryEnabled;
  private static String operatingSystemName;
  private static String deviceModel;
  private static String languageCode = "";
  private static String countryCode = "";
  private static String applicationIdentifier;
  private static String telemetryDirectoryOnDisk;
  private static ClientTelemetryCommonFilterProto.Builder commonFilterBuilder;

  /**
   * Builds a batch holding one record. The shared commonFilterBuilder gets the sampling
   * probability set on every call and is then built, so each record carries the device details
   * captured at initialization.
   */
  private static ClientTelemetryBatchProto CreateEnvelope(Message telemetry) {
    ByteString encodedTelemetry = telemetry.toByteString();
    ClientTelemetryRecordProto record = ClientTelemetryRecordProto.newBuilder()
          .setRecordId(ULID.random())
          .setClientTimestampMs(System.currentTimeMillis())
          .setEncodedMessage(encodedTelemetry)
          .setCommonFilters(commonFilterBuilder
            .setSamplingProbability(OMNI_SAMPLING_PROBABILITY)
            .build())
          .build();

    return ClientTelemetryBatchProto.newBuilder()
        .setTelemetryScopeId(SCOPE_ID)
        .setApiVersion(API_VERSION)
        .setMessageVersion(MESSAGE_VERSION)
        .addEvents(record)
        .build();
  }

  /**
   * The lint suppression covers the LocaleList calls, which the SDK_INT check below keeps to API
   * 24 and later.
   */
  @SuppressLint("NewApi")
  public static void initializeConfig(Context context) {
    // Any exception, for example from a resource lookup, leaves telemetry disabled but still marks
    // the config as initialized, so callers that check getConfigInitialized do not retry.
    try {
      TelemetryConfig config = new TelemetryConfig(context);
      telemetryEnabled = config.telemetryEnabled;
      telemetryDirectoryOnDisk = config.telemetryDirectoryOnDisk;
    
      commonFilterBuilder = ClientTelemetryCommonFilterProto.newBuilder();
      applicationIdentifier = context.getPackageName();
      Log.d(TAG, "Initializing Telemetry Manager Config: " + telemetryEnabled + " app_id: " + applicationIdentifier);

      // Device details are only collected when telemetry is enabled
      if (telemetryEnabled) {
        // The OS name is BASE_OS followed by the API level, so API level 33 appends " API-33".
        operatingSystemName = Build.VERSION.BASE_OS + " API-" + Build.VERSION.SDK_INT;
        deviceModel = Build.MODEL;

        // Before API 24, only the single Configuration.locale is available.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
          if (context.getResources().getConfiguration().locale != null) {
            languageCode = context.getResources().getConfiguration().locale.getLanguage();
            countryCode = context.getResources().getConfiguration().locale.getCountry();
          }
        } else {
          // Android 7+ supports user locale preferences
          LocaleList localeList = context.getResources().getConfiguration().getLocales();

          // The language and country come from LocaleList.getAdjustedDefault(), not from
          // localeList. localeList only has to be non-empty for this branch to proceed.
          if (localeList != null && localeList.size() > 0 && LocaleList.getAdjustedDefault().size() > 0) {
            Locale defaultLocale = LocaleList.getAdjustedDefault().get(0);
            if (defaultLocale != null) {
              languageCode = defaultLocale.getLanguage();
              countryCode = defaultLocale.getCountry();
            }
          }
        }
        
        // Replaces the empty builder with one carrying the device details; language and country
        // stay empty if no locale was found.
        commonFilterBuilder = ClientTelemetryCommonFilterProto.newBuilder()
          .setApplicationIdentifier(applicationIdentifier)
          .setOperatingSystemName(operatingSystemName)
          .setDeviceModel(deviceModel)
          .setLocaleLanguageCode(languageCode)
          .setLocaleCountryCode(countryCode);
      }
    } catch (Exception e) {
      Log.e(TAG, "Failed to load resources. Cannot initialize Omni telemetry.");
      telemetryEnabled = false;
    }
    configInitialized = true;
  }

  public static boolean getTelemetryEnabled() {
    // Both must hold, so this is false before initializeConfig has run.
    return configInitialized && telemetryEnabled;
  }

  public static String getTelemetryDirectoryOnDisk() {
    // Null before initialization, and empty when TelemetryConfig could not resolve a folder.
    return telemetryDirectoryOnDisk;
  }

  public static boolean getConfigInitialized() {
    return configInitialized;
  }
  
  /**
   * Drops the message with only a log line when telemetry is uninitialized, disabled or has no
   * directory. Failures creating or writing the file are caught and logged rather than thrown.
   */
  public static void writeTelemetryToDisk(Message telemetry) {
    if (!configInitialized) {
      Log.w(TAG, "Telemetry not initialized, cannot write telemetry to disk.");
      return;
    }

    if (!getTelemetryEnabled()) {
      Log.w(TAG, "Omni telemetry disabled.");
      return;
    }

    ClientTelemetryBatchProto telemetryMessage = CreateEnvelope(telemetry);

    String filePath = "";
    if (telemetryDirectoryOnDisk == null || telemetryDirectoryOnDisk.isEmpty()) return;
    try {
      File dir = new File(telemetryDirectoryOnDisk);
      if (!dir.exists()) {
        Log.w(TAG, "Directory does not exist, creating directory: " + telemetryDirectoryOnDisk);
        // mkdir creates only the last path segment. If that fails, the isDirectory check below
        // stops the write.
        dir.mkdir();
      }
      if (!dir.isDirectory()) {
        Log.e(TAG, "Path is a file. Expected a directory: " + telemetryDirectoryOnDisk);
        return;
      }

      // A random UUID name gives each message its own file, so repeated writes do not overwrite
      // earlier ones.
      String filename = UUID.randomUUID() + ".dat";
      filePath = new File(telemetryDirectoryOnDisk, filename).getPath();

      // try-with-resources closes the stream even when writeTo throws.
      try (FileOutputStream output = new FileOutputStream(filePath)) {
        telemetryMessage.writeTo(output);
      }
      Log.d(TAG, "Wrote omni telemetry to disk: " + filePath);
    } catch (Exception e) {
      // filePath is still empty here if the failure happened before the file name was built.
      Log.e(TAG, "Failed to write telemetry to disk: " + filePath);
    }
  }
}
