package app.playlist.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.account.sync.AppContext
import app.account.sync.launch
import app.model.DataManifest
import app.model.PlaybackSession
import app.model.SpeedtestState
import app.storage.AppStorage
import cyridor.apps.dataclasses.videobuster.de.DataAccount
import cyridor.apps.dataclasses.videobuster.de.DataGetPlayerPosition
import cyridor.apps.dataclasses.videobuster.de.DataStreamInfo
import cyridor.apps.dataclasses.videobuster.de.DataTitle

/**
 * What the player needs to start a title: its stream info, the manifest, the DRM check, the
 * resume position and the automatic speed test. playLocal turns true once all of them are in.
 */
class PlayerViewModel : ViewModel(), app.position.sync.PlayerViewModel {
    var title = DataTitle()
    var deviceInfo: Map<String, Any?> = emptyMap()

    /** The account the stream is requested for, and the title it is requested for. */
    val auth: DataAccount get() = AppStorage.getActiveAccount(AppContext.getApplication())
    val streamRequest: DataTitle get() = title

    var streamInfo = DataStreamInfo()
    val streamInfoLoaded = MutableLiveData<DataStreamInfo>()
    var manifestUrls: List<String> = emptyList()
    var manifest = DataManifest()
    var position = DataGetPlayerPosition()

    val manifestReady = MutableLiveData(false)
    val cachedManifestReady = MutableLiveData(false)
    /** Unset until the DRM step has reported; false when the device can't play protected streams. */
    val drmReady = MutableLiveData<Boolean>()
    val positionState = MutableLiveData(false)
    val streamObservable = MutableLiveData(false)
    val speedtest = SpeedtestState()

    class Loader {
        val loading = MutableLiveData(false)
    }

    val loader = Loader()
    val castPlaying = MutableLiveData(false)
    val playLocal = MutableLiveData(false)

    override val playbackData = PlaybackSession()
    override val readyState get() = positionState

    override fun updatePosition(position: DataGetPlayerPosition) {
        this.position = position
    }

    /** The automatic speed test is done once its results are in. */
    val speedtestObserver = Observer<Boolean> { if (it) streamObservable.value = true }

    /** Playback may start when the manifest, the DRM check, the position and the speed test are in. */
    val readyObserver = Observer<Boolean> {
        // This runs on every change, so whichever of the four arrives last starts playback. A
        // drmReady of null counts as not ready.
        if (manifestReady.value == true && drmReady.value == true && positionState.value == true && streamObservable.value == true) {
            loader.loading.value = false
            playLocal.value = true
        }
    }

    fun loadStreamInfo() {
        // loading turns false again in readyObserver once playback may start.
        loader.loading.value = true
        launch("stream start") { StreamStartTask(this).run() }
    }

    fun loadCastStreamInfo() {
        loader.loading.value = true
        launch("cast stream info") { CastStreamInfoLoader(this).run() }
    }

    fun reset() {
        manifestReady.removeObserver(readyObserver)
        positionState.removeObserver(readyObserver)
        streamObservable.removeObserver(readyObserver)
        speedtest.finished.removeObserver(speedtestObserver)
        // The flags are cleared only after the observers are removed, so resetting never runs
        // readyObserver.
        listOf(manifestReady, cachedManifestReady, positionState, streamObservable, castPlaying, playLocal).forEach { it.value = false }
        // null, not false, marks the DRM step as not yet reported.
        drmReady.value = null
        loader.loading.value = false
        speedtest.reset()
    }

    companion object {
        /** Fetches the manifest of the loaded stream; for the cast receiver it refreshes the cached one. */
        @JvmStatic
        fun onStreamInfoLoaded(vm: PlayerViewModel, cast: Boolean) {
            vm.streamInfoLoaded.value = vm.streamInfo
            vm.playbackData.setStreamUuid(vm.streamInfo.uuid)
            vm.playbackData.setTicketUuid(vm.title.uuid)
            vm.playbackData.setAuthToken(vm.auth.authToken)
            // One manifest URL per host entry, in the map's iteration order.
            vm.manifestUrls = vm.streamInfo.urls.values.map { it.toString() }
            // Only the cast path sets castPlaying. The local path leaves it as it was.
            if (cast) vm.castPlaying.value = true
            launch("manifest") { ManifestLoader(vm, cast).run() }
        }
    }
}
