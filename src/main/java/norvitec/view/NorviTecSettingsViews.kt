/*
 * Builds the card settings screen and wires it to a SettingsView: each control forwards to one rib
 * callback, the rib's state Value drives a diff-based renderer, and its overlay Value drives
 * confirmation views in the root RouterOverlayLayout. createView reads the current state once to
 * seed the toggle and the title input, then subscribes the renderer for later changes for the
 * ViewContext lifecycle. The state and overlay Values are cast to concrete types, so the rib must
 * expose NorviTecSettingsMenuState and ChildStack values or the casts throw.
 */
package norvitec.view

import android.view.View
import androidx.core.view.isVisible
import app.card.binding.CardSettingsBinding
import app.stack7.NorviTecSettingsRouter
import app.stack7.SettingsView
import app.ui.confirm4.bindConfirm
import app.model2.copyToClipboard
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import delete.createDeleteConfirmView
import dev.chrisbanes.insetter.applyInsetter
import feature.norvitec.list.CardListController
import mitavan.NorviTecSettingsMenuState
import pincode.addOnBackPressedCallback
import strings.OtpStrings
import clicks.throttleClick
import uz.korzinka.go.ui.view.router.RouterOverlayLayout

fun ViewContext.createView(rib: SettingsView): View {
    val binding = CardSettingsBinding.inflate(layoutInflater, parent, false)
    // The controller renders cards into menuList and reports a tapped card through
    // rib::showCardType.
    val cards = CardListController(layoutInflater, binding.menuList, rib::showCardType)
    val renderer = createRenderer(binding, cards)
    binding.root.apply {
        // Only bottom padding is applied, taken from the navigation bar and status bar inset
        // types.
        applyInsetter {
            type(navigationBars = true, statusBars = true) {
                padding(bottom = true)
            }
        }
    }
    binding.root.setOnDimClickListener { rib.onCancel() }
    binding.root.addOnBackPressedCallback { rib.onCancel() }

    binding.toggle.apply {
        isChecked = (rib.state.value as NorviTecSettingsMenuState).isMain
        setOnClickListener {
            val isOn = binding.toggle.isChecked
            rib.setLoading(isOn)
        }
    }

    binding.input.apply {
        // Sets the input from title once; after that its text changes through the renderer's
        // oneTimeTitle and through user edits sent to updateTitle.
        text = (rib.state.value as NorviTecSettingsMenuState).title
        addTextChangeListener { rib.updateTitle(it) }
    }
    binding.toolbar.setOnNavigationClickListener { rib.onClose() }
    binding.changePhoneNumberButton.throttleClick {
        rib.onDeleteClick()
    }
    binding.blockButton.throttleClick {
        rib.onDismiss()
    }

    binding.unblockButton.throttleClick {
        rib.onEditClick()
    }

    binding.deleteButton.throttleClick {
        rib.onBack()
    }

    binding.saveButton.throttleClick {
        rib.onRefresh()
    }

    // The rib is notified first, then the card number from the state at tap time is copied to the
    // clipboard.
    binding.copyCardNumberButton.throttleClick {
        rib.onChangeStatusClick()
        binding.root.context.copyToClipboard((rib.state.value as NorviTecSettingsMenuState).cardNumber)
    }
    bindOverlayStack(rib, binding.root)
    (rib.state as Value<NorviTecSettingsMenuState>).subscribe(
        lifecycle,
        observer = renderer::render,
    )
    return binding.root
}

/**
 * diff runs each set block on the first render and then only when its selected property differs
 * from the last rendered state, so unchanged parts of the screen are not touched.
 */
private fun createRenderer(
    binding: CardSettingsBinding,
    menu: CardListController,
): ViewRenderer<NorviTecSettingsMenuState> = diff {
    // After the list is replaced it scrolls to selectedIndex; for example, selectedIndex 2 brings
    // the third card into view.
    diff(get = NorviTecSettingsMenuState::backgroundItems, set = { backgroundItems ->
        menu.setCards(backgroundItems.items)
        binding.menuList.scrollToPosition(backgroundItems.selectedIndex)
    })

    diff(get = NorviTecSettingsMenuState::isMainEnabled, set = { isMainEnabled ->
        binding.changeMainButton.isVisible = isMainEnabled
    })

    // Exactly one group is visible: an active card shows the block and change-phone-number
    // buttons, an inactive one shows only unblock.
    diff(get = NorviTecSettingsMenuState::isActive, set = { isActive ->
        binding.blockButton.isVisible = isActive
        binding.changePhoneNumberButton.isVisible = isActive
        binding.unblockButton.isVisible = !isActive
    })

    diff(get = NorviTecSettingsMenuState::oneTimeTitle, set = { oneTimeTitle ->
        // An empty title falls back to the default text
        binding.input.text = oneTimeTitle.ifEmpty { binding.root.context.getString(OtpStrings.emptyTitle) }
    })
}

/**
 * Maps the active overlay child to a view added to parent: the status-change and delete-card
 * children get their confirm views, and NoneChild gets an empty View.
 */
private fun ViewContext.bindOverlayStack(
    rib: SettingsView,
    root: RouterOverlayLayout,
) {
    root.bindRouter(
        rib.overlayState as Value<ChildStack<*, *>>,
        lifecycle,
        NorviTecSettingsRouter.Configuration.OverviewConfig,
    ) { parent, newStack, _ ->
        when (val child = newStack.active.instance as SettingsView.Child) {
            is SettingsView.Child.ChangeStatusChild -> {
                parent.addView(
                    bindConfirm(
                        child.rib
                    )
                )
            }

            is SettingsView.Child.DeleteCardChild -> {
                parent.addView(createDeleteConfirmView(child.rib))
            }

            is SettingsView.Child.NoneChild -> parent.addView(
                View(context)
            )
        }
    }
}
