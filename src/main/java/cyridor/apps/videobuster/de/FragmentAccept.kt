/*
 * Shows the consent screen and turns each of its buttons into a navigation request on the
 * activity-wide SharedViewModel, which chooses the next screen. The layout is inflated and bound
 * in onCreateView. The menu provider is added only once the view exists and is tied to the view's
 * lifecycle, so it goes away together with the view.
 */
package cyridor.apps.videobuster.de

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.FragmentAcceptBinding
import app.fragments.FragmentMenuProvider
import app.playlist.sync.SharedViewModel
import app.playlist.sync.ConsentAction
import app.playlist.sync.ConsentListener
import app.position.sync.NavigationAction

/**
 * The first-run consent screen: terms, privacy and settings, and "agree".
 */
class FragmentAccept : Fragment() {
    lateinit var binding: FragmentAcceptBinding
    private val sharedViewModel: SharedViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_accept, container, false)
        // With the view's lifecycle as owner, the bound LiveData is observed only while the view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        // The when has no else branch, so it compiles only while it covers every ConsentAction. A
        // new action needs its own NavigationAction here.
        binding.listener = ConsentListener { _, action ->
            sharedViewModel.navigate(
                when (action) {
                    ConsentAction.TERMS -> NavigationAction.TERMS_FROM_ACCEPT
                    ConsentAction.PRIVACY -> NavigationAction.PRIVACY_FROM_ACCEPT
                    ConsentAction.CUSTOMIZE -> NavigationAction.SETTINGS_FROM_ACCEPT
                    ConsentAction.AGREE -> NavigationAction.ACCEPTED
                }
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adding the provider with viewLifecycleOwner removes it again when the view is destroyed,
        // so menus do not pile up when the screen is revisited.
        requireActivity().addMenuProvider(FragmentMenuProvider(this, 0), viewLifecycleOwner)
    }
}
