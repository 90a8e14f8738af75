/*
 * Inflates the loyalty advantages screen and wires its behaviour before returning the root view.
 * The back button dispatches init on the component, but taps are throttled through a timestamp
 * held on ClickThrottle. Title and subtitle get one red-highlighted phrase each, built by
 * highlightText from string resources. Expanding any of the five advantage items calls
 * scrollToFaq, which delegates to scrollIntoView to bring that item's bottom above the system bar.
 */
package app.loyalty.view

import android.graphics.Color
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dev.chrisbanes.insetter.applyInsetter
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import throttle.ClickThrottle
import app.loyalty.card.LoyaltyCardComponent
import app.loyalty.databinding.AdvantagesBinding
import strings.OtpStrings
import uz.korzinka.go.feature.loyalty.advantages.view.AdvantagesExpandableView

fun ViewContext.inflateAdvantages(
    rib: LoyaltyCardComponent,
): View {
    val binding = AdvantagesBinding.inflate(
        layoutInflater,
        parent,
        false,
    )

    binding.innerLayout.applyInsetter {
        type(false, true) { padding(false, false, false, true) }
    }

    binding.backButton.apply {
        applyInsetter {
            type(false, false, true) { padding(false, false, false, false, false, true) }
        }

        setOnClickListener {
            val now = SystemClock.elapsedRealtime()

            // Ignore repeated taps within 500 ms
            val diff = now - ClickThrottle.lastClickTime
            // A tap 300 ms after the last accepted one is dropped, while one 600 ms later updates
            // lastClickTime and dispatches, so only accepted taps restart the window.
            if (diff !in 0L..500L) {
                ClickThrottle.lastClickTime = now
                rib.dispatchInit()
            }
        }
    }

    // If highlightText throws, for example because the phrase is missing from the text, the error
    // is only logged and any view not yet set keeps its inflated text; a title failure also skips
    // the subtitle.
    try {
        binding.titleView.text = binding.highlightText(
            text = OtpStrings.firstText,
            highlight = OtpStrings.firstHighlight
        )

        binding.subtitleView.text = binding.highlightText(
            text = OtpStrings.secondText,
            highlight = OtpStrings.secondHighlight
        )
    } catch (e: Exception) {
        Log.e("LoyaltyAdvantagesView", "Formatting error", e)
    }

    val advantageViews = listOf(
        binding.advantage1, binding.advantage2, binding.advantage3,
        binding.advantage4, binding.advantage5
    )

    // Only expansion triggers scrolling; collapsing an item leaves the scroll position unchanged.
    advantageViews.forEach { view ->
        view.expansionListener = { isExpanded ->
            if (isExpanded) {
                binding.scrollToFaq(view)
            }
        }
    }

    return binding.root
}

private fun AdvantagesBinding.scrollToFaq(view: AdvantagesExpandableView) {
    scrollIntoView(view)
}

private fun AdvantagesBinding.scrollIntoView(view: AdvantagesExpandableView) {
    // Positions are read 400 ms after the call rather than at once. Example: bottom 1500, scrollY
    // 200, height 1200, bar 48 gives a visible bottom of 1352 and a delta of 148, so it scrolls
    // 148; a delta of zero or less does nothing.
    view.postDelayed({
        val insets = ViewCompat.getRootWindowInsets(scrollView)
        val bottomBarHeight = insets?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
        val targetBottom = view.bottom
        val scrollViewBottom = scrollView.scrollY + scrollView.height
        val visibleBottom = scrollViewBottom - bottomBarHeight
        val delta = targetBottom - visibleBottom
        if (delta > 0) {
            scrollView.smoothScrollBy(0, delta)
        }
    }, 400L)
}

private fun AdvantagesBinding.highlightText(
    text: Int,
    highlight: Int,
    @ColorInt color: Int = Color.RED,
): SpannableString {
    val text = root.context.getString(text)
    val highlight = root.context.getString(highlight)

    // When the phrase is absent, start is -1 and setSpan throws, which the caller's catch handles.
    val start = text.indexOf(highlight)
    val end = start + highlight.length

    return SpannableString(text).apply {
        setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
}
