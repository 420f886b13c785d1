/*
 * Wraps one decoded title record whose nested JSON objects stay as untyped maps, and init flattens
 * them into display-ready fields: ids, rating, license values, joined name lists, a chosen cover
 * URL and a description. Numbers inside those maps arrive as Double, as Moshi yields for untyped
 * JSON, so init casts and truncates them. Init order matters, because qualityString reads quality
 * and the list fields need parseListToString assigned first. The two until-info getters parse
 * vodTicket date strings on each read and format the time left, and isEmpty reports whether the
 * license-related fields are filled.
 */
package cyridor.apps.dataclasses.videobuster.de

import app.account.sync.CastSessionHolder
import com.squareup.moshi.Json
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class DataTitle(
    val idnr: Int,
    @Json(name = "parent_idnr")
    private val parentIdnr: Int,
    val length: Int,
    val pg: Int,
    private val indexed: Int,
    @Json(name = "spio_jk")
    private val spioJk: Int,
    @Json(name = "release_date")
    private val releaseDate: String,
    var description: String,
    @Json(name = "original_release_year")
    private val originalRealeaseYear: Int,
    @Json(name = "name")
    private val streamName: String,
    @Json(name = "parent_title")
    private val parentTitle: Map<*, *>,
    val stream: Map<*, *>,
    @Json(name = "vod_ticket")
    private val vodTicket: Map<*, *>,
    private val studio: Map<*, *>,

    ) {
    private val ads: List<*>
    val streamIdnr: Int
    private val titleIdnr: Int
    val defaultDrmProvider: String
    private val hosts: Map<*, *>
    val parentName: String
    val visibleName: String
    val rating: Float
    val businessCase: Int
    val quality: Int
    val activated: Int
    val uuid: String
    private val parseListToString: (List<*>) -> Any
    val qualityString: String
    val production: String
    val directors: String
    val actors: String
    val genres: String
    val lengthInfo: String
    val imgUrl: String

    /**
     * Converts a loosely typed map value to Int. Strings are parsed and throw
     * NumberFormatException if they are not integers, Double and Float are truncated toward zero,
     * and any other type, Int included, gives 0.
     */
    fun getInt(any: Any): Int {
        return when (any) {
            is String -> {
                any.toInt()
            }

            is Double -> {
                any.toInt()
            }

            is Float -> {
                any.toInt()
            }

            else -> {
                0
            }
        }
    }

    init {
        // A missing ads entry becomes an empty list; a present one must be a List or the cast
        // throws.
        this.ads = if (stream["ads"] != null) {
            stream["ads"] as List<*>
        } else {
            emptyList<Any>()
        }


        this.streamIdnr = stream["idnr"]?.let { getInt(it) } ?: 0
        this.titleIdnr = idnr

        this.defaultDrmProvider = stream["default_drm_provider"]?.toString() ?: ""

        this.hosts = if (stream["hosts"] != null) {
            stream["hosts"] as Map<*, *>
        } else emptyMap<Any?, Any?>()


        this.parentName = parentTitle["name"]?.toString() ?: ""
        // The greedy regex removes everything from the first '(' to the last ')', so 'Film (OmU)
        // (HD)' becomes 'Film'.
        this.visibleName =
            Pattern.compile("\\(.*\\)").matcher(streamName)
                .replaceAll("").trim()

        this.rating = if (parentTitle["rating_real"] != null) {
            (parentTitle["rating_real"] as Double).toFloat()
        } else {
            0f
        }


        // Both license values need vodTicket.license to be a map holding Double numbers. An absent
        // license gives 0, but a present license without the key makes the cast fail.
        this.businessCase = if (vodTicket["license"] != null) {
            ((vodTicket["license"] as Map<*, *>)["business_case"] as Double).toInt()
        } else {
            0
        }


        this.quality = if (vodTicket["license"] != null) {
            ((vodTicket["license"] as Map<*, *>)["max_quality_idnr"] as Double).toInt()
        } else {
            0
        }

        this.activated = if (vodTicket["activated"] != null) {
            (vodTicket["activated"] as Double).toInt()
        } else {
            0
        }


        this.uuid = vodTicket["uuid"]?.toString() ?: ""


        // Turns a list into a comma-separated string. Map entries with a name key contribute that
        // name, other entries their toString, and nulls the word none; its declared Any result is
        // cast back to String by callers.
        parseListToString = { list: List<*> ->

            list.map {
                if (it != null) {
                    if (it is MutableMap<*, *>) {
                        if (it.containsKey("name")) {
                            it["name"] as String
                        } else {
                            it.toString()
                        }
                    } else {
                        it.toString()
                    }
                } else {
                    "none"
                }
            }
                .joinToString(", ")
        }



        // Must run after quality is assigned; ids 2, 4 and 7 map to labels and every other id to
        // an empty string.
        this.qualityString = when (quality) {
            2 -> {
                "sd"
            }

            4 -> {
                "sdhd"
            }

            7 -> {
                "3d"
            }

            else -> {
                ""
            }
        }
        // Countries [{name: USA}, {name: CA}] with year 1999 give 'USA, CA 1999'; a missing list
        // gives ' 1999'.
        production =
            "${parseListToString(parentTitle["countries"] as List<*>? ?: listOf<String>())} $originalRealeaseYear"
        directors =
            parseListToString(parentTitle["directors"] as List<*>? ?: listOf<String>()) as String
        actors =
            parseListToString(parentTitle["actors"] as List<*>? ?: listOf<String>()) as String
        genres =
            parseListToString(parentTitle["genres"] as List<*>? ?: listOf<String>()) as String
        lengthInfo = "Länge ~ $length Min."


        // Preferred cover: type 7, then type 1, then type 3
        this.imgUrl = if (parentTitle["front_covers"] != null) {
            // associate keys each cover by its type, so a later cover of the same type replaces an
            // earlier one, and other types collapse onto key 0 with an empty URL. Covers typed 1
            // and 7 yield the type 7 URL.
            val map = (parentTitle["front_covers"] as List<*>).associate {
                val map1 = (it as Map<*, *>)
                val colorString = if (map1["type"] == 7.0) {
                    7 to map1["url_h400"].toString()
                } else if (map1["type"] == 1.0) {
                    1 to map1["url_h400"].toString()
                } else if (map1["type"] == 3.0) {
                    3 to map1["url_h400"].toString()
                } else {
                    0 to ""
                }
                colorString
            }
            map[7] ?: map[1] ?: map[3] ?: ""
        } else {
            ""
        }

        // Replaces the description passed to the constructor, so the stored text always comes from
        // parentTitle or the fallback.
        description = if (parentTitle["description"] != null) {
            parentTitle["description"].toString()
        } else {
            "Beschreibung folgt ..."
        }
    }


    /**
     * Recomputed on every read against the current clock; vodTicket must hold a string under the
     * key, or the cast throws.
     */
    val activationUntilInfo: String
        get() {
            return getUntilInfo(vodTicket["activate_until"] as String)
        }

    val playoutUntilInfo: String
        get() {
            return getUntilInfo(vodTicket["playout_until"] as String, true)
        }


    /**
     * Fills every field with zero or empty values, giving an instance for which isEmpty returns
     * true.
     */
    constructor() : this(
        0,
        0,
        0,
        0,
        0,
        0,
        "",
        "",
        0,
        "",
        emptyMap<Any?, Any?>(),
        emptyMap<Any?, Any?>(),
        emptyMap<Any?, Any?>(),
        emptyMap<Any?, Any?>(),
    )

    // Remaining time until the given date: version 1 as "d:h:m:s", version 2 as readable text
    private fun getUntilInfo(until: String, playout: Boolean = false, version: Byte = 1): String {
        var untilInfo = ""
        // Parsing uses the default time zone and throws ParseException on a string that does not
        // match the pattern.
        SimpleDateFormat("yyyy-MM-dd H:m:s", Locale.GERMAN).parse(until)?.let {
            val d = (it.time - Date().time).toDuration(DurationUnit.MILLISECONDS)
            if (version.equals(1.toByte())) {
                // Each unit subtracts the larger ones. For 1 day 2 h 3 min 4 s, hours are 26−24=2,
                // minutes 1563−1440−120=3 and seconds 93784−86400−7200−180=4.
                val days = d.toLong(DurationUnit.DAYS)
                var hours = d.inWholeHours
                hours -= days * 24
                var minutes = d.inWholeMinutes
                minutes -= 60 * days * 24 + 60 * hours
                var seconds = d.toLong(DurationUnit.SECONDS)
                seconds -= 60 * 60 * days * 24 + 60 * 60 * hours + 60 * minutes
                // A time already past yields an empty string instead of negative parts.
                if (seconds >= 0 && !d.isNegative()) {
                    val f = CastSessionHolder.twoDigitFormat
                    untilInfo = f.format(days) +
                            ":" + f.format(hours) +
                            ":" + f.format(minutes) +
                            ":" + f.format(seconds)
                } else {
                    untilInfo = ""
                }
            } else if (version.equals(2.toByte())) {
                // Playout text counts hours first, then minutes. The other branch prefers minutes
                // when under an hour, then hours up to 72, then whole days, and shows abgelaufen
                // once nothing remains.
                untilInfo = if (playout) {
                    if (d.inWholeHours == 1L) {
                        "${d.inWholeHours} Stunde"
                    } else if (d.inWholeHours > 0L) {
                        "${d.inWholeHours} Stunden"
                    } else if (d.inWholeMinutes == 1L) {
                        "${d.inWholeMinutes} Minute"
                    } else if (d.inWholeMinutes > 0L) {
                        "${d.inWholeMinutes} Minuten"
                    } else {
                        "abgelaufen"
                    }
                } else {
                    if (d.inWholeMinutes == 1L && d.inWholeHours == 0L) {
                        "${d.inWholeMinutes} Minute"
                    } else if (d.inWholeMinutes > 0L && d.inWholeHours == 0L) {
                        "${d.inWholeMinutes} Minuten"
                    } else if (d.inWholeHours == 1L) {
                        "${d.inWholeHours} Stunde"
                    } else if (d.inWholeHours in 1..72) {
                        "${d.inWholeHours} Stunden"
                    } else if (d.toLong(DurationUnit.DAYS) > 0) {
                        "${d.toLong(DurationUnit.DAYS)} Tage"
                    } else {
                        "abgelaufen"
                    }
                }

            }
        }
        return untilInfo
    }


    fun isEmpty(): Boolean {
        // True when any license field is missing: no uuid, or a non-positive quality, title id or
        // stream id.
        return this.uuid.isEmpty() || this.quality <= 0 || this.idnr <= 0 || this.streamIdnr <= 0
    }
}
