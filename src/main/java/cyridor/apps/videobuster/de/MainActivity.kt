package cyridor.apps.videobuster.de

import account.AccountHelper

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
import androidx.lifecycle.o0_2
import androidx.lifecycle.p0_2
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.preference.PreferenceManager

import com.google.android.material.internal.NavigationMenuView

import app.account.sync.CastSessionHolder
import core.ConvertAccountsCoroutine
import core.CrashReporting
import core.CustomInstanceIdCoroutine
import core.DeviceInfo
import core.ForceReloadCoroutine
import core.NetworkStateSettingsCoroutine
import core.PermissionStateCoroutine
import core.SettingsIgnoreCoroutine

import app.core.CrashHandler
import app.core.CrashReport

import cyridor.apps.dataclasses.videobuster.de.DataLogin
import cyridor.apps.dataclasses.videobuster.de.DataLoginResult
import cyridor.apps.dataclasses.videobuster.de.DataWebsiteIntent
import cyridor.apps.exceptions.videobuster.de.NavDestinationNotFoundException
import cyridor.apps.exceptions.videobuster.de.WrongTypeException
import cyridor.apps.listerner.videobuster.de.CastStateListenerCustom
import cyridor.apps.videobuster.de.databinding.ActivityMainBinding
import cyridor.apps.videobuster.de.databinding.ActivityMainNavigationHeaderBinding

import app.navigation.s_2

import io.jsonwebtoken.Jwts

import java.nio.charset.StandardCharsets

import json.AccountSerializer

import k3.k_2

import kotlin.jvm.internal.Ref

import app.fragments.MainActivityHolder
import main.MainDrawerListener
import main.MenuScrollListener
import app.fragments.TokenLoginCoroutine
import main.WebsiteLinkCoroutine

import app.position.sync.LoginSource

import app.model.DataNavDirection

import reporting.report

import app.playlist.sync.ConnectViewModel
import app.playlist.sync.ConsentText

class MainActivityKT : AppCompatActivity() {

    val viewModel: ConnectViewModel by viewModels()

    lateinit var binding: ActivityMainBinding
    lateinit var bindingNavHeader: ActivityMainNavigationHeaderBinding
    lateinit var drawerLayout: DrawerLayout
    lateinit var navController: NavHostController

    override fun onBackPressed() {
        if (checkUserAccepted())
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if(Thread.getDefaultUncaughtExceptionHandler() !is CrashHandler)
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CrashReport.diagnostics["IsInMultiWindowMode"] = isInMultiWindowMode.toString()
        } else {
            CrashReport.diagnostics["IsInMultiWindowMode"] = "minSdk24"
        }

        CastSessionHolder.launch("getCustomInstanceId", CustomInstanceIdCoroutine(applicationContext, null))

        CastSessionHolder.customInstanceId.observeForever(k_2(13, o0_2.H))

        // Migrates the old single settings into "settingsRuntimeCrash" / "settingsVodStats"
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val setDefaults = p0_2(7, sharedPreferences)
        if (!sharedPreferences.all.containsKey("settingsRuntimeCrash")) {
            if (sharedPreferences.all.isEmpty()) {
                setDefaults.invoke()
            } else {
                setDefaults.invoke()
                var runtimeCrash = false
                sharedPreferences.all?.let { all ->
                    for (entry in all.entries) {
                        val value = entry.value
                        if (value !is Boolean) {
                            WrongTypeException("Kein Boolean: ${entry.key}").report()
                            continue
                        }
                        val key = entry.key ?: ""
                        val booleanValue: Boolean = value
                        when (key) {
                            "settingBackup" -> {
                                sharedPreferences.edit()?.remove(key)?.apply()
                            }
                            "settingVodStats" -> {
                                sharedPreferences.edit()?.apply {
                                    putBoolean("settingsVodStats", booleanValue)
                                    remove(key)
                                    apply()
                                }
                            }
                            "settingCrashlytics", "settingPerformance" -> {
                                if (!runtimeCrash && booleanValue)
                                    runtimeCrash = booleanValue
                                sharedPreferences.edit()?.apply {
                                    remove(key)
                                    apply()
                                }
                            }
                        }
                    }
                }
                sharedPreferences.edit()?.apply {
                    putBoolean("settingsRuntimeCrash", runtimeCrash)
                    apply()
                }
                if (runtimeCrash)
                    CrashReporting.handler.setEnabled(true)
                else
                    CrashReporting.handler.setEnabled(false)
            }
        }

        DeviceInfo.isCastUnavailable(applicationContext)
        DeviceInfo.isCastBlocked(applicationContext)

        val packageManager = applicationContext.packageManager
        val permissionChangeNetworkState = if (packageManager != null) {
            try {
                packageManager.checkPermission("android.permission.CHANGE_NETWORK_STATE", applicationContext.packageName) == PackageManager.PERMISSION_GRANTED
            } catch (e: Exception) {
                false
            }
        } else {
            false
        }
        CastSessionHolder.launch("setPermissionStateChangeNetworkState", PermissionStateCoroutine(applicationContext, permissionChangeNetworkState, null))
        CastSessionHolder.launch("setSettingsIgnoreNetworkState", SettingsIgnoreCoroutine(applicationContext, !permissionChangeNetworkState, null))
        CastSessionHolder.launch("setSettingsIgnoreNetworkState", NetworkStateSettingsCoroutine(applicationContext, null))

