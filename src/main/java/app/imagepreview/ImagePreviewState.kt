/*
 * Holds the image strings and the current zero-based position. They are written to a parcel as the
 * list and then the int, and the creator reads them back in that same order.
 */
package app.imagepreview

import android.os.Parcel
import android.os.Parcelable

data class ImagePreviewState(val images: List<String>, val position: Int) : Parcelable {
  /**
   * Position is shown one-based over the count, so position 0 of 3 images gives "1/3".
   */
  val title: String
    get() {
      return "${position + 1}/${images.size}"
    }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeStringList(images)
    out.writeInt(position)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ImagePreviewState> = ImagePreviewStateCreator()
  }

  class ImagePreviewStateCreator : Parcelable.Creator<ImagePreviewState> {
    override fun createFromParcel(parcel: Parcel): ImagePreviewState {
      return ImagePreviewState(parcel.createStringArrayList()!!, parcel.readInt())
    }

    override fun newArray(size: Int): Array<ImagePreviewState?> {
      return arrayOfNulls(size)
    }
  }
}
