/*
 * Serialized with its property name PermissionType as the key.
 */
package com.sytenia.platform.socialwebview

import kotlinx.serialization.Serializable

@Serializable
class RequestPermissionRequest(val PermissionType: String)
