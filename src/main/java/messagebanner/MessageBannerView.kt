/*
 * Builds the root view from a generated binding and keeps two of its containers in step with the
 * router's stacks. Each stack change empties the container before adding a view for the active
 * child. The main stack shows either the pin screen or a flow view. The overlay stack shows an
 * offer or pin view, and its container is hidden when NoneChild is active. createView binds both
 * stacks to the ViewContext lifecycle, then inflates the message banner as a child of rootLayout.
 */
package messagebanner

import android.view.View
import app.navigation.RouterComponent
import app.ui.offer.createOfferView
import app.pincode.PinCodeComponent
import app.root3.FlowNode
import app.root3.createFlowView
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.child
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import pincode.inflatePinScreen
import ui.messagebanner.inflateBanner
import ui.router.TordaRoBinding

private fun bindAppStack(
    viewContext: ViewContext,
    appRibInteractor: RouterComponent,
    binding: TordaRoBinding
) {
    binding.secondViewId.children(
        appRibInteractor.mainStack,
        viewContext.lifecycle
    )
    { container, newStack, _ ->
        container.removeAllViews()
        val state = newStack.active.instance
        // If the active child is not a RibHolder, the container stays empty.
        if (state is RouterComponent.ComponentHolder.RibHolder) {
            // The root router holds the app's flow and the pin code screen: each gets its own view.
            container.addView(
                when (val rib = state.component) {
                    is PinCodeComponent -> inflatePinScreen(rib)
                    else -> createFlowView(rib as FlowNode)
                }
            )
        }
    }
}

private fun bindBanner(
    viewContext: ViewContext,
    app: RouterComponent,
    binding: TordaRoBinding
) {
    binding.firstViewId.children(
        app.overlayStack,
        viewContext.lifecycle
    ) { container, newStack, _ ->
        container.removeAllViews()

        val bannerState = newStack.active.instance

        //если баннер есть, то делаем контейнер видимым
        container.visibility = if (bannerState is RouterComponent.ChildWrapper.NoneChild) {
            View.GONE
        } else {
            View.VISIBLE
        }

        when (bannerState) {
            is RouterComponent.ChildWrapper.NoneChild -> {
                // NoneChild still gets an empty placeholder View, and its container is hidden.
                container.addView(View(context))
            }

            is RouterComponent.ChildWrapper.DeviceRootChild -> {
                container.addView(
                    createOfferView(
                        rib = bannerState.component
                    )
                )
            }

            is RouterComponent.ChildWrapper.PinCodeChild -> {
                container.addView(
                    inflatePinScreen(
                        rib = bannerState.component
                    )
                )
            }

            else -> Unit
        }
    }
}

fun ViewContext.createView(
    app: RouterComponent,
    messageBanner: MessageBannerRib
): View {
    val binding = TordaRoBinding.inflate(
        layoutInflater,
        parent,
        false
    )

    //видимые RIB-ы
    bindAppStack(this, app, binding)
    //баннер
    bindBanner(this, app, binding)

    val appRib = binding.rootLayout
    // The banner is inflated in a child context bound to rootLayout, on top of the two stack
    // containers.
    child(appRib) {
        inflateBanner(messageBanner)
    }
    return binding.root
}
