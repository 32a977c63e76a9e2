package com.allelia.salemmtcekm.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Hashing for the request key. The encoded base URLs are not decoded here: decrypt fails plainly,
 * and RestManager keeps the server setting in force.
 */
public class CryptLib {

    /**
     * The lowercase hex SHA-256 digest of text, cut to length characters.
     */
    public static String SHA256(String text, int length) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) hex.append(String.format("%02x", b));
        return length > hex.length() ? hex.toString() : hex.substring(0, length);
    }

    public String decrypt(String encoded, String iv, String key) throws Exception {
        throw new UnsupportedOperationException("no decoder for the encoded base URLs");
    }
}
