package app.state8

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A barcode type that the scanner can be asked to read; [Choice] names the supported ones. */
sealed interface Selectable : Parcelable {

    @Parcelize
    enum class Choice : Selectable {
        Done,
        Busy,
        Idle,
    }
}
