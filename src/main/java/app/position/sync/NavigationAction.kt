package app.position.sync

/**
 * Where the user wants to go next; MainActivityHandler dispatches on the ordinal, so the order is
 * fixed. Ordinals 2 and 3 are dispatched nowhere.
 */
enum class NavigationAction {
    /**
     * Ordinal 0 means nothing was requested; new entries go at the end so dispatched ordinals keep
     * their values.
     */
    UNKOWN,
    ACCOUNT_TO_PLAYLIST,
    /**
     * Placeholders that keep the later ordinals in place.
     */
    RESERVED_2,
    RESERVED_3,
    PLAYLIST_DETAIL_FROM_GRID,
    PLAYLIST_DETAIL_FROM_LIST,
    PLAYER_FROM_MAIN,
    PLAYER_FROM_GRID,
    PLAYER_FROM_LIST,
    PLAYER_TO_ACCOUNT,
    PLAYER_TO_LIST,
    PLAYER_SELF,
    PLAYER_TO_MAIN,
    LOGIN_SUCCESSFUL,
    LOGIN_FROM_MAIN,
    LOGIN_FROM_SPEEDTEST,
    PLAYLIST_FROM_MAIN,
    OPEN_LINK_IN_BROWSER,
    TERMS_FROM_ACCEPT,
    PRIVACY_FROM_ACCEPT,
    SETTINGS_FROM_ACCEPT,
    ACCEPTED,
    BACK_FROM_CAST_EXPANDED_CONTROLLER
}
