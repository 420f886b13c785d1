/*
 * Stops links from loading inside the WebView and instead stores their URL on the activity's
 * SharedViewModel and requests OPEN_LINK_IN_BROWSER navigation. Which shouldOverrideUrlLoading
 * overload intercepts depends on the API level: the string overload up to M, the request overload
 * from N on. attach must run before any navigation, because it registers the client with a
 * lifecycle and fills the lateinit sharedViewModel. Until then, openLink would throw.
 */
package cyridor.apps.utils.videobuster.de

import android.os.Build
import androidx.lifecycle.ViewModelProvider
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import app.position.sync.NavigationAction

import app.playlist.sync.SharedViewModel

class CustomWebViewClientKT : WebViewClient(), DefaultLifecycleObserver {
    lateinit var sharedViewModel: SharedViewModel

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Older platforms call this string overload, so it handles links up to API 23; on newer
        // versions it falls through to the default behaviour.
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            openLink(url)
            true
        } else {
            super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    fun openLink(url: String?) {
        // A null URL is ignored, yet the caller still reports the navigation as handled.
        if (url != null) {
            // Hand the link to the shared view model to open it in the browser
            sharedViewModel.htmlLink = url
            sharedViewModel.navigate(NavigationAction.OPEN_LINK_IN_BROWSER)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            openLink(request?.url.toString())
            true
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    fun attach(lifecycle: Lifecycle, owner: FragmentActivity) {
        lifecycle.addObserver(this)
        // With the activity as owner, ViewModelProvider returns that activity's existing instance,
        // so every component using the same activity shares it.
        sharedViewModel = ViewModelProvider(owner).get(SharedViewModel::class.java)
    }
}
