/*
 * Builds a dismissible message banner and keeps it in step with a rib's state. inflateBanner
 * inflates an outer frame and a card, wraps the card in a DismissibleBanner whose hide callback
 * goes to the rib, and subscribes a composite renderer to the rib's state for the view's
 * lifecycle. The composite forwards each state to eight child renderers in the order they were
 * added. Each child renderer holds its own last value for one field of the message.
 */
package ui.messagebanner

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.core.view.isVisible
import app.banner.DismissibleBanner
import app.messagebanner2.MessageBannerState
import app.ui.cards.CardItemBinding
import app.ui.cards.FrameItemBinding
import composite.CompositeRenderer
import messagebanner.MessageBannerRib
import renderer.ModelRenderer
import subscription.subscribeRenderer
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

internal fun ViewContext.inflateBanner(
    rib: MessageBannerRib,
): View {
    // The outer frame is the view that is returned, and the card is given to DismissibleBanner as
    // the banner's content.
    val bannerBinding = FrameItemBinding.inflate(layoutInflater, parent, false)
    val itemBinding = CardItemBinding.inflate(layoutInflater, parent, false)
    val dismissibleBanner = DismissibleBanner(
        view = itemBinding.root,
        viewGroup = bannerBinding.contentView,
        onHide = rib::onDismissMessage
    )
    val renderer = createBannerRenderer(
        binding = itemBinding,
        banner = dismissibleBanner
    )
    // Rendering follows the ViewContext lifecycle, so the views are updated only while that
    // subscription is active.
    rib.state.subscribeRenderer(
        lifecycle = lifecycle,
        renderer = renderer::render
    )
    return bannerBinding.root
}

/**
 * Uses the system display metrics rather than a view's context; at density 2.0, 8 dp gives 16 px.
 */
internal fun dpToPx(dp: Int): Float {
    val metrics = Resources.getSystem().displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics)
}

private fun createBannerRenderer(
    binding: CardItemBinding,
    banner: DismissibleBanner,
): ModelRenderer<MessageBannerState> {
    val renderer = object : CompositeRenderer<MessageBannerState>(), ModelRenderer<MessageBannerState> {
        override fun render(model: MessageBannerState) {
            // Children run in insertion order, so every content field is applied before the
            // messageId renderer shows the banner.
            renderers.forEach { it.render(model) }
        }
    }

    // Each renderer below applies its value only when it differs from the last rendered one
    renderer.renderers.add(object : ModelRenderer<MessageBannerState> {
        private var oldValue: Int? = null

        override fun render(model: MessageBannerState) {
            val contentColor = model.message?.contentColorResId
            val previous = oldValue
            // The new value is stored even when it is null and skipped, so colors going 5, null, 5
            // apply 5 twice, because the third render sees a null previous value.
            oldValue = contentColor
            if ((previous == null || contentColor != previous) && contentColor != null) {
                binding.subtitleView.setTextColor(contentColor)
                binding.titleView.setTextColor(contentColor)
            }
        }
    })
    renderer.renderers.add(object : ModelRenderer<MessageBannerState> {
        private var oldValue: Int? = null

        override fun render(model: MessageBannerState) {
            val backgroundColor = model.message?.backgroundColorResId
            val previous = oldValue
            oldValue = backgroundColor
            if ((previous == null || backgroundColor != previous) && backgroundColor != null) {
                binding.root.setCardBackgroundColor(backgroundColor)
            }
        }
    })
    renderer.renderers.add(object : ModelRenderer<MessageBannerState> {
        private var oldValue: String? = null

        override fun render(model: MessageBannerState) {
            val description = model.message?.description
            val previous = oldValue
            oldValue = description
            // Unlike the Int renderers, a null description is passed on to the view, which clears
            // the title text.
            if (previous == null || description != previous) {
                binding.titleView.setText(description)
            }
        }
    })
    renderer.renderers.add(object : ModelRenderer<MessageBannerState> {
        private var oldValue: Int? = null

        override fun render(model: MessageBannerState) {
            val size = model.message?.descriptionSize
            val previous = oldValue
            oldValue = size
            if ((previous == null || size != previous) && size != null) {
                // TextView.setTextSize(float) reads the value in sp, so a size of 14 becomes 14
                // sp.
                binding.titleView.setTextSize(size.toFloat())
            }
        }
    })
    renderer.renderers.add(object : ModelRenderer<MessageBannerState> {
        private var oldValue: Int? = null

        override fun render(model: MessageBannerState) {
            val cornerRadius = model.message?.cornerRadius
            val previous = oldValue
            oldValue = cornerRadius
            if ((previous == null || cornerRadius != previous) && cornerRadius != null) {
                // The radius is stored in dp and converted here, for example 12 dp at density 3.0
                // becomes 36 px.
                binding.cardView.setRadius(dpToPx(cornerRadius))
            }
        }
    })
    renderer.renderers.add(object : ModelRenderer<MessageBannerState> {
        private var oldValue: Int? = null

        override fun render(model: MessageBannerState) {
            val iconResId = model.message?.iconResId
            val previous = oldValue
            oldValue = iconResId
            if ((previous == null || iconResId != previous) && iconResId != null) {
                binding.iconView.setImageResource(iconResId)
            }
        }
    })
    renderer.renderers.add(object : ModelRenderer<MessageBannerState> {
        private var oldValue: String? = null

        override fun render(model: MessageBannerState) {
            val messageId = model.message?.messageId
            val previous = oldValue
            oldValue = messageId
            // A null previous value always passes this test, so every state with no message calls
            // hide again. A new messageId reshows the banner with that tag.
            if (previous == null || messageId != previous) {
                if (messageId != null) {
                    banner.show(
                        newTag = messageId
                    )
                } else {
                    banner.hide()
                }
            }
        }
    })
    renderer.renderers.add(object : ModelRenderer<MessageBannerState> {
        private var oldValue: CharSequence? = null

        override fun render(model: MessageBannerState) {
            val title = model.message?.title
            val previous = oldValue
            oldValue = title
            if (previous == null || title != previous) {
                binding.subtitleView.apply {
                    text = title
                    // The subtitle view takes the message title and is hidden when the title is
                    // null or empty.
                    isVisible = !title.isNullOrEmpty()
                }
            }
        }
    })
    return renderer
}
