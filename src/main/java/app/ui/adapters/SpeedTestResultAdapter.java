/*
 * Shows speed-test results in a list. onCreateViewHolder inflates the result item layout and wraps
 * its binding in SpeedTestResultViewHolder. onBindViewHolder hands each DataSpeedtestResult to the
 * generated binding, which renders every field itself, so this adapter sets no views directly.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import cyridor.apps.videobuster.de.R;

import app.model.DataSpeedtestResult;

import app.binding.FragmentSpeedtestResultItemBinding;
import app.binding.FragmentSpeedtestResultItemBindingImpl;
import androidx.databinding.DataBinderMapperImpl;

public final class SpeedTestResultAdapter extends ListAdapter {
    public SpeedTestResultAdapter() {
        super(new PlaylistDiffCallback(2));
    }

    /**
     * Every result field is drawn by the binding, so no per-view state has to be reset for
     * recycled rows.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SpeedTestResultViewHolder holder = (SpeedTestResultViewHolder) viewHolder;
        // A null item at this position throws before the binding is used.
        DataSpeedtestResult result = (DataSpeedtestResult) getItem(position);
        Intrinsics.checkNotNull(result);
        // The cast requires the generated implementation class, because setResult is called on it.
        FragmentSpeedtestResultItemBindingImpl binding = (FragmentSpeedtestResultItemBindingImpl) holder.binding;
        // Sets the result, marks it dirty and rebinds. to run.
        binding.setResult(result);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FragmentSpeedtestResultItemBinding binding = (FragmentSpeedtestResultItemBinding) DataBindingUtil.bind(
                inflater.inflate(R.layout.fragment_speedtest_result_item, parent, false));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new SpeedTestResultViewHolder(binding);
    }
}
