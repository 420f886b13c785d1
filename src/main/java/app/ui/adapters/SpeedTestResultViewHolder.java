package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SpeedtestResultBinding;

public final class SpeedTestResultViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final SpeedtestResultBinding binding;

    public SpeedTestResultViewHolder(SpeedtestResultBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
