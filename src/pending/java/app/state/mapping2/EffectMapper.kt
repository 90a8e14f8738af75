package app.state.mapping2

import card.create.CardCreateIntent
import command.CommandComponent
import phase.PhaseComponent
import result.ResultComponent.ResultFeed
import state.StateSource
import step.StepComponent

/**
 * Each when has no else branch, so a new output subtype will not compile until it is mapped here.
 */
fun ResultFeed.mapResult(): StateSource<CardCreateIntent?> = StateSource {
    when (this) {
        is ResultFeed.PhoneChanged -> {
            CardCreateIntent.PhoneChanged(phoneNumber)
        }

        is ResultFeed.Close -> {
            CardCreateIntent.Close
        }

        is ResultFeed.Back -> {
            CardCreateIntent.PhoneEntered(phoneNumber)
        }
    }
}

/**
 * Unlike the other mappers, this one never yields null.
 */
fun PhaseComponent.Output.mapPhase(): StateSource<CardCreateIntent> = StateSource {
    when (this) {
        is PhaseComponent.Output.Back -> {
            CardCreateIntent.Back
        }

        is PhaseComponent.Output.Close -> {
            CardCreateIntent.Load
        }
    }
}


fun StepComponent.Output.mapStep(): StateSource<CardCreateIntent?> = StateSource {
    when (this) {
        is StepComponent.Output.Load -> {
            CardCreateIntent.Done
        }
        is StepComponent.Output.Retry -> {
            CardCreateIntent.Back
        }
    }
}

fun CommandComponent.Output.mapCommand(): StateSource<CardCreateIntent?> = StateSource {
    when (this) {
        is CommandComponent.Output.PhoneEntered -> {
            CardCreateIntent.PhoneEntered(phoneNumber)
        }

        is CommandComponent.Output.Retry -> {
            CardCreateIntent.Back
        }
    }
}
