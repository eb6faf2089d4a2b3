package com.synotra.core.permissionslibrary;

import android.app.Fragment;
import android.content.pm.PackageManager;

/**
 * Headless fragment that asks for the permissions named in its "PermissionNames" argument once it
 * starts, reports each one to the callback, then removes itself.
 */
public class PermissionsFragment extends Fragment {
	/**
	 * onRequestPermissionsResult ignores results that carry any other request code.
	 */
	private static final int PERMISSIONS_REQUEST_CODE = 15887;

	private PermissionsPlugin.IPermissionRequestResult mCallback;

	// Needed by the platform to re-create the fragment; a re-created one has no callback.
	public PermissionsFragment() {
	}

	public PermissionsFragment(PermissionsPlugin.IPermissionRequestResult callback) {
		mCallback = callback;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start until the fragment removes itself, and throws when no arguments were
		// set.
		requestPermissions(getArguments().getStringArray("PermissionNames"), PERMISSIONS_REQUEST_CODE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != PERMISSIONS_REQUEST_CODE) return;
		if (mCallback != null) {
			for (int i = 0; i < permissions.length; i++) {
				// A permission with no matching grant result counts as denied.
				if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED)
					mCallback.OnPermissionGranted(permissions[i]);
				else
					mCallback.OnPermissionDenied(permissions[i]);
			}
		}
		// Removed even when there is no callback, so a re-created fragment doesn't stay behind.
		getFragmentManager().beginTransaction().remove(this).commit();
	}
}
