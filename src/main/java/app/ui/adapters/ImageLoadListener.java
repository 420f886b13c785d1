package app.ui.adapters;

import android.graphics.drawable.Drawable;

import app.binding.PlaylistGridItemBinding;

/**
 * Image listener for grid items; placeholder is stored but not read in the shown method.
 */
public final class ImageLoadListener implements n4.e_2 {
    public final PlaylistGridViewHolder holder;
    public final Drawable placeholder;

    public ImageLoadListener(PlaylistGridViewHolder holder, Drawable drawable) {
        this.holder = holder;
        this.placeholder = drawable;
    }

    // Cover is loaded: show it with the age rating, hide the name and the loading image.
    @Override
    public final void a(Object resource, Object model, z3.a_2 dataSource) {
        Drawable drawable = (Drawable) resource;
        l5.e_2.o(model, "model");
        l5.e_2.o(dataSource, "dataSource");
        PlaylistGridViewHolder holder = this.holder;
        // Inverse of the bind defaults: the text name gives way to the cover, and the rent button
        // that showed the loading image is hidden.
        holder.binding.name.setVisibility(8);
        PlaylistGridItemBinding playlistGridItemBinding = holder.binding;
        playlistGridItemBinding.pgImage.setVisibility(0);
        playlistGridItemBinding.cover.setVisibility(0);
        playlistGridItemBinding.rentButton.setVisibility(8);
    }
}
