/*
 * Shows the active account's stored playlist as a grid whose column count follows the screen
 * width, and remembers the scroll position per account. onCreateView restores arguments into
 * PlaylistViewModel, observes its playlist and starts StoredPlaylistLoader. The observer reaches
 * the grid only while an adapter is set, which onResume creates and onStop clears. onStop stores a
 * fully visible item's position and pixel offset in sharedViewModel.scrollPositions under the
 * active account id. onResume scrolls back to that entry when restorePosition is set.
 */
package cyridor.apps.videobuster.de

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cyridor.apps.exceptions.videobuster.de.GridSpanCountException
import app.errors.ErrorReporter
import app.ui.adapters.PlaylistClickListener
import app.ui.adapters.PlaylistGridAdapter
import app.ui.adapters.PlaylistGridViewHolder
import app.storage.AppStorage
import app.account.sync.AppContext
import app.playlist.sync.SharedViewModel
import app.playlist.sync.StoredPlaylistLoader
import app.playlist.sync.PlaylistViewModel
import app.fragments.FragmentMenuProvider
import app.fragments.FragmentSelectionHandler
import app.fragments.GridScrollListener
import app.binding.FragmentPlaylistGridBinding

class FragmentPlaylistGrid : Fragment() {

	companion object {
		const val DEFAULT_POSITION = 0
	}

	val sharedViewModel: SharedViewModel by activityViewModels()
	val playlistViewModel: PlaylistViewModel by viewModels()
	/**
	 * Added in onResume and removed in onPause, so it is attached only while the fragment is
	 * resumed and never twice.
	 */
	val scrollListener = GridScrollListener(DEFAULT_POSITION, this)
	lateinit var binding: FragmentPlaylistGridBinding

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {

		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_playlist_grid, container, false)
		binding.lifecycleOwner = viewLifecycleOwner

		val activity = requireActivity()
		// Width in pixels divided by density gives dp, one column per 160 dp, truncated: 1080 px
		// at density 2.625 is about 411 dp, 2.57, so 2 columns.
		activity.resources?.displayMetrics?.let { displayMetrics ->
			val columns = (displayMetrics.widthPixels / displayMetrics.density / 160).toInt()
			// prevent grid span count 0
			val count = when (columns > 0) {
				// Below 160 dp the result is 0, which GridLayoutManager rejects as a span count,
				// so the case is reported and 2 is used.
				false -> {
					ErrorReporter.report(GridSpanCountException())
					2
				}
				else -> columns
			}

			val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
			layoutManager.spanCount = count
		}

		playlistViewModel.run {
			requireArguments().restoreAdapterArgs()
			// Each new playlist goes to the adapter that onResume sets.
			playlistViewModel.playlist.observe(viewLifecycleOwner) { (binding.recyclerView.adapter as PlaylistGridAdapter?)?.submitList(it.list) }
		}

		context?.run {
			AppContext.launchTask("load active meberlist", StoredPlaylistLoader(this, playlistViewModel))
		}

		return binding.root
	}

	override fun onPause() {
		super.onPause()
		sharedViewModel.setActive(
			resumed = false,
			showsHints = false
		)
		binding.recyclerView.removeOnScrollListener(scrollListener)
	}

	override fun onResume() {
		if (playlistViewModel.run { requireArguments().restoreAdapterArgs() }.calledFromMain) {
			sharedViewModel.restorePosition = true
		}
		super.onResume()
		binding.recyclerView.addOnScrollListener(scrollListener)
		sharedViewModel.setActive(
			resumed = true,
			showsHints = false
		)
		// The adapter is null on the first resume and after each onStop, so a new one gets the
		// current playlist at once, since the observer did nothing while no adapter was set.
		if (binding.recyclerView.adapter == null) {
			val adapter = PlaylistGridAdapter(
				PlaylistClickListener(FragmentSelectionHandler(this, 1)),
				requireActivity()
			)
			binding.recyclerView.adapter = adapter
			adapter.submitList(playlistViewModel.playlist.value?.list)
		}
		// Saved Pair(12, 30) puts item 12 with its top 30 px below the grid top; with no entry, or
		// the flag off, it goes to position 0, offset 0.
		view?.post {
			// With the restore flag set, the grid goes back to where onStop left the active account.
			val saved = if (!sharedViewModel.restorePosition) null
				else sharedViewModel.scrollPositions.value?.get(AppStorage.getActiveAccount(requireContext()).idnr.toString())
			(binding.recyclerView.layoutManager as GridLayoutManager).scrollToPositionWithOffset(saved?.first ?: DEFAULT_POSITION, saved?.second ?: 0)
		}
	}


	override fun onStop() {
		super.onStop()

		for (i in 0 until binding.recyclerView.childCount) {
			val view = binding.recyclerView.getChildAt(i)
			val viewHolder = view?.let { binding.recyclerView.getChildViewHolder(it) } as PlaylistGridViewHolder?
			viewHolder?.lifecycleRegistry?.currentState = Lifecycle.State.STARTED
			viewHolder?.rentTimer?.onPause(viewHolder)
			viewHolder?.rentTimer = null
		}

		// remember the scroll position of the active account
		activity?.isChangingConfigurations?.takeIf { !it }?.run {
			// Skipped on configuration changes such as rotation. The last fully visible item wins,
			// else the first: items 6 to 11 fully visible give 11; if none is, pos is NO_POSITION,
			// no child matches and nothing is saved.
			val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager

			val lastVisibleCompletely = layoutManager.findLastCompletelyVisibleItemPosition()
			val firstVisibleCompletely = layoutManager.findFirstCompletelyVisibleItemPosition()
			val pos = if (lastVisibleCompletely == RecyclerView.NO_POSITION) firstVisibleCompletely else lastVisibleCompletely

			repeat(binding.recyclerView.childCount) requireActivity@ {
				binding.recyclerView.getChildAt(it)?.run {
					if (binding.recyclerView.getChildAdapterPosition(this) == pos) {
						binding.recyclerView.getChildAt(it)?.let { child ->
							val r = Rect()
							binding.recyclerView.offsetDescendantRectToMyCoords(child, r)
							val map = sharedViewModel.scrollPositions.value ?: return@requireActivity
							// The map is changed in place without setValue, so observers of
							// scrollPositions are not notified.
							map[AppStorage.getActiveAccount(requireContext()).idnr.toString()] = Pair(pos, r.top)
						}
					}
				}
			}
		}

		binding.recyclerView.adapter = null

	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)
		requireActivity().addMenuProvider(
			FragmentMenuProvider(this, 7),
			viewLifecycleOwner
		)
	}

}
