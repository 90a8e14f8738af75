package cache

import android.content.Context
import com.bumptech.glide.Glide
import images.ImageEntry

/**
 * Helper class for image requests through Glide
 */
internal object ImageCacheHelper {
    /**
     * Requests the image of every entry through Glide
     * @param context The context used for Glide
     * @param list Entries whose images are requested
     */
    @JvmStatic
    fun clearCacheEntries(context: Context, list: List<ImageEntry>) {
        // Glide.with binds the requests to the lifecycle of context.
        val glide = Glide.with(context)

        // Extract image URLs from the entries
        val keysToRemove = list.map { it.imageUrl() }

        // One request is made per entry. Duplicate URLs are requested again, and an empty list
        // makes none.
        keysToRemove.forEach { key ->
            glide.load(key).preload()
        }
    }
}
