/*
 * A parcelable inline wrapper around a tag string, which resolves to a WebPageLink built with a
 * ResourceManager.
 */
package webpage4

import android.os.Parcelable
import app.webpage2.WebPageLink
import core.resources.ResourceManager
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
public value class WebPageTag(
    public val tag: String
) : Parcelable {

    public fun fromPayload(
        resourceManager: ResourceManager
    ): WebPageLink {
        // Matching is exact and case-sensitive; any tag other than these two throws
        // IllegalStateException from error().
        return when (tag) {
            "privacy-policy" -> WebPageLink.privacyPolicy(resourceManager)
            "public-offer" -> WebPageLink.publicOffer(resourceManager)
            else -> error("Unable to compare current tag with payload: $tag")
        }
    }

    private companion object
}
