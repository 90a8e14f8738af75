package app.mapping10

import core.resources.ResourceManager
import me.GetVoucherDetailsDataResponse
import voucher.DateConverter
import voucher.TermsViewRenderer
import voucher.VoucherViewRenderer

/**
 * A voucher's details as the overview shows them: the card it is referred to ([identifier]) and
 * the expiry date in the display form.
 */
fun toVoucherView(
    dto: GetVoucherDetailsDataResponse,
    identifier: String,
    dateConverter: DateConverter,
    resourceManager: ResourceManager,
): Lazy<VoucherViewRenderer> = lazyOf(
    VoucherViewRenderer(
        backgroundColor = dto.backgroundColor,
        headerImage = dto.headerImage,
        title = dto.title,
        titleColor = dto.titleColor,
        subtitleColor = dto.subtitleColor,
        cardNumber = identifier,
        description = dto.description,
        terms = dto.terms?.let { TermsViewRenderer(text = it.text, textColor = it.textColor, url = it.url) },
        voucherCode = dto.voucherCode,
        voucherType = dto.voucherType,
        qrText = dto.qr.text,
        expiryDate = dateConverter.toDate(dto.expiryDate),
    )
)
