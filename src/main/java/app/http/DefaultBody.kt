/*
 * Holds a body as a stream factory plus an optional length supplier. Reading through c or e swaps
 * openStream for the CONSUMED sentinel, so the stream is read once. d instead buffers the bytes
 * and installs factories over that buffer, which makes later reads repeatable. f builds a
 * printable summary on top of d.
 */
package app.http

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URLConnection
import java.nio.charset.Charset
import java.nio.charset.IllegalCharsetNameException
import java.util.Locale
import streams.StreamSources
import v4.Body
import v4.ContentTypes

data class DefaultBody(
    var openStream: () -> InputStream,
    var calculateLength: (() -> Long?)?,
    val charset: Charset
) : Body {
    companion object {
        const val e = 0
    }

    constructor() : this(StreamSources.EMPTY, null, Charsets.UTF_8)

    /**
     * Memoized on first use. Reassigning calculateLength afterwards, as d does, leaves the cached
     * value unchanged.
     */
    val a = lazy { calculateLength?.invoke() }

    override fun a(): Long? = a.value
    /**
     * An unknown (null) length counts as non-empty; only the EMPTY sentinel or a known length of 0
     * makes the body empty.
     */
    override val isEmpty: Boolean get() = openStream === StreamSources.EMPTY || a() == 0L
    override fun b(): Boolean = openStream === StreamSources.CONSUMED

    /**
     * Compares the function objects and the charset, not the bytes they would produce.
     */
    override fun equals(other: Any?): Boolean = other is DefaultBody &&
        openStream == other.openStream &&
        calculateLength == other.calculateLength &&
        charset == other.charset

    override fun f(contentType: String?): String = when {
        isEmpty -> "(empty)"
        b() -> "(consumed)"
        else -> {
            // Guessing the type opens and closes a separate stream from the factory before the
            // body itself is read.
            val guessedType = contentType ?: openStream().use { URLConnection.guessContentTypeFromStream(it) }
            val type = if (guessedType.isNullOrEmpty()) "(unknown)" else guessedType
            if (ContentTypes.TEXT.containsMatchIn(type)) {
                val charsetPattern = Regex("^CHARSET=.*")
                // Parameters are uppercased, so "text/plain; charset=utf-8" gives "CHARSET=UTF-8"
                // and the charset name "UTF-8". A missing or unrecognized name falls back to
                // US_ASCII; the body's own charset field is not consulted.
                val parameters = type.uppercase(Locale.getDefault()).split(';').map { it.trim() }
                val textCharset = try {
                    Charset.forName(parameters.find { charsetPattern.matches(it) }?.substringAfter("CHARSET=") ?: "")
                } catch (ex: IllegalArgumentException) {
                    Charsets.US_ASCII
                }
                // Decoding goes through d, so the body stays readable after being summarized.
                String(d(), textCharset)
            } else {
                // A null length becomes -1, giving "(unknown number of bytes of image/png)". A
                // length of 512 gives "(512 bytes of image/png)".
                val length = a() ?: -1L
                when (length) {
                    0L -> "(empty)"
                    else -> "(${if (length < 0L) "unknown number of bytes" else "$length bytes"} of $type)"
                }
            }
        }
    }

    override fun d(): ByteArray = when {
        isEmpty -> ByteArray(0)
        else -> ByteArrayOutputStream(a()?.toInt() ?: 32).use {
            // c marks the stream CONSUMED. The also block then overrides that with factories
            // reading the buffered copy.
            c(it)
            it.toByteArray()
        }.also {
            openStream = { it.inputStream() }
            calculateLength = { it.size.toLong() }
        }
    }

    override fun e(): InputStream {
        val last = openStream()
        val stream = last.buffered()
        // The body is marked consumed as soon as the stream is handed out. The caller owns closing
        // it.
        openStream = StreamSources.CONSUMED
        return stream
    }

    /**
     * Returns the number of bytes copied. The source is closed, while the target stream is only
     * flushed.
     */
    override fun c(stream: OutputStream): Long = openStream().buffered().use {
        it.copyTo(stream)
    }.also {
        stream.flush()
        openStream = StreamSources.CONSUMED
    }

    override fun toString(): String = "DefaultBody(openStream=$openStream, calculateLength=$calculateLength, charset=$charset)"

    /**
     * Uses the same three fields as equals, so equal bodies hash alike.
     */
    override fun hashCode(): Int {
        var result = openStream.hashCode()
        result = 31 * result + (calculateLength?.hashCode() ?: 0)
        result = 31 * result + charset.hashCode()
        return result
    }
}
