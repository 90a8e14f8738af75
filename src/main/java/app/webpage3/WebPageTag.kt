/*
 * Wraps a tag string in a Parcelable inline value class and resolves it to a WebPageLink through a
 * ResourceManager. Only the three companion constants match exactly, so any other tag, such as one
 * differing only in case, makes pageForTag throw IllegalStateException.
 */
package app.webpage3

import android.os.Parcelable
import app.webpage2.WebPageLink
import core.resources.ResourceManager
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class WebPageTag(
    val tag: String
) : Parcelable {
    companion object {

        const val PRIVACY_POLICY_TAG = "privacy-policy"

        const val PUBLIC_OFFER_TAG = "public-offer"

        const val LOYAL_PROGRAM_TAG = "loyal-program"
    }

    fun pageForTag(resourceManager: ResourceManager) = when (tag) {
        PUBLIC_OFFER_TAG -> WebPageLink.publicOffer(resourceManager)
        PRIVACY_POLICY_TAG -> WebPageLink.privacyPolicy(resourceManager)
        LOYAL_PROGRAM_TAG -> WebPageLink.loyalProgram(resourceManager)
        else -> error("Unable to compare current tag with payload: $tag")
    }
}
