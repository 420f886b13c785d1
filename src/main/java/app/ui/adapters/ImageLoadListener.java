package app.ui.adapters;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.binding.PlaylistGridItemBinding;

/**
 * Image listener for grid items; placeholder is stored but not read in the shown method.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final PlaylistGridViewHolder holder;
    public final Drawable placeholder;

    public ImageLoadListener(PlaylistGridViewHolder holder, Drawable drawable) {
        this.holder = holder;
        this.placeholder = drawable;
    }

    // Cover is loaded: show it with the age rating, hide the name and the loading image.
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.holder.binding.rentButton.setImageDrawable(this.placeholder);
        return true;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        PlaylistGridViewHolder holder = this.holder;
        // Inverse of the bind defaults: the text name gives way to the cover, and the rent button
        // that showed the loading image is hidden.
        holder.binding.name.setVisibility(8);
        PlaylistGridItemBinding playlistGridItemBinding = holder.binding;
        playlistGridItemBinding.pgImage.setVisibility(0);
        playlistGridItemBinding.cover.setVisibility(0);
        playlistGridItemBinding.rentButton.setVisibility(8);
        return false;
    }
}
