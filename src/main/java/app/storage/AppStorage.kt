package app.storage

import android.content.Context
import android.content.SharedPreferences
import app.network.FuelState
import cyridor.apps.dataclasses.videobuster.de.DataAccount
import cyridor.apps.dataclasses.videobuster.de.DataAccountList
import cyridor.apps.dataclasses.videobuster.de.DataPlaylist
import cyridor.apps.dataclasses.videobuster.de.DataPlaylistsAll

/**
 * The stored accounts and playlists. Each store is a preferences file holding one JSON value under
 * the file's own name.
 */
object AppStorage {
    /**
     * A missing value reads as the given empty JSON. The !! fails only on a stored literal null;
     * malformed JSON throws in fromJson.
     */
    private fun <T> read(context: Context, name: String, type: Class<T>, empty: String): T {
        val json = context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(name, null) ?: empty
        return FuelState.moshi.adapter(type).fromJson(json)!!
    }

    /**
     * apply() writes to disk in the background, but a read right after already sees the new value.
     */
    private fun <T> write(context: Context, name: String, type: Class<T>, value: T) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit()
            .putString(name, FuelState.moshi.adapter(type).toJson(value)).apply()
    }

    /** The account in use; an empty DataAccount (idnr 0) when there is none. */
    @JvmStatic
    fun getActiveAccount(context: Context): DataAccount =
        read(context, "dataAccount", DataAccount::class.java, "{}")

    @JvmStatic
    fun setActiveAccount(context: Context, account: DataAccount) =
        write(context, "dataAccount", DataAccount::class.java, account)

    /**
     * An empty list when nothing is stored yet.
     */
    @JvmStatic
    fun getAccountStore(context: Context): DataAccountList =
        read(context, "dataAccountList", DataAccountList::class.java, "{\"list\":[]}")

    /** Adds the account to the stored list, replacing the one with its idnr; makes it active if asked. */
    @JvmStatic
    fun saveAccount(context: Context, account: DataAccount, active: Boolean) {
        val store = getAccountStore(context)
        // Removing first keeps one entry per idnr; a saved account moves to the end of the list.
        store.list.removeAll { it.idnr == account.idnr }
        store.list.add(account)
        write(context, "dataAccountList", DataAccountList::class.java, store)
        // Written after the list, so an account made active here is also in the stored list.
        if (active) setActiveAccount(context, account)
    }

    /** The stored playlist of the account; empty when there is none. */
    @JvmStatic
    fun getPlaylist(context: Context, account: DataAccount): DataPlaylist =
        read(context, "dataPlaylist", DataPlaylistsAll::class.java, "{\"map\":{}}").map[account.idnr] ?: DataPlaylist(emptyList())

    /** The store of the last speed-test results. */
    @JvmStatic
    fun getResultsStore(context: Context): SharedPreferences =
        context.getSharedPreferences("speedtestResult", Context.MODE_PRIVATE)

    /** Remembers whether the help screen is to be shown. */
    @JvmStatic
    fun setShowHelp(context: Context, show: Boolean) =
        context.getSharedPreferences("showHelp", Context.MODE_PRIVATE).edit().putBoolean("showHelp", show).apply()

    /** Stores the playlist under the account idnr; 0 stands for the active account. */
    @JvmStatic
    fun savePlaylist(context: Context, playlist: DataPlaylist, idnr: Int) {
        // The whole map is read and written back, so the other accounts' playlists stay as they
        // were.
        val all = read(context, "dataPlaylist", DataPlaylistsAll::class.java, "{\"map\":{}}")
        // With no active account its idnr is 0 too, so the playlist is stored under 0.
        all.map[if (idnr == 0) getActiveAccount(context).idnr else idnr] = playlist
        write(context, "dataPlaylist", DataPlaylistsAll::class.java, all)
    }
}
