package org.vp.android.agentapp.common.helpers;

import android.graphics.Color;

import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Turns the colour strings of the server config and cells into colour ints. Accepted forms are
 * those of Color.parseColor ("#RRGGBB", "#AARRGGBB", colour names), and hex digits without the
 * leading '#', e.g. "1994fb".
 */
public class ColorHelper {

    private static final String _TAG = ColorHelper.class.getName();

    /**
     * Black when the string is empty or cannot be parsed.
     */
    public static int parseColor(String color) {
        return parseColor(color, Color.BLACK);
    }

    /**
     * defaultColor when the string is empty or cannot be parsed.
     */
    public static int parseColor(String color, int defaultColor) {
        if (!StringHelper.isStringValid(color)) {
            return defaultColor;
        }

        String value = color.trim();
        if (!value.startsWith("#") && value.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) {
            value = "#" + value;
        }

        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            VPLog.w(_TAG, "could not parse color " + color + ": " + e.toString());
            return defaultColor;
        }
    }
}
