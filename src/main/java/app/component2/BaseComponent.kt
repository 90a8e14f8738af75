package app.component2

import rib.RibHost as BuildContext
import com.arkivanov.essenty.lifecycle.LifecycleOwner
import com.arkivanov.essenty.backhandler.BackHandlerOwner as Disposable
import com.arkivanov.essenty.statekeeper.StateKeeperOwner as StateKeeper
import rib.RibHost
import com.arkivanov.essenty.instancekeeper.InstanceKeeperOwner as ViewModelStore

/**
 * All four interfaces delegate to the host's componentContext, so disposal, saved state and
 * lifecycle follow the host.
 */
abstract class BaseComponent(
    private val buildContext: RibHost
) : Disposable by buildContext.componentContext,
    StateKeeper by buildContext.componentContext,
    LifecycleOwner by buildContext.componentContext,
    ViewModelStore by buildContext.componentContext {

    // Hook for subclasses, does nothing by default
    open fun onAttach() {

    }

    protected fun getBuildContext(): BuildContext = buildContext

}
