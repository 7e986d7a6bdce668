/*
 * Streams a file through SHA-1 in 8 KB blocks and formats the 20-byte digest as 40 hex characters.
 */
package com.example.cleanup.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ApplicationUtils {

    /**
     * The SHA-1 of the file's bytes as lower-case hex, or null when the file cannot be read.
     */
    public static String fileToSHA1(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of file and never returns 0 for a non-empty buffer, so > 0
            // ends the loop only at the end.
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x pads each byte to two digits and treats it as unsigned: byte -1 gives ff,
                // and 10 gives 0a.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            // try-with-resources closes the stream on both the success path and the failure path.
            return null;
        }
    }
}
