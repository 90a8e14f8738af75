package rib

import com.arkivanov.essenty.lifecycle.LifecycleOwner
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.backhandler.BackHandlerOwner as Disposable
import app.model3.TextSource
import com.arkivanov.essenty.statekeeper.StateKeeperOwner as StateKeeper
import com.arkivanov.essenty.instancekeeper.InstanceKeeperOwner as ViewModelStore

/**
 * Exposes the component context's lifecycle, state keeper and view model store; disposing this
 * host disposes that context.
 */
class RibHost(
    val componentContext: ComponentContext,
    val model: Any?,
    private val ribId: String,
) : TextSource, Disposable by componentContext,
    LifecycleOwner by componentContext,
    StateKeeper by componentContext,
    ViewModelStore by componentContext {

    override fun getText(): String {
        return ribId
    }
}
