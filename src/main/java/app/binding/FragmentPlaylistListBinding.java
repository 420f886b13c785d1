/*
 * Exposes the playlist list screen's single recycler view as a final field filled by a subclass
 * constructor, with no observable fields tracked.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPlaylistListBinding extends androidx.databinding.ViewDataBinding {
    public final RecyclerView recyclerView;

    public FragmentPlaylistListBinding(Object obj, View view, RecyclerView recyclerList) {
        super(obj, view, 0);
        this.recyclerView = recyclerList;
    }
}
