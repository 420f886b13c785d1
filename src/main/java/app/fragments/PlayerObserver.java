/*
 * Reacts to values pushed to the player fragment, with one entry point, b(), that receives each
 * value, casts it by caseId and either handles it inline or passes it to handleFlag or
 * handleState. Inline cases cover play states, cast login status strings and load errors. The
 * handlers read the fragment's player view model for the account token, title, stream, manifest
 * and stream info, and act on the fragment's exoPlayer, view binding, progress view and the two
 * reporter runnables positionRunnable and statsRunnable. Flag cases start those reporters with
 * intervalMs 15000, build and start DRM playback, send a cast login message and show error states;
 * a successful cast login status then loads the title on the cast session and opens the expanded
 * controller. Cases share state through AppContext (playbackStats, errorEvents, currentTitle) and
 * through the analytics listener's playbackActive value, which caseId 7 sets to FALSE and caseId 9
 * reads.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.z_2;
import androidx.media3.ui.PlayerView;

import app.account.sync.AccountConstants;
import app.account.sync.AccountReloadTask;
import app.account.sync.AppContext;
import app.account.sync.CastSessionHolder;
import app.binding.FragmentPlayerBinding;
import app.model.DataException;
import app.playlist.sync.SharedViewModel;
import app.position.sync.NavigationAction;
import app.position.sync.PlayState;
import app.position.sync.PlaybackEvent;
import app.util.DebugUtils;

import a9.g_2;
import b9.w_2;
import c8.n1_2;
import c8.s0_2;
import c8.u0_2;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.api.internal.BasePendingResult;
import d1.b0_2;
import d1.d0_2;
import d1.h0_2;
import d1.i0_2;
import d1.p1_2;
import d1.q0_2;
import f1.c_2;
import cyridor.apps.cast.videobuster.de.CastExpandedControllerCustom;
import cyridor.apps.dataclasses.videobuster.de.DataTitle;
import cyridor.apps.exceptions.videobuster.de.CastLoadRemoteException;
import cyridor.apps.exceptions.videobuster.de.CastLoginException;
import cyridor.apps.exceptions.videobuster.de.CastLoginSuccessException;
import cyridor.apps.exceptions.videobuster.de.ExoplayerIsNullException;
import cyridor.apps.exceptions.videobuster.de.FuelStreamInfoException;
import cyridor.apps.exceptions.videobuster.de.ManifestEmptyException;
import cyridor.apps.exceptions.videobuster.de.ManifestException;
import cyridor.apps.listerner.videobuster.de.AnalyticsListener;
import cyridor.apps.listerner.videobuster.de.CastSessionMessageReceivedCallbackCustom;
import cyridor.apps.listerner.videobuster.de.CastStateListenerCustom;
import cyridor.apps.runnable.videobuster.de.SendPlayerPosRunnable;
import cyridor.apps.runnable.videobuster.de.SendPlayerStatsRunnable;
import cyridor.apps.videobuster.de.FragmentPlayer;
import cyridor.apps.videobuster.de.R;
import g1.t_2;
import g1.u_2;
import g1.x_2;
import k1.e0_2;
import k1.g0_2;
import k1.k0_2;
import k1.z0_2;
import l5.e_2;
import org.json.JSONObject;
import s5.m_2;
import t1.d1_2;
import t5.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Observer callbacks of {@link FragmentPlayer}; {@code caseId} selects which observed value this instance handles.
 */
public final class PlayerObserver extends l9.l_2 implements k9.b_2 {
    /**
     * The fragment whose view model, binding, player instance, progress view and reporter
     * runnables every branch reads or changes; branches that call requireContext need it attached,
     * since requireContext throws IllegalStateException otherwise.
     */
    public final FragmentPlayer player;
    /**
     * Fixed per instance: 0 takes a PlayState, 4 a cast login status string, 8 a DataException, 6
     * and 9 an Integer through handleState, and 1, 2, 3, 5, 7, 10, 11, 12 or any id outside 0 to
     * 12 a Boolean through handleFlag.
     */
    public final int caseId;

    /**
     * Each observed source needs its own instance with the matching caseId, because b() casts the
     * incoming value according to it; super(1) is passed the same for every id.
     */
    public PlayerObserver(FragmentPlayer player, int caseId) {
        super(1);
        this.caseId = caseId;
        this.player = player;
    }

