/*
 * Sets up Firebase once per process and exposes the Firebase instance-id token. The static
 * isInitialized flag means only the first construction does any work, and later constructions,
 * including each getInstance call, skip setup. Depending on the static manual-init flag, it either
 * only checks that Firebase initialized itself, or builds FirebaseOptions from the four passed ids
 * and initializes the app.
 */
package com.calrarix.platform.push;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.util.List;

public class PushManager {
	private static final String TAG = PushManager.class.getSimpleName();
	private static boolean DEBUG;

	private static boolean ENABLE_FIREBASE_MANUAL_INIT;

	private String mToken;

	protected static boolean isInitialized;

	public PushManager(Context context,  String APP_ID, String API_KEY, String GCM_SENDER_ID, String PROJECT_ID) {
		if (isInitialized) {
			return;
		}
		isInitialized = true;

		// Without manual init, Firebase is expected to have been initialized automatically.
		if (!ENABLE_FIREBASE_MANUAL_INIT) {
			List<FirebaseApp> firebaseApps = FirebaseApp.getApps(context);
			// An empty list means no Firebase app exists, so token calls are expected to fail.
			// Only a log line is written and construction continues.
			if (firebaseApps.isEmpty()) {
				Log.e(TAG, "WARNING FirebaseApp auto init failed, Firebase Cloud Messaging will fail");
			}
		} else {
			FirebaseOptions firebaseOptions = new FirebaseOptions.Builder()
					.setApplicationId(APP_ID)
					.setApiKey(API_KEY)
					.setGcmSenderId(GCM_SENDER_ID)
					.setProjectId(PROJECT_ID)
					.build();
			FirebaseApp.initializeApp(context, firebaseOptions);
		}
	}

	public static PushManager getInstance(Context context,  String APP_ID, String API_KEY, String GCM_SENDER_ID, String PROJECT_ID) {
		if (DEBUG) Log.d(TAG, "PushManager.getInstance()");
		return new PushManager(context, APP_ID, API_KEY, GCM_SENDER_ID, PROJECT_ID);
	}

	@Nullable
	public void deleteToken() throws IOException {
		if (DEBUG) Log.d(TAG, "deleteToken()");
		// deleteInstanceId is a blocking network call, and its IOException is passed on to the
		// caller.
		FirebaseInstanceId.getInstance().deleteInstanceId();
	}

	@Nullable
	public String getToken() {
		// May return null while the token has not been generated yet.
		String token = FirebaseInstanceId.getInstance().getToken();
		if (DEBUG) Log.d(TAG, "getToken() token=" + token);
		return token;
	}
}
