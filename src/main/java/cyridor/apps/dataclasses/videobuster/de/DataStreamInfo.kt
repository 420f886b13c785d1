/*
 * Describes one stream's ids, name and host and URL maps, with Moshi mapping the snake_case JSON
 * names. A zero-filled default constructor pairs with the emptiness checks.
 */
package cyridor.apps.dataclasses.videobuster.de

import com.squareup.moshi.Json

data class DataStreamInfo(
    val idnr:Int,
    @Json(name = "title_idnr") private val titleIdnr: Int,
    @Json(name = "content_provider_idnr") val contentProviderIdnr: Int,
    private val length: Int,
    @Json(name = "product_placements") private val productPlacements: Int,

    val uuid: String,
    val name: String,

    @Json(name="default_drm_provider") private val defaultDrmProvider:String,

    val hosts:Map<*,*>,
    val urls:Map<*,*>,

    private val ads: List<*>,

    @Json(name = "extra_hosts") private val extraHosts: List<*>
) {
    /**
     * Uses zero ids and empty strings and collections, which isEmpty reports as empty.
     */
    constructor() : this(0, 0, 0, 0, 0, "", "", "", emptyMap<Any, Any>(), emptyMap<Any, Any>(), emptyList<Any>(), emptyList<Any>())

    /**
     * Only idnr, titleIdnr and uuid decide emptiness, and all three must be unset.
     */
    fun isEmpty(): Boolean = idnr == 0 && titleIdnr == 0 && uuid.isEmpty()
    fun isNotEmpty(): Boolean = !isEmpty()
}
