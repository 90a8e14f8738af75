package uz.korzinka.go.feature.qr.feature.main.view

import android.view.View
import androidx.core.view.isVisible
import app.balance.LoyaltyIntent
import app.card.qr.QrCardRouter
import app.card.qr.RouterScreen
import app.cards.list.show
import app.model7.BankCardItem
import app.model7.BrariRaItem
import app.qr.binding.QrScreenBinding
import card.createCardView
import clicks.throttleClick
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import observe.bind

/**
 * The QR main's panel ([RouterScreen]): the chosen payment card (bank or SelriRen card, or the
 * empty button), the chosen loyalty card (or the empty button), and the QR code of the token the
 * store built from them.
 */
fun ViewContext.createView(rib: RouterScreen): View {
    val binding = QrScreenBinding.inflate(layoutInflater, parent, false)

    binding.backButton.throttleClick(rib::onCancelClick)
    binding.imageView.throttleClick(rib::onRefreshClick)
    binding.bankCardView.setOnCardClickListener(rib::onSearchClick)
    binding.brariRaView.throttleClick(rib::onSearchClick)
    binding.primaryQrButton.throttleClick(rib::onSearchClick)
    binding.norviTecView.setOnCardClickListener(rib::onSettingsClick)
    binding.secondaryQrButton.throttleClick(rib::onSettingsClick)

    rib.state.bind<LoyaltyIntent>(lifecycle) { render(binding, it) }
    // The primary overlay (QrCardRouter) starts on its default configuration, which shows no child.
    binding.routerOverlay.bindRouter(rib.primaryState, lifecycle, QrCardRouter.Configuration.DefaultConfig) { container, newStack, _ ->
        when (val child = newStack.active.instance) {
            is RouterScreen.ChildConfig.SecondRibConfig -> container.addView(createCardView(child.rib))
            else -> container.addView(View(context))
        }
    }
    return binding.root
}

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
        binding.norviTecView.updateBalance(norviTec.balance, norviTec.balanceEnabled && state.isBalanceEnabled)
        binding.norviTecView.setMain(norviTec.isMain)
        binding.norviTecView.setActive(norviTec.isActive)
    }

    binding.imageView.isVisible = state.token != null
    state.token?.let { binding.imageView.setImageBitmap(BarcodeEncoder().encodeBitmap(it, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)) }
    binding.subtitleView.isVisible = state.amount != null
    binding.subtitleView.text = state.amount
    binding.messageView.isVisible = state.toast != null
    binding.messageView.text = state.toast
    binding.progressBar.isVisible = state.isLoading
}

private const val QR_SIZE = 500
