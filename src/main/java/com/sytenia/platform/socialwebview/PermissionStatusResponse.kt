/*
 * Serialized with its property name PermissionStatus as the key.
 */
package com.sytenia.platform.socialwebview

import kotlinx.serialization.Serializable

@Serializable
class PermissionStatusResponse(val PermissionStatus: String)
