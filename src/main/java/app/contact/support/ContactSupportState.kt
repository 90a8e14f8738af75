/*
 * Holds the support message and makes it Parcelable by delegating to Headline's own parcel format,
 * so the store's state keeper can save and restore it.
 */
package app.contact.support

import android.os.Parcel
import android.os.Parcelable
import app.headline.Headline

data class ContactSupportState(val message: Headline) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the Headline is written. createFromParcel must read the same fields in the same
        // order, so a new field has to be added to both methods.
        message.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<ContactSupportState> {
        override fun createFromParcel(input: Parcel): ContactSupportState {
            // Reads from the parcel's current position, mirroring what writeToParcel wrote.
            val message = Headline.CREATOR.createFromParcel(input)
            return ContactSupportState(message)
        }

        override fun newArray(size: Int): Array<ContactSupportState?> {
            return arrayOfNulls(size)
        }
    }
}
