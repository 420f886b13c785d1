/*
 * Reacts to speedtest updates for the fragment, one behaviour per kind: kind 0 checks a new count
 * against the limit, kind 1 handles snackbar messages, kind 2 runs a requested action, and any
 * other kind turns a count into a progress percentage. Each branch reads the SpeedtestState held
 * by the fragment's SpeedtestViewModel and updates the same start button and progress bar through
 * the binding, which must already be set or an exception is thrown. Every call returns Unit.
 */
package app.fragments;

import android.content.Context;
import android.view.View;

import kotlin.NoWhenBranchMatchedException;

import cyridor.apps.videobuster.de.FragmentSpeedtest;
import cyridor.apps.videobuster.de.R;

import app.account.sync.AppContext;

import app.playlist.sync.SharedViewModel;
import app.playlist.sync.SpeedtestAction;
import app.playlist.sync.SpeedtestViewModel;

import app.binding.FragmentSpeedtestNewBinding;

import app.model.DataSnackbar;
import app.model.SpeedtestState;

import app.position.sync.NavigationAction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.errors.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;
import app.storage.AppStorage;
import kotlin.Unit;

public final class SpeedtestCallback extends Lambda implements Function1 {
    public final int kind;
    public final FragmentSpeedtest fragment;

    public SpeedtestCallback(FragmentSpeedtest speedtest, int i) {
        super(1);
        this.kind = i;
        this.fragment = speedtest;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        // Divisor for the progress percentage, kept at 1 when no state exists so the division
        // still has a value.
        int convertedValue = 1;
        FragmentSpeedtest fragment = this.fragment;
        int convertedValue2 = 0;
        // Zero used when currentCount holds no value, and the value written back into
        // sessionCounter on reset.
        Number convertedValue3 = 0;

        switch (kind) {
            case 0: {
                Integer intValue = (Integer)value;
                Intrinsics.checkNotNull(intValue);
                // Counts of zero or less do nothing; a null value already failed the check above
                // with an exception.
                if (intValue > 0) {
                    SpeedtestState value2 = (SpeedtestState)fragment.getSpeedtestViewModel().state.getValue();
                    
                    // Null check for value2
                    if (value2 != null) {
                        int count = intValue;
                        Number convertedValue4 = (Integer)value2.currentCount.getValue();
                        if (convertedValue4 == null) {
                            convertedValue4 = convertedValue3;
                        }
                        Intrinsics.checkNotNull(convertedValue4);
                        
                        // Ends the run once the stored count plus the new one reaches maxCount:
                        // currentCount 3, a value of 2 and maxCount 5 give 5 >= 5, so the button
                        // returns, the progress bar hides, an error message shows, the session
                        // counter drops to 0 and the state is reset; with maxCount 6 nothing
                        // happens.
                        if (convertedValue4.intValue() + count >= value2.maxCount) {
                            FragmentSpeedtestNewBinding binding = getBindingOrThrow(fragment);
                            binding.speedtestButton.setVisibility(View.VISIBLE);
                            
                            binding = getBindingOrThrow(fragment);
                            binding.progressBar.setVisibility(View.GONE);
                            
                            AppContext.showMessage(R.string.error_speedtest);
                            
                            AppContext.sessionCounter.setValue((Integer) convertedValue3);
                            
                            SpeedtestState value3 = (SpeedtestState)fragment.getSpeedtestViewModel().state.getValue();
                            if (value3 != null) {
                                value3.reset();
                            }
                        }
                    }
                }
                return unit;
            }
            case 1: {
                DataSnackbar dataSnackbar = (DataSnackbar)value;
                if (dataSnackbar != null) {
                    int stringRes = dataSnackbar.stringRes;
                    // Only these two messages put the screen back into its idle layout with the
                    // start button visible; other snackbars leave the running layout untouched.
                    if (stringRes == R.string.error_counter_04 || stringRes == R.string.missing_connection) {
                        FragmentSpeedtestNewBinding binding = getBindingOrThrow(fragment);
                        binding.speedtestButton.setVisibility(View.VISIBLE);
                        
                        binding = getBindingOrThrow(fragment);
                        binding.progressBar.setVisibility(View.GONE);
                    }
                }
                return unit;
            }
            case 2: {
                SpeedtestAction requestedAction = (SpeedtestAction)value;
                if (requestedAction != null) {
                    SpeedtestAction unknownState = SpeedtestAction.UNKNOWN;
                    // UNKNOWN is the idle value, so it is mapped to null and skipped.
                    boolean isRefreshToken = (unknownState != requestedAction);
                    SpeedtestAction refreshToken = requestedAction;
                    if (!isRefreshToken) {
                        refreshToken = null;
                    }
                    
                    if (refreshToken != null) {
                        // Resets the request before acting, so the same action is not run again
                        // when the LiveData value is delivered anew, for example to a fresh
                        // observer.
                        fragment.getSpeedtestViewModel().requestedAction.setValue(unknownState);
                        
                        int ordinal = refreshToken.ordinal();
                        // Ordinal 1 asks the shared view model to navigate with
                        // LOGIN_FROM_SPEEDTEST, ordinal 2 starts a test, and any other non-UNKNOWN
                        // action is consumed with no further effect.
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                Context context = fragment.getContext();
                                if (context != null) {
                                    
                                    // A test needs items: an empty playlist for the active account
                                    // only shows a message and leaves the layout as it is.
                                    boolean empty = AppStorage.getPlaylist(context, AppStorage.getActiveAccount(context)).getList().isEmpty();
                                    if (empty) {
                                        AppContext.showMessage(R.string.speedtest_empty_list);
                                    } else {
                                        if (empty) {
                                            throw new NoWhenBranchMatchedException();
                                        } else {
                                            FragmentSpeedtestNewBinding binding = getBindingOrThrow(fragment);
                                            // Prepares the running layout before starting:
                                            // progress back to 0, start button invisible but still
                                            // taking its space, progress bar visible.
                                            binding.progressBar.setProgress(0);
                                            
                                            binding = getBindingOrThrow(fragment);
                                            binding.speedtestButton.setVisibility(View.INVISIBLE);
                                            
                                            binding = getBindingOrThrow(fragment);
                                            binding.progressBar.setVisibility(View.VISIBLE);
                                            
                                            // A failure while starting is reported and swallowed,
                                            // so the layout stays in its running state until a
                                            // later update changes it.
                                            try {
                                                SpeedtestViewModel speedtestViewModel = fragment.getSpeedtestViewModel();
                                                Context requireContext = fragment.requireContext();
                                                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                                                speedtestViewModel.startSpeedtest(requireContext);
                                            } catch (Exception e) {
                                                ErrorReporter.report(e);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            ((SharedViewModel)fragment.sharedViewModel.getValue()).navigate(NavigationAction.LOGIN_FROM_SPEEDTEST);
                        }
                    }
                }
                return unit;
            }
            default: {
                int intValue = ((Number)value).intValue();
                Number convertedValue5 = intValue;
                // Only positive counts move the bar; zero or negative values leave it where it is.
                if ((convertedValue5.intValue() > 0 ? 1 : convertedValue2) == 0) {
                    convertedValue5 = null;
                }
                
                if (convertedValue5 != null) {
                    convertedValue5.intValue();
                    SpeedtestState value4 = (SpeedtestState)fragment.getSpeedtestViewModel().state.getValue();
                    if (value4 != null) {
                        convertedValue = value4.maxCount;
                    }
                    
                    FragmentSpeedtestNewBinding binding = getBindingOrThrow(fragment);
                    // Float division keeps the fraction: 3 of a maxCount of 12 gives 0.25 * 100 =
                    // 25, where integer division would have given 0.
                    binding.progressBar.setProgress((int) ((float) intValue / convertedValue * 100));
                }
                return unit;
            }
        }
    }
    
    // Reads the lateinit binding, failing when it is not set yet
    private FragmentSpeedtestNewBinding getBindingOrThrow(FragmentSpeedtest fragment) {
        FragmentSpeedtestNewBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            // The call always throws; throw null only lets the method end without a return value.
            throw null;
        }
        return binding;
    }
}
