package cyridor.apps.dataclasses.videobuster.de

import com.squareup.moshi.Json as JsonName

/**
 * Fields map to snake_case JSON keys through JsonName.
 */
data class DataWebsiteIntent(
    private val gen: Int,
    @JsonName(name = "quality_idnr")
    private val qualityIdnr: Int,
    @JsonName(name = "stream_idnr")
    val stremIdnr: Int,
    @JsonName(name = "ticket_uuid")
    private val ticketUuid: String,
    @JsonName(name = "auth_token")
    val authToken: String,
    @JsonName(name = "cover_url")
    private val coverUrl: String
) {
    /**
     * Builds a zeroed instance with empty strings in every text field.
     */
    constructor() : this(
        0,
        0,
        0,
        "",
        "",
        ""
    )
}
