/*
 * Builds the intro rib: it creates an IntroComponent from the host and the stored dependencies,
 * then returns the built PinPadPresenter.
 */
package app.selriren.intro

import app.rib2.ContextRibBuilder
import introcomponent.IntroComponent
import introcomponent.IntroDependencies
import rib.RibHost

class IntroBuilder(
    private val deps: IntroDependencies,
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): PinPadPresenter = IntroComponent.factory
        .create(buildContext, deps)
        .build()
}
