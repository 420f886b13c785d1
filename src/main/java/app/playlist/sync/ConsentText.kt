package app.playlist.sync

/** What the drawer header shows: the account's name, its brand and its id. */
data class ConsentText(
    @JvmField val label: String = "",
    @JvmField val detail: String = "",
    @JvmField val accountId: String = ""
)
