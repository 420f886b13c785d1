/*
 * Shows the selected title in a full-screen ExoPlayer, or hands it to a connected cast receiver,
 * and turns load, DRM and playback failures into an error view and messages. onCreateView only
 * registers observers on the view models, the analytics listener and app-wide state. Each onResume
 * then runs preparePlayback, which picks local or cast playback; the local path builds the player
 * in setupPlayer and asks the view model for stream info, and play starts once playLocal turns
 * true. onStop, or onPause in multi-window mode on API 26 to 31, releases the player and restores
 * the default settings and the system UI. The two runnables are fed from the analytics listener's
 * position, stats and receiver state.
 */
package cyridor.apps.videobuster.de

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.annotation.OptIn
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.account.sync.AppContext
import app.model.DataException
import app.storage.DebugUtils

import com.google.android.gms.cast.framework.CastState

import app.binding.FragmentPlayerBinding

import cyridor.apps.listerner.videobuster.de.AnalyticsListener
import cyridor.apps.listerner.videobuster.de.CastSessionMessageReceivedCallbackCustom
import cyridor.apps.listerner.videobuster.de.CastStateListenerCustom
import cyridor.apps.runnable.videobuster.de.SendPlayerPosRunnable
import cyridor.apps.runnable.videobuster.de.SendPlayerStatsRunnable
import cyridor.apps.exceptions.videobuster.de.ExoplayerIsNullException
import cyridor.apps.exceptions.videobuster.de.FuelStreamInfoException
import cyridor.apps.exceptions.videobuster.de.ManifestEmptyException
import cyridor.apps.exceptions.videobuster.de.ManifestException

import androidx.media3.exoplayer.util.EventLogger

import org.json.JSONException

import app.position.sync.NavigationAction
import app.position.sync.PlayState

import utils.AppState
import utils.DeviceUtils
import app.account.sync.CastSessionHolder

import app.playlist.sync.SharedViewModel
import app.playlist.sync.PlayerViewModel

class FragmentPlayer : Fragment() {
    /**
     * Assigned in onCreateView; being lateinit, any read before that throws.
     */
    lateinit var binding: FragmentPlayerBinding
    /**
     * Null until setupPlayer and again after releasePlayer; calls on it go through safe calls, so
     * they are skipped in between.
     */
    private var player: ExoPlayer? = null
    /**
     * The buffering spinner found inside the player view's own layout; stays null if that layout
     * has no exo_buffering view.
     */
    private var bufferingProgress: ProgressBar? = null
    /**
     * Activity-scoped, so selectedTitle and navigationAction are the same instance other fragments
     * of the activity use.
     */
    private val sharedViewModel by activityViewModels<SharedViewModel>()
    /**
     * Fragment-scoped: title, stream info, auth, resume position and the load flags for this
     * screen only.
     */
    private val playerViewModel by viewModels<PlayerViewModel>()
    /**
     * Attached next to analyticsListener in setupPlayer and removed with it in releasePlayer.
     */
    private val playerListener = EventLogger("FragmentPlayer")
    /**
     * Built with the fragment's lifecycle, while its LiveData are observed with the view's
     * lifecycle below.
     */
    private val analyticsListener: AnalyticsListener = AnalyticsListener(lifecycle)
    /**
     * One instance each for the fragment's life, reused by every player it builds.
     */
    private val sendPosRunnable = SendPlayerPosRunnable()
    private val sendStatsRunnable = SendPlayerStatsRunnable()

    /**
     * All observers are bound to viewLifecycleOwner, so they are dropped with the view and
     * registered again when it is recreated; nothing here starts playback.
     */
    @OptIn(UnstableApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_player, container, false)
        bufferingProgress = binding.playerView.findViewById(R.id.exo_buffering)

        //Live data binding
        binding.lifecycleOwner = viewLifecycleOwner

