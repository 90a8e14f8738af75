package renderer

/**
 * Draws a model onto views. Renderers that take any model are ModelRenderer<Any>.
 */
interface ModelRenderer<in Model> {

    fun render(model: Model)
}
