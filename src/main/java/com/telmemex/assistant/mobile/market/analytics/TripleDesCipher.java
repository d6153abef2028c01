/*
 * Encrypts and decrypts byte arrays with a single DESede key held by the instance, either random
 * from KeyGenerator or built from caller bytes padded to 24. Each encrypt or decrypt call creates
 * and initialises a fresh Cipher with the given IV, so the object keeps no cipher state between
 * calls.
 */
package com.telmemex.assistant.mobile.market.analytics;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 *  Triple-DES (DESede) cipher in CBC mode with PKCS7 padding.
 */

public class TripleDesCipher {

    /**
     * Stays null if setKey fails, since its exceptions are only printed; encrypt and decrypt then
     * fail in Cipher.init.
     */
    private SecretKey secretKey;
    private SecretKeyFactory keyFactory;
    private KeySpec keySpec;

    private String transformation = "DESede/CBC/PKCS7Padding";
    private String charsetName = "utf-8";

    /**
     * A random key is never exposed, so data encrypted with it can only be decrypted by this same
     * instance.
     */
    public TripleDesCipher() {
        try {
            secretKey = KeyGenerator.getInstance("DESede").generateKey();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public TripleDesCipher(byte[] newbile24ByteKey) {
        setKey(newbile24ByteKey);
    }

    private void setKey(byte[] newbile24ByteKey) {
        try {
            keyFactory = SecretKeyFactory.getInstance("DESede");
            keySpec = new DESedeKeySpec(padKey(newbile24ByteKey));
            secretKey = keyFactory.generateSecret(keySpec);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    // Pads keys shorter than 24 bytes with zero bytes.
    private byte[] padKey(byte[] key) {
        byte[] changeKey = key;
        int sourceLength = key.length;
        // Keys of 24 bytes or more are returned as they are, and DESedeKeySpec reads only the
        // first 24. A 16-byte key becomes those 16 bytes plus 8 zero bytes.
        if (key.length < 24) {
            changeKey = new byte[24];
            byte[] padBytes = new byte[24 - sourceLength];
            for (int i = 0; i < 24 - sourceLength; i++) {
                padBytes[i] = (byte) 0x00;
            }
            System.arraycopy(key, 0, changeKey, 0, sourceLength);
            System.arraycopy(padBytes, 0, changeKey, sourceLength, 24 - sourceLength);
        }
        return changeKey;
    }

    /**
     * Uses the first 8 bytes of iv, the DES block size; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    private static IvParameterSpec makeIv(byte[] iv) {
        byte[] ivBytes = new byte[8];
        System.arraycopy(iv, 0 , ivBytes, 0, 8);
        return new IvParameterSpec(ivBytes);
    }

    /**
     * Padding makes the output a whole number of 8-byte blocks: 10 input bytes give 16, and 16
     * give 24.
     */
    public byte[] encrypt(byte[] localeUseByteIv, byte[] localeUseByteData)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
                    NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        IvParameterSpec iv = makeIv(localeUseByteIv);
        // Create the cipher
        Cipher desCipher;
        desCipher = Cipher.getInstance(transformation);
        // Initialize the cipher for encryption
        desCipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
        //系统会自动实现padding
        byte[] encrypted = desCipher.doFinal(localeUseByteData);
        return encrypted;
    }


    /**
     * Only length bytes from offset are decrypted, letting callers skip a packet header without
     * copying; padding is removed.
     */
    public byte[] decrypt(byte[] localeUseByteIv, byte[] raw, int offset, int length)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
                    NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        IvParameterSpec iv = makeIv(localeUseByteIv);
        //create the cipher
        Cipher desCipher;
        desCipher = Cipher.getInstance(transformation);
        //Initialize the cipher for decryption
        desCipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
        //系统会自动过滤padding
        byte[] decrypted = desCipher.doFinal(raw, offset, length);
        return decrypted;
    }

}
