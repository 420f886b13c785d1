package cyridor.apps.videobuster.de

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import org.acra.ACRA
import androidx.preference.SwitchPreferenceCompat
import app.fragments.LoginOrSettingsMenuProvider
import androidx.preference.PreferenceFragmentCompat

class FragmentSettingsSub : PreferenceFragmentCompat() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the menu
        requireActivity().addMenuProvider(
            LoginOrSettingsMenuProvider(
                1
            ), viewLifecycleOwner
        )
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.app_preferences, rootKey)

        // Adjust the "settingsIgnoreNetworkState" switch depending on the stored permission flag
        // A missing key reads as false, so only a stored true takes the else branch.
        if (!requireContext().getSharedPreferences("permissionChangeNetworkState", Context.MODE_PRIVATE)
                .getBoolean("permissionChangeNetworkState", false)) {

            findPreference<SwitchPreferenceCompat>("settingsIgnoreNetworkState")?.let { switchPref ->
                switchPref.isChecked = true
                // Without the permission the switch stays on and can't be changed.
                switchPref.isEnabled = false
            }
        } else {
            findPreference<SwitchPreferenceCompat>("settingsIgnoreNetworkState")?.let { switchPref ->
                switchPref.isEnabled = true
            }
        }

        findPreference<SwitchPreferenceCompat>("settingsRuntimeCrash")?.let {
            // Every new value is accepted, and crash reports are sent or not from now on.
            it.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, value -> ACRA.errorReporter.setEnabled(value as Boolean); true }
        }
    }
}
