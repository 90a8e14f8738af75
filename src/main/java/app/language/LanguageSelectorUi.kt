/*
 * Inflates the language list, binds it to a ListBinder whose clicks call setLocale on the view,
 * and renders each state the view emits into a composite renderer. The composite passes each model
 * to its child renderers. Its single child sends the locales to the binder only when they differ
 * from the previous render.
 */
package app.language

import android.view.LayoutInflater
import android.view.View
import app.language.databinding.LanguageSelectorBinding
import app.selection.store.LanguageSelectionState
import app.ui.list.ListBinder
import composite.CompositeRenderer
import dev.chrisbanes.insetter.applyInsetter
import promotion.details.locale.LocalePromotionDetailsView
import renderer.ModelRenderer
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import router.observe
import app.locale8.LocaleItem

/**
 * Create RecyclerView view and connect it to the renderer.
 */
fun ViewContext.createView(rib: LocalePromotionDetailsView): View {
	val layoutInflater: LayoutInflater = this.layoutInflater
	val binding: LanguageSelectorBinding = LanguageSelectorBinding.inflate(
		this.layoutInflater,
		parent,
		false
	)
	val listView = binding.root
	val languageListBinder = ListBinder(layoutInflater, listView) { item ->
		rib.setLocale(item)
	}
	val adapter = createRenderer(languageListBinder)
	// Apply window insets to the list
	listView.applyInsetter {
		type(false, true) {
			padding(false, false, false, true)
		}
	}
	// Observation follows the view lifecycle, and each emitted value goes to the composite
	// renderer unchanged.
	rib.state.observe<Any>(lifecycle) { adapter.render(it) }
	return binding.root
}

/**
 * Create composite renderer with [ListBinder].
 */
private fun createRenderer(
	languageListBinder: ListBinder,
): ModelRenderer<Any> {
	return object : CompositeRenderer<Any>(), ModelRenderer<Any> {
		override fun render(model: Any) {
			renderers.forEach { it.render(model) }
		}
	}.also {
		it.renderers.add(
			object : ModelRenderer<Any> {

				/**
				 * Optimize locales items update with [prevItem].
				 */
				private var prevItem: List<LocaleItem>? = null

				override fun render(model: Any) {
					// The cast throws for any model that is not a LanguageSelectionState.
					model as LanguageSelectionState
					val nextItem: List<LocaleItem>? = model.locales
					val item: List<LocaleItem>? = prevItem
					prevItem = nextItem
					// The list is set on the first render, after a null list, or when the new list
					// is not equal to the previous one. For example, re-emitting an equal locale
					// list skips setItems.
					if (item == null || nextItem != item) {
						languageListBinder.setItems(
							list = nextItem
						)
					}
				}
			}
		)
	}
}
