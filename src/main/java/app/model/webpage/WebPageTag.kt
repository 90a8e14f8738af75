/*
 * Inline wrapper around a tag string that can be parcelled and resolved to a WebPageLink. Only
 * "privacy-policy" and "public-offer" resolve; any other tag makes resolveDocument throw
 * IllegalStateException.
 */
package app.model.webpage

import android.os.Parcel
import android.os.Parcelable
import app.webpage2.WebPageLink
import core.resources.ResourceManager

@JvmInline
value class WebPageTag(
    val tag: String
) : Parcelable {

    fun resolveDocument(resourceManager: ResourceManager): WebPageLink {
        return when (tag) {
            "privacy-policy" -> WebPageLink.privacyPolicy(resourceManager = resourceManager)
            "public-offer" -> WebPageLink.publicOffer(resourceManager = resourceManager)
            else -> error("Unable to compare current tag with payload: $tag")
        }
    }

    override fun describeContents(): Int = 0

    /**
     * flags is ignored; only the tag string is written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeTag(tag, flags)

    companion object CREATOR: Parcelable.Creator<WebPageTag> {

        override fun createFromParcel(parcel: Parcel): WebPageTag = parcel.readTag().let(::WebPageTag)

        override fun newArray(size: Int): Array<WebPageTag?> = arrayOfNulls(size)

    }

}

private fun Parcel.writeTag(tag: String, flags: Int) = writeString(tag)

/**
 * A null read makes !! throw NullPointerException, so createFromParcel fails.
 */
private fun Parcel.readTag(): String = readString()!!
