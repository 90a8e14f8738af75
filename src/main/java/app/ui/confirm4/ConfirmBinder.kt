/*
 * Builds the confirm screen view for a PaymentScreen. It inflates the layout, sends confirm and
 * cancel taps to rib, and renders each state that rib emits. States go through a composite
 * renderer whose child, added here, sets the title, message and confirm label for block or
 * unblock. The observation is tied to this ViewContext's lifecycle, and the renderer exists before
 * observing starts so the first state is rendered.
 */
package app.ui.confirm4

import android.os.SystemClock
import android.view.View
import bindings.ConfirmBinding
import app.data.type.CardType
import throttle.ClickThrottle
import composite.CompositeRenderer
import feature.changecard.SolneVikState
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils
import renderer.ModelRenderer
import router.observe
import strings.OtpStrings
import topup.PaymentScreen

fun ViewContext.bindConfirm(rib: PaymentScreen): View {
    val binding = ConfirmBinding.inflate(
        InflaterUtils.inflater(this),
        parent,
        false
    )
    val renderer = createStateListener(binding)

    binding.confirmButton.setOnClickListener {
        // Ignore taps that come within 500 ms of the last accepted one.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Both buttons share ClickThrottle.lastClickTime with each other and with the story list,
        // so a cancel tap within 500 ms of an accepted confirm tap is also ignored.
        val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
        if (elapsed in 0L..500L) {
            return@setOnClickListener
        }
        ClickThrottle.lastClickTime = elapsedRealtime
        rib.onConfirm()
    }
    binding.cancelButton.setOnClickListener {
        // Ignore taps that come within 500 ms of the last accepted one.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
        if (elapsed in 0L..500L) {
            return@setOnClickListener
        }
        ClickThrottle.lastClickTime = elapsedRealtime
        rib.onBack()
    }
    rib.state.observe<Any>(lifecycle) { state ->
        renderer.render(state)
    }
    return binding.root
}

private fun createStateListener(binding: ConfirmBinding): ModelRenderer<Any> {
    // Passes each model to every child renderer, in the order the children were added.
    val renderer = object : CompositeRenderer<Any>(), ModelRenderer<Any> {
        override fun render(model: Any) {
            for (child in renderers()) {
                (child as ModelRenderer<Any>).render(model)
            }
        }
    }
    renderer.renderers().add(object : ModelRenderer<Any> {
        // Holds the type from the previous render, and is null until the first state arrives.
        private var previousType: CardType? = null
        override fun render(state: Any) {
            // Any state that is not a SolneVikState throws ClassCastException here.
            val cardType = (state as SolneVikState).type
            val previous = previousType
            // previousType is overwritten before the check, even for types with no branch. For
            // example, BLOCK, then another type, then BLOCK again sets the block texts a second
            // time.
            previousType = cardType
            // Only update the texts on the first render or when the type changes.
            if (previous != null && cardType == previous) {
                return
            }
            // Types other than BLOCK and UNBLOCK leave the current texts as they are.
            when (cardType) {
                CardType.BLOCK -> {
                    binding.titleView.text = binding.root.context.getString(
                        OtpStrings.blockTitle
                    )
                    binding.messageView.text = binding.root.context.getString(
                        OtpStrings.blockMessage
                    )
                    binding.confirmButton.text = binding.root.context.getString(
                        OtpStrings.blockButton
                    )
                }

                CardType.UNBLOCK -> {
                    binding.titleView.text = binding.root.context.getString(
                        OtpStrings.unblockTitle
                    )
                    binding.messageView.text = binding.root.context.getString(
                        OtpStrings.unblockMessage
                    )
                    binding.confirmButton.text = binding.root.context.getString(
                        OtpStrings.unblockButton
                    )
                }

                else -> Unit
            }
        }
    })
    return renderer
}
