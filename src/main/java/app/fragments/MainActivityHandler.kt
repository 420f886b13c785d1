/*
 * Turns typed events into user-interface work for the main activity. Each handler instance is
 * fixed to one caseIndex and, when invoked with a value, casts it to the type that index expects
 * and acts on it. Index 0 builds and shows a styled snackbar, 2 maps a NavigationAction to a route
 * or an external link, 3 refreshes the navigation header and 5 requests a network. Indices 1 and 7
 * pass through handleCastState, and 4, 6, 8 and all others pass through handleBooleanEvent; both
 * switch on caseIndex again to pick a branch. Several branches write back into shared live data or
 * view-model fields, such as resetting the navigation action to UNKOWN after dispatch.
 */
package app.fragments

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import app.account.sync.AppContext
import app.account.sync.CastSessionHolder
import app.account.sync.ActiveMemberMigrator
import app.account.sync.launch
import app.errors.ErrorReporter
import app.model.DataNavDirection
import app.model.DataSnackbar
import app.playlist.sync.ConsentText
import app.position.sync.NavigationAction
import app.network.FuelState
import app.storage.AppStorage
import cyridor.apps.dataclasses.videobuster.de.DataTitle
import cyridor.apps.dataclasses.videobuster.de.DataWebsiteIntent
import cyridor.apps.exceptions.videobuster.de.NavigationException
import cyridor.apps.listerner.videobuster.de.CastStateListenerCustom
import cyridor.apps.videobuster.de.MainActivityKT
import cyridor.apps.videobuster.de.R
import kotlin.system.exitProcess

/**
 * Can be called as a function of one argument, so an instance can be passed wherever a (Any?) ->
 * Any? is expected. caseIndex is a val, so one instance serves one event kind for its whole life.
 */
