/*
 * Checks the playlist screens built from the active account's titles: grid and list contents,
 * switching between them, refreshing from the server, decorations after restarts, the scroll
 * position after a detail page, the ticking rent time and the detail page. Most cases start from
 * the base class's logged-in grid, fire toolbar actions with shadowOf(activity).clickMenuItem,
 * then wait on the recycler views' child counts.
 */
package cyridor.apps.videobuster.de

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaylistTest : AppTest() {
    /**
     * Child count of the given recycler view, or -1 when it is not on screen, so a wait for a
     * count fails instead of matching 0.
     */
    private fun items(activity: MainActivityKT, list: Int) = activity.findViewById<RecyclerView>(list)?.childCount ?: -1

    /**
     * All texts under a view, depth first in child order; the first one in a grid item is its
     * title, as the first test reads it.
     */
    private fun texts(view: View): List<String> = if (view is android.view.ViewGroup)
        (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun gridAndListShowTheActiveAccountsTitles() {
        val activity = annasGrid()
        assertEquals(listOf("Blue Harbour", "Quiet Fields"), (0..1).map { texts(activity.findViewById<RecyclerView>(R.id.playlist_recycler_view_grid)!!.getChildAt(it))[0] })
        shadowOf(activity).clickMenuItem(R.id.action_grid_to_list)
        waitFor { items(activity, R.id.playlist_recycler_view_list) == 2 }
        val row = texts(activity.findViewById<RecyclerView>(R.id.playlist_recycler_view_list)!!.getChildAt(0))
        assertEquals("Blue Harbour", row.first { it == "Blue Harbour" })
    }

    @Test
    fun switchingListAndGridKeepsThePosition() {
        val activity = annasGrid()
        shadowOf(activity).clickMenuItem(R.id.action_grid_to_list)
        waitFor { items(activity, R.id.playlist_recycler_view_list) == 2 }
        // After switching, the back stack entry carries adapterPosition 0, the first item, since
        // nothing was scrolled.
        assertEquals(0, activity.navController.currentBackStackEntry!!.arguments!!.getInt("adapterPosition", -1))
        shadowOf(activity).clickMenuItem(R.id.action_list_to_grid)
        waitFor { items(activity, R.id.playlist_recycler_view_grid) == 2 }
        assertEquals(0, activity.navController.currentBackStackEntry!!.arguments!!.getInt("dapterPosition", -1))
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun refreshReloadsTheChangedPlaylistFromTheServer() {
        val activity = annasGrid()
        // The first member of the first user gets a one-title playlist; refresh must shrink the
        // grid to one item and show the plural message for 1.
        val anna = ((server.data()["users"] as List<Map<String, Any>>)[0]["members"] as List<MutableMap<String, Any>>)[0]
        anna["playlist"] = listOf(1001L)
        shadowOf(activity).clickMenuItem(R.id.action_refresh_playlist)
        waitFor { items(activity, R.id.playlist_recycler_view_grid) == 1 }
        waitFor { snackbarText() == context.resources.getQuantityString(R.plurals.playlist_reload_ready, 1, 1) }
    }

    @Test
    fun theListKeepsOneSpacingWhenTheAppComesBack() {
        val activity = annasGrid()
        shadowOf(activity).clickMenuItem(R.id.action_grid_to_list)
        waitFor { items(activity, R.id.playlist_recycler_view_list) == 2 }
        // Each round stops and restarts the activity; exactly one item decoration must remain
        // after two rounds, so one added on every start would show as 2 or 3.
        repeat(2) { started.last().pause().stop().restart().start().resume(); idle() }
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.playlist_recycler_view_list)!!.itemDecorationCount)
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun theGridComesBackFromADetailPageWhereItWas() {
        val anna = ((server.data()["users"] as List<Map<String, Any>>)[0]["members"] as List<MutableMap<String, Any>>)[0]
        // 30 entries alternating 1001 and 1002 (index 29 is 1002), enough for the grid to scroll
        // away from the top.
        anna["playlist"] = List(30) { listOf(1001L, 1002L)[it % 2] }
        val activity = annasGrid(30)
        val grid = { activity.findViewById<RecyclerView>(R.id.playlist_recycler_view_grid)!! }
        grid().scrollToPosition(29)
        idle()
        val first = (grid().layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        // The first visible item must be past 0, or the equality below could not tell a kept
        // position from a reset one.
        assert(first > 0) { first }
        grid().getChildAt(0).findViewById<View>(R.id.playlist_grid_item_detail)!!.performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.fragment_playlist_detail }
        activity.onBackPressed()
        // Waits until the grid is back and has children, then idles once more so its layout
        // settles before the positions are compared.
        waitFor { activity.navController.currentDestination?.id == R.id.fragment_playlist_grid && grid().childCount > 0 }
        idle()
        assertEquals(first, (grid().layoutManager as GridLayoutManager).findFirstVisibleItemPosition())
    }

    @Test
    fun rentTimeLeftTicksEverySecond() {
        val activity = annasGrid()
        val info = { activity.findViewById<RecyclerView>(R.id.playlist_recycler_view_grid)!!.getChildAt(0).findViewById<TextView>(R.id.playlist_grid_rent_info)!!.text.toString() }
        val before = info()
        // Passes only if the first item's rent info text changes within waitFor's 400 rounds.
        waitFor { info() != before }
    }

    @Test
    fun detailButtonOpensTheDetailPage() {
        val activity = annasGrid()
        activity.findViewById<RecyclerView>(R.id.playlist_recycler_view_grid)!!.getChildAt(0)
            .findViewById<View>(R.id.playlist_grid_item_detail)!!.performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.fragment_playlist_detail }
        // The detail page shows texts from the server's data: the director is awaited, then the
        // title is checked.
        waitFor { "Dora Director" in texts(activity.findViewById(R.id.navigation_host)!!) }
        assertEquals(true, "Blue Harbour" in texts(activity.findViewById(R.id.navigation_host)!!))
    }
}
