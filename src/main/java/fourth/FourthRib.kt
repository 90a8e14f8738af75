package fourth

import app.cache.Connectable
import app.calrevan.CalreVanSelectState
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent

/**
 * The QR's loyalty card choice: the cards with the chosen one marked; a tap chooses or clears a
 * card, the add button asks to add one. Its store's labels ([app.calrevan.CalreVanEvent]) go out
 * through its connector.
 */
interface FourthRib : LifecycleComponent, Connectable {
    val state: Value<CalreVanSelectState>

    fun onCardSelect(index: Int)

    fun onAddClick()
}
