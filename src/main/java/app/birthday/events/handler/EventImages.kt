/*
 * Keeps pictures as Base64 text keyed by Event.id and turns one back into a Bitmap on request.
 */
package app.birthday.events.handler

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

/**
 * Each event's picture, as a Base64 string under the event's id.
 */
object EventImages {
    val images: MutableMap<Int, String> = HashMap()

    object EventImageLoader {
        // The decoded picture of the event, or null where it has none.
        fun loadImageFromString(id: Int): Bitmap? {
            // A missing id returns null here, before any decoding; bytes that are not a readable
            // image also give null from BitmapFactory below.
            val image = images[id] ?: return null
            val bytes = Base64.decode(image, Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
    }
}
