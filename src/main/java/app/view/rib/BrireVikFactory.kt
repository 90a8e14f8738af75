/*
 * Inflates the stack screen layout for a DraveRioRib and attaches its router to the layout's
 * router view, so that StackRenderer draws the child screens. It then feeds each rib state into a
 * renderer for the lifetime of the view context.
 */
package app.view.rib

import android.view.View
import app.draverio.DraveRioRib
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import loyaltycard.recovery.LoyaltyCardRecoveryState
import ui.binding2.StackScreenBinding

fun ViewContext.createView(rib: DraveRioRib): View {
    val binding = StackScreenBinding.inflate(
        layoutInflater,
        parent,
        false
    )

    val composite = createRenderer(binding)

    bindPresenter(this, rib, binding)

    // Each state is cast to LoyaltyCardRecoveryState, so a state of any other type throws
    // ClassCastException.
    rib.state.subscribe(lifecycle) { configModel ->
        composite.render(configModel as LoyaltyCardRecoveryState)
    }

    return binding.root
}

/**
 * Only the lifecycle of the ViewContext is used.
 */
private fun bindPresenter(viewContext: ViewContext, interactor: DraveRioRib, binding: StackScreenBinding) {
    // The router is cast to a stack of DraveRioRib.Configuration so that StackRenderer can resolve
    // each active child. The cast is unchecked, which is why the warning is suppressed.
    @Suppress("UNCHECKED_CAST")
    binding.routerView.children(interactor.router as Value<ChildStack<*, DraveRioRib.Configuration>>, viewContext.lifecycle, StackRenderer)
}

private fun createRenderer(binding: StackScreenBinding): ViewRenderer<LoyaltyCardRecoveryState> {
    return diff { }
}
