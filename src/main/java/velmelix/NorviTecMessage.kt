package velmelix

/**
 * Сообщения фичи подключения лояльной карты.
 */
sealed interface NorviTecMessage {

    /**
     * Завершение загрузки
     */
    object LoadingFinished : NorviTecMessage

    /**
     * Начало загрузки
     */
    object LoadingStarted : NorviTecMessage

    /**
     * Once handled, isSent stays true; no message in this interface sets it back to false.
     */
    object AnalyticsSent : NorviTecMessage

    /**
     * Получение номера карты сканером
     *
     * @property value номер карты
     */
    class CodeScanned(val value: String) : NorviTecMessage

    /**
     * Время отображения экрана
     *
     * @property timeSpent время на экране
     */
    class TimeSpent(val timeSpent: Long) : NorviTecMessage

    /**
     * Изменение кода, полученного со сканера
     *
     * @property cardNumber код или `null`
     */
    class CardNumberChanged(val cardNumber: String?) : NorviTecMessage

    /**
     * Изменение номера телефона в поле ввода
     *
     * @property phoneNumber номер телефона
     */
    class PhoneNumberChanged(val phoneNumber: String) : NorviTecMessage
}
