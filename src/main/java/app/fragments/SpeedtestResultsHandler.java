/*
 * Keeps the speedtest results list in step with the SpeedtestState held by the fragment's
 * SpeedtestViewModel. Kind 0 runs on a state update: it reveals the result group when results
 * exist and submits the results, in the map's insertion order, to the adapter. Any other kind
 * handles the finished flag: when it turns true it clears the flag, restores the idle layout,
 * shows and submits the results or reports an error when there are none, and calls the state's
 * updateList with the stored results while online. The binding must be set before either branch
 * runs.
 */
package app.fragments;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import cyridor.apps.exceptions.videobuster.de.UnknownTodoException;
import cyridor.apps.videobuster.de.FragmentSpeedtest;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


import app.binding.FragmentSpeedtestNewBinding;

import app.model.SpeedtestState;
import app.network.FuelState;

import app.ui.adapters.SpeedTestResultAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.errors.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;
import app.storage.AppStorage;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class SpeedtestResultsHandler extends Lambda implements Function1 {
    public final int kind;
    public final FragmentSpeedtest fragment;
    /**
     * Adapter that receives each submitted results list; null is passed when there is no state or
     * no result map.
     */
    public final SpeedTestResultAdapter resultsSink;

    public SpeedtestResultsHandler(FragmentSpeedtest speedtest, SpeedTestResultAdapter adapter, int i) {
        super(1);
        this.kind = i;
        this.fragment = speedtest;
        this.resultsSink = adapter;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        SpeedTestResultAdapter speedTestResultAdapter = this.resultsSink;
        FragmentSpeedtest fragment = this.fragment;
        
        switch (kind) {
            case 0: {
                SpeedtestState value2 = (SpeedtestState)value;
                // Reads the view model's current state instead of the passed value, and reads it
                // again below to build the list.
                SpeedtestState state = (SpeedtestState)fragment.getSpeedtestViewModel().state.getValue();
                if (state != null) {
                    Map linkedHashMap = state.results;
                    // The group is only made visible here; an empty or missing map leaves its
                    // visibility as it was.
                    if (linkedHashMap != null && !linkedHashMap.isEmpty()) {
                        FragmentSpeedtestNewBinding binding = getBindingOrThrow(fragment);
                        binding.resultGroup.setVisibility(View.VISIBLE);
                    }
                }
                
                List collection2 = null;
                
                SpeedtestState state2 = (SpeedtestState)fragment.getSpeedtestViewModel().state.getValue();
                if (state2 != null) {
                    LinkedHashMap linkedHashMap2 = state2.results;
                    if (linkedHashMap2 != null) {
                        Collection collection = linkedHashMap2.values();
                        if (collection != null) {
                            // Copies the values into a new list, so the adapter gets a snapshot
                            // instead of the live map view.
                            collection2 = CollectionsKt.toList((Iterable) collection);
                        }
                    }
                }
                
                speedTestResultAdapter.submitList(collection2);
                return unit;
            }
            default: {
                Boolean bool = (Boolean)value;
                // A null flag throws here; false is mapped to null below and does nothing.
                Intrinsics.checkNotNull(bool);
                
                Boolean shouldBe = bool;
                if (!bool) {
                    shouldBe = null;
                }
                
                if (shouldBe != null) {
                    shouldBe.booleanValue();

                    SpeedtestState state3 = (SpeedtestState)fragment.getSpeedtestViewModel().state.getValue();
                    MutableLiveData mutableLiveData;
                    
                    if (state3 != null) {
                        mutableLiveData = state3.finished;
                    } else {
                        mutableLiveData = null;
                    }
                    if (mutableLiveData != null) {
                        // Setting the flag back to false fires this observer once more, which the
                        // false check above turns into a no-op, and keeps a re-delivered true from
                        // repeating the completion.
                        mutableLiveData.setValue(Boolean.FALSE);
                    }
                    
                    // Restores the idle layout: start button visible, progress bar removed from
                    // the layout.
                    FragmentSpeedtestNewBinding binding = getBindingOrThrow(fragment);
                    binding.speedtestButton.setVisibility(View.VISIBLE);
                    
                    binding = getBindingOrThrow(fragment);
                    binding.progressBar.setVisibility(View.GONE);
                    
                    SpeedtestState state4 = (SpeedtestState)fragment.getSpeedtestViewModel().state.getValue();
                    if (state4 != null) {
                        // A finished test without results is reported as an error, yet the layout
                        // has already returned to idle above.
                        if (!state4.results.isEmpty()) {
                            binding = getBindingOrThrow(fragment);
                            binding.resultGroup.setVisibility(View.VISIBLE);
                            
                            List collection4 = null;
                            
                            SpeedtestState state5 = (SpeedtestState)fragment.getSpeedtestViewModel().state.getValue();
                            if (state5 != null) {
                                LinkedHashMap linkedHashMap3 = state5.results;
                                if (linkedHashMap3 != null) {
                                    Collection collection3 = linkedHashMap3.values();
                                    if (collection3 != null) {
                                        collection4 = CollectionsKt.toList((Iterable) collection3);
                                    }
                                }
                            }
                            
                            speedTestResultAdapter.submitList(collection4);
                        } else {
                            ErrorReporter.report(new UnknownTodoException());
                        }
                        
                        
                        Context requireContext = fragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                        
                        // Only while online is updateList called with the results store from
                        // AppStorage; offline the list submitted above stays as it is.
                        if (FuelState.isOnline()) {
                            Context requireContext2 = fragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
                            state4.updateList(AppStorage.getResultsStore(requireContext2));
                        }
                    }
                }
                return unit;
            }
        }
    }
    
    // Reads the lateinit binding, failing when it is not set yet
    private FragmentSpeedtestNewBinding getBindingOrThrow(FragmentSpeedtest fragment) {
        FragmentSpeedtestNewBinding binding = fragment.binding;
        if (binding == null) {
            // Always throws; throw null only lets the method end without returning.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }
}
