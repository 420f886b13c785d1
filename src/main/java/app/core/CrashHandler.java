/*
 * Hands each uncaught thread exception to a new non-silent, uncaught CrashReport.
 */
package app.core;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        new CrashReport(throwable, false, true);
    }
}
