/*
 * Declares the login screen's root layout, mail and password inputs and sign-in button as typed
 * fields, plus the LoginViewModel variable that the implementation reads on each bind pass.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.playlist.sync.LoginViewModel;

public abstract class FragmentLoginBinding extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatEditText emailInput;
    public final AppCompatEditText passwordInput;
    public final AppCompatButton loginButton;
    public LoginViewModel mViewModel;

    public FragmentLoginBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout, AppCompatEditText emailInput, AppCompatEditText passwordInput,
        AppCompatButton loginButton) {
        // Seven observed local fields, one per view-model LiveData the implementation watches,
        // under ids 0 to 6.
        super(_bindingComponent, _root, 7);
        this.rootLayout = rootLayout;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.loginButton = loginButton;
    }
}
