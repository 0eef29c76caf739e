/*
 * Hashes a drawn pattern into a lowercase hex SHA-1 string of 40 characters.
 */
package ixronix.gallerylock.pattern;

import ixronix.gallerylock.view.PatternView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class PatternUtils {

    // the SHA-1 of the cells' indexes (row * 3 + column) in drawing order, as hex
    public static String patternToSha1String(List<PatternView.Cell> pattern) {
        byte[] bytes = new byte[pattern.size()];
        for (int i = 0; i < bytes.length; i++) {
            // Each cell becomes one byte, row * 3 + column. Row 1, column 2 gives 5, and a
            // four-cell pattern hashes four bytes.
            bytes[i] = (byte) (pattern.get(i).row * 3 + pattern.get(i).column);
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                // The 0xff mask turns the byte into 0 to 255, so %02x writes two digits; for
                // example, -1 becomes ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
