package changephone4

import app.selriren.phoneupdate.CardPhoneView
import rib.RibHost

/** The graph of the add-card phone change's new number screen: its presenter. */
interface ChangePhoneComponent {

    fun build(): CardPhoneView

    interface Factory {
        fun create(buildContext: RibHost, deps: ChangePhoneDependencies): ChangePhoneComponent
    }

    companion object {
        /** The host's model must be an [app.selriren.phoneupdate.CardDetails], or the graph's cast throws. */
        val factory: Factory
            get() = DaggerChangePhoneComponent.factory()
    }
}
