package cyridor.apps.dataclasses.videobuster.de

import com.squareup.moshi.Json as JsonName

/**
 * One account entry from a login response; only authToken can be changed after parsing.
 */
data class DataLogin(
	val idnr: Int = 0,
	@JsonName(
		name = "tenant_idnr"
	)
	val tenantIdnr: Int = 0,
	@JsonName(
		name = "brand_idnr"
	)
	private val brandIdnr: Int = 0,
	private val username: String = "",
	private val givenname: String = "",
	private val surname: String = "",
	@JsonName(
		name = "auth_token"
	)
	var authToken: String = "",
)
