/*
 * Binds each DataTitle into a list row. It shows the name, duration, quality label, film type,
 * age-rating icon and, for business case 1, the rent status. It then wires the click listeners and
 * loads the cover with Glide. Unlike the grid adapter, it has no rent timer and no image-load
 * listener, and it handles expiry inline instead of through the holder.
 */
package app.ui.adapters;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import androidx.recyclerview.widget.ListAdapter;

import cyridor.apps.dataclasses.videobuster.de.DataTitle;
import cyridor.apps.videobuster.de.R;

import app.binding.FragmentPlaylistItemListBinding;
import androidx.databinding.DataBinderMapperImpl;

public final class PlaylistListAdapter extends ListAdapter {
    public final PlaylistClickListener clickListener;

    public PlaylistListAdapter(PlaylistClickListener clickListener) {
        // One click listener is shared by every row.
        super(new PlaylistDiffCallback(1));
        this.clickListener = clickListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A null item at this position throws before the row is touched.
        DataTitle title = (DataTitle) getItem(position);
        kotlin.jvm.internal.Intrinsics.checkNotNull(title);
        PlaylistClickListener clickListener = this.clickListener;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        PlaylistListViewHolder holder = (PlaylistListViewHolder) viewHolder;
        Resources resources = holder.itemView.getContext().getResources();
        FragmentPlaylistItemListBinding binding = holder.binding;
        binding.name.setText(title.getVisibleName());
        // The length is passed as an Integer argument to the duration string resource.
        binding.length.setText(resources.getString(R.string.playlist_detail_item_duration, Integer.valueOf(title.getLength())));
        int quality = title.getQuality();
        // Quality codes 2, 4, 6 and 7 each get their own label. Any other code, for example 5,
        // falls back to key 0 ("?"), so the lookup always hits a key that exists in the holder's
        // map.
        binding.quality.setText(quality != 2 ? quality != 4 ? quality != 6 ? quality != 7 ? holder.qualityLabels.get(0) : holder.qualityLabels.get(7) : holder.qualityLabels.get(6) : holder.qualityLabels.get(4) : holder.qualityLabels.get(2));
        int businessCase = title.getBusinessCase();
        // Business case 1 reads "Leihfilm" and 2 reads "Kauffilm". Every other value shows "?".
        binding.type.setText(businessCase != 1 ? businessCase != 2 ? "?" : "Kauffilm" : "Leihfilm");
        // Uses the same thresholds as the grid: for example, pg 16 or 17 gives ic_pg_16, and 18 or
        // more gives ic_pg_18.
        binding.pgImage.setImageResource(title.getPg() < 6 ? R.drawable.ic_pg_0 : title.getPg() < 12 ? R.drawable.ic_pg_6 : title.getPg() < 16 ? R.drawable.ic_pg_12 : title.getPg() < 18 ? R.drawable.ic_pg_16 : R.drawable.ic_pg_18);
        AppCompatButton playButton = binding.playButton;
        View rentGroup = binding.rentGroup;
        TextView rentInfo = binding.rentInfo;
        // An empty info text means the rent has run out.
        boolean rentExpired = false;
        // An activated rental shows the playout-until text. Otherwise the activation-until text is
        // shown, and its length of 0 marks the rent as expired.
        if (businessCase == 1) {
            rentGroup.setVisibility(View.VISIBLE);
            if (title.getActivated() == 1) {
                String playoutUntilInfo = title.getPlayoutUntilInfo();
                rentInfo.setText(playoutUntilInfo);
                if (playoutUntilInfo.length() == 0) {
                    rentExpired = true;
                }
                rentGroup.setBackgroundColor(androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.rentRestIn, null));
                binding.rentIcon.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.ic_playout_until_24, null));
                playButton.setText(resources.getString(R.string.playlist_playbutton_text));
            } else {
                String activationUntilInfo = title.getActivationUntilInfo();
                rentInfo.setText(activationUntilInfo);
                if (activationUntilInfo.length() == 0) {
                    rentExpired = true;
                }
                rentGroup.setBackgroundColor(androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.rentRestTime, null));
                binding.rentIcon.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.ic_activate_until_24, null));
                playButton.setText(resources.getString(R.string.playlist_playbutton_text_activate));
            }
        } else {
            // Titles that are not rentals hide the rent group and are never marked expired.
            rentGroup.setVisibility(View.GONE);
            playButton.setText(resources.getString(R.string.playlist_playbutton_text));
        }
        AppCompatImageView cover = binding.cover;
        // On expiry, the rent text and colour set above are overwritten, the play button is
        // hidden, and the cover and play button get do-nothing listeners.
        if (rentExpired) {
            rentInfo.setText(resources.getString(R.string.playlist_playbutton_text_out));
            rentGroup.setBackgroundColor(androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.rentRestOut, null));
            playButton.setVisibility(View.INVISIBLE);
            cover.setOnClickListener(new ActionClickListener(3));
            playButton.setOnClickListener(new ActionClickListener(4));
        } else {
            // Visibility and listeners are restored on every active bind, because a recycled row
            // may still hold the expired state.
            playButton.setVisibility(View.VISIBLE);
            cover.setOnClickListener(new PlaylistItemClickListener(clickListener, title, 4));
            playButton.setOnClickListener(new PlaylistItemClickListener(clickListener, title, 5));
        }
        AppCompatButton detailButton = binding.detailButton;
        detailButton.setText(resources.getString(R.string.playlist_detailbutton_text));
        // Set after the expiry branch, so details stay reachable even for an expired rent.
        detailButton.setOnClickListener(new PlaylistItemClickListener(clickListener, title, 6));
        RequestManager requestManager = Glide.with(holder.itemView.getContext());
        // centerCrop fills the cover view and dontAnimate skips the fade when the image arrives.
        requestManager.asDrawable().load(title.getImgUrl()).apply(new com.bumptech.glide.request.RequestOptions().centerCrop().dontAnimate()).into(cover);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FragmentPlaylistItemListBinding binding = (FragmentPlaylistItemListBinding) DataBindingUtil.bind(
                inflater.inflate(R.layout.fragment_playlist_item_list, parent, false));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new PlaylistListViewHolder(binding);
    }
}
