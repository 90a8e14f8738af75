/*
 * Holds the screen's news id, optional details and loading flag. It writes them to a Parcel so the
 * store can save and restore them, and restored details stop the executor from fetching again.
 */
package app.injection.factory

import android.os.Parcel
import android.os.Parcelable
import app.news.details2.NewsDetailsData

data class NewsDetailsState(
  val newsId: String,
  val newsDetailsData: NewsDetailsData?,
  val loadingState: Boolean = false
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(newsId)
    out.writeParcelable(newsDetailsData, flags)
    out.writeInt(if (loadingState) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<NewsDetailsState> {
    /**
     * Reads the fields in the same order that writeToParcel writes them; a null newsId throws.
     */
    override fun createFromParcel(parcel: Parcel): NewsDetailsState = NewsDetailsState(
      parcel.readString()!!,
      parcel.readParcelable(NewsDetailsState::class.java.classLoader),
      parcel.readInt() != 0
    )

    override fun newArray(size: Int): Array<NewsDetailsState?> = arrayOfNulls(size)
  }
}
