package rib

import com.arkivanov.essenty.lifecycle.LifecycleOwner
import component.ComponentContext
import disposable.Disposable
import app.model3.TextSource
import statekeeper.StateKeeper
import viewmodel.ViewModelStore

/**
 * Exposes the component context's lifecycle, state keeper and view model store; disposing this
 * host disposes that context.
 */
internal class RibHost(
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
