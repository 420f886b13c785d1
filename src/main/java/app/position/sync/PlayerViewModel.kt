package app.position.sync

import androidx.lifecycle.MutableLiveData
import app.model.PlaybackSession
import cyridor.apps.dataclasses.videobuster.de.DataGetPlayerPosition

/** What the position requests read and write: the session to report, and the resume position. */
interface PlayerViewModel {
    /**
     * Its authToken and items are what the position request sends.
     */
    val playbackData: PlaybackSession
    val readyState: MutableLiveData<Boolean>

    /**
     * Receives the position the server reports.
     */
    fun updatePosition(position: DataGetPlayerPosition)
}
