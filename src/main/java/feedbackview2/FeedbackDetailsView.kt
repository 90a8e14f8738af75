/*
 * Inflates the feedback details screen, wires its image taps to the feature and renders the
 * feature's state into the views. All six click listeners share one global throttle timestamp, so
 * a tap on any of them blocks taps on every other for 500 ms. The three message-image views call
 * deselectImage with indexes 0 to 2, and the three answer-image views call selectImage with 0 to
 * 2. State is observed on the view context's lifecycle and passed to a composite renderer, whose
 * child renderers each redraw one field only when it changes.
 */
package feedbackview2

import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils
import throttle.ClickThrottle
import strings.OtpStrings
import app.feedback.binding.FeedbackDetailsBinding
import composite.CompositeRenderer
import renderer.ModelRenderer
import feature.Feature
import feedback.details.FeedbackDetailsState
import router.observe
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

fun ViewContext.create(rib: Feature): View {
    // Inflated with attachToRoot false; parent only supplies layout params, and the root is
    // returned for the caller to attach.
    val binding = FeedbackDetailsBinding.inflate(InflaterUtils.layoutInflater(this), parent, false)
    val modelRenderer = createModelRenderer(binding)

    // Clicks within 500 ms of the previous accepted click are ignored.
    binding.primaryImage.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // Example: with the last accepted click at 10,000 ms, a tap at 10,300 gives 300 and is
        // ignored, while a tap at 10,600 gives 600 and is accepted. A stored time ahead of now
        // gives a negative gap, which also counts as accepted.
        if (sinceLastClick !in 0L..500L) {
            // Only accepted clicks move the timestamp, so rapid repeated taps do not stretch the
            // blocked window.
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.deselectImage(0)
        }
    }

    binding.secondaryImage.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        if (sinceLastClick !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.deselectImage(1)
        }
    }

    binding.card.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        if (sinceLastClick !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.deselectImage(2)
        }
    }

    // Answer-image views use the same throttle but call selectImage instead of deselectImage.
    binding.thumbnail.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        if (sinceLastClick !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.selectImage(0)
        }
    }

    binding.preview.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        if (sinceLastClick !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.selectImage(1)
        }
    }

    binding.leftCard.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        if (sinceLastClick !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.selectImage(2)
        }
    }

    // Observing starts last, so every listener is in place before the first state is rendered.
    rib.state.observe(
        lifecycle = lifecycle,
        observer = modelRenderer::render,
    )

    return binding.root
}

/**
 * Fills up to three image slots from a URL list and shows a count label for any extra images.
 */
private fun bindImages(
    urls: List<String>?,
    primaryImage: ImageView,
    secondaryImage: ImageView,
    icon: ImageView,
    card: androidx.cardview.widget.CardView,
    label: TextView,
) {
    // On null or empty input no visibility changes, so views shown for an earlier list stay as
    // they were.
    if (urls.isNullOrEmpty()) return

    // The first slot is only ever made visible; no branch hides it.
    urls.getOrNull(0)?.let { url ->
        primaryImage.visibility = View.VISIBLE
        Glide.with(primaryImage)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(primaryImage)
    }

    urls.getOrNull(1)?.let { url ->
        secondaryImage.visibility = View.VISIBLE
        Glide.with(secondaryImage)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(secondaryImage)
    } ?: run {
        // INVISIBLE keeps the slot's layout space, unlike GONE.
        secondaryImage.visibility = View.INVISIBLE
    }

    urls.getOrNull(2)?.let { url ->
        card.visibility = View.VISIBLE
        // The third URL loads into icon, while card, the view that wraps it, is what gets shown or
        // hidden.
        Glide.with(icon)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(icon)
        // Example: five URLs give 5 - 3 = 2 extra images for the label. Exactly three give 0, and
        // the label is left unchanged.
        val remainingCount = urls.size - 3
        if (remainingCount > 0) {
            label.visibility = View.VISIBLE
            label.text = label.resources.getString(OtpStrings.feedback_more_images, remainingCount)
        }
    } ?: run {
        card.visibility = View.INVISIBLE
    }
}

