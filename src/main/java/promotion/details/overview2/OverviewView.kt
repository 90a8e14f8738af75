/*
 * Builds the promotion details screen and keeps it in step with the screen state. createView
 * inflates the layout, applies system-bar insets, wires a throttled back button, styles the
 * loader, and creates a voucher list controller seeded with the selected card index. It then binds
 * one composite renderer to the state for the view context's lifecycle. The composite passes each
 * state to three child renderers, and each one keeps the last value of its own slice (prize,
 * details, loading flag) so it touches views only when that slice changes.
 */
package promotion.details.overview2

import android.graphics.Color
import android.os.SystemClock
import android.view.View
import androidx.core.content.ContextCompat
import app.glide.addListeners
import app.midara.PromotionPrizeDetailsState
import app.promotion.binding.PromotionListBinding
import app.promotions.PromotionDetailsView
import throttle.ClickThrottle
import colors.OtpColors
import com.bumptech.glide.Glide
import composite.CompositeRenderer
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import observe.bind
import strings.PluralStrings
import renderer.ModelRenderer
import ui.voucher.VoucherListController
import view.ext.setKeyPathColor
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

object OverviewView {

    /**
     * Pads the back button's top by the status bar height, so the button sits below the bar.
     */
    object BackButtonInsets {
        fun apply(config: InsetterDsl) {
            config.type(statusBars = true) { BackButtonTypeInsets.apply(this) }
        }

        object BackButtonTypeInsets {
            fun apply(config: InsetterApplyTypeDsl) {
                config.padding(top = true)
            }
        }
    }

    /**
     * Pads the root's bottom by the navigation bar height, so content stays clear of that bar.
     */
    object RootInsets {
        fun apply(config: InsetterDsl) {
            config.type(navigationBars = true) { RootTypeInsets.apply(this) }
        }

        object RootTypeInsets {
            fun apply(config: InsetterApplyTypeDsl) {
                config.padding(bottom = true)
            }
        }
    }

    /**
     * Uses a top margin rather than padding, so the whole scroll view starts below the status bar.
     */
    object ScrollInsets {
        fun apply(config: InsetterDsl) {
            config.type(statusBars = true) { ScrollTypeInsets.apply(this) }
        }

        object ScrollTypeInsets {
            fun apply(config: InsetterApplyTypeDsl) {
                config.margin(top = true)
            }
        }
    }

    /**
     * Hides the included loader layout when invoked and returns false to whatever addListeners
     * attaches it to.
     */
    class HideLoaderAction(private val binding: PromotionListBinding) : () -> Boolean {
        override fun invoke(): Boolean {
            binding.includedLayout.root.apply { visibility = View.GONE }
            return false
        }
    }

    fun createView(viewContext: ViewContext, rib: PromotionDetailsView): View {
        val binding = PromotionListBinding.inflate(
            viewContext.layoutInflater, viewContext.parent, false
        )

        binding.backButton.applyInsetter(BackButtonInsets::apply)
        binding.root.applyInsetter(RootInsets::apply)
        binding.scrollView.applyInsetter(ScrollInsets::apply)

        // Ignores taps that come within 500 ms of the previous accepted one.
        binding.backButton.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            val elapsed = now - ClickThrottle.lastClickTime
            // ClickThrottle is a shared object, so the stamp is common to every click that uses
            // it. With a last stamp of 1000, a tap at 1500 gives 500 and is dropped, while a tap
            // at 1501 gives 501 and passes. A negative gap, where the stored stamp is ahead of
            // now, is accepted, so a stale stamp cannot block taps.
            if (0L > elapsed || elapsed >= 501L) {
                ClickThrottle.lastClickTime = now
                rib.onRedeem()
            }
        }

        styleLoader(binding)

        // The selected index falls back to 0 when the details state, its card items or the index
        // is null. Closing is forwarded to rib, and picking a card forwards the dto's id to
        // rib.selectCard.
        val voucherController = VoucherListController(
            viewContext.layoutInflater,
            binding.secondSectionList,
            (rib.state.state as PromotionPrizeDetailsState).promotionDetailsState?.cardItems?.selectedCardIndex ?: 0,
            rib::close,
            { dto -> rib.selectCard(dto.id) }
        )

