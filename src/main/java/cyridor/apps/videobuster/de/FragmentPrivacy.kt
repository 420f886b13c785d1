/*
 * Shows the page at sharedViewModel.privacyUrl in a WebView with JavaScript and cookies turned off
 * and a custom client bound to the fragment lifecycle. When offline, the WebView is hidden and an
 * error message is shown instead.
 */
package cyridor.apps.videobuster.de

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cyridor.apps.utils.videobuster.de.CustomWebViewClientKT
import app.account.sync.AppContext
import app.playlist.sync.SharedViewModel
import app.network.FuelState
import app.fragments.FragmentMenuProvider
import app.binding.FragmentPrivacyBinding

class FragmentPrivacy : Fragment() {

	lateinit var binding: FragmentPrivacyBinding

	val sharedViewModel: SharedViewModel by activityViewModels()
	val webViewClient = CustomWebViewClientKT()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy, container, false)
		binding.lifecycleOwner = viewLifecycleOwner
		// LiveData delivers only once the view lifecycle is started, which is after onViewCreated
		// has applied the settings and client.
		sharedViewModel.privacyUrl.observe(viewLifecycleOwner) { binding.webView.loadUrl(it) }
		return binding.root
	}

	override fun onPause() {
		super.onPause()
		sharedViewModel.setActive(
			resumed = false,
			showsHints = false
		)
	}

	override fun onResume() {
		super.onResume()
		sharedViewModel.setActive(
			resumed = true,
			showsHints = false
		)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// CookieManager is process-wide, so this stops cookies for every WebView in the app, not
		// just this one.
		CookieManager.getInstance().setAcceptCookie(false)
		val webView : WebView = binding.webView
		webView.settings.javaScriptEnabled = false
		webViewClient.attach(lifecycle, requireActivity())
		webView.webViewClient = webViewClient
		// Offline, the WebView is hidden instead of loading, so the user sees the message rather
		// than a failed page.
		if (!FuelState.isOnline()) {
			binding.webView.visibility = View.GONE
			AppContext.showMessage(R.string.webview_client_error)
		}
		requireActivity().addMenuProvider(
			FragmentMenuProvider(this, 9),
			viewLifecycleOwner
		)
	}

}
