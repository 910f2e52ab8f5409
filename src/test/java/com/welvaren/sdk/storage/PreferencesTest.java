/*
 * Checks, under Robolectric, that strings and booleans saved by PreferenceWriter come back from
 * PreferenceReader separately for each file name and key, and that absent keys or dropped writes
 * give the caller's default instead of throwing.
 */
package com.welvaren.sdk.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    Application ctx = RuntimeEnvironment.getApplication();

    @Test
    public void valuesRoundTripPerFileAndKey() {
        PreferenceWriter.saveString(ctx, "a", "k", "v1");
        // The same key under file b; the asserts below show that the two files keep it apart.
        PreferenceWriter.saveString(ctx, "b", "k", "v2");
        PreferenceWriter.saveBoolean(ctx, "a", "flag", true);
        assertEquals("v1", PreferenceReader.readString(ctx, "a", "k", null));
        assertEquals("v2", PreferenceReader.readString(ctx, "b", "k", null));
        assertTrue(PreferenceReader.readBoolean(ctx, "a", "flag", false));
        PreferenceWriter.saveBoolean(ctx, "a", "flag", false);
        assertFalse(PreferenceReader.readBoolean(ctx, "a", "flag", true));
        // A stored string "1" is expected to read back as true through readBoolean.
        PreferenceWriter.saveString(ctx, "a", "one", "1");
        assertTrue(PreferenceReader.readBoolean(ctx, "a", "one", false));
    }

    @Test
    public void missingKeysGiveTheDefaultAndBadArgumentsAreDropped() {
        assertEquals("d", PreferenceReader.readString(ctx, "a", "none", "d"));
        assertTrue(PreferenceReader.readBoolean(ctx, "a", "none", true));
        // A null value, an empty file name, an empty key and a null context must each be ignored
        // without throwing.
        PreferenceWriter.saveString(ctx, "a", "k", null);
        PreferenceWriter.saveString(ctx, "", "k", "v");
        PreferenceWriter.saveString(ctx, "a", "", "v");
        PreferenceWriter.saveString(null, "a", "k", "v");
        // Expects the default, which also relies on each test getting fresh storage, since the
        // first test saved v1 under this file and key.
        assertEquals("d", PreferenceReader.readString(ctx, "a", "k", "d"));
        assertEquals("d", PreferenceReader.readString(ctx, "", "k", "d"));
        assertEquals("d", PreferenceReader.readString(null, "a", "k", "d"));
    }
}
