package app.callbacks;

import android.view.View;

/** Click listener of one bound view: hands the click to its binding with the view's source id. */
public final class OnClickListener implements View.OnClickListener {
    private final ConsentClickListener listener;
    private final int sourceId;

    public OnClickListener(ConsentClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view, sourceId);
    }
}
