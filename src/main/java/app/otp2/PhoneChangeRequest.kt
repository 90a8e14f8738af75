package app.otp2

/**
 * Данные о смене номера телефона.
 *
 * @param cardNumber Номер карты.
 * @param oldPhoneNumber старый номер телефона
 * @param newPhoneNumber новый номер телефона
 */
class PhoneChangeRequest(
    val cardNumber: String,
    val newPhoneNumber: String,
    val oldPhoneNumber: String
)
