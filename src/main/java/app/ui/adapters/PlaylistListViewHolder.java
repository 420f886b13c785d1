/*
 * Holds a list-row binding and a fixed table of quality labels that PlaylistListAdapter looks up
 * by quality code.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import app.binding.FragmentPlaylistItemListBinding;

public final class PlaylistListViewHolder extends RecyclerView.ViewHolder {
    public final FragmentPlaylistItemListBinding binding;
    // Display labels by quality code.
    public final Map<Integer, String> qualityLabels;

    public PlaylistListViewHolder(FragmentPlaylistItemListBinding abstractPlaylistItemBinding) {
        super(abstractPlaylistItemBinding.getRoot());
        this.binding = abstractPlaylistItemBinding;
        // Keys 0, 2, 4, 6 and 7 match exactly the codes the adapter asks for.
        this.qualityLabels = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair(0, "?"), new kotlin.Pair(2, "SD"), new kotlin.Pair(4, "HD"), new kotlin.Pair(6, "UHD"), new kotlin.Pair(7, "3D")});
    }
}
