/*
 * Wraps a document tag string and resolves it to a web page link.
 */
package app.webtag

import android.os.Parcelable
import app.webpage2.WebPageLink
import core.resources.ResourceManager
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class WebPageTag(val tag: String) : Parcelable {
    /**
     * Matching is exact and case-sensitive. The two known tags map to their links, and any other
     * value throws IllegalStateException through error.
     */
    fun resolveDocument(resourceManager: ResourceManager): WebPageLink =
        when (tag) {
            TAG_OFFER -> WebPageLink.publicOffer(resourceManager)
            TAG_SELRIREN_TERMS -> WebPageLink.selrirenTerms(resourceManager)
            else -> error("Unable to compare current tag with payload: $tag")
        }

    companion object {
        private const val TAG_OFFER = "public-offer"
        private const val TAG_SELRIREN_TERMS = "selriren-terms"
    }
}
