package introcomponent

import app.selriren.intro.PinPadPresenter
import rib.RibHost

/** The pin code creation graph of the sign-in flow; [build] gives its presenter. */
interface IntroComponent : IntroDependencies {

    fun build(): PinPadPresenter

    interface Factory {
        fun create(buildContext: RibHost, deps: IntroDependencies): IntroComponent
    }

    companion object {
        val factory: Factory
            get() = DaggerIntroComponent.factory()
    }
}
