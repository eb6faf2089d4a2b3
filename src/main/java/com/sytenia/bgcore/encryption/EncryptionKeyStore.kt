/*
 * Opens the Android key store once, lazily, and reads its one "bg_token" entry either as an RSA
 * key pair or as an AES secret key for the encrypters. Lookup failures become null, and the
 * encrypters then generate a new key.
 */
package com.sytenia.bgcore.encryption

import java.security.Key
import java.security.KeyPair
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.cert.Certificate
import javax.crypto.SecretKey

/**
 * Provides quick access to the Android key store and its entries.
 */
internal class EncryptionKeyStore {
    companion object {
        const val KEY_STORE_PROVIDER = "AndroidKeyStore"

        /**
         * load(null) must run before any lookup, because the Android key store needs no stream or
         * password.
         */
        private val keyStore: KeyStore by lazy {
            KeyStore.getInstance(KEY_STORE_PROVIDER).apply { load(null) }
        }

        val keyPair: KeyPair?
            get() {
                val certificate: Certificate? = try {
                    keyStore.getCertificate("bg_token")
                }
                catch (ex: Exception) {
                    null
                }
                val publicKey: PublicKey? = certificate?.publicKey

                val key: Key? = try {
                    keyStore.getKey("bg_token", null)
                }
                catch (ex: Exception) {
                    null
                }
                val privateKey: PrivateKey? = key as? PrivateKey

                // This is null unless both halves exist, so an AES entry under the alias yields no
                // pair.
                return if (publicKey != null && privateKey != null) KeyPair(publicKey, privateKey) else null
            }

        val secretKey: SecretKey?
            get() {
                val secretKeyEntry: KeyStore.Entry? = try {
                    keyStore.getEntry("bg_token", null)
                }
                catch (ex: Exception) {
                    null
                }
                return (secretKeyEntry as? KeyStore.SecretKeyEntry)?.secretKey
            }

        /**
         * Encrypters that already hold a lazily cached key keep using it after this deletion.
         */
        fun clearKeyStore() {
            keyStore.deleteEntry("bg_token")
        }
    }
}
