package app.webpage2

import app.feature3.WebPageState
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import kotlinx.coroutines.flow.Flow

/**
 * The web page rib as its parents see it: the page's view callbacks, its state, and the events it
 * sends up to the parent that opened it.
 */
interface ComponentScope : LifecycleComponent {

    /** Events for the parent; [Event.Finished] when the page is done and should be closed. */
    val output: Flow<Event>

    fun outputs(): Flow<Event> = output

    fun onCloseClicked()

    fun onBackClicked()

    fun onPageLoaded()

    fun onRetryClicked()

    fun getState(): Value<WebPageState>

    fun onUrlOpened(url: String)

    sealed interface Event {
        object Finished : Event
    }
}
