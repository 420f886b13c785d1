package cyridor.apps.videobuster.de

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.sync.AppContext
import app.network.FuelState
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.ApiServer
import java.nio.file.Path
import java.util.concurrent.TimeUnit

/** Starts the stand-in server and the app as the launcher would, past the consent screen. */
abstract class AppTest {
    lateinit var server: ApiServer
    val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Every activity a test builds, kept so that stopServer can take each one down before the next
     * test.
     */
    val started = mutableListOf<ActivityController<MainActivityKT>>()

    /** The server's port: any free one, unless a test needs the one the app's settings name. */
    open val port = 0

    @Before
    fun startServer() {
        // Port 0 leaves the choice of a free port to the server; server.port() gives the one it
        // took.
        server = ApiServer.start(port, Path.of("stubs/data.json"))
        // Set before any test starts an activity, so that every request the app sends reaches this
        // server.
        FuelState.apiUrl = "http://127.0.0.1:${server.port()}/"
        // commit() writes at once, so the first activity already finds consent given and opens
        // past that screen.
        context.getSharedPreferences("userAcceptedSettings", Context.MODE_PRIVATE).edit().putBoolean("userAcceptedSettings", true).commit()
    }

    @After
    fun stopServer() {
        started.forEach { it.pause().stop().destroy() }
        // Values posted while closing (a leaving player's message) are delivered, or LiveData would
        // keep them pending and drop the next test's.
        idle()
        // The server stops only after the activities are gone and idle() ran, so requests sent
        // while closing still find it.
        server.stop()
        // FuelState is static and outlives the test; each test sets its own address in
        // startServer.
        FuelState.apiUrl = null
    }

    fun start(intent: Intent? = null): MainActivityKT =
        (if (intent == null) Robolectric.buildActivity(MainActivityKT::class.java) else Robolectric.buildActivity(MainActivityKT::class.java, intent))
            .setup().also { started += it }.get().also { idle() }

    /** Logs Anna in through her login link and opens her playlist grid, of two titles unless told. */
    fun annasGrid(titles: Int = 2): MainActivityKT {
        val activity = start(Intent(context, MainActivityKT::class.java).putExtra("token", "key-anna"))
        // The playlist is stored only after the login and its load finish, and the grid is opened
        // after that.
        waitFor { app.storage.AppStorage.getPlaylist(context, app.storage.AppStorage.getActiveAccount(context)).list.size == titles }
        waitFor { snackbarText() == context.getString(R.string.account_login_valid) }
        activity.viewModel.navigate(app.position.sync.NavigationAction.PLAYLIST_FROM_MAIN)
        // Not every title need be laid out (30 titles do not fit), so two children are enough;
        // with one title, one.
        waitFor { (activity.findViewById<RecyclerView>(R.id.playlist_recycler_view_grid)?.childCount ?: 0) >= minOf(titles, 2) }
        return activity
    }

    /** Runs the main looper, frames included. */
    fun idle() = ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)

    /** Runs the main looper until the condition holds, while the requests run on their threads. */
    fun waitFor(condition: () -> Boolean) {
        // 400 rounds of a 25 ms sleep give the requests at least 10 seconds of real time, while
        // the looper clock moves 50 ms per round.
        repeat(400) {
            idle()
            if (condition()) return
            Thread.sleep(25)
        }
        // The paths received show whether a wait failed for want of a request.
        throw AssertionError("condition not met; requests: " + server.received.map { it.path() })
    }

    /** The text of the snackbar on screen. */
    fun snackbarText() = AppContext.currentSnackbar?.view
        ?.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
}
