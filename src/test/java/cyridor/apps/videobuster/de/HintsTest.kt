/*
 * Checks the two state hints above the screen: losing the network and getting it back toggles the
 * warning's title, and the value line shows the Play services state. Both tests start the activity
 * through the base class and use waitFor, which runs the main looper while the app reacts.
 */
package cyridor.apps.videobuster.de

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class HintsTest : AppTest() {
    @Test
    fun losingTheNetworkShowsTheWarningAndItsReturnHidesIt() {
        val activity = start()
        val warning = activity.binding.globalStates.titleText
        assertEquals(View.GONE, warning.visibility)
        // The app's own registered network callbacks are called by hand, since Robolectric's
        // connectivity manager fires none by itself; every callback gets the same fake network,
        // first lost and then available.
        val callbacks = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).networkCallbacks
        val network = ShadowNetwork.newInstance(1)
        callbacks.forEach { it.onLost(network) }
        waitFor { warning.visibility == View.VISIBLE }
        callbacks.forEach { it.onAvailable(network) }
        waitFor { warning.visibility == View.GONE }
    }

    @Test
    fun mainScreenShowsThePlayServicesState() {
        val activity = start()
        val text = activity.binding.globalStates.valueText
        waitFor { text.visibility == View.VISIBLE }
        // Robolectric has no Play services app, which GoogleApiAvailability reports as invalid.
        assertEquals(context.getString(R.string.play_services_invalid), text.text.toString())
    }
}
