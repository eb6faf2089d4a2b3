/*
 * Checks and requests Android runtime permissions for a Unity-hosted activity. Checks ask
 * ContextCompat about the stored activity. A request hands the caller's callback to a
 * PermissionsFragment, puts the names in its arguments under "PermissionNames", and commits it to
 * that activity's fragment manager. Results come back through IPermissionRequestResult, keyed by
 * permission name.
 */
package com.synotra.core.permissionslibrary;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.unity3d.player.UnityPlayer;

// The class supposed to be called from the Unity C# code.
public class PermissionsPlugin {
	interface IPermissionRequestResult
	{
		void OnPermissionGranted(String permission);
		void OnPermissionDenied(String permission);
	}


	private Activity mActivityContext;

	// default constructor to be called from Unity code
	public PermissionsPlugin() {
		this(UnityPlayer.currentActivity);
	}

	// Constructor taking an explicit activity to work with
	public PermissionsPlugin(Activity activity){
		this.mActivityContext = activity;
	}

	public boolean permissionGranted(String inName){
		return ContextCompat.checkSelfPermission(this.mActivityContext, inName) == PackageManager.PERMISSION_GRANTED;
	}

	public boolean permissionsGranted(String[] inNames){
		for(String name : inNames)
			if(!permissionGranted(name)) return false;
		return true;
	}

	public void requestPermission(String[] inNames, IPermissionRequestResult inCallback){
		// Check OS version.
		int currentApiVersion = Build.VERSION.SDK_INT;
		// Before API 23, permissions are granted at install time, so no request is made and the
		// callback is never called.
		if (currentApiVersion < Build.VERSION_CODES.M) return;

		if(this.mActivityContext == null || inNames == null || inCallback == null)
			return;

		PermissionsFragment fragment = new PermissionsFragment(inCallback);
		Bundle bundle = new Bundle();
		bundle.putStringArray("PermissionNames", inNames);
		fragment.setArguments(bundle);
		FragmentTransaction transaction = this.mActivityContext.getFragmentManager().beginTransaction();

		// Container id 0 adds the fragment without placing it in any view, and commit applies the
		// transaction later, after this method has returned.
		transaction.add(0, fragment);
		transaction.commit();
	}
}
