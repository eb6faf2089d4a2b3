package com.sytenia.bgcore.encryption

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.annotation.RequiresApi
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Encrypt the given byte array using AES. If storing the encrypted (ciphertext) byte array, keep
 * the byte array returned by [encrypt] and use that byte array to decrypt further down the road
 * ([decrypt]). This implementation requires API 23 or higher. The Initialization Vector (IV) is
 * returned as the first element of the pair returned by [encrypt].
 */
internal class Api23Encrypter : ByteArrayEncrypter {

	// Lazy - loaded from the key store or generated only once, on first use.
	private val secretKey: SecretKey by lazy {
		// Reuses the key store's "bg_token" secret key if present; otherwise generates one under
		// the same alias.
		EncryptionKeyStore.secretKey ?: generateAndStoreKey()
	}

	// Generate a new secret key in the Android key store.
	@RequiresApi(Build.VERSION_CODES.M)
	private fun generateAndStoreKey(): SecretKey {
		// Kept as a runtime guard because the annotation alone does not stop calls on older
		// devices.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
			throw UnsupportedOperationException("API level below 23.")

		val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, EncryptionKeyStore.KEY_STORE_PROVIDER)

		// GCM needs no padding; 256-bit keys are used, and the key stays inside the Android key
		// store.
		val parameterSpec = KeyGenParameterSpec.Builder("bg_token",
				KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
				.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
				.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
				.setKeySize(256)
				.build()

		keyGenerator.init(parameterSpec)
		return keyGenerator.generateKey()
	}

	@RequiresApi(Build.VERSION_CODES.M)
	override fun decrypt(aux: ByteArray, data: ByteArray): ByteArray? =
		try {
			val cipher = Cipher.getInstance("AES${"/"}GCM${"/"}NoPadding")
			// The 128-bit tag length must match encryption; aux must be the IV returned by encrypt
			// for this ciphertext.
			cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, aux))
			cipher.doFinal(data)
		}
		catch (ex: Exception) {
			null
		}

	@RequiresApi(Build.VERSION_CODES.M)
	override fun encrypt(data: ByteArray): Pair<ByteArray, ByteArray> {
		val cipher = Cipher.getInstance("AES${"/"}GCM${"/"}NoPadding")
		// No IV is given, so the key store picks a fresh one; it is read back from the cipher and
		// returned with the ciphertext.
		cipher.init(Cipher.ENCRYPT_MODE, secretKey)
		return Pair(cipher.iv, cipher.doFinal(data))
	}
}
