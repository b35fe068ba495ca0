// Stand-in for Huawei HMS's hex helper (com.huawei.hms.utils.HEX, not served by the registry).
package com.huawei.hms.utils;

/**
 * Encodes each byte as two hex digits, high nibble first.
 */
public final class HEX {
    private HEX() {
    }

    /** Two hex digits per byte, in lower case when toLowerCase is true, else upper case. */
    public static String encodeHexString(byte[] data, boolean toLowerCase) {
        String digits = toLowerCase ? "0123456789abcdef" : "0123456789ABCDEF";
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(digits.charAt((b >> 4) & 0xf)).append(digits.charAt(b & 0xf));
        }
        return sb.toString();
    }
}
