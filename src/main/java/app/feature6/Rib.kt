package app.feature6

import app.cache.Connectable
import component.lifecycle.LifecycleComponent

/**
 * The tax cashback delete confirmation as the settings menu holds it: [onShow] confirms the
 * deletion, [onHide] leaves it; its output is a [ResultFeature.ResultAction].
 */
interface Rib : LifecycleComponent, Connectable {
    fun onShow()

    fun onHide()
}
