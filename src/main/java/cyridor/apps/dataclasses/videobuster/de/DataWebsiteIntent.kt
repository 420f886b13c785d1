/*
 * Carries identifiers, an auth token and a cover URL decoded from JSON by Moshi, with only the
 * stream number and the token public; the no-argument constructor yields zeros and empty strings.
 */
package cyridor.apps.dataclasses.videobuster.de

import com.squareup.moshi.Json

/**
 * Fields map to snake_case JSON keys through Json.
 */
data class DataWebsiteIntent(
    private val gen: Int,
    @Json(name = "quality_idnr")
    private val qualityIdnr: Int,
    @Json(name = "stream_idnr")
    val stremIdnr: Int,
    @Json(name = "ticket_uuid")
    private val ticketUuid: String,
    @Json(name = "auth_token")
    val authToken: String,
    @Json(name = "cover_url")
    private val coverUrl: String
) {
    constructor() : this(
        0,
        0,
        0,
        "",
        "",
        ""
    )
}
