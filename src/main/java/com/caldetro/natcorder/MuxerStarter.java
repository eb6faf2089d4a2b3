/*
 * Drains the video encoder, and the audio encoder when one exists, into a shared MediaMuxer on
 * separate threads, then finalizes the file and reports its path. run first blocks on each encoder
 * until it has an output format, adds one track per encoder and starts the muxer, since tracks can
 * only be added before start. Each drain thread loops until the end-of-stream flag, writing
 * non-empty buffers to its own track. A semaphore makes the video thread wait for audio end of
 * stream before stopping the muxer.
 */
package com.caldetro.natcorder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.concurrent.Semaphore;

class MuxerStarter implements Runnable {
    final HEVCRecorder recorder;
    final MediaMuxer muxer;
    final MediaRecorder.Callback delegate;
    final String recordingPath;

    MuxerStarter (
            HEVCRecorder recorder,
            MediaMuxer muxer,
            MediaRecorder.Callback delegate,
            String recordingPath
        ) {
        this.recorder = recorder;
        this.muxer = muxer;
        this.delegate = delegate;
        this.recordingPath = recordingPath;
    }

    public void run () {
        // Add tracks
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        // A timeout of -1 blocks until the encoder reports output; only then does getOutputFormat
        // return the format addTrack needs.
        recorder.videoCodec.dequeueOutputBuffer(bufferInfo, -1);
        final MediaFormat videoFormat = recorder.videoCodec.getOutputFormat();
        final int videoTrackIndex = muxer.addTrack(videoFormat);

        int audioTrackIndex = -1;
        if (recorder.audioCodec != null) {
            recorder.audioCodec.dequeueOutputBuffer(bufferInfo, -1);
            MediaFormat audioFormat = recorder.audioCodec.getOutputFormat();
            audioTrackIndex = muxer.addTrack(audioFormat);
        }

        // Zero permits when audio exists, so the video thread's acquire waits for the audio
        // thread's release after its end of stream; one permit without audio, so acquire returns
        // at once.
        final Semaphore muxerStopToken = new Semaphore(recorder.audioCodec == null ? 1 : 0);
        final int finalAudioTrackIndex = audioTrackIndex;

        // Muxer should start now
        muxer.start();

        // Start encoding video
        new Thread(new Runnable() {
            public void run () {
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                boolean eosReceived = false;

                // The loop ends only on a buffer flagged end of stream, so the encoder must be
                // signalled end of input for this thread to finish.
                while (!eosReceived){
                    try {
                        Thread.sleep(2);
                    }
                    catch (InterruptedException ex) {
                    }

                    int encoderStatus = recorder.videoCodec.dequeueOutputBuffer(bufferInfo, -1);
                    // A negative status is an info code such as a format change, not a buffer.
                    if (encoderStatus < 0) continue;
                    ByteBuffer outbuf = recorder.videoCodec.getOutputBuffer(encoderStatus);

                    // Empty buffers are not written but are still released below so the codec can
                    // reuse them.
                    if (bufferInfo.size > 0)
                        muxer.writeSampleData(videoTrackIndex, outbuf, bufferInfo);

                    recorder.videoCodec.releaseOutputBuffer(encoderStatus, false);
                    eosReceived = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }

                Log.v("Unity", "NatCorder: MP4 video encoder encountered EOS");
                recorder.videoCodec.stop();
                recorder.videoCodec.release();
                // If muxer.stop throws IllegalStateException, release still runs in the finally
                // block, the error is logged and the callback is not posted.
                try {
                    try {
                        muxerStopToken.acquire();
                    } catch (InterruptedException ex) { }
                    try {
                        muxer.stop();
                    } finally {
                        muxer.release();
                    }
                    // Posted to the recorder's handler so the callback runs on that handler's
                    // thread, and only after the muxer is released.
                    recorder.delegateHandler.post(new Runnable() {
                       public void run () {
                           delegate.onRecording(recordingPath);
                       }
                    });
                }
                catch (IllegalStateException ex) {
                    Log.e("Unity", "NatCorder Error: Failed to stop MP4Recorder", ex);
                }
            }
        }, "MP4Recorder Video Encoding Thread").start();

        // Encode audio if present
        if (recorder.audioCodec != null)
            new Thread(new Runnable() {
                public void run () {
                    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                    boolean eosReceived = false;
                    long prevPTS = 0;
                    // Step added to a timestamp that falls below the previous one; for example
                    // prevPTS 100000 and an incoming 60000 become 83219, then 106438, the first
                    // value not below 100000.
                    long fudge = 23219;
                    while (!eosReceived) {
                        try {
                            Thread.sleep(2);
                        }
                        catch (InterruptedException ex) {
                        }

                        int encoderStatus = recorder.audioCodec.dequeueOutputBuffer(bufferInfo, -1);
                        if (encoderStatus < 0) continue;

                        // Keep audio timestamps monotonic by pushing earlier ones forward
                        while (bufferInfo.presentationTimeUs < prevPTS)
                            bufferInfo.presentationTimeUs += fudge;
                        prevPTS = bufferInfo.presentationTimeUs;

                        ByteBuffer outbuf = recorder.audioCodec.getOutputBuffer(encoderStatus);
                        if (bufferInfo.size > 0)
                            muxer.writeSampleData(finalAudioTrackIndex, outbuf, bufferInfo);

                        recorder.audioCodec.releaseOutputBuffer(encoderStatus, false);
                        eosReceived = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                    }

                    Log.v("Unity", "NatCorder: MP4 audio encoder encountered EOS");
                    recorder.audioCodec.stop();
                    recorder.audioCodec.release();
                    // When audio is present this is the only release of the semaphore, and it lets
                    // the video thread stop the muxer.
                    muxerStopToken.release();
                }
            }, "MP4Recorder Audio Encoding Thread").start();
    }
}
