package app.callbacks;

import android.view.View;

/** A binding that handles the clicks of its views, told apart by a source id. */
public interface BindingClickListener {
    /**
     * sourceId is the value the clicked view's OnClickListener was built with.
     */
    void onClick(View view, int sourceId);
}
