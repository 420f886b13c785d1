/*
 * Accessibility delegate serving two targets picked by the constructor. For a CastSeekBar it
 * reports the view as a standard SeekBar and exposes progress as an item index. It also turns
 * scroll-forward and scroll-backward actions into fixed-size progress steps followed by a
 * stop-tracking notification. For an EndIconHelper it keeps the default behaviour and only labels
 * the node by the text field of the helper's input layout.
 */
package cast.ui;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.SeekBar;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

import textfield.EndIconHelper;

import cast.SeekBarListener;

public final class SeekBarAccessibilityDelegate extends View.AccessibilityDelegate {
    // 0: target is a CastSeekBar, 1: target is an EndIconHelper
    public final int mode;
    public final Object target;

    public SeekBarAccessibilityDelegate(CastSeekBar castSeekBar) {
        mode = 0;
        target = castSeekBar;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (mode) {
            case 0:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                // Reporting the SeekBar class name lets accessibility services treat the custom
                // bar as an ordinary seek bar; the item count comes from castSeekBar.k.b and the
                // current index is the progress.
                accessibilityEvent.setClassName(SeekBar.class.getName());
                CastSeekBar castSeekBar = (CastSeekBar) this.target;
                accessibilityEvent.setItemCount(castSeekBar.k.b);
                accessibilityEvent.setCurrentItemIndex(castSeekBar.getProgress());
                return;
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        switch (mode) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                accessibilityNodeInfo.setClassName(SeekBar.class.getName());
                // Scroll actions are advertised only while the view is enabled, matching the
                // enabled check in performAccessibilityAction.
                if (view.isEnabled()) {
                    accessibilityNodeInfo.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
                    accessibilityNodeInfo.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
                }
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                EditText editText = ((EndIconHelper) this.target).textInputLayout.getEditText();
                // The label is set only when the layout has an edit text; otherwise the node stays
                // unlabeled.
                if (editText != null) {
                    accessibilityNodeInfo.setLabeledBy(editText);
                }
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        int offset;
        switch (mode) {
            case 0:
                if (view.isEnabled()) {
                    // The base delegate gets the first chance; only actions it does not consume
                    // reach the scroll handling.
                    if (super.performAccessibilityAction(view, action, bundle)) {
                        return true;
                    }
                    if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD || action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
                        CastSeekBar castSeekBar = (CastSeekBar) this.target;
                        castSeekBar.e();
                        // Scroll by a twentieth of the range
                        int step = castSeekBar.k.b / 20;
                        if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
                            offset = -step;
                        } else {
                            offset = step;
                        }
                        castSeekBar.d(castSeekBar.getProgress() + offset);
                        castSeekBar.l = false;
                        // After the new progress is applied, the listener, if any, receives
                        // onStopTrackingTouch, as if a touch drag had ended.
                        SeekBarListener listener = castSeekBar.p;
                        if (listener != null) {
                            listener.onStopTrackingTouch(castSeekBar);
                        }
                        return true;
                    }
                }
                // Other actions, and any action on a disabled bar, are not handled.
                return false;
            default:
                return super.performAccessibilityAction(view, action, bundle);
        }
    }

    public SeekBarAccessibilityDelegate(EndIconHelper endIconHelper) {
        mode = 1;
        target = endIconHelper;
    }
}
