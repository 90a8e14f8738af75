package app.rib4

import viewcontext.ErrorLayout
import uikit.layoutInflater
import textutil.StringUtils
import textres.AppStrings
import colorres.AppColors
import imageload.addListeners
import clipboard.copyToClipboard
import clicks.setOnSingleClick
import viewext.setKeyPathColor
import viewext.applyStrikeThrough
import flowbind.bind
import app.ui.binding8.MainScreenBinding
import voucher.VoucherViewRenderer
import composite.CompositeRenderer
import renderer.ModelRenderer
import com.bumptech.glide.Glide
import presenter.Screen
import app.screen3.VoucherDetailsOverviewState
import insets.applyInsetter
import me.VoucherType
import transitions.ImageTransitions
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat

fun ErrorLayout.createView(
    rib: Screen,
): View {
    val binding =
        MainScreenBinding.inflate(
            layoutInflater,
            parent,
            false
        )
    val renderer = createRenderer(binding)

    binding.root.applyInsetter {
        type(false, false, true) {
            padding(false, true)
        }
    }

    binding.internalLayout.applyInsetter {
        type(false, true) {
            padding(false, false, false, true)
        }
    }

    binding.externalLayout.applyInsetter {
        type(false, true) {
            padding(false, false, false, true)
        }
    }

    binding.term.setOnSingleClick { rib.onRetry() }
    binding.term.applyStrikeThrough()

    binding.closeButton.setOnSingleClick { rib.onCloseClicked() }
    binding.qrButton.setOnSingleClick { rib.onInfoClicked() }
    binding.share.setOnSingleClick { rib.onSubmit() }
    binding.copyVoucherCode.setOnSingleClick {
        rib.onVoucherChanged()
        // The cast expects the screen state to be VoucherDetailsOverviewState. Nothing is copied
        // while the voucher or its code is null.
        val code = (rib.state.value as VoucherDetailsOverviewState).voucher?.voucherCode

        if (code != null) {
            binding.root.context.copyToClipboard(code)
        }
    }

    setupAnimation(binding)

    rib.state
        .bind(
            lifecycle = lifecycle,
            consumer = renderer::render
        )

    return binding.root
}

private fun createRenderer(binding: MainScreenBinding): ModelRenderer<VoucherDetailsOverviewState> =
    object : CompositeRenderer<VoucherDetailsOverviewState>(), ModelRenderer<VoucherDetailsOverviewState> {
        // Each model goes to every child renderer in the order they were added.
        override fun render(model: VoucherDetailsOverviewState) {
            renderers.forEach { renderer -> renderer.render(model) }
        }
    }.apply {
        renderers.add(object : ModelRenderer<VoucherDetailsOverviewState> {
            private var previousVoucher: VoucherViewRenderer? = null

            override fun render(model: VoucherDetailsOverviewState) {
                val voucher = model.voucher

                // Records the current voucher and keeps the old one for comparison on the next
                // render.
                val previous = previousVoucher.also { previousVoucher = voucher }

                // Views are redrawn only when the voucher differs from the last one rendered. A
                // null voucher leaves the previous content on screen.
                if (previous == null || voucher != previous) {

                    if (voucher != null) {
                        // If the header image fails to load, the whole header block is hidden.
                        Glide.with(binding.root)
                            .load(voucher.headerImage)
                            .transition(ImageTransitions.create())
                            .addListeners(
                                onFailed = {
                                    binding.header.root.visibility = View.GONE
                                    false
                                }
                            )
                            .into(binding.logoImage)

                        binding.titleText.text = voucher.description
                        binding.balanceText.text = voucher.title

                        val cn = voucher.cardNumber
                        if (cn != null) {
                            // Only the last four digits are shown, e.g. a number ending 9876 gives
                            // 9876. Without a card number the subtitle keeps its earlier text.
                            val cardE = StringUtils.lastDigits(cn, 4)
                            binding.subtitleText.text =
                                binding.root.context.getString(AppStrings.cardLastDigits, cardE)
                        }

                        // Color.parseColor throws IllegalArgumentException on a malformed string,
                        // so each color field must be a value like "#RRGGBB".
                        binding.root.setBackgroundColor(Color.parseColor(voucher.backgroundColor))
                        binding.balanceText.setTextColor(Color.parseColor(voucher.titleColor))
                        binding.subtitleText.setTextColor(Color.parseColor(voucher.subtitleColor))

                        binding.labelText.text = voucher.voucherCode

                        // Exactly one layout shows for INTERNAL or EXTERNAL; any other type hides
                        // both.
                        binding.internalLayout.visibility = if (voucher.voucherType == VoucherType.INTERNAL) View.VISIBLE else View.GONE
                        binding.externalLayout.visibility = if (voucher.voucherType == VoucherType.EXTERNAL) View.VISIBLE else View.GONE

                        // Without terms, the term view keeps whatever text and color it had
                        // before.
                        if (voucher.terms != null) {
                            binding.term.text = voucher.terms.text
                            binding.term.setTextColor(Color.parseColor(voucher.terms.color))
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

                // The shimmer starts or stops only when the request state changes, so repeated
                // renders don't restart it.
                if (previous == null || requestState != previous) {
                    if (requestState.isLoad) {
                        binding.shimmerLayout.start()
                        binding.shimmerLayout.visibility = View.VISIBLE
                    } else {
                        binding.shimmerLayout.stop()
                        binding.shimmerLayout.visibility = View.GONE
                    }
                }
            }
        })
    }

/**
 * The header animation gets a transparent background, its key path tinted with lottieKeyColor, and
 * is enlarged to 1.5 times its size.
 */
private fun setupAnimation(binding: MainScreenBinding) {
    binding.header.root.apply {
        setBackgroundColor(Color.TRANSPARENT)
        setKeyPathColor(
            color = ContextCompat.getColor(binding.root.context, AppColors.lottieKeyColor)
        )
        scaleX = 1.5f
        scaleY = 1.5f
    }
}
