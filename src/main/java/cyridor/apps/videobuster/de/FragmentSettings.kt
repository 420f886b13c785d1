/*
 * Hosts the settings layout and, whenever the screen stops, copies the
 * "settingsIgnoreNetworkState" preference into FuelState.ignoreNetworkState.
 */
package cyridor.apps.videobuster.de

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import app.network.FuelState
import app.fragments.FragmentMenuProvider
import app.binding.FragmentSettingsBinding

class FragmentSettings : Fragment() {

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding: FragmentSettingsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
		return binding.root
	}

	override fun onStop() {
		super.onStop()
		// Read in onStop, so a changed switch takes effect once the user leaves the screen; a
		// missing key counts as false.
		FuelState.ignoreNetworkState = PreferenceManager.getDefaultSharedPreferences(requireContext())
			.getBoolean("settingsIgnoreNetworkState", false)
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)
		requireActivity().addMenuProvider(
			FragmentMenuProvider(this, 10),
			viewLifecycleOwner
		)
	}

}
