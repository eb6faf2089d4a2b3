/*
 * Serializable request body naming one permission type under the key PermissionType.
 */
package com.sytenia.platform.socialwebview

import kotlinx.serialization.Serializable

@Serializable
class HasPermissionRequest (val PermissionType: String) {
}
