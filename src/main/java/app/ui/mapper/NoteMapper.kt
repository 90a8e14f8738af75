package app.ui.mapper

import voucher9.VoucherBanner
import core.resources.ResourceManager
import state.StateSource
import strings.OtpStrings
import voucher5.VoucherDataResponse

fun VoucherDataResponse.mapNote(
    dateFormat: DateConverter,
    resourceManager: ResourceManager,
): StateSource = object : StateSource {
    // expiryDate is the voucher_expiry_date string filled with the expiry date reordered to dd.MM.yyyy.
    // An expiryDate that cannot be parsed as yyyy-MM-dd makes reading state throw.
    override val state get() = this@mapNote.let { voucher ->
        VoucherBanner(
            voucherName = voucher.voucherName,
            bannerTitle = voucher.bannerTitle,
            bannerDescription = voucher.bannerDescription,
            bannerBackgroundColor = voucher.bannerBackgroundColor,
            bannerPrimaryTextColor = voucher.bannerPrimaryTextColor,
            bannerSecondaryTextColor = voucher.bannerSecondaryTextColor,
            bannerImage = voucher.bannerImage,
            voucherCode = voucher.voucherCode,
            cardNumber = voucher.cardNumber,
            active = voucher.active,
            expiryDate = resourceManager.getString(
                OtpStrings.voucher_expiry_date,
                dateFormat.convert(voucher.expiryDate)
            ),
            sharingImage = voucher.sharingImage,
        )
    }
}
