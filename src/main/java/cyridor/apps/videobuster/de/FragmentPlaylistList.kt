/*
 * Shows the active account's stored playlist as a linear list. onCreateView restores arguments
 * into PlaylistViewModel, observes its playlist and starts StoredPlaylistLoader. The observer
 * reaches the list only while an adapter is set, which onResume creates and onStop clears. onStop
 * records the position and pixel offset of a fully visible item in
 * sharedViewModel.scrollPositions, keyed by the active account id.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentPlaylistListBinding
import app.ui.adapters.PlaylistClickListener
import app.ui.adapters.PlaylistListAdapter
import app.ui.adapters.LinearSpacing
import app.storage.AppStorage
import app.account.sync.AppContext
import app.playlist.sync.SharedViewModel
import app.playlist.sync.StoredPlaylistLoader
import app.playlist.sync.PlaylistViewModel
import app.fragments.FragmentSelectionHandler
import app.fragments.FragmentMenuProvider

class FragmentPlaylistList : Fragment() {

	companion object {
		const val DEFAULT_POSITION = 0
	}

	val sharedViewModel: SharedViewModel by activityViewModels()
	val playlistViewModel: PlaylistViewModel by viewModels()
	lateinit var binding: FragmentPlaylistListBinding

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {

		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_playlist_list, container, false)
		binding.lifecycleOwner = viewLifecycleOwner

		playlistViewModel.run {
			requireArguments().restoreListArgs()
			// Each new playlist goes to the adapter that onResume sets.
			playlistViewModel.playlist.observe(viewLifecycleOwner) { (binding.recyclerView.adapter as PlaylistListAdapter?)?.submitList(it.list) }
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
	}

	override fun onResume() {
		super.onResume()
		sharedViewModel.setActive(
			resumed = true,
			showsHints = false
		)
		if (binding.recyclerView.adapter == null) {
			binding.recyclerView.adapter = PlaylistListAdapter(
				PlaylistClickListener(FragmentSelectionHandler(this, 2))
			)
			// The decoration outlives the adapter reset in onStop, so the count check keeps
			// spacing from being added again on every resume.
			if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(LinearSpacing(context))
			// A new adapter always starts at position 0; the position saved in onStop is not read
			// here.
			view?.post { binding.recyclerView.scrollToPosition(DEFAULT_POSITION) }
		}
	}

	override fun onStop() {
		super.onStop()

		// remember the scroll position of the active account
		activity?.isChangingConfigurations?.takeIf { !it }?.run {
			val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
			val lastVisibleCompletely = layoutManager.findLastCompletelyVisibleItemPosition()
			val firstVisibleCompletely = layoutManager.findFirstCompletelyVisibleItemPosition()
			val pos = if (lastVisibleCompletely == RecyclerView.NO_POSITION) firstVisibleCompletely else lastVisibleCompletely

			repeat(binding.recyclerView.childCount) requireActivity@ {
				binding.recyclerView.getChildAt(it)?.run {
					if (binding.recyclerView.getChildAdapterPosition(this) == pos) {
						binding.recyclerView.getChildAt(it)?.let { child ->
							val r = Rect()
							// The empty Rect starts at 0,0, so afterwards r.top is the child's top
							// edge in RecyclerView coordinates.
							binding.recyclerView.offsetDescendantRectToMyCoords(child, r)
							val map = sharedViewModel.scrollPositions.value ?: return@requireActivity
							map[AppStorage.getActiveAccount(requireContext()).idnr.toString()] = Pair(pos, r.top)
						}
					}
				}
			}
		}

		// Detaching the adapter releases item views; onResume builds a new one for the next start.
		binding.recyclerView.adapter = null

	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)
		requireActivity().addMenuProvider(
			FragmentMenuProvider(this, 8),
			viewLifecycleOwner
		)
	}

}
