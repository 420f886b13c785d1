/*
 * Parses a JSON response body with the shared Moshi instance into the class that kind selects.
 */
package app.parser

import app.network.FuelState
import com.github.kittinunf.fuel.core.ResponseDeserializable
import cyridor.apps.dataclasses.videobuster.de.DataAccount
import cyridor.apps.dataclasses.videobuster.de.DataGetPlayerPosition
import cyridor.apps.dataclasses.videobuster.de.DataLoginResult
import cyridor.apps.dataclasses.videobuster.de.DataPlaylist
import cyridor.apps.dataclasses.videobuster.de.DataStreamInfo

/**
 * The numbered response deserializers: 1 DataAccount, 2 DataGetPlayerPosition, 3 DataLoginResult,
 * 4 DataPlaylist, 5 DataStreamInfo.
 */
class ResponseDeserializer(private val kind: Int) : ResponseDeserializable<Any> {

    /**
     * Moshi's fromJson gives null for a JSON null and throws on malformed JSON or data that
     * doesn't fit the class.
     */
    override fun deserialize(content: String): Any? = FuelState.moshi.adapter(
        when (kind) {
            1 -> DataAccount::class.java
            2 -> DataGetPlayerPosition::class.java
            3 -> DataLoginResult::class.java
            // Any kind but 1 to 4, not only 5, falls through to DataStreamInfo.
            4 -> DataPlaylist::class.java
            else -> DataStreamInfo::class.java
        }
    ).fromJson(content)
}
