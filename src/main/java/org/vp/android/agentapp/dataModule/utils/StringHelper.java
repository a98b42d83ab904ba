/*
 * Null-tolerant string checks and conversions: the numeric parsers return a default instead of
 * throwing, and strSafe turns null into the empty string, which the parsers and
 * HashMapHelper.getString rely on.
 */
package org.vp.android.agentapp.dataModule.utils;

import java.text.Normalizer;

public class StringHelper {
    private final static String _TAG = StringHelper.class.getName();

    //** Data Validation **//

    public static boolean isStringValid(Object s) {
        // True only for a non-empty String; a StringBuilder or an Integer is false.
        return (s != null && s instanceof String && ((String) s).length() > 0);
    }

    public static String strSafe(Object s) {
        if (s != null)
            return s.toString();
        else
            return "";
    }

    //** Conversion **//

    public static int intValue(Object s) {
        return StringHelper.intValue(s, 0);
    }

    /**
     * Whole-number text is tried first, then double parsing with truncation, so "42" gives 42,
     * "3.9" gives 3, and null (read as "") gives defValue.
     */
    public static int intValue(Object s, int defValue) {
        try {
            return Integer.parseInt(StringHelper.strSafe(s));
        } catch(Exception e) {
            try { // Perhaps the input is in float form.
                Double d = Double.parseDouble(StringHelper.strSafe(s));
                return d.intValue();
            } catch (Exception e2) {
            }
            return defValue;
        }
    }

    public static float floatValue(Object s) {
        try {
            return Float.parseFloat(StringHelper.strSafe(s));
        }catch(Exception e) {
            try { // Perhaps wrong format:
                Double d = Double.parseDouble(StringHelper.strSafe(s));
                return d.floatValue();
            } catch (Exception e2) {
            }
            return 0;
        }
    }

    public static double doubleValue(Object s) {
        try {
            return Double.parseDouble(StringHelper.strSafe(s));
        }catch(Exception e) {
            return 0;
        }
    }

    /**
     * Same fallback as intValue: "3.9" gives 3 and unparseable text gives 0.
     */
    public static long longValue(Object s) {
        try {
            return Long.parseLong(StringHelper.strSafe(s));
        } catch(Exception ex) {
            try { // Perhaps wrong format:
                Double d = Double.parseDouble(StringHelper.strSafe(s));
                return d.longValue();
            } catch (Exception e) {
            }
            return 0;
        }

    }

    public static String removeDiacriticalMarks(final String input) {
        // NFD splits accented letters into a base letter plus combining marks, which the regex
        // strips, so "é" becomes "e".
        return Normalizer.normalize(input, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }
}
