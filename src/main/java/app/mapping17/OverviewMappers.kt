package app.mapping17

import app.lottery.activity.PromotionDetailsOverviewComponent.Configuration
import app.pincode.rib.AddNorviTecComponent
import app.promotion2.PromotionAction
import app.promotion2.PromotionEvent
import app.voucher3.VoucherScreen
import app.webpage2.ComponentScope

/** A promotion overview child's output as the action it gives the overview's store. */
class OutputIntent(val intent: PromotionAction)

/** Where the overview's own stack goes for a store event; null leaves it as it is. */
class Navigation(val config: Configuration?)

/** The add-card prompt: adding an existing card goes on to the add card flow, creating one to the card creation. */
fun fromAddNorviTec(output: Any?): OutputIntent = OutputIntent(
    when (output as AddNorviTecComponent.Output) {
        AddNorviTecComponent.Output.Added -> PromotionAction.Close
        AddNorviTecComponent.Output.Cancelled -> PromotionAction.Dismiss
    }
)

/** The prize voucher modal, read as the promotion activity reads it (app.mapping4). */
fun fromVoucher(output: Any?): OutputIntent = OutputIntent(
    when (val action = output as VoucherScreen.VoucherAction) {
        VoucherScreen.VoucherAction.DismissAction -> PromotionAction.Dismiss
        is VoucherScreen.VoucherAction.VoucherCodeAction -> PromotionAction.ShowVoucher(action.voucherName, action.voucherCode)
        is VoucherScreen.VoucherAction.BenefitParentAction -> PromotionAction.Submit
    }
)

/** A finished web page closes it. */
fun fromWebPage(output: ComponentScope.Event): OutputIntent = OutputIntent(
    when (output) {
        ComponentScope.Event.Finished -> PromotionAction.Dismiss
    }
)

fun toNavigation(event: PromotionEvent): Navigation = Navigation(
    when (event) {
        is PromotionEvent.Reload -> Configuration.EmptyConfiguration
        is PromotionEvent.Continue -> Configuration.AddNorviTec
        is PromotionEvent.ShowUrl -> Configuration.WebPageConfiguration(event.url)
        is PromotionEvent.ShowData -> Configuration.LotteryBenefitConfiguration(
            image = event.data.bannerImage,
            title = event.data.bannerTitle,
            description = event.data.bannerDescription,
            voucherName = event.data.voucherName,
            voucherCode = event.data.voucherCode,
            imagePath = event.data.sharingImage,
            parent = event.parent
        )
        else -> null
    }
)
