package base

import com.arkivanov.mvikotlin.core.store.Bootstrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * A view model that runs its work in [viewModelScope] once invoked and sends its events to the
 * consumer given to [init]; [dispose] cancels the work.
 */
abstract class BaseViewModel : Bootstrapper<Any> {

    protected val viewModelScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private var eventConsumer: ((Any) -> Unit)? = null

    override fun init(eventConsumer: (Any) -> Unit) {
        this.eventConsumer = eventConsumer
    }

    protected fun dispatchEvent(event: Any) {
        eventConsumer?.invoke(event)
    }

    abstract override operator fun invoke()

    override fun dispose() {
        viewModelScope.cancel()
        eventConsumer = null
    }
}
