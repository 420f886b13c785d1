/*
 * Binds the main activity's layout: a drawer root whose content holds an included global_states
 * layout, a navigation host and the navigation view. It has no variables of its own, so its
 * lifecycle methods mostly pass their work on to the included binding. Invalidating, checking for
 * pending work, running bindings and setting the lifecycle owner all reach globalStates as well.
 * mapBindings finds the views once and fills a five-slot array from the view tree, using the
 * tables built in the static block.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.navigation.NavigationView;

import cyridor.apps.videobuster.de.R;

public final class ActivityMainBindingImpl extends ActivityMainBinding {
    /**
     * Five slots: 0 is the root drawer, 1 the content layout, 2 the included binding, and 3 and 4
     * the two views with ids.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(5);
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1;

    static {
        String[] layoutNames = {"global_states"};
        int[] indexes = {2};
        int[] layoutIds = {R.layout.global_states};
        // Slot 1, the content layout, includes global_states, and that layout's binding is placed
        // in slot 2.
        includes.setIncludes(1, layoutNames, indexes, layoutIds);
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.navigation_host, 3);
        sparseIntArray.put(R.id.drawer_layout_nav_view, 4);
    }

    public ActivityMainBindingImpl(View view) {
        this(view, mapBindings(null, view, 5, includes, viewsWithIds));
    }

    private ActivityMainBindingImpl(View view, Object[] i) {
        // navigationHost (slot 3) is resolved but not kept in a field.
        super(null, view, (GlobalStatesBinding) i[2], (DrawerLayout) i[0], (NavigationView) i[4]);
        // The included binding is pointed back at this binding.
        setContainedBinding(this.globalStates);
        this.drawerLayout.setTag(null);
        ((ConstraintLayout) i[1]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.m_2
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // This layout has no bindings of its own to apply, so running the child's keeps the
        // included layout current whenever the parent is executed.
        executeBindingsOn(this.globalStates);
    }

    @Override // androidx.databinding.m_2
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too, so a caller that checks
        // only this binding still sees the child's changes.
        if (this.globalStates.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.m_2
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set here and then the child is invalidated, so both report pending
            // bindings until the next pass clears them.
            this.dirtyFlags = 2;
        }
        this.globalStates.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.m_2
    public boolean onFieldChange(int fieldIndex, Object obj, int fieldId) {
        boolean changed = false;
        // Local field 0 is the included binding; a change with fieldId 0 sets bit 1 and reports
        // true, and every other field or id is ignored.
        if (fieldIndex != 0) {
            return false;
        }
        GlobalStatesBinding resultTextBinding = (GlobalStatesBinding) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override // androidx.databinding.m_2
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.globalStates.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is refused with false.
        return false;
    }
}
