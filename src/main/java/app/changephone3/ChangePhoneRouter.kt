package app.changephone3

import com.arkivanov.decompose.value.Value
import app.cache.Connectable
import app.cardverify.CardVerifyContract as ChangeOtpRib
import app.selriren.phoneupdate.CardPhoneView as ChangePhoneNewRib
import ui.PersonalInfoContract as ChangePhoneNumberInputRib
import component.lifecycle.LifecycleComponent
import state.StateHolder as RibOutput
import jalmetor.ScannerComponent as ScannerRib

interface ChangePhoneRouter : LifecycleComponent, Connectable {

    /**
     * Returned star-projected; the presenter supplies the router's stack value.
     */
    fun getChildStack(): Value<*>

    sealed interface ChildOutput : RibOutput {

        // Finished carries no data.
        object Finished : ChildOutput
    }

    /**
     * No subclass passes component, so it stays null; children are reached only through getChild.
     */
    sealed class ChildConfiguration(
        private val component: LifecycleComponent? = null,
    ) {

        /**
         * Each subclass narrows the return type to the rib it wraps.
         */
        abstract fun getChild(): LifecycleComponent

        class RibChild(
            private val rib: ChangePhoneNumberInputRib,
        ) : ChildConfiguration() {
            override fun getChild(): ChangePhoneNumberInputRib = rib
        }

        class RibChildNew(
            private val rib: ChangePhoneNewRib,
        ) : ChildConfiguration() {
            override fun getChild(): ChangePhoneNewRib = rib
        }

        class RibChildOtp(
            private val rib: ChangeOtpRib,
        ) : ChildConfiguration() {
            override fun getChild(): ChangeOtpRib = rib
        }

        class RibChildScanner(
            private val rib: ScannerRib,
        ) : ChildConfiguration() {
            override fun getChild(): ScannerRib = rib
        }
    }
}
