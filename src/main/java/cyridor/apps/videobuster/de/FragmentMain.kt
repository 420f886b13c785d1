/*
 * Sets up the start screen. The layout is bound to the shared view model's connection and network
 * state and to AppContext's cast state. Both buttons are turned into navigation requests on the
 * shared view model. Each resume marks the shared view model active again.
 */
package cyridor.apps.videobuster.de

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.account.sync.AppContext
import app.binding.FragmentMainBinding
import app.fragments.FragmentMenuProvider
import app.playlist.sync.SharedViewModel
import app.playlist.sync.NavigationListener
import app.playlist.sync.NavigationTarget
import app.position.sync.NavigationAction

/**
 * The start screen: login and playlist buttons, with the network and cast hints.
 */
class FragmentMain : Fragment() {
    lateinit var binding: FragmentMainBinding
    private val sharedViewModel: SharedViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setConnectState(sharedViewModel.connectState)
        binding.setNetworkState(sharedViewModel.networkState)
        binding.setLoginState(AppContext.castState)
        // Only LOGIN leads to the login; every other target opens the playlist.
        binding.navigationListener = NavigationListener { _, target ->
            sharedViewModel.navigate(
                if (target == NavigationTarget.LOGIN) NavigationAction.LOGIN_FROM_MAIN else NavigationAction.PLAYLIST_FROM_MAIN
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().addMenuProvider(FragmentMenuProvider(this, 4), viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, and not just on the first
        // creation.
        sharedViewModel.setActive(true, true)
    }
}