class MainActivityHandler(
    val activity: MainActivityKT,
    val caseIndex: Int
) : (Any?) -> Any? {

    /**
     * Always returns Unit. In each case the input is cast first, so a value of the wrong type
     * throws ClassCastException before any work is done.
     */
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {

            0 -> {
                // A null input does nothing in this case.
                val snackbarData = input as DataSnackbar?
                if (snackbarData != null) {
                val stringRes = snackbarData.stringRes
                val duration = snackbarData.duration
                val color = snackbarData.bgColor
                val buttonText = snackbarData.dismissAction
                // Literal text wins over the resource: with text "Saved", "Saved" is shown
                // whatever stringRes holds, and only an empty text falls back to stringRes.
                val snackBar: Snackbar = if (snackbarData.text.isNotEmpty()) {
                    Snackbar.make(activity.binding.root, snackbarData.text, duration)
                } else {
                    Snackbar.make(activity.binding.root, activity.binding.root.resources.getText(stringRes), duration)
                }
                val tvTitle = snackBar.view.findViewById<View>(R.id.snackbar_text)
                if (tvTitle is AppCompatTextView) {
                    tvTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    // The same listener class is built with index 0 here for the message text and
                    // with index 1 below for the action button.
                    tvTitle.setOnClickListener(
                        DialogClickListener(
                            snackBar,
                            0
                        )
                    )
                }
                val tvGreen = ContextCompat.getColor(
                    activity.applicationContext,
                    R.color.snackbarDismissColor
                )
                // The first child of the snackbar view is taken as its content layout to reach the
                // action view, which is then coloured with snackbarDismissColor.
                val snackbarViewLayout = (snackBar.view as android.view.ViewGroup).getChildAt(0) as SnackbarContentLayout
                snackbarViewLayout.actionView.setTextColor(tvGreen)
                snackBar.view.setBackgroundColor(
                    ContextCompat.getColor(
                        activity.applicationContext,
                        color
                    )
                )

                // The action and its close icon are added only when dismissAction is non-empty;
                // otherwise the snackbar has no action.
                if (buttonText.isNotEmpty()) {
                    val onClick = DialogClickListener(snackBar, 1)
                    snackBar.setAction(buttonText, onClick)

                    val btnDismiss = snackBar.view.findViewById<View>(R.id.snackbar_action)
                    if (btnDismiss is AppCompatButton) {
                        val buttonDrawable = ContextCompat.getDrawable(
                            activity.applicationContext,
                            R.drawable.ic_close
                        )
                        // Drawable alpha runs from 0 to 255, so 75 draws the icon at about 29
                        // percent opacity.
                        buttonDrawable?.alpha = 75
                        btnDismiss.background = buttonDrawable
                    }
                }
                // The callback is attached before show, so it is in place for every later event of
                // this snackbar.
                snackBar.addCallback(SnackbarCallback())
                // a snackbar that is still on screen is dismissed before the new one shows
                val previous = AppContext.currentSnackbar
                if (previous != null) {
                    if (previous.isShown) {
                        AppContext.currentSnackbar?.dismiss()
                    }
                }
                // Storing the new snackbar lets the next call find it and dismiss it while it is
                // still shown.
                AppContext.currentSnackbar = snackBar
                snackBar.show()
                // Clears the shared message after showing it; a null that reaches this handler is
                // ignored by the check above.
                AppContext.snackbarMessage.postValue(null)
            }
            }

            1 -> {
                handleCastState(input as Int?)
            }

            2 -> {
            // Null and UNKOWN both mean no pending action, so nothing below runs, including the
            // reset.
            val desiredDestination = if ((input as NavigationAction?) == NavigationAction.UNKOWN) null else input
            desiredDestination?.let {
                // Any exception thrown while navigating is wrapped in NavigationException and
                // reported, and the reset below still runs afterwards.
                try {
                    // dispatched by the action's position in NavigationAction
                    when (desiredDestination.ordinal) {
                        // Reordering or inserting NavigationAction entries changes which route each
                        // action takes. Ordinals 0, 2, 3 and any above 22 fall to the empty else
                        // branch.
                        1 -> {
                            val navDirections = DataNavDirection(R.id.action_account_to_playlist)
                            activity.navigate(navDirections)
                        }
                        4 -> {
                            val navDirections = DataNavDirection(R.id.action_grid_to_detail)
                            activity.navigate(navDirections)
                        }
                        5 -> {
                            val navDirections = DataNavDirection(R.id.action_list_to_detail)
                            activity.navigate(navDirections)
                        }
                        6 -> {
                            val navDirections = DataNavDirection(R.id.action_main_to_player)
                            activity.navigate(navDirections)
                        }
                        7 -> {
                            val navDirections = DataNavDirection(R.id.action_grid_to_player)
                            activity.navigate(navDirections)
                        }
                        8 -> {
                            val navDirections = DataNavDirection(R.id.action_list_to_player)
                            activity.navigate(navDirections)
                        }
                        9 -> {
                            val navDirections = DataNavDirection(R.id.action_player_to_account)
                            activity.navigate(navDirections)
                        }
                        10 -> {
                            // The calledFromMain flag is passed to the destination as an argument
                            // here and in ordinals 14 and 16.
                            val arguments = Bundle()
                            arguments.putBoolean("calledFromMain", true)
                            val navDirections = DataNavDirection(R.id.action_player_to_playlist, arguments)
                            activity.navigate(navDirections)
                        }
                        11 -> {
                            val navDirections = DataNavDirection(R.id.action_player_self)
                            activity.navigate(navDirections)
                        }
                        12 -> {
                            val navDirections = DataNavDirection(R.id.action_player_to_main)
                            activity.navigate(navDirections)
                        }
                        13 -> {
                            // startStream is checked before startSpeedTest, so the stream route
                            // wins when both are set. removeStart runs in both of those branches,
                            // and only the stream and fallback routes set startFromLimit.
                            when {
                                activity.viewModel.startStream -> {
                                    activity.viewModel.removeStart()
                                    activity.viewModel.startFromLimit = true
                                    activity.navigate(DataNavDirection(R.id.action_playlist_after_login_base_main))
                                }
                                activity.viewModel.startSpeedTest -> {
                                    activity.viewModel.removeStart()
                                    val doubleCheckSpeedDirections =
                                        DataNavDirection(R.id.action_login_to_speedtest)
                                    activity.navigate(doubleCheckSpeedDirections)
                                }
                                else -> {
                                    activity.viewModel.startFromLimit = true
                                    val showPlaylistNavDirections =
                                        DataNavDirection(R.id.action_playlist_after_login_base_account)
                                    activity.navigate(showPlaylistNavDirections)
                                }
                            }
                        }
                        14 -> {
                            val arguments = Bundle()
                            arguments.putBoolean("calledFromMain", true)
                            val navDirections = DataNavDirection(R.id.action_main_to_login, arguments)
                            activity.navigate(navDirections)
                        }
                        15 -> {
                            val arguments = Bundle()
                            arguments.putBoolean("calledFromSpeedtest", true)
                            val navDirections = DataNavDirection(R.id.action_speedtest_to_login, arguments)
                            activity.navigate(navDirections)
                        }
                        16 -> {
                            val arguments = Bundle()
                            arguments.putBoolean("calledFromMain", true)
                            val navDirections = DataNavDirection(R.id.action_main_to_playlist, arguments)
                            activity.navigate(navDirections)
                        }
                        17 -> {
                            // htmlLink must be set before this action is emitted. An empty link
                            // opens nothing, and the link is cleared after dispatch, so each link
                            // opens only once.
                            val link = activity.viewModel.htmlLink
                            if ( link.isNotEmpty()) {
                                activity.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse( link)
                                    )
                                )
                            }
                        }

                        18 -> {
                            val navDirections = DataNavDirection(R.id.action_accept_to_terms)
                            activity.navigate(navDirections)
                        }
                        19 -> {
                            val navDirections = DataNavDirection(R.id.action_accept_to_privacy)
                            activity.navigate(navDirections)
                        }
                        20 -> {
                            val navDirections = DataNavDirection(R.id.action_accept_to_settings)
                            activity.navigate(navDirections)
                        }
                        21 -> {
                            val prefs =
                                activity.applicationContext.getSharedPreferences("userAcceptedSettings", Context.MODE_PRIVATE)
                            // commit writes synchronously, and it uses the same file and key that
                            // handleBooleanEvent reads before it opens the player.
                            prefs?.edit()
                                ?.putBoolean("userAcceptedSettings", true)
                                ?.commit()
                            val empty: Boolean =
                                activity.viewModel.selectedTitle.isEmpty()
                            // An empty selectedTitle leads to the help screen and turns help on; a
                            // selected title goes straight to the player with help turned off.
                            if (empty) {
                                val navDirections = DataNavDirection(R.id.action_accept_to_help)
                                activity.navigate(navDirections)
                                AppStorage.setShowHelp(
                                    activity.applicationContext,
                                    true
                                )
                            } else {
                                AppStorage.setShowHelp(
                                    activity.applicationContext,
                                    false
                                )
                                val navDirections = DataNavDirection(R.id.action_accept_to_player)
                                activity.navigate(navDirections)
                            }
                        }
                        22 -> {
                            val currentData = activity.navController
                                .currentDestination
                            if (currentData != null) {
                                // Acts only when the current destination's display name contains
                                // fragment_player; from any other destination, or with no
                                // destination, this action does nothing.
                                if (currentData.displayName
                                        ?.contains(
                                            "fragment_player"
                                        ) == true
                                ) {
                                    val navDirections =
                                        DataNavDirection(R.id.action_player_to_main)
                                    activity.navigate(navDirections)
                                }
                            }
                        }
                        else -> {
                        }

                    }
                } catch (e: Exception) {
                    ErrorReporter.report(NavigationException(e))
                }
                // Resetting to UNKOWN consumes the action, and clearing htmlLink keeps ordinal 17
                // from reopening an old link.
                activity.viewModel.navigationAction
                    .setValue(NavigationAction.UNKOWN)
                activity.viewModel.htmlLink = ""
            }
            }

            3 -> updateNavHeader(input as ConsentText?)

            4 -> handleBooleanEvent(input as Boolean?)

            5 -> {

                // Expects a non-null Pair of a String and a Boolean. The network is requested only
                // when the string is non-empty and the flag is true: ("x", true) requests, while
                // ("", true) and ("x", false) do not.
                val event = input as Pair<*, *>
                val first = event.first as String
                val second = event.second as Boolean
                if (first.isNotEmpty() && second) {
                    val cm: ConnectivityManager =
                        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // The request and its callback both come from the view model, so the
                    // callback's handling of the network is held there and not in this handler.
                    cm.requestNetwork(
                        activity.viewModel.networkRequest,
                        activity.viewModel.networkCallback
                    )
                }
            }

            6 -> handleBooleanEvent(input as Boolean?)

            // Index 7 reaches the else branch of handleCastState, while index 1 reaches its first
            // branch.
            7 -> handleCastState(input as Int?)

            // Indices 4, 6 and 8 each have their own branch in handleBooleanEvent; every other
            // index, taken by the else below, reaches that method's else branch.
            8 -> handleBooleanEvent(input as Boolean?)

            else -> handleBooleanEvent(input as Boolean?)

        }
        return Unit
    }

    /**
     * Branches on caseIndex again, not on the value. Branches 4, 6 and 8 return early on false,
     * and the !! means every branch needs a non-null value.
     */
    fun handleBooleanEvent(bool2: Boolean?) {
        when (caseIndex) {
            4 -> {
                if (!bool2!!) return

                AppContext.showMessage(R.string.account_login_valid)
                activity.viewModel.loggedIn.setValue(true)
                CastSessionHolder.loginRequired.setValue(false)
                // LOGIN_SUCCESSFUL is emitted only when a login was pending, and the pending flag
                // is cleared first.
                if (CastSessionHolder.loginPending) {
                    CastSessionHolder.loginPending = false
                    activity.viewModel.navigationAction
                        .setValue(NavigationAction.LOGIN_SUCCESSFUL)
                }
                // The branch continues only when the intent's data host equals one of the five
                // listed names; any other host, or an intent without data, ends it here.
                when (activity.intent.data?.host) {
                    "o2 video", "miles und medien", "blau videothek", "netleih", "verleihshop" -> {
                        // A stream number of zero or less skips the lookup, and then only the
                        // website intent is reset.
                        if (activity.viewModel.websiteIntent.stremIdnr > 0) {
                            // Takes the first title in the active account's playlist whose stream
                            // number matches; with no match, no title is selected and no
                            // navigation happens.
                            val accountHost: DataTitle? =
                                AppStorage.getPlaylist(
                                    activity.applicationContext,
                                    AppStorage.getActiveAccount(
                                        activity.applicationContext
                                    )
                                ).list.firstOrNull {
                                    it.streamIdnr == activity.viewModel
                                            .websiteIntent.stremIdnr
                                }
                            if (accountHost != null) {
                                activity.viewModel.selectedTitle = accountHost
                                val pref: SharedPreferences? =
                                    activity.applicationContext.getSharedPreferences(
                                        "userAcceptedSettings",
                                        Context.MODE_PRIVATE
                                    )
                                // Opens the player only after the settings have been accepted, the
                                // flag that ordinal 21 of the navigation case writes; otherwise
                                // the title stays selected without navigation.
                                if (pref?.getBoolean("userAcceptedSettings", false) == true) {
                                    activity.viewModel.navigationAction
                                        .setValue(NavigationAction.PLAYER_FROM_MAIN)
                                }
                            }
                        }
                        // Replaced with a fresh DataWebsiteIntent for every listed host, whether
                        // or not a title matched.
                        activity.viewModel.websiteIntent = DataWebsiteIntent()
                    }
                }
            }

            6 -> {
                if (!bool2!!) return
                // Restarts the activity in a new, cleared task, then finishes this one and ends
                // the process with status 0. exitProcess does not return, so nothing after it
                // runs.
                val intent = Intent(activity, MainActivityKT::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
                activity.finish()
                exitProcess(0)
            }

            8 -> {
                if (!bool2!!) return
                // Clears the flag first, then asks for the BACK_FROM_CAST_EXPANDED_CONTROLLER
                // route through the shared navigation action.
                MainActivityKT.backFromCastController.setValue(false)
                activity.viewModel.navigationAction
                    .setValue(NavigationAction.BACK_FROM_CAST_EXPANDED_CONTROLLER)
            }

            else -> {

                    // Reached for any caseIndex other than 4, 6 and 8. The value is stored in
                    // FuelState.enabled even when false, and only true starts the account
                    // migration as a task named appUpdateConvertAccounts.
                    FuelState.enabled = bool2!!
                    if (bool2) {
                        launch("appUpdateConvertAccounts") { ActiveMemberMigrator(activity.applicationContext)() }
                    }

            }
        }
    }

    /**
     * Switches on caseIndex as well: index 1 may reset the cast state values, and every other
     * index may reload the playlist.
     */
    fun handleCastState(castState: Int?) {
        when (caseIndex) {
            1 -> {
                // States 0, 1 and 3 are ignored. State 2 resets both values to 0. Any other state,
                // null included, resets only the listener's value, and only when the current
                // destination is not the player. With no current destination the test is null ==
                // false, which is false, so nothing changes.
                if (castState != 0 && castState != 1 && castState != 3) {
                    if (castState == 2) {
                        CastStateListenerCustom.stateLiveData.setValue(0)
                        AppContext.castState.setValue(0)
                    } else if (activity.navController.currentDestination
                            ?.displayName?.contains("fragment_player") == false
                    ) {
                        CastStateListenerCustom.stateLiveData.setValue(0)
                    }
                }
            }

            else -> {
                if (castState == 2) {
                    // Reloads only when castSessionActive holds false; true or null skips it. For
                    // example, state 2 with no active session reloads the playlist with false as
                    // the second argument.
                    if (AppContext.castSessionActive.getValue() == false) {
                        CastSessionHolder.reloadPlaylist(activity.applicationContext, false)
                    }
                }
            }
        }
    }

    /**
     * Reads consentText from the view model at call time and binds it to the navigation header.
     */
    private fun updateNavHeader(event: ConsentText?) {
        activity.bindingNavHeader.setConsentText(activity.viewModel.consentText.value)
    }

}
