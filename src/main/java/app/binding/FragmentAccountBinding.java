/*
 * Base binding of a layout whose one kept view is a RecyclerView; it observes no fields, so zero
 * is passed to the superclass.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAccountBinding extends androidx.databinding.ViewDataBinding {
    public final RecyclerView recyclerView;

    public FragmentAccountBinding(Object obj, View view, RecyclerView recyclerView) {
        super(obj, view, 0);
        this.recyclerView = recyclerView;
    }
}
