package composite

import renderer.ModelRenderer

/**
 * Holds child renderers; the subclass passes each model on to them.
 */
abstract class CompositeRenderer<Model> {

    val renderers: MutableList<ModelRenderer<Model>> = ArrayList()

    fun renderers(): MutableList<ModelRenderer<Model>> = renderers
}
