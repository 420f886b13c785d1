package cyridor.apps.dataclasses.videobuster.de

import com.squareup.moshi.Json as JsonName

data class DataGetPlayerPosition(
	val playstate: String = "",
	@JsonName(
		name = "last_update_device_uuid"
	)
	private val lastUpdateDeviceUuid: String = "",
	@JsonName(
		name = "ticket_uuid"
	) private val ticketUuid: String = "",
	@JsonName(
		name = "position_resume"
	)
	var positionResume: Long = 0L
) {
	/**
	 * The server gives seconds; positive values become milliseconds, e.g. 90 becomes 90000.
	 */
	init {
		if (positionResume > 0L) {
			positionResume *= 1000L
		}
	}
}
