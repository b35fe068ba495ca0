/*
 * Turns three string parts and a salt into a 128-bit key with PBKDF2 at 10,000 iterations. derive
 * first folds the parts into a single password using charAt, which pads shorter parts, and then
 * hands it to the platform's SecretKeyFactory.
 */
package rootkey;

import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Derives the root key from three key parts and a salt with PBKDF2.
 */
public final class RootKeyDeriver {
    public static final int ITERATIONS = 10000;
    public static final int KEY_BITS = 128;

    /**
     * The parts are combined character by character with XOR (a shorter part counts as zeros
     * past its end) and the result is the password; ecdh is the salt. sha256 picks HMAC-SHA256
     * over HMAC-SHA1. Returns null when the platform cannot derive the key.
     */
    public static byte[] derive(String key1, String key2, String key3, byte[] ecdh, boolean sha256) {
        // The password is as long as the longest part; for example, parts of length 3, 5 and 4
        // give 5 characters.
        int length = Math.max(key1.length(), Math.max(key2.length(), key3.length()));
        char[] password = new char[length];
        for (int i = 0; i < length; i++) {
            password[i] = (char) (charAt(key1, i) ^ charAt(key2, i) ^ charAt(key3, i));
        }
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(sha256 ? "PBKDF2WithHmacSHA256" : "PBKDF2WithHmacSHA1");
            // KEY_BITS of 128 makes getEncoded return a 16-byte array.
            return factory.generateSecret(new PBEKeySpec(password, ecdh, ITERATIONS, KEY_BITS)).getEncoded();
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private static char charAt(String part, int index) {
        return index < part.length() ? part.charAt(index) : 0;
    }
}
