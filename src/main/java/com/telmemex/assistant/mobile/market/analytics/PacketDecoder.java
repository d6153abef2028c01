/*
 * Parses a response packet: bytes 0 and 1 give the payload encoding and key index, bytes 2 to 5
 * the error code, and the payload starts at byte 16. decode must run before getErrorCode and
 * getPayload mean anything. It stores the error code whenever the header is long enough, and
 * stores the payload text only when the encoding step yields bytes.
 */
package com.telmemex.assistant.mobile.market.analytics;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.http.util.ByteArrayBuffer;

public class PacketDecoder {
    private byte[] data;
    /**
     * Holds Integer.MIN_VALUE until decode reads a header, so a decode that fails on short input
     * leaves it there.
     */
    private int errorCode = -2147483648;

    /**
     * Stays empty when there is no payload or it could not be recovered.
     */
    private String payload = "";

    public PacketDecoder(byte[] encodingBytes) {
        this.data = encodingBytes;
    }

    /**
     * Reads in 1024-byte chunks until end of stream; returns null for null input or if reading
     * throws, for example on data that is not gzip.
     */
    private static byte[] gunzip(byte[] zipBuff, int offset, int length) {
        byte[] gunzipbuff = null;

        if (zipBuff != null) {
            try {
                GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(zipBuff, offset, length));

                byte[] unzipBuff = new byte[1024];
                ByteArrayBuffer packet = new ByteArrayBuffer(1024);
                while (true) {
                    int n = gzip.read(unzipBuff);
                    if (n == -1) {
                        break;
                    }
                    packet.append(unzipBuff, 0, n);
                }
                gzip.close();
                gunzipbuff = packet.toByteArray();
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }

        }
        return gunzipbuff;
    }

    private static byte[] decrypt(byte[] encryptBuff, int offset, int length, byte keyIndex) {
        byte[] encrypted = null;

        if (encryptBuff != null) {
            byte[] keyBuff = {};
            int keyOffset = keyIndex % keyBuff.length;
            keyBuff[keyOffset] = (byte) (keyBuff[keyOffset] & keyIndex);
            TripleDesCipher crypto = new TripleDesCipher(keyBuff);

            //decrypt payload
            try {
                encrypted = crypto.decrypt(new byte[]{}, encryptBuff, offset, length);
            } catch (InvalidKeyException e1) {
                e1.printStackTrace();
            } catch (InvalidAlgorithmParameterException e1) {
                e1.printStackTrace();
            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return encrypted;
    }

    /**
     * Returns false for null data or fewer than 16 bytes, and for an unknown encoding or a failed
     * gunzip or decrypt; exactly 16 bytes returns true with an empty payload.
     */
    public boolean decode() {
        boolean result = true;

        if (this.data != null && this.data.length >= 16) {
            byte[] errorCodeBuff = new byte[4];

            System.arraycopy(this.data, 2, errorCodeBuff, 0, 4);

            // Bytes are read low byte first, so 01 00 00 00 is error code 1 and 00 00 00 00 is 0,
            // the success value ApiRequest expects.
            this.errorCode = ByteUtils.bytesToInt(errorCodeBuff);

            if (this.data.length - 16 > 0) {
                byte[] payloadArray = null;
                byte offset = this.data[1];
                // Encodings are 0 plain, 1 gzip, 2 encrypted, and 3 encrypted then gzip, the
                // reverse of the builder's type 3. Any other value leaves payloadArray null.
                switch (this.data[0]) {
                    case 0:
                        payloadArray = new byte[this.data.length - 16];
                        System.arraycopy(this.data, 16, payloadArray, 0, payloadArray.length);
                        break;
                    case 1:
                        payloadArray = gunzip(this.data, 16, this.data.length - 16);
                        break;
                    case 2:
                        payloadArray = decrypt(this.data, 16, this.data.length - 16, offset);
                        break;
                    case 3:
                        byte[] decryptBuff = decrypt(this.data, 16, this.data.length - 16, offset);
                        // A null decrypt result becomes a null gunzip input, which gunzip returns
                        // as null.
                        payloadArray = gunzip(decryptBuff, 0, decryptBuff == null ? 0 : decryptBuff.length);
                }

                if (payloadArray != null) {
                    try {
                        this.payload = new String(payloadArray, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The error code is already set at this point, even when the payload step fails.
                if (payloadArray == null)
                    result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getPayload() {
        return this.payload;
    }
}
