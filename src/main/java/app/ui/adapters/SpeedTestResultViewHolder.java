/*
 * Keeps the speed-test item binding so the adapter can reach it on each bind.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FragmentSpeedtestResultItemBinding;

public final class SpeedTestResultViewHolder extends RecyclerView.ViewHolder {
    public final FragmentSpeedtestResultItemBinding binding;

    public SpeedTestResultViewHolder(FragmentSpeedtestResultItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
