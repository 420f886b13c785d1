package app.ui.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space between the rows of a list, 8 dp, none above the first row. */
class LinearSpacing(context: Context?) : RecyclerView.ItemDecoration() {
    /**
     * Without a context the density counts as 1, giving 8 px; density 2.75 gives 22 px.
     */
    private val space = ((context?.resources?.displayMetrics?.density ?: 1f) * 8).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0, and NO_POSITION (-1) for a view being removed, get no space.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = space
    }
}
