/*
 * Presents the change-phone OTP screen by wiring a store to two outside sources. Store labels are
 * mapped through toStatusMapper and emitted into connector.fallbackCache, which is the same object
 * exposed as connectorState. SMS results are mapped into store intents and sent to the store.
 * submitOtp and resendCode send intents straight to the store. onAttach starts both bindings, and
 * onDestroy resets the SMS job before sending Close to the store.
 */
package app.otp2

import app.cache.CacheHolder
import app.cache.Connectable
import app.changephone.otp.ChangePhoneNumberOtpComponent
import app.changephone.otp.ChangePhoneNumberOtpIntent
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.mapper.catalog.toActionMapper
import app.mapper.catalog.toStatusMapper
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import router.Router
import smsretriever.Clock2

class OtpViewModel(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val smsRetriever: Clock2,
    private val store: ChangePhoneNumberOtpComponent,
): BaseComponent(buildContext), OtpPresenter, Connectable {

    /**
     * resetJob replaces this Job rather than reusing it, because a cancelled Job cannot start new
     * children; bindSmsRetriever reads this property each time it runs.
     */
    private var job: Job = Job()
    override val state: Router = store.toStateKeeper()

    private fun bindStore(): Binder =
        bindCompat(lifecycle) {
            // Each store label is mapped to a command and emitted into the same connector state that
            // connectorState returns.
            store.labels.map { it.toStatusMapper().state } bindTo connector.fallbackCache::emit
        }

    // Runs within [job], so [resetJob] stops this binding.
    private fun bindSmsRetriever(): Binder =
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY, job + Dispatchers.Main.immediate) {
            // mapNotNull drops results whose mapped state is null; every other state is cast to an
            // intent before it reaches the store.
            smsRetriever.smsResults().mapNotNull { it.toActionMapper().state as ChangePhoneNumberOtpIntent? } bindTo store
        }

    private fun resetJob() {
        job.cancel()
        job = Job()
    }

    override val connectorState get() = connector.fallbackCache

    override fun onAttach() {
        bindStore()
        bindSmsRetriever()
    }

    override fun onDestroy() {
        resetJob()
        bindSmsRetriever()
        store.accept(ChangePhoneNumberOtpIntent.Close)
    }

    override fun submitOtp(otpCode: String) {
        store.accept(ChangePhoneNumberOtpIntent.OtpCodeInput(otpCode))
    }

    override fun resendCode() {
        store.accept(ChangePhoneNumberOtpIntent.Retry)
    }
}
