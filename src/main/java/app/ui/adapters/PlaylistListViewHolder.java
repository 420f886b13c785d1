package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import app.binding.AbstractPlaylistItemBinding;

public final class PlaylistListViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final AbstractPlaylistItemBinding binding;
    // Display labels by quality code.
    public final Map<Integer, String> qualityLabels;

    /**
     * Labels map quality codes 0, 2, 4, 6 and 7; the bind falls back to code 0 for any other
     * value.
     */
    public PlaylistListViewHolder(AbstractPlaylistItemBinding abstractPlaylistItemBinding) {
        super(abstractPlaylistItemBinding.e);
        this.binding = abstractPlaylistItemBinding;
        this.qualityLabels = b9.w_2.D0(new a9.g_2[]{new a9.g_2(0, "?"), new a9.g_2(2, "SD"), new a9.g_2(4, "HD"), new a9.g_2(6, "UHD"), new a9.g_2(7, "3D")});
    }
}
