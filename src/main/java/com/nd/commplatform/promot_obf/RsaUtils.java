/*
 * Wraps javax.crypto RSA with PKCS#1 padding in ECB mode. It builds key pairs or keys from hex or
 * byte modulus/exponent values, then encrypts and decrypts byte data chunk by chunk. String
 * variants convert through CHARSET, a static that setCharset changes for all callers. Failures are
 * printed and turned into null returns instead of thrown exceptions.
 */
package com.nd.commplatform.promot_obf;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

	private static String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
	private static String ALGORITHM = "RSA";
	/**
	 * Shared by encrypt(Key, String) and decryptToString; changing it through setCharset affects
	 * every later call in the process.
	 */
	private static String CHARSET = "utf-8";

	public static void setCharset(String charset) {
		CHARSET = charset;
	}

	public static String getCharset() {
		return CHARSET;
	}

	public static KeyPair generateKeyPair() {
		try {
			KeyPairGenerator kpg = KeyPairGenerator.getInstance(ALGORITHM);
			// Keys are 2048-bit, so each cipher block is 256 bytes.
			kpg.initialize(2048, new SecureRandom());
			return kpg.genKeyPair();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * BigInteger.toByteArray may add a leading zero sign byte, for example "ff" becomes {0, -1}.
	 * The byte overload reads the array as two's complement, so the value stays 255.
	 */
	public static RSAPublicKey createPublicKey(String modulusHex, String exponentHex) {
		return createPublicKey(
			new BigInteger(modulusHex, 16).toByteArray(),
			new BigInteger(exponentHex, 16).toByteArray());
	}

	/**
	 * Returns null when the algorithm is missing or the spec is rejected.
	 */
	public static RSAPublicKey createPublicKey(byte[] modulus, byte[] exponent) {
		try {
			KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
			RSAPublicKeySpec keySpec = new RSAPublicKeySpec(new BigInteger(modulus), new BigInteger(exponent));
			return (RSAPublicKey) keyFactory.generatePublic(keySpec);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static RSAPrivateKey createPrivateKey(String modulusHex, String exponentHex) {
		return createPrivateKey(
			new BigInteger(modulusHex, 16).toByteArray(),
			new BigInteger(exponentHex, 16).toByteArray());
	}

	/**
	 * Mirrors createPublicKey but builds an RSAPrivateKeySpec from the modulus and private
	 * exponent.
	 */
	public static RSAPrivateKey createPrivateKey(byte[] modulus, byte[] exponent) {
		try {
			KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
			RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(new BigInteger(modulus), new BigInteger(exponent));
			return (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] encrypt(Key key, String str) {
		try {
			return encrypt(key, str.getBytes(CHARSET));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Splits data into chunks of getBlockSize bytes and encrypts each chunk with its own doFinal
	 * call. Each result goes into a fixed slot of getOutputSize bytes in ret. Any exception is
	 * printed and gives null.
	 */
	public static byte[] encrypt(Key key, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key);

			int inputLength = cipher.getBlockSize();
			int outputOSize = cipher.getOutputSize(data.length);
			// Rounds up to cover a final partial chunk. With a block size of 100 and 250 bytes of
			// data, blocks is 3, and the chunks are 100, 100 and 50 bytes.
			int blocks = data.length % inputLength != 0
				? data.length / inputLength + 1
				: data.length / inputLength;
			byte[] ret = new byte[blocks * outputOSize];

			int i = 0;
			while (data.length - i * inputLength > 0) {
				if (data.length - i * inputLength > inputLength) {
					// Full chunks start at i*inputLength in the input and are written at
					// i*outputOSize in ret, so the output blocks stay aligned for decrypt.
					cipher.doFinal(data, i * inputLength, inputLength, ret, i * outputOSize);
				} else {
					cipher.doFinal(data, i * inputLength, data.length - i * inputLength, ret, i * outputOSize);
				}
				++i;
			}
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads data in chunks of getBlockSize bytes and appends each doFinal result to a growing
	 * stream. The data length must be a whole multiple of the block size. A shorter last chunk
	 * makes doFinal throw, which is caught and returned as null.
	 */
	public static byte[] decrypt(Key key, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key);

			int inputLength = cipher.getBlockSize();
			ByteArrayOutputStream out = new ByteArrayOutputStream(64);

			int i = 0;
			while (data.length - i * inputLength > 0) {
				out.write(cipher.doFinal(data, i * inputLength, inputLength));
				++i;
			}

			return out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A null from decrypt (wrong key or corrupt data) is returned as null.
	 */
	public static String decryptToString(Key key, byte[] data) {
		try {
			byte[] decrypt = decrypt(key, data);
			return decrypt == null ? null : new String(decrypt, CHARSET);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

}
