package cyridor.apps.videobuster.de

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreferenceCompat
import app.account.sync.AccountConstants
import app.fragments.LoginOrSettingsMenuProvider
import preferences.BasePreferenceFragment
import preferences.PreferenceXmlInflater

class FragmentSettingsSub : BasePreferenceFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the menu
        requireActivity().addMenuProvider(
            LoginOrSettingsMenuProvider(
                1
            ), viewLifecycleOwner
        )
    }

    override fun onCreatePreferences(rootKey: String?) {
        // Fails fast when prefManager is still null, because every later step depends on it.
        val preferenceManager = prefManager
            ?: throw RuntimeException("This should be called after super.onCreate.")
        val context = requireContext()
        // noCommit stays true through inflation and is reset only after the pending editor has
        // been applied.
        preferenceManager.noCommit = true
        val inflater = PreferenceXmlInflater(context, preferenceManager)
        val parser = context.resources.getXml(R.xml.app_preferences)
        // Inflate the preference hierarchy from XML
        var backWrapperScreen = try {
            inflater.inflate(parser) as PreferenceScreen
        } finally {
            // The XML parser is closed even when inflation or the PreferenceScreen cast throws.
            parser.close()
        }

        backWrapperScreen.k(preferenceManager)
        val editor = preferenceManager.editor
        editor?.apply()
        preferenceManager.noCommit = false
        var preference: Preference? = backWrapperScreen
        if (rootKey != null) {
            preference = backWrapperScreen.x(rootKey)
            // A rootKey with no matching preference also fails this check and throws, so a
            // non-null rootKey must name a PreferenceScreen.
            if (preference !is PreferenceScreen) {
                throw IllegalArgumentException("Preference object with key $rootKey is not a PreferenceScreen")
            }
        }

        val targetScreen = preference as PreferenceScreen?
        val oldScreen = preferenceManager.rootScreen
        var newScreen = false
        // This is an identity comparison, so the old screen gets n() and is replaced only when a
        // different object is being set.
        if (targetScreen !== oldScreen) {
            if (oldScreen != null) {
                oldScreen.n()
            }
            preferenceManager.rootScreen = targetScreen
            newScreen = true
        }

        if (newScreen && targetScreen != null) {
            havePrefs = true
            if (initDone) {
                // Message 1 is posted at most once while pending, and only after initDone.
                if (!handler.hasMessages(1)) {
                    handler.obtainMessage(1).sendToTarget()
                }
            }
        }


        // Adjust the "settingsIgnoreNetworkState" switch depending on the stored permission flag
        val accountConstants = AccountConstants

        // A missing key reads as false, so only a stored true takes the else branch.
        if (requireContext().getSharedPreferences("permissionChangeNetworkState", Context.MODE_PRIVATE)
                ?.getBoolean("permissionChangeNetworkState", false) != true) {   // a missing preference file counts as false

            findPreference("settingsIgnoreNetworkState")?.let { pref ->
                (pref as SwitchPreferenceCompat)?.let { switchPref ->
                    switchPref.x(true)
                    // The block runs only when z is still true, so i and h are called only when
                    // the value actually flips.
                    if (switchPref.z) {
                        switchPref.z = false
                        switchPref.i(switchPref.v())
                        switchPref.h()
                    }
                }
            }
        } else {
            findPreference("settingsIgnoreNetworkState")?.let { pref ->
                (pref as SwitchPreferenceCompat)?.let { switchPref ->
                    if (!switchPref.z) {
                        switchPref.z = true
                        switchPref.i(switchPref.v())
                        switchPref.h()
                    }

                }
            }
        }

        (findPreference("settingsRuntimeCrash") as SwitchPreferenceCompat?)?.let {
            // This listener returns true for every change, so every new value is accepted.
            it.o = Preference.OnPreferenceChangeListener { _, _ -> true }
        }
    }
}