        val renderer = bindRenderers(
            binding,
            rib,
            voucherController
        )
        // The renderer runs on state changes while viewContext's lifecycle allows it.
        rib.state.bind(viewContext.lifecycle, onChange = renderer::render)

        return binding.root
    }

    private fun bindRenderers(
        binding: PromotionListBinding,
        rib: PromotionDetailsView,
        voucherController: VoucherListController
    ): ModelRenderer<PromotionPrizeDetailsState> {
        // Each child renderer reacts only when its part of the state has changed.
        return object : CompositeRenderer<PromotionPrizeDetailsState>(), ModelRenderer<PromotionPrizeDetailsState> {
            override fun render(model: PromotionPrizeDetailsState) {
                // Children run in list order. Within one state, the prize renderer sets the
                // threshold and card counts before the details renderer hands over the vouchers.
                renderers.forEach { it.render(model) }
            }
        }.apply {
            renderers.addAll(
                listOf(
                    object : ModelRenderer<PromotionPrizeDetailsState> {
                        // Holds the prize from the previous render. Null means nothing has been
                        // shown yet, so the next call always passes the check.
                        private var last: Any? = null

                        override fun render(model: PromotionPrizeDetailsState) {
                            val promotion = model.prize
                            val previous = last
                            last = promotion
                            // If the prize goes from a value to null, nothing is cleared. Because
                            // last then becomes null, the next non-null prize renders again.
                            if (previous == null || promotion != previous) {
                                rib.state
                                if (promotion != null) {
                                    voucherController.setThreshold(promotion.cardLimit)

                                    binding.secondSectionTitle.text = promotion.title
                                    binding.titleText.text = promotion.cardHint

                                    binding.counterView.setBackgroundColor(
                                        ContextCompat.getColor(
                                            binding.root.context,
                                            OtpColors.counterBackground
                                        )
                                    )
                                    // The number and its plural label both come from cardLimit.
                                    // For example, 1 and 5 pick different quantity forms of
                                    // PluralStrings.cardCount.
                                    binding.rightTitle.text = promotion.cardLimit.toString()
                                    binding.leftTitle.text =
                                        binding.root.context.resources.getQuantityString(
                                            PluralStrings.cardCount, promotion.cardLimit
                                        )

                                    // Each new prize reloads the banner. The loader stays visible
                                    // until HideLoaderAction is invoked through the listener.
                                    Glide.with(binding.imageView)
                                        .load(promotion.bannerImage)
                                        .addListeners(HideLoaderAction(binding))
                                        .into(binding.imageView)
                                    voucherController.setCardsCount(promotion.cardCounts)
                                }
                            }
                        }
                    },
                    object : ModelRenderer<PromotionPrizeDetailsState> {
                        private var last: Any? = null

                        override fun render(model: PromotionPrizeDetailsState) {
                            val promotion = model.promotionDetailsState
                            val previous = last
                            last = promotion
                            // Only non-null details with non-null cardItems and items reach the
                            // voucher list.
                            if ((previous == null || promotion != previous) && promotion != null) {
                                promotion.cardItems?.let { items ->
                                    val list = items.items
                                    if (list != null) {
                                        // The section is made visible here and never hidden again
                                        // by this renderer, even if later items are null.
                                        binding.secondSectionLayout.visibility = View.VISIBLE
                                        voucherController.setVouchers(list)
                                    }
                                }
                            }
                        }
                    },
                    object : ModelRenderer<PromotionPrizeDetailsState> {
                        private var last: Any? = null

                        override fun render(model: PromotionPrizeDetailsState) {
                            val loading = model.isLoading
                            val previous = last
                            last = loading
                            // The first render always applies visibility because last starts as
                            // null. After that, the header loader changes only when isLoading
                            // flips.
                            if (previous == null || loading != previous) {
                                binding.headerIncludedLayout.root.visibility =
                                    if (loading) View.VISIBLE else View.GONE
                            }
                        }
                    },
                )
            )
        }
    }

    /**
     * Runs before the renderers are bound, so the loader is already styled when it first appears:
     * transparent background, white key-path tint, 30% opacity, and 1.5 times scale.
     */
    private fun styleLoader(binding: PromotionListBinding) = with(binding.includedLayout.root) {
        setBackgroundColor(Color.TRANSPARENT)
        setKeyPathColor(color = Color.WHITE)
        alpha = .3f
        scaleX = 1.5f
        scaleY = 1.5f
    }
}
