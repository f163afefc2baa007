package com.garbeno.common.util;

/**
 * Base64 text of byte arrays on one line, with padding and no line breaks.
 */
public class Base64 {
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /**
     * Throws IllegalArgumentException when the text is not valid Base64.
     */
    public static byte[] decode(String text) {
        return java.util.Base64.getDecoder().decode(text);
    }

    /**
     * Four characters per started group of three bytes: 4 bytes give 8 characters.
     */
    public static int getBase64EncodedStringLength(int length) {
        return (length + 2) / 3 * 4;
    }
}
