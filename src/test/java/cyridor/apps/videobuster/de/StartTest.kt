/*
 * Drives MainActivityKT under Robolectric through a first launch. The consent screen holds against
 * back. Agreeing stores a flag in the userAcceptedSettings preferences and leads through help to
 * the main screen, and a second launch then opens the main screen at once. Each launch goes
 * through start(), which records its controller for finish().
 */
package cyridor.apps.videobuster.de

import android.content.Context
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val started = mutableListOf<ActivityController<MainActivityKT>>()

    private fun start(): MainActivityKT {
        val activity = Robolectric.buildActivity(MainActivityKT::class.java).setup().also { started += it }.get()
        // Runs the tasks still queued on the main looper, so the destination read next reflects
        // any navigation they post.
        ShadowLooper.idleMainLooper()
        return activity
    }

    @After
    fun finish() = started.forEach { it.pause().stop().destroy() }

    @Test
    fun firstStartAsksForConsentUntilAgreedThenOpensTheMainScreen() {
        val first = start()
        assertEquals(R.id.fragment_accept, first.navController.currentDestination?.id)
        // Back does not leave the consent screen before the user agrees.
        first.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.fragment_accept, first.navController.currentDestination?.id)

        first.findViewById<TextView>(R.id.accept_agree)!!.performClick()
        ShadowLooper.idleMainLooper()
        val prefs = first.applicationContext.getSharedPreferences("userAcceptedSettings", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("userAcceptedSettings", false))
        // With no title chosen, agreeing shows the help first; back leads to the main screen.
        assertEquals(R.id.fragment_help, first.navController.currentDestination?.id)
        first.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.fragment_main, first.navController.currentDestination?.id)
        assertTrue(first.findViewById<TextView>(R.id.main_login_button)!!.isShown)

        // The stored flag stays in the shared application's preferences, so this launch lands on
        // fragment_main without the consent or help screen.
        val second = start()
        assertEquals(R.id.fragment_main, second.navController.currentDestination?.id)
    }
}
