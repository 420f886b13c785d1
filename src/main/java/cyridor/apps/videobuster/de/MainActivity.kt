/*
 * Hosts the app's single navigation activity. onCreate installs a crash handler, moves legacy
 * boolean preferences into two new keys, records the network-permission state through background
 * tasks, binds the layout and drawer, and routes many LiveData sources to MainActivityHandler
 * callbacks. onResume reads one-shot "token" or signed "config" extras from the launching intent
 * and starts a login coroutine, then refreshes the drawer header and the acceptance check. All
 * explicit navigation goes through navigate, which follows only actions the current destination
 * declares. Back and up navigation depend on checkUserAccepted, which reads a stored acceptance
 * flag and can itself redirect to the accept screen.
 */
package cyridor.apps.videobuster.de

import app.storage.AppStorage

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.MutableLiveData
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.preference.PreferenceManager

import com.google.android.material.internal.NavigationMenuView

import app.account.sync.CastSessionHolder
import app.account.sync.ActiveMemberMigrator
import app.account.sync.AppContext
import app.account.sync.ForceReloadCoroutine
import app.account.sync.InstanceIdLoader
import app.account.sync.PermissionStateCoroutine
import app.account.sync.PermissionStateLoader
import app.account.sync.SettingsIgnoreCoroutine
import app.account.sync.launch
import app.model.DataException
import org.acra.ACRA

import app.core.CrashHandler
import app.core.CrashReport

import cyridor.apps.dataclasses.videobuster.de.DataLogin
import cyridor.apps.dataclasses.videobuster.de.DataLoginResult
import cyridor.apps.dataclasses.videobuster.de.DataWebsiteIntent
import cyridor.apps.exceptions.videobuster.de.NavDestinationNotFoundException
import cyridor.apps.exceptions.videobuster.de.WrongTypeException
import cyridor.apps.listerner.videobuster.de.CastStateListenerCustom
import app.binding.ActivityMainBinding
import app.binding.ActivityMainNavigationHeaderBinding

import app.navigation.AppFunctionLambda

import io.jsonwebtoken.Jwts

import java.nio.charset.StandardCharsets

import app.network.FuelState

import kotlin.jvm.internal.Ref

import app.fragments.MainActivityHandler
import app.fragments.showLoginResultCoroutine
import app.fragments.tokenLoginCoroutine

import app.position.sync.NavigationAction

import app.model.DataNavDirection

import app.errors.ErrorReporter
import app.errors.report

import app.playlist.sync.SharedViewModel
import app.playlist.sync.ConsentText

class MainActivityKT : AppCompatActivity() {

    /**
     * Created with viewModels(), so it is scoped to this activity and survives configuration
     * changes while the activity is recreated.
     */
    val viewModel: SharedViewModel by viewModels()

