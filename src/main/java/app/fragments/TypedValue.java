package app.fragments;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pairs an int index with an arbitrary value for a1_2.
 */
public final class TypedValue extends RecyclerView.OnScrollListener {

    public final int index;

    public final Object value;

    public TypedValue(int i, Object obj) {
        this.index = i;
        this.value = obj;
    }
}
