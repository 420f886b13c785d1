/*
 * Customizes the expanded cast controller screen. On creation it registers an observer on
 * CastSessionHolder.capchormereceiver owned by the activity and restyles one control button. It
 * adds a cast-only options menu and passes true to castControllerStopped when the screen stops. It
 * hides the system bars whenever the window gains focus.
 */
package cyridor.apps.cast.videobuster.de

import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.h0_2
import android.view.Menu
import androidx.fragment.app.k_2
import castframework.CastMenuHelper
import castui.ExpandedControllerBase
import cyridor.apps.videobuster.de.MainActivityKT
import cyridor.apps.videobuster.de.R
import insets.InsetsControllerApi20
import insets.InsetsControllerApi23
import insets.InsetsControllerApi26
import insets.InsetsControllerApi30
import app.ui.adapters.ActionClickListener
import observers.FunctionObserver
import app.account.sync.CastSessionHolder

class CastExpandedControllerCustom : ExpandedControllerBase() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		CastSessionHolder.capchormereceiver.e(this,FunctionObserver(2, k_2(6, this)))
		buttonViews.let {
			// defaultState is 0, so the first control button is dimmed to half opacity and given
			// its own background and click handler.
			it[defaultState].apply {
				alpha = 0.5F
				setBackgroundResource(R.drawable.ic_comments_audio_32dp)
				setOnClickListener(ActionClickListener(5))
			}
		}
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		super.onCreateOptionsMenu(menu)
		menuInflater.inflate(R.menu.menu_cast_only, menu)
		CastMenuHelper.setUpCastButton(this, menu)
		// Returning true makes the inflated menu, with its cast button, show.
		return true
	}

	override fun onStop() {
		super.onStop()
		MainActivityKT.castControllerStopped.h(true)
	}

	override fun onWindowFocusChanged(hasFocus: Boolean) {
		// This runs on every focus gain, not only the first one.
		if (hasFocus) {
			val constWindow = this.window
			if (constWindow != null) {
				val androidVersion = Build.VERSION.SDK_INT
				val constDecorView = constWindow.decorView
				val listener=h0_2(constDecorView, 11)
				// Picks the newest insets controller the device supports. For example, SDK_INT 28
				// fails the R (30) test and matches O (26), so InsetsControllerApi26 is used.
				when {
					androidVersion >= Build.VERSION_CODES.R -> InsetsControllerApi30(constWindow,listener)
					androidVersion >= Build.VERSION_CODES.O -> InsetsControllerApi26(constWindow,listener)
					androidVersion >= Build.VERSION_CODES.M -> InsetsControllerApi23(constWindow,listener)
					else -> InsetsControllerApi20(constWindow,listener)
				}.hideSystemBars()
			}
		}
	}

	companion object {
		const val defaultState: Int = 0

	}
}
