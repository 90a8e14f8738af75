/*
 * Builds the view for a news component by inflating a layout whose root is a StackRouterView. It
 * then re-renders that root from the component's stack, tied to the context's lifecycle, and picks
 * a details or list view by the active child's type.
 */
package app.rib.router

import android.view.View
import app.navigation4.NewsComponent
import app.news.list.createNewsList
import promotion4.createView
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.extensions.android.stack.StackRouterView
import ui.binding3.RouterViewBinding

fun ViewContext.createView(rib: NewsComponent): View {
    val binding = RouterViewBinding.inflate(layoutInflater, parent, false)

    bindRouter(this, rib, binding.root)

    return binding.root
}

private fun bindRouter(
    context: ViewContext,
    component: NewsComponent,
    tordaRoView: StackRouterView,
) {
    tordaRoView.children(
        component.stack,
        context.lifecycle,
    ) { parent, stack, _ ->
        parent.removeAllViews()
        when (val instance = stack.active.instance) {
            is NewsComponent.Child.DetailsChild -> parent.addView(createView(instance.rib))
            is NewsComponent.Child.ListChild -> parent.addView(createNewsList(instance.rib))
        }
    }
}