/**
 * Forwards each model to the child renderers in the order they are added. Every child casts the
 * model to FeedbackDetailsState, so any other model type throws ClassCastException.
 */
private fun createModelRenderer(binding: FeedbackDetailsBinding): ModelRenderer<Any> {
    return object : CompositeRenderer<Any>(), ModelRenderer<Any> {
        override fun render(model: Any) {
            renderers.forEach { it.render(model) }
        }
    }.apply {
        // date
        renderers.add(object : ModelRenderer<Any> {
            private var lastValue: Any? = null
            override fun render(model: Any) {
                val currentValue = (model as FeedbackDetailsState).date
                // A null lastValue means nothing has been rendered yet or the last value was null,
                // so rendering proceeds; a field that stays null is therefore redrawn on every
                // model.
                val shouldRender = lastValue?.let { it != currentValue } ?: true
                // lastValue is stored before drawing, so the next model is compared against this
                // one.
                lastValue = currentValue
                if (shouldRender) {
                    binding.titleText.text = currentValue
                }
            }
        })

        // message
        renderers.add(object : ModelRenderer<Any> {
            private var lastValue: Any? = null
            override fun render(model: Any) {
                val currentValue = (model as FeedbackDetailsState).message
                val shouldRender = lastValue?.let { it != currentValue } ?: true
                lastValue = currentValue
                if (shouldRender) {
                    binding.labelText.text = currentValue
                }
            }
        })

        // answer
        renderers.add(object : ModelRenderer<Any> {
            private var lastValue: Any? = null
            override fun render(model: Any) {
                val currentValue = (model as FeedbackDetailsState).answer
                val shouldRender = lastValue?.let { it != currentValue } ?: true
                lastValue = currentValue
                if (shouldRender) {
                    // A null answer hides the whole answer card with GONE, freeing its space.
                    binding.rightCard.visibility = if (currentValue == null) View.GONE else View.VISIBLE
                    binding.nameText.text = currentValue
                }
            }
        })

        renderers.add(object : ModelRenderer<Any> {
            private var lastValue: Any? = null
            override fun render(model: Any) {
                val currentValue = (model as FeedbackDetailsState).answerDate
                val shouldRender = lastValue?.let { it != currentValue } ?: true
                lastValue = currentValue
                if (shouldRender) {
                    // The answer date is formatted into a string resource; a null answerDate is
                    // still passed as the format argument.
                    binding.dateText.text = binding.root.context.getString(
                        OtpStrings.feedback_answer_date,
                        currentValue
                    )
                }
            }
        })

        renderers.add(object : ModelRenderer<Any> {
            private var lastValue: Any? = null
            override fun render(model: Any) {
                val currentValue = (model as FeedbackDetailsState).messageImages
                val shouldRender = lastValue?.let { it != currentValue } ?: true
                lastValue = currentValue
                if (shouldRender) {
                    // Message images fill the primary, secondary and card views, whose taps call
                    // deselectImage.
                    bindImages(
                        urls = currentValue,
                        primaryImage = binding.primaryImage,
                        secondaryImage = binding.secondaryImage,
                        icon = binding.icon,
                        card = binding.card,
                        label = binding.captionText
                    )
                }
            }
        })

        renderers.add(object : ModelRenderer<Any> {
            private var lastValue: Any? = null
            override fun render(model: Any) {
                val currentValue = (model as FeedbackDetailsState).answerImages
                val shouldRender = lastValue?.let { it != currentValue } ?: true
                lastValue = currentValue
                if (shouldRender) {
                    // Answer images fill thumbnail, preview and leftCard, whose taps call
                    // selectImage.
                    bindImages(
                        urls = currentValue,
                        primaryImage = binding.thumbnail,
                        secondaryImage = binding.preview,
                        icon = binding.badge,
                        card = binding.leftCard,
                        label = binding.footerText
                    )
                }
            }
        })
    }
}
