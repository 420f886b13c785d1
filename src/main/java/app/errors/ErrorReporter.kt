package app.errors

import app.core.CrashReport

/**
 * The app's error reporter: a caught error is sent as a silent crash report.
 */
object ErrorReporter {
    @JvmStatic
    fun report(throwable: Throwable): CrashReport = CrashReport(throwable, true, false)
}

/**
 * Extension form: error.report() returns the same CrashReport as ErrorReporter.report(error).
 */
fun Throwable.report() = ErrorReporter.report(this)
