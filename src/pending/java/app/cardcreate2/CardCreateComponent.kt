package app.cardcreate2

import app.cache.Connectable
import app.contactsupport.PhoneInputComponent
import app.di.factories.PersonalDataView
import app.factory4.OtpVerificationContract
import binding2.IntroRib
import component.lifecycle.LifecycleComponent
import state.StateHolder
import T0.Router

/**
 * GUI and Navigation topology
 */
interface CardCreateComponent : LifecycleComponent, Connectable {
    /**
     * Idle and Ready are stateless objects, so any two references to the same state compare equal.
     */
    sealed interface Configuration2 : StateHolder {
        object IdleState : Configuration2
        object ReadyState : Configuration2
    }

    /**
     * One case per router configuration. Each getParent returns the built rib with the concrete
     * type of its screen.
     */
    sealed class Child(private val component: LifecycleComponent? = null) {
        abstract fun getParent(): LifecycleComponent?

        class OtpChild(private val rib: OtpVerificationContract) : Child() {
            override fun getParent(): OtpVerificationContract = rib
        }

        class IntroChild(private val rib: IntroRib) : Child() {
            override fun getParent(): IntroRib = rib
        }

        class PhoneChild(private val rib: PhoneInputComponent) : Child() {
            override fun getParent(): PhoneInputComponent = rib
        }

        class PersonalDataChild(private val rib: PersonalDataView) : Child() {
            override fun getParent(): PersonalDataView = rib
        }
    }

    val parent: Router
}
