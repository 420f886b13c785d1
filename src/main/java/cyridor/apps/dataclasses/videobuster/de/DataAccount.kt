/*
 * Holds a user account parsed from JSON with Moshi. It derives a display brand name from
 * brandIdnr, and two accounts count as equal when their idnr, brandIdnr and tenantIdnr match,
 * whatever their tokens or names.
 */
package cyridor.apps.dataclasses.videobuster.de

import com.squareup.moshi.Json
import java.util.Objects

data class DataAccount(
	val idnr: Int = 0,
	val status: Int = 0,
	@Json(
		name = "tenant_idnr"
	)
	val tenantIdnr: Int = 0,
	@Json(
		name = "brand_idnr"
	)
	val brandIdnr: Int = 0,
	val givenname: String = "",
	val surname: String = "",
	var brandName: String = "",
	var authToken: String = "",
	@Json(name = "alk_chromecast")
	val castKey: String = ""

) {
	/**
	 * This must stay declared above the init block that reads it. Its keys are brandIdnr converted
	 * to a string.
	 */
	private val brandNames: MutableMap<String, String> = mutableMapOf(
		Pair("1", "FILMSTORE.example"),
		Pair("4", "FILMSTORE.example"),
		Pair("9", "Movieland"), Pair("10", "FILMSTORE.example"),
		Pair("11", "FILMSTORE.example"), Pair("13", "FILMSTORE.example"),
		Pair("14", "FILMSTORE.example"), Pair("12", "FILMSTORE.example"),
		Pair("15", "FILMSTORE.example"), Pair("16", "ACTIONCLIPS.example"),
		Pair("17", "stagefilm.example"), Pair("18", "ClipWorld.example"),
		Pair("19", "SampleBrand.example"), Pair("20", "TelcoOne"), Pair("21", "River Cinema"),
		Pair("22", "ArtHouse Hub"), Pair("23", "TelcoOne Cinema"), Pair("24", "Skyline Rentals"),
		Pair("27", "Travel Screen"), Pair("31", "Lendbox Play")
	)

	init {
		// This overwrites any brandName passed in. An unknown id such as 99 gives an empty string.
		brandName = brandNames[brandIdnr.toString()] ?: ""
	}
	/**
	 * True for the default idnr of 0, so a default-constructed account counts as empty.
	 */
	val isEmpty: Boolean
		get() = idnr<=0
	/**
	 * Equality compares idnr, brandIdnr and tenantIdnr, the fields the hash code is built from.
	 */
	override fun equals(other: Any?): Boolean {
       return if (other is DataAccount && idnr == other.idnr && brandIdnr == other.brandIdnr && tenantIdnr == other.tenantIdnr) {
		   true
	   } else false

	}

	override fun hashCode(): Int {
		return Objects.hash(idnr, brandIdnr,tenantIdnr)
	}
}
