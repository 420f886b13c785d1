/*
 * Plays the first title of the grid and checks what the player sends to the position API, and what
 * it shows when the stream is refused. Both cases start from the base class's grid of two titles
 * and tap the first item's play button.
 */
package cyridor.apps.videobuster.de

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerTest : AppTest() {
    @Test
    fun playSavesThePositionWhilePlayingAndTheStoppedStateOnLeaving() {
        val activity = annasGrid()
        activity.findViewById<RecyclerView>(R.id.playlist_recycler_view_grid)!!.getChildAt(0)
            .findViewById<View>(R.id.playlist_grid_item_play)!!.performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.fragment_player }
        // The first position report that has a position is kept; after 40 more looper runs and
        // back, the STOPPED report must carry a larger position, the stream and ticket uuids, and
        // a token.
        waitFor { server.received.any { it.path() == "/api/v1/position" && "position" in it.params() } }
        val saved = server.received.first { it.path() == "/api/v1/position" && "position" in it.params() }.params()["position"]!!.toLong()
        repeat(40) { idle() }
        activity.onBackPressed()
        waitFor { server.received.any { it.path() == "/api/v1/position" && it.params()["playstate"] == "STOPPED" } }
        val stopped = server.received.last { it.path() == "/api/v1/position" }
        assertEquals("stream-501", stopped.params()["stream_uuid"])
        assertEquals("ticket-1001", stopped.params()["ticket_uuid"])
        assert(stopped.params()["position"]!!.toLong() > saved) { "$saved, $stopped" }
        assert(stopped.token().isNotEmpty())
        assert(server.received.any { it.path() == "/api/v1/stats" })
    }

    @Test
    fun aRefusedStreamShowsItsMessageAndTheErrorView() {
        @Suppress("UNCHECKED_CAST")
        (server.data()["streams"] as MutableMap<String, Any>).remove("501")
        val activity = annasGrid()
        activity.findViewById<RecyclerView>(R.id.playlist_recycler_view_grid)!!.getChildAt(0)
            .findViewById<View>(R.id.playlist_grid_item_play)!!.performClick()
        waitFor { snackbarText() == context.getString(R.string.error_counter_03) }
        assertEquals(context.getString(R.string.error_player_message), activity.findViewById<TextView>(R.id.exo_error_message)!!.text.toString())
    }
}
