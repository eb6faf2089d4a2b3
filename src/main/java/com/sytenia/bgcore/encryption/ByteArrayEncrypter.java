/*
 * Declares a byte-array encryption contract: encrypt returns a pair of byte arrays and may throw
 * the listed JCA exceptions, while decrypt takes the input plus an iv and declares no checked
 * exceptions.
 */
package com.sytenia.bgcore.encryption;

import kotlin.Pair;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface ByteArrayEncrypter {
  public Pair<byte[], byte[]> encrypt(byte[] input) throws InvalidKeyException,
      NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
      NoSuchPaddingException;

  public byte[] decrypt(byte[] input, byte[] iv);
}
