package app.ui.adapters;

import android.view.LayoutInflater;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import f3.v_2;

import cyridor.apps.videobuster.de.R;

import app.model.DataSpeedtestResult;

import app.binding.SpeedtestResultBinding;
import app.binding.SpeedtestResultBindingImpl;

/**
 * Adapter for speed test results using diff callback kind 2.
 */
public final class SpeedTestResultAdapter extends v_2 {
    public SpeedTestResultAdapter() {
        super(new PlaylistDiffCallback(2));
    }

    @Override
    public final void d(RecyclerView.ViewHolder viewHolder, int position) {
        SpeedTestResultViewHolder holder = (SpeedTestResultViewHolder) viewHolder;
        DataSpeedtestResult result = (DataSpeedtestResult) ((q3.g_2) e).f.get(position);
        l5.e_2.l(result);
        SpeedtestResultBindingImpl binding = (SpeedtestResultBindingImpl) holder.binding;
        binding.result = result;
        // Mark the bound result dirty and rebind.
        synchronized (binding) {
            binding.dirtyFlags |= 1L;
        }
        // Notifies property id 8 changed and then triggers the pending bindings to run.
        binding.b(8);
        binding.l();
    }

    @Override
    public final RecyclerView.ViewHolder e(RecyclerView parent, int viewType) {
        l5.e_2.o(parent, "parent");
        int holderClassInit = SpeedTestResultViewHolder.VIEW_TYPE;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int bindingClassInit = SpeedtestResultBinding.CLASS_INIT;
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        SpeedtestResultBinding binding = (SpeedtestResultBinding) androidx.databinding.d_2.a(
                inflater.inflate(R.layout.fragment_speedtest_result_item, parent, false),
                R.layout.fragment_speedtest_result_item);
        l5.e_2.n(binding, "inflate(...)");
        return new SpeedTestResultViewHolder(binding);
    }
}
