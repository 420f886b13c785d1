package cyridor.apps.utils.videobuster.de

import android.os.Build
import androidx.lifecycle.ViewModelProvider as v_2
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.FragmentActivity as d0_2
import androidx.lifecycle.DefaultLifecycleObserver as e_2
import androidx.lifecycle.Lifecycle as o_2
import androidx.lifecycle.LifecycleOwner as t_2

import app.account.sync.CastSessionHolder

import app.position.sync.NavigationAction

import app.playlist.sync.SharedViewModel

class CustomWebViewClientKT : WebViewClient(), e_2 {
    lateinit var sharedViewModel: SharedViewModel

    override fun onCreate(owner: t_2) {
    }

    override fun onResume(owner: t_2) {
    }

    override fun onDestroy(owner: t_2) {
    }

    override fun onStart(owner: t_2) {
    }

    override fun onStop(owner: t_2) {
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val enabled = CastSessionHolder.enabled
        // Up to API 23 only this string overload is called, so links open through the view model
        // instead of loading in the WebView.
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            openLink(url)
            true
        } else {
            super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun onPause(owner: t_2) {
    }

    /**
     * sharedViewModel must be set by attach() before any link is loaded, or the lateinit access
     * throws.
     */
    fun openLink(url: String?) {
        if (url != null) {
            // Hand the link to the shared view model to open it in the browser
            sharedViewModel.htmlLink = url
            sharedViewModel.navigate(NavigationAction.OPEN_LINK_IN_BROWSER)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val enabled = CastSessionHolder.enabled
        // From API 24 the request overload is used, keeping link handling on one path per version.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A null request becomes the string "null" here and is still passed on.
            openLink(request?.url.toString())
            true
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * Registers with the lifecycle before the view model is fetched from the owner's provider.
     */
    fun attach(lifecycle: o_2, owner: d0_2) {
        lifecycle.addObserver(this)
        sharedViewModel = v_2(owner).get(SharedViewModel::class.java)
    }
}
