package com.sytenia.platform.nativeutil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Printed;
import testsupport.PrintingReceiver;

@RunWith(RobolectricTestRunner.class)
public class LogBridgeTest {
    @Rule
    public Printed printed = new Printed();

    @Test
    public void levelsSetByTheEngineFilterWhatReachesIt() {
        NiaLogManagedApi api = new NiaLogManagedApi();
        api.start(new PrintingReceiver());

        api.setDefaultMaxLogLevel("INFO");
        assertTrue(printed.text().contains("engine log [] INFO: Changed default max log level from 'OFF' to 'INFO'"));
        api.setDefaultMaxLogLevel("LOUD");
        api.setChannelMaxLogLevel("IAP", "ERROR");
        api.setChannelMaxLogLevel("Web", "WARNING");
        api.setChannelMaxLogLevel("Web", "VERBOSE");
        assertTrue(printed.text().contains("engine log [Web] INFO: Changed max log level from 'WARNING' to 'VERBOSE' for channel 'Web'"));

        NiaLog.INSTANCE.errorToChannel("IAP", () -> "store down");
        NiaLog.INSTANCE.infoToChannel("IAP", () -> "store up");
        NiaLog.INSTANCE.verboseToChannel("Web", () -> "details");
        NiaLog.INSTANCE.w("slow");
        String text = printed.text();
        assertTrue(text.contains("engine log [IAP] ERROR: store down"));
        assertTrue(text.contains("engine log [] WARNING: slow"));
        assertFalse(text.contains("store up"));
        // Verbose and trace lines need the debug flags, which the release build has off.
        assertFalse(text.contains("details"));
        assertFalse(text.contains("LOUD"));

        assertThrows(IllegalStateException.class, () -> NiaLog.INSTANCE.setChannelMaxLogLevel("", NiaLogLevel.INFO));
    }
}
