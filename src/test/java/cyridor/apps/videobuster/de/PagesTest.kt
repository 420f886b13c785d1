/*
 * Covers the app's fixed pages and settings: the consent screen's buttons and back handling, the
 * terms and privacy web views, the drawer's help and FAQ items, the settings switches, and the
 * renaming of old preference keys. Each case starts MainActivityKT through the base class, idles
 * the main looper and checks the destination or views. Two cases change static FuelState flags and
 * set them back before ending, because those flags outlive the activity.
 */
package cyridor.apps.videobuster.de

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import app.network.FuelState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PagesTest : AppTest() {
    /**
     * The current destination's id, or null if the graph has none yet.
     */
    private fun MainActivityKT.destination() = navController.currentDestination?.id
    /**
     * The fragment shown in the navigation host, whose child manager holds the settings screen's
     * sub fragment.
     */
    private fun MainActivityKT.fragment() =
        (supportFragmentManager.findFragmentById(R.id.navigation_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    @Test
    fun consentButtonsOpenTermsPrivacyAndSettingsAndBackStaysUntilAgreed() {
        // Clearing the consent flag that the base class set makes the app start on the accept
        // screen.
        context.getSharedPreferences("userAcceptedSettings", Context.MODE_PRIVATE).edit().clear().commit()
        val activity = start()
        // Each consent button opens its page and back returns to the accept screen; after the
        // loop, back on the accept screen itself must leave it in place.
        for ((button, page) in listOf(R.id.accept_terms to R.id.fragment_terms, R.id.accept_privacy to R.id.fragment_privacy, R.id.accept_customize to R.id.fragment_settings)) {
            activity.findViewById<View>(button)!!.performClick()
            idle()
            assertEquals(page, activity.destination())
            activity.onBackPressed()
            idle()
            assertEquals(R.id.fragment_accept, activity.destination())
        }
        activity.onBackPressed()
        idle()
        assertEquals(R.id.fragment_accept, activity.destination())
    }

    @Test
    fun termsPageLoadsItsAddressAndHandsLinksToTheBrowserButHidesWhenOffline() {
        val activity = start()
        activity.viewModel.navigate(app.position.sync.NavigationAction.TERMS_FROM_ACCEPT)
        activity.navController.navigate(R.id.fragment_terms)
        idle()
        val webView = activity.findViewById<WebView>(R.id.terms_webview)!!
        assertEquals(context.getString(R.string.terms_url), shadowOf(webView).lastLoadedUrl)
        // A request for a link inside the page, handed straight to the web view client; true means
        // the client took the link over instead of loading it in the web view.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("http://127.0.0.1/contact.html")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
        idle()
        // The link goes out as an ACTION_VIEW intent with the same address, which Robolectric
        // records as the next started activity.
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("http://127.0.0.1/contact.html", browser.dataString)

        // Offline, the privacy page hides its web view and shows the client error message; the
        // finally block turns the flag back on even when an assert fails.
        FuelState.internetAvailable = false
        try {
            activity.navController.navigate(R.id.fragment_privacy)
            idle()
            assertEquals(View.GONE, activity.findViewById<View>(R.id.privacy_webview)!!.visibility)
            assertEquals(context.getString(R.string.webview_client_error), snackbarText())
        } finally {
            FuelState.internetAvailable = true
        }
    }

    @Test
    fun drawerItemsOpenHelpAndFaqWithTheirTexts() {
        val activity = start()
        // Pairs each drawer item with a string its page shows; the view to read differs per page
        // and is chosen below.
        for ((item, text) in listOf(R.id.fragment_help to R.string.help_part1, R.id.fragment_faq to R.string.faq_question_1)) {
            activity.drawerLayout.openDrawer(GravityCompat.START, false)
            activity.binding.navView.menu.performIdentifierAction(item, 0)
            idle()
            assertEquals(item, activity.destination())
            val shown = activity.findViewById<View>(R.id.navigation_host)!!.findViewById<TextView>(
                if (item == R.id.fragment_help) R.id.help_part1_number else R.id.faq_question_1)!!
            assertEquals(context.getString(text), shown.text.toString())
        }
    }

    @Test
    fun settingsOfferThreeSwitchesAndIgnoringTheNetworkReachesFuelStateOnStop() {
        val activity = start()
        activity.navController.navigate(R.id.fragment_settings)
        idle()
        val sub = activity.fragment()!!.childFragmentManager.findFragmentById(R.id.settings_sub_fragment) as FragmentSettingsSub
        val switches = listOf("settingsIgnoreNetworkState", "settingsRuntimeCrash", "settingsVodStats").map { sub.findPreference<SwitchPreferenceCompat>(it)!! }
        // Checking the switch alone leaves FuelState unchanged; only leaving the settings with
        // back copies the stored preference into FuelState.ignoreNetworkState.
        switches[0].isChecked = true
        assertFalse(FuelState.ignoreNetworkState)
        activity.onBackPressed()
        idle()
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("settingsIgnoreNetworkState", false))
        assertTrue(FuelState.ignoreNetworkState)
        // Reset by hand, as the static flag would otherwise stay set after this test.
        FuelState.ignoreNetworkState = false
    }

    @Test
    fun oldSettingsAreMigratedAtStart() {
        // Keys under the old names: the start must move VodStats and Crashlytics to their new
        // names, keeping their values, and remove all three old keys, Backup included.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("settingVodStats", false).putBoolean("settingCrashlytics", true).putBoolean("settingBackup", true).commit()
        start()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        assertFalse(prefs.getBoolean("settingsVodStats", true))
        assertTrue(prefs.getBoolean("settingsRuntimeCrash", false))
        assertFalse(prefs.contains("settingVodStats") || prefs.contains("settingCrashlytics") || prefs.contains("settingBackup"))
    }
}
