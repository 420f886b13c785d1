/*
 * Binds the login form to a fragment-scoped LoginViewModel. On every view creation, it copies the
 * caller's flags from the arguments into the shared view model. Those flags are what later decides
 * the way back.
 */
package cyridor.apps.videobuster.de

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.account.sync.CastSessionHolder
import app.binding.FragmentLoginBindingImpl
import app.fragments.LoginOrSettingsMenuProvider
import app.playlist.sync.SharedViewModel
import app.playlist.sync.LoginViewModel

/**
 * The login form. Where it was opened from decides where "up" leads; a successful login opens the
 * playlist.
 */
class FragmentLogin : Fragment() {
    lateinit var binding: FragmentLoginBindingImpl
    private val sharedViewModel: SharedViewModel by activityViewModels()
    val loginViewModel: LoginViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(loginViewModel)
        // The button text is set before the view is returned, so the first drawn frame already
        // shows it.
        loginViewModel.buttonText.value = getString(R.string.login_signin)
        // requireArguments throws IllegalStateException when the fragment was opened without
        // arguments. getBoolean gives false for a missing key, so an absent flag reads as not
        // opened from that screen.
        val arguments = requireArguments()
        sharedViewModel.loginFromMain = arguments.getBoolean("calledFromMain")
        sharedViewModel.loginFromSpeedtest = arguments.getBoolean("calledFromSpeedtest")
        // This is set on every view creation, including after a rotation.
        CastSessionHolder.loginPending = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().addMenuProvider(LoginOrSettingsMenuProvider(0), viewLifecycleOwner)
    }
}
