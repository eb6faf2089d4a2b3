/*
 * Exposes five default values kept in a preferences store named after the app package plus
 * ".bgcore". Each property is backed by that store through a delegate with an empty or zero
 * default, and only this class can set them.
 */
package com.sytenia.bgcore

import android.content.Context
import com.sytenia.bgcore.util.ContentProviderPreferences
import com.sytenia.bgcore.util.delegate

/**
 * Helper class to store default values.
 */
class Defaults(context: Context)
{
	private val prefs: ContentProviderPreferences = ContentProviderPreferences(context, context.packageName + ".bgcore")

	var hostPort: String by prefs.delegate("")
		private set
	var appVersion: Int by prefs.delegate(0)
		private set
	var authStatus: Int by prefs.delegate(0)
		private set
	var productName: String by prefs.delegate("")
		private set
	var productVersion: String by prefs.delegate("")
		private set
}
