package com.welvaren.sdk;

/**
 * Translates the text shown to the user; the keys are the shown text itself. The project has no
 * translation table, so each text is shown as written.
 */
public class Localizer {

    public static String translate(String text) {
        return text;
    }
}
