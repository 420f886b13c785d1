/*
 * Drives the login screen and the login links against the local API server, then checks the
 * account store in AppStorage, the navigation destination and the snackbar. Each case starts the
 * activity, acts through views or start intents, then waits on server requests or stored state,
 * because the requests run on their own threads.
 */
package cyridor.apps.videobuster.de

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import app.storage.AppStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {
    /**
     * Fills both fields and taps sign in without idling, so each caller decides how long the
     * request may run.
     */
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
        // The login stores every account the server lists for this user, here 201 and 202, sorted
        // so the check does not depend on the store's order.
        assertEquals(listOf(201, 202), AppStorage.getAccountStore(context).list.map { it.idnr }.sorted())
        activity.drawerLayout.openDrawer(GravityCompat.START, false)
        waitFor { activity.bindingNavHeader.nameText.text == "Ben Keller" }
        assertTrue(server.received.any { it.path() == "/api/v1/playlist" && it.token().isNotEmpty() })
    }

    @Test
    fun wrongPasswordShortMailAndUnknownUserStayOnTheLoginScreen() {
        val activity = start()
        activity.findViewById<TextView>(R.id.main_login_button)!!.performClick()
        idle()
        // These inputs are refused inside the app, so no request reaches the server, as the empty
        // received list below shows.
        login(activity, "a@b.c", "x")
        idle()
        assertTrue(server.received.isEmpty())
        login(activity, "anna@example.org", "wrong")
        waitFor { server.received.any { it.path() == "/api/v1/login" } }
        login(activity, "nobody@example.org", "x")
        // Waits for two check requests, then idles a little longer so that any late navigation or
        // message would have happened before the asserts.
        waitFor { server.received.count { it.path() == "/api/v1/login/check" } == 2 }
        repeat(5) { idle(); Thread.sleep(20) }
        assertEquals(R.id.fragment_login, activity.navController.currentDestination?.id)
        assertEquals(context.getString(R.string.account_login_error), snackbarText())
        assertTrue(AppStorage.getAccountStore(context).list.isEmpty())
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun anAccountThatCannotBeLoadedStillLetsTheOthersLogIn() {
        // Marks the second member in the server's data as unreadable before the app starts, so
        // only account 201 ends up stored while the login still succeeds.
        val ben = (server.data()["users"] as List<Map<String, Any>>)[1]["members"] as List<MutableMap<String, Any>>
        ben[1]["status"] = "unreadable"
        start(Intent(context, MainActivityKT::class.java).putExtra("token", "key-ben"))
        waitFor { snackbarText() == context.getString(R.string.account_login_valid) }
        assertEquals(listOf(201), AppStorage.getAccountStore(context).list.map { it.idnr })
    }

    @Test
    fun loginLinkLogsInAndAnUnknownKeyIsRejected() {
        // An unknown key shows the invalid-token message; the second start in the same test logs
        // in with a valid key, and only account 101 is stored.
        start(Intent(context, MainActivityKT::class.java).putExtra("token", "nope"))
        waitFor { snackbarText() == context.getString(R.string.login_token_invalid) }
        start(Intent(context, MainActivityKT::class.java).putExtra("token", "key-anna"))
        waitFor { AppStorage.getActiveAccount(context).idnr == 101 }
        assertEquals(listOf(101), AppStorage.getAccountStore(context).list.map { it.idnr })
    }

    @Test
    fun websiteLinkLogsInWithTheTokenItCarries() {
        // A link that is no signed token is dropped, and the app goes on.
        start(Intent(context, MainActivityKT::class.java).putExtra("config", "not-a-token"))
        // The server's website-link path returns the link text that the app then takes as its
        // config extra.
        val link = URL("http://127.0.0.1:${server.port()}/website-link?username=anna@example.org").readText()
        start(Intent(context, MainActivityKT::class.java).putExtra("config", link))
        waitFor { AppStorage.getActiveAccount(context).idnr == 101 }
    }
}
