/*
 * Defines the messages of the PIN code flow: an idle singleton and two input messages that each
 * carry the PIN with a flag. The two input classes implement equals, hashCode and toString by
 * hand, comparing both fields the way a data class would.
 */
package app.pincode3

sealed interface PinCodeMessage {

    object PinCodeIdleMessage : PinCodeMessage

    class PinCodeInput(
        val pinCode: String,
        val isFilled: Boolean,
    ) : PinCodeMessage {

        /**
         * Two messages are equal only if they are the same class with equal pinCode and flag, so a
         * PinCodeConfirmationInput never equals a PinCodeInput with the same values.
         */
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is PinCodeInput -> false
            pinCode != other.pinCode -> false
            isFilled != other.isFilled -> false
            else -> true
        }

        /**
         * Combines both fields the way a data class does. For "1234" and true this gives 31 *
         * 1509442 + 1 = 46792703, so equal messages always hash equally.
         */
        override fun hashCode(): Int {
            var result = pinCode.hashCode()
            result = 31 * result + (if (isFilled) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "PinCodeInput(pinCode=$pinCode, isFilled=$isFilled)"
        }
    }

    class PinCodeConfirmationInput(
        val pinCode: String,
        val isConfirmed: Boolean,
    ) : PinCodeMessage {

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is PinCodeConfirmationInput -> false
            pinCode != other.pinCode -> false
            isConfirmed != other.isConfirmed -> false
            else -> true
        }

        /**
         * Uses the same scheme with isConfirmed, so the two classes hash alike for equal values,
         * while equals still tells them apart.
         */
        override fun hashCode(): Int {
            var result = pinCode.hashCode()
            result = 31 * result + (if (isConfirmed) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "PinCodeConfirmationInput(pinCode=$pinCode, isConfirmed=$isConfirmed)"
        }
    }
}
