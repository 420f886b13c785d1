/*
 * Holds the views of the player screen (the cast connection info panel, the root layout, the
 * toolbar and the media player view) as final fields that a subclass fills once from its
 * constructor.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

public abstract class FragmentPlayerBinding extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout castConnectInfo;

    public final ConstraintLayout rootLayout;

    public final Toolbar toolbar;

    public final PlayerView playerView;


    public FragmentPlayerBinding(Object obj, View view2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, Toolbar toolbar2, PlayerView playerView2) {
        // The 0 passed to the superclass means this layout tracks no observable fields.
        super(obj, view2, 0);
        this.castConnectInfo = constraintLayout;
        this.rootLayout = constraintLayout2;
        this.toolbar = toolbar2;
        this.playerView = playerView2;
    }

}
