/*
 * Declares the main screen's root layout, login and playlist buttons and connect and select groups
 * as typed fields. It also holds the connect state, login state and navigation listener variables
 * that the implementation reads. Three abstract setters let the implementation register the
 * network, login and connect LiveData for observation.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.playlist.sync.NavigationListener;

public abstract class FragmentMainBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Raw LiveData; the implementation reads loginState's value without a type check and compares
     * it to boxed integers.
     */
    public androidx.lifecycle.MutableLiveData loginState;

    public androidx.lifecycle.MutableLiveData connectState;

    public NavigationListener navigationListener;

    public final ConstraintLayout rootLayout;

    public final AppCompatButton loginButton;

    public final AppCompatButton playlistButton;

    public final Group connectGroup;

    public final Group selectGroup;

    public FragmentMainBinding(Object obj, View view2, ConstraintLayout constraintLayout, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, ConstraintLayout constraintLayout2, Group group, Group group2, AppCompatTextView appCompatTextView) {
        // Three observed local fields, one for each LiveData setter.
        super(obj, view2, 3);
        this.rootLayout = constraintLayout;
        this.loginButton = appCompatButton;
        this.playlistButton = appCompatButton2;
        this.connectGroup = group;
        this.selectGroup = group2;
    }

    public abstract void setNetworkState(androidx.lifecycle.MutableLiveData liveData);

    public abstract void setLoginState(androidx.lifecycle.MutableLiveData liveData);

    public abstract void setConnectState(androidx.lifecycle.MutableLiveData liveData);
}
