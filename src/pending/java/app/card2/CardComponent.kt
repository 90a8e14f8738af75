package app.card2

import app.card.create.ComponentDependencies
import app.cardcreate2.CardCreateComponent
import app.telrolio.Source
import card.phone.create.CardCreatePhoneInputDeps
import personaldata.PersonalDataDeps
import rib.BuildContext

interface CardComponent : AppComponent, ComponentDependencies, Source, CardCreatePhoneInputDeps,
    PersonalDataDeps {

    fun cardRouter(): CardCreateComponent

    fun plugins(): Set<Any>

    fun interface Factory {
        fun create(buildContext: BuildContext, cardCreateDeps: AppComponent): CardComponent
    }

    /**
     * Builds the graph through the generated Dagger factory. The build context and parent
     * component go straight to create, so both must already exist.
     */
    companion object Builder {
        fun build(buildContext: BuildContext, cardCreateDeps: AppComponent): CardComponent =
            DaggerAppComponentFactory_AppComponentFactory.builder()
                .create(buildContext, cardCreateDeps)
    }
}
