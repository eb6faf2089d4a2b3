package com.synotra.core.hapticslibrary;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;

public class HapticsPlugin
{
    private static final String TAG = "HapticsPlugin";

    private boolean mloggingEnabled = false;
    private Activity mActivity = null;

    /**
     * A null activity is tolerated only by performHapticFeedback; cancelVibrator and vibrate call
     * into it without a check.
     */
    public HapticsPlugin(Activity activity)
    {
        mActivity = activity;
    }

    /**
     * Enables debug logs
     *
     * @param enabled - Are logs enabled
     */
    public void enableLogging(boolean enabled)
    {
        mloggingEnabled = enabled;
    }

    /**
     * Cancels the vibrations
     */
    public void cancelVibrator()
    {
        Vibrator vibrator = (Vibrator)mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        if(vibrator != null)
        {
            vibrator.cancel();
        }
    }

    /**
     * Plays haptic feedback
     * @param feedbackConstant - identifier of the haptic feedback (check Android API)
     */
    public void performHapticFeedback(int feedbackConstant)
    {
        if(mActivity == null)
        {
            print("Can't perform haptic feedbacks from a null activity");
            return;
        }

        View view = mActivity.getWindow().getDecorView();

        if(view == null)
        {
            print("Can't perform haptic feedbacks on a null view");
            return;
        }

        // FLAG_IGNORE_VIEW_SETTING plays the feedback even when the view has haptics turned off;
        // the result is only logged, never returned.
        boolean success = view.performHapticFeedback(feedbackConstant, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);

        if(!success)
        {
            print("Failed to perform the Haptic feedback");
        }
    }

    /**
     * Generates vibrations or vibration waveforms depending on the Android version
     * @param timings amount of vibrations or timeframes
     * @param amplitudes amplitudes of the vibrations
     * @param repeat position for repeating the waveform, -1 to play once
     */
    public void vibrate(long[]timings, int[] amplitudes, int repeat)
    {
        Vibrator vibrator = (Vibrator)mActivity.getSystemService(Context.VIBRATOR_SERVICE);

        if (vibrator == null)
        {
            print("Could not get the vibrator from the current activity");
            return;
        }

        if(vibrator.hasVibrator() == false)
        {
            print("The device has no vibrator");
            return;
        }

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            performVibrations(vibrator, timings, repeat);
        }
        else
        {
            performVibrationEffects(vibrator, timings, amplitudes, repeat);
        }
    }

    /**
     * Performs single shot or waveform vibrations
     * @param vibrator - vibrator wrapper from Android API
     * @param timings - duration of generated vibrations
     * @param amplitudes - strength of generated vibrations, 0-255, where 255 is the strongest
     * @param repeat repeating of the vibration, -1 for single shot only
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void performVibrationEffects(Vibrator vibrator, long[]timings, int[] amplitudes, int repeat)
    {
        // Only logged; the effect is still built and played, and the device then ignores the
        // amplitude values.
        if(vibrator.hasAmplitudeControl() == false)
        {
            print("The vibrator of the device has no amplitude control");
        }

        VibrationEffect effect = null;

        // A one-element pair becomes a one-shot, for example 200 ms at amplitude 128. Arrays of
        // mismatched kind, one single and one multiple, or empty ones, play nothing.
        if(timings.length == 1 && amplitudes.length == 1)
        {
            effect = VibrationEffect.createOneShot(timings[0], amplitudes[0]);
        }
        else if(timings.length > 1 && amplitudes.length > 1)
        {
            // Here timings and amplitudes must be the same length, or the platform rejects the
            // waveform.
            effect = VibrationEffect.createWaveform(timings, amplitudes, repeat);
        }
        else
        {
            return;
        }

        vibrator.vibrate(effect);
    }

    /**
     * Performs vibrations by calling Android's older API
     * @param vibrator - wrapper of the vibration from Android API
     * @param timings - duration of the generated vibrations
     * @param repeat - repeating of the vibration, -1 to to play only once
     */

    private void performVibrations(Vibrator vibrator, long[]timings, int repeat)
    {
        // An empty timings array falls through to the waveform call; a single entry is a plain
        // duration in milliseconds.
        if(timings.length == 1)
        {
            vibrator.vibrate(timings[0]);
        }
        else
        {
            vibrator.vibrate(timings, repeat);
        }
    }


    /**
     * Messages go to logcat only after enableLogging(true).
     */
    private void print(String message)
    {
        if(mloggingEnabled)
        {
            Log.d(TAG, message);
        }
    }
}
