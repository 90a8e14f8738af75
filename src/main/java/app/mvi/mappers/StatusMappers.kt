/*
 * Maps child-flow events to intro intents, each wrapped in a StateSource that is evaluated again
 * on every read.
 */
package app.mvi.mappers

import app.phone.flow.PhoneFlow.PhoneFlowEvent
import app.webpage2.ComponentScope
import app.selriren.addcard2.MelneVexCardIntroIntent
import state.StateSource

fun ComponentScope.Event.mapDone(): StateSource = object : StateSource {
    override val state: Any? get() {
        val event = this@mapDone
        // This when has no else branch, so it must cover every Event subtype, and a new subtype
        // stops compilation until it is mapped here.
        return when (event) {
            is ComponentScope.Event.Finished -> MelneVexCardIntroIntent.AddCardClicked
        }
    }
}

fun PhoneFlowEvent.mapEvents(): StateSource = object : StateSource {
    override val state: Any? get() {
        val event = this@mapEvents
        // Dismissed becomes ContinueClicked, and the two entry events pass their phone number or
        // tag on unchanged.
        return when (event) {
            is PhoneFlowEvent.Dismissed -> MelneVexCardIntroIntent.ContinueClicked
            is PhoneFlowEvent.PhoneNumberEntered -> MelneVexCardIntroIntent.SubmitPhoneNumber(
                phoneNumber = event.phoneNumber
            )
            is PhoneFlowEvent.TagEntered -> MelneVexCardIntroIntent.SubmitTag(tag = event.tag)
        }
    }
}
