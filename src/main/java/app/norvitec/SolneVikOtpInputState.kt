/*
 * Holds the OTP screen's state as a Parcelable data class with three nested Parcelable sub-states.
 * writeToParcel and CREATOR.createFromParcel must handle fields in exactly the same order, because
 * a Parcel stores values with no names. Booleans are stored as ints and the card type as its enum
 * name. The nested states write their fields inline, and their own CREATORs read them back at the
 * same position.
 */
package app.norvitec

import android.os.Parcel
import android.os.Parcelable
import app.data.type.CardType

data class SolneVikOtpInputState(
    val cardNumber:String,
    val changeStatusRequestState: ChangeStatusRequestState = ChangeStatusRequestState(),
    val codeExpirationCountdown: CodeExpirationCountdown = CodeExpirationCountdown(),
    val isOtpCodeFilled: Boolean = false,
    val otpCode: String? = null,
    val phoneNumber:String,
    val resendOtpCodeRequestState: ResendOtpCodeRequestState = ResendOtpCodeRequestState(),
    val sendOtpCount: Int = 0,
    val type:CardType,
    ) : Parcelable {

    /**
     * Requires both conditions: sendOtpCount 4 with a finished countdown gives true, 5 gives
     * false, and any count with an unfinished countdown gives false.
     */
    fun canResendOtp(): Boolean = sendOtpCount < 5 && codeExpirationCountdown.isFinished

    override fun describeContents(): Int = 0

    /**
     * Write order is cardNumber, request state, countdown, filled flag, code, phone, resend state,
     * count, type, and createFromParcel reads in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.cardNumber)
        changeStatusRequestState.writeToParcel(parcel, flags)
        codeExpirationCountdown.writeToParcel(parcel, flags)
        parcel.writeInt(if (isOtpCodeFilled) 1 else 0)
        // otpCode may be null; writeString stores null and readString returns it as null.
        parcel.writeString(otpCode)
        parcel.writeString(this.phoneNumber)
        resendOtpCodeRequestState.writeToParcel(parcel, flags)
        parcel.writeInt(sendOtpCount)
        // Read back with CardType.valueOf, which throws IllegalArgumentException if the stored
        // name matches no constant.
        parcel.writeString(this.type.name)
    }

    /**
     * A companion named CREATOR becomes the static CREATOR field that Android uses to rebuild
     * Parcelables.
     */
    companion object CREATOR : Parcelable.Creator<SolneVikOtpInputState> {
        override fun createFromParcel(parcel: Parcel): SolneVikOtpInputState {
            // The !! matches the writer: cardNumber is non-null in the constructor, so it is
            // always written non-null.
            val cardNumber = parcel.readString()!!
            val changeStatusRequestState = ChangeStatusRequestState.CREATOR.createFromParcel(parcel)
            val codeExpirationCountdown = CodeExpirationCountdown.CREATOR.createFromParcel(parcel)
            // Any non-zero int reads as true, which matches the 1/0 the writer uses.
            val isOtpCodeFilled = parcel.readInt() != 0
            val otpCode = parcel.readString()
            val phoneNumber = parcel.readString()!!
            val resendOtpCodeRequestState = ResendOtpCodeRequestState.CREATOR.createFromParcel(parcel)
            val sendOtpCount = parcel.readInt()
            val cardType = parcel.readString()!!
            return SolneVikOtpInputState(
                cardNumber,
                changeStatusRequestState,
                codeExpirationCountdown,
                isOtpCodeFilled,
                otpCode,
                phoneNumber,
                resendOtpCodeRequestState,
                sendOtpCount,
                CardType.valueOf(cardType)
            )
        }

        override fun newArray(size: Int): Array<SolneVikOtpInputState?> =
            arrayOfNulls(size)
    }

    /**
     * isFinished gates canResendOtp; time is nullable text written after the flag.
     */
    data class CodeExpirationCountdown(
        val isFinished: Boolean = false,
        val time: String? = null,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isFinished) 1 else 0)
            parcel.writeString(time)
        }

        companion object CREATOR : Parcelable.Creator<CodeExpirationCountdown> {
            override fun createFromParcel(parcel: Parcel): CodeExpirationCountdown {
                return CodeExpirationCountdown(
                    isFinished = parcel.readInt() != 0,
                    time = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CodeExpirationCountdown?> = arrayOfNulls(size)
        }
    }

    /**
     * The three flags are written as three ints in the order load, success, failure; nothing stops
     * more than one of them being true.
     */
    data class ResendOtpCodeRequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isLoad) 1 else 0)
            parcel.writeInt(if (isSuccess) 1 else 0)
            parcel.writeInt(if (isFailure) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<ResendOtpCodeRequestState> {
            override fun createFromParcel(parcel: Parcel): ResendOtpCodeRequestState {
                return ResendOtpCodeRequestState(
                    isLoad = parcel.readInt() != 0,
                    isSuccess = parcel.readInt() != 0,
                    isFailure = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ResendOtpCodeRequestState?> = arrayOfNulls(size)
        }
    }

    /**
     * Uses the same three-int layout as ResendOtpCodeRequestState, so swapping the two in the
     * outer write or read order would not fail but would silently swap their values.
     */
    data class ChangeStatusRequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isLoad) 1 else 0)
            parcel.writeInt(if (isSuccess) 1 else 0)
            parcel.writeInt(if (isFailure) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<ChangeStatusRequestState> {
            override fun createFromParcel(parcel: Parcel): ChangeStatusRequestState {
                return ChangeStatusRequestState(
                    isLoad = parcel.readInt() != 0,
                    isSuccess = parcel.readInt() != 0,
                    isFailure = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ChangeStatusRequestState?> = arrayOfNulls(size)
        }

    }

}
