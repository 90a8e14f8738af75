/*
 * Inflates the settings screen and ties it to a PromotionListView. A composite renderer pushes
 * each SettingsMainState into the widgets, and row clicks call rib methods. Five rows share one
 * click throttle. Two overlay layouts follow rib's router states and the lifecycle. The state
 * subscription is made last, after all listeners and routers are attached.
 */
package settings

import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.value.subscribe
import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible
import app.feature.applyFeature
import app.featureflags.RefuseVelveVelFlag
import dev.chrisbanes.insetter.applyInsetter
import app.state6.SettingsMainState
import app.promotion.router2.PromotionListView
import app.promotion.router2.SecondaryOverlayRouter
import app.promotion.router2.SettingsMenuRouter
import app.promotion.router2.PromotionListView.PromotionListRoute
import app.promotion.router2.PromotionListView.Route
import strings.OtpStrings
import throttle.ClickThrottle
import viewbinding.SettingsBinding
import app.renvonia.createView
import composite.CompositeRenderer
import renderer.ModelRenderer

/**
 * Inflates with attachToParent false, so adding the returned root is left to the caller.
 */
fun ViewContext.createSettingsView(rib: PromotionListView): View {
    val binding = SettingsBinding.inflate(layoutInflater, parent, false)
    val renderer = run {
        // Hands each state to every child renderer in insertion order. Each child is a
        // renderChanges filter, so a widget is touched only when its own field changes.
        val renderer = object : CompositeRenderer<SettingsMainState>(), ModelRenderer<SettingsMainState> {
            override fun render(model: SettingsMainState) {
                renderers().forEach { it.render(model) }
            }
        }
        renderer.renderers().add(renderChanges({ it.isBiometricsEnabled }, binding.biometricSwitch::setChecked))

        // Uses a bound property reference to the biometric row's isVisible setter.
        renderer.renderers().add(renderChanges({ it.isBiometricsAvailable }, binding.biometric::isVisible::set))

        // Phone number and error flag are compared together with equals, so a change to either
        // re-renders both the footer and the error. The error shows only when a number is present:
        // with hasError true and no number, it stays hidden.
        renderer.renderers().add(renderChanges({ it.toCashbackState() }) {
            binding.footerText.text = if (it.phoneNumber.isEmpty()) binding.root.context.getString(OtpStrings.bralaRoEmpty) else binding.root.context.getString(OtpStrings.bralaRoValue, it.phoneNumber)
            binding.cashbackError.isVisible = it.hasError && it.phoneNumber.isNotEmpty()
        })

        renderer.renderers().add(renderChanges({ it.paperReceiptEnabled }, binding.velveVelSwitch::setChecked))

        renderer.renderers().add(renderChanges({ it.isChangePaperReceiptLoading }, binding.sectionBinding.root::isVisible::set))
        // Drawables are only ever cleared here, never restored, so once isNewFeature is false the
        // icon stays gone.
        renderer.renderers().add(renderChanges({ it.isNewFeature }) { isNewFeature -> if (!isNewFeature) binding.subtitle.setCompoundDrawables(null, null, null, null) })

        renderer
    }
    val view = binding.root
    // The root gets padding from system insets according to InsetsSetup.
    view.applyInsetter(InsetsSetup::applyInsets)

    val firstSwitch = binding.biometricSwitch
    // isChecked is read inside the click listener, after the switch has toggled itself, so rib
    // receives the new checked state.
    firstSwitch.setOnClickListener {
        rib.setRefreshing(firstSwitch.isChecked)
    }

    val settingsInnerDivider = binding.languageSelect
    settingsInnerDivider.setOnClickListener {
        // The throttle is ClickThrottle.lastClickTime, shared by all five rows, so a click on any
        // row blocks the others too. Example: last click at 1000 ms; a click at 1400 gives 400 and
        // is dropped, while a click at 1501 gives 501 and passes. A negative gap, where the stored
        // time is ahead, also passes.
        val currentTime = SystemClock.elapsedRealtime()
        val elapsed = currentTime - ClickThrottle.lastClickTime
        if (0L > elapsed || elapsed >= 501L) {
            ClickThrottle.lastClickTime = currentTime
            rib.showEmpty()
        }
    }

    val cashbackTitle = binding.changePinCode
    cashbackTitle.setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        val elapsed = currentTime - ClickThrottle.lastClickTime
        if (0L > elapsed || elapsed >= 501L) {
            ClickThrottle.lastClickTime = currentTime
            rib.showLoading()
        }
    }

    val caption = binding.removeAccountTextView
    caption.setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        val elapsed = currentTime - ClickThrottle.lastClickTime
        if (0L > elapsed || elapsed >= 501L) {
            ClickThrottle.lastClickTime = currentTime
            rib.showError()
        }
    }

    val footerSection = binding.bralaRo
    footerSection.setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        val elapsed = currentTime - ClickThrottle.lastClickTime
        if (0L > elapsed || elapsed >= 501L) {
            ClickThrottle.lastClickTime = currentTime
            rib.dismissDialog()
        }
    }

    val thirdSection = binding.velveVel
    thirdSection.applyFeature(RefuseVelveVelFlag())
    thirdSection.setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        val elapsed = currentTime - ClickThrottle.lastClickTime
        if (0L > elapsed || elapsed >= 501L) {
            ClickThrottle.lastClickTime = currentTime
            rib.showContent()
        }
    }

    // The switch does not take taps, so the row listener (showContent) handles them. The switch's
    // checked state comes only from paperReceiptEnabled.
    binding.velveVelSwitch.isClickable = false
    binding.toolbar.setOnNavigationClickListener { rib.close() }
    binding.routerSecondaryOverlayLayout.setOnDimClickListener { rib.showDetails() }
    binding.routerOverlayLayout.setOnDimClickListener { rib.hideLoading() }
    // collapseOverlay receives the same callbacks that the dim taps use for each overlay.
    binding.routerSecondaryOverlayLayout.collapseOverlay(false) { rib.showDetails() }
    binding.routerOverlayLayout.collapseOverlay(false) { rib.hideLoading() }

    // The main overlay follows rib.voucherState, starting from ExitConfig, and
    // ChildrenOverlaySetup draws its children.
    binding.routerOverlayLayout.bindRouter(
        routerState = rib.voucherState,
        lifecycle = lifecycle,
        initialChild = SettingsMenuRouter.MenuConfig.ExitConfig,
        replaceChildView = ChildrenOverlaySetup::renderChildren
    )
    binding.routerSecondaryOverlayLayout.bindRouter(
        routerState = rib.promotionsState,
        lifecycle = lifecycle,
        initialChild = SecondaryOverlayRouter.Configuration2.DefaultConfiguration
    ) { parent, newStack, _ ->
        parent.removeAllViews()
        // The cast throws for anything other than a PromotionListRoute.
        when (val route = newStack.active.instance as PromotionListRoute) {
            is PromotionListRoute.Detached -> parent.addView(View(context))
            is PromotionListRoute.WebPageRoute -> {
                // Dragging is switched off when a web page is shown; nothing in this callback
                // switches it back on.
                binding.routerSecondaryOverlayLayout.setRouterOverlayDraggable(false)
                parent.addView(createView(route.interactor))
            }
        }
    }
    // Each emitted state goes through the composite renderer while the lifecycle keeps the
    // subscription alive.
    rib.state.subscribe(lifecycle) { renderer.render(it) }
    return binding.root
}

// Passes the selected value on only when it differs from the one rendered last time
private fun <T> renderChanges(get: (SettingsMainState) -> T, set: (T) -> Unit): ModelRenderer<SettingsMainState> =
    object : ModelRenderer<SettingsMainState> {
        // Starts as null, so the first render always calls set.
        private var lastValue: T? = null

        override fun render(model: SettingsMainState) {
            val value = get(model)
            val previous = lastValue
            lastValue = value
            // A null previous value always counts as changed. If get keeps returning null, set
            // runs on every render: null, null calls set twice.
            if (previous == null || value != previous) {
                set(value)
            }
        }
    }
