/*
 * Drives the account flows through the real MainActivityKT under Robolectric, using the start,
 * waitFor, snackbarText and test-server helpers of AppTest. The tests cover importing by token,
 * selecting and deleting in the account list, reloading member info at start, importing offline,
 * and migrating the older account stores. Assertions read AppStorage directly, so they check what
 * was persisted and not only what the screen shows.
 */
package cyridor.apps.videobuster.de

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import app.account.sync.AccountImporter
import app.account.sync.AppContext
import app.network.FuelState
import app.storage.AppStorage
import kotlinx.coroutines.runBlocking
import cyridor.apps.dataclasses.videobuster.de.DataAccount
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountTest : AppTest() {
    /**
     * The ids are sorted because saveAccount appends each saved account, so the stored order
     * depends on the order of saving.
     */
    private fun stored() = AppStorage.getAccountStore(context).list.map { it.idnr }.sorted()

    /** The row of the account list that shows the account idnr. */
    private fun row(activity: MainActivityKT, idnr: Int): View {
        // Only rows that are laid out are searched. first throws NoSuchElementException when no
        // row's text contains the idnr.
        val list = activity.findViewById<RecyclerView>(R.id.account_recycler_view)!!
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { idnr.toString() in rowText(it) }
    }

    /**
     * Concatenates the text of every TextView in the row's view tree, depth first.
     */
    private fun rowText(view: View): String =
        if (view is android.view.ViewGroup) (0 until view.childCount).joinToString(" ") { rowText(view.getChildAt(it)) }
        else (view as? android.widget.TextView)?.text?.toString() ?: ""

    @Test
    fun accountListSelectsAndDeletesAccounts() {
        val activity = start(Intent(context, MainActivityKT::class.java).putExtra("token", "key-ben"))
        // This waits for the token import to store both accounts before the list is opened.
        waitFor { stored() == listOf(201, 202) }
        // The login's own message comes after a pause; it is let pass before the list's messages.
        waitFor { snackbarText() == context.getString(R.string.account_login_valid) }
        activity.navController.navigate(R.id.fragment_account)
        waitFor { activity.findViewById<RecyclerView>(R.id.account_recycler_view)!!.childCount == 2 }
        // Selecting an account makes it active and opens its playlist grid. Opening the drawer
        // lets MainDrawerListener refresh the header, which the test waits for.
        row(activity, 201).findViewById<View>(R.id.account_item_select)!!.performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.fragment_playlist_grid }
        assertEquals(201, AppStorage.getActiveAccount(context).idnr)
        activity.drawerLayout.openDrawer(GravityCompat.START, false)
        waitFor { activity.bindingNavHeader.accountIdText.text == "201" }

        activity.navController.navigate(R.id.fragment_account)
        waitFor { activity.findViewById<RecyclerView>(R.id.account_recycler_view)!!.childCount == 2 }
        // Deleting one account leaves one row, and the store keeps only 201.
        row(activity, 202).findViewById<View>(R.id.account_item_delete)!!.performClick()
        waitFor { activity.findViewById<RecyclerView>(R.id.account_recycler_view)!!.childCount == 1 }
        assertEquals(listOf(201), stored())
        // Deleting the last account shows the empty-list message and leaves no active account, so
        // idnr reads as 0.
        row(activity, 201).findViewById<View>(R.id.account_item_delete)!!.performClick()
        waitFor { snackbarText() == context.getString(R.string.account_list_empty) }
        assertEquals(0, AppStorage.getActiveAccount(context).idnr)
    }

    @Test
    fun memberInfoIsReloadedAtStartAndARefusedTokenLeavesTheAccount() {
        // Account 101 is active and carries a stale name. Account 999 carries a token the server
        // refuses.
        AppStorage.saveAccount(context, DataAccount(idnr = 101, givenname = "Old", authToken = "legacy-anna"), true)
        AppStorage.saveAccount(context, DataAccount(idnr = 999, givenname = "Gone", authToken = "refused"), false)
        start()
        waitFor { AppStorage.getAccountStore(context).list.first { it.idnr == 101 }.givenname == "Anna" }
        assertEquals("Anna", AppStorage.getActiveAccount(context).givenname)
        // Even after its token is refused, account 999 stays stored unchanged.
        waitFor { server.received.any { it.token() == "refused" } }
        assertEquals("Gone", AppStorage.getAccountStore(context).list.first { it.idnr == 999 }.givenname)
    }

    @Test
    fun anImportWithoutConnectionCountsNoActivityLeft() {
        // The flag is restored in finally so the tests that follow still see a connection. The
        // assertion checks that the offline import leaves the activity counter at 0.
        FuelState.internetAvailable = false
        try {
            runBlocking { AccountImporter("legacy-anna", 101, context, context.getSharedPreferences("memberList", Context.MODE_PRIVATE), 0)() }
        } finally {
            FuelState.internetAvailable = true
        }
        assertEquals(0, AppContext.activityCount.value)
    }

    @Test
    fun oldAccountsAreMigratedAtStart() {
        // Legacy format: activeMember holds the active account keyed by idnr, with number fields
        // as strings. memberList holds tokens under the keys "0" and "1". At start both are
        // migrated, 101 becomes active, and its playlist is loaded.
        context.getSharedPreferences("activeMember", Context.MODE_PRIVATE).edit().putString("101",
            """{"givenname":"Anna","surname":"Berg","email":"anna@example.org","authToken":"legacy-anna","idnr":"101","tenantIdnr":"1","brandIdnr":"9"}""").commit()
        context.getSharedPreferences("memberList", Context.MODE_PRIVATE).edit()
            .putString("0", """{"authToken":"legacy-anna","idnr":101}""")
            .putString("1", """{"authToken":"legacy-ben","idnr":201}""").commit()
        start()
        waitFor { stored() == listOf(101, 201) }
        assertEquals(101, AppStorage.getActiveAccount(context).idnr)
        waitFor { AppStorage.getPlaylist(context, AppStorage.getActiveAccount(context)).list.isNotEmpty() }
    }
}
