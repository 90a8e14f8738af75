/*
 * One-off events published by the executor: close the screen, confirm, or apply a tag.
 */
package bralaro.changephone

import state.StateHolder
import webpage4.WebPageTag

sealed interface ChangePhoneAction : StateHolder {
    object Dismiss : ChangePhoneAction
    object Confirm : ChangePhoneAction
    class SetCashbackTag(val tag: WebPageTag) : ChangePhoneAction

}
