package binding2

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import state.StateHolder

/** The card creation's intro screen: its two buttons, and what it hands its parent. */
interface IntroRib : LifecycleComponent, Connectable {

    fun onCloseIntro()

    fun onContinueClicked()

    sealed interface Output : StateHolder {
        object Continue : Output

        object Close : Output
    }
}
