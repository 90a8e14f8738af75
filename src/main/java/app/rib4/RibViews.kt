/*
 * Builds the voucher details screen view by inflating the layout, padding it for window insets,
 * wiring taps to the screen's callbacks and styling the animation view, then subscribing a
 * renderer to the screen's state. The renderer is a composite of two sub-renderers: one draws
 * voucher content and one toggles the loading shimmer, and each skips work when its part of the
 * state equals the last one it drew.
 */
package app.rib4

import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import textutil.lastChars
import strings.OtpStrings
import colors.OtpColors
import app.glide.addListeners
import app.model2.copyToClipboard
import clicks.setOnSingleClick
import view.ext.setKeyPathColor
import viewext.applyStrikeThrough
import observe.bind
import app.ui.binding8.MainScreenBinding
import voucher.VoucherViewRenderer
import composite.CompositeRenderer
import renderer.ModelRenderer
import com.bumptech.glide.Glide
import presenter.Screen
import app.screen3.VoucherDetailsOverviewState
import dev.chrisbanes.insetter.applyInsetter
import voucherdetails.VoucherDetailsType
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat

fun ViewContext.createView(
    rib: Screen,
): View {
    // Inflating with attachToParent false uses parent only for layout parameters and leaves
    // attaching the returned root to the caller.
    val binding =
        MainScreenBinding.inflate(
            layoutInflater,
            parent,
            false
        )
    val renderer = createRenderer(binding)

    // Root, errorBlock and contentLayout get padding from window insets; errorBlock and
    // contentLayout share settings, and render shows at most one of them per voucher type.
    binding.root.applyInsetter {
        type(false, false, true) {
            padding(false, true)
        }
    }

    binding.errorBlock.applyInsetter {
        type(false, true) {
            padding(false, false, false, true)
        }
    }

    binding.contentLayout.applyInsetter {
        type(false, true) {
            padding(false, false, false, true)
        }
    }

    // Tapping the terms text calls onRetry, and that text is always drawn struck through.
    binding.priceText.setOnSingleClick { rib.onRetry() }
    binding.priceText.applyStrikeThrough()

    binding.backButton.setOnSingleClick { rib.onCloseClicked() }
    binding.repeatButton.setOnSingleClick { rib.onInfoClicked() }
    binding.errorRetryButton.setOnSingleClick { rib.onSubmit() }
    // The screen is notified first, then the code of the voucher in the state at tap time is
    // copied; with no voucher or no code nothing is copied.
    binding.avatarImage.setOnSingleClick {
        rib.onVoucherChanged()
        val code = (rib.state.state as VoucherDetailsOverviewState).voucher?.voucherCode

        if (code != null) {
            binding.root.context.copyToClipboard(code)
        }
    }

    // The animation is styled before state is bound, so the first render already sees it
    // configured.
    setupAnimation(binding)

    // Each state change goes to the composite renderer, with the subscription scoped to the view's
    // lifecycle.
    rib.state
        .bind(
            lifecycle = lifecycle,
            onChange = renderer::render
        )

    return binding.root
}

/**
 * Sub-renderers run in the order added, voucher content first and then the shimmer, and each keeps
 * its own last value, so a change in one part of the state doesn't redraw the other.
 */
private fun createRenderer(binding: MainScreenBinding): ModelRenderer<VoucherDetailsOverviewState> =
    object : CompositeRenderer<VoucherDetailsOverviewState>(), ModelRenderer<VoucherDetailsOverviewState> {
        override fun render(model: VoucherDetailsOverviewState) {
            renderers.forEach { renderer -> renderer.render(model) }
        }
    }.apply {
        renderers.add(object : ModelRenderer<VoucherDetailsOverviewState> {
            private var previousVoucher: VoucherViewRenderer? = null

            override fun render(model: VoucherDetailsOverviewState) {
                val voucher = model.voucher

                // also returns the old value while its block stores the new one, so this reads and
                // updates in one step.
                val previous = previousVoucher.also { previousVoucher = voucher }

                // Example: vouchers A, A, B draw A, skip, then draw B. A null voucher is stored
                // but draws nothing, so the views keep their last content and the next non-null
                // voucher always draws.
                if (previous == null || voucher != previous) {

                    if (voucher != null) {
                        // If the header image fails to load, the bonus animation view is hidden,
                        // and nothing here shows it again.
                        Glide.with(binding.root)
                            .load(voucher.headerImage)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .addListeners(
                                onSuccess = { false },
                                onFailed = {
                                    binding.bonusAnimationView.root.visibility = View.GONE
                                    false
                                }
                            )
                            .into(binding.coinImage)

                        binding.bonusText.text = voucher.description
                        binding.balanceText.text = voucher.title

                        // Without a card number, errorText keeps whatever text it had before.
                        val cn = voucher.cardNumber
                        if (cn != null) {
                            val cardE = cn.lastChars(4)
                            binding.errorText.text =
                                binding.root.context.getString(OtpStrings.cardLastDigits, cardE)
                        }

                        // Color.parseColor throws IllegalArgumentException for a string it can't
                        // parse, and that would propagate out of render.
                        binding.root.setBackgroundColor(Color.parseColor(voucher.backgroundColor))
                        binding.balanceText.setTextColor(Color.parseColor(voucher.titleColor))
                        binding.errorText.setTextColor(Color.parseColor(voucher.subtitleColor))

                        binding.cardNumberText.text = voucher.voucherCode

                        // INTERNAL shows errorBlock, EXTERNAL shows contentLayout, and any other
                        // type hides both.
                        binding.errorBlock.visibility = if (voucher.voucherType == VoucherDetailsType.INTERNAL) View.VISIBLE else View.GONE
                        binding.contentLayout.visibility = if (voucher.voucherType == VoucherDetailsType.EXTERNAL) View.VISIBLE else View.GONE

                        // With no terms, priceText keeps its previous text and colour.
                        if (voucher.terms != null) {
                            binding.priceText.text = voucher.terms.text
                            binding.priceText.setTextColor(Color.parseColor(voucher.terms.textColor))
                        }
                    }
                }
            }
        })

        renderers.add(object : ModelRenderer<VoucherDetailsOverviewState> {
            private var previousRequestState: VoucherDetailsOverviewState.DetailsRequestState? = null

            override fun render(model: VoucherDetailsOverviewState) {
                val requestState = model.requestState

                val previous = previousRequestState.also { previousRequestState = requestState }

                if (previous == null || requestState != previous) {
                    // Loading starts and shows the shimmer; any other request state stops and
                    // hides it, and an unchanged request state never restarts it.
                    if (requestState.isLoad) {
                        binding.bonusShimmer.startShimmer()
                        binding.bonusShimmer.visibility = View.VISIBLE
                    } else {
                        binding.bonusShimmer.stopShimmer()
                        binding.bonusShimmer.visibility = View.GONE
                    }
                }
            }
        })
    }

/**
 * Gives the animation a transparent background, tints its key path with lottieKeyColor and scales
 * it about its pivot, the centre by default; scaling changes drawing, not layout, so a 100 px wide
 * view draws 150 px wide in the same slot.
 */
private fun setupAnimation(binding: MainScreenBinding) {
    binding.bonusAnimationView.root.apply {
        setBackgroundColor(Color.TRANSPARENT)
        setKeyPathColor(
            color = ContextCompat.getColor(binding.root.context, OtpColors.lottieKeyColor)
        )
        scaleX = 1.5f
        scaleY = 1.5f
    }
}
