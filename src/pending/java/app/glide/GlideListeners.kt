package app.glide

import B1.g_2
import C1.i_2
import com.bumptech.glide.RequestBuilder
import k1.a_2
import m1.q_2

/**
 * Each callback's return value is passed back unchanged. A failure returns true unless onFailed is
 * given.
 */
fun <T : Any> RequestBuilder<T>.addListeners(
    onSuccess: () -> Boolean,
    onFailed: () -> Boolean = { true }
): RequestBuilder<T> = addListener(
    object : g_2<T> {
        override fun f(
            e: q_2?,
            model: Any?,
            target: i_2<T>,
            isFirstResource: Boolean
        ): Boolean = onFailed.invoke()

        override fun c(
            resource: T,
            model: Any,
            target: i_2<T>?,
            dataSource: a_2,
            isFirstResource: Boolean
        ): Boolean = onSuccess.invoke()
    }
)
