package app.playlist.sync

import android.view.View

/** The buttons of the consent screen. */
enum class ConsentAction { TERMS, PRIVACY, CUSTOMIZE, AGREE }

/** Receives the clicks of the consent screen's buttons. */
fun interface ConsentListener {
    /**
     * A fun interface, so a Kotlin lambda can implement it. action tells the four buttons apart.
     */
    fun onAction(view: View, action: ConsentAction)
}
