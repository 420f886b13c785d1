/*
 * Customizes the cast mini controller fragment. After the base view is created, it registers an
 * observer on CastSessionHolder.capchormereceiver owned by viewLifecycleOwner and restyles one
 * control button.
 */
package cyridor.apps.cast.videobuster.de

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.k_2
import castui.MiniControllerBase
import cyridor.apps.videobuster.de.R
import app.ui.adapters.ActionClickListener
import observers.FunctionObserver
import app.account.sync.CastSessionHolder

class FragmentCastMiniController : MiniControllerBase()  {

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

		val v = super.onCreateView(inflater, container, savedInstanceState)
		CastSessionHolder.capchormereceiver.e(viewLifecycleOwner,FunctionObserver(3, k_2(7, this)))
		// The index is hard-coded to 2 rather than defaultState, so buttonViews must hold at least
		// three entries.
		buttonViews[2].apply {
			alpha = 0.5F
			setBackgroundResource(R.drawable.ic_comments_audio_32dp)
			setOnClickListener(ActionClickListener(7))
		}
		return v
	}


	companion object {
		const val defaultState: Int = 0

	}
}
