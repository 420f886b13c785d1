/*
 * Exposes the playlist grid screen's single recycler view as a final field set by a subclass
 * constructor.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPlaylistGridBinding extends androidx.databinding.ViewDataBinding {

    public final RecyclerView recyclerView;

    public FragmentPlaylistGridBinding(Object obj, View view2, RecyclerView recyclerView2) {
        super(obj, view2, 0);
        this.recyclerView = recyclerView2;
    }

}
