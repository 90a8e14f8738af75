package images

import com.bumptech.glide.request.RequestOptions

/** The Glide request options the pages' pictures load with. */
object ImageOptions {
    fun get(): RequestOptions = RequestOptions()
}
