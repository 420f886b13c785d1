/*
 * Binds the main screen to three LiveData states and a navigation listener. Setting or changing
 * connect, login or network state marks a dirty bit and schedules executeBindings. That pass shows
 * or hides description views according to the login state value, and refreshes the connect and
 * select groups when connect state changes. The buttons get listeners built with 1 and 2, and
 * onClick maps 1 to LOGIN and 2 to PLAYLIST on the navigation listener.
 */
package app.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.account.sync.AccountConstants;
import app.adapters.BindingAdapters;
import app.callbacks.BindingClickListener;
import app.storage.AppStorage;
import app.tasks.HideViewTask;
import app.playlist.sync.NavigationListener;
import app.playlist.sync.NavigationTarget;
import app.tasks.ShowViewTask;
import cyridor.apps.videobuster.de.R;
import java.util.Iterator;

public final class FragmentMainBindingImpl extends FragmentMainBinding implements BindingClickListener {

    /**
     * Pins twelve views found by id to slots 4 to 15 of the sixteen-slot array; slots 0 to 3 are
     * the outer root, login button, content root and playlist button.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0x1 is connect state (field 0), 0x2 login state (field 1), 0x4 network state (field 2),
     * 0x8 navigation listener and 0x20 full invalidation; the initial -1 becomes 0x20 in the
     * constructor.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout1;
    public final app.callbacks.OnClickListener loginClickListener;
    public final app.callbacks.OnClickListener playlistClickListener;

    static {
        sViewsWithIds.put(R.id.main_logo, 4);
        sViewsWithIds.put(R.id.main_logo_image, 5);
        sViewsWithIds.put(R.id.main_logo_text, 6);
        sViewsWithIds.put(R.id.main_leanback_Info, 7);
        sViewsWithIds.put(R.id.main_content, 8);
        sViewsWithIds.put(R.id.main_description, 9);
        sViewsWithIds.put(R.id.main_description_else, 10);
        sViewsWithIds.put(R.id.main_group_networkstate, 11);
        sViewsWithIds.put(R.id.main_group_connect, 12);
        sViewsWithIds.put(R.id.main_description_connect, 13);
        sViewsWithIds.put(R.id.main_group_select, 14);
        sViewsWithIds.put(R.id.main_description_select, 15);
    }

    public FragmentMainBindingImpl(View view2) {
        this(view2, mapBindings(null, view2, 16, null, sViewsWithIds));
    }

    private FragmentMainBindingImpl(View view2, Object[] bindings) {
        super(null, view2, (ConstraintLayout) bindings[2], (AppCompatButton) bindings[1], (AppCompatButton) bindings[3], (ConstraintLayout) bindings[8], (Group) bindings[12], (Group) bindings[14], (AppCompatTextView) bindings[7]);
        this.rootLayout.setTag(null);
        this.loginButton.setTag(null);
        this.playlistButton.setTag(null);
        this.rootLayout1 = (ConstraintLayout) bindings[0];
        this.rootLayout1.setTag(null);
        view2.setTag(R.id.dataBinding, this);
        // The numbers 1 and 2 match the two cases in onClick.
        this.loginClickListener = new app.callbacks.OnClickListener(this, 1);
        this.playlistClickListener = new app.callbacks.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x20 is set; both masks in executeBindings include it, so a full pass runs the
            // state logic, the listener setup and the group update.
            this.dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object obj, int fieldId) {
        switch (fieldIndex) {
            case 0: {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1:
                return onChangeLoginState(fieldId);
            case 2:
                return onChangeNetworkState(fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeNetworkState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeLoginState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setNetworkState(androidx.lifecycle.MutableLiveData liveData) {
        // Registers under field 2 so changes reach onChangeNetworkState; bit 0x4 re-runs the state
        // logic, which reads login state rather than this LiveData.
        updateLiveDataRegistration(2, liveData);
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setLoginState(androidx.lifecycle.MutableLiveData liveData) {
        // Registers under field 1 and stores the LiveData, because executeBindings reads its value
        // from the field.
        updateLiveDataRegistration(1, liveData);
        this.loginState = liveData;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setConnectState(androidx.lifecycle.MutableLiveData liveData) {
        updateLiveDataRegistration(0, liveData);
        this.connectState = liveData;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final void onClick(View view2, int sourceId) {
        switch (sourceId) {
            case 1: {
                NavigationListener listener = this.navigationListener;
                if (listener != null) {
                    listener.navigate(view2, NavigationTarget.LOGIN);
                }
                break;
            }
            case 2: {
                NavigationListener listener = this.navigationListener;
                if (listener != null) {
                    listener.navigate(view2, NavigationTarget.PLAYLIST);
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        androidx.lifecycle.MutableLiveData connectState = this.connectState;
        androidx.lifecycle.LiveData loginState = this.loginState;
        // 0x21 means connect state or a full pass, for the group update; 0x26 means login state,
        // network state or a full pass, for the show and hide logic.
        long groupFlags = 0x21L & flags;
        long stateFlags = 0x26L & flags;
        Object state;
        // Without a login LiveData the state is null, which matches neither branch below, so no
        // view is shown or hidden.
        if (stateFlags != 0L && loginState != null) {
            state = loginState.getValue();
        } else {
            state = null;
        }
        if (stateFlags != 0L) {
            View layout = this.rootLayout;
            Number castControllerId = R.id.castMiniController;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layout, "layout");
            // Intrinsics.areEqual uses Integer.equals here, so a value held as another number
            // type, such as a Long 0, takes neither branch. States 0 and 1 show views only when
            // the account store list is not empty.
            if (kotlin.jvm.internal.Intrinsics.areEqual(state, Integer.valueOf(0)) || kotlin.jvm.internal.Intrinsics.areEqual(state, Integer.valueOf(1))) {
                Context context = layout.getContext();
                if (context != null) {
                    boolean empty = AppStorage.getAccountStore(context).getList().isEmpty();
                    if (!empty) {
                        if (empty) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        View rootView = layout.getRootView();
                        if (rootView != null) {
                            // Looks up each id from the top of the view tree, not just this
                            // layout, and posts a ShowViewTask built with 1 on each view found;
                            // ids with no view are skipped.
                            Iterator iterator = kotlin.collections.CollectionsKt.listOf(new Integer[]{R.id.main_description,
                                    R.id.main_description_else, R.id.main_group_select}).iterator();
                            while (iterator.hasNext()) {
                                View view2 = rootView.findViewById(((Number) iterator.next()).intValue());
                                if (view2 != null) {
                                    view2.post(new ShowViewTask(view2, 1));
                                }
                            }
                        }
                    }
                }
            } else if ((kotlin.jvm.internal.Intrinsics.areEqual(state, Integer.valueOf(2)) || kotlin.jvm.internal.Intrinsics.areEqual(state, Integer.valueOf(3))
                    || kotlin.jvm.internal.Intrinsics.areEqual(state, Integer.valueOf(4)) || kotlin.jvm.internal.Intrinsics.areEqual(state, Integer.valueOf(5)))
                    && castControllerId != null) {
                castControllerId.intValue();
                View rootView = layout.getRootView();
                if (rootView != null) {
                    Iterator iterator = kotlin.collections.CollectionsKt.listOf(new Integer[]{R.id.main_description,
                            R.id.main_description_else, R.id.main_description_connect, R.id.main_description_select})
                            .iterator();
                    while (iterator.hasNext()) {
                        View view2 = rootView.findViewById(((Number) iterator.next()).intValue());
                        if (view2 != null) {
                            view2.postDelayed(new HideViewTask(view2, 1), 2L);
                        }
                    }
                }
            }
        }
        // Click listeners are set only on a full pass, since the listener objects never change.
        if ((flags & 0x20L) != 0L) {
            this.loginButton.setOnClickListener(this.loginClickListener);
            this.playlistButton.setOnClickListener(this.playlistClickListener);
        }
        if (groupFlags != 0L) {
            // Runs on a connect state change or full pass, although connect state's value is not
            // read in this method.
            BindingAdapters.updateGroups(this.rootLayout1, this.connectGroup, this.selectGroup);
        }
    }

    /**
     * Bit 0x8 is in neither mask, so the rebind it requests changes no view.
     */
    public void setNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(cyridor.apps.videobuster.de.BR.navigationListener);
        requestRebind();
    }

    public NavigationListener getNavigationListener() {
        return this.navigationListener;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (cyridor.apps.videobuster.de.BR.navigationListener == variableId) {
            setNavigationListener((NavigationListener) variable);
            return true;
        }
        if (cyridor.apps.videobuster.de.BR.networkState == variableId) {
            setNetworkState((androidx.lifecycle.MutableLiveData) variable);
            return true;
        }
        if (cyridor.apps.videobuster.de.BR.loginState == variableId) {
            setLoginState((androidx.lifecycle.MutableLiveData) variable);
            return true;
        }
        if (cyridor.apps.videobuster.de.BR.connectState == variableId) {
            setConnectState((androidx.lifecycle.MutableLiveData) variable);
            return true;
        }
        return false;
    }
}
