package app.rib.stack2

import android.view.View
import app.badges.RankScreenBinder.Companion.bind as createView
import ui.animation.inflateAnimatedView as createView
import app.stack6.Flow
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import app.ui.binding4.StackBinding as RibStackBinding

fun ViewContext.createView(rib: Flow): View {
    val binding = RibStackBinding.inflate(layoutInflater, parent, false)

    bindStack(this, rib, binding)

    return binding.root
}

private fun bindStack(
    context: ViewContext,
    rib: Flow,
    binding: RibStackBinding,
) {
    // On every stack change the parent is cleared first, so only the active child's view stays
    // attached.
    binding.root.children(
        rib.node,
        context.lifecycle,
    ) { parent, stack, _ ->
        parent.removeAllViews()
        // Each branch resolves to a different createView overload, picked by the type of root.
        when (val instance = stack.active.instance) {
            is Flow.Child.RibChild -> parent.addView(createView(instance.root))
            is Flow.Child.ViewChild -> parent.addView(createView(instance.root))
        }
    }
}
