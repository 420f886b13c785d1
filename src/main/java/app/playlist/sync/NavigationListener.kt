package app.playlist.sync

import android.view.View

/** The main screen's two ways on: log in, or the playlist. */
enum class NavigationTarget { LOGIN, PLAYLIST }

/** Receives the clicks of the main screen's buttons. */
fun interface NavigationListener {
    /**
     * A fun interface: a lambda receives the clicked view and the chosen target.
     */
    fun navigate(view: View, target: NavigationTarget)
}