        CastSessionHolder.serviceState.observe(this, k_2(13, MainActivityHolder(this, 5)))

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(/* activity = */ this, /* layoutId = */ R.layout.activity_main)
        binding.apply {
            lifecycleOwner = this@MainActivityKT
            globalStates.viewModel = this@MainActivityKT.viewModel
            bindingNavHeader = ActivityMainNavigationHeaderBinding.bind(navView.getHeaderView(0)).apply {
                lifecycleOwner = this@MainActivityKT
            }
            this@MainActivityKT.drawerLayout = binding.drawerLayout
            this@MainActivityKT.drawerLayout.addDrawerListener(MainDrawerListener(this@MainActivityKT))

            val navHostFragment = supportFragmentManager.findFragmentById(/* res id = */ R.id.navigation_host) as NavHostFragment
            navController = navHostFragment.navController

            setupActionBarWithNavController(navController, AppBarConfiguration(navController.graph))
            setupActionBarWithNavController(navController, AppBarConfiguration(navController.graph, this@MainActivityKT.drawerLayout))

        }

        binding.navView.apply {
            setNavigationItemSelectedListener { item ->
                binding.drawerLayout.closeDrawers()
                item.onNavDestinationSelected(navController) || super@MainActivityKT.onOptionsItemSelected(item)
            }
            getChildAt(0)?.let {
                (it as NavigationMenuView).addOnScrollListener(MenuScrollListener(1, this))
            }
        }

        CastSessionHolder.tovie.observe(this, k_2(13, MainActivityHolder(this, 6)))
        CastSessionHolder.problem.observe(this, k_2(13, MainActivityHolder(this, 7)))
        pendingFlag.observe(this, k_2(13, MainActivityHolder(this, 8)))
        viewModel.loginSource.observe(this, k_2(13, MainActivityHolder(this, 9)))
        CastSessionHolder.crashReports.observeForever(k_2(13, o0_2.G))
        CastSessionHolder.accountToConvert.observe(this, k_2(13, MainActivityHolder(this, 0)))
        CastStateListenerCustom.castAvailable.observe(this, k_2(13, MainActivityHolder(this, 1)))
        viewModel.navDirection.observe(this, k_2(13, MainActivityHolder(this, 2)))
        viewModel.consentText.observe(this, k_2(13, MainActivityHolder(this, 3)))
        val statusRef = Ref.ObjectRef<Any?>()
        CastSessionHolder.statusMessage.observe(this, k_2(13, s_2(2, statusRef, this)))
        DeviceInfo.deviceState.observe(this, k_2(13, MainActivityHolder(this, 4)))
        CastSessionHolder.launch("appUpdateConvertAccounts", ConvertAccountsCoroutine(applicationContext, null))
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if (menu != null)
            for (indexItem in 0 until menu.size()) {
                menu.getItem(indexItem)
                DeviceInfo.isCastBlocked(applicationContext)
            }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        val permissionChangeNetworkState = applicationContext.getSharedPreferences("permissionChangeNetworkState", Context.MODE_PRIVATE)?.getBoolean("permissionChangeNetworkState", false) ?: false

