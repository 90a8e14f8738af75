/*
 * One-off outputs published by the executor: finish, cancel, or open a web page by tag.
 */
package app.bralaro.phoneinput

import app.model.webpage.WebPageTag
import state.StateHolder
sealed interface PhoneInputAction : StateHolder {
    object Done : PhoneInputAction
    object Cancel : PhoneInputAction
    class Navigate(val tag: WebPageTag) : PhoneInputAction
}
