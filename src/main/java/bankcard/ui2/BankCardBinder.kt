/*
 * Inflates the card settings layout and sends its taps and edits to the rib. It swaps the
 * overlay's child whenever the rib's overlay stack changes, and renders the rib's state through a
 * diff renderer. Both the overlay binding and the state observation are tied to the host's
 * lifecycle.
 */
package bankcard.ui2

import android.view.View
import androidx.core.view.isVisible
import app.cardsettings.DorroZaRouter
import app.cardsettings.DorroZaView
import app.ui.rib.bindRibbon
import buttons.bindButtons
import clicks.throttleClick
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import dev.chrisbanes.insetter.applyInsetter
import dorroza.DorroZaState
import router.observe
import uz.korzinka.go.R

/** The bank card settings' view: the card, its title and main switch, and the block and delete dialogs. */
object BankCardBinder {

    /**
     * The with(host) receiver provides layoutInflater, parent, lifecycle and context from the
     * ViewContext.
     */
    fun createView(host: ViewContext, rib: DorroZaView): View = with(host) {
        // Inflated with attachToParent false: the caller attaches the returned root view.
        val binding = BankCardSettingsBinding.inflate(layoutInflater, parent, false)
        val renderer = createRenderer(binding)
        // Pads the top and bottom by the status and navigation bar insets, so the toolbar and the
        // save button stay clear of system bars.
        binding.root.applyInsetter {
            type(navigationBars = true, statusBars = true) {
                padding(vertical = true)
            }
        }
        // A tap on the dim closes the open dialog (a back press does too, through the settings' own back handler).
        binding.root.setOnDimClickListener(rib::onCancel)
        binding.toolbar.setOnNavigationClickListener(rib::onBack)
        // isChecked is read after the switch has toggled itself, so the rib receives the new
        // value. The renderer later writes the state's value back.
        binding.toggle.setOnClickListener { rib.setConfirmed(binding.toggle.isChecked) }
        binding.input.addTextChangeListener(rib::setTitle)
        binding.blockButton.throttleClick(rib::onBlockCard)
        binding.deleteButton.throttleClick(rib::onDeleteCard)
        binding.saveButton.throttleClick(rib::onDone)

        // The overlay's value is cast to a stack with unknown types. Below, the active instance is
        // cast to ChildWrapper, so any other child type throws ClassCastException. NoChild adds an
        // empty View, which leaves the overlay blank.
        @Suppress("UNCHECKED_CAST")
        binding.root.bindRouter(
            rib.getOverlay() as Value<ChildStack<*, *>>,
            lifecycle,
            DorroZaRouter.RouterConfiguration.NoneConfiguration,
        ) { parent, newStack, _ ->
            when (val child = newStack.active.instance as DorroZaView.ChildWrapper) {
                is DorroZaView.ChildWrapper.NoChild -> parent.addView(View(context))
                is DorroZaView.ChildWrapper.BlockCardChild -> parent.addView(bindButtons(child.rib))
                is DorroZaView.ChildWrapper.DeleteCardChild -> parent.addView(bindRibbon(child.rib))
            }
        }

        // Every state emitted while the host's lifecycle allows it goes to the renderer. The
        // renderer touches only the views whose diffed field changed.
        rib.getState().observe<DorroZaState>(lifecycle, renderer::render)
        binding.root
    }

    /**
     * Each diff compares its getter's result with the one from the previous render and calls set
     * only when it differs.
     */
    private fun createRenderer(binding: BankCardSettingsBinding): ViewRenderer<DorroZaState> = diff {
        // A null card skips every setter, so the card view keeps whatever it showed last.
        diff(get = DorroZaState::card, set = { card ->
            if (card != null) {
                binding.bankCard.setTitle(card.title)
                binding.bankCard.updateBalance(card.balance, card.isBalanceVisible)
                binding.bankCard.setLogo(card.type.name, card.bankLogoUrl)
                binding.bankCard.setCardNumber(card.cardNumber)
                binding.bankCard.setActive(card.isActive)
            }
        })
        // One field drives two views: the switch position and the card's main mark.
        diff(get = DorroZaState::isMain, set = { isMain ->
            binding.toggle.isChecked = isMain
            binding.bankCard.setMain(isMain)
        })
        diff(get = DorroZaState::isMainEnabled, set = { binding.mainSection.isVisible = it })
        // Visibility comes from the nested activeData field; when it is false, the block button is
        // removed from view.
        diff(get = { it.activeData.isBlockAvailable }, set = { binding.blockButton.isVisible = it })
        diff(get = DorroZaState::oneTimeTitle, set = { oneTimeTitle ->
            // An empty title shows the default one, which saving stores as empty again.
            binding.input.text = oneTimeTitle.ifEmpty { binding.root.context.getString(R.string.bank_card_settings_toolbar_default_title) }
        })
    }
}
