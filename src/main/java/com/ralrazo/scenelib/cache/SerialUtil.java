/*
 * Turns a Serializable into a letter-only string with Java serialization, and back. serialize
 * writes the object to bytes and encodes each byte as two characters from 'a' to 'p'. deserialize
 * reverses that with hexToBytes and reads the object, returning null for null, empty or unreadable
 * input.
 */
package com.ralrazo.scenelib.cache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerialUtil {
    public static Object deserialize(String str) throws java.io.IOException {
        Object object = null;
        try {
            if ((str == null) || (str.length() == 0)) {
                return null;
            }
            byte[] arrayOfByte = hexToBytes(str);
            ByteArrayInputStream bis = new ByteArrayInputStream(arrayOfByte);

            ObjectInputStream ois = new ObjectInputStream(bis);
            object = ois.readObject();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return object;
    }

    public static String serialize(Serializable serializable) throws java.io.IOException {
        if (serializable == null) {
            return "";
        }

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(serializable);
            oos.close();
            return bytesToHex(bos.toByteArray());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached only when writing fails; a null argument returns "" instead.
        return null;
    }

    public static String bytesToHex(byte[] data) {
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            // Each nibble is added to 'a', so 0 maps to 'a' and 15 to 'p'; e.g. byte 0x3C gives
            // "dm".
            int hight = ((data[i] >> 4) & 0x0f) + (int) 'a';
            int low = (data[i] & 0x0f) + (int) 'a';

            str.append((char) hight);
            str.append((char) low);
        }
        return str.toString();
    }

    public static byte[] hexToBytes(String hexString) {
        byte[] retData = new byte[hexString.length() / 2];
        for (int index = 0; index < hexString.length(); index += 2) {
            char hex1 = hexString.charAt(index);
            // Subtracting 'a' recovers the high nibble; the input must have even length, since an
            // odd length throws on the last pair.
            retData[index / 2] = (byte) (((byte) hex1 - (byte) 'a') << 4);

            char hex2 = hexString.charAt(index + 1);
            // += adds the low nibble into the byte whose high nibble is already set; e.g. "dm"
            // gives 0x30 + 12 = 0x3C.
            retData[index / 2] += (byte) ((byte) hex2 - (byte) 'a');
        }
        return retData;
    }
}
