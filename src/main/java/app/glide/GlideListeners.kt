package app.glide

import com.bumptech.glide.request.RequestListener as g_2
import com.bumptech.glide.request.target.Target as i_2
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource as a_2
import com.bumptech.glide.load.engine.GlideException as q_2

/**
 * Each callback's return value is passed back unchanged. A failure returns true unless onFailed is
 * given.
 */
fun <T : Any> RequestBuilder<T>.addListeners(
    onSuccess: () -> Boolean,
    onFailed: () -> Boolean = { true }
): RequestBuilder<T> = addListener(
    object : g_2<T> {
        override fun onLoadFailed(
            e: q_2?,
            model: Any?,
            target: i_2<T>,
            isFirstResource: Boolean
        ): Boolean = onFailed.invoke()

        override fun onResourceReady(
            resource: T,
            model: Any,
            target: i_2<T>?,
            dataSource: a_2,
            isFirstResource: Boolean
        ): Boolean = onSuccess.invoke()
    }
)
