/*
 * Pairs a Decompose ComponentContext with an optional model and an id string. As a TextSource it
 * reports that id as its text, while the owner interfaces forward to the context.
 */
package rib

import com.arkivanov.essenty.lifecycle.LifecycleOwner
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.backhandler.BackHandlerOwner
import app.model3.TextSource
import com.arkivanov.essenty.statekeeper.StateKeeperOwner
import com.arkivanov.essenty.instancekeeper.InstanceKeeperOwner

/**
 * Exposes the component context's back handler, lifecycle, state keeper and instance keeper.
 */
class RibHost(
    val componentContext: ComponentContext,
    val model: Any?,
    private val ribId: String,
) : TextSource, BackHandlerOwner by componentContext,
    LifecycleOwner by componentContext,
    StateKeeperOwner by componentContext,
    InstanceKeeperOwner by componentContext {

    /**
     * Returns the constructor's id unchanged, so hosts built with the same id give the same text.
     */
    override fun getText(): String {
        return ribId
    }
}
