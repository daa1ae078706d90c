/*
 * Validates ID numbers by format and check character.
 */
package com.alvevik.libquickstart.util;

public class ValidateUtil {
    /**
     * Checks an 18-character Chinese ID number: 17 digits, then the ISO 7064 MOD 11-2 check
     * character (0-9 or X).
     */
    public static boolean isIdCard(String id) {
        // The pattern needs exactly 18 characters, so null, a 15-character number or an X among
        // the first 17 characters all fail here.
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // Upper-casing the last character lets a lowercase x match.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
