/*
 * Tests the configuration dialogs, activities that MainActivity starts for result. MainActivity
 * forwards each dialog's result to the native activityResultCallback under request code 62388. The
 * first test follows a request from showInitialDialog through the dialog's confirm button and
 * back. The others build each dialog straight from its intent extras and check its texts and the
 * result it sets.
 */
package com.sytenia.background.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.synotra.xenon.mainactivity.MainActivity;
import com.sytenia.background.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import testsupport.Printed;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationDialogsTest {
    @Rule
    public Printed printed = new Printed();

    /**
     * The id must name a TextView in the activity's current layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aDialogsAnswerReachesTheNativeCallbackThroughMainActivity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConfigurationUIFactory.showInitialDialog(main, "Stay active", "Count your steps.");
        // showInitialDialog starts the dialog for result. The recorded intent is then used to
        // build the dialog activity, as Android would.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        InitialDialog dialog = Robolectric.buildActivity(InitialDialog.class, started.intent).setup().get();
        assertEquals("Stay active", text(dialog, R.id.initialHeader));
        // The message begins with the text passed in, followed by a blank line and the instruction
        // the dialog appends.
        assertTrue(text(dialog, R.id.initialMessage).startsWith("Count your steps.\n\nPlease press \"Turn it on\""));

        // While one dialog is open, another request is canceled at once, not by the user.
        ConfigurationUIFactory.showFinalDialog(main, true);
        assertTrue(printed.text().contains("native activityResultCallback(62388, 0, false)"));

        dialog.findViewById(R.id.initialConfirm).performClick();
        assertTrue(dialog.isFinishing());
        // Robolectric does not deliver activity results on its own, so the dialog's result code
        // and intent are handed to MainActivity by hand.
        shadowOf(main).receiveResult(started.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        // -1 is Activity.RESULT_OK, and true is the user's confirmation.
        assertTrue(printed.text().contains("native activityResultCallback(62388, -1, true)"));
        // A result for another request code is not the dialog's.
        main.onActivityResult(62388, Activity.RESULT_OK, new Intent().putExtra(Constants.DIALOG_RESULT_EXTRA, 5));
        // No callback carrying the extra value 5 appears in the printed text.
        assertTrue(!printed.text().contains("62388, 5"));
    }

    @Test
    public void theManualPermissionDialogListsTheStepsAndBackCancels() {
        // Permission extra 4 gives the physical activity dialog, as the header and the third
        // instruction step show.
        Intent intent = new Intent().putExtra(Constants.PERMISSION_EXTRA, 4);
        ManualPermissionDialog dialog = Robolectric.buildActivity(ManualPermissionDialog.class, intent).setup().get();
        assertEquals("Physical activity", text(dialog, R.id.permissionHeader));
        assertEquals("Open Settings", text(dialog, R.id.permissionConfirm));
        ListView steps = dialog.findViewById(R.id.instructionListView);
        assertEquals(4, steps.getAdapter().getCount());
        // Index 2 is the third of the four steps.
        assertEquals("Tap \"Physical activity\"", ((InstructionEntry) steps.getAdapter().getItem(2)).getInstructionText());

        dialog.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        // Back sets RESULT_CANCELED and puts 0 in the result extra; -9 is only the default that
        // would show the extra was absent.
        assertEquals(0, shadowOf(dialog).getResultIntent().getIntExtra(Constants.DIALOG_RESULT_EXTRA, -9));
    }

    @Test
    public void theFinalDialogTellsFailureAndSuccessApart() {
        Intent failed = new Intent().putExtra(Constants.SUCCESS_EXTRA, false);
        // The header text depends on SUCCESS_EXTRA alone.
        FinalDialog dialog = Robolectric.buildActivity(FinalDialog.class, failed).setup().get();
        assertEquals("Background activity is off", text(dialog, R.id.finalHeader));
        Intent succeeded = new Intent().putExtra(Constants.SUCCESS_EXTRA, true);
        dialog = Robolectric.buildActivity(FinalDialog.class, succeeded).setup().get();
        assertEquals("Background activity is on", text(dialog, R.id.finalHeader));
        dialog.onBackPressed();
        // Back on the final dialog answers RESULT_OK, unlike the permission dialog.
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    }
}
