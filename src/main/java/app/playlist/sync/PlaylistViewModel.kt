package app.playlist.sync

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.sync.launch
import app.fragments.PlaylistGridArgs
import app.fragments.PlaylistListArgs
import app.storage.AppStorage
import cyridor.apps.dataclasses.videobuster.de.DataPlaylist

/** The active account's playlist, for the grid, the list and the detail screen. */
class PlaylistViewModel : ViewModel() {
    @JvmField
    val playlist = MutableLiveData<DataPlaylist>()

    /** Cleared to have load() fetch the playlist from the server again. */
    @JvmField
    var isLoaded = false

    fun load(context: Context) {
        // The flag is set before the launch, so a second call during loading does not fetch again.
        // Later calls do nothing until isLoaded is cleared.
        if (isLoaded) return
        isLoaded = true
        launch("reload playlist") { PlaylistReloader(context, this)() }
    }

    /** The grid's navigation arguments. */
    fun Bundle.restoreAdapterArgs() = PlaylistGridArgs(getInt("dapterPosition"), getBoolean("calledFromMain"))

    /** The list's navigation arguments. */
    fun Bundle.restoreListArgs() = PlaylistListArgs(getInt("adapterPosition"))
}

/** Shows the stored playlist of the active account. */
class StoredPlaylistLoader(private val context: Context, private val viewModel: PlaylistViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        // This uses setValue, so it must run on the main thread.
        viewModel.playlist.value = AppStorage.getPlaylist(context, AppStorage.getActiveAccount(context))
    }
}
