/*
 * Wraps one tag string as a Parcelable value whose equality, hash and text all come from that
 * string alone. The constructor is private, so instances come from of, which the parcel creator
 * also uses when it reads the string back. The companion also maps three known tags to WebPageLink
 * pages.
 */
package webpage

import android.os.Parcel
import android.os.Parcelable
import app.webpage2.WebPageLink
import core.resources.ResourceManager

class WebPageTag private constructor(
    val tag: String
) : Parcelable {

    override fun describeContents(): Int = describeContentsFor(tag)

    override fun equals(other: Any?): Boolean = equalsTag(tag, other)

    override fun hashCode(): Int = hashTag(tag)

    override fun toString(): String = tagString(tag)

    override fun writeToParcel(out: Parcel, flags: Int) {
        writeTagTo(tag, out, flags)
    }

    class WebPageTagCreator : Parcelable.Creator<WebPageTag> {
        override fun createFromParcel(parcel: Parcel): WebPageTag = of(
            readTag(parcel)
        )

        /**
         * A null from readString fails the !! with NullPointerException, and validate returns the
         * string unchanged.
         */
        fun readTag(parcel: Parcel): String = validate(parcel.readString()!!)

        override fun newArray(size: Int): Array<WebPageTag?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebPageTag> = WebPageTagCreator()

        /**
         * Matching is exact and case-sensitive, so only the three listed tags resolve. Any other
         * tag, such as "Privacy-Policy", makes error throw IllegalStateException.
         */
        @JvmStatic
        fun documentFor(
            tag: String,
            resourceManager: ResourceManager
        ): WebPageLink = when (tag) {
            "privacy-policy" -> WebPageLink.privacyPolicy(resourceManager)
            "public-offer" -> WebPageLink.publicOffer(resourceManager)
            "loyal-program" -> WebPageLink.loyalProgram(resourceManager)
            else -> error("Unable to compare current tag with payload: $tag")
        }

        @JvmStatic
        fun of(
            tag: String
        ) = WebPageTag(tag)

        @JvmStatic
        fun validate(tag: String): String = tag

        /**
         * Returns 0 for every tag, so no special content flags are reported.
         */
        @JvmStatic
        fun describeContentsFor(
            unused: String
        ): Int = 0

        @JvmStatic
        fun equalsTag(
            current: String,
            other: Any?
        ): Boolean {
            // Only another WebPageTag with an equal string matches. A null, or a plain String with
            // the same text, gives false.
            if (other !is WebPageTag) {
                return false
            }
            if (!tagsEqual(current, other.tag)) {
                return false
            }
            return true
        }

        @JvmStatic
        fun tagsEqual(
            first: String,
            second: String
        ): Boolean = first == second

        @JvmStatic
        fun hashTag(
            tag: String
        ): Int = tag.hashCode()

        @JvmStatic
        fun tagString(
            tag: String
        ): String = "WebPageTag(tag=$tag)"

        @JvmStatic
        fun writeTagTo(
            tag: String,
            out: Parcel,
            flags: Int
        ) {
            // Only the tag is written and flags is ignored, which matches readTag reading back a
            // single string.
            out.writeString(tag)
        }
    }
}
