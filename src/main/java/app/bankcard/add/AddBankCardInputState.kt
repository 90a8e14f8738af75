/*
 * Holds the add-card screen's input as nested immutable data classes that can be written to and
 * read back from an Android Parcel. Each class writes its fields in a fixed order, and its Creator
 * reads them back in that same order. The outer state calls each nested class's writeToParcel and
 * CREATOR, so all nested fields sit inline in one Parcel. Booleans travel as the ints 1 or 0, and
 * any nonzero int reads back as true.
 */
package app.bankcard.add

import android.os.Parcel
import android.os.Parcelable

data class AddBankCardInputState(
    val analyticsState: ScreenAnalyticsState = ScreenAnalyticsState(),
    val cardNumberField: CardNumberField = CardNumberField(),
    val expirationDateField: ExpirationDateField = ExpirationDateField(),
    val title: String? = null,
    val selectedMain: Boolean = false,
    val switchAvailable: Boolean = false,
    val otpCodeRequestState: OtpCodeRequestState = OtpCodeRequestState(),
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel exactly. Nested values are
     * written inline with no length or type marker, so swapping or dropping one write shifts every
     * later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            analyticsState.writeToParcel(this, flags)
            cardNumberField.writeToParcel(this, flags)
            expirationDateField.writeToParcel(this, flags)
            // title may be null, and writeString and readString carry null through, so a missing
            // title stays null.
            writeString(title)
            writeInt(if (selectedMain) 1 else 0)
            writeInt(if (switchAvailable) 1 else 0)
            otpCodeRequestState.writeToParcel(this, flags)
        }
    }

    /**
     * True only when the card number has exactly 19 characters and the expiration date has exactly
     * 5 characters with no error flag. For example, an 18-character card number gives false,
     * whatever the date holds.
     */
    val isInputValid: Boolean
        get() = cardNumberField.isComplete && expirationDateField.isValid

    class AddBankCardInputStateCreator : Parcelable.Creator<AddBankCardInputState> {
        override fun createFromParcel(parcel: Parcel): AddBankCardInputState = parcel.run {
            // Every argument is read from the Parcel, so the constructor defaults never apply
            // here; a Parcel written by a different layout would be misread field by field.
            AddBankCardInputState(
                analyticsState = ScreenAnalyticsState.CREATOR.createFromParcel(this),
                cardNumberField = CardNumberField.CREATOR.createFromParcel(this),
                expirationDateField = ExpirationDateField.CREATOR.createFromParcel(this),
                title = readString(),
                selectedMain = readInt() != 0,
                switchAvailable = readInt() != 0,
                otpCodeRequestState = OtpCodeRequestState.CREATOR.createFromParcel(this),
            )
        }

        override fun newArray(size: Int): Array<AddBankCardInputState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddBankCardInputState> = AddBankCardInputStateCreator()
    }

    /**
     * timeSpent is written as a Long and isSent as a 1 or 0 int, in that order.
     */
    data class ScreenAnalyticsState(
        val timeSpent: Long = 0,
        val isSent: Boolean = false,
    ): Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeLong(timeSpent)
                writeInt(if (isSent) 1 else 0)
            }
        }

        class ScreenAnalyticsStateCreator : Parcelable.Creator<ScreenAnalyticsState> {
            override fun createFromParcel(parcel: Parcel): ScreenAnalyticsState = parcel.run {
                ScreenAnalyticsState(
                    timeSpent = readLong(),
                    isSent = readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<ScreenAnalyticsState?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ScreenAnalyticsState> = ScreenAnalyticsStateCreator()
        }
    }

    data class CardNumberField(
        val value: String = "",
    ): Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeString(value)
            }
        }

        class CardNumberFieldCreator : Parcelable.Creator<CardNumberField> {
            override fun createFromParcel(parcel: Parcel): CardNumberField = parcel.run {
                CardNumberField(
                    value = readString()!!,
                )
            }

            override fun newArray(size: Int): Array<CardNumberField?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CardNumberField> = CardNumberFieldCreator()
        }

        // length of a fully entered card number
        val isComplete: Boolean get() = value.length == 19
    }

    /**
     * hasError is kept apart from value, so a 5-character date can still fail isValid when the
     * flag is set.
     */
    data class ExpirationDateField(
        val value: String = "",
        val hasError: Boolean = false,
    ): Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeString(value)
                writeInt(if (hasError) 1 else 0)
            }
        }

        class ExpirationDateFieldCreator : Parcelable.Creator<ExpirationDateField> {
            override fun createFromParcel(parcel: Parcel): ExpirationDateField = parcel.run {
                ExpirationDateField(
                    value = readString()!!,
                    hasError = readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<ExpirationDateField?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ExpirationDateField> = ExpirationDateFieldCreator()
        }

        // length of a fully entered expiration date
        val isValid: Boolean get() = value.length == 5 && !hasError
    }

    /**
     * The three flags are independent, and nothing here stops more than one of them from being
     * true at the same time.
     */
    data class OtpCodeRequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false,
    ): Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeInt(if (isLoad) 1 else 0)
                writeInt(if (isSuccess) 1 else 0)
                writeInt(if (isFailure) 1 else 0)
            }
        }

        class OtpCodeRequestStateCreator : Parcelable.Creator<OtpCodeRequestState> {
            override fun createFromParcel(parcel: Parcel): OtpCodeRequestState = parcel.run {
                OtpCodeRequestState(
                    isLoad = readInt() != 0,
                    isSuccess = readInt() != 0,
                    isFailure = readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<OtpCodeRequestState?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OtpCodeRequestState> = OtpCodeRequestStateCreator()
        }
    }
}
