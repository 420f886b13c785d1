package cyridor.apps.videobuster.de

import androidx.preference.SwitchPreferenceCompat
import app.errors.ErrorReporter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.HostJobs
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Runs in a sandbox of its own (an extra, empty instrumented package sets it apart), so that the
 * app's statics start as in a fresh process: CrashReporter takes ACRA's reporter at its first use,
 * and ACRA starts anew with each test's application. Its cases are one test for that reason.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["cyridor.apps.videobuster.de.crashreports"])
class CrashReportTest : AppTest() {
    /** Crash reports go to the address in the app's settings. */
    override val port = 8090

    /** The reports that reach the server while [errors] are reported, the start's own sent first. */
    private fun reportsOf(errors: () -> Unit): List<Map<String, String>> {
        // Sends what the start queued first, so that clearing afterwards leaves only the reports
        // of the given errors.
        HostJobs.run(context)
        server.received.clear()
        errors()
        // The reports leave through the host jobs; without this run none would reach the server.
        HostJobs.run(context)
        return server.received.filter { it.path() == "/crash-reports" }.map { it.params() }
    }

    @Test
    fun reportedErrorsReachTheServerWithTheAppsDataUnlessDroppedOrTurnedOff() {
        val activity = start()
        val report = reportsOf { ErrorReporter.report(IllegalStateException("stand-in failure")) }.single()
        assertEquals(".H.I.G.H." to "true", report["CUSTOM_DATA.Prio"] to report["CUSTOM_DATA.RuntimeException"])
        // No account is logged in, and a reported error does not count as uncaught.
        assertEquals("0" to "false", report["CUSTOM_DATA.Accounts"] to report["CUSTOM_DATA.UncaughtException"])
        assert(report["STACK_TRACE"]!!.startsWith("java.lang.IllegalStateException: stand-in failure\n")) { report }

        val checked = reportsOf {
            ErrorReporter.report(SocketTimeoutException("read"))
            ErrorReporter.report(IOException("disk full"))
        }
        // Two errors give a single report, of low priority; the other error is not sent.
        assertEquals(listOf("low"), checked.map { it["CUSTOM_DATA.Prio"] })

        activity.navController.navigate(R.id.fragment_settings)
        idle()
        // The settings page keeps its preferences in a child fragment of a child fragment of the
        // navigation host.
        val sub = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()
            .childFragmentManager.findFragmentById(R.id.settings_sub_fragment) as FragmentSettingsSub
        val off = reportsOf {
            // The switch is turned off before the error, so the error's report must not arrive and
            // the list is empty.
            sub.findPreference<SwitchPreferenceCompat>("settingsRuntimeCrash")!!.performClick()
            ErrorReporter.report(IllegalStateException("not to be sent"))
        }
        assertEquals(emptyList<Map<String, String>>(), off)
    }
}
