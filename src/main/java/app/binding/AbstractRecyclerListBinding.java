package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a list layout with a single RecyclerView.
 */
public abstract class AbstractRecyclerListBinding extends androidx.databinding.m_2 {
    public final RecyclerView recyclerList;

    public AbstractRecyclerListBinding(Object obj, View view, RecyclerView recyclerList) {
        super(0, view, obj);
        this.recyclerList = recyclerList;
    }
}
