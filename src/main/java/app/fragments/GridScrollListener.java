package app.fragments;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The playlist grid's scroll listener, added while the grid is resumed; it keeps the start position
 * and the fragment and reacts to no scroll itself.
 */
public final class GridScrollListener extends RecyclerView.OnScrollListener {

    public final int index;

    public final Object value;

    /**
     * Only stores both values. No scroll callback is overridden, so scrolling triggers nothing
     * here.
     */
    public GridScrollListener(int index, Object value) {
        this.index = index;
        this.value = value;
    }
}
