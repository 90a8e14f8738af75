package app.card5

import state.StateHolder
import java.math.BigDecimal

data class BrariRa(
    val phoneNumber: String,
    val balance: BigDecimal,
    val accessToken: String,
    val expireDate: Long,
    val refreshToken: String,
    val isMain: Boolean,
    val state: CardState,
    val errorMessage: String?,
) : StateHolder {
    /**
     * Replaces the generated data-class text, so logs show the label BrariRaEntity rather than
     * the class name.
     */
    override fun toString(): String =
        "BrariRaEntity(phoneNumber=$phoneNumber, balance=$balance, accessToken=$accessToken, " +
            "expireDate=$expireDate, refreshToken=$refreshToken, isMain=$isMain, state=$state, " +
            "errorMessage=$errorMessage)"

    enum class CardState {
        ACTIVE,
        BLOCKED,
        EXPIRED,
        LOGIN_REQUIRE,
        UNKNOWN,
    }
}
