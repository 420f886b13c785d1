/*
 * Parses a player position from JSON. A positive positionResume is multiplied by 1000 on
 * construction, so 42 becomes 42000.
 */
package cyridor.apps.dataclasses.videobuster.de

import com.squareup.moshi.Json

data class DataGetPlayerPosition(
	val playstate: String = "",
	@Json(
		name = "last_update_device_uuid"
	)
	private val lastUpdateDeviceUuid: String = "",
	@Json(
		name = "ticket_uuid"
	) private val ticketUuid: String = "",
	@Json(
		name = "position_resume"
	)
	var positionResume: Long = 0L
) {
	init {
		if (positionResume > 0L) {
			positionResume *= 1000L
		}
	}
}
