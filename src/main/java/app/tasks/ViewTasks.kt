package app.tasks

import android.view.View

/** Shows a view of the main screen once the layout has run. */
class ShowViewTask(private val view: View, private val visible: Int) : Runnable {
    override fun run() {
        // Only 1 shows; any other value gives GONE, which frees the layout space.
        view.visibility = if (visible == 1) View.VISIBLE else View.GONE
    }
}

/** Hides a view of the main screen, to make room for the cast controller. */
class HideViewTask(private val view: View, private val hidden: Int) : Runnable {
    override fun run() {
        // Only 1 hides; any other value shows.
        view.visibility = if (hidden == 1) View.GONE else View.VISIBLE
    }
}
