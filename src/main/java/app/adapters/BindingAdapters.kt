package app.adapters

import android.content.res.Resources
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.network.FuelState
import app.storage.AppStorage

/**
 * View set-up that the layouts share: content kept to a readable width on wide screens, links in
 * texts that open, and the groups and buttons that depend on the network and the stored accounts.
 */
object BindingAdapters {
    /** Screens wider than this keep their content to this width, centred. */
    private const val CONTENT_WIDTH_DP = 600

    /** The space beside the content on each side, in pixels; 0 on screens up to the content width. */
    @JvmStatic
    fun getHorizontalInset(resources: Resources): Int {
        val widthDp = resources.configuration.screenWidthDp
        // For example, 800 dp at density 2 gives (800 - 600) / 2 * 2 = 200 px on each side; the
        // halving is integer division in dp, so 801 dp also gives 100 dp.
        return if (widthDp > CONTENT_WIDTH_DP) ((widthDp - CONTENT_WIDTH_DP) / 2 * resources.displayMetrics.density).toInt() else 0
    }

    @JvmStatic
    fun bindContainer(layout: ConstraintLayout) {
        val inset = getHorizontalInset(layout.resources)
        // The inset is added to the padding the layout already has, not put in its place.
        layout.setPadding(inset + layout.paddingLeft, layout.paddingTop, inset + layout.paddingRight, layout.paddingBottom)
    }

    @JvmStatic
    fun bindTextView(textView: TextView) {
        // Without this movement method, links in the text are drawn but do not react to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Offline the main screen asks to connect; online it offers the login and the playlist. */
    @JvmStatic
    fun updateGroups(layout: ConstraintLayout, connectGroup: Group, selectGroup: Group) {
        // Read once, so both groups are set from the same state and exactly one of them is
        // visible.
        val online = FuelState.isOnline()
        connectGroup.visibility = if (online) View.GONE else View.VISIBLE
        selectGroup.visibility = if (online) View.VISIBLE else View.GONE
        layout.requestLayout()
    }

    /** The login button only shows while no account is stored. */
    @JvmStatic
    fun bindButtonGroup(layout: ConstraintLayout, loginButton: Button, actionButton: Button) {
        // Read from the store on each call; the buttons do not change by themselves when the
        // accounts do.
        val noAccount = AppStorage.getAccountStore(layout.context).list.isEmpty()
        loginButton.visibility = if (noAccount) View.VISIBLE else View.GONE
        actionButton.visibility = View.VISIBLE
    }
}
