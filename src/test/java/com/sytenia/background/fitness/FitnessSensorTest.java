/*
 * Tests the fitness and sensor background jobs. Before each test the app gets activity recognition
 * and location permissions and a signed-in account, and runWork advances the Robolectric clock and
 * drains the main looper so that due jobs run. The fitness job sends stored history points newer
 * than its last query to native; otherwise it records a reason event and stops. The step counter
 * service turns counter readings into differences queued in SensorPreferences, which the sensor
 * job sends and then empties. A boot broadcast schedules the sensor job only when its service flag
 * is configured.
 */
package com.sytenia.background.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.SystemClock;
import com.google.android.gms.auth.api.signin.SignIn;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.sytenia.background.Defaults;
import com.sytenia.background.sensor.SensorJobDispatcher;
import com.sytenia.background.sensor.SensorListenerService;
import com.sytenia.background.sensor.SensorPreferences;
import com.sytenia.bgcore.util.LongFlags;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import testsupport.Printed;

@RunWith(RobolectricTestRunner.class)
public class FitnessSensorTest {
    @Rule
    public Printed printed = new Printed();

    private Application app;

    @Before
    public void permitted() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        SignIn.as("walker@example.com");
    }

    private void runWork(long millis) {
        // Under Robolectric, SystemClock.sleep advances the virtual clock instead of blocking.
        // Idling the looper then runs the delayed work that has come due.
        SystemClock.sleep(millis);
        shadowOf(app.getMainLooper()).idle();
    }

    /**
     * Each point spans one minute from start and comes from a raw source with the given stream
     * name.
     */
    private static DataPoint point(DataType type, Field field, double value, long start, String stream) {
        return new DataPoint(new DataSource.Builder().setDataType(type).setType(DataSource.TYPE_RAW).setStreamName(stream).build(),
                field, value, start, start + 60_000);
    }

    @Test
    public void aFitnessRunSendsTheSamplesToNativeAndThenWakesAwareness() {
        new Defaults(app).setConfiguredServiceFlags(new LongFlags<>(3L));
        long now = System.currentTimeMillis();
        // The last query was 30 minutes ago, so the points at 20 and 10 minutes fall after it and
        // the 90-minute point before it.
        new FitnessPreferences(app).setLastQuery(now - 30 * 60_000);
        HistoryClient.store(point(DataType.TYPE_STEP_COUNT_DELTA, Field.FIELD_STEPS, 1200, now - 20 * 60_000, "estimated_steps"));
        HistoryClient.store(point(DataType.TYPE_DISTANCE_DELTA, Field.FIELD_DISTANCE, 850.5, now - 20 * 60_000, "derived"));
        HistoryClient.store(point(DataType.TYPE_STEP_COUNT_DELTA, Field.FIELD_STEPS, 500, now - 10 * 60_000, "user_input"));
        // The expected native line is "1:1200.0 2:850.5": the user_input step point (500) and the
        // 90-minute point (70) are not sent. In that line, 1 prefixes the step value and 2 the
        // distance value.
        HistoryClient.store(point(DataType.TYPE_STEP_COUNT_DELTA, Field.FIELD_STEPS, 70, now - 90 * 60_000, "estimated_steps"));

        new FitnessJobDispatcher(app).triggerFitnessJob();
        runWork(0);
        printed.await("native BGProcessFitnessSamples(1:1200.0 2:850.5)");
        printed.await("native FitnessUpdateReceived()");
        assertTrue(printed.text().contains("native BGStopServiceController()"));
        // The stored total is 1200, the only step sample that was sent.
        assertEquals(1200, new FitnessPreferences(app).getTotalSteps());
    }

    @Test
    public void aFitnessRunEndsEarlyWithoutAnAccountPermissionOrWhenTooSoon() {
        // Each early exit records a BGRecordEvent naming its reason. The cases run in order: no
        // account, then a denied permission, then a last query equal to now.
        SignIn.as(null);
        new FitnessJobDispatcher(app).triggerFitnessJob();
        runWork(0);
        printed.await("native BGRecordEvent(FitnessService, UserNotSignedIn, 1)");

        SignIn.as("walker@example.com");
        shadowOf(app).denyPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        new FitnessJobDispatcher(app).triggerFitnessJob();
        runWork(0);
        printed.await("native BGRecordEvent(FitnessService, PermissionsMissing, 1)");

        // Activity recognition is still denied here, yet the run reports TooSoonToRetry.
        new FitnessPreferences(app).setLastQuery(System.currentTimeMillis());
        new FitnessJobDispatcher(app).triggerFitnessJob();
        runWork(0);
        printed.await("native BGRecordEvent(FitnessService, TooSoonToRetry, 1)");
        // None of the three runs sent samples.
        assertFalse(printed.text().contains("BGProcessFitnessSamples"));
    }

    @Test
    public void stepCounterEventsAreQueuedAndTheSensorWorkerSendsThem() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(stepCounter);
        ServiceController<SensorListenerService> service = Robolectric.buildService(SensorListenerService.class).create();
        SensorPreferences prefs = new SensorPreferences(app);
        // Readings 100, 160 and 400 are queued as differences 60 and 240; the first reading adds
        // no sample of its own.
        for (int steps : new int[] {100, 160, 400}) {
            SensorEvent event = SensorEventBuilder.newBuilder(stepCounter, new float[] {steps}).build();
            shadowOf(sensors).sendSensorEventToListeners(event);
            // The service reads the wall clock: the next event comes ten minutes after this one.
            prefs.setLastQuery(prefs.getLastQuery() - 10 * 60_000);
        }
        assertTrue(prefs.getSensorSamples().contains("\"value\":60.0"));
        assertTrue(prefs.getSensorSamples().contains("\"value\":240.0"));

        // A last query of 0 lies far in the past when the job is triggered.
        prefs.setLastQuery(0);
        new SensorJobDispatcher(app).triggerSensorJob();
        runWork(0);
        // Both queued differences go out with prefix 1, the step prefix seen in the fitness test.
        printed.await("native BGProcessFitnessSamples(1:60.0 1:240.0)");
        long end = System.currentTimeMillis() + 5000;
        while (!prefs.getSensorSamples().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10);
        assertEquals("", prefs.getSensorSamples());

        service.destroy();
        // Destroying the service unregisters its sensor listener.
        assertFalse(shadowOf(sensors).hasListener(service.get()));
    }

    @Test
    public void afterABootTheSensorJobIsScheduledAgainWhenTheServiceIsOn() {
        SensorPreferences prefs = new SensorPreferences(app);
        // With no configured service flags, a boot broadcast leaves the job unscheduled.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        runWork(0);
        assertFalse(prefs.isScheduled());

        // With flags 8 the next boot schedules the job.
        new Defaults(app).setConfiguredServiceFlags(new LongFlags<>(8L));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        runWork(0);
        assertTrue(prefs.isScheduled());
        // Advancing an hour lets the scheduled job come due and start the native service bridge.
        runWork(60 * 60_000);
        printed.await("native BGInitServiceBridge(");
    }
}
