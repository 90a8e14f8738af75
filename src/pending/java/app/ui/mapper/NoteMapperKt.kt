package app.ui.mapper

import voucher9.VoucherBanner
import core.resources.ResourceManager
import state.StateSource
import strings.OtpStrings
import voucher5.VoucherDataResponse

fun VoucherDataResponse.mapNote(
    dateFormat: DateConverter,
    resourceManager: ResourceManager,
): StateSource<VoucherBanner> = object : StateSource<VoucherBanner> {
    // terms is the voucher_expiry_date string filled with the expiry date reordered to dd.MM.yyyy.
    // An expiryDate that cannot be parsed as yyyy-MM-dd makes get() throw.
    override fun get() = this@mapNote.let { voucher ->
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
            isActive = voucher.isActive,
            terms = resourceManager.get(
                OtpStrings.voucher_expiry_date,
                dateFormat.convert(voucher.expiryDate)
            ),
            sharingImage = voucher.sharingImage,
        )
    }
}
