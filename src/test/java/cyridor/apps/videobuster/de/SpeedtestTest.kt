/*
 * Runs the speed test screen with and without an account. With one, a tap measures the hosts the
 * server gives for the stream, shows two rows, keeps the results in the speedtestResult
 * preferences and posts them to the log API with the stream's token. Without one, no stream
 * request is made and the screen offers login.
 */
package cyridor.apps.videobuster.de

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account.sync.AppContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpeedtestTest : AppTest() {
    /**
     * Navigates to the speed test and returns the fragment shown in the navigation host.
     */
    private fun speedtest(activity: MainActivityKT): FragmentSpeedtest {
        activity.navController.navigate(R.id.fragment_speedtest)
        idle()
        return activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first() as FragmentSpeedtest
    }

    @Test
    fun theTestShowsOneRowPerHostOfTheActiveAccountsStreamKeepsThemAndUploadsThem() {
        val activity = annasGrid()
        val fragment = speedtest(activity)
        fragment.binding.speedtestButton.performClick()
        val results = fragment.binding.resultRecycler
        waitFor { results.adapter?.itemCount == 2 && results.childCount > 0 }
        // Eight requests for the ping and 512 kb files in all, across both hosts.
        assertEquals(8, server.received.count { it.path() == "/ping.bin" || it.path() == "/512kb.bin" })
        // A row's texts are the direct TextView children of the first child of the first result
        // item.
        val row = ((results.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup)
        val texts = (0 until row.childCount).mapNotNull { (row.getChildAt(it) as? TextView)?.text?.toString() }
        assert(texts.any { it.startsWith("Server ") } && texts.any { it.endsWith(" MBit/s") }) { texts }
        assertEquals(View.VISIBLE, fragment.binding.speedtestButton.visibility)
        assert("Server 1" in AppContext.getApplication().getSharedPreferences("speedtestResult", 0).getString("results", "")!!)
        waitFor { server.received.any { it.path() == "/api/v1/log" } }
        val log = server.received.single { it.path() == "/api/v1/log" }
        assert(log.params()["message"]!!.startsWith("Android Speedtest manuell: [") && "Server 2" in log.params()["message"]!!) { log }
        val stream = server.received.first { it.path() == "/api/v1/stream" }
        // The log must carry the same token as the stream request and stream id 501.
        assertEquals(stream.token() to "501", log.token() to log.params()["stream_idnr"])
    }

    @Test
    fun withoutAnAccountTheTestDoesNotStartAndTheScreenOffersLogin() {
        val activity = start()
        val fragment = speedtest(activity)
        fragment.binding.speedtestButton.performClick()
        idle()
        // The button stays visible, no stream request is sent and the snackbar reports the empty
        // list.
        assertEquals(View.VISIBLE, fragment.binding.speedtestButton.visibility)
        assert(server.received.none { it.path() == "/api/v1/stream" })
        assertEquals(context.getString(R.string.speedtest_empty_list), snackbarText())
        fragment.binding.loginButton.performClick()
        idle()
        assertEquals(R.id.fragment_login, activity.navController.currentDestination?.id)
    }
}
