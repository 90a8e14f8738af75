package app.otp2

import app.cache.CacheHolder
import app.cache.Connectable
import app.changephone.otp.ChangePhoneNumberOtpComponent
import app.changephone.otp.ChangePhoneNumberOtpIntent
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.mapper.catalog.toOtpIntent
import app.mapper.catalog.toOtpModel
import binder.BindingHandle
import binding.states
import app.connector.ConnectorState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import router.Router
import smsretriever.SmsRetrieverContract

internal class OtpViewModel(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val smsRetriever: SmsRetrieverContract,
    private val store: ChangePhoneNumberOtpComponent,
): BaseComponent(buildContext), OtpPresenter, Connectable {

    private var job: Job = Job()
    override val state: Router = store.toStateKeeper()

    private fun bindStore(): BindingHandle =
        bindCompat(lifecycle) {
            // Each store state is mapped to a model and emitted into the same connector state that
            // getConnectorHandle returns.
            store.states.map { it.toOtpModel().value } bindTo connector.connectorState()::emit
        }

    // Runs within [job], so [resetJob] stops this binding.
    private fun bindSmsRetriever(): BindingHandle =
        bindCompat(lifecycle, mainContext = job + Dispatchers.Main) {
            // Signals whose intent maps to null are dropped and never reach the store.
            smsRetriever.observe().mapNotNull { it.toOtpIntent().value } bindTo store
        }

    /**
     * A cancelled Job cannot start new work, so the job is replaced after cancelling. Bindings
     * started afterwards then run in the fresh job.
     */
    private fun resetJob() {
        job.cancel()
        job = Job()
    }

    override fun getConnectorHandle(): ConnectorState = connector.connectorState()

    override fun onAttach() {
        bindStore()
        bindSmsRetriever()
    }

    override fun onDestroy() {
        resetJob()
        bindSmsRetriever()
        store.dispatch(ChangePhoneNumberOtpIntent.Close)
    }

    override fun submitOtp(otpCode: String) {
        store.dispatch(ChangePhoneNumberOtpIntent.OtpCodeInput(otpCode))
    }

    override fun resendCode() {
        store.dispatch(ChangePhoneNumberOtpIntent.Retry)
    }
}
