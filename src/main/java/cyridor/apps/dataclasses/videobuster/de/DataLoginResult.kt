/*
 * Holds a list of DataLogin accounts, empty by default.
 */
package cyridor.apps.dataclasses.videobuster.de

data class DataLoginResult(
	val accounts: MutableList<DataLogin> = ArrayList()
)
