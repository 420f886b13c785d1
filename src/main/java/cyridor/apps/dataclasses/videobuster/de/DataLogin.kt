/*
 * Holds one login entry parsed from JSON with Moshi; only idnr, tenantIdnr and authToken are
 * public.
 */
package cyridor.apps.dataclasses.videobuster.de

import com.squareup.moshi.Json

data class DataLogin(
	val idnr: Int = 0,
	@Json(
		name = "tenant_idnr"
	)
	val tenantIdnr: Int = 0,
	@Json(
		name = "brand_idnr"
	)
	private val brandIdnr: Int = 0,
	private val username: String = "",
	private val givenname: String = "",
	private val surname: String = "",
	@Json(
		name = "auth_token"
	)
	var authToken: String = "",
)
