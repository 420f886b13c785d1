/*
 * Holds one account's playlist titles. AppStorage stores them under the account's idnr.
 */
package cyridor.apps.dataclasses.videobuster.de

data class DataPlaylist(
    val list: List<DataTitle>
)
