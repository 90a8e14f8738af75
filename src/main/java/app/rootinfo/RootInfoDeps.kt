package app.rootinfo

import app.webpage.WebPageDependencies
import core.resources.ResourceManager
import support.RootCheckSupport

/**
 * What the device root warning's graph takes from the root graph: the web page's dependencies for
 * the public offer it opens, the resources, and the root check policy that the user's consent
 * marks done.
 */
interface RootInfoDeps : WebPageDependencies {

    fun provideHttpClient(): ResourceManager

    fun provideRootCheckSupport(): RootCheckSupport
}
