/*
 * Creates a catalog component by handing static dependencies, the host, and the host's model as a
 * Slide to a factory from ComponentFactories.
 */
package app.catalog2

import app.promotion.di.PromotionComponent
import app.promotion.di.Slide
import rib.RibHost

interface CatalogComponent : ComponentDependencies {

	val dependencies: PromotionComponent

	companion object Factory {
		/**
		 * Throws ClassCastException when the host's model is not a Slide.
		 */
		fun create(buildContext: RibHost, catalogStaticDeps: ComponentDependencies): CatalogComponent {
			return ComponentFactories.createFactory().create(
				deps = catalogStaticDeps,
				slide = buildContext.model as Slide,
				buildContext = buildContext
			)
		}
	}

	interface CatalogCreator {
		fun create(
			buildContext: RibHost,
			deps: ComponentDependencies,
			slide: Slide
		): CatalogComponent
	}
}
