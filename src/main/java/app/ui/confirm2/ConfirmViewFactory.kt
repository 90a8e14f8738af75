/*
 * Inflates the confirm view, sends its button to rib.load() through ClickThrottle, and puts the
 * market name from the rib's MarketLink state into the button title and the subtitle.
 */
package app.ui.confirm2

import android.os.SystemClock
import android.view.View
import app.catalog.source.MarketLink
import app.market.CatalogStoreComponent
import strings.OtpStrings
import throttle.ClickThrottle
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

fun ViewContext.createConfirmView(rib: CatalogStoreComponent): View {
    val binding = ConfirmViewBinding.inflate(layoutInflater, parent, false)
    binding.confirmButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The gap is measured against the timestamp shared with every other throttled button, so a
        // recent tap elsewhere also blocks this one.
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // Ignore taps within 500 ms of the previous one
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.load()
        }
    }
    // Both texts cast the state to MarketLink, which throws if the state has another type.
    binding.confirmButton.text =
        binding.root.context.getString(OtpStrings.confirmButtonTitle, (rib.state.state as MarketLink).marketName)
    binding.subtitle.text =
        binding.root.context.getString(OtpStrings.confirmSubtitle, (rib.state.state as MarketLink).marketName)
    return binding.root
}
