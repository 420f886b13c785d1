/*
 * Binds each DataTitle into a grid cell and creates the cells from the grid item layout. Every
 * bind first resets the cell: the name is shown, the cover and age rating are hidden, and the rent
 * button shows a loading animation. It then fills the rent status for business case 1, and either
 * wires the click listeners or disables the cell when the rent has run out. Finally it starts a
 * Glide cover load. ImageLoadListener then swaps in the loaded cover or the broken-image drawable.
 * For a rental, the holder's rent timer is tied to the holder's own lifecycle, and each bind
 * pauses the old timer before it replaces it.
 */
package app.ui.adapters;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import androidx.recyclerview.widget.ListAdapter;

import app.navigation.AppFunctionLambda;
import cyridor.apps.dataclasses.videobuster.de.DataTitle;
import cyridor.apps.runnable.videobuster.de.PlaylistRentTimer;
import cyridor.apps.videobuster.de.R;

import app.binding.FragmentPlaylistItemGridBinding;
import app.binding.FragmentPlaylistItemGridBindingImpl;
import androidx.databinding.DataBinderMapperImpl;

public final class PlaylistGridAdapter extends ListAdapter {
    public final FragmentActivity activity;
    public final PlaylistClickListener clickListener;

    /**
     * One click listener is shared by every cell. The activity is only null-checked when a cell is
     * created.
     */
    public PlaylistGridAdapter(PlaylistClickListener clickListener, FragmentActivity activity) {
        super(new PlaylistDiffCallback(1));
        this.clickListener = clickListener;
        this.activity = activity;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns PlaylistGridViewHolder.
        PlaylistGridViewHolder holder = (PlaylistGridViewHolder) viewHolder;
        DataTitle title = (DataTitle) getItem(position);
        // A null item at this position throws here, before any view is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNull(title);
        PlaylistClickListener clickListener = this.clickListener;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        View itemView = holder.itemView;
        Resources resources = itemView.getContext().getResources();
        FragmentPlaylistItemGridBinding binding = holder.binding;
        ((FragmentPlaylistItemGridBindingImpl) binding).title = title;
        binding.detailButton.setText(resources.getString(R.string.playlist_detailbutton_text));
        // The detail button gets an active listener for every title, even an expired one, because
        // it is set before the expiry branch.
        PlaylistItemClickListener detailListener = new PlaylistItemClickListener(clickListener, title, 0);
        binding.detailButton.setOnClickListener(detailListener);
        AppCompatTextView name = binding.name;
        // These visibilities are the loading state. ImageLoadListener.onResourceReady inverts them
        // once the cover arrives, and a failed load keeps them.
        name.setVisibility(View.VISIBLE);
        name.setText(title.getVisibleName());
        AppCompatImageView pgImage = binding.pgImage;
        pgImage.setVisibility(View.GONE);
        // The age thresholds fall through in order. For example, pg 14 is not below 6 or 12 but is
        // below 16, so it gets ic_pg_12. Pg 18 or higher gets ic_pg_18, and any value below 6 gets
        // ic_pg_0.
        pgImage.setImageResource(title.getPg() < 6 ? R.drawable.ic_pg_0
                : title.getPg() < 12 ? R.drawable.ic_pg_6
                : title.getPg() < 16 ? R.drawable.ic_pg_12
                : title.getPg() < 18 ? R.drawable.ic_pg_16 : R.drawable.ic_pg_18);
        AppCompatImageButton cover = binding.cover;
        cover.setVisibility(View.GONE);
        AppCompatImageButton rentButton = binding.rentButton;
        rentButton.setVisibility(View.VISIBLE);
        // Both drawables are resolved on every bind. The broken-image drawable is passed to
        // ImageLoadListener for a failed load.
        Drawable loadingDrawable = androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.image_loading_animation, null);
        Drawable brokenDrawable = androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.ic_broken_image_24, null);
        rentButton.setImageDrawable(loadingDrawable);
        int businessCase = title.getBusinessCase();
        View rentGroup = binding.rentGroup;
        AppCompatButton playButton = binding.playButton;
        // An empty info text means the rent has run out.
        boolean rentExpired = false;
        // Only business case 1 shows rent info. An activated title shows the playout-until text,
        // and any other activated value shows the activation-until text.
        if (businessCase == 1) {
            rentGroup.setVisibility(View.VISIBLE);
            int activated = title.getActivated();
            View rentIcon = binding.rentIcon;
            TextView rentInfo = binding.rentInfo;
            if (activated == 1) {
                String playoutUntilInfo = title.getPlayoutUntilInfo();
                rentInfo.setText(playoutUntilInfo);
                // For example, an activated title whose playout text has length 0 sets
                // rentExpired. showRentedOut then replaces the text and colour set just below.
                if (playoutUntilInfo.length() == 0) {
                    rentExpired = true;
                }
                rentGroup.setBackgroundColor(androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.rentRestIn, null));
                rentIcon.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.ic_playout_until_24, null));
                playButton.setText(resources.getString(R.string.playlist_playbutton_text));
            } else {
                String activationUntilInfo = title.getActivationUntilInfo();
                rentInfo.setText(activationUntilInfo);
                if (activationUntilInfo.length() == 0) {
                    rentExpired = true;
                }
                rentGroup.setBackgroundColor(androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.rentRestTime, null));
                rentIcon.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.ic_activate_until_24, null));
                playButton.setText(resources.getString(R.string.playlist_playbutton_text_activate));
            }
        } else {
            // Other business cases hide the rent group and can never be marked expired, so they
            // always get active listeners.
            rentGroup.setVisibility(View.GONE);
            playButton.setText(resources.getString(R.string.playlist_playbutton_text));
        }
        if (rentExpired) {
            // Overwrites the rent text and colour, hides the play button and installs do-nothing
            // listeners on the cover, rent button and play button.
            holder.showRentedOut();
        } else {
            // Listeners and play-button visibility must be set again on every bind. A recycled
            // holder may still carry the do-nothing listeners and the hidden button from an
            // expired title.
            cover.setOnClickListener(new PlaylistItemClickListener(clickListener, title, 1));
            rentButton.setOnClickListener(new PlaylistItemClickListener(clickListener, title, 2));
            playButton.setVisibility(View.VISIBLE);
            playButton.setOnClickListener(new PlaylistItemClickListener(clickListener, title, 3));
            // A recycled holder stops the timer of its former title first.
            if (holder.rentTimer != null) {
                holder.rentTimer.onPause(holder);
            }
            // For any other business case, the paused earlier timer stays in holder.rentTimer.
            if (businessCase == 1) {
                // Ticks each second: the observer writes the time left and marks a rent that ran out.
                holder.rentTimer = new PlaylistRentTimer(holder.lifecycleRegistry);
                // The holder is the lifecycle owner for this observation, so the observer follows
                // the holder's registry rather than the activity's.
                holder.rentTimer.getRunningState().observe(holder, running -> new AppFunctionLambda(1, title, holder).invoke(running));
            }
        }
        // The cover is requested for expired and active titles alike. Loading into the same view
        // replaces any earlier request on it.
        RequestManager requestManager = Glide.with(itemView.getContext());
        String imgUrl = title.getImgUrl();
        requestManager.asDrawable().load(imgUrl)
                .listener(new ImageLoadListener(holder, brokenDrawable)).into(cover);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FragmentPlaylistItemGridBinding binding = (FragmentPlaylistItemGridBinding) DataBindingUtil.bind(
                inflater.inflate(R.layout.fragment_playlist_item_grid, parent, false));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new PlaylistGridViewHolder(binding);
    }
}
