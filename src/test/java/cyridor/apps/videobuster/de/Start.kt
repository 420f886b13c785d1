package cyridor.apps.videobuster.de

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The host's part of a start (README: start command): Robolectric launches MainActivityKT, and the
 * visible texts and buttons of the screen are printed. Optional system property "click": the
 * texts of buttons to press one after another.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivityKT::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        for (label in System.getProperty("click", "").split(',').filter { it.isNotBlank() }) {
            printScreen(activity)
            println("> press \"$label\"")
            find(activity.window.decorView) { it is Button && it.isShown && it.text.toString() == label }?.performClick()
            ShadowLooper.idleMainLooper()
        }
        printScreen(activity)
    }

    private fun printScreen(activity: MainActivityKT) {
        println("== ${activity.supportActionBar?.title} ==")
        find(activity.findViewById<View>(R.id.navigation_host)!!) { view ->
            if (view is TextView && view.isShown && view.text.isNotBlank()) {
                println(if (view is Button) "[ ${view.text} ]" else view.text)
            }
            false
        }
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}
