package app.otp3

import app.loyalty.AddNorviTecOtpIntent
import app.loyalty.OtpStore
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.LifecycleStoreBinder
import app.lifecycle.store.StoreStateAdapter
import app.mapping.flow.ResponseMappers
import app.mapping.flow.StatusMappers
import timing.ElapsedTimer
import app.binding.StateKt
import app.otp3.TimerFlow
import app.callback.CallbackFactory
import app.fallback.FallbackCache
import rib.RibHost
import topup.Router
import smsretriever.Clock2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class OtpPresenter(
    buildContext: RibHost,
    private val analyticsTimer: ElapsedTimer,
    private val connector: CacheHolder,
    private val smsRetriever: Clock2,
    private val store: OtpStore
) : BaseComponent(buildContext), OtpContract, Connectable {

    /** Sends CloseIntent to the store when invoked */
    private val timeoutTimer = CallbackFactory.create(
        callback = {
            store.accept(AddNorviTecOtpIntent.CloseIntent)
        }
    )

    /**
     * Starts as a fresh Job so the first bindSmsInput has a live parent.
     */
    private var smsJob: Job = Job()

    private fun bindStates(): TimerFlow {
        return LifecycleStoreBinder.bindCompat(lifecycle) {
            // Each store state is converted and pushed into the same fallback cache that otpState
            // exposes.
            StateKt.states(store).map {
                StatusMappers.asStatusMapper(it)
                    .convert()
            }.bindTo(connector.fallbackCache::emit)
        }
    }

    private fun bindAnalytics(): TimerFlow {
        return LifecycleStoreBinder.bindCompat(lifecycle) {
            analyticsTimer.elapsedFlow(lifecycle).map {
                AddNorviTecOtpIntent.ElapsedTimeIntent(it)
            }.bindToStore(store)
        }
    }

    /** Runs in smsJob, so it can be cancelled and started again */
    private fun bindSmsInput(): TimerFlow {
        // Only the SMS collection runs under smsJob, so cancelling it leaves the state and
        // analytics bindings running.
        return LifecycleStoreBinder.bindCompat(
            lifecycle,
            dispatchers = smsJob + Dispatchers.Main
        ) {
            // Results the mapper turns into null never reach the store.
            smsRetriever.smsResults().mapNotNull {
                ResponseMappers
                    .asResponseMapper(it)
                    .convert()
            }.bindToStore(store)
        }
    }

    private fun cancelSmsJob() {
        smsJob.cancel()
        // A cancelled Job cannot run new children, so the next binding needs a new one.
        smsJob = Job()
    }

    override val otpState: FallbackCache get() = connector.fallbackCache

    override val state: Router = StoreStateAdapter.adapt(store)

    /** On go back */
    override fun onBackClicked() {
        store.accept(AddNorviTecOtpIntent.CloseIntent)
    }

    override fun onAttach() {
        bindStates()
        bindSmsInput()
        bindAnalytics()

        callbacks.register(timeoutTimer)
    }

    override fun onStopped() {
        cancelSmsJob() // will cancel the running job to prevent sending any result to the Store
        bindSmsInput() // will start a new job again
        // The resend goes out only once the new SMS binding is listening.
        store.accept(AddNorviTecOtpIntent.ResendCodeIntent)
    }

    override fun onOtpCodeEntered(otpCode: String) {
        store.accept(AddNorviTecOtpIntent.OtpCodeInputIntent(otpCode))
    }
}
