/*
 * Creates the view for a Flow by inflating a stack layout. Tied to the context's lifecycle, it
 * re-renders the layout's content from rib.node whenever the active entry changes.
 */
package app.rib.stack2

import android.view.View
import app.badges.RankScreenBinder.Companion.bind
import ui.animation.inflateAnimatedView
import app.stack6.Flow
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import app.ui.binding4.StackBinding

fun ViewContext.createView(rib: Flow): View {
    val binding = StackBinding.inflate(layoutInflater, parent, false)

    bindStack(this, rib, binding)

    return binding.root
}

private fun bindStack(
    context: ViewContext,
    rib: Flow,
    binding: StackBinding,
) {
    // The callback clears binding.root before adding, so only the active entry's view is attached
    // at any time.
    binding.root.children(
        rib.node,
        context.lifecycle,
    ) { parent, stack, _ ->
        parent.removeAllViews()
        // Each branch picks the view builder that matches the type of root.
        when (val instance = stack.active.instance) {
            is Flow.Child.RibChild -> parent.addView(bind(instance.root))
            is Flow.Child.ViewChild -> parent.addView(inflateAnimatedView(instance.root))
        }
    }
}
