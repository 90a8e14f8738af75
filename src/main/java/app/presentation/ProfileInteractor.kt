/*
 * Turns view calls into ProfileField intents on a ProfileStore and, once attached, copies the
 * store's labels into the connector's fallback cache. Each view method sends exactly one field:
 * close sends NoneField, finish sends ClearField, and the other three wrap their string argument.
 * The cache binding starts only in onAttach.
 */
package app.presentation

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.profile.contact.ProfileField
import app.profile.contact.ProfileStore
import app.state.adapter.adapt
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import rib.RibHost

class ProfileInteractor(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: ProfileStore,
) : BaseComponent(buildContext), PresenterView, Connectable {
    /**
     * Created once at construction, so getState returns the same keeper on every call.
     */
    private val state = store.toStateKeeper()
    override fun getState() = state
    override val connectorState get() = connector.fallbackCache

    override fun close() =
        store.accept(ProfileField.NoneField)

    override fun showError(surname: String) =
        store.accept(ProfileField.SurnameField(surname))

    override fun showMessage(name: String) =
        store.accept(ProfileField.NameField(name))

    override fun openUrl(email: String) =
        store.accept(ProfileField.EmailField(email))

    override fun finish() =
        store.accept(ProfileField.ClearField)

    override fun onAttach() {
        createStateBinding()
    }

    private fun createStateBinding() = bindCompat(lifecycle) {
        // Each label is adapted and its state is emitted to the cache; bindCompat ties this
        // binding to the component lifecycle.
        store.labels.map { it.adapt().state } bindTo connector.fallbackCache::emit
    }
}