    /**
     * The four lateinit properties are assigned in onCreate after super.onCreate; reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding
    lateinit var bindingNavHeader: ActivityMainNavigationHeaderBinding
    lateinit var drawerLayout: DrawerLayout
    lateinit var navController: NavController

    override fun onBackPressed() {
        // Back is consumed while acceptance is missing; checkUserAccepted may already have
        // navigated to the accept screen in that case.
        if (checkUserAccepted())
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The type check installs CrashHandler only once per process, so recreating the activity
        // does not wrap or replace it again.
        if(Thread.getDefaultUncaughtExceptionHandler() !is CrashHandler)
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler())

        // isInMultiWindowMode exists only from API 24, so older devices get a fixed marker string
        // in the diagnostics instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CrashReport.diagnostics["IsInMultiWindowMode"] = isInMultiWindowMode.toString()
        } else {
            CrashReport.diagnostics["IsInMultiWindowMode"] = "minSdk24"
        }

        AppContext.launchTask("getCustomInstanceId", InstanceIdLoader(applicationContext, null))

        // observeForever has no lifecycle owner, so this copy of the instance ID into deviceParams
        // stays active after the activity is destroyed.
        AppContext.customInstanceId.observeForever { AppContext.deviceParams["customInstanceID"] = it }

        // Migrates the old single settings into "settingsRuntimeCrash" / "settingsVodStats"
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // Writes both new keys as true; it is used for a fresh install and as the starting point
        // before legacy values are carried over.
        val setDefaults = { sharedPreferences.edit().putBoolean("settingsRuntimeCrash", true).putBoolean("settingsVodStats", true).apply() }
        // Because setDefaults writes "settingsRuntimeCrash", this migration runs at most once;
        // later starts skip the whole block.
        if (!sharedPreferences.all.containsKey("settingsRuntimeCrash")) {
            if (sharedPreferences.all.isEmpty()) {
                setDefaults.invoke()
            } else {
                setDefaults.invoke()
                // Becomes true if either legacy crash or performance setting was true, e.g.
                // settingCrashlytics=false and settingPerformance=true give true.
                var runtimeCrash = false
                sharedPreferences.all?.let { all ->
                    for (entry in all.entries) {
                        val value = entry.value
                        // Non-boolean entries are reported and left in place; only the legacy keys
                        // below are rewritten or removed.
                        if (value !is Boolean) {
                            WrongTypeException("Kein Boolean: ${entry.key}").report()
                            continue
                        }
                        val key = entry.key
                        when (key) {
                            "settingBackup" -> {
                                // The legacy backup flag is dropped with no replacement key.
                                sharedPreferences.edit()?.remove(key)?.apply()
                            }
                            "settingVodStats" -> {
                                sharedPreferences.edit()?.apply {
                                    // The legacy value overrides the default true written by
                                    // setDefaults.
                                    putBoolean("settingsVodStats", value)
                                    remove(key)
                                    apply()
                                }
                            }
                            "settingCrashlytics", "settingPerformance" -> {
                                if (!runtimeCrash && value)
                                    runtimeCrash = value
                                sharedPreferences.edit()?.apply {
                                    remove(key)
                                    apply()
                                }
                            }
                        }
                    }
                }
                // Overwrites the default true with the combined legacy result and switches ACRA
                // reporting to match; the fresh-install branch does not touch ACRA.
                sharedPreferences.edit()?.apply {
                    putBoolean("settingsRuntimeCrash", runtimeCrash)
                    apply()
                }
                ACRA.errorReporter.setEnabled(runtimeCrash)
            }
        }

        CastSessionHolder.isFireTv(applicationContext)
        CastSessionHolder.isLeanback(applicationContext)

        val packageManager = applicationContext.packageManager
        val permissionChangeNetworkState = if (packageManager != null) {
            try {
                // Checks the app's own package; a null package manager or any exception counts as
                // not granted.
                packageManager.checkPermission("android.permission.CHANGE_NETWORK_STATE", applicationContext.packageName) == PackageManager.PERMISSION_GRANTED
            } catch (e: Exception) {
                false
            }
        } else {
            false
        }
        // The same flag is handed on twice: as the permission state and, negated, as the ignore
        // setting, so a granted permission gives ignore=false.
        AppContext.launchTask("setPermissionStateChangeNetworkState", PermissionStateCoroutine(applicationContext, permissionChangeNetworkState))
        AppContext.launchTask("setSettingsIgnoreNetworkState", SettingsIgnoreCoroutine(applicationContext, !permissionChangeNetworkState))
        AppContext.launchTask("getPermissionStateChangeNetworkState", PermissionStateLoader(applicationContext, null))

        AppContext.networkRegistration.observe(this, Observer { MainActivityHandler(this, 5)(it) })

        // Everything above runs before super.onCreate; setContentView and the fragment lookup
        // below must follow it.
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(/* activity = */ this, /* layoutId = */ R.layout.activity_main)
        binding.apply {
            lifecycleOwner = this@MainActivityKT
            globalStates.viewModel = this@MainActivityKT.viewModel
            // Header view 0 is the drawer's first header; the !! throws if that header layout is
            // not a data-binding layout.
            bindingNavHeader = DataBindingUtil.bind<ActivityMainNavigationHeaderBinding>(navView.getHeaderView(0))!!.apply {
                lifecycleOwner = this@MainActivityKT
            }
            this@MainActivityKT.drawerLayout = binding.drawerLayout
            this@MainActivityKT.drawerLayout.addDrawerListener(MainDrawerListener(this@MainActivityKT))

            // The cast throws ClassCastException if the navigation_host container is not a
            // NavHostFragment.
            val navHostFragment = supportFragmentManager.findFragmentById(/* res id = */ R.id.navigation_host) as NavHostFragment
            navController = navHostFragment.navController

            setupActionBarWithNavController(navController, AppBarConfiguration(navController.graph))
            // Passing the drawer layout makes top-level destinations show the drawer icon and lets
            // navigateUp open the drawer on them.
            setupActionBarWithNavController(navController, AppBarConfiguration(navController.graph, this@MainActivityKT.drawerLayout))

        }

        binding.navView.apply {
            setNavigationItemSelectedListener { item ->
                binding.drawerLayout.closeDrawers()
                // Returns true when NavigationUI matched the item's id to a destination; otherwise
                // the superclass options handler decides, not this class's override.
                item.onNavDestinationSelected(navController) || super@MainActivityKT.onOptionsItemSelected(item)
            }
            // Child 0 of the NavigationView is taken to be its menu list; the cast throws if the
            // view hierarchy differs.
            getChildAt(0)?.let {
                (it as NavigationMenuView).addOnScrollListener(MenuScrollListener(this))
            }
        }

        AppContext.restartEvent.observe(this, Observer { MainActivityHandler(this, 6)(it) })
        AppContext.castState.observe(this, Observer { MainActivityHandler(this, 7)(it) })
        // backFromCastController lives in the companion, so it is shared by all instances of this
        // activity in the process.
        backFromCastController.observe(this, Observer { MainActivityHandler(this, 8)(it) })
        viewModel.convertAccounts.observe(this, Observer { MainActivityHandler(this, 9)(it) })
        // Only non-null errors are reported, using the exception wrapped inside the DataException.
        AppContext.loadError.observeForever { (it as DataException?)?.let { error -> ErrorReporter.report(error.exception) } }
        AppContext.snackbarMessage.observe(this, Observer { MainActivityHandler(this, 0)(it) })
        CastStateListenerCustom.stateLiveData.observe(this, Observer { MainActivityHandler(this, 1)(it) })
        viewModel.navigationAction.observe(this, Observer { MainActivityHandler(this, 2)(it) })
        viewModel.consentText.observe(this, Observer { MainActivityHandler(this, 3)(it) })
        // The BooleanRef is shared across every activityCount change, so the lambda keeps its
        // state between emissions for this activity instance.
        val waitMessageShown = Ref.BooleanRef()
        AppContext.activityCount.observe(this, Observer { AppFunctionLambda(2, waitMessageShown, this).invoke(it) })
        AppContext.loginSucceeded.observe(this, Observer { MainActivityHandler(this, 4)(it) })
        launch("appUpdateConvertAccounts") { ActiveMemberMigrator(applicationContext)() }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if (menu != null)
            for (indexItem in 0 until menu.size()) {
                menu.getItem(indexItem)
                CastSessionHolder.isLeanback(applicationContext)
            }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Unregisters the view model's network callback only when the stored permission flag is true.
     */
    override fun onDestroy() {
        super.onDestroy()
        val permissionChangeNetworkState = applicationContext.getSharedPreferences("permissionChangeNetworkState", Context.MODE_PRIVATE).getBoolean("permissionChangeNetworkState", false)

        if (permissionChangeNetworkState) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            try {
                // unregisterNetworkCallback throws IllegalArgumentException for an unknown
                // callback, which is ignored here.
                connectivityManager.unregisterNetworkCallback(viewModel.networkCallback)
            } catch (e: IllegalArgumentException) {
                // The callback was not registered.
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // A null applicationContext makes the comparison with true fail, so the listener is then
        // not replaced.
        if (applicationContext?.let { !CastSessionHolder.isLeanback(it) && !CastSessionHolder.isFireTv(it) } == true) {
            val namespace = getString(R.string.player_cast_namespace)
            // The previous listener is unregistered before a new one replaces it, so repeated
            // resumes keep one registered instance.
            CastStateListenerCustom.instance?.unregister()
            CastStateListenerCustom.instance = CastStateListenerCustom(lifecycle, namespace)
        }

        /*
        Catch the Token
        */
        intent.extras?.let { extras ->
            extras.containsKey("token").takeIf { it }?.let {
                // The extras are cleared before the coroutine starts so a later onResume with the
                // same intent does not repeat the login.
                extras.getString("token")?.also {
                    intent.replaceExtras(null as Bundle?)
                    AppContext.showMessage(R.string.please_wait)
                    launch("magic link:") { tokenLoginCoroutine(it, this@MainActivityKT) }
                }
            }
            extras.containsKey("config").takeIf { it }?.let {
                // "config" is a signed JWT checked with the key from R.string.secret_api; a
                // signature or parse failure clears the extras and is reported.
                Jwts.parserBuilder().setSigningKey(getString(R.string.secret_api).toByteArray(StandardCharsets.UTF_8)).build()?.also { parser ->
                    runCatching { parser.parseClaimsJws(extras.getString("config")) }.onFailure { intent.replaceExtras(null as Bundle?); it.report() }.getOrNull()?.also { websiteIntent ->
                        intent.replaceExtras(null as Bundle?)
                        websiteIntent.body?.also { claims ->
                            try {
                                val moshi = FuelState.moshi
                                // The claims are written to JSON with a Map adapter and read back
                                // as DataWebsiteIntent, mapping claim names onto the data class
                                // fields.
                                moshi.adapter(Map::class.java).toJson(claims.toMap())?.also {
                                    val dataWebsiteIntent = moshi.adapter(DataWebsiteIntent::class.java).fromJson(/* json = */ it)

                                    if (dataWebsiteIntent != null) {
                                        viewModel.websiteIntent = dataWebsiteIntent

                                        // Builds a login result holding one account with only the
                                        // auth token, so the website link reuses the normal
                                        // login-result path.
                                        val result = DataLoginResult().apply {
                                            accounts.add(DataLogin().apply {
                                                authToken = dataWebsiteIntent.authToken
                                            })
                                        }
                                        AppContext.showMessage(R.string.please_wait)
                                        launch("website link:") { showLoginResultCoroutine(this@MainActivityKT, result) }
                                    }
                                }
                            } catch (e: Exception) {
                                e.report()
                            }
                        }
                    }
                }
            }
        }

        // Started on every resume; whether it does work each time is decided inside
        // ForceReloadCoroutine.
        AppContext.launchTask("checkAllAccToForceReloadOnce", ForceReloadCoroutine(applicationContext))
        CastSessionHolder.reloadPlaylist(applicationContext, false)
        updateNavHeader()
        checkUserAccepted()
        // first is read as the availability Boolean and second as a status text; the text is
        // stored only when services are unavailable.
        CastSessionHolder.getPlayServicesStatus(applicationContext).apply {
            if (!(first as Boolean)) {
                viewModel.playServicesState.value = second as String
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The drawer is closed before any menu action is handled.
        binding.drawerLayout.closeDrawers()
        return when (item.itemId) {
            R.id.action_main_to_playlist -> {
                true.also {
                    viewModel.navigate(NavigationAction.PLAYLIST_FROM_MAIN)
                }
            }
            R.id.action_player_to_account -> {
                true.also {
                    viewModel.navigate(NavigationAction.PLAYER_TO_ACCOUNT)
                }
            }
            R.id.action_player_to_playlist -> {
                true.also {
                    viewModel.navigate(NavigationAction.PLAYER_TO_LIST)
                }
            }
            // The list/grid toggles are not handled here and go straight to the superclass.
            R.id.action_list_to_grid -> {
                super.onOptionsItemSelected(item)
            }
            R.id.action_grid_to_list -> {
                super.onOptionsItemSelected(item)
            }
            else -> item.onNavDestinationSelected(navController) || super.onOptionsItemSelected(item)
        }
    }

    override fun onSupportNavigateUp(): Boolean {

        // Called first for its side effect (a possible redirect) even though the explicit branches
        // below ignore its result.
        val accepted = checkUserAccepted()
        return when (navController.currentDestination?.id) {
            R.id.fragment_player -> {
                // Each explicit branch navigates by action and returns false, so no default up
                // navigation is run as well.
                navigate(DataNavDirection(R.id.action_player_to_main))
                false
            }
            R.id.fragment_login -> {
                when {
                    // The origin flags choose the target; e.g. with loginFromSpeedtest set, the
                    // flags are reset and the speedtest action is taken.
                    viewModel.loginFromMain -> {
                        viewModel.resetOrigin()
                        navigate(DataNavDirection(R.id.action_login_to_main))
                        false
                    }
                    viewModel.loginFromSpeedtest -> {
                        viewModel.resetOrigin()
                        navigate(DataNavDirection(R.id.action_login_to_speedtest))
                        false
                    }
                    else -> {
                        navigate(DataNavDirection(R.id.action_login_to_account))
                        false
                    }
                }
            }
            R.id.fragment_playlist_list -> {
                when {
                    viewModel.playlistFromMain -> {
                        viewModel.resetOrigin()
                        navigate(DataNavDirection(R.id.action_playlist_to_main))
                        false
                    }
                    else -> {
                        navigate(DataNavDirection(R.id.action_playlist_to_account))
                        false
                    }
                }
            }
            R.id.fragment_playlist_grid -> {
                when {
                    viewModel.playlistFromMain -> {
                        viewModel.resetOrigin()
                        navigate(DataNavDirection(R.id.action_playlist_to_main))
                        false
                    }
                    else -> {
                        navigate(DataNavDirection(R.id.action_playlist_to_account))
                        false
                    }
                }
            }
            else -> {
                // Other destinations go up only after acceptance; at a top-level destination
                // navigateUp opens the drawer instead.
                accepted && navController.navigateUp(drawerLayout)
            }
        }
    }

    /**
     * Reads the active account from AppStorage and compares its idnr as text with the accountId of
     * the current header value.
     */
    fun updateNavHeader() {
        val account = AppStorage.getActiveAccount(applicationContext)
        val accountId = account.idnr.toString()
        val header = viewModel.consentText
        // Only update when another account is shown
        if (accountId != header.value?.accountId) {
            // An idnr of zero or less means no account, so an empty ConsentText clears the header.
            if (account.idnr > 0) {
                header.value = ConsentText("${account.givenname} ${account.surname}", account.brandName, account.idnr.toString())
            } else {
                header.value = ConsentText()
            }
        }
    }

    fun checkUserAccepted(): Boolean {
        // Reads the flag again on every call, so a change written elsewhere applies on the next
        // back or up press.
        var accepted = applicationContext.getSharedPreferences("userAcceptedSettings", Context.MODE_PRIVATE).getBoolean("userAcceptedSettings", false)

        if (!accepted) {
            navController.currentDestination?.let {
                when (it.id) {
                    // On the accept screen it navigates to itself; from main it opens the accept
                    // screen; both still return false.
                    R.id.fragment_accept -> {
                        navigate(DataNavDirection(R.id.action_accept_to_self))
                    }
                    R.id.fragment_main -> {
                        navigate(DataNavDirection(R.id.action_main_to_accept))
                    }
                    R.id.fragment_privacy, R.id.fragment_settings, R.id.fragment_terms -> {
                        // Privacy, settings and terms screens count as accepted so the user can
                        // leave them before accepting; any other destination returns false.
                        accepted = true
                    }
                    else -> {
                    }
                }
            }
        }
        return accepted
    }

    fun navigate(direction: DataNavDirection) {
        // Navigates only when the current destination declares the action, avoiding
        // NavController's IllegalArgumentException for an unknown action.
        if (navController.currentDestination?.getAction(direction.actionId) != null) {
            navController.navigate(direction)
        } else {
            // Reports the current destination's display name and the action's resource name; with
            // no current destination the name is shown as null.
            navController.currentDestination?.displayName.let {
                NavDestinationNotFoundException(
                    "From: $it, To: ${
                        this@MainActivityKT.resources?.getResourceName(direction.actionId)
                    }"
                ).report()
            }
        }
    }

    companion object {
        @JvmField
        val backFromCastController = MutableLiveData(false)
    }
}
