/*
 * Applies executor messages to the request flags, leaving the URL untouched. Done resets to the
 * default request state of isLoad true with both result flags false.
 */
package app.feature3

import com.arkivanov.mvikotlin.core.store.Reducer

class WebPageReducer : Reducer<WebPageState, Message> {
    override fun WebPageState.reduce(msg: Message): WebPageState {
        return when (msg) {
            is Message.Idle -> copy(
                webPageRequestState = webPageRequestState.copy(
                    isLoad = false,
                    isFailure = true
                )
            )

            is Message.Loading -> copy(
                webPageRequestState = webPageRequestState.copy(
                    isLoad = false,
                    isSuccess = true
                )
            )

            is Message.Done -> copy(
                webPageRequestState = webPageRequestState.copy(
                    isLoad = true,
                    isSuccess = false,
                    isFailure = false
                )
            )
        }
    }
}
