/*
 * Declares a dependency component that combines several dependency interfaces, exposes the
 * card-creation component and a set of plugin components, and is created from a host plus an
 * AppComponent.
 */
package app.card2

import app.card.create.ComponentDependencies
import app.cardcreate2.CardCreateComponent
import app.telrolio.Source
import card.phone.create.CardCreatePhoneInputDeps
import personaldata.PersonalDataDeps
import app.base.PluginComponent
import rib.RibHost

interface CardComponent : AppComponent, ComponentDependencies, Source, CardCreatePhoneInputDeps,
    PersonalDataDeps {

    fun cardRouter(): CardCreateComponent

    fun plugins(): Set<PluginComponent>

    fun interface Factory {
        fun create(buildContext: RibHost, cardCreateDeps: AppComponent): CardComponent
    }

    /**
     * build passes both arguments unchanged to the factory returned by
     * AppComponentFactory.builder(), and the dependencies argument is itself an AppComponent.
     */
    companion object Builder {
        fun build(buildContext: RibHost, cardCreateDeps: AppComponent): CardComponent =
            AppComponentFactory.builder()
                .create(buildContext, cardCreateDeps)
    }
}