        if (permissionChangeNetworkState) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            try {
                connectivityManager.unregisterNetworkCallback(viewModel.networkCallback)
            } catch (e: IllegalArgumentException) {
                // The callback was not registered.
            }
        }

    }

    override fun onResume() {
        super.onResume()

        if (applicationContext?.let { !DeviceInfo.isCastBlocked(it) && !DeviceInfo.isCastUnavailable(it) } == true) {
            val namespace = getString(R.string.player_cast_namespace)
            CastStateListenerCustom.instance?.unregister()
            CastStateListenerCustom.instance = CastStateListenerCustom(lifecycle, namespace)
        }

        /*
        Catch the Token
        */
        val intent = intent
        intent.extras?.let { x ->
            x.containsKey("token").takeIf { it }?.let {
                x.getString("token")?.also {
                    intent.replaceExtras(null as Bundle?)
                    CastSessionHolder.showMessage(R.string.please_wait)
                    CastSessionHolder.launch("magic link:", TokenLoginCoroutine(it, this@MainActivityKT, null))
                }
            }
            x.containsKey("config").takeIf { it }?.let {
                Jwts.parserBuilder().setSigningKey(getString(R.string.secret_api).toByteArray(StandardCharsets.UTF_8)).build()?.also { parser ->
                    parser.parseClaimsJws(x.getString("config"))?.also { websiteIntent ->
                        intent.replaceExtras(null as Bundle?)
                        websiteIntent.body?.also { claims ->
                            try {
                                val moshi = AccountSerializer.moshi
                                moshi.adapter(Map::class.java).toJson(claims.toMap())?.also {
                                    val dataWebsiteIntent = moshi.adapter(DataWebsiteIntent::class.java).fromJson(/* json = */ it)

                                    if (dataWebsiteIntent != null) {
                                        viewModel.websiteIntent = dataWebsiteIntent

                                        val result = DataLoginResult().apply {
                                            accounts.add(DataLogin().apply {
                                                authToken = dataWebsiteIntent.authToken
                                            })
                                        }
                                        CastSessionHolder.showMessage(R.string.please_wait)
                                        CastSessionHolder.launch("website link:", WebsiteLinkCoroutine(this@MainActivityKT, result, null))
                                    }
                                }
                            } catch (e: java.lang.Exception) {
                                e.report()
                            }
                        }
                    }
                }
            }
        }

        CastSessionHolder.launch("checkAllAccToForceReloadOnce", ForceReloadCoroutine(applicationContext, null))
        AccountHelper.refresh(applicationContext, false, 6)
        updateNavHeader()
        checkUserAccepted()
        DeviceInfo.checkPendingMessage(applicationContext).apply {
            if (!(first as Boolean)) {
                viewModel.statusText.value = second as String
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        binding.drawerLayout.closeDrawers()
        return when (item.itemId) {
            R.id.action_main_to_playlist -> {
                true.also {
                    viewModel.navigate(LoginSource.PLAYLIST_FROM_MAIN)
                }
            }
            R.id.action_player_to_account -> {
                true.also {
                    viewModel.navigate(LoginSource.PLAYER_TO_ACCOUNT)
                }
            }
            R.id.action_player_to_playlist -> {
                true.also {
                    viewModel.navigate(LoginSource.PLAYER_TO_LIST)
                }
            }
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

        val accepted = checkUserAccepted()
        return when (navController.currentDestination?.id) {
            R.id.fragment_player -> {
                navigateSafe(DataNavDirection(R.id.action_player_to_main))
                false
            }
            R.id.fragment_login -> {
                when {
                    viewModel.loginFromMain -> {
                        viewModel.resetOrigin()
                        navigateSafe(DataNavDirection(R.id.action_login_to_main))
                        false
                    }
                    viewModel.loginFromSpeedtest -> {
                        viewModel.resetOrigin()
                        navigateSafe(DataNavDirection(R.id.action_login_to_speedtest))
                        false
                    }
                    else -> {
                        navigateSafe(DataNavDirection(R.id.action_login_to_account))
                        false
                    }
                }
            }
            R.id.fragment_playlist_list -> {
                when {
                    viewModel.playlistFromMain -> {
                        viewModel.resetOrigin()
                        navigateSafe(DataNavDirection(R.id.action_playlist_to_main))
                        false
                    }
                    else -> {
                        navigateSafe(DataNavDirection(R.id.action_playlist_to_account))
                        false
                    }
                }
            }
            R.id.fragment_playlist_grid -> {
                when {
                    viewModel.playlistFromMain -> {
                        viewModel.resetOrigin()
                        navigateSafe(DataNavDirection(R.id.action_playlist_to_main))
                        false
                    }
                    else -> {
                        navigateSafe(DataNavDirection(R.id.action_playlist_to_account))
                        false
                    }
                }
            }
            else -> {
                accepted && navController.navigateUp(drawerLayout)
            }
        }
    }

    fun updateNavHeader() {
        val account = AccountHelper.getCurrentAccount(applicationContext)
        val accountId = account.idnr.toString()
        val header = viewModel.consentText
        // Only update when another account is shown
        if (accountId != header.value?.accountId) {
            if (account.idnr > 0) {
                header.value = ConsentText("${account.givenname} ${account.surname}", account.brandName, account.idnr.toString())
            } else {
                header.value = ConsentText()
            }
        }
    }

    fun checkUserAccepted(): Boolean {
        var accepted = applicationContext.getSharedPreferences("userAcceptedSettings", Context.MODE_PRIVATE)?.getBoolean("userAcceptedSettings", false) ?: false

        if (!accepted) {
            navController.currentDestination?.let {
                when (it.id) {
                    R.id.fragment_accept -> {
                        navigateSafe(DataNavDirection(R.id.action_accept_to_self))
                    }
                    R.id.fragment_main -> {
                        navigateSafe(DataNavDirection(R.id.action_main_to_accept))
                    }
                    R.id.fragment_privacy, R.id.fragment_settings, R.id.fragment_terms -> {
                        accepted = true
                    }
                    else -> {
                    }
                }
            }
        }
        return accepted
    }

    fun navigateSafe(f: DataNavDirection) {
        if (navController.currentDestination?.getAction(f.actionId) != null) {
            navController.navigate(f)
        } else {
            navController.currentDestination?.displayName.let {
                NavDestinationNotFoundException(
                    "From: $it, To: ${
                        this@MainActivityKT.resources?.getResourceName(f.actionId)
                    }"
                ).report()
            }
        }
    }

    companion object {
        @JvmField
        val pendingFlag = MutableLiveData(false)
    }
}
