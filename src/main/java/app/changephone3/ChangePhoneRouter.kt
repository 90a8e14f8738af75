/*
 * Declares the change-phone flow's contract: a connectable lifecycle component that exposes its
 * child stack. It also declares the output type and the child configurations the router wraps
 * screens in. Each ChildConfiguration subclass holds one already built screen and returns it from
 * getChild.
 */
package app.changephone3

import com.arkivanov.decompose.value.Value
import app.cache.Connectable
import app.cardverify.CardVerifyContract
import app.selriren.phoneupdate.CardPhoneView
import ui.PersonalInfoContract
import component.lifecycle.LifecycleComponent
import state.StateHolder
import jalmetor.ScannerComponent

interface ChangePhoneRouter : LifecycleComponent, Connectable {

    fun getChildStack(): Value<*>

    sealed interface ChildOutput : StateHolder {

        object Finished : ChildOutput
    }

    sealed class ChildConfiguration(
        private val component: LifecycleComponent? = null,
    ) {

        /**
         * Subclasses narrow the return type, so a caller that knows the subclass gets the concrete
         * screen type without casting.
         */
        abstract fun getChild(): LifecycleComponent

        class RibChild(
            private val rib: PersonalInfoContract,
        ) : ChildConfiguration() {
            override fun getChild(): PersonalInfoContract = rib
        }

        class RibChildNew(
            private val rib: CardPhoneView,
        ) : ChildConfiguration() {
            override fun getChild(): CardPhoneView = rib
        }

        class RibChildOtp(
            private val rib: CardVerifyContract,
        ) : ChildConfiguration() {
            override fun getChild(): CardVerifyContract = rib
        }

        class RibChildScanner(
            private val rib: ScannerComponent,
        ) : ChildConfiguration() {
            override fun getChild(): ScannerComponent = rib
        }
    }
}
