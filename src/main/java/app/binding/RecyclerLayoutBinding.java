package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a single recycler view and has no observed fields.
 */
public abstract class RecyclerLayoutBinding extends androidx.databinding.m_2 {

    public final RecyclerView recyclerView;

    public RecyclerLayoutBinding(Object obj, View view2, RecyclerView recyclerView2) {
        super(0, view2, obj);
        this.recyclerView = recyclerView2;
    }

}
