/*
 * Builds the QR main screen's view and keeps it in step with its RouterScreen. Clicks go to the
 * screen's callbacks, every emitted state is passed to render, and each overlay adds a view for
 * its router's active child. The three overlays differ only in the router state, default
 * configuration and child type they map.
 */
package uz.korzinka.go.feature.qr.feature.main.view

import android.view.View
import androidx.core.view.isVisible
import app.aldatia.view.BrireVikBinder
import app.balance.LoyaltyIntent
import app.card.qr.QrCardRouter
import app.card.qr.QrRouter
import app.card.qr.RouterScreen
import app.card.qr.RouterScreen.ChildConfig
import app.card.qr.RouterScreen.ChildConfigB
import app.card.qr.RouterScreen.ChildConfigC
import app.card.qr.SecondaryQrCardRouter.SecondaryConfiguration
import app.cardbuttons.addCardButtons
import app.cards.list.show
import app.model7.BankCardItem
import app.model7.BrariRaItem
import app.consent.ui.createView as createConsentView
import app.promotion.card2.createView as createLoyalCardsView
import app.qr.binding.QrScreenBinding
import app.renvonia.createView as createWebPageView
import app.webview.createView as createAddCardPageView
import card.createCardView
import checkout.confirmation.ui.inflateConfirmationView
import clicks.throttleClick
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import observe.bind
import Qx.inflateBrireVik
import ui.addcard.inflateAddCardView

/**
 * The QR main's panel ([RouterScreen]): the chosen payment card (bank or SelriRen card, or the
 * empty button), the chosen loyalty card (or the empty button), and the QR code of the token the
 * store built from them. Its three overlays show the QR main's routers' children: the primary
 * one over the panel, the secondary one over that, the tertiary (web page) one on top.
 */
fun ViewContext.createView(rib: RouterScreen): View {
    val binding = QrScreenBinding.inflate(layoutInflater, parent, false)

    binding.backButton.throttleClick(rib::onCancelClick)
    // The QR image is visible only while a token exists, so refresh can only be tapped while a
    // code is on screen.
    binding.imageView.throttleClick(rib::onRefreshClick)
    // All three of these views open search; render shows at most one of them at a time.
    binding.bankCardView.setOnCardClickListener(rib::onSearchClick)
    binding.brariRaView.throttleClick(rib::onSearchClick)
    binding.primaryQrButton.throttleClick(rib::onSearchClick)
    // Both of these views open settings, and render shows exactly one of the two.
    binding.norviTecView.setOnCardClickListener(rib::onSettingsClick)
    binding.secondaryQrButton.throttleClick(rib::onSettingsClick)

    // Each delivered state goes to render, bound to this view's lifecycle.
    rib.state.bind<LoyaltyIntent>(lifecycle) { render(binding, it) }

    // The cast requires the active child to be a ChildConfig; NoneConfig adds a blank View, so the
    // overlay shows nothing.
    binding.routerOverlay.bindRouter(rib.primaryState, lifecycle, QrCardRouter.Configuration.DefaultConfig) { parent, stack, _ ->
        parent.addView(
            when (val child = stack.active.instance as ChildConfig) {
                is ChildConfig.LegacyRibConfig -> createAddCardPageView(child.rib)
                is ChildConfig.AuthRibConfig -> inflateAddCardView(child.rib)
                is ChildConfig.SecondRibConfig -> createCardView(child.rib)
                is ChildConfig.ThirdRibConfig -> inflateBrireVik(child.rib)
                is ChildConfig.FourthRibConfig -> createLoyalCardsView(child.rib)
                is ChildConfig.NoneConfig -> View(context)
            }
        )
    }
    // Same pattern with ChildConfigB; the AuthChild view comes from BrireVikBinder, given this
    // ViewContext.
    binding.stackOverlay.bindRouter(rib.secondaryState, lifecycle, SecondaryConfiguration.DefaultSecondaryConfig) { parent, stack, _ ->
        parent.addView(
            when (val child = stack.active.instance as ChildConfigB) {
                is ChildConfigB.HomeChild -> inflateConfirmationView(child.rib)
                is ChildConfigB.ProfileChild -> addCardButtons(child.rib)
                is ChildConfigB.AuthChild -> BrireVikBinder.createView(this, child.rib)
                is ChildConfigB.WalletChild -> createConsentView(child.rib)
                is ChildConfigB.NoneChild -> View(context)
            }
        )
    }
    binding.dialogOverlay.bindRouter(rib.tertiaryState, lifecycle, QrRouter.Configuration.Home) { parent, stack, _ ->
        parent.addView(
            when (val child = stack.active.instance as ChildConfigC) {
                is ChildConfigC.SettingsChild -> createWebPageView(child.rib)
                is ChildConfigC.EmptyChild -> View(context)
            }
        )
    }
    return binding.root
}

/**
 * The payment card view is chosen by type: a BankCardItem shows and fills bankCardView, a
 * BrariRaItem only shows brariRaView, and null shows the primary button. Any other type hides all
 * three.
 */
private fun render(binding: QrScreenBinding, state: LoyaltyIntent) {
    val card = state.cardItem
    binding.bankCardView.isVisible = card is BankCardItem
    binding.brariRaView.isVisible = card is BrariRaItem
    binding.primaryQrButton.isVisible = card == null
    if (card is BankCardItem) binding.bankCardView.show(card, state.isBalanceEnabled)

    val norviTec = state.norviTec
    binding.norviTecView.isVisible = norviTec != null
    binding.secondaryQrButton.isVisible = norviTec == null
    if (norviTec != null) {
        binding.norviTecView.setTitle(norviTec.title)
        binding.norviTecView.setCardNumber(norviTec.maskedCardNumber)
        // The balance shows only when both flags are true; for example, balanceEnabled true with
        // isBalanceEnabled false hides it.
        binding.norviTecView.updateBalance(norviTec.balance, norviTec.balanceEnabled && state.isBalanceEnabled)
        binding.norviTecView.setMain(norviTec.isMain)
        binding.norviTecView.setActive(norviTec.isActive)
    }

    // A new bitmap is encoded on every render that has a token, even an unchanged one. A null
    // token only hides the image, and the last bitmap stays set on it.
    binding.imageView.isVisible = state.token != null
    state.token?.let { binding.imageView.setImageBitmap(BarcodeEncoder().encodeBitmap(it, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)) }
    binding.subtitleView.isVisible = state.amount != null
    binding.subtitleView.text = state.amount
    binding.messageView.isVisible = state.toast != null
    binding.messageView.text = state.toast
    // Loading toggles only the progress bar; the rest of the panel still follows the state.
    binding.progressBar.isVisible = state.isLoading
}

/**
 * Width and height, in pixels, of the encoded QR bitmap, so each code is a 500 by 500 square.
 */
private const val QR_SIZE = 500
