/*
 * Connects the pay card intro's view to its store. Each view callback sends one fixed intent. On
 * attach, the store's effects are mapped, and those carrying a state are pushed into the
 * connector's fallback cache for the parent. The two routers only supply the stack values that the
 * view renders.
 */
package app.selriren.addcard

import app.cache.CacheHolder
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.asStateKeeper
import app.lifecycle.store.bindCompat
import app.mvi.mappers.mapEffect
import app.selriren.addcard2.MelneVexCardIntroIntent
import app.selriren.addcard2.MelneVexCardIntroState
import app.selriren.addcard2.PinCodeCreationFeatureApi
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

/**
 * The intro's presenter: the view's actions become the store's intents, and the store's effects
 * that mean something to the parent go to the connector as [SelrirenAddCardRib.SelrirenAddCardEvent].
 */
internal class SelrirenAddCardNode(
    buildContext: RibHost,
    router: SelrirenAddCardRouter,
    secondaryRouter: SelrirenRouter,
    private val connector: CacheHolder,
    private val store: PinCodeCreationFeatureApi,
) : BaseComponent(buildContext), SelrirenAddCardRib {

    override val state: Value<MelneVexCardIntroState> = store.asStateKeeper()

    override val routerState: Value<ChildStack<*, SelrirenAddCardRib.SelrirenAddCardChild>> = router.router

    override val secondaryState: Value<ChildStack<*, SelrirenAddCardRib.SelrirenAddCardRouteChild>> =
        secondaryRouter.router

    /**
     * Read from the connector on each access.
     */
    override val fallbackCache: ConnectorState get() = connector.fallbackCache

    override fun onAttach() {
        bindCompat(lifecycle) {
            // Effects whose mapped state is null are dropped, and the binding follows the node's
            // lifecycle.
            store.labels.mapNotNull { it.mapEffect().state } bindTo connector.fallbackCache::emit
        }
    }

    /**
     * The view callbacks map to intents in fixed pairs. For example, onCloseOverlay sends
     * ContinueClicked, which the executor turns into ShowLoading, and that closes the consent.
     */
    override fun onCardAdded() = store.accept(MelneVexCardIntroIntent.CloseClicked)

    override fun onSubmitClicked() = store.accept(MelneVexCardIntroIntent.CreateCardClicked)

    override fun onPhoneNumberChanged() = store.accept(MelneVexCardIntroIntent.AddExistingCardClicked)

    override fun onCloseSecondaryOverlay() = store.accept(MelneVexCardIntroIntent.AddCardClicked)

    override fun onCloseOverlay() = store.accept(MelneVexCardIntroIntent.ContinueClicked)

    override fun onResume() {
    }
}
