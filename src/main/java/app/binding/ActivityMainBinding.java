package app.binding;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Base binding for the navigation drawer; globalStates is a nested binding for an included layout.
 */
public abstract class ActivityMainBinding extends androidx.databinding.ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final GlobalStatesBinding globalStates;
    public final NavigationView navView;

    /**
     * Argument order differs from field order: globalStates comes before drawerLayout and navView.
     */
    public ActivityMainBinding(Object obj, View view, GlobalStatesBinding globalStates, DrawerLayout drawerLayout, NavigationView navView) {
        // 1 is passed to the superclass here, where the other bindings shown pass 0, which matches
        // the single observed field handled in ActivityMainBindingImpl.j.
        super(obj, view, 1);
        this.globalStates = globalStates;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
    }
}
