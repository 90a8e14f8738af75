package velmelix

/**
 * Действие в фиче добавления лояльной карты.
 */
sealed interface AddNorviTecIntent {

    /**
     * Скрыть окно добавления карты.
     */
    object Dismiss : AddNorviTecIntent

    /**
     * Подтверждение добавления лояльной карты
     */
    object Confirm : AddNorviTecIntent

    /**
     * Ввод номера карты.
     *
     * @property cardNumber номер карты.
     */
    class CardNumberEntered(val cardNumber: String) : AddNorviTecIntent

    /**
     * Intents with no payload are objects, so one shared instance serves every dispatch.
     */
    object Scan : AddNorviTecIntent

    /**
     * Повоторения запроса.
     */
    object Retry : AddNorviTecIntent

    /**
     * The value is in milliseconds, per the property name.
     */
    class TimeoutElapsed(val timeoutMillis: Long) : AddNorviTecIntent

    /**
     * Carries no data; the numbers to send are read from the current state, not from the intent.
     */
    object Submit : AddNorviTecIntent

    /**
     * Отмена указания номера карты.
     */
    object Cancel : AddNorviTecIntent

    /**
     * Закрытие экрана.
     */
    object Close : AddNorviTecIntent

    /**
     * Выбор тега
     *
     * @property tag выбранный тег
     */
    class TagSelected(val tag: String) : AddNorviTecIntent

    /**
     * Ввод данных в номер телефона
     *
     * @property phoneNumber номер телефона.
     */
    class PhoneNumberEntered(val phoneNumber: String) : AddNorviTecIntent

    /**
     * Ввод кода.
     *
     * @property code номер лояльной карты.
     */
    class CodeEntered(val code: String) : AddNorviTecIntent
}
