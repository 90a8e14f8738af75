package app.presentation

import app.binding.connectedFlow
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.profile.contact.ProfileField
import app.profile.contact.ProfileStore
import app.state.adapter.toOutputSource
import kotlinx.coroutines.flow.map
import rib.RibHost

class ProfileInteractor(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: ProfileStore,
) : BaseComponent(buildContext), ProfileRouter, Connectable {
    override val state = store.toStateKeeper()
    override fun getConnectorState() = connector.fallbackCache

    override fun close() =
        store.dispatch(ProfileField.NoneField)

    override fun showError(surname: String) =
        store.dispatch(ProfileField.SurnameField(surname))

    override fun showMessage(name: String) =
        store.dispatch(ProfileField.NameField(name))

    override fun openUrl(email: String) =
        store.dispatch(ProfileField.EmailField(email))

    override fun finish() =
        store.dispatch(ProfileField.ClearField)

    override fun onAttach() {
        // The binding is tied to lifecycle, so store updates are pushed only from attach onward.
        createStateBinding()
    }

    private fun createStateBinding() = bindCompat(lifecycle) {
        // Each store state is converted to its output state and emitted into fallbackCache, the
        // same cache getConnectorState returns.
        bind(store.connectedFlow.map { it.toOutputSource().state() }, connector.fallbackCache::emit)
    }
}
