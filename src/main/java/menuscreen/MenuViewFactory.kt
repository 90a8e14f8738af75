/*
 * Builds the menu screen's view. It inflates the binding and attaches one throttled click listener
 * per menu action, each forwarding to a matching `MenuListener` callback. It applies a feature
 * flag to one button and fills in the version label. Last, it observes the listener's state
 * through a diffing renderer bound to the lifecycle. Every listener reads and writes the same
 * `ClickThrottle.lastClickTime`, so accepted clicks are spaced across all these buttons and the
 * list screen too.
 */
package menuscreen

import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible
import app.feature.applyFeature
import app.featureflags.RefuseVelveVelFlag
import throttle.ClickThrottle
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import router.observe
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import deal.MenuListener
import menubinding.MenuBinding
import menumore.MenuMoreState
import strings.OtpStrings

fun ViewContext.createView(rib: MenuListener): View {

    val context = this
    val binding = MenuBinding.inflate(context.layoutInflater, parent, false)
    // The renderer is created before any state is observed, so the first emitted state sets all
    // three views.
    val renderer = binding.createPresenter()

    // Each click is ignored if it comes within 500 ms of the previous accepted one.
    binding.loyalProgramButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The click passes only when the time since the last accepted click falls outside 0..500
        // ms. For example, a last click at 2000 and a tap at 2300 give 300, so the tap is dropped.
        // A tap at 2600 gives 600, so it passes and the timestamp becomes 2600. A tap on a
        // different button 300 ms after any accepted click is also dropped.
        if (elapsedRealtime - ClickThrottle.lastClickTime !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onLoyaltyProgramClick()
        }
    }
    binding.checkVoucherButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - ClickThrottle.lastClickTime !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onCheckVoucherClick()
        }
    }
    binding.feedbacksButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - ClickThrottle.lastClickTime !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onFeedbacksClick()
        }
    }
    binding.settingsButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - ClickThrottle.lastClickTime !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onSettingsClick()
        }
    }
    binding.newsButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - ClickThrottle.lastClickTime !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onNewsClick()
        }
    }
    binding.rateAppButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - ClickThrottle.lastClickTime !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onRateAppClick()
        }
    }
    binding.shareAppButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - ClickThrottle.lastClickTime !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onShareAppClick()
        }
    }
    binding.logOutImageView.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - ClickThrottle.lastClickTime !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onLogOutClick()
        }
    }
    binding.bralaRoButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - ClickThrottle.lastClickTime !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onBralaRoClick()
        }
    }
    // The flag is applied to the button before its listener is set, and the listener below is
    // attached whatever the flag's result is.
    binding.velveVelButton.applyFeature(RefuseVelveVelFlag())
    binding.velveVelButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - ClickThrottle.lastClickTime !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onVelveVelClick()
        }
    }
    binding.bottomContactSupportTextView.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - ClickThrottle.lastClickTime !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onBottomContactSupportClick()
        }
    }
    // The version shown comes from this literal argument formatted into the string resource, so it
    // changes only when this argument is edited.
    binding.versionTextView.text =
        binding.root.context.getString(OtpStrings.versionText, "3.9.9")

    // `observe` from the router package ties delivery of state to `lifecycle` and passes each
    // state to the renderer.
    rib.state.observe(
        lifecycle,
        observer = renderer::render
    )

    return binding.root
}

/**
 * Each `diff` entry updates its view only when its field changes between renders. The badge
 * setters use `isVisible`, so a false value makes the badge GONE and it takes no layout space.
 */
private fun MenuBinding.createPresenter(): ViewRenderer<MenuMoreState> =
    diff {
        diff(
            get = MenuMoreState::phoneNumber,
            set = phoneNumber::setText
        )
        diff(
            get = MenuMoreState::feedbackBadgeVisible,
            set = { feedbacksBadge.isVisible = it }
        )
        diff(
            get = MenuMoreState::velveVelBadgeVisible,
            set = { velveVelBadge.isVisible = it }
        )
    }
