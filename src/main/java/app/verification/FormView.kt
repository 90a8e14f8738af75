package app.verification

import app.cache.Connectable
import app.card.model.AvailableCard
import component.lifecycle.LifecycleComponent
import router.Router
import state.StateHolder

interface FormView : LifecycleComponent, Connectable {

    fun resendCode()

    fun submitOtp(otpCode: String)

    val state: Router

    fun load()

    /**
     * Actions this component hands to its parent. SubmitAction carries the card list and the
     * person's name fields and birthdate.
     */
    sealed interface FormAction : StateHolder {

        class SubmitAction(
            val cards: List<AvailableCard>,
            val birthdate: String,
            val name: String,
            val patronymic: String,
            val surname: String,
        ) : FormAction

        object BackAction : FormAction

        object ClearAction : FormAction
    }
}
