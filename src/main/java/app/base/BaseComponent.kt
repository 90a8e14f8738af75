package app.base

import com.arkivanov.essenty.backhandler.BackHandlerOwner as Disposable
import com.arkivanov.essenty.statekeeper.StateKeeperOwner as StateKeeper
import com.arkivanov.essenty.instancekeeper.InstanceKeeperOwner as ViewModelStore
import com.arkivanov.essenty.lifecycle.LifecycleOwner
import rib.RibHost

// Each owner interface is served by its own component context taken from the build context
abstract class BaseComponent(
    private val buildContext: RibHost
) : PluginComponent, Disposable by buildContext.componentContext,
    StateKeeper by buildContext.componentContext,
    LifecycleOwner by buildContext.componentContext,
    ViewModelStore by buildContext.componentContext {

    /**
     * The default does nothing. Subclasses override it to add their own teardown.
     */
    override fun onDestroyComponent() {

    }

}
