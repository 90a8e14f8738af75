package app.mapping16

import app.otp.AboutChildComponent
import app.router.BrariRaRib.BrariRaEvent
import app.router.BrariRaRouter.BrariRaConfiguration
import app.selriren.addcard.SelrirenAddCardRib.SelrirenAddCardEvent
import app.selriren.addcard3.AddCardIntent
import app.selriren.addcard3.AddCardResult
import app.telvazo.stack.PhoneInputComponent

/*
 * The pay card flow (app.router.BrariRaRouter: intro, phone input, code input) over its store
 * (app.selriren.addcard3): each child's output becomes a store intent, each store result a step of
 * the flow's stack or an output of the flow to its parent.
 */

/** What a store result tells the flow's parent: the card was added, or the flow was closed. */
class RouterState(val result: BrariRaEvent?)

fun AddCardResult.toRouterState(): RouterState = RouterState(
    when (this) {
        is AddCardResult.Closed -> BrariRaEvent.ProceedUnit
        is AddCardResult.Idle -> BrariRaEvent.CancelUnit
        else -> null
    }
)

/** The screen a store result opens in the flow's stack (none for the others). */
internal class ViewState(val dummyState: BrariRaConfiguration?)

internal object SessionStateMapper {
    fun toViewState(result: AddCardResult): ViewState = ViewState(
        when (result) {
            is AddCardResult.Loading -> BrariRaConfiguration.PhoneInput
            is AddCardResult.PhoneNumberSet -> BrariRaConfiguration.OtpInput(result.phoneNumber)
            else -> null
        }
    )
}

/** The store intent of a child's output. */
class IntentState(val intent: AddCardIntent)

object FlowStateMapper {
    /** The intro: a new card asks for its phone; an existing card's code was sent; closed. */
    fun fromAddCard(event: SelrirenAddCardEvent): IntentState = IntentState(
        when (event) {
            is SelrirenAddCardEvent.PhoneNumberRequestedEvent -> AddCardIntent.Confirm
            is SelrirenAddCardEvent.PhoneNumberEntered -> AddCardIntent.PhoneNumberEntered(event.phoneNumber)
            is SelrirenAddCardEvent.CardAddedEvent -> AddCardIntent.Dismiss
        }
    )

    /** The phone input: the code was sent to the number, or the input was closed (back to the intro). */
    fun fromPhoneInput(output: PhoneInputComponent.Output): IntentState = IntentState(
        when (output) {
            is PhoneInputComponent.Output.PhoneNumber -> AddCardIntent.PhoneNumberEntered(output.phoneNumber)
            is PhoneInputComponent.Output.Close -> AddCardIntent.Retry
        }
    )

    /** The code input: the card was confirmed (the flow is done), or the input was closed. */
    fun fromAboutChild(state: AboutChildComponent.InputState): IntentState = IntentState(
        when (state) {
            is AboutChildComponent.InputState.Typing -> AddCardIntent.Done
            is AboutChildComponent.InputState.Idle -> AddCardIntent.Retry
        }
    )
}
