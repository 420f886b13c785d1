package cyridor.apps.videobuster.de

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.AbstractConsentButtonsBinding
import app.fragments.FragmentMenuProvider
import app.playlist.sync.ConnectViewModel
import app.playlist.sync.ConsentAction
import app.playlist.sync.ConsentListener
import app.position.sync.LoginSource

/**
 * The first-run consent screen: terms, privacy and settings, and "agree".
 */
class FragmentAccept : Fragment() {
    lateinit var binding: AbstractConsentButtonsBinding
    private val connectViewModel: ConnectViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_accept, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.listener = ConsentListener { _, action ->
            connectViewModel.navigate(
                when (action) {
                    ConsentAction.TERMS -> LoginSource.TERMS_FROM_ACCEPT
                    ConsentAction.PRIVACY -> LoginSource.PRIVACY_FROM_ACCEPT
                    ConsentAction.CUSTOMIZE -> LoginSource.SETTINGS_FROM_ACCEPT
                    ConsentAction.AGREE -> LoginSource.ACCEPTED
                }
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().addMenuProvider(FragmentMenuProvider(this, 0), viewLifecycleOwner)
    }
}
