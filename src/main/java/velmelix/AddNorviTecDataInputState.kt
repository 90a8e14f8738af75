package velmelix

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Состояние фичи для добавления лояльной карты
 */
@Parcelize
data class AddNorviTecDataInputState(
    val analyticsState: ScreenAnalyticsState = ScreenAnalyticsState(),
    val phoneNumber: String = "",
    val cardNumber: String = "",
    val codeFromScanner: String? = null,
    val requestIsLoading: Boolean = false,
) : Parcelable {

    /**
     * Завершён ли ввод номера телефона
     */
    val isPhoneNumberComplete: Boolean
        get() = phoneNumber.length > 4

    /**
     * Введены ли номер телефона полной длины и номер карты допустимой длины
     */
    val isCardNumberValid: Boolean
        get() = phoneNumber.length == 17 && cardNumber.length >= 16 && cardNumber.length <= 24

    /**
     * Данные аналитики, относящиеся к экрану
     */
    @Parcelize
    data class ScreenAnalyticsState(
        /**
         * Время, которое пользователь провёл на экране
         */
        val timeSpent: Long = 0L,
        /**
         * `true`, если экран уже был отправлен в аналитику и `false` в обратном случае
         */
        val isSent: Boolean = false
    ) : Parcelable
}
