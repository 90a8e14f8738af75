package mapper

import app.deletecard.DeleteCardComponent
import app.deletecard.DeleteCardRouter
import app.selriren.CardSettingsLabel
import java.util.function.Supplier

/** The settings' label as their output to the main router; overlay labels give none. */
internal fun CardSettingsLabel.toOutput(): Supplier<DeleteCardComponent.Config?> = Supplier {
    when (this) {
        is CardSettingsLabel.Closed -> DeleteCardComponent.Config.Dismissed
        is CardSettingsLabel.Saved -> DeleteCardComponent.Config.ByPhoneNumber(phoneNumber)
        is CardSettingsLabel.Deleted -> DeleteCardComponent.Config.ByCardNumber(phoneNumber)
        is CardSettingsLabel.OpenDelete, CardSettingsLabel.CloseOverlay -> null
    }
}

/** The settings' label as the overlay configuration it shows; outputs give none. */
internal fun CardSettingsLabel.toConfiguration(): Supplier<DeleteCardRouter.Configuration?> = Supplier {
    when (this) {
        is CardSettingsLabel.OpenDelete -> DeleteCardRouter.Configuration.ByCardNumberCreator(phoneNumber)
        is CardSettingsLabel.CloseOverlay -> DeleteCardRouter.Configuration.Dismissed
        is CardSettingsLabel.Closed, is CardSettingsLabel.Saved, is CardSettingsLabel.Deleted -> null
    }
}
