package app.fragments

import app.account.sync.AppContext
import com.google.android.material.snackbar.Snackbar

/** Forgets the shown snackbar once it is dismissed. */
class SnackbarCallback : Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        // Identity check: if a newer snackbar was shown meanwhile, it stays current when an older
        // one is dismissed.
        if (AppContext.currentSnackbar === transientBottomBar) {
            AppContext.currentSnackbar = null
        }
    }
}
