/*
 * Wraps a URL string as a Parcelable link for opening a WebPage. The companion's named factories
 * read their URL from a string resource through a ResourceManager, and create wraps any given
 * string.
 */
package app.webpage2

import android.os.Parcelable
import androidx.annotation.StringRes
import app.resources.R
import core.resources.ResourceManager
import kotlinx.parcelize.Parcelize

/**
 * Конфигурационные данные ссылки для открытия WebPage.
 */
@Parcelize
class WebPageLink(
    val webPageUrl: String,
) : Parcelable {
    companion object {
        @StringRes
        private val titleResId: Int = R.string.web_page_title_url

        /**
         * The factory name and the resource name differ: publicOffer reads web_page_title_url, so
         * its URL is whatever text that resource holds.
         */
        fun publicOffer(resourceManager: ResourceManager): WebPageLink =
            WebPageLink(resourceManager.getString(titleResId))

        @StringRes
        private val subtitleResId: Int = R.string.web_page_subtitle_url

        fun privacyPolicy(resourceManager: ResourceManager): WebPageLink =
            WebPageLink(resourceManager.getString(subtitleResId))

        @StringRes
        private val primaryLabelResId: Int = R.string.web_page_primary_label_url

        fun loyalProgram(resourceManager: ResourceManager): WebPageLink =
            WebPageLink(resourceManager.getString(primaryLabelResId))

        @StringRes
        private val hintResId: Int = R.string.web_page_hint_url

        /**
         * selrirenTerms reads the footer-independent hint resource web_page_hint_url, and each
         * factory builds a new instance on every call.
         */
        fun selrirenTerms(resourceManager: ResourceManager): WebPageLink =
            WebPageLink(resourceManager.getString(hintResId))

        @StringRes
        private val footerResId: Int = R.string.web_page_footer_url

        fun aboutLoyal(resourceManager: ResourceManager): WebPageLink =
            WebPageLink(resourceManager.getString(footerResId))

        /**
         * The string is stored as given, with no check that it is a well-formed URL.
         */
        fun create(url: String): WebPageLink =
            WebPageLink(url)
    }
}
