package images

/** An entry whose picture is requested ahead through Glide ([cache.ImageCacheHelper]). */
interface ImageEntry {
    fun imageUrl(): String?
}
