package app.bankcard.settings

import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible
import app.buttons.ButtonRowBinder
import app.deletecard.DeleteCardComponent
import app.deletecard.DeleteCardComponent.Slot
import app.ui.settings.SettingsBinding
import app.selriren.CardSettingsState
import click.ClickThrottle
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.value.observe
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import dev.chrisbanes.insetter.applyInsetter
import uz.korzinka.go.ui.view.router.RouterOverlayLayout

fun ViewContext.createView(rib: DeleteCardComponent): View {
    var binding = SettingsBinding.inflate(layoutInflater, parent, false)
    var renderer = createMainRenderer(binding)
    binding.routerOverlay.applyInsetter {
        type(navigationBars = true, statusBars = true) {
            padding(vertical = true)
        }
    }

    binding.toolbar.setOnBackClickListener(rib::onCloseSettings)
    binding.routerOverlay.setOnDimClickListener(rib::onCloseOverlay)
    binding.routerOverlay.setOnCloseRequest { rib.onCloseOverlay() }
    // Clicks within 500 ms of the previous accepted click are ignored
    binding.deleteButton.setOnClickListener {
        val currentTimeMillis = SystemClock.elapsedRealtime()
        val lastClickTime = ClickThrottle.lastClickTime()
        // A gap of exactly 500 ms is still ignored, and a negative gap is outside the range, so
        // that click passes.
        if (currentTimeMillis - lastClickTime in 0..500) {
            return@setOnClickListener
        }
        // Only accepted clicks move the shared timestamp, so ignored taps never extend the window.
        ClickThrottle.recordClick(currentTimeMillis)
        rib.confirm()
    }
    binding.toggleSwitch.setOnClickListener {
        // The switch has already toggled when this listener runs, so this is the new state.
        var checked = binding.toggleSwitch.isChecked
        rib.setDeleting(checked)
    }
    binding.saveChangesButton.setOnClickListener {
        var currentTimeMillis = SystemClock.elapsedRealtime()
        var lastClickTime = ClickThrottle.lastClickTime()
        // Uses the same ClickThrottle as the delete button, so tapping either within 500 ms of the
        // other is ignored too.
        if (currentTimeMillis - lastClickTime in 0..500) {
            return@setOnClickListener
        }
        ClickThrottle.recordClick(currentTimeMillis)
        rib.submit()
    }

    bindOverlay(rib, binding.routerOverlay)

    rib.state.observe(lifecycle) {
        renderer.render(it)
    }

    return binding.root
}

private fun ViewContext.bindOverlay(rib: DeleteCardComponent, layout: RouterOverlayLayout) {
    layout.childrenOverlay(rib.childStack, lifecycle, Slot.Empty) { parent, newStack, _ ->
        when (val slot = newStack.active.configuration) {
            is Slot.Present -> {
                parent.addView(ButtonRowBinder.bind(this, slot.component))
            }
            is Slot.Empty -> {
                // Empty still adds a blank View, so the overlay gets a child for every slot.
                parent.addView(View(context))
            }
        }
    }
}

private fun createMainRenderer(binding: SettingsBinding): ViewRenderer<CardSettingsState> {
    // Each setter runs only when the value its getter selects changes.
    return diff {
        diff(get = { it.card }, set = { card ->
            if (card != null) {
                binding.brariRa.updateBalance(card.balance, card.isBalanceVisible)
                binding.brariRa.setPhoneNumber(card.maskedPhoneNumber)
                binding.brariRa.setState(card.status)
            }
        })
        // The switch and the card's main marker always follow the same flag.
        diff(get = { it.isMain }, set = { isMain ->
            binding.toggleSwitch.isChecked = isMain
            binding.brariRa.setMain(isMain)
        })
        val changeMainVisible = binding.changeMainButton::isVisible
        diff(get = { it.isMainEnabled }, set = {
            changeMainVisible.set(it)
        })
    }
}
