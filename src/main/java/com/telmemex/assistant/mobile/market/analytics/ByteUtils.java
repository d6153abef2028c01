package com.telmemex.assistant.mobile.market.analytics;

public class ByteUtils {
    /**
     * convert four bytes to int
     *
     * @param resource 4byte data
     * @return int value
     */
    public static int bytesToInt(byte[] resource) {
        int targets = 0;
        int i;
        for (i = 0; i < 3; i++) {
            if (resource[3 - i] >= 0)
                targets = targets + resource[3 - i];
            else
                targets = targets + 256 + resource[3 - i];
            targets <<= 8;
        }

        if (resource[0] >= 0)
            targets = targets + resource[0];
        else
            targets = targets + 256 + resource[0];

        return targets;
    }

    /**
     * convert an int to four bytes, the order bytesToInt reads
     */
    public static byte[] emptyBytes(int size) {
        byte[] bytes = new byte[]{(byte) size, (byte) (size >> 8), (byte) (size >> 16), (byte) (size >> 24)};
        return bytes;
    }
}
