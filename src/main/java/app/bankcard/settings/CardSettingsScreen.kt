/*
 * Builds the card settings view for a delete-card component. It wires toolbar, dim, back, button,
 * toggle and text clicks to the component. It hosts a child overlay that shows either a button row
 * or an empty view. It then re-renders changed parts of the observed settings state.
 */
package app.bankcard.settings

import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible
import app.buttons.ButtonRowBinder
import app.deletecard.DeleteCardComponent
import app.deletecard.DeleteCardComponent.Slot
import app.ui.settings.SettingsBinding
import app.selriren.CardSettingsState
import throttle.ClickThrottle
import app.deletecard.DeleteCardRouter
import pincode.addOnBackPressedCallback
import router.observe
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import dev.chrisbanes.insetter.applyInsetter
import uz.korzinka.go.ui.view.router.RouterOverlayLayout

fun ViewContext.createView(rib: DeleteCardComponent): View {
    var binding = SettingsBinding.inflate(layoutInflater, parent, false)
    var renderer = createMainRenderer(binding)
    // Vertical padding from the status and navigation bars keeps content clear of the system bars.
    binding.routerLayout.applyInsetter {
        type(navigationBars = true, statusBars = true) {
            padding(vertical = true)
        }
    }

    binding.toolbar.setOnNavigationClickListener(rib::cancel)
    binding.routerLayout.setOnDimClickListener(rib::dismiss)
    // Dim taps and back presses both dismiss, while the toolbar navigation cancels.
    binding.routerLayout.addOnBackPressedCallback { rib.dismiss() }
    // Clicks within 500 ms of the previous accepted click are ignored
    binding.actionButton.setOnClickListener {
        val currentTimeMillis = SystemClock.elapsedRealtime()
        val lastClickTime = ClickThrottle.lastClickTime()
        // ClickThrottle is shared, so an accepted tap on either this button or the description
        // text blocks both for 500 ms. With a last click at 1000 and now at 1400, the difference
        // of 400 is ignored, while 1600 is accepted. A negative difference also passes.
        if (currentTimeMillis - lastClickTime in 0..500) {
            return@setOnClickListener
        }
        ClickThrottle.updateLastClickTime(currentTimeMillis)
        rib.confirm()
    }
    binding.toggleSwitch.setOnClickListener {
        // The switch has already toggled when this runs, so the new checked value is what is sent.
        var checked = binding.toggleSwitch.isChecked
        rib.setDeleting(checked)
    }
    binding.descriptionText.setOnClickListener {
        var currentTimeMillis = SystemClock.elapsedRealtime()
        var lastClickTime = ClickThrottle.lastClickTime()
        if (currentTimeMillis - lastClickTime in 0..500) {
            return@setOnClickListener
        }
        ClickThrottle.updateLastClickTime(currentTimeMillis)
        rib.submit()
    }

    bindOverlay(rib, binding.routerLayout)

    rib.state.observe<CardSettingsState>(lifecycle) {
        renderer.render(it)
    }

    return binding.root
}

private fun ViewContext.bindOverlay(rib: DeleteCardComponent, layout: RouterOverlayLayout) {
    // Each child stack change adds a view for the active slot. A Present slot gets a button row
    // bound to its component, and a Close slot gets a blank View.
    layout.bindRouter(rib.childStack, lifecycle, DeleteCardRouter.Configuration.Dismissed) { parent, newStack, _ ->
        when (val slot = newStack.active.instance as Slot) {
            is Slot.Present -> {
                parent.addView(with(ButtonRowBinder) { bind(slot.component) })
            }
            is Slot.Close -> {
                parent.addView(View(context))
            }
        }
    }
}

private fun createMainRenderer(binding: SettingsBinding): ViewRenderer<CardSettingsState> {
    // Each diff calls its setter only when its selected value differs from the last rendered
    // state.
    return diff {
        diff(get = { it.card }, set = { card ->
            if (card != null) {
                binding.brariRa.updateBalance(card.balance, card.isBalanceVisible)
                binding.brariRa.setPhoneNumber(card.maskedPhoneNumber)
                binding.brariRa.setState(card.status)
            }
        })
        diff(get = { it.isMain }, set = { isMain ->
            binding.toggleSwitch.isChecked = isMain
            binding.brariRa.setMain(isMain)
        })
        // A property reference to the layout's visibility, so isMainEnabled shows or hides the
        // main-card row.
        val changeMainVisible = binding.linearLayout::isVisible
        diff(get = { it.isMainEnabled }, set = {
            changeMainVisible.set(it)
        })
    }
}
