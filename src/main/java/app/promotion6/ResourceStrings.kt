/*
 * Turns the server's promotions list into the three sections the list screen draws. mapPromotions
 * maps the promotions, discounts and vouchers lists to rows through the private toRow extensions.
 * Each section is paired with its empty-state title and subtitle from tabTitle, which picks two
 * string resources for the tab and resolves both through the ResourceManager.
 */
package app.promotion6

import core.resources.ResourceManager
import network.PromotionListResponse
import promotion.model.DateFormatter
import promotion.model.PromotionDataItems
import promotion.model.PromotionDataItems.SectionData
import promotion.model.PromotionTab
import promotion.model.PromotionViewRenderer
import promotion.model.VoucherViewRenderer
import uz.korzinka.go.R

/**
 * The promotions list's texts and rows: what an empty section says, and the server's sections
 * mapped to the rows the list draws (expiry dates in the display form).
 */
object ResourceStrings {

    /**
     * Wraps the sections so that callers read them through value.
     */
    class Mapped(val value: PromotionDataItems)

    /** The empty-state title and subtitle of a tab's section. */
    fun tabTitle(tab: PromotionTab, resourceManager: ResourceManager): Pair<String, String> = when (tab) {
        /**
         * The when is used as a value and has no else, so every PromotionTab case must be listed
         * here; a new tab needs its own pair of strings.
         */
        PromotionTab.PROMOTIONS -> R.string.promotions_empty_title to R.string.promotions_empty_subtitle
        PromotionTab.DISCOUNTS -> R.string.discounts_empty_title to R.string.discounts_empty_subtitle
        PromotionTab.VOUCHERS -> R.string.vouchers_empty_title to R.string.vouchers_empty_subtitle
    }.let { (title, subtitle) -> resourceManager.getString(title) to resourceManager.getString(subtitle) }

    /**
     * Strings are resolved on each call: tabTitle runs once per section, six getString calls in
     * all. An empty item list still gives a section, with no rows and its empty-state texts.
     */
    fun mapPromotions(
        items: PromotionListResponse.Items,
        dateFormatter: DateFormatter,
        resourceManager: ResourceManager,
    ): Mapped = Mapped(
        PromotionDataItems(
            promotions = SectionData(
                items.promotions.map { it.toRow(dateFormatter) },
                tabTitle(PromotionTab.PROMOTIONS, resourceManager)
            ),
            discounts = SectionData(
                items.discounts.map { it.toRow(dateFormatter) },
                tabTitle(PromotionTab.DISCOUNTS, resourceManager)
            ),
            vouchers = SectionData(
                items.vouchers.map { it.toRow(dateFormatter) },
                tabTitle(PromotionTab.VOUCHERS, resourceManager)
            )
        )
    )

    /**
     * A promotion's expiry may be missing; a null date stays null instead of being formatted.
     */
    private fun PromotionListResponse.Promotion.toRow(dateFormatter: DateFormatter) = PromotionViewRenderer(
        id = id,
        active = active,
        bannerTitle = bannerTitle,
        bannerDescription = bannerDescription,
        bannerBackgroundColor = bannerBackgroundColor,
        bannerPrimaryTextColor = bannerPrimaryTextColor,
        bannerSecondaryTextColor = bannerSecondaryTextColor,
        bannerImage = bannerImage,
        expiryDate = expiryDate?.let(dateFormatter::formatDisplayDate)
    )

    /**
     * Unlike the promotion row, the voucher's expiry is always formatted, and the row carries the
     * voucher code but no id.
     */
    private fun PromotionListResponse.Voucher.toRow(dateFormatter: DateFormatter) = VoucherViewRenderer(
        active = active,
        voucherName = voucherName,
        bannerTitle = bannerTitle,
        bannerDescription = bannerDescription,
        bannerBackgroundColor = bannerBackgroundColor,
        bannerPrimaryTextColor = bannerPrimaryTextColor,
        bannerSecondaryTextColor = bannerSecondaryTextColor,
        bannerImage = bannerImage,
        voucherCode = voucherCode,
        expiryDate = dateFormatter.formatDisplayDate(expiryDate)
    )
}
