/*
 * One-off outcomes the store publishes as its label type; every effect is also a StateHolder, and
 * SubmitCard carries the phone number, card number and loading flag for sending.
 */
package velmelix

import app.webpage3.WebPageTag
import state.StateHolder

/**
 * Эффекты фичи подключения лояльной карты.
 */
sealed interface NorviTecEffect : StateHolder {

    /**
     * Закрытие фичи
     */
    object Close : NorviTecEffect

    object Finish : NorviTecEffect

    /**
     * Отправка лояльной карты
     */
    class SubmitCard(
        val phoneNumber: String,
        val cardNumber: String,
        val isLoading: Boolean,
    ) : NorviTecEffect

    object ShowError : NorviTecEffect

    object ShowLoading : NorviTecEffect

    object Navigate : NorviTecEffect

    object Dismiss : NorviTecEffect

    class OpenWebPage(val webPageTag: WebPageTag) : NorviTecEffect
}
