package com.synotra.storagespace;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;

public class StorageSpaceUtil
{
	public static void DeleteKeyChainValue(Activity _activity, String _key) {
    // SharedPreferences allows you to get and set values for specific keyed objects
    SharedPreferences globalData = _activity.getPreferences(Activity.MODE_PRIVATE);
    SharedPreferences.Editor editData = globalData.edit();
    // Remove the value with the associated key if it exists
    editData.remove(_key);
    // Can use editData.commit(); if needed because apply runs in the background but commit waits for a return value locking the main thread
    editData.apply();
  }

	public static long GetFreeSpace(boolean _external)
	{
		long result = 0;

		// External space is reported as 0 when the volume is not mounted, the same value as an
		// empty or failed query.
		if(_external && !HasExternalStorage())
		{
			return result;
		}

		try
		{
			File root;
			if(_external)
			{
				root = Environment.getExternalStorageDirectory();
			}
			else
			{
				// Without the external flag this measures the data partition, where app-private
				// storage lives.
				root = Environment.getDataDirectory();
			}

			String path = root.getAbsolutePath();

			StatFs stat = new StatFs(path);
			// Below API 18 StatFs has no byte getter, so bytes are blocks times block size, e.g.
			// 1000 blocks of 4096 bytes give 4096000.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
			{
				@SuppressWarnings("deprecation")
				long blocks = stat.getAvailableBlocks();
				@SuppressWarnings("deprecation")
				long blocksize = stat.getBlockSize();
				// Both values are long, so the product does not overflow int range on large
				// volumes.
				result = blocksize * blocks;
			}
			else
			{
				result = stat.getAvailableBytes();
			}
		}
		catch (Error e)
		{
			Log.i("Xenon", "StorageSpaceUtil Error: " + e.getMessage());
		}

		return result;
	}

	/**
	 * given a key, get a value from storage
	 *
	 * @param _activity
	 * @param _key
	 * @return string: corresponding to the key.
	 */
	public static String GetKeyChainValue(Activity _activity, String _key)
	{
		// return empty string for default
		String result = "";
    // SharedPreferences allows you to get and set values for specific keyed objects
    SharedPreferences globalData = _activity.getPreferences(Activity.MODE_PRIVATE);
    // A value stored under the key with another type throws ClassCastException
    try
    {
    	// A missing key and a non-string value both give the empty string, so callers cannot tell
    	// them apart from a stored "".
    	result = globalData.getString(_key, "");
    }
    catch(ClassCastException e)
    {
    	//keeping default return value
    }
    return result;
  }

	public static boolean HasExternalStorage()
	{
		String state = android.os.Environment.getExternalStorageState();
		return android.os.Environment.MEDIA_MOUNTED.equals(state);
	}

	/**
	 * given a key and a string, save them in a storage location.
	 *
	 * @param _activity
	 * @param _key
	 * @param _value
	 */
	public static void SetKeyChainValue(Activity _activity, String _key, String _value)
	{
    // SharedPreferences allows you to get and set values for specific keyed objects
    SharedPreferences globalData = _activity.getPreferences(Activity.MODE_PRIVATE);
    SharedPreferences.Editor editData = globalData.edit();
    // getPreferences(MODE_PRIVATE) is private to this activity class, so values set here are only
    // visible through the same activity type.
    editData.putString(_key, _value);
    // Can use editData.commit(); if needed because apply runs in the background but commit waits for a return value locking the main thread
    editData.apply();
  }
}
