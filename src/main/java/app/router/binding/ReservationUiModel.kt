package app.router.binding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The add bank card flow's pages ([ItemBinding]'s configurations). */
interface ReservationUiModel {

    sealed interface Content : Parcelable {
        /** The card form. */
        @Parcelize
        object Empty : Content

        /** The code page for the card the form sent. */
        @Parcelize
        data class Form(
            val formattedCardNumber: String,
            val expirationDate: String,
            val phoneNumber: String,
            val isCardSaved: Boolean,
            val cardTitle: String,
        ) : Content
    }
}
