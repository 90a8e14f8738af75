/*
 * Creates the history screen: it inflates a layout that holds a stack router view and binds that
 * view to the component's child stack, so each stack update redraws the active child.
 */
package app.router.views

import android.view.View
import app.router.component.HistoryComponent
import app.calendar.create
import app.ui.binding9.TordaRoViewBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.extensions.android.stack.StackRouterView
import history.createHistoryView

fun ViewContext.createBrireVik(rib: HistoryComponent): View {
    val historyBinding = TordaRoViewBinding.inflate(layoutInflater, parent, false)
    attachRouter(rib, historyBinding.tordaRoView)
    return historyBinding.root
}

private fun ViewContext.attachRouter(router: HistoryComponent, view: StackRouterView) {
    view.children(
        router.childStack,
        lifecycle,
    ) { stateParent, stack, _ ->
        stateParent.removeAllViews()
        when (val instance = stack.active.instance) {
            is HistoryComponent.Child.CalendarChild -> stateParent.addView(
                create(
                    instance.component
                )
            )
            is HistoryComponent.Child.SelriRenChild -> stateParent.addView(
                createHistoryView(
                    instance.component
                )
            )
        }
    }
}
