/*
 * ProviderSource whose getProvider returns the fixed value Event.GMS.
 */
package provider

import android.content.Context

class GmsProvider(context: Context): ProviderSource {
    override fun getProvider(): Event {
        return provider
    }

    private val provider = Event.GMS

}
