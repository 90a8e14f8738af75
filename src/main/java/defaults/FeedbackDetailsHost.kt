package defaults

/**
 * The in-app defaults of the remote config: what each flag reads until (or unless) the server
 * sends its own value. Every flag that is read as a feature point (FeatureVisibility throws for a
 * flag without a boolean value) has one. Where a reader names a fallback of its own, the default
 * is that fallback; the rest are off. The update versions (`forceUpdate`, `softUpdate`), the
 * certificate pins (`sslCertificates`) and the per-plate hide flags (`shouldHidePlate_<code>`)
 * have none: their readers fall back to the running version, the built-in pins and "shown".
 */
object FeedbackDetailsHost {

    @JvmField
    val defaults: Map<String, Any> = mapOf(
        // PaperReceiptPolicy: on when the config has no value.
        "shouldDisplayRefuseVelveVel" to true,
        // WelcomeExecutor: off by default.
        "shouldDisplayVisaMasterCard" to false,
        "shouldDisplayCashbackAlertInSettings" to false,
        "shouldDisplayChangePhoneFlow" to false,
        // LocationPresenter: on by default.
        "shouldDisplayGoMapBanner" to true,
        "shouldDisplayRestoreNorviTecExtended" to false,
        // PlateDashboardStore: on by default.
        "shouldDisplayShopReview" to true,
        "shouldUpdateBalanceQr" to false,
        // ProductListController: off by default.
        "shouldDisplayFooterInSpecialCatalog" to false,
        // StoreReviewPolicy: the popup off, the "don't ask again" button on.
        "shouldDisplayShopReviewPopup" to false,
        "shouldDisplayDisableShopReviewNotificationButton" to true,
    )
}
