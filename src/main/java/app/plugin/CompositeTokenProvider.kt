/*
 * Acts as a single token provider that forwards fetchToken and name to one provider, chosen from
 * the list for the mobile service.
 */
package app.plugin

import android.content.Context
import provider.Event

class CompositeTokenProvider(
    private val providers: List<ConditionalAction>,
    private val mobileService: Event,
) : PluginAction {

    /**
     * Chosen on the first fetchToken or name access and never re-evaluated, so a later change in
     * provider availability does not switch providers.
     */
    private val currentProvider: ConditionalAction by lazy(::getCurrentTokenProvider)

    // First provider supported by the given mobile service, else an empty one.
    private fun getCurrentTokenProvider(): ConditionalAction {
        val provider = providers.firstOrNull { it.isAvailable(mobileService) }
        return provider ?: EmptyTokenProvider()
    }
    override suspend fun fetchToken(context: Context): String? {
        return currentProvider.fetchToken(context)
    }

    override val name: String
        get() = currentProvider.name
}
