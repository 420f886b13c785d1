/*
 * Shows the title picked in the activity-scoped SharedViewModel: it binds that title to the detail
 * layout and loads its cover image with Glide. The toolbar's Home item runs the same back
 * navigation as the system back action.
 */
package cyridor.apps.videobuster.de

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide

import app.binding.FragmentPlaylistDetailBinding

import app.playlist.sync.SharedViewModel
import app.playlist.sync.PlaylistViewModel

class FragmentPlaylistDetail : Fragment() {
    private lateinit var binding: FragmentPlaylistDetailBinding
    /**
     * Shared with the activity, so this is the same selectedTitle that FragmentPlayer later plays.
     */
    private val viewModel by activityViewModels<SharedViewModel>()
    private val streamViewModel by viewModels<PlaylistViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_playlist_detail, container, false)
        // The binding and the Glide load both read selectedTitle once, when the view is created.
        binding.title = viewModel.selectedTitle

        binding.lifecycleOwner = viewLifecycleOwner

        // Load the cover image
        Glide.with(binding.root.context).load(viewModel.selectedTitle.imgUrl).into(binding.coverView)

        return binding.root
    }

    /**
     * Registered with viewLifecycleOwner, so the provider goes away with the view and never stacks
     * on recreation; it adds no menu items.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Menu handling tied to the lifecycle of the view
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Home goes to the back dispatcher; false for other items leaves them to other
                // handlers.
                if (menuItem.itemId == android.R.id.home) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    return true
                }
                return false
            }
        }, viewLifecycleOwner)
    }
}
