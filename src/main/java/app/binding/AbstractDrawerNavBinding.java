package app.binding;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Base binding for the navigation drawer; globalStates is a nested binding for an included layout.
 */
public abstract class AbstractDrawerNavBinding extends androidx.databinding.ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final ResultTextBinding globalStates;
    public final NavigationView navView;

    public AbstractDrawerNavBinding(Object obj, View view, ResultTextBinding globalStates, DrawerLayout drawerLayout, NavigationView navView) {
        // 1 is passed to the superclass here, where the other bindings shown pass 0, which matches
        // the single observed field handled in DrawerNavBinding.j.
        super(obj, view, 1);
        this.globalStates = globalStates;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
    }
}
