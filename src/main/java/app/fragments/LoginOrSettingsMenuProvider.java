/*
 * Inflates the login menu for index 0 and the settings menu for any other index into the host's
 * menu. Items are never consumed here: onMenuItemSelected returns false for every index, so clicks
 * pass on to other handlers.
 */
package app.fragments;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import cyridor.apps.videobuster.de.R;

public final class LoginOrSettingsMenuProvider implements MenuProvider {
    public final int index;

    public LoginOrSettingsMenuProvider(int i) {
        this.index = i;
    }

    @Override // androidx.core.view.MenuProvider
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        switch (this.index) {
            case 0:
                menuInflater.inflate(R.menu.menu_login, menu);
                return;
            default:
                menuInflater.inflate(R.menu.menu_settings, menu);
                return;
        }
    }

    @Override // androidx.core.view.MenuProvider
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        switch (this.index) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}
