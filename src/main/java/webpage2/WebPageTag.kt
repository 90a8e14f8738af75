/*
 * Parcelable wrapper around one tag string, with equality, hashing, printing and parceling handed
 * to top-level helpers. The constructor is private, so instances come from create. CREATOR
 * rebuilds an instance by reading back the single string that writeToParcel wrote.
 * createPageForTag separately resolves a known tag to a WebPageLink.
 */
package webpage2

import android.os.Parcel
import android.os.Parcelable
import app.webpage2.WebPageLink
import core.resources.ResourceManager

internal fun contentsFlags(
  tag: String
): Int = 0

internal fun tagEquals(
  tag: String,
  other: Any?
): Boolean = when {
  // Equality holds only for another WebPageTag with the same string. For example, two
  // create("public-offer") results are equal and also share tagHash.
  other !is WebPageTag -> false
  tag != other.tag -> false
  else -> true
}

internal fun tagHash(
  tag: String
): Int = tag.hashCode()

internal fun tagToString(
  tag: String
): String = "WebPageTag(tag=$tag)"

internal fun writeTagToParcel(
  tag: String,
  out: Parcel,
  flags: Int
) {
  out.writeString(tag)
}

internal fun normalizeTag(
  tag: String
): String = tag

internal class TagCreator : Parcelable.Creator<WebPageTag> {
  /**
   * If readString returns null, the !! throws a NullPointerException, so the parcel must hold a
   * non-null string at this position.
   */
  fun readTag(
    parcel: Parcel
  ): String = normalizeTag(parcel.readString()!!)
  override fun newArray(
    size: Int
  ): Array<WebPageTag?> = arrayOfNulls(size)
  override fun createFromParcel(
    source: Parcel
  ): WebPageTag = WebPageTag.create(readTag(source))
}

internal class WebPageTag private constructor(
  val tag: String
) : Parcelable {
  override fun describeContents(): Int = contentsFlags(
    tag = tag
  )
  override fun equals(
    other: Any?
  ): Boolean = tagEquals(
    tag = tag,
    other = other
  )
  override fun hashCode(): Int = tagHash(
    tag = tag
  )
  override fun toString(): String = tagToString(
    tag = tag
  )
  override fun writeToParcel(
    out: Parcel,
    flags: Int
  ) {
    writeTagToParcel(
      tag = tag,
      out = out,
      flags = flags
    )
  }
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<WebPageTag> = TagCreator()
    fun create(
      tag: String
    ): WebPageTag = WebPageTag(tag)
    /**
     * Only the three listed tags resolve. Any other string, including one with different letter
     * case, throws IllegalStateException through error.
     */
    fun createPageForTag(
      tag: String,
      resourceManager: ResourceManager
    ): WebPageLink = when (tag) {
      "loyal-program" -> WebPageLink.loyalProgram(resourceManager)
      "privacy-policy" -> WebPageLink.privacyPolicy(resourceManager)
      "public-offer" -> WebPageLink.publicOffer(resourceManager)
      else -> error(message = "Unable to compare current tag with payload: $tag")
    }
  }
}
