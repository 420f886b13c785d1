/*
 * Holds the stored accounts. The list is mutable, so AppStorage.saveAccount edits it in place.
 */
package cyridor.apps.dataclasses.videobuster.de

data class DataAccountList(
    val list: MutableList<DataAccount>
)
