package com.sytenia.nia.contextservice;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Base of the services that the native library creates with its context pointer. All services
 * share one service thread, on which their platform callbacks run.
 */
public class ContextService {
  /**
   * Started once when the class loads and never quit. Every service posts to this one thread.
   */
  private static final HandlerThread serviceThread = new HandlerThread("NianticContextService");
  private static final Handler serviceHandler;

  static {
    serviceThread.start();
    serviceHandler = new Handler(serviceThread.getLooper());
  }

  protected final Context context;
  /** Held while calling into the native side, so callbacks reach it one at a time. */
  protected final Object callbackLock = new Object();

  public ContextService(final Context context, final long contextPtr) {
    this.context = context;
  }

  public void onStart() {}

  public void onStop() {}

  public void onPause() {}

  public void onResume() {}

  public static void assertOnServiceThread() {
    // Comparing loopers tells whether the caller is on the service thread.
    if (Looper.myLooper() != serviceThread.getLooper()) {
      throw new IllegalStateException("Expected to run on the context service thread");
    }
  }

  public static Looper getServiceLooper() {
    return serviceThread.getLooper();
  }

  public static void runOnServiceHandler(final Runnable runnable) {
    // Always runs later, in posting order, even when called from the service thread itself.
    serviceHandler.post(runnable);
  }
}
