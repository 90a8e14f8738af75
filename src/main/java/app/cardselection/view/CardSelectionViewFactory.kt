/*
 * Builds the card selection screen. It inflates the router screen layout and builds a list
 * renderer whose taps go to the interactor. It pads the root for the system bars and wires the
 * back button, the dim area and the toolbar to interactor calls. An overlay stack is bound to
 * rib.cards, so each active child becomes a view: the card limit view, the call view or an empty
 * view. Finally the interactor's state drives the composite renderer through ChildLifecycleBinder,
 * which is given the scope's lifecycle.
 */
package app.cardselection.view

import android.view.View
import lormevik.AldaTiaInteractor
import lormevik.AldaTiaInteractor.AldaTiaChild
import throttle.ClickThrottle
import ui.binding2.RouterScreenBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils
import composite.CompositeRenderer
import renderer.ModelRenderer
import app.loyaltycard.NorviTecListView
import norvitec.viewmodel.DraveRioSelectionState
import app.ui.callconfirm.createCallView
import app.aldatia.view.BrireVikBinder
import app.lifecycle.ChildLifecycleBinder
import com.arkivanov.decompose.value.Value
import dev.chrisbanes.insetter.applyInsetter
import ui.model.CardItemRenderer
import uz.korzinka.go.ui.view.router.RouterOverlayLayout

object CardSelectionViewFactory {

    fun createView(
        scope: ViewContext,
        rib: AldaTiaInteractor
    ): View {
        val binding = RouterScreenBinding.inflate(
            InflaterUtils.inflater(scope),
            scope.parent,
            false
        )

        // NorviTecListView draws into the layout's recycler view, and each tapped item is handed
        // to rib.onCardSelected.
        val renderer = createCardsRenderer(
            binding = binding,
            cardsView = NorviTecListView(
                layoutInflater = InflaterUtils.inflater(scope),
                view = binding.recyclerView,
                onClick = { rib.onCardSelected(it) }
            )
        )

        val overlayLayout: RouterOverlayLayout = binding.root
        // With vertical set to true, the top and bottom padding follow the status bar and
        // navigation bar insets.
        overlayLayout.applyInsetter {
            type(
                navigationBars = true,
                statusBars = true
            ) {
                padding(vertical = true)
            }
        }

        binding.backButton.setOnClickListener(ClickThrottle.throttledClick { rib.onContactSupportClicked() })

        overlayLayout.setOnDimClickListener { rib.onCardLimitClicked() }
        overlayLayout.collapseOverlay(false) { rib.onCardLimitClicked() }
        binding.toolbar.setOnNavigationClickListener { rib.onBackClicked() }

        // Bind overlay stack
        bindOverlayStack(scope, rib, overlayLayout)

        // Only the generic argument of this cast is unchecked. If the value held another state
        // type, the error would show up later inside render, not at this line.
        @Suppress("UNCHECKED_CAST")
        ChildLifecycleBinder.bind(
            source = rib.state as Value<DraveRioSelectionState>,
            lifecycle = scope.lifecycle,
            render = renderer::render
        )

        return overlayLayout
    }

    /**
     * Builds a child view whenever the router stack changes, starting from EmptyChild. Inside
     * replaceChildView the receiver is a ViewContext, which the card limit view uses for its own
     * inflation and lifecycle.
     */
    private fun bindOverlayStack(
        scope: ViewContext,
        rib: AldaTiaInteractor,
        overlayLayout: RouterOverlayLayout
    ) {
        overlayLayout.bindRouter(
            routerState = rib.cards,
            lifecycle = scope.lifecycle,
            initialChild = AldaTiaChild.EmptyChild,
            replaceChildView = { parent, stack, _ ->
                val item = stack.active.instance
                when (item) {
                    is AldaTiaChild.RibChild -> {
                        // The lambda's own ViewContext is passed, not the screen's scope, so the
                        // child view is inflated and observed within the child's context.
                        val view = BrireVikBinder.createView(this, item.rib)
                        parent.addView(view)
                    }

                    is AldaTiaChild.ContactSupportChild -> {
                        val view = createCallView(item.rib)
                        parent.addView(view)
                    }

                    is AldaTiaChild.EmptyChild -> {
                        // EmptyChild gets a plain View built from the child context, so the
                        // container gets a blank view.
                        val emptyView = View(InflaterUtils.context(this))
                        parent.addView(emptyView)
                    }
                }
            }
        )
    }

    /**
     * Builds a composite of two renderers. Each one remembers the last value it saw and touches
     * the view only when that value changes.
     */
    private fun createCardsRenderer(
        binding: RouterScreenBinding,
        cardsView: NorviTecListView
    ): ModelRenderer<DraveRioSelectionState> {
        val renderer = object : CompositeRenderer<DraveRioSelectionState>(),
            ModelRenderer<DraveRioSelectionState> {
            override fun render(model: DraveRioSelectionState) {
                renderers.forEach { it.render(model) }
            }
        }.apply {

            this.renderers.add(
                object : ModelRenderer<DraveRioSelectionState> {

                    // This stays null until the first render, so the first state always fills the
                    // list.
                    private var prevCards: List<CardItemRenderer>? = null

                    override fun render(state: DraveRioSelectionState) {
                        val currentCards = state.renderedCards
                        val prev = prevCards
                        prevCards = currentCards

                        // Lists compare element by element with equals, so a new list with equal
                        // items does not call showCards again.
                        if (prev == null || currentCards != prev) {
                            cardsView.showCards(currentCards)
                        }
                    }
                }
            )

            this.renderers.add(
                object : ModelRenderer<DraveRioSelectionState> {

                    private var prevButtonEnabled: Boolean? = null

                    override fun render(state: DraveRioSelectionState) {
                        val hasAnyFlaggedCard = state.hasAnyFlaggedCard
                        val prevEnabled = prevButtonEnabled
                        prevButtonEnabled = hasAnyFlaggedCard

                        // For example, the states false, false, true set the button to disabled
                        // once and then enable it once.
                        if (prevEnabled == null || hasAnyFlaggedCard != prevEnabled) {
                            binding.backButton.isEnabled = hasAnyFlaggedCard
                        }
                    }
                }
            )

        }
        return renderer
    }
}
