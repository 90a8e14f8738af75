package app.otp

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.LifecycleStoreBinder
import app.lifecycle.store.StoreStateAdapter
import app.screen.ScreenActionMappers
import app.screen.ScreenJaldaNix
import app.selriren.otp2.MelneVexTelroLioInputIntent
import app.selriren.otp2.ExportTarget
import app.selriren.otp2.OtpEffect
import b8.a0_2
import b8.z0_2
import bindcompat.BindingHelper
import binder.BindingHandle
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import smsretriever.Clock2
import smsretriever.SmsResult
import statebinding.Router

class OtpInteractor(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val smsRetriever: Clock2,
    private val store: ExportTarget,
) : BaseComponent(buildContext), AboutChildComponent, Connectable {

    /**
     * Read from the connector on every access, not cached here.
     */
    override val router: ConnectorState get() = connector.fallbackCache

    /**
     * The SMS binding runs under this job, so it can be cancelled on its own without ending the
     * lifecycle.
     */
    private var smsJob = z0_2.b(null)

    override val state: Router =
        StoreStateAdapter.toStateKeeper(store)

    override fun onAttach() {
        bindState()
        bindSmsRetriever()
    }

    override fun onDetach() {
        // Restart the SMS retriever binding with a fresh job
        smsJob.cancel()
        // A cancelled job cannot host new work, so the rebinding below needs this replacement.
        smsJob = z0_2.b(null)
        bindSmsRetriever()
        store.dispatch(MelneVexTelroLioInputIntent.ResendOtpCode)
    }

    override fun onResendCode() {
        store.dispatch(MelneVexTelroLioInputIntent.Dismiss)
    }

    override fun onOtpEntered(otpCode: String) {
        store.dispatch(MelneVexTelroLioInputIntent.OtpCodeFilled(otpCode))
    }

    private fun bindState(): BindingHandle =
        LifecycleStoreBinder.bindCompat(lifecycle) {
            val flow = BindingHelper.toFlow(store)
            bind(
                flow.map { ScreenActionMappers.toOutput(it as OtpEffect).value },
                connector.fallbackCache::emit
            )
        }

    private fun bindSmsRetriever(): BindingHandle =
        LifecycleStoreBinder.bindCompat(lifecycle, coroutineContext = smsJob + a0_2.c()) {
            val flow = smsRetriever.flow()
            bindStore(
                flow.mapNotNull { ScreenJaldaNix.toIntent(it as SmsResult).value },
                store
            )
        }
}
