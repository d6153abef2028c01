/*
 * Assembles request packets: a 16-byte header followed by the payload, which is sent plain,
 * gzipped, encrypted or gzipped then encrypted according to the compression type. Callers set key
 * index, compression type and payload on the shared header state, then call build. build fills in
 * the app id, the screen and network classes and a 4-character slice of a hex checksum taken at a
 * random offset. It returns null when the checksum or payload step fails.
 */
package com.telmemex.assistant.mobile.market.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.http.util.ByteArrayBuffer;

public class PacketBuilder {
    /**
     * Reused by every build call; setKeyIndex and setCompressionType write into it, so they must
     * be called before build.
     */
    private PacketHeader header = new PacketHeader();
    private String payload = "";

    private Context context;
    private int appId;
    private String secret;

    public PacketBuilder(Context context, int appId, String secret) {
        this.context = context;
        this.appId = appId;
        this.secret = secret;
        // A null secret becomes empty so the checksum text does not contain the word null from
        // StringBuilder.append.
        if (this.secret == null) {
            this.secret = "";
        }
    }

    /**
     * On any exception the input array is returned unchanged.
     */
    private static byte[] gzip(byte[] payload) {
        byte[] dataBytes = payload;
        try {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bao);
            gzip.write(dataBytes);
            gzip.flush();
            gzip.close();
            dataBytes = bao.toByteArray();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
        return dataBytes;
    }

    /** The payload encrypted, or null when encryption fails. */
    private static byte[] encrypt(byte[] payload, byte keyIndex) {
        byte[] encrypted = null;
        try {
            byte[] keyBuff = {};

            int keyOffset = keyIndex % keyBuff.length;
            keyBuff[keyOffset] = (byte) (keyBuff[keyOffset] & keyIndex);
            TripleDesCipher crypto = new TripleDesCipher(keyBuff);

            encrypted = crypto.encrypt(new byte[] {}, payload);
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
        return encrypted;
    }

    private int getDeviceClass() {
        int deviceClass = 0;
        deviceClass = computeScreenClass();
        return deviceClass;
    }

    /**
     * Rounds the diagonal to whole inches at 160 dpi per density unit: 6 or less gives 4, 7 to 15
     * gives 9, 16 or more gives 10. For a 1080x1920 screen at density 3.0 the diagonal is about
     * 2203 px; 2203/480 ≈ 4.6, which rounds to 5 and gives class 4.
     */
    private  int computeScreenClass() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

        double px2 = Math.pow(metrics.widthPixels, 2.0D)
            + Math.pow(metrics.heightPixels, 2.0D);
        double diagonalPixels = Math.sqrt(px2);
        double screenSize = Math.round(diagonalPixels / (160.0D * metrics.density));

        int dC;
        if (screenSize > 6.0D) {
            if (screenSize >= 16.0D)
                dC = 10;
            else
                dC = 9;
        } else {
            dC = 4;
        }

        return dC;
    }

    /**
     * Values 0 to 3 are kept and any other value becomes 3; for example 7 is stored as 3.
     */
    public void setCompressionType(int cT) {
        switch (cT) {
            case 0:
            case 1:
            case 2:
            case 3:
                break;
            default:
                cT = 3;
        }
        this.header.compressionType = (byte) cT;
    }

    public void setPayload(String payload) {
        this.payload = (payload == null ? "" : payload);
    }

    public byte[] build() {

        ByteArrayBuffer packet = new ByteArrayBuffer(1024);

        // Header layout: byte 0 version, 1 compression type, 2 key index, 3 to 6 app id, 7 screen
        // class, 8 network class, 9 checksum offset, 10 to 13 checksum; bytes 14 and 15 stay zero.
        byte[] headerAll = new byte[16];
        headerAll[0] = this.header.version;
        headerAll[1] = this.header.compressionType;
        headerAll[2] = this.header.keyIndex;

        this.header.appId = this.appId;
        // The app id is written low byte first, so 0x01020304 becomes 04 03 02 01.
        System.arraycopy(ByteUtils.emptyBytes(this.header.appId), 0, headerAll, 3, 4);

        headerAll[7] = (byte) this.getDeviceClass();
        // The header's deviceClass field holds the network class, which goes to byte 8, while byte
        // 7 gets the screen class.
        this.header.deviceClass = ((byte) DeviceUtils.getNetworkClass(this.context));

        headerAll[8] = this.header.deviceClass;

        // The checksum source is the secret, the app id in decimal and a fixed suffix, hashed to
        // hex text by HexDigest. A null digest makes checksum.length throw, and the generic catch
        // turns that into a null packet.
        StringBuilder checksumBuff = new StringBuilder();
        checksumBuff.append(this.secret).append(this.appId);
        checksumBuff.append("FunstatiC");
        try {
            HexDigest hexDigest = new HexDigest(checksumBuff.toString().getBytes("UTF-8"));
            String checksum = hexDigest.hexDigest();
            Random rand = new Random();
            // nextInt(length - 3) yields 0 to length - 4, so the 4-character substring always
            // fits; a 32-character digest allows offsets 0 to 28.
            this.header.randomOffset = ((byte) rand.nextInt(checksum.length() - 3));

            System.arraycopy(checksum.substring(this.header.randomOffset, this.header.randomOffset + 4).getBytes("US-ASCII"), 0,
                this.header.checksum, 0, this.header.checksum.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        headerAll[9] = this.header.randomOffset;
        System.arraycopy(this.header.checksum, 0, headerAll, 10, 4);

        // An empty payload yields a bare 16-byte header whatever the compression type.
        if (!TextUtils.isEmpty(this.payload)) {
            byte[] dataBuff;
            try {
                dataBuff = this.payload.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            // Type 1 gzips, 2 encrypts and 3 gzips then encrypts, using the header's key index;
            // type 0 sends the UTF-8 bytes as they are.
            if (this.header.compressionType != 0)
                if (this.header.compressionType == 1) {
                    dataBuff = gzip(dataBuff);
                } else if (this.header.compressionType == 2) {
                    dataBuff = encrypt(dataBuff, this.header.keyIndex);
                } else if (this.header.compressionType == 3) {
                    byte[] gzipbuf = gzip(dataBuff);
                    dataBuff = encrypt(gzipbuf, this.header.keyIndex);
                } else {
                    headerAll[1] = 0;
                }
            // A payload that could not be encrypted is not sent under a header that says it is.
            if (dataBuff == null) {
                return null;
            }
            packet.append(headerAll, 0, headerAll.length);
            packet.append(dataBuff, 0, dataBuff.length);
        } else {
            packet.append(headerAll, 0, headerAll.length);
        }
        return packet.toByteArray();
    }

    /**
     * The index is truncated to a byte, so 300 becomes 44; ApiRequest passes its action here.
     */
    public void setKeyIndex(int index) {
        this.header.keyIndex = ((byte) index);
    }
}
