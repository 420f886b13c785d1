package cyridor.apps.videobuster.de

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import app.account.sync.AppContext
import app.network.FuelState
import app.storage.DebugUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.ApiServer
import java.net.URL
import java.nio.file.Path
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var server: ApiServer
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = ApiServer.start(0, Path.of("stubs/data.json"))
        FuelState.apiUrl = "http://127.0.0.1:${server.port()}/"
        context.getSharedPreferences("userAcceptedSettings", Context.MODE_PRIVATE).edit().putBoolean("userAcceptedSettings", true).commit()
    }

    @After
    fun stopServer() {
        started.forEach { it.pause().stop().destroy() }
        server.stop()
        FuelState.apiUrl = null
    }

    private val started = mutableListOf<ActivityController<MainActivityKT>>()

    private fun start(intent: Intent? = null) =
        (if (intent == null) Robolectric.buildActivity(MainActivityKT::class.java) else Robolectric.buildActivity(MainActivityKT::class.java, intent))
            .setup().also { started += it }.get().also { idle() }

    /** Runs the main looper, frames included. */
    private fun idle() = ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)

    /** Runs the main looper until the condition holds, while the requests run on their threads. */
    private fun waitFor(condition: () -> Boolean) {
        repeat(400) {
            idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met; requests: " + server.received.map { it.path() })
    }

    /** The text of the snackbar on screen. */
    private fun snackbarText() = AppContext.statusReceiver?.view
        ?.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun login(activity: MainActivityKT, mail: String, password: String) {
        activity.findViewById<EditText>(R.id.login_mail_field)!!.setText(mail)
        activity.findViewById<EditText>(R.id.login_pass_field)!!.setText(password)
        activity.findViewById<TextView>(R.id.login_signin_button)!!.performClick()
    }

    @Test
    fun signInStoresAllAccountsOpensThePlaylistAndShowsTheAccountInTheHeader() {
        val activity = start()
        activity.findViewById<TextView>(R.id.main_login_button)!!.performClick()
        idle()
        assertEquals(R.id.fragment_login, activity.navController.currentDestination?.id)
        login(activity, "ben@example.org", "secret-ben")
        waitFor { activity.navController.currentDestination?.id == R.id.fragment_playlist_grid }
        assertEquals(listOf(201, 202), DebugUtils.getAccountStore(context).list.map { it.idnr }.sorted())
        activity.drawerLayout.openDrawer(GravityCompat.START, false)
        waitFor { activity.bindingNavHeader.thirdText.text == "Ben Keller" }
        assertTrue(server.received.any { it.path() == "/api/v1/playlist" && it.token().isNotEmpty() })
    }

    @Test
    fun wrongPasswordShortMailAndUnknownUserStayOnTheLoginScreen() {
        val activity = start()
        activity.findViewById<TextView>(R.id.main_login_button)!!.performClick()
        idle()
        login(activity, "a@b.c", "x")
        idle()
        assertTrue(server.received.isEmpty())
        login(activity, "anna@example.org", "wrong")
        waitFor { server.received.any { it.path() == "/api/v1/login" } }
        login(activity, "nobody@example.org", "x")
        waitFor { server.received.count { it.path() == "/api/v1/login/check" } == 2 }
        repeat(5) { idle(); Thread.sleep(20) }
        assertEquals(R.id.fragment_login, activity.navController.currentDestination?.id)
        assertEquals(context.getString(R.string.account_login_error), snackbarText())
        assertTrue(DebugUtils.getAccountStore(context).list.isEmpty())
    }

    @Test
    fun loginLinkLogsInAndAnUnknownKeyIsRejected() {
        start(Intent(context, MainActivityKT::class.java).putExtra("token", "nope"))
        waitFor { snackbarText() == context.getString(R.string.login_token_invalid) }
        start(Intent(context, MainActivityKT::class.java).putExtra("token", "key-anna"))
        waitFor { DebugUtils.getActiveAccount(context).idnr == 101 }
        assertEquals(listOf(101), DebugUtils.getAccountStore(context).list.map { it.idnr })
    }

    @Test
    fun websiteLinkLogsInWithTheTokenItCarries() {
        val link = URL("http://127.0.0.1:${server.port()}/website-link?username=anna@example.org").readText()
        start(Intent(context, MainActivityKT::class.java).putExtra("config", link))
        waitFor { DebugUtils.getActiveAccount(context).idnr == 101 }
    }
}
