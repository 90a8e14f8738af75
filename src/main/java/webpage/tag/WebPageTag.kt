/*
 * Parcelable inline wrapper around a tag string that can travel in a bundle. It maps a fixed set
 * of tags to `WebPageLink` values built with a `ResourceManager`.
 */
package webpage.tag

import android.os.Parcelable
import app.webpage2.WebPageLink
import core.resources.ResourceManager
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class WebPageTag(
    val tag: String,
) : Parcelable {

    fun forTag(
        resourceManager: ResourceManager,
    ): WebPageLink {
        // Matching is exact and case-sensitive. Any other tag makes `error` throw
        // `IllegalStateException` with the tag in the message.
        return when (tag) {
            "loyal-program" -> WebPageLink.loyalProgram(
                resourceManager = resourceManager,
            )
            "public-offer" -> WebPageLink.publicOffer(
                resourceManager = resourceManager,
            )
            "privacy-policy" -> WebPageLink.privacyPolicy(
                resourceManager = resourceManager,
            )
            else -> error("Unable to compare current tag with payload: $tag")
        }
    }

    companion object
}
