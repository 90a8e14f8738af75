/*
 * Attaches one Glide RequestListener that reduces load outcomes to two no-argument callbacks. The
 * exception, model, target and data source are dropped, and each callback's Boolean goes back to
 * Glide unchanged.
 */
package app.glide

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

fun <T : Any> RequestBuilder<T>.addListeners(
    onSuccess: () -> Boolean,
    onFailed: () -> Boolean = { true }
): RequestBuilder<T> = addListener(
    object : RequestListener<T> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<T>,
            isFirstResource: Boolean
        ): Boolean = onFailed.invoke()

        override fun onResourceReady(
            resource: T,
            model: Any,
            target: Target<T>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean = onSuccess.invoke()
    }
)
