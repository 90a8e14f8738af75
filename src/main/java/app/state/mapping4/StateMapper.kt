/*
 * Wraps a NewsEffect in a StateSource whose state is rebuilt on every read: an OpenNewsEffect
 * becomes an OpenNews intent with the same id and details, and a NavigateHomeEffect becomes Empty.
 */
package app.state.mapping4

import app.news2.NewsEffect
import state.StateSource
import news4.NewsComponent

fun NewsEffect.mapState(): StateSource {
    return object : StateSource {

        override val state: Any get() {
            val effect = this@mapState
            return when (effect) {
                is NewsEffect.OpenNewsEffect -> NewsComponent.Intent2.OpenNews(
                    effect.newsId,
                    effect.newsDetails
                )

                is NewsEffect.NavigateHomeEffect -> NewsComponent.Intent2.Empty
            }
        }
    }
}
