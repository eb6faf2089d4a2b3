// Stand-in for Play services' Tasks (a device service that can't be had here).
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public final class Tasks {
    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception e) {
        return new Task<>(null, e);
    }

    public static <T> T await(Task<T> task, long timeout, TimeUnit unit) throws ExecutionException {
        if (task.exception != null) throw new ExecutionException(task.exception);
        return task.result;
    }
}
