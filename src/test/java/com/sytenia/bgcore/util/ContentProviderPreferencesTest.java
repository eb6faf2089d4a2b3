/*
 * Checks that GameData values persist through ContentProviderPreferences. A second GameData on the
 * same application reads what the first wrote, and reset on either one clears the shared values
 * back to the defaults false and "". The second test shows that putValue throws
 * IllegalArgumentException for a Double but accepts a Float, returning the preferences so a read
 * can be chained.
 */
package com.sytenia.bgcore.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sytenia.background.GameData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentProviderPreferencesTest {
    @Test
    public void valuesGoThroughTheKeyValueProviderAndResetClearsThem() {
        GameData gameData = new GameData(RuntimeEnvironment.getApplication());
        // Before any write the defaults are false and 0.
        assertFalse(gameData.getAwarenessServiceInitialized());
        assertEquals(0L, gameData.getGeofenceUpdateTimestampMs());

        gameData.setAwarenessServiceInitialized(true);
        gameData.setGeofenceUpdateTimestampMs(1_700_000_000_000L);
        gameData.setSendingFitnessUpdate("steps");
        GameData again = new GameData(RuntimeEnvironment.getApplication());
        assertTrue(again.getAwarenessServiceInitialized());
        assertEquals(1_700_000_000_000L, again.getGeofenceUpdateTimestampMs());
        assertEquals("steps", again.getSendingFitnessUpdate());

        again.reset();
        // The reset made through again is seen through gameData, so both read one store.
        assertFalse(gameData.getAwarenessServiceInitialized());
        assertEquals("", gameData.getSendingFitnessUpdate());
    }

    @Test
    public void unsupportedTypesAreRefused() {
        ContentProviderPreferences prefs = new ContentProviderPreferences(RuntimeEnvironment.getApplication(), "test");
        try {
            prefs.putValue("ratio", 0.5);
            // This line is reached only if putValue accepted the Double; the catch absorbs the
            // expected exception.
            throw new AssertionError("a Double was stored");
        } catch (IllegalArgumentException expected) {
        }
        // A delta of 0 requires exactly 2.5f back.
        assertEquals(2.5f, prefs.putValue("ratio", 2.5f).getValue("ratio", 0f), 0f);
    }
}
