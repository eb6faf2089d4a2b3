package com.sytenia.bgcore.encryption

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.util.Date
import javax.crypto.Cipher
import javax.security.auth.x500.X500Principal

/**
 * Encrypt the given byte array using RSA. If storing the encrypted (ciphertext) byte array, keep
 * the byte array returned by [encrypt] and use that byte array to decrypt further down the road
 * ([decrypt]). This implementation prepends the salt to the byte array containing the plaintext.
 * After the values are decrypted ([decrypt]), this salt is removed again.
 */
internal class Api18Encrypter(private val context: Context) : ByteArrayEncrypter {

	// Lazy - loaded from the key store or generated only once, on first use.
	private val keyPair: KeyPair by lazy {
		// Reuses the "bg_token" pair if the key store already holds both halves; otherwise
		// generates one, which replaces any entry under that alias.
		EncryptionKeyStore.keyPair ?: generateAndStoreKey()
	}

	// Generate a new key pair and store it for later use.
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	private fun generateAndStoreKey(): KeyPair {
		val keyPairGenerator = KeyPairGenerator.getInstance("RSA", EncryptionKeyStore.KEY_STORE_PROVIDER)

		// The certificate is self-issued only so the key store can hold the pair. Its dates must be
		// ones a certificate can encode: it ends at 9999-12-31 23:59:59 UTC, the value that marks a
		// certificate with no expiry.
		val parameterSpec = KeyPairGeneratorSpec.Builder(context)
				.setAlias("bg_token")
				.setSerialNumber(BigInteger.ONE)
				.setSubject(X500Principal("CN=bg_token CA Certificate"))
				.setStartDate(Date(0))
				.setEndDate(Date(253402300799000L))
				.build()

		keyPairGenerator.initialize(parameterSpec)
		return keyPairGenerator.generateKeyPair()
	}

	private fun generateRandomBytes(count: Int): ByteArray {
		val result = ByteArray(count)
		SecureRandom().nextBytes(result)
		return result
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	override fun decrypt(aux: ByteArray, data: ByteArray): ByteArray? {
		return try {
			val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
			cipher.init(Cipher.DECRYPT_MODE, keyPair.private)
			val decryptedBytes = cipher.doFinal(data)
			// Encryption prepended 12 salt bytes, so the first 12 decrypted bytes must equal the
			// salt kept as aux.
			val actualSalt = decryptedBytes.take(12).toByteArray()

			if (! aux.contentEquals(actualSalt))
				throw IllegalStateException("Decrypted salt differs")

			// For example, 12 salt bytes plus 20 data bytes decrypt to 32, and dropping 12 leaves
			// the original 20.
			decryptedBytes.drop(12).toByteArray()
		}
		catch (ex: Exception) {
			null
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	override fun encrypt(data: ByteArray): Pair<ByteArray, ByteArray> {
		val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
		cipher.init(Cipher.ENCRYPT_MODE, keyPair.public)
		// Fresh salt per call makes equal inputs give different ciphertexts; the plaintext plus 12
		// bytes must fit in one RSA block.
		val salt = generateRandomBytes(12)
		val bytes = cipher.doFinal(salt + data)
		return Pair(salt, bytes)
	}
}
