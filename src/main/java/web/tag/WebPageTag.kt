/*
 * Wraps a string tag that is parceled as a single string and resolved to one of three web page
 * links.
 */
package web.tag

import android.os.Parcel
import android.os.Parcelable
import app.webpage2.WebPageLink
import core.resources.ResourceManager

data class WebPageTag(val tag: String) : Parcelable {

    internal fun resolvePage(
        resourceManager: ResourceManager,
    ): WebPageLink {
        // Only the three listed tags resolve; any other tag throws IllegalStateException through
        // error.
        return when (tag) {
            "privacy-policy" -> WebPageLink.privacyPolicy(resourceManager)
            "public-offer" -> WebPageLink.publicOffer(resourceManager)
            "loyal-program" -> WebPageLink.loyalProgram(resourceManager)
            else -> error("Unable to compare current tag with payload: $tag")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Writes only the tag, and createFromParcel reads it back in the same order.
        dest.writeString(tag)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<WebPageTag> =
            object : Parcelable.Creator<WebPageTag> {

                override fun createFromParcel(source: Parcel): WebPageTag {
                    // The double bang holds because writeToParcel always writes the non-null tag.
                    return WebPageTag(source.readString()!!)
                }

                override fun newArray(size: Int): Array<WebPageTag?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
