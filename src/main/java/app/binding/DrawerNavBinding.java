package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.navigation.NavigationView;

import cyridor.apps.videobuster.de.R;

/**
 * Drawer binding that forwards rebinds, dirty checks and lifecycle owners to its included
 * globalStates binding.
 */
public final class DrawerNavBinding extends AbstractDrawerNavBinding {
    public static final android.support.v4.media.session.v_2 includes = new android.support.v4.media.session.v_2();
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1;

    static {
        // Registers the included global_states layout at array slot 2 for the layout at index 1;
        // the three arrays line up by position.
        String[] layoutNames = {"global_states"};
        int[] indexes = {2};
        int[] layoutIds = {R.layout.global_states};
        ((String[][]) includes.l)[1] = layoutNames;
        ((int[][]) includes.m)[1] = indexes;
        ((int[][]) includes.n)[1] = layoutIds;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.navigation_host, 3);
        sparseIntArray.put(R.id.drawer_layout_nav_view, 4);
    }

    public DrawerNavBinding(View view) {
        // Slot count 5 covers root 0, the slot-1 layout, the include at 2, and ids 3 and 4.
        Object[] i = androidx.databinding.m_2.i(view, 5, includes, viewsWithIds);
        ResultTextBinding states = (ResultTextBinding) i[2];
        DrawerLayout layout = (DrawerLayout) i[0];
        NavigationView navigationView = (NavigationView) i[4];
        // navigationHost is resolved but not kept in a field.
        FragmentContainerView navigationHost = (FragmentContainerView) i[3];
        super(null, view, states, layout, navigationView);
        androidx.databinding.m_2 included = this.globalStates;
        if (included != null) {
            // The included binding is pointed back at this binding through its j field.
            included.j = this;
        }
        this.drawerLayout.setTag(null);
        ((ConstraintLayout) i[1]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        g();
    }

    @Override // androidx.databinding.m_2
    public void c() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The included binding is executed together with this one.
        this.globalStates.d();
    }

    @Override // androidx.databinding.m_2
    public boolean f() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // This binding is dirty when either it or its include is.
        if (this.globalStates.f()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.m_2
    public void g() {
        synchronized (this) {
            // Flag value 2 is the full-rebind bit; bit 1 is kept for changes in the included
            // binding.
            this.dirtyFlags = 2;
        }
        this.globalStates.g();
        l();
    }

    @Override // androidx.databinding.m_2
    public boolean j(Object obj, int fieldIndex, int fieldId) {
        boolean changed = false;
        if (fieldIndex != 0) {
            return false;
        }
        ResultTextBinding resultTextBinding = (ResultTextBinding) obj;
        if (fieldId == 0) {
            synchronized (this) {
                // Field 0 is globalStates, and a change in it sets bit 1.
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override // androidx.databinding.m_2
    public void m(androidx.lifecycle.t_2 owner) {
        super.m(owner);
        // The included binding gets the same lifecycle owner so its observers stay active.
        this.globalStates.m(owner);
    }
}
