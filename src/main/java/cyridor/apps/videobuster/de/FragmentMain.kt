package cyridor.apps.videobuster.de

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.account.sync.AppContext
import app.binding.ConnectLayoutBinding
import app.fragments.FragmentMenuProvider
import app.playlist.sync.ConnectViewModel
import app.playlist.sync.NavigationListener
import app.playlist.sync.NavigationTarget
import app.position.sync.LoginSource

/**
 * The start screen: login and playlist buttons, with the network and cast hints.
 */
class FragmentMain : Fragment() {
    lateinit var binding: ConnectLayoutBinding
    private val connectViewModel: ConnectViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setConnectState(connectViewModel.connectState)
        binding.setNetworkState(connectViewModel.networkState)
        binding.setLoginState(AppContext.castState)
        binding.navigationListener = NavigationListener { _, target ->
            connectViewModel.navigate(
                if (target == NavigationTarget.LOGIN) LoginSource.LOGIN_FROM_MAIN else LoginSource.PLAYLIST_FROM_MAIN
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
        connectViewModel.setActive(true, true)
    }
}
