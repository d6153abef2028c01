/*
 * Triple-DES encryption in CBC mode with padding. The key is either a fresh random DESede key or
 * caller bytes padded to 24. encrypt takes the IV from the first 8 bytes of its own first
 * argument, which need not be the key.
 */
package com.telmemex.assistant.mobile.market.d;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES加密
 * 
 * 
 */
public class DesCipher {

	private SecretKeyFactory keyFactory;
	private KeySpec keySpec;
	private SecretKey secretKey;

	private String transformation = "DESede/CBC/PKCS7Padding";
	private String charset = "utf-8";

	public DesCipher() {

		try {

			this.secretKey = KeyGenerator.getInstance("DESede").generateKey();

		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();
		}
	}

	public DesCipher(byte[] keyData) {
		this.initKey(keyData);
	}

	private void initKey(byte[] keyData) {

		try {
			keyFactory = SecretKeyFactory.getInstance("DESede");
			keySpec = new DESedeKeySpec(padKey(keyData));
			// Any failure here is printed and swallowed, leaving secretKey null.
			secretKey = keyFactory.generateSecret(keySpec);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

	}

	private byte[] padKey(byte[] key) {

		int keySize = key.length;

		// Shorter keys are zero-filled to 24 bytes; for example, a 16-byte key keeps bytes 0-15
		// and gets 8 zeros. Keys of 24 bytes or more are used as given, and DESedeKeySpec reads
		// only the first 24.
		if (key.length < 24) {

			byte[] newKey = new byte[24];

			byte[] zeroByte = new byte[24 - keySize];
			for (int i = 0; i < 24 - keySize; i++) {
				zeroByte[i] = 0;
			}

			System.arraycopy(key, 0, newKey, 0, keySize);
			System.arraycopy(zeroByte, 0, newKey, keySize, 24 - keySize);
			return newKey;
		} else {
			return key;
		}
	}

	private static IvParameterSpec makeIv(byte[] keyData) {

		byte[] ivBytes = new byte[8];
		// keyData shorter than 8 bytes makes arraycopy throw.
		System.arraycopy(keyData, 0, ivBytes, 0, 8);

		return new IvParameterSpec(ivBytes);
	}

	public byte[] encrypt(byte[] keyData, byte[] bs) {
		try {
			IvParameterSpec iv = makeIv(keyData);

			Cipher cipher = Cipher.getInstance(transformation);

			cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

			return cipher.doFinal(bs);

		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// 不声明受检异常，将异常原样抛给调用方
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The RuntimeException return type only lets callers write throw sneakyThrow(t); the
		// method never actually returns.
		throw (T) thrown;
	}
}
