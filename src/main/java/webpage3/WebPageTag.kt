/*
 * Wraps a parcelable page tag string and resolves it to a web page link through the resource
 * manager.
 */
package webpage3

import android.os.Parcelable
import app.webpage2.WebPageLink
import core.resources.ResourceManager

@kotlinx.android.parcel.Parcelize
@JvmInline
value class WebPageTag(val tag: String) : Parcelable {

    /**
     * Tags match exactly and case-sensitively; any unknown tag throws IllegalStateException rather
     * than returning a default.
     */
    fun pageFor(resourceManager: ResourceManager): WebPageLink {
         return when (tag) {
              "privacy-policy" -> WebPageLink.privacyPolicy(resourceManager)
              "selriren-terms" -> WebPageLink.selrirenTerms(resourceManager)
              "about-Loyal" -> WebPageLink.aboutLoyal(resourceManager)
              "public-offer" -> WebPageLink.publicOffer(resourceManager)
              "loyal-program" -> WebPageLink.loyalProgram(resourceManager)
              else -> error("Unable to compare current tag with payload: $tag")
         }
    }

    companion object
}
