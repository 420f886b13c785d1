package app.ui.adapters

import android.view.View
import cyridor.apps.dataclasses.videobuster.de.DataAccount
import cyridor.apps.dataclasses.videobuster.de.DataTitle

/** What a click on a playlist title asks for (dispatched on the ordinal). */
enum class TitleClickType { PLAY, DETAIL }

/** What a click on a stored account asks for (dispatched on the ordinal). */
enum class AccountClickType { SELECT, DELETE }

/** Hands the clicks on the playlist's titles to the screen's handler. */
class PlaylistClickListener(private val handler: (TitleClickType, DataTitle) -> Any?) {
    /**
     * The handler's result is dropped.
     */
    fun onClick(type: TitleClickType, title: DataTitle) {
        handler(type, title)
    }
}

/**
 * Click listener of one view of a playlist item: kind 0 and 6 are the detail buttons of the grid
 * and the list, every other kind (cover, rent and play buttons) plays the title.
 */
class PlaylistItemClickListener(
    private val clickListener: PlaylistClickListener,
    private val title: DataTitle,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only kinds 0 and 6 open the details; any other kind, a new one included, plays the
        // title.
        clickListener.onClick(if (kind == 0 || kind == 6) TitleClickType.DETAIL else TitleClickType.PLAY, title)
    }
}

/** Hands the clicks on a stored account to the account screen's handler. */
class AccountClickListener(
    private val handler: (AccountClickType, DataAccount) -> Any?,
    private val account: DataAccount,
    private val type: AccountClickType
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Type and account are fixed when the row is bound, not looked up at click time.
        handler(type, account)
    }
}
