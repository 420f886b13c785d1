/*
 * Declares the speedtest screen's views and its SpeedtestViewModel slot, and leaves setting the
 * model to a subclass. The constructor only stores the six views it is given; the 0 passed to the
 * parent means no observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.playlist.sync.SpeedtestViewModel;

public abstract class FragmentSpeedtestNewBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatButton loginButton;
    public final AppCompatButton speedtestButton;
    public final AppCompatTextView resultHeader;
    public final Group resultGroup;
    public final ProgressBar progressBar;
    public final RecyclerView resultRecycler;
    /**
     * The subclass's click handler reads this when a button is pressed, so it can be replaced
     * without a rebind.
     */
    public SpeedtestViewModel mViewModel;

    public abstract void setViewModel(SpeedtestViewModel viewModel);

    public abstract SpeedtestViewModel getViewModel();

    public FragmentSpeedtestNewBinding(Object _bindingComponent, View _root
        , AppCompatButton loginButton, AppCompatButton speedtestButton, AppCompatTextView resultHeader,
        Group resultGroup, ProgressBar progressBar, RecyclerView resultRecycler) {
        super(_bindingComponent, _root, 0);
        this.loginButton = loginButton;
        this.speedtestButton = speedtestButton;
        this.resultHeader = resultHeader;
        this.resultGroup = resultGroup;
        this.progressBar = progressBar;
        this.resultRecycler = resultRecycler;
    }
}
