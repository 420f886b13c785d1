/*
 * Collects playlists in a mutable map keyed by Int, starting empty by default.
 */
package cyridor.apps.dataclasses.videobuster.de

data class DataPlaylistsAll(
    val map: MutableMap<Int, DataPlaylist>
) {
    constructor() : this(mutableMapOf())
}
