/*
 * Shows the terms page in a WebView whose URL comes from the activity-scoped SharedViewModel.
 * onCreateView inflates the binding and observes termsUrl. onViewCreated configures the WebView
 * before that observer can fire, since LiveData only delivers once the view lifecycle is started.
 * When FuelState reports offline, the WebView is hidden and an error message is shown. onResume
 * and onPause mark the shared view model active or inactive.
 */
package cyridor.apps.videobuster.de

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.binding.FragmentTermsBinding
import app.account.sync.AppContext
import cyridor.apps.utils.videobuster.de.CustomWebViewClientKT
import app.fragments.FragmentMenuProvider
import app.network.FuelState
import app.playlist.sync.SharedViewModel

/**
 * Fragment that shows the terms in a web view.
 */
class FragmentTerms : Fragment() {

    /**
     * Assigned in onCreateView. onViewCreated reads it, which works because it runs after
     * inflation.
     */
    lateinit var binding: FragmentTermsBinding
    private val sharedViewModel: SharedViewModel by activityViewModels()

    override fun onPause() {
        super.onPause()
        sharedViewModel.setActive(false, false)
    }

    override fun onResume() {
        super.onResume()
        sharedViewModel.setActive(true, false)
    }

    /**
     * One client per fragment instance, attached to this fragment's lifecycle and activity in
     * onViewCreated.
     */
    val webViewClient = CustomWebViewClientKT()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Don't accept cookies here.
        CookieManager.getInstance().setAcceptCookie(false)

        // CookieManager is a process-wide singleton, so the cookie setting above applies to every
        // WebView in the app, not only this one.
        binding.webView.settings.javaScriptEnabled = false

        webViewClient.attach(
            lifecycle,
            requireActivity()
        )
        binding.webView.webViewClient = webViewClient

        // Only visibility changes here. The termsUrl observer still calls loadUrl on the hidden
        // view.
        if (!FuelState.isOnline()) {
            // Hide the web view and show the error
            binding.webView.visibility = View.GONE
            AppContext.showMessage(R.string.webview_client_error)
        }

        // Set up the menu
        requireActivity().addMenuProvider(
            FragmentMenuProvider(
                this,
                12
            ),
            viewLifecycleOwner
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // DataBinding is used for observing the state
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)

        sharedViewModel.termsUrl.observe(viewLifecycleOwner, Observer {
            binding.webView.loadUrl(it)
        })

        return binding.root
    }
}