        //Observer
        CastStateListenerCustom.castConnected.observe(viewLifecycleOwner) { s -> if (s) { releasePlayer() } }
        // Does nothing with the value; it only gives events an active observer while the view
        // lives.
        analyticsListener.events.observe(viewLifecycleOwner) { }
        // Error message
        AppState.errorMessage.observe(viewLifecycleOwner) { binding.playerView.setCustomErrorMessage(it) }
        // A load that failed: its message, then the error view. Other causes change nothing; each
        // is taken once, so a later player does not show it again.
        AppContext.loadError.observe(viewLifecycleOwner) {
            val message = when (it?.exception) {
                is FuelStreamInfoException -> R.string.error_counter_03
                is ManifestException -> R.string.error_player_manifest
                is ManifestEmptyException -> R.string.error_player_manifest_1
                is ExoplayerIsNullException -> R.string.error_player_exo_null
                else -> return@observe
            }
            // Clearing fires this observer again with null, which reaches the else branch and
            // returns, so no second message shows.
            AppContext.loadError.value = null
            AppContext.showMessage(message)
            showError(R.string.error_player_message)
        }
        // Show or hide the controls
        AppState.swipeState.value = 0
        // The reset to 0 just before matches no branch, so the first delivery leaves the controls
        // as they are: 1 and 3 hide them, 2 shows them, and only while the player is playing.
        AppState.swipeState.observe(viewLifecycleOwner) {
            if (player?.isPlaying == true) {
                when(it) {
                    1 -> binding.playerView.hideController()
                    2 -> binding.playerView.showController()
                    3 -> binding.playerView.hideController()
                }
            }
        }

        // Save stream info
        playerViewModel.streamInfoLoaded.observe(viewLifecycleOwner) { AppState.putSetting("streamInfo", it) }

        // Loading indicator
        playerViewModel.loader.loading.observe(viewLifecycleOwner) {
            // Shows or hides the spinner only when the player view's layout has one.
            bufferingProgress?.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Cast playback started
        playerViewModel.castPlaying.observe(viewLifecycleOwner) {
            // Only ever shows the cast info here; onPause hides it again.
            if (it) { binding.castConnectInfo.visibility = View.VISIBLE }
        }

        // Error handling player
        analyticsListener.playerErrorState.observe(viewLifecycleOwner) {
            // Resetting playerReady to false makes the stopped state that follows pass the check
            // in the playbackState observer; resetting the error flag re-fires this observer with
            // false, which is ignored, and lets the next error be seen.
            if (it) {
                // The player stops, and the idle state that follows shows the error view.
                player?.stop()
                binding.playerView.setCustomErrorMessage(getString(R.string.error_player_during_playback))
                AppContext.showMessage(R.string.error_player_during_playback_a)
                analyticsListener.playerReady.value = false
                analyticsListener.playerErrorState.value = false
            }
        }

        // Player state
        analyticsListener.playbackState.observe(viewLifecycleOwner) {
            // Stopped before playback was ever ready: the error view, and which load failed.
            if (it == PlayState.STOPPED && analyticsListener.playerReady.value == false) {
                showError(R.string.error_player_message)
                val vm = playerViewModel
                // Only an explicit false counts, null does not. Example: stream info loaded,
                // positionState true and streamObservable false gives error_player_speedtest; with
                // no stream info, a message shows only when both flags are false.
                if (vm.streamInfoLoaded.value == null) {
                    if (vm.positionState.value == false && vm.streamObservable.value == false) AppContext.showMessage(R.string.error_player_streaminfo)
                } else if (vm.positionState.value == false) {
                    AppContext.showMessage(R.string.error_player_playerpos)
                } else if (vm.streamObservable.value == false) {
                    AppContext.showMessage(R.string.error_player_speedtest)
                }
            }
        }

        // The DRM step failed before playback
        playerViewModel.drmReady.observe(viewLifecycleOwner) {
            // Null, meaning not yet known, shows nothing; only false does.
            if (it == false) {
                showError(R.string.error_drm_message)
                AppContext.showMessage(R.string.error_drm_before_play)
            }
        }

        // A title of business case 1 not yet activated is activated by playing it: once it plays,
        // the playlist is reloaded, past AppContext.isReady, to show it activated.
        analyticsListener.position.observe(viewLifecycleOwner) {
            // A second observer of position, next to the one that sends it to the receiver; it
            // reloads on every position update for as long as the title fields read as shown.
            if (playerViewModel.title.businessCase == 1 && playerViewModel.title.activated == 0) {
                CastSessionHolder.reloadPlaylist(requireContext(), true)
            }
        }

        // Options dialog closed
        analyticsListener.optionsVisible.observe(viewLifecycleOwner) {
            // Only hides the toolbar; the controller visibility listener set in setupPlayer shows
            // it again.
            if (!it) { binding.toolbar.visibility = View.GONE }
        }

        // Send current position cast receiver
        analyticsListener.position.observe(viewLifecycleOwner) { sendPosRunnable.startSending(it) }

        // Send player stats to cast receiver
        analyticsListener.playerStats.observe(viewLifecycleOwner) { sendStatsRunnable.startSending(it) }

        // Forward the receiver state
        analyticsListener.receiverState.observe(viewLifecycleOwner) { sendPosRunnable.setState(it) }

        // Messages from the cast receiver
        CastSessionMessageReceivedCallbackCustom.message.observe(viewLifecycleOwner) {
            // Receiver messages go to the same error text slot as AppState.errorMessage, so
            // whichever arrives last is shown.
            binding.playerView.setCustomErrorMessage(it)
        }

        // Start local playback on request
        playerViewModel.playLocal.observe(viewLifecycleOwner) { if (it) { play() } }

        return binding.root
    }

