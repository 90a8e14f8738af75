/*
 * Builds the rank screen's view for a RankIntent and keeps that view in step with the intent's
 * state. bind inflates the layout and wires the rating bar, the badges, the feedback field and
 * three buttons, so user input flows back as RankIntent calls. It then subscribes a composite
 * renderer to the intent's state for the view's lifecycle. The composite holds five child
 * renderers. Each child remembers the last slice of StoreRankState it drew and redraws only that
 * slice. The three buttons share one throttle timestamp, so a click on any of them blocks all
 * three for the same window.
 */
package app.badges

import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import app.feature4.RankIntent
import cache.ImageCacheHelper
import subscription.subscribeRenderer
import app.review2.StoreRankState
import throttle.ClickThrottle
import com.google.android.material.textfield.TextInputEditText
import databinding.RankScreenBinding
import dev.chrisbanes.insetter.applyInsetter
import dev.chrisbanes.insetter.InsetterDsl
import renderer.ModelRenderer
import composite.CompositeRenderer
import strings.OtpStrings
import view.ext.preventScrollInterception
import viewcontext.InflaterUtils
import com.arkivanov.decompose.extensions.android.ViewContext

abstract class RankScreenBinder {

    companion object {

        /**
         * The parent must be attached to an Activity, or to a ContextWrapper around one. The
         * returned root is inflated without being attached to parent, so the caller must add it.
         */
        fun ViewContext.bind(
            rib: RankIntent,
        ): View {

            val parentView = parent
            // The window is taken from the hosting activity, possibly wrapped once.
            val window = when (parentView.context) {
                is Activity -> (parentView.context as Activity).window
                is ContextWrapper -> (parentView.context as ContextWrapper).baseContext.let { (it as Activity).window }
                else -> error("You must call a window directly from activity")
            }

            // The renderer uses this controller to hide the soft keyboard while feedback is
            // loading.
            val insetsListener = WindowInsetsControllerCompat(window, parentView)
            val binding = RankScreenBinding.inflate(InflaterUtils.layoutInflater(this), parent, false)
            // The renderer is built before any listener, and this same instance is subscribed to
            // state at the end.
            val renderer = createRenderer(binding, insetsListener)

            // These calls run once per bind, with the option lists read from state at this moment.
            // Later state changes do not repeat them.
            ImageCacheHelper.clearCacheEntries(
                InflaterUtils.context(this), rib.state.value.positiveOptions
            )
            ImageCacheHelper.clearCacheEntries(
                InflaterUtils.context(this), rib.state.value.negativeOptions
            )

            with(binding) {
                root.run {
                    applyInsetter(InsetsConfigurer)
                }
                // Sets the label from the state at bind time. The rank renderer sets it again
                // whenever rank changes.
                rankLabel.text = root.context.getString(rib.state.value.rank.labelRes)

                // The method references forward the selected badge and the chosen rating straight
                // to RankIntent.
                badgesLayout.setAfterBadgeSelectedListener(rib::showOptions)
                ratingBar.setCustomOnRatingBarChangeListener(rib::onRatingSelected)

                feedbackInput.run {
                    preventScrollInterception()
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) = Unit

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) = Unit

                        override fun afterTextChanged(s: Editable?) {
                            // Each edit sends the whole text, and a null Editable is sent as an
                            // empty string.
                            rib.onTextChanged(s?.toString() ?: "")
                        }
                    })
                    // The hint swap runs on every focus change, gained or lost.
                    setOnFocusChangeListener { v, hasFocus ->
                        updateHintOnFocus(binding, this, v, hasFocus)
                    }
                }
                // Clicks within 500 ms of the previous accepted click are ignored.
                callSupportButton.setOnClickListener {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                    // For example, if the last accepted click was at 10000 ms, a click at 10300
                    // gives 300, which is inside the range and is ignored. A click at 10600 gives
                    // 600 and goes through. A negative gap, when the shared time is ahead of now,
                    // also passes.
                    if (sinceLastClick !in 0L..500L) {
                        ClickThrottle.lastClickTime = elapsedRealtime
                        rib.onRetryClick()
                    }
                }
                // Shares ClickThrottle.lastClickTime with the other two buttons, so pressing any
                // of them restarts the window for all three.
                continueButton.setOnClickListener {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                    if (sinceLastClick !in 0L..500L) {
                        ClickThrottle.lastClickTime = elapsedRealtime
                        rib.onRefresh()
                    }
                }
                navigationBack.setOnClickListener {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                    if (sinceLastClick !in 0L..500L) {
                        ClickThrottle.lastClickTime = elapsedRealtime
                        rib.close()
                    }
                }

                // Subscribed only after every listener is wired. State updates reach the composite
                // renderer for the given lifecycle.
                rib.state.subscribeRenderer(
                    lifecycle,
                    renderer = renderer::render,
                )
                return root
            }
        }

        /**
         * A stateless function object given to applyInsetter on the root. It asks for vertical
         * padding for the inset types that the three flags select.
         */
        private object InsetsConfigurer : (InsetterDsl) -> Unit {

            override fun invoke(config: InsetterDsl) {
                config.type(true, true, true) {
                    padding(
                        vertical = true,
                    )
                }
            }
        }

        /**
         * On focus, the hint moves from the EditText to the TextInputLayout. On blur, the EditText
         * shows the hint again, and the layout's hint stays enabled only while there is text, so
         * an empty unfocused field shows a single hint inside the box. The field height is reset
         * to wrap content after each change.
         */
        private fun updateHintOnFocus(
            binding: RankScreenBinding,
            editText: TextInputEditText,
            v: View,
            hasFocus: Boolean,
        ) {
            binding.run {
                if (hasFocus) {
                    feedbackInput.setHint(null)
                    feedbackLayout.setHintEnabled(true)
                    feedbackLayout.setHint(root.context.getString(OtpStrings.feedbackHint))
                } else {
                    feedbackLayout.setHintEnabled(feedbackInput.text?.isNotEmpty() == true)
                    feedbackInput.setHint(root.context.getString(OtpStrings.feedbackHint))
                }
                editText.updateLayoutParams {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }

        /**
         * Returns one renderer that forwards each model to its children in the order they are
         * added below.
         */
        private fun createRenderer(
            binding: RankScreenBinding,
            windowInsets: WindowInsetsControllerCompat,
        ): ModelRenderer<StoreRankState> {
            return object : CompositeRenderer<StoreRankState>(), ModelRenderer<StoreRankState> {
                override fun render(model: StoreRankState) {
                    for (renderer in renderers) {
                        renderer.render(model)
                    }
                }
            }.apply {
                // Each child redraws only when its part of the state differs from the last one seen.
                renderers.add(object : ModelRenderer<StoreRankState> {
                    // Starts as null so that the first model always draws.
                    private var previous: Any? = null

                    override fun render(model: StoreRankState) {
                        val feedbackState = model.feedbackState
                        val old = previous
                        previous = feedbackState
                        if (old == null || feedbackState != old) {
                            feedbackState.apply {
                                // While loading, the keyboard is hidden, the loading overlay is
                                // shown and the continue button is disabled. When loading ends,
                                // the overlay is hidden and the button is enabled again.
                                if (isLoad) {
                                    windowInsets.hide(WindowInsetsCompat.Type.ime())
                                }
                                binding.apply {
                                    continueButton.isEnabled = !isLoad
                                    loadingLayout.root.visibility = if (isLoad) View.VISIBLE else View.GONE
                                }
                            }
                        }
                    }
                })
                // Copies the visit date and address text into the view whenever orderInfo changes.
                renderers.add(object : ModelRenderer<StoreRankState> {
                    private var previous: Any? = null

                    override fun render(model: StoreRankState) {
                        val orderInfo = model.orderInfo
                        val old = previous
                        previous = orderInfo
                        if (old == null || orderInfo != old) {
                            orderInfo.apply {
                                binding.apply {
                                    visitDateText.text = visitDate
                                    addressText.text = address
                                }
                            }
                        }
                    }
                })
                renderers.add(object : ModelRenderer<StoreRankState> {
                    private var previous: Any? = null

                    override fun render(model: StoreRankState) {
                        val rank = model.rank
                        val old = previous
                        previous = rank
                        if (old == null || rank != old) {
                            rank.apply {
                                binding.apply {
                                    ratingBar.setRating(numStars)
                                    rankLabel.text = root.context.getString(labelRes)

                                    // With numStars 0, blank and callSupportButton are shown and
                                    // feedback, continue and badges are hidden. With numStars 3
                                    // this is reversed, and badgesLayout is filled with the rank's
                                    // badges.
                                    blank.visibility = if (numStars == 0) View.VISIBLE else View.GONE
                                    callSupportButton.visibility = if (numStars == 0) View.VISIBLE else View.GONE

                                    feedbackLayout.visibility = if (numStars != 0) View.VISIBLE else View.GONE
                                    continueButton.visibility = if (numStars != 0) View.VISIBLE else View.GONE

                                    badgesLayout.visibility = if (numStars == 0) View.GONE else View.VISIBLE
                                    if (numStars != 0) {
                                        badgesLayout.showBadges(badges)
                                    }
                                }
                            }
                        }
                    }
                })
                // This child also drives continueButton.isEnabled from isLoad. Children run in
                // order, so when several children that touch isEnabled fire in one pass, the last
                // one to fire decides the value.
                renderers.add(object : ModelRenderer<StoreRankState> {
                    private var previous: Any? = null

                    override fun render(model: StoreRankState) {
                        val feedbackState = model.feedbackState
                        val old = previous
                        previous = feedbackState
                        if (old == null || feedbackState != old) {
                            feedbackState.apply {
                                binding.continueButton.apply {
                                    isEnabled = !isLoad
                                }
                            }
                        }
                    }
                })
                renderers.add(object : ModelRenderer<StoreRankState> {
                    private var previous: Any? = null

                    override fun render(model: StoreRankState) {
                        val isRanked = model.isRanked
                        val old = previous
                        previous = isRanked
                        // The boxed Boolean is compared by value. The first call always applies,
                        // since previous starts as null.
                        if (old == null || isRanked != old) {
                            binding.continueButton.apply {
                                isEnabled = isRanked
                            }
                        }
                    }
                })
            }
        }
    }
}
