/*
 * Hide clears the current banner, and Show replaces it with the banner that was built, keeping the
 * rest of the state.
 */
package app.messagebanner2

import com.arkivanov.mvikotlin.core.store.Reducer

class MessageBannerReducer : Reducer<MessageBannerState, BannerMessage> {
    override fun MessageBannerState.reduce(
        msg: BannerMessage
    ): MessageBannerState {
        return when (msg) {
            is BannerMessage.Hide -> copy(message = null)
            is BannerMessage.Show -> {
                copy(message = msg.message)
            }
        }
    }
}
