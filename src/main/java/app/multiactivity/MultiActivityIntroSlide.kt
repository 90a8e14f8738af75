/*
 * Holds an intro slide made of six strings. It is written to a Parcel in declaration order and
 * rebuilt by IntroSlideCreator in that same order. It is a plain class, so it has no generated
 * equals or copy. MultiActivityRenderer writes slides inline, so a change to this order must be
 * matched in both methods here.
 */
package app.multiactivity

import android.os.Parcel
import android.os.Parcelable

class MultiActivityIntroSlide(
    val title: String,
    val description: String,
    val slide: String,
    val index: String,
    val textColor: String,
    val backgroundColor: String
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(description)
        writeString(slide)
        writeString(index)
        writeString(textColor)
        writeString(backgroundColor)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiActivityIntroSlide> = IntroSlideCreator()
    }

    class IntroSlideCreator : Parcelable.Creator<MultiActivityIntroSlide> {
        /**
         * Each read uses !!, so a null string at any of the six positions throws
         * NullPointerException.
         */
        override fun createFromParcel(source: Parcel): MultiActivityIntroSlide {
            return MultiActivityIntroSlide(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MultiActivityIntroSlide?> {
            return arrayOfNulls(size)
        }
    }
}
