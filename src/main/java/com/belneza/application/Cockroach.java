package com.belneza.application;

import android.os.Looper;

/**
 * Takes the uncaught exceptions of every thread and hands them to one handler, so that a failing
 * background task does not end the app.
 */
public final class Cockroach {

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    private static boolean installed = false;

    private Cockroach() {
    }

    public static synchronized void install(final ExceptionHandler exceptionHandler) {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // A failure on the main thread cannot be survived here: the platform's handler
                // ends the app as before.
                if (t == Looper.getMainLooper().getThread() && previous != null) {
                    previous.uncaughtException(t, e);
                } else if (exceptionHandler != null) {
                    exceptionHandler.handlerException(t, e);
                }
            }
        });
    }
}
