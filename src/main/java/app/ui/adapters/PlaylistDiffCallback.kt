/*
 * Tells ListAdapter which rows stand for the same item, for one of two kinds of item.
 */
package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import app.model.DataSpeedtestResult
import cyridor.apps.dataclasses.videobuster.de.DataTitle

/** Tells list items apart: kind 1 playlist titles (by idnr), kind 2 speed-test results. */
class PlaylistDiffCallback(private val kind: Int) : DiffUtil.ItemCallback<Any>() {
    /**
     * Kind 1 compares titles by idnr, and any other kind compares speed-test results by name.
     * Items of the wrong class make the cast throw ClassCastException.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        1 -> (oldItem as DataTitle).idnr == (newItem as DataTitle).idnr
        else -> (oldItem as DataSpeedtestResult).name == (newItem as DataSpeedtestResult).name
    }

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