    /**
     * Builds a fresh player on each call, attaches it to the view and both analytics listeners,
     * then requests the stream info; playback itself starts in play, through the playLocal
     * observer.
     */
    @OptIn(UnstableApi::class)
    private fun setupPlayer() {
        val builder = ExoPlayer.Builder(requireContext())
        // On API 23 through 30 inclusive the renderers force asynchronous MediaCodec queueing;
        // other levels keep the builder's default renderers.
        if (Build.VERSION.SDK_INT in 23..30) {
            builder.setRenderersFactory(
                DefaultRenderersFactory(requireContext()).forceEnableMediaCodecAsynchronousQueueing()
            )
        }
        player = builder.build()
        binding.playerView.player = player
        // The toolbar takes the controller's visibility value as it is, so it appears and
        // disappears with the controls.
        binding.playerView.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
            binding.toolbar.visibility = visibility
        })

        player?.addAnalyticsListener(playerListener)
        player?.addAnalyticsListener(analyticsListener)

        // The spinner stays on until the loader reports done or showError hides it.
        bufferingProgress?.visibility = View.VISIBLE

        playerViewModel.loadStreamInfo()
    }

    // Plays locally unless a cast device is connected; a connected device keeps or loads its stream.
    private fun preparePlayback() {
        // Cases: no cast context means local playback; no devices, not connected or connecting
        // also mean local; connected with a media client means the cast path and no local player;
        // connected with a null client leaves the when and falls through to local; any other state
        // returns and does nothing.
        val castContext = CastSessionHolder.getCastContext()
        if (castContext != null) {
            when (castContext.castState) {
                CastState.NO_DEVICES_AVAILABLE, CastState.NOT_CONNECTED, CastState.CONNECTING -> {
                    updateFullscreen("start")
                    playerViewModel.deviceInfo = DeviceUtils.getDeviceInfo(requireContext())
                    playerViewModel.title = sharedViewModel.selectedTitle
                    setupPlayer()
                    return
                }
                CastState.CONNECTED -> {
                    playerViewModel.deviceInfo = DeviceUtils.getDeviceInfo(requireContext())
                    playerViewModel.title = sharedViewModel.selectedTitle
                    val client = CastSessionHolder.getRemoteMediaClient()
                    if (client != null) {
                        // With no local player running, the cast info tells the user playback is
                        // on the receiver.
                        if (player == null) {
                            binding.castConnectInfo.visibility = View.VISIBLE
                        }
                        val customData = client.mediaInfo?.customData
                        if (customData != null) {
                            // JSONObject.get throws JSONException when the key is missing, which
                            // is why a missing field is caught below.
                            try {
                                // The receiver already plays this title in this quality
                                if (customData.get("ticket") == playerViewModel.title.uuid
                                    && customData.get("quality") == playerViewModel.title.quality.toString()) {
                                    // The receiver is left playing, and the screen navigates back
                                    // instead of reloading the stream.
                                    sharedViewModel.navigationAction.value = NavigationAction.PLAYER_TO_MAIN
                                } else {
                                    playerViewModel.loadCastStreamInfo()
                                }
                            } catch (e: JSONException) {
                                // Receiver data without ticket or quality is not this title's stream
                                playerViewModel.loadCastStreamInfo()
                            }
                        } else {
                            playerViewModel.loadCastStreamInfo()
                        }
                        return
                    }
                }
                else -> return
            }
        }
        // Reached with no cast context, or when connected but with no media client.
        updateFullscreen("start")
        playerViewModel.deviceInfo = DeviceUtils.getDeviceInfo(requireContext())
        playerViewModel.title = sharedViewModel.selectedTitle
        setupPlayer()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the background builds a new player after
        // onStop released the old one.
        preparePlayback()
    }

    @OptIn(UnstableApi::class)
    override fun onPause() {
        super.onPause()
        // Report the stopped state
        if (player?.isPlaying == true) {
            sendPosRunnable.playState = PlayState.STOPPED
            sendPosRunnable.sendState()
        }
        // On API 26 through 31 in multi-window mode the player is released already on pause;
        // otherwise it waits for onStop.
        if (Build.VERSION.SDK_INT in 26..31 && requireActivity().isInMultiWindowMode) {
            releasePlayer()
        }
        // Reset
        binding.castConnectInfo.visibility = View.GONE
        // Null clears any error text left on the player view.
        binding.playerView.setCustomErrorMessage(null)
        AppContext.showMessage(R.string.clear)
    }

    override fun onStop() {
        super.onStop()
        // Also runs after an onPause release; the player step is then skipped, but the view model
        // reset and the settings restore run again.
        releasePlayer()
    }

    /**
     * Only "start" and "stop" act; any other string does nothing. The host activity must be
     * MainActivityKT, or the cast fails.
     */
    private fun updateFullscreen(s: String) {
        val activity = requireActivity()
        if (s == "stop") {
            activity.window?.let { CastSessionHolder.showSystemUi(it) }
            binding.toolbar.visibility = View.GONE
            (activity as MainActivityKT).supportActionBar?.show()
        } else if (s == "start") {
            activity.window?.let { CastSessionHolder.hideSystemUi(it) }
            val title = sharedViewModel.selectedTitle.parentName
            binding.toolbar.apply {
                setTitle(title)
                setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
                setOnMenuItemClickListener { false }
                // The toolbar starts hidden and appears only with the player controls.
                visibility = View.GONE
            }
            (activity as MainActivityKT).supportActionBar?.hide()
        }
    }

    @OptIn(UnstableApi::class)
    private fun releasePlayer() {
        // Order: view model state, settings, fullscreen, then the player itself with its listeners
        // detached before release.
        playerViewModel.reset()
        // Restore the default settings
        AppState.settings.clear()
        // Clearing first drops keys the defaults lack, such as the streamInfo saved by the
        // observer above.
        AppState.settings.putAll(AppState.defaultSettings)
        //Reset to original activity state
        updateFullscreen("stop")
        //Release ExoPlayer and listener
        player?.let {
            it.removeAnalyticsListener(playerListener)
            it.removeAnalyticsListener(analyticsListener)
            it.release()
        }
        // Setting null makes the next setupPlayer build a new player and turns the safe calls here
        // into no-ops.
        player = null
    }

    /**
     * The provider is tied to viewLifecycleOwner, so it is removed with the view and never stacks
     * when the view is recreated; it adds no items and handles only Home, leaving others to other
     * handlers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Menu handling tied to the lifecycle of the view
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == android.R.id.home) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    return true
                }
                return false
            }
        }, viewLifecycleOwner)
    }

    /** Hides the spinner and shows the controls with the error text on the player view. */
    private fun showError(text: Int) {
        // Safe to call with no spinner; the controls are shown so the error text is visible.
        bufferingProgress?.visibility = View.GONE
        binding.playerView.showController()
        binding.playerView.setCustomErrorMessage(getString(text))
    }

    /**
     * Plays the loaded stream: its manifest in the title's quality variant, with the Widevine
     * licence address of the title's DRM provider and ticket, from the resume position the server
     * keeps; the playback statistics get the stream's data. An empty stream plays nothing.
     */
    @OptIn(UnstableApi::class)
    private fun play() {
        val vm = playerViewModel
        // Only the first manifest URL is used, with every {STREAM_VARIANT} replaced by the title's
        // qualityString.
        if (vm.streamInfo.isEmpty()) return
        val streamUri = Uri.parse(vm.manifestUrls.first().replace("{STREAM_VARIANT}", vm.title.qualityString))
        // The licence request names the account by its token, not by an Authorization header.
        val headers = mapOf("x-nl-api-request-token" to vm.auth.authToken, "x-nl-auth-method" to "webtoken")
        // The licence host depends on the debug check; path, provider and ticket are the same
        // either way.
        val authority = getString(if (DebugUtils.isDebug(true)) R.string.debug_authority else R.string.release_authority)
        val licenseUri = Uri.Builder().scheme("https").authority(authority)
            .path(getString(R.string.player_license_url_path).replace("{DRMPROVIDER}", vm.title.defaultDrmProvider))
            .appendQueryParameter("ticket_uuid", vm.title.uuid)
            .appendQueryParameter("quality_idnr", vm.title.quality.toString()).build()
        val mediaItem = MediaItem.Builder()
            .setUri(streamUri)
            .setDrmConfiguration(
                MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID).setLicenseUri(licenseUri).setMultiSession(true)
                    .setLicenseRequestHeaders(headers).build()
            )
            .build()
        // The position reports name the ticket and the stream of this title, for its account.
        sendPosRunnable.playbackData.setTicketUuid(vm.title.uuid)
        sendPosRunnable.playbackData.setStreamUuid(vm.streamInfo.uuid)
        sendPosRunnable.playbackData.setAuthToken(vm.auth.authToken)
        // Seeks after prepare and before play, so playback starts at the server's resume position;
        // with no player a load error is posted, which the loadError observer turns into
        // error_player_exo_null.
        player?.run {
            setMediaItem(mediaItem)
            prepare()
            seekTo(vm.position.positionResume)
            play()
        } ?: AppContext.loadError.postValue(DataException(ExoplayerIsNullException()))
        // The app-wide device parameter map is written in place.
        val stats = AppContext.deviceParams
        try {
            // Example: host h with path /a/b/x gives server "h/a" and stream_scope "b". With only
            // one segment, server is set first, the second index throws, and the catch sets both
            // to "unknown".
            stats["server"] = streamUri.host + "/" + streamUri.pathSegments[0]
            stats["stream_scope"] = streamUri.pathSegments[1]
        } catch (e: IndexOutOfBoundsException) {
            stats["server"] = "unknown"
            stats["stream_scope"] = "unknown"
        }
        stats["url"] = streamUri.toString()
        stats["content_provider"] = vm.streamInfo.contentProviderIdnr
        stats["stream_idnr"] = vm.streamInfo.idnr
        stats["stream_uuid"] = vm.streamInfo.uuid
        stats["stream_quality"] = vm.title.quality
        stats["stream_variant"] = vm.title.qualityString
        stats["startToPlay"] = 1
    }

    companion object {
        const val defaultValue = 0
    }
}
