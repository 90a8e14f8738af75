/*
 * Base class for components built from a RibHost. It delegates back handling, state keeping,
 * lifecycle and instance keeping to the host's componentContext, and keeps the host itself for
 * subclasses to read.
 */
package app.component2

import com.arkivanov.essenty.lifecycle.LifecycleOwner
import com.arkivanov.essenty.backhandler.BackHandlerOwner
import com.arkivanov.essenty.statekeeper.StateKeeperOwner
import rib.RibHost
import com.arkivanov.essenty.instancekeeper.InstanceKeeperOwner

abstract class BaseComponent(
    private val buildContext: RibHost
) : BackHandlerOwner by buildContext.componentContext,
    StateKeeperOwner by buildContext.componentContext,
    LifecycleOwner by buildContext.componentContext,
    InstanceKeeperOwner by buildContext.componentContext {

    // Hook for subclasses, does nothing by default
    open fun onAttach() {

    }

    protected fun getBuildContext(): RibHost = buildContext

}