    /**
     * Boolean handler for the flag cases: most branches act only on TRUE, case 10 only on FALSE,
     * and each branch returns with no effect for the other value. Branches other than 10 first
     * pass the flag to e_2.l; in case 10 a null flag fails at booleanValue() with a
     * NullPointerException.
     */
    public final void handleFlag(Boolean flag) {
        switch (this.caseId) {
            case 1:
                e_2.l(flag);
                if (flag.booleanValue()) {
                    int marker = AccountConstants.companionMarker;
                    Context context = this.player.requireContext();
                    e_2.n(context, "requireContext(...)");
                    if (DebugUtils.isTrackingEnabled(context)) {
                        // Starts the stats reporter only when tracking is enabled for this
                        // context; the running check keeps a second TRUE from configuring and
                        // scheduling the same runnable again.
                        SendPlayerStatsRunnable statsRunnable = this.player.statsRunnable;
                        if (!statsRunnable.running) {
                            String token = this.player.getPlayerViewModel().account.getAuthToken();
                            e_2.o(token, "token");
                            // statsJson receives the account auth token, and the runnable also
                            // gets the current exoPlayer and the fragment's analytics listener,
                            // all of which are set before the lifecycle hand-off and the first
                            // scheduleNext call.
                            statsRunnable.statsJson = token;
                            statsRunnable.player = this.player.exoPlayer;
                            AnalyticsListener analyticsListener = this.player.analyticsListener;
                            e_2.o(analyticsListener, "listener");
                            statsRunnable.analyticsListener = analyticsListener;
                            androidx.lifecycle.o_2 lifecycle = this.player.getLifecycle();
                            e_2.n(lifecycle, "<get-lifecycle>(...)");
                            Boolean.valueOf(statsRunnable.running).booleanValue();
                            // The runnable is handed to the fragment lifecycle and given its 15000
                            // ms interval before scheduleNext, so the interval is already in place
                            // when the first run is scheduled.
                            lifecycle.a(statsRunnable);
                            statsRunnable.intervalMs = 15000L;
                            statsRunnable.scheduleNext();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Only an unactivated title of business case 1 (activated equal to 0) triggers the
            // activation check; any other title does nothing. The same pair of values clears
            // AppContext.activationCheckEnabled after a successful cast login in b().
            case 2:
                e_2.l(flag);
                if (flag.booleanValue()) {
                    int marker = FragmentPlayer.companionMarker;
                    DataTitle title = this.player.getPlayerViewModel().title;
                    if (title.getBusinessCase() == 1 && title.getActivated() == 0) {
                        Context context = this.player.requireContext();
                        e_2.n(context, "requireContext(...)");
                        CastSessionHolder.checkActivation(context, true);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                e_2.l(flag);
                if (flag.booleanValue()) {
                    SendPlayerPosRunnable positionRunnable = this.player.positionRunnable;
                    // Mirrors case 1 for the position reporter: a runnable that is already running
                    // is left untouched, so its playback data keeps the token and uuids from its
                    // first start.
                    if (positionRunnable.running) {
                        return;
                    }
                    String token = this.player.getPlayerViewModel().account.getAuthToken();
                    e_2.o(token, "token");
                    // The reporter's playback data is filled with the auth token, the stream uuid
                    // and the title uuid (stored as ticket uuid) before the lifecycle hand-off and
                    // scheduling below.
                    positionRunnable.playbackData.setAuthToken(token);
                    String streamUuid = this.player.getPlayerViewModel().stream.getUuid();
                    e_2.o(streamUuid, "uuid");
                    positionRunnable.playbackData.setStreamUuid(streamUuid);
                    String ticketUuid = this.player.getPlayerViewModel().title.getUuid();
                    e_2.o(ticketUuid, "uuid");
                    positionRunnable.playbackData.setTicketUuid(ticketUuid);
                    positionRunnable.player = this.player.exoPlayer;
                    androidx.lifecycle.o_2 lifecycle = this.player.getLifecycle();
                    e_2.n(lifecycle, "<get-lifecycle>(...)");
                    Boolean.valueOf(positionRunnable.running).booleanValue();
                    lifecycle.a(positionRunnable);
                    positionRunnable.intervalMs = 15000L;
                    positionRunnable.scheduleNext();
                    return;
                }
                return;
            case 5:
                e_2.l(flag);
                if (flag.booleanValue()) {
                    // castLoginStarted is set to TRUE before the cast context lookup, so it is set
                    // even when getCastContext returns null and no login message goes out.
                    AppContext.castLoginStarted.h(Boolean.TRUE);
                    b_2 castSession = CastSessionHolder.getCastContext();
                    if (castSession != null) {
                        // Four base entries: tokenKey and tokenSecret from string resources,
                        // drmProvider from the title, and loginKey from the app config's cast key.
                        g_2[] loginPairs = new g_2[4];
                        String token = this.player.getString(R.string.player_cast_token);
                        loginPairs[0] = new g_2("tokenKey", token);
                        String secret = this.player.getString(R.string.player_cast_secret);
                        loginPairs[1] = new g_2("tokenSecret", secret);
                        int playerMarker = FragmentPlayer.companionMarker;
                        String defaultDrmProvider = this.player.getPlayerViewModel().title.getDefaultDrmProvider();
                        loginPairs[2] = new g_2("drmProvider", defaultDrmProvider);
                        int accountMarker = AccountConstants.companionMarker;
                        Context context = this.player.requireContext();
                        e_2.n(context, "requireContext(...)");
                        String castKey = DebugUtils.getConfig(context).getCastKey();
                        loginPairs[3] = new g_2("loginKey", castKey);
                        Map loginData = w_2.E0(loginPairs);
                        r9.e0_2.r();
                        t5.d_2 currentSession = castSession.c.c();
                        // deviceID and deviceName are added only when a current session with a
                        // cast device exists; otherwise the login data carries only the four base
                        // keys.
                        if (currentSession != null) {
                            r9.e0_2.r();
                            CastDevice castDevice = currentSession.k;
                            if (castDevice != null) {
                                loginData.put("deviceID", castDevice.f());
                                loginData.put("deviceName", castDevice.n);
                            }
                        }
                        // Debug builds take the rest, license and origin URLs from the _vm
                        // resources; otherwise the release rest and license resources are used and
                        // originUrl is sent as an empty string. In both cases the license URL
                        // template is combined with the title's default DRM provider at its
                        // {DRMPROVIDER} placeholder.
                        boolean debug = DebugUtils.isDebug(true);
                        if (debug) {
                            loginData.put("restURL", this.player.getString(R.string.player_cast_rest_url_vm));
                            String licenseUrl = this.player.getString(R.string.player_cast_license_url_vm);
                            e_2.n(licenseUrl, "getString(...)");
                            loginData.put("licenseUrl", yb.j_2.P(licenseUrl, "{DRMPROVIDER}", this.player.getPlayerViewModel().title.getDefaultDrmProvider()));
                            loginData.put("originUrl", this.player.getString(R.string.player_cast_origin_url_vm));
                        } else if (!debug) {
                            loginData.put("restURL", this.player.getString(R.string.player_cast_rest_url));
                            String licenseUrl = this.player.getString(R.string.player_cast_license_url);
                            e_2.n(licenseUrl, "getString(...)");
                            loginData.put("licenseUrl", yb.j_2.P(licenseUrl, "{DRMPROVIDER}", this.player.getPlayerViewModel().title.getDefaultDrmProvider()));
                            loginData.put("originUrl", "");
                        }
                        // The sent message is a JSON object with target "login" and loginData
                        // nested as a JSON object, turned into a string for the namespace from
                        // R.string.player_cast_namespace.
                        JSONObject loginJson = new JSONObject(loginData);
                        Map message = w_2.E0(new g_2("target", "login"), new g_2("loginData", loginJson));
                        JSONObject messageJson = new JSONObject(message);
                        String string = messageJson.toString();
                        e_2.n(string, "toString(...)");
                        r9.e0_2.r();
                        // The current session is looked up again right before sending; if it is
                        // null by then, the message is dropped without any error or message to the
                        // user.
                        t5.d_2 sendSession = castSession.c.c();
                        if (sendSession != null) {
                            sendSession.e(this.player.getString(R.string.player_cast_namespace), string);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Playback error path: the player instance, when not null, is updated through its own
            // calls, then the player view shows error_player_during_playback and a user message is
            // posted.
            case 7:
                e_2.l(flag);
                if (flag.booleanValue()) {
                    e0_2 exoPlayer = this.player.exoPlayer;
                    if (exoPlayer != null) {
                        exoPlayer.X();
                        exoPlayer.A.e(1, exoPlayer.D());
                        exoPlayer.S(null);
                        Object emptyCues = c_2.m;
                        exoPlayer.c0 = new c_2(exoPlayer.h0.r, n1_2.o);
                    }
                    FragmentPlayerBinding binding = this.player.binding;
                    // A null binding ends in a throw, so this branch, like the other binding users
                    // below, must not run while the fragment has no view binding.
                    if (binding == null) {
                        e_2.o0("binding");
                        throw null;
                    }
                    binding.playerView.setCustomErrorMessage(this.player.getString(R.string.error_player_during_playback));
                    AppContext.showMessage(R.string.error_player_during_playback_a);
                    // Setting playbackActive to FALSE is what lets handleState's default branch
                    // (caseId 9) treat a later state value of 1 as a failure and show its error
                    // view.
                    this.player.analyticsListener.playbackActive.h(Boolean.FALSE);
                    return;
                }
                return;
            // Unlike the other flag cases this acts on FALSE: a failed DRM check before playback
            // hides the progress view, puts error_drm_message into the player view and posts
            // error_drm_before_play.
            case 10:
                if (!flag.booleanValue()) {
                    View view = this.player.progressView;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                    FragmentPlayerBinding binding = this.player.binding;
                    if (binding == null) {
                        e_2.o0("binding");
                        throw null;
                    }
                    String string = this.player.getString(R.string.error_drm_message);
                    binding.playerView.setCustomErrorMessage(string);
                    FragmentPlayerBinding binding2 = this.player.binding;
                    if (binding2 == null) {
                        e_2.o0("binding");
                        throw null;
                    }
                    PlayerView playerView = binding2.playerView;
                    playerView.f(playerView.e());
                    AppContext.showMessage(R.string.error_drm_before_play);
                    return;
                }
                return;
            // With tracking enabled, each TRUE hands the account to the view model's statsTracker;
            // there is no running guard here, so repeated TRUE values track again.
            case 11:
                e_2.l(flag);
                if (flag.booleanValue()) {
                    int accountMarker = AccountConstants.companionMarker;
                    Context context = this.player.requireContext();
                    e_2.n(context, "requireContext(...)");
                    if (DebugUtils.isTrackingEnabled(context)) {
                        int playerMarker = FragmentPlayer.companionMarker;
                        this.player.getPlayerViewModel().statsTracker.track(this.player.getPlayerViewModel().account);
                        return;
                    }
                    return;
                }
                return;
            // Builds and starts DRM playback of the current stream, then records stream details in
            // AppContext.playbackStats; an empty stream skips all of it without any message.
            case 12:
                e_2.l(flag);
                if (flag.booleanValue()) {
                    int marker = FragmentPlayer.companionMarker;
                    if (this.player.getPlayerViewModel().stream.isNotEmpty()) {
                        // The stream URI is built from the manifest URL, its {STREAM_VARIANT}
                        // placeholder and the title's quality string.
                        Uri streamUri = Uri.parse(yb.j_2.P(this.player.getPlayerViewModel().manifest.url, "{STREAM_VARIANT}", this.player.getPlayerViewModel().title.getQualityString()));
                        // License requests carry two headers: x-nl-api-request-token, derived from
                        // the account auth token, and x-nl-auth-method set to webtoken.
                        g_2[] headerPairs = new g_2[2];
                        FragmentPlayer fragmentPlayer = this.player;
                        String requestToken = e_2.N(fragmentPlayer.getPlayerViewModel().account.getAuthToken());
                        headerPairs[0] = new g_2("x-nl-api-request-token", requestToken);
                        headerPairs[1] = new g_2("x-nl-auth-method", "webtoken");
                        Map headers = w_2.E0(headerPairs);
                        String licensePath = this.player.getString(R.string.player_license_url_path);
                        e_2.n(licensePath, "getString(...)");
                        // The license URI uses https, a path built from the license path resource,
                        // its {DRMPROVIDER} placeholder and the title's default DRM provider, and
                        // two query parameters; for a title with uuid u and quality 3 they read
                        // ticket_uuid=u&quality_idnr=3.
                        Uri.Builder licenseBuilder = new Uri.Builder().scheme("https").path(yb.j_2.P(licensePath, "{DRMPROVIDER}", this.player.getPlayerViewModel().title.getDefaultDrmProvider())).appendQueryParameter("ticket_uuid", this.player.getPlayerViewModel().title.getUuid()).appendQueryParameter("quality_idnr", String.valueOf(this.player.getPlayerViewModel().title.getQuality()));
                        // The authority is debug_authority in debug builds and release_authority
                        // otherwise, and it is set last, after scheme, path and query.
                        boolean debug = DebugUtils.isDebug(true);
                        String authority;
                        if (debug) {
                            authority = this.player.getString(R.string.debug_authority);
                        } else {
                            if (debug) {
                                throw new z_2();
                            }
                            authority = this.player.getString(R.string.release_authority);
                        }
                        Uri licenseUri = licenseBuilder.authority(authority).build();
                        // Item metadata is a two-entry map with type movie and the stream's name,
                        // attached to the item builder alongside the stream URI.
                        g_2[] metadataPairs = new g_2[2];
                        metadataPairs[0] = new g_2("type", "movie");
                        FragmentPlayer fragmentPlayer2 = this.player;
                        metadataPairs[1] = new g_2("name", fragmentPlayer2.getPlayerViewModel().stream.getName());
                        Map mapInitializeTitles = w_2.D0(metadataPairs);
                        d0_2 itemBuilder = new d0_2();
                        itemBuilder.b = streamUri;
                        itemBuilder.j = mapInitializeTitles;
                        // The DRM configuration uses the scheme UUID from d1.o_2.d, the license
                        // URI and the request headers, and is attached to the item builder before
                        // the media item is built.
                        UUID drmScheme = d1.o_2.d;
                        h0_2 drmBuilder = new h0_2(drmScheme);
                        drmBuilder.b = licenseUri;
                        drmBuilder.d = true;
                        drmBuilder.c = u0_2.b(headers);
                        i0_2 drmConfig = new i0_2(drmBuilder);
                        itemBuilder.e = new h0_2(drmConfig);
                        q0_2 mediaItem = itemBuilder.a();
                        a9.o_2 playResult = null;
                        // Hands the DRM-protected media item to the player and starts playback.
                        e0_2 exoPlayer = this.player.exoPlayer;
                        if (exoPlayer != null) {
                            // The single media item is wrapped in a list and each entry is turned
                            // into a source through exoPlayer.q before any playlist change is
                            // made.
                            n1_2 mediaItems = s0_2.v(mediaItem);
                            exoPlayer.X();
                            ArrayList sources = new ArrayList();
                            for (int i = 0; i < mediaItems.n; i++) {
                                q0_2 item = (q0_2) mediaItems.get(i);
                                sources.add(exoPlayer.q.c(item));
                            }
                            exoPlayer.X();
                            ArrayList holders = exoPlayer.o;
                            // insertIndex always equals holders.size(), because Math.min with
                            // Integer.MAX_VALUE returns the size; with three holders the new
                            // source goes in at index 3, after them.
                            int insertIndex = Math.min(Integer.MAX_VALUE, holders.size());
                            boolean empty = holders.isEmpty();
                            k0_2 internalPlayer = exoPlayer.k;
                            // An empty holder list takes the first branch, which builds a fresh
                            // timeline and start point; a non-empty one appends and maps the
                            // current position into the new timeline.
                            if (empty) {
                                // resetPosition is 1 when i0 is -1; then the start index comes
                                // from timeline.b(F) and the start position is the fixed value
                                // -9223372036854775807L, otherwise the current window index and
                                // the y() position are kept.
                                int resetPosition = exoPlayer.i0 == -1 ? 1 : 0;
                                exoPlayer.X();
                                int windowIndex = exoPlayer.C(exoPlayer.h0);
                                long positionMs = exoPlayer.y();
                                exoPlayer.G++;
                                if (!holders.isEmpty()) {
                                    int size = holders.size();
                                    for (int index = size - 1; index >= 0; index--) {
                                        holders.remove(index);
                                    }
                                    d1_2 shuffleOrder = exoPlayer.L;
                                    int removedCount = 0 + size;
                                    int[] shuffled = shuffleOrder.b;
                                    int[] newShuffled = new int[shuffled.length - removedCount];
                                    int skipped = 0;
                                    for (int index = 0; index < shuffled.length; index++) {
                                        int value = shuffled[index];
                                        if (value < 0 || value >= size) {
                                            newShuffled[index - skipped] = value >= 0 ? value - removedCount : value;
                                        } else {
                                            skipped++;
                                        }
                                    }
                                    exoPlayer.L = new d1_2(newShuffled, new Random(shuffleOrder.a.nextLong()));
                                }
                                // The new holders are created at index 0, and the timeline is
                                // built from the updated holder list together with the current
                                // shuffle order L.
                                ArrayList addedHolders = exoPlayer.o(0, sources);
                                ArrayList playlistHolders = exoPlayer.o;
                                d1_2 currentShuffleOrder = exoPlayer.L;
                                k1.d1_2 timeline = new k1.d1_2(playlistHolders, currentShuffleOrder);
                                if (!timeline.r() && -1 >= timeline.q) {
                                    throw new b0_2();
                                }
                                int startIndex = resetPosition != 0 ? timeline.b(exoPlayer.F) : windowIndex;
                                long startPositionMs = resetPosition != 0 ? -9223372036854775807L : positionMs;
                                z0_2 playbackInfo = exoPlayer.I(exoPlayer.h0, timeline, exoPlayer.J(timeline, startIndex, startPositionMs));
                                int state = playbackInfo.e;
                                // Worked case: with startIndex 0 and state 3 on a timeline whose
                                // r() is false and q is 1, state becomes 2; with startIndex 1 and
                                // q 1 it becomes 4; a state of 1 or a startIndex of -1 keeps the
                                // state from playbackInfo.
                                if (startIndex != -1 && state != 1) {
                                    state = timeline.r() || startIndex >= timeline.q ? 4 : 2;
                                }
                                z0_2 newPlaybackInfo = playbackInfo.g(state);
                                long startPositionUs = x_2.I(startPositionMs);
                                d1_2 messageShuffleOrder = exoPlayer.L;
                                // Message 17 to the internal player carries the added holders, the
                                // shuffle order, the start index and startPositionUs, matching the
                                // start point used for newPlaybackInfo.
                                internalPlayer.r.a(17, new g0_2(addedHolders, messageShuffleOrder, startIndex, startPositionUs)).a();
                                exoPlayer.V(newPlaybackInfo, 0, 1, !exoPlayer.h0.b.a.equals(newPlaybackInfo.b.a) && !exoPlayer.h0.a.r(), 4, exoPlayer.z(newPlaybackInfo), -1, false);
                            } else {
                                // Non-empty branch: the current playback info and its old timeline
                                // are read before the new holders are inserted at insertIndex,
                                // since both are needed to map the position afterwards.
                                z0_2 currentInfo = exoPlayer.h0;
                                p1_2 oldTimeline = currentInfo.a;
                                exoPlayer.G++;
                                ArrayList addedHolders = exoPlayer.o(insertIndex, sources);
                                ArrayList playlistHolders = exoPlayer.o;
                                d1_2 currentShuffleOrder = exoPlayer.L;
                                k1.d1_2 timeline = new k1.d1_2(playlistHolders, currentShuffleOrder);
                                int currentIndex = exoPlayer.C(currentInfo);
                                long contentPositionMs = exoPlayer.t(currentInfo);
                                Pair periodPosition;
                                // When r() is false for both timelines, the position comes from
                                // the old timeline; if its period uid is not in the new timeline,
                                // k0_2.I looks for a replacement uid, falling back to index -1
                                // with the fixed no-position value when it returns null. Otherwise
                                // the current index and content position are used, unless only the
                                // new timeline's r() is true, which clears both.
                                if (!oldTimeline.r() && !timeline.r()) {
                                    periodPosition = oldTimeline.k(exoPlayer.a, exoPlayer.n, currentIndex, x_2.I(contentPositionMs));
                                    Object periodUid = periodPosition.first;
                                    if (timeline.c(periodUid) == -1) {
                                        Object newPeriodUid = k0_2.I(exoPlayer.a, exoPlayer.n, exoPlayer.E, exoPlayer.F, periodUid, oldTimeline, timeline);
                                        if (newPeriodUid != null) {
                                            d1.n1_2 period = exoPlayer.n;
                                            timeline.i(newPeriodUid, period);
                                            int periodWindowIndex = period.m;
                                            periodPosition = exoPlayer.J(timeline, periodWindowIndex, x_2.S(timeline.o(periodWindowIndex, exoPlayer.a).w));
                                        } else {
                                            periodPosition = exoPlayer.J(timeline, -1, -9223372036854775807L);
                                        }
                                    }
                                } else {
                                    boolean clearPosition = !oldTimeline.r() && timeline.r();
                                    periodPosition = exoPlayer.J(timeline, clearPosition ? -1 : currentIndex, clearPosition ? -9223372036854775807L : contentPositionMs);
                                }
                                z0_2 newPlaybackInfo = exoPlayer.I(currentInfo, timeline, periodPosition);
                                d1_2 messageShuffleOrder = exoPlayer.L;
                                u_2 handler = internalPlayer.r;
                                // Message 18 carries insertIndex as its first argument and, unlike
                                // message 17, passes -1 and -9223372036854775807L instead of a
                                // start index and position.
                                g0_2 updateMessage = new g0_2(addedHolders, messageShuffleOrder, -1, -9223372036854775807L);
                                handler.getClass();
                                t_2 handlerMessage = u_2.b();
                                handlerMessage.a = handler.a.obtainMessage(18, insertIndex, 0, updateMessage);
                                handlerMessage.a();
                                exoPlayer.V(newPlaybackInfo, 0, 1, false, 5, -9223372036854775807L, -1, false);
                            }
                            exoPlayer.L();
                            exoPlayer.j(5, this.player.getPlayerViewModel().position.getPositionResume());
                            exoPlayer.X();
                            int playbackState = exoPlayer.E();
                            // A.e receives the playback state and TRUE; its result goes to U,
                            // whose third argument is 1 when that result is 1 and 2 otherwise.
                            int playWhenReadyState = exoPlayer.A.e(playbackState, true);
                            exoPlayer.U(playWhenReadyState, true, playWhenReadyState != 1 ? 2 : 1);
                            // playResult is set only inside the exoPlayer branch, so a null player
                            // leaves it null and triggers the error report below.
                            playResult = a9.o_2.a;
                        }
                        // A null player is reported as a DataException wrapping
                        // ExoplayerIsNullException on AppContext.errorEvents; b() case 8 maps that
                        // exception type to error_player_exo_null. The stats below are still
                        // recorded.
                        if (playResult == null) {
                            ExoplayerIsNullException exoplayerIsNullException = new ExoplayerIsNullException();
                            DataException dataException = new DataException(exoplayerIsNullException);
                            AppContext.errorEvents.i(dataException);
                        }
                        // server is the host plus the first path segment and stream_scope the
                        // second: for a URI with host h and path /p/q/r the values are h/p and q.
                        try {
                            Map map = AppContext.playbackStats;
                            StringBuilder sb = new StringBuilder();
                            sb.append(streamUri.getHost());
                            sb.append("/");
                            sb.append(streamUri.getPathSegments().get(0));
                            map.put("server", sb.toString());
                            List<String> pathSegments = streamUri.getPathSegments();
                            Object streamScope = pathSegments.get(1);
                            e_2.n(streamScope, "get(...)");
                            map.put("stream_scope", streamScope);
                        } catch (IndexOutOfBoundsException unused) {
                            AppContext.playbackStats.put("server", "unknown");
                            AppContext.playbackStats.put("stream_scope", "unknown");
                        }
                        // The remaining keys are written every time, replacing any values the map
                        // already held under the same keys.
                        AppContext.playbackStats.put("url", String.valueOf(streamUri));
                        Map statsMap = AppContext.playbackStats;
                        String contentProviderIdnr = this.player.getPlayerViewModel().stream.getContentProviderIdnr();
                        statsMap.put("content_provider", contentProviderIdnr);
                        AppContext.playbackStats.put("stream_idnr", this.player.getPlayerViewModel().stream.getIdnr());
                        Map uuidMap = AppContext.playbackStats;
                        String streamUuid = this.player.getPlayerViewModel().stream.getUuid();
                        uuidMap.put("stream_uuid", streamUuid);
                        AppContext.playbackStats.put("stream_quality", this.player.getPlayerViewModel().title.getQuality());
                        AppContext.playbackStats.put("stream_variant", this.player.getPlayerViewModel().title.getQualityString());
                        AppContext.playbackStats.put("startToPlay", 1);
                        return;
                    }
                    return;
                }
                return;
            // Reached for any caseId without its own case, which from b() means an id outside 0 to
            // 12; on TRUE, when the player is not null and its h() check is false, the position
            // reporter is set to PAUSED and samples the player state at once.
            default:
                e_2.l(flag);
                if (flag.booleanValue()) {
                    d1.j_2 exoPlayer = this.player.exoPlayer;
                    if (exoPlayer != null && !exoPlayer.h()) {
                        SendPlayerPosRunnable positionRunnable = this.player.positionRunnable;
                        PlaybackEvent paused = PlayState.PAUSED;
                        positionRunnable.getClass();
                        positionRunnable.playState = paused;
                        positionRunnable.samplePlayerState();
                    }
                }
                return;
        }
    }

    /**
     * Entry point for each observed value: the value is cast to the type its caseId expects, so a
     * mismatch throws ClassCastException, and is handled here or passed to handleFlag or
     * handleState. It always returns a9.o_2.a.
     */
    @Override
    public final Object b(Object obj) {
        switch (this.caseId) {
            case 0:
                PlayState playState = (PlayState) obj;
                // UNKNOWN states are skipped; any other state is stored on the position reporter
                // and sampled immediately, the same path handleFlag's default branch uses for
                // PAUSED.
                if (playState != PlayState.UNKNOWN) {
                    SendPlayerPosRunnable positionRunnable = this.player.positionRunnable;
                    e_2.l(playState);
                    positionRunnable.getClass();
                    positionRunnable.playState = playState;
                    positionRunnable.samplePlayerState();
                }
                break;
            default:
                handleFlag((Boolean) obj);
                break;
            case 1:
                handleFlag((Boolean) obj);
                break;
            case 2:
                handleFlag((Boolean) obj);
                break;
            case 3:
                handleFlag((Boolean) obj);
                break;
            // Cast login result: null or empty statuses are ignored, any non-empty status first
            // resets loginStatus to an empty string, and only success and failed lead to further
            // work; other values stop after the reset.
            case 4:
                String status = (String) obj;
                if (status != null) {
                    if ((status.length() == 0 ? 0 : 1) != 0) {
                        CastSessionMessageReceivedCallbackCustom.loginStatus.h("");
                        if (e_2.e(status, "success")) {
                            l9.j_2.A(new CastLoginSuccessException());
                            // Cast metadata gets the title's visible name and, when the image URL
                            // is not the empty string, one image built from that URL with two zero
                            // arguments.
                            m_2 metadata = new m_2(1);
                            int marker = FragmentPlayer.companionMarker;
                            String visibleName = this.player.getPlayerViewModel().title.getVisibleName();
                            m_2.h(1, "com.google.android.gms.cast.metadata.TITLE");
                            metadata.l.putString("com.google.android.gms.cast.metadata.TITLE", visibleName);
                            if (!e_2.e(this.player.getPlayerViewModel().title.getImgUrl(), "")) {
                                Uri uri = Uri.parse(this.player.getPlayerViewModel().title.getImgUrl());
                                d6.a_2 image = new d6.a_2(uri, 0, 0);
                                metadata.k.add(image);
                            }
                            // customData holds ticket (the title uuid), quality as text and scope
                            // movie, and is placed in the MediaInfo as a JSON string.
                            Map map = w_2.D0(new g_2("ticket", this.player.getPlayerViewModel().title.getUuid()), new g_2("quality", String.valueOf(this.player.getPlayerViewModel().title.getQuality())), new g_2("scope", "movie"));
                            JSONObject customData = new JSONObject(map);
                            String streamIdnr = String.valueOf(this.player.getPlayerViewModel().title.getStreamIdnr());
                            String contentType = this.player.getPlayerViewModel().streamInfo.format.mimeType;
                            long duration = this.player.getPlayerViewModel().streamInfo.duration;
                            // A negative duration other than -1 throws IllegalArgumentException
                            // before anything is sent: -5 throws, while -1, 0 and any positive
                            // value pass.
                            if (duration < 0 && duration != -1) {
                                throw new IllegalArgumentException("Invalid stream duration");
                            }
                            // The content id is the title's stream idnr as text, with the mime
                            // type and duration taken from the view model's streamInfo.
                            MediaInfo mediaInfo = new MediaInfo(streamIdnr, 1, contentType, metadata, duration, null, null, customData.toString(), null, null, null, null, -1L, null, null, null, null);
                            b_2 castSession = CastSessionHolder.getCastContext();
                            BasePendingResult result = null;
                            // result stays null when the cast context, its c field, the current
                            // session or its remote client j is null, and then
                            // CastLoadRemoteException is reported instead of attaching the result
                            // callback.
                            if (castSession != null) {
                                r9.e0_2.r();
                                t5.i_2 castContext = castSession.c;
                                if (castContext != null) {
                                    t5.d_2 currentSession = castContext.c();
                                    if (currentSession != null) {
                                        r9.e0_2.r();
                                        u5.l_2 remoteMediaClient = currentSession.j;
                                        if (remoteMediaClient != null) {
                                            Boolean autoplay = Boolean.TRUE;
                                            // The load request wraps mediaInfo with autoplay set
                                            // to TRUE.
                                            s5.l_2 loadRequest = new s5.l_2(mediaInfo, null, autoplay, -1L, 1.0d, null, null, null, null, null, null, 0L);
                                            result = remoteMediaClient.q(loadRequest);
                                        }
                                    }
                                }
                            }
                            if (result != null) {
                                result.setResultCallback(CastLoadMediaListener.INSTANCE);
                            } else {
                                l9.j_2.A(new CastLoadRemoteException());
                            }
                            // The steps below run whether or not a load request was made: the
                            // title goes to AppContext.currentTitle, the activation check flag is
                            // cleared for an unactivated business case 1 title, the expanded
                            // controller activity starts and navigation moves from player to main.
                            DataTitle playlist = this.player.getPlayerViewModel().title;
                            androidx.lifecycle.b0_2 currentTitle = AppContext.currentTitle;
                            e_2.o(playlist, "<set-?>");
                            currentTitle.h(playlist);
                            if (this.player.getPlayerViewModel().title.getBusinessCase() == 1 && this.player.getPlayerViewModel().title.getActivated() == 0) {
                                AppContext.activationCheckEnabled = false;
                            }
                            FragmentPlayer fragmentPlayer = this.player;
                            Context context = fragmentPlayer.requireContext();
                            Intent intent = new Intent(context, (Class<?>) CastExpandedControllerCustom.class);
                            fragmentPlayer.startActivity(intent);
                            SharedViewModel sharedViewModel = this.player.getSharedViewModel();
                            NavigationAction convertAccounts = NavigationAction.PLAYER_TO_MAIN;
                            sharedViewModel.navigation.h(convertAccounts);
                        } else if (e_2.e(status, "failed")) {
                            int marker = AccountConstants.companionMarker;
                            Context context = this.player.requireContext();
                            e_2.n(context, "requireContext(...)");
                            AppContext.launch("checkAllAccToForceReload", new AccountReloadTask(context, false, true, null));
                            l9.j_2.A(new CastLoginException());
                            AppContext.showMessage(R.string.player_cast_login_failed);
                        }
                    }
                }
                break;
            case 5:
                handleFlag((Boolean) obj);
                break;
            case 6:
                handleState((Integer) obj);
                break;
            case 7:
                handleFlag((Boolean) obj);
                break;
            // Only the four listed exception types produce a message and the error view; any other
            // cause, or a null DataException, is ignored. The first matching instanceof check
            // decides the message.
            case 8:
                DataException dataException = (DataException) obj;
                if (dataException != null) {
                    Throwable cause = dataException.exception;
                    boolean handled = false;
                    if (cause instanceof FuelStreamInfoException) {
                        AppContext.showMessage(R.string.error_counter_03);
                        handled = true;
                    } else if (cause instanceof ManifestException) {
                        AppContext.showMessage(R.string.error_player_manifest);
                        handled = true;
                    } else if (cause instanceof ManifestEmptyException) {
                        AppContext.showMessage(R.string.error_player_manifest_1);
                        handled = true;
                    } else if (cause instanceof ExoplayerIsNullException) {
                        AppContext.showMessage(R.string.error_player_exo_null);
                        handled = true;
                    }
                    // The error view is set the same way as in handleState's default branch:
                    // progress view hidden, player view updated and error_player_message shown.
                    if (handled) {
                        View view = this.player.progressView;
                        if (view != null) {
                            view.setVisibility(8);
                        }
                        FragmentPlayerBinding binding = this.player.binding;
                        if (binding == null) {
                            e_2.o0("binding");
                            throw null;
                        }
                        PlayerView playerView = binding.playerView;
                        playerView.f(playerView.e());
                        FragmentPlayerBinding binding2 = this.player.binding;
                        if (binding2 == null) {
                            e_2.o0("binding");
                            throw null;
                        }
                        String string = this.player.getString(R.string.error_player_message);
                        binding2.playerView.setCustomErrorMessage(string);
                    }
                }
                break;
            case 9:
                handleState((Integer) obj);
                break;
            case 10:
                handleFlag((Boolean) obj);
                break;
            case 11:
                handleFlag((Boolean) obj);
                break;
            case 12:
                handleFlag((Boolean) obj);
                break;
        }
        return a9.o_2.a;
    }

    /**
     * Integer handler for caseId 6 and, through its default branch, for caseId 9 as routed from
     * b().
     */
    public final void handleState(Integer num) {
        switch (this.caseId) {
            case 6:
                // The nested checks leave 0, 1, 2 and 3 untouched; 4 calls onCastConnected and
                // then resets CastStateListenerCustom.stateLiveData to 0, and null or any other
                // value only resets it. For example 7 resets and 2 does nothing.
                if (num == null || num.intValue() != 0) {
                    if (num == null || num.intValue() != 1) {
                        if (num == null || num.intValue() != 3) {
                            if (num == null || num.intValue() != 2) {
                                if (num == null || num.intValue() != 4) {
                                    CastStateListenerCustom.stateLiveData.h(0);
                                    return;
                                }
                                int marker = FragmentPlayer.companionMarker;
                                this.player.onCastConnected();
                                CastStateListenerCustom.stateLiveData.h(0);
                                return;
                            }
                        }
                    }
                }
                break;
            default:
                // Only the value 1 counts, and only while playbackActive is FALSE, which
                // handleFlag case 7 sets; a null playbackActive does not match, so nothing
                // happens.
                if (num != null && num.intValue() == 1) {
                    Boolean bool = Boolean.FALSE;
                    if (e_2.e(this.player.analyticsListener.playbackActive.d(), bool)) {
                        View view = this.player.progressView;
                        if (view != null) {
                            view.setVisibility(8);
                        }
                        FragmentPlayerBinding binding = this.player.binding;
                        if (binding == null) {
                            e_2.o0("binding");
                            throw null;
                        }
                        PlayerView playerView = binding.playerView;
                        playerView.f(playerView.e());
                        FragmentPlayerBinding binding2 = this.player.binding;
                        if (binding2 == null) {
                            e_2.o0("binding");
                            throw null;
                        }
                        String string = this.player.getString(R.string.error_player_message);
                        binding2.playerView.setCustomErrorMessage(string);
                        // Messages follow which loads finished: all three FALSE shows
                        // error_player_streaminfo; stream info TRUE with player position FALSE
                        // shows error_player_playerpos; stream info TRUE with position not FALSE
                        // and speed test FALSE shows error_player_speedtest. Stream info FALSE in
                        // any other mix, or null, shows only the error view.
                        if (e_2.e(this.player.getPlayerViewModel().streamInfoLoaded.d(), bool) && e_2.e(this.player.getPlayerViewModel().speedTestLoaded.d(), bool) && e_2.e(this.player.getPlayerViewModel().playerPosLoaded.d(), bool)) {
                            AppContext.showMessage(R.string.error_player_streaminfo);
                        }
                        if (e_2.e(this.player.getPlayerViewModel().streamInfoLoaded.d(), Boolean.TRUE)) {
                            if (e_2.e(this.player.getPlayerViewModel().playerPosLoaded.d(), bool)) {
                                AppContext.showMessage(R.string.error_player_playerpos);
                                return;
                            } else {
                                if (e_2.e(this.player.getPlayerViewModel().speedTestLoaded.d(), bool)) {
                                    AppContext.showMessage(R.string.error_player_speedtest);
                                    return;
                                }
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
