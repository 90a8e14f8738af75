package app.navigation3

import app.bankcard.add.AddBankCardInputState
import app.binding6.CalviTroState
import app.cache.Connectable
import app.webpage2.ComponentScope
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import state.StateHolder

/**
 * Корневой компонент UI слоя добавления банковской карты.
 *
 * Предоставляет обратные вызовы для введения пользователем деталей карты,
 * управления навигацией и взаимодействия с дочерними компонентами
 * (экран ошибки, веб-страница).
 */
interface AddBankCardComponent : LifecycleComponent, Connectable {

    /**
     * Состояние верхнего уровня компонента, предоставляемое хранилищем.
     */
    val state: Value<AddBankCardInputState>

    /**
     * Стек дочерних компонентов.
     */
    val childStack: Value<ChildStack<*, Child>>

    /**
     * Уведомление о вводе пользователем кода карты.
     */
    fun onCardCodeEntered(cardCode: String)

    /**
     * Уведомление о вводе пользователем номера карты.
     */
    fun onCardNumberEntered(cardNumber: String?)

    /**
     * Уведомление о вводе пользователем срока действия карты.
     */
    fun onExpirationDateEntered(date: String)

    /**
     * Нажатие кнопки "Назад".
     */
    fun onBackClicked()

    /**
     * Сообщает о изменении состояния переключения сохранения карты.
     */
    fun onSaveCardToggled(saved: Boolean)

    /**
     * Запрос открытия веб-страницы, связанной с определённым тегом.
     */
    fun onWebPageRequested(tag: String)

    /**
     * Нажатие кнопки закрытия.
     */
    fun onCloseClicked()

    /**
     * Обработчик навигации вверх.
     */
    fun onNavigateUp()

    /**
     * Данные, передаваемые компонентом через коннектор.
     */
    sealed interface Input : StateHolder {
        // Signals that there is no card data to pass. CardDetails carries every field non-null,
        // including cardNumber, even though onCardNumberEntered accepts null. Any null input
        // therefore has to be resolved before a CardDetails is built. EmptyChild below leaves rib
        // at its default null, so code reading Child.rib must handle null.
        object EmptyInput : Input
        /** Данные банковской карты. */
        class CardDetails(
            val cardNumber: String,
            val expirationDate: String,
            val phoneNumber: String,
            val cardSaved: Boolean,
            val title: String,
        ) : Input
    }

    /**
     * Дочерние компоненты, управляемые стеком маршрутов UI.
     */
    sealed class Child(
        open val rib: LifecycleComponent? = null,
    ) {
        /** Экран ошибки добавления банковской карты */
        class RibChild(
            override val rib: CalviTroState,
        ) : Child()

        /** Компонент веб-страницы */
        class WebPageChild(
            override val rib: ComponentScope,
        ) : Child()

        /** Пустой дочерний компонент */
        object EmptyChild : Child()
    }
}
