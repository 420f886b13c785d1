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

import app.binding.AbstractPlaylistItemBinding;
import androidx.databinding.DataBinderMapperImpl;

public final class PlaylistListAdapter extends ListAdapter {
    public final PlaylistClickListener clickListener;

    public PlaylistListAdapter(PlaylistClickListener clickListener) {
        super(new PlaylistDiffCallback(1));
        this.clickListener = clickListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Boolean bool;
        DataTitle item = (DataTitle) getItem(i);
        kotlin.jvm.internal.Intrinsics.checkNotNull(item);
        PlaylistClickListener clickListener = this.clickListener;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        PlaylistListViewHolder playlistListViewHolder = (PlaylistListViewHolder) viewHolder;
        Resources resources = playlistListViewHolder.itemView.getContext().getResources();
        AbstractPlaylistItemBinding abstractPlaylistItemBinding = playlistListViewHolder.binding;
        abstractPlaylistItemBinding.name.setText(item.getVisibleName());
        abstractPlaylistItemBinding.length.setText(resources.getString(R.string.playlist_detail_item_duration, Integer.valueOf(item.getLength())));
        int quality = item.getQuality();
        abstractPlaylistItemBinding.quality.setText(quality != 2 ? quality != 4 ? quality != 6 ? quality != 7 ? playlistListViewHolder.qualityLabels.get(0) : playlistListViewHolder.qualityLabels.get(7) : playlistListViewHolder.qualityLabels.get(6) : playlistListViewHolder.qualityLabels.get(4) : playlistListViewHolder.qualityLabels.get(2));
        int businessCase = item.getBusinessCase();
        // Business case 1 is a rental, 2 a purchase, anything else shows a question mark.
        abstractPlaylistItemBinding.type.setText(businessCase != 1 ? businessCase != 2 ? "?" : "Kauffilm" : "Leihfilm");
        // Same age buckets as the grid: lower bounds 6, 12, 16 and 18.
        abstractPlaylistItemBinding.pgImage.setImageResource(item.getPg() < 6 ? R.drawable.ic_pg_0 : item.getPg() < 12 ? R.drawable.ic_pg_6 : item.getPg() < 16 ? R.drawable.ic_pg_12 : item.getPg() < 18 ? R.drawable.ic_pg_16 : R.drawable.ic_pg_18);
        AppCompatButton appCompatButton = abstractPlaylistItemBinding.playButton;
        View view = abstractPlaylistItemBinding.rentGroup;
        TextView textView = abstractPlaylistItemBinding.rentInfo;
        // An empty info text means the rent has run out.
        boolean rentExpired = false;
        // Only business case 1 shows rent info; an empty deadline text marks the rent expired.
        if (businessCase == 1) {
            view.setVisibility(0);
            if (item.getActivated() == 1) {
                String playoutUntilInfo = item.getPlayoutUntilInfo();
                textView.setText(playoutUntilInfo);
                bool = Boolean.valueOf(playoutUntilInfo.length() == 0);
                if (!bool.booleanValue()) {
                    bool = null;
                }
                if (bool != null) {
                    bool.booleanValue();
                    rentExpired = true;
                }
                view.setBackgroundColor(androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.rentRestIn, null));
                abstractPlaylistItemBinding.rentIcon.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.ic_playout_until_24, null));
                appCompatButton.setText(resources.getString(R.string.playlist_playbutton_text));
            } else {
                String activationUntilInfo = item.getActivationUntilInfo();
                textView.setText(activationUntilInfo);
                bool = Boolean.valueOf(activationUntilInfo.length() == 0);
                if (!bool.booleanValue()) {
                    bool = null;
                }
                if (bool != null) {
                    bool.booleanValue();
                    rentExpired = true;
                }
                view.setBackgroundColor(androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.rentRestTime, null));
                abstractPlaylistItemBinding.rentIcon.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.ic_activate_until_24, null));
                appCompatButton.setText(resources.getString(R.string.playlist_playbutton_text_activate));
            }
        } else {
            view.setVisibility(8);
            appCompatButton.setText(resources.getString(R.string.playlist_playbutton_text));
        }
        AppCompatImageView appCompatImageView = abstractPlaylistItemBinding.cover;
        // Expired state is applied inline here rather than through a holder method, replacing the
        // empty deadline with the out text.
        if (rentExpired) {
            textView.setText(resources.getString(R.string.playlist_playbutton_text_out));
            view.setBackgroundColor(androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.rentRestOut, null));
            // INVISIBLE keeps the play button's space; cover and play get no-op handlers, kinds 3
            // and 4.
            appCompatButton.setVisibility(4);
            appCompatImageView.setOnClickListener(new ActionClickListener(3));
            appCompatButton.setOnClickListener(new ActionClickListener(4));
        } else if (!rentExpired) {
            appCompatButton.setVisibility(0);
            appCompatImageView.setOnClickListener(new PlaylistItemClickListener(clickListener, item, 4));
            appCompatButton.setOnClickListener(new PlaylistItemClickListener(clickListener, item, 5));
        }
        AppCompatButton appCompatButton2 = abstractPlaylistItemBinding.detailButton;
        appCompatButton2.setText(resources.getString(R.string.playlist_detailbutton_text));
        // The detail button stays active even for expired rentals.
        appCompatButton2.setOnClickListener(new PlaylistItemClickListener(clickListener, item, 6));
        RequestManager requestManager = Glide.with(playlistListViewHolder.itemView.getContext());
        // Unlike the grid, the list loads the cover directly with fixed request options and no
        // listener.
        requestManager.asDrawable().load(item.getImgUrl()).apply(new com.bumptech.glide.request.RequestOptions().centerCrop().dontAnimate()).into(appCompatImageView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        int holderClassInit = PlaylistListViewHolder.VIEW_TYPE;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int bindingClassInit = AbstractPlaylistItemBinding.CLASS_INIT;
        AbstractPlaylistItemBinding binding = (AbstractPlaylistItemBinding) DataBindingUtil.bind(
                inflater.inflate(R.layout.fragment_playlist_item_list, parent, false));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new PlaylistListViewHolder(binding);
    }
}
