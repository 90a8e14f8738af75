/*
 * Builds the card limit view for a card limit component. It inflates the layout, sends throttled
 * confirm taps to the component's onCancel, and subscribes a renderer to the component's state on
 * the scope's lifecycle. The renderer is a composite that passes each state to the renderers it
 * holds. Here it holds one, which sets the title and description text only when the card type
 * changes.
 */
package app.aldatia.view

import android.view.View
import recovery2.CardLimitComponent
import app.cardlimit.CardLimitState
import uz.korzinka.go.R
import app.cardtype.CardType
import router.observe
import throttle.ClickThrottle
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils
import renderer.ModelRenderer
import composite.CompositeRenderer
import app.cardlimit.view.CardLimitBinding

object BrireVikBinder {

    /**
     * The layout is inflated with attachToRoot set to false, so the caller must add the returned
     * root itself, as CardSelectionViewFactory does with parent.addView.
     */
    fun createView(
        scope: ViewContext,
        rib: CardLimitComponent,
    ): View {
        val binding = CardLimitBinding.inflate(
            InflaterUtils.inflater(scope),
            scope.parent,
            false
        )

        val renderer: ModelRenderer<CardLimitState> = createRenderer(binding)

            // Throttled so that rapid taps do not call onCancel repeatedly.
            binding.confirmButton.setOnClickListener(ClickThrottle.throttledClick { rib.onCancel() })

        // The subscription is given scope.lifecycle, so it follows that lifecycle rather than
        // outliving the view.
        rib.state.observe(
            lifecycle = scope.lifecycle,
            observer = renderer::render
        )

        return binding.root
    }

        /**
         * Returns a renderer for the binding that has to be subscribed to state before anything is
         * drawn.
         */
        private fun createRenderer(
            binding: CardLimitBinding
        ): ModelRenderer<CardLimitState> {
        // render forwards the model to every entry in renderers, in the order they were added, so
        // the add order is the order in which parts of the view update.
        val renderer = object : CompositeRenderer<CardLimitState>(), ModelRenderer<CardLimitState> {
            override fun render(model: CardLimitState) {
                renderers.forEach { it.render(model) }
            }
        }.apply {

            this.renderers.add(
                object : ModelRenderer<CardLimitState> {
                    // This stays null until the first render, so the first state always sets both
                    // texts.
                    private var prevType: CardType? = null

                    override fun render(state: CardLimitState) {
                        val currentType = state.type
                        val previous = prevType
                        // The stored type is replaced before the comparison, so the next call
                        // compares against this state and not an older one.
                        prevType = currentType

                        // For example, LOYAL then LOYAL skips the update, while LOYAL then BANK
                        // rewrites the title and description.
                        if (previous == null || currentType != previous) {
                            // This when has no else branch, so it must cover every CardType value,
                            // and a new type needs its own title here.
                            val titleRes = when (currentType) {
                                CardType.LOYAL -> R.string.loyal_card_limit_title
                                CardType.BANK -> R.string.bank_card_limit_title
                                CardType.SELRIREN -> R.string.selriren_store_card_limit_title
                            }

                            // Only SELRIREN has its own description, and every other type shares
                            // the generic one.
                            val descriptionRes = when (currentType) {
                                CardType.SELRIREN -> R.string.selriren_store_card_limit_description
                                else -> R.string.card_limit_description
                            }

                            // The strings are resolved through the root view's context.
                            binding.titleText.text =
                                binding.root.context.getString(titleRes)
                            binding.descriptionText.text =
                                binding.root.context.getString(descriptionRes)
                        }
                    }
                }
            )

        }

        return renderer
    }
}
