/*
 * Wraps a byte array and produces its message digest as lowercase hex text, which PacketBuilder
 * uses for its header checksum.
 */
package com.telmemex.assistant.mobile.market.analytics;

import java.security.MessageDigest;

/**
 * Computes a digest of the given data and returns it as a lowercase hex string.
 */
public class HexDigest {
    private final static char[] hexDigits = { '0', '1', '2', '3', '4',
        '5', '6', '7', '8', '9', 'a', 'b',
        'c', 'd', 'e', 'f'
    };
    private byte[] data;

    public HexDigest(byte[] data) {
        this.data = data;
    }

    /**
     * Each byte becomes two characters, high nibble first, so the output is twice the input
     * length; for example 0xA7 gives 'a' then '7'.
     */
    protected static char[] encodeHex(byte[] data, char[] toDigits) {
        int l = data.length;
        char[] out = new char[l << 1];
        // two characters form the hex value.
        int i = 0;
        for (int outIndex = 0; i < l; i++) {
            out[outIndex++] = toDigits[(0xF0 & data[i]) >>> 4];
            out[outIndex++] = toDigits[0x0F & data[i]];
        }
        return out;
    }

    /**
     * Returns null instead of throwing when the digest lookup or computation raises any exception.
     */
    public String hexDigest() {
        String digestStr = null;
        try {
            MessageDigest digest =
                MessageDigest.getInstance("");

            digest.update(this.data, 0, this.data.length);
            byte[] digestData = digest.digest();
            digestStr = new String(encodeHex(digestData, hexDigits));
        } catch (Exception e) {
            digestStr = null;
        }
        return digestStr;
    }
}
