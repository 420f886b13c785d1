/*
 * Pull-parses an MPD document tag by tag and fills one DataManifest. Each AdaptationSet start tag
 * stores its attributes in locals that act as defaults for the Representation tags after it, until
 * the next AdaptationSet replaces them. Video representations widen one running bandwidth and size
 * range, while audio ones fill a map keyed by language.
 */
package app.parser

import android.util.Xml
import app.model.DataAudio
import app.model.DataManifest
import app.model.DataVideo
import com.github.kittinunf.fuel.core.ResponseDeserializable
import org.xmlpull.v1.XmlPullParser
import java.time.Duration

/**
 * Reads a DASH manifest (MPD) into a DataManifest: the duration, the video adaptation set (its
 * bandwidth and size range) and one DataAudio per audio language.
 */
class ManifestParser : ResponseDeserializable<Any> {
    override fun deserialize(content: String): Any {
        val manifest = DataManifest()
        val parser = Xml.newPullParser()
        parser.setInput(content.reader())
        // A Representation before any AdaptationSet has an empty type, so it is neither video nor
        // audio and is skipped.
        var type = ""
        var lang = ""
        var mimeType = ""
        var codec = ""
        var ratio = ""
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "MPD" -> parser.getAttributeValue(null, "mediaPresentationDuration")?.let {
                    // Parsed as an ISO-8601 duration, e.g. PT1H30M gives 5,400,000 ms; a value
                    // that isn't one throws.
                    manifest.durationMs = Duration.parse(it).toMillis()
                }
                "AdaptationSet" -> {
                    mimeType = parser.getAttributeValue(null, "mimeType") ?: ""
                    // Without contentType the mime type's prefix is used: video/mp4 gives video.
                    type = parser.getAttributeValue(null, "contentType") ?: mimeType.substringBefore('/')
                    lang = parser.getAttributeValue(null, "lang") ?: ""
                    codec = parser.getAttributeValue(null, "codecs") ?: ""
                    ratio = parser.getAttributeValue(null, "par") ?: ""
                }
                "Representation" -> {
                    val bandwidth = parser.getAttributeValue(null, "bandwidth")?.toIntOrNull() ?: 0
                    val repCodec = parser.getAttributeValue(null, "codecs") ?: codec
                    val repMime = parser.getAttributeValue(null, "mimeType") ?: mimeType
                    if (type == "video") {
                        val v = manifest.video
                        val height = parser.getAttributeValue(null, "height")?.toIntOrNull() ?: 0
                        val width = parser.getAttributeValue(null, "width")?.toIntOrNull() ?: 0
                        manifest.video = DataVideo(
                            lang, ratio, repMime, repCodec,
                            if (v.minBandwidth == 0) bandwidth else minOf(v.minBandwidth, bandwidth),
                            maxOf(v.maxBandwidth, bandwidth), maxOf(v.maxHeight, height), maxOf(v.maxWidth, width)
                        )
                    } else if (type == "audio") {
                        val rate = parser.getAttributeValue(null, "audioSamplingRate")?.toIntOrNull() ?: 0
                        // A later audio representation with the same language replaces the earlier
                        // one, so the last one wins.
                        @Suppress("UNCHECKED_CAST")
                        (manifest.audio as MutableMap<String, DataAudio>)[lang] = DataAudio(lang, repMime, repCodec, rate)
                    }
                }
            }
        }
        return manifest
    }
}
