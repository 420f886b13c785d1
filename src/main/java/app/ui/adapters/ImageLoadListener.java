package app.ui.adapters;

import android.view.View;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.binding.FragmentPlaylistItemGridBinding;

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

    // The cover could not be loaded: the rent button shows the placeholder.
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.holder.binding.rentButton.setImageDrawable(this.placeholder);
        return true;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        // Cover is loaded: show it with the age rating, hide the name and the loading image, the
        // inverse of the bind defaults.
        FragmentPlaylistItemGridBinding binding = this.holder.binding;
        binding.name.setVisibility(View.GONE);
        binding.pgImage.setVisibility(View.VISIBLE);
        binding.cover.setVisibility(View.VISIBLE);
        binding.rentButton.setVisibility(View.GONE);
        return false;
    }
}
