package app.base

import com.arkivanov.essenty.backhandler.BackHandlerOwner
import com.arkivanov.essenty.statekeeper.StateKeeperOwner
import com.arkivanov.essenty.instancekeeper.InstanceKeeperOwner
import com.arkivanov.essenty.lifecycle.LifecycleOwner
import rib.RibHost

// Each owner interface is served by its own component context taken from the build context
abstract class BaseComponent(
    private val buildContext: RibHost
) : PluginComponent, BackHandlerOwner by buildContext.componentContext,
    StateKeeperOwner by buildContext.componentContext,
    LifecycleOwner by buildContext.componentContext,
    InstanceKeeperOwner by buildContext.componentContext {

    /**
     * The default does nothing. Plugins override it to set up their bindings when the builder attaches them.
     */
    override fun onDestroyComponent() {

    }

}
