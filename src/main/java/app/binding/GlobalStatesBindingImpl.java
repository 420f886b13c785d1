/*
 * Shows two status texts driven by LiveData in a SharedViewModel: titleText as a network warning
 * and valueText as a play-services state. Each pass of executeBindings registers the LiveData of
 * the active group into observed slots 0 to 3. A change in one of those LiveData comes back
 * through onFieldChange, sets that slot's dirty bit, and a later pass recomputes only the text
 * whose inputs changed. Setting the view model sets bit 0x10 and invalidateAll sets 0x20, and
 * either one redoes both texts. LiveData changes arrive only while a lifecycle owner is set on the
 * binding.
 */
package app.binding;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.account.sync.AccountConstants;
import app.account.sync.AppContext;
import app.account.sync.CastSessionHolder;
import app.playlist.sync.SharedViewModel;
import androidx.preference.PreferenceManager;
import cyridor.apps.videobuster.de.R;

public final class GlobalStatesBindingImpl extends GlobalStatesBinding  {

    /**
     * Bits: 0x1 connectState, 0x2 playServicesVisible, 0x4 networkState, 0x8 playServicesState,
     * 0x10 view model, 0x20 full invalidation. The starting value of -1 sets them all until the
     * constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    public GlobalStatesBindingImpl(View view2) {
        this(view2, mapBindings(null, view2, 3, null, null));
    }

    private GlobalStatesBindingImpl(View view2, Object[] bindings) {
        super(null, view2, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view2.setTag(R.id.dataBinding, this);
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
            // 0x20 is in both masks that executeBindings uses, so a full invalidation recomputes
            // both texts.
            this.dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object obj, int fieldId) {
        // fieldIndex is the slot given to updateLiveDataRegistration: 0 connectState, 1
        // playServicesVisible, 2 networkState, 3 playServicesState. Only fieldId 0 marks anything
        // dirty, and a true return lets the binding schedule a rebind.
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
                // Slot 1 holds playServicesVisible in executeBindings, so this handler sets the
                // play-services bit 0x2.
                return onChangeLoginState(fieldId);
            case 2:
                return onChangeNetworkState(fieldId);
            case 3:
                return onChangePlayServicesState(fieldId);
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

    public final boolean onChangePlayServicesState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SharedViewModel sharedViewModel = this.mViewModel;
        boolean connected;
        boolean networkWarning;
        String playServicesState;
        boolean playServicesVisible;
        // 0x3f covers every bit; with none set, both texts are skipped.
        if ((0x3fL & flags) != 0L) {
            // 0x35 combines 0x1, 0x4, 0x10 and 0x20: a connect or network change, a new view
            // model, or a full invalidation.
            if ((flags & 0x35L) != 0L) {
                androidx.lifecycle.LiveData connectState;
                androidx.lifecycle.LiveData networkState;
                if (sharedViewModel != null) {
                    connectState = sharedViewModel.connectState;
                    networkState = sharedViewModel.networkState;
                } else {
                    connectState = null;
                    networkState = null;
                }
                // Registering on every pass moves each observation to the current view model's
                // LiveData, or drops it when there is no view model.
                updateLiveDataRegistration(0, connectState);
                updateLiveDataRegistration(2, networkState);
                Boolean connectValue;
                if (connectState != null) {
                    connectValue = (Boolean) connectState.getValue();
                } else {
                    connectValue = null;
                }
                Boolean networkValue;
                if (networkState != null) {
                    networkValue = (Boolean) networkState.getValue();
                } else {
                    networkValue = null;
                }
                // A missing view model or an unset value counts as false.
                if (connectValue == null) {
                    connected = false;
                } else {
                    connected = connectValue;
                }
                if (networkValue != null) {
                    networkWarning = networkValue;
                } else {
                    networkWarning = false;
                }
            } else {
                connected = false;
                networkWarning = false;
            }
            // 0x3a combines 0x2, 0x8, 0x10 and 0x20: a play-services change, a new view model, or
            // a full invalidation.
            if ((flags & 0x3aL) != 0L) {
                androidx.lifecycle.LiveData visibleState;
                androidx.lifecycle.LiveData textState;
                if (sharedViewModel != null) {
                    visibleState = sharedViewModel.playServicesVisible;
                    textState = sharedViewModel.playServicesState;
                } else {
                    textState = null;
                    visibleState = null;
                }
                updateLiveDataRegistration(1, visibleState);
                updateLiveDataRegistration(3, textState);
                Boolean visibleValue;
                if (visibleState != null) {
                    visibleValue = (Boolean) visibleState.getValue();
                } else {
                    visibleValue = null;
                }
                if (textState != null) {
                    playServicesState = (String) textState.getValue();
                } else {
                    playServicesState = null;
                }
                if (visibleValue == null) {
                    playServicesVisible = false;
                } else {
                    playServicesVisible = visibleValue;
                }
            } else {
                playServicesState = null;
                playServicesVisible = false;
            }
        } else {
            connected = false;
            networkWarning = false;
            playServicesState = null;
            playServicesVisible = false;
        }
        if ((0x35L & flags) != 0L) {
            View warningView = this.titleText;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(warningView, "view");
            Context context = AppContext.getApplication();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // The setting is read on each pass of this group, so a changed setting shows at the
            // next such pass.
            Boolean ignoreNetworkState = sharedPreferences != null ? sharedPreferences.getBoolean("settingsIgnoreNetworkState", false)
                    : false;
            // Only a true setting stays non-null, so the null test below serves as the ignore
            // test.
            if (!ignoreNetworkState) {
                ignoreNetworkState = null;
            }
            // the user setting to ignore the network state always hides the view
            if (ignoreNetworkState != null) {
                ignoreNetworkState.booleanValue();
                warningView.setVisibility(View.GONE);
            } else if (connected) {
                warningView.setVisibility(View.GONE);
            } else if (!connected) {
                int isApi23;
                // On API level 23, a state that is not connected never shows the warning.
                if (Build.VERSION.SDK_INT == 23) {
                    isApi23 = 1;
                } else {
                    isApi23 = 0;
                }
                if (isApi23 == 0) {
                    // Example: with the setting off, connectValue false, API 30 and networkValue
                    // true, the warning is visible; a networkValue of false or null hides it.
                    if (networkWarning) {
                        warningView.setVisibility(View.VISIBLE);
                    } else if (!networkWarning) {
                        warningView.setVisibility(View.GONE);
                    }
                } else if (isApi23 == 1) {
                    warningView.setVisibility(View.GONE);
                }
            }
        }
        if ((flags & 0x3aL) != 0L) {
            AppCompatTextView stateText = this.valueText;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stateText, "view");
            // A null state, as when the view model or its value is missing, fails this check and
            // throws.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playServicesState, "playServicesState");
            stateText.setText(playServicesState);
            int hasText;
            // Example: a non-empty text with visible true is shown, while an empty string is
            // hidden whatever the visible flag says.
            if (playServicesState.length() > 0) {
                hasText = 1;
            } else {
                hasText = 0;
            }
            if (hasText == 1) {
                if (playServicesVisible) {
                    stateText.setVisibility(View.VISIBLE);
                } else if (!playServicesVisible) {
                    stateText.setVisibility(View.GONE);
                }
            } else if (hasText == 0) {
                stateText.setVisibility(View.GONE);
            }
        }
    }

    public void setViewModel(SharedViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR-ing keeps the bits already pending. 0x10 is in both masks, so a new model redoes
            // both texts and re-registers its LiveData.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(cyridor.apps.videobuster.de.BR.viewModel);
        requestRebind();
    }

    public SharedViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the viewModel id.
        if (cyridor.apps.videobuster.de.BR.viewModel == variableId) {
            setViewModel((SharedViewModel) variable);
            return true;
        }
        return false;
    }
}
