/*
 * A grid cell holder that is also its own LifecycleOwner. Its registry is set to STARTED at
 * construction, so the rent-timer observers that the adapter attaches are active. It keeps the
 * cell binding and the current rent timer, and the adapter replaces that timer on each rental
 * bind. showRentedOut switches the cell to the expired state.
 */
package app.ui.adapters;

import android.view.View;

import android.content.res.Resources;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import cyridor.apps.runnable.videobuster.de.PlaylistRentTimer;
import cyridor.apps.videobuster.de.R;

import app.binding.FragmentPlaylistItemGridBinding;

public final class PlaylistGridViewHolder extends RecyclerView.ViewHolder implements LifecycleOwner {
    public final FragmentPlaylistItemGridBinding binding;
    public PlaylistRentTimer rentTimer;
    /**
     * Created with this holder as owner during field initialisation, so the registry already
     * exists when the constructor sets its state.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public PlaylistGridViewHolder(FragmentPlaylistItemGridBinding playlistGridItemBinding) {
        super(playlistGridItemBinding.getRoot());
        this.binding = playlistGridItemBinding;
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    // Marks the rent as expired and disables the item's actions.
    public final void showRentedOut() {
        Resources resources = this.itemView.getContext().getResources();
        FragmentPlaylistItemGridBinding playlistGridItemBinding = this.binding;
        playlistGridItemBinding.rentInfo.setText(resources.getString(R.string.playlist_playbutton_text_out));
        playlistGridItemBinding.rentGroup.setBackgroundColor(androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.rentRestOut, null));
        AppCompatButton appCompatButton = playlistGridItemBinding.playButton;
        appCompatButton.setVisibility(View.INVISIBLE);
        playlistGridItemBinding.cover.setOnClickListener(new ActionClickListener(0));
        playlistGridItemBinding.rentButton.setOnClickListener(new ActionClickListener(1));
        appCompatButton.setOnClickListener(new ActionClickListener(2));
        // Keeps the registry at STARTED, the only state the shown code ever sets.
        this.lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        // The timer is paused before the field is cleared, so it stops ticking. The adapter's null
        // check then skips it on the next bind.
        if (this.rentTimer != null) this.rentTimer.onPause(this);
        this.rentTimer = null;
    }
}
