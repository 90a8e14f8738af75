package app.navigation3

import app.bankcard.add.AddBankCardInputStore
import app.bankcard.add.AddBankCardIntent
import app.bankcard.add.AddBankCardInputState
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.asStateKeeper
import app.lifecycle.store.bindCompat
import app.mapping.action.asEventMapper
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import timing.ElapsedTimer

/**
 * UI узел для экрана "Добавление банковской карты".
 *
 * Управляет корневым компонентом экрана, координирует навигацию, взаимодействует
 * с бизнес-логикой хранилища и предоставляет UI-ориентированные обратные вызовы.
 *
 * @param routerOverlayOverlay роутер дочерних компонентов
 * @property analyticsTimer таймер для измерения времени, проведённого на экране
 * @property connector получатель выходных данных компонента
 * @property store бизнес-логика добавления карты
 */
internal class AddBankCardNode(
    buildContext: RibHost,
    routerOverlayOverlay: AddBankCardRouter,
    private val analyticsTimer: ElapsedTimer,
    private val connector: CacheHolder,
    private val store: AddBankCardInputStore,
) : BaseComponent(buildContext), AddBankCardComponent, Connectable {

    /** Обработчик системной кнопки "Назад" */
    private val sessionBinding = BackCallback { store.accept(AddBankCardIntent.Submit) }

    /** Доступ к дочерним компонентам */
    override val childStack: Value<ChildStack<*, AddBankCardComponent.Child>> = routerOverlayOverlay.router

    /** Базовое состояние из стора */
    override val state: Value<AddBankCardInputState> = store.asStateKeeper()

    /**
     * This is read through on every access, so it always reflects connector.output rather than a
     * value captured at construction.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache


    /**
     * Подключает все необходимые привязки при присоединении компонента.
     */
    override fun onAttach() {
        // Label forwarding is bound first, so store labels reach the connector before back
        // handling and timer updates begin.
        bindAnalytics()
        // Once registered, the system back press sends Submit to the store rather than Back.
        backHandler.register(sessionBinding)
        // Elapsed time is tied to this lifecycle, so the timer only produces values while the
        // lifecycle allows it.
        bindTimer()
    }

    /**
     * The store receives the entered code as a CardNumberChanged intent.
     */
    override fun onCardCodeEntered(cardCode: String): Unit =
        store.accept(AddBankCardIntent.CardNumberChanged(cardCode))

    /**
     * The store receives the possibly null number as a TitleChanged intent.
     */
    override fun onCardNumberEntered(cardNumber: String?): Unit =
        store.accept(AddBankCardIntent.TitleChanged(cardNumber))

    override fun onExpirationDateEntered(date: String): Unit =
        store.accept(AddBankCardIntent.ExpirationDateChanged(date))

    override fun onBackClicked(): Unit =
        store.accept(AddBankCardIntent.Back)

    override fun onSaveCardToggled(isEnabled: Boolean): Unit =
        store.accept(AddBankCardIntent.MainSelectedChanged(isEnabled))

    override fun onWebPageRequested(tag: String): Unit =
        store.accept(AddBankCardIntent.TagSelected(tag))

    override fun onCloseClicked(): Unit =
        store.accept(AddBankCardIntent.Close)

    /**
     * This sends the same intent as the system back callback, so the store cannot tell the two
     * paths apart.
     */
    override fun onNavigateUp(): Unit =
        store.accept(AddBankCardIntent.Submit)


    /**
     * Передаёт события стора, преобразованные в выходные данные компонента,
     * в коннектор.
     */
    private fun bindAnalytics(): Binder = lifecycle.bindCompat {
        // Labels whose mapped action is null are dropped, so only mapped actions are emitted to
        // the connector.
        store.labels.mapNotNull { out ->
            out.asEventMapper().state
        } bindTo connector.fallbackCache::emit
    }

    /**
     * Передаёт в стор время, измеренное таймером.
     */
    private fun bindTimer(): Binder = lifecycle.bindCompat {
        // Each elapsed value in milliseconds becomes one TimeSpentUpdated intent sent to the
        // store.
        analyticsTimer.elapsedFlow(lifecycle).map { timeSpentMs ->
            AddBankCardIntent.TimeSpentUpdated(timeSpent = timeSpentMs)
        } bindTo store
    }
}
