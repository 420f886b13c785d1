package app.callbacks;

import android.view.View;

/** Click listener of one bound view: hands the click to its binding with the view's source id. */
public final class OnClickListener implements View.OnClickListener {
    private final BindingClickListener listener;
    private final int sourceId;

    public OnClickListener(BindingClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // Each instance always forwards its own sourceId, so one binding can serve many views
        // through separate instances.
        listener.onClick(view, sourceId);
    }
}
