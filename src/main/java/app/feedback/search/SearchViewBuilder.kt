/*
 * Inflates the search screen and wires it both ways to a FeedbackList: typing, item clicks and the
 * action button call into the rib, while the rib's state is rendered back onto the list and the
 * input field. A composite renderer passes each state to two child renderers, and each remembers
 * its last value so it only touches its view when that value changes.
 */
package app.feedback.search

import android.os.SystemClock
import android.view.View
import app.feedback.list.FeedbackList
import app.ui.binding3.InputListBinding
import throttle.ClickThrottle
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.value.Value
import feedback.newstore.select.FeedbackNewStoreSelectState
import list.VoucherListView
import app.lifecycle.ChildLifecycleBinder
import renderer.ModelRenderer
import composite.CompositeRenderer

object SearchViewBuilder {

    fun inflateView(
        viewContext: ViewContext,
        rib: FeedbackList
    ): View {
        val binding = InputListBinding.inflate(
            viewContext.layoutInflater,
            viewContext.parent,
            false
        )

        val renderer = createRenderer(
            binding = binding,
            listView = VoucherListView(
                layoutInflater = viewContext.layoutInflater,
                view = binding.listView,
                onClick = rib::selectItem
            )
        )

        binding.inputView.addTextChangeListener(rib::submitInput)
        binding.actionButton.setOnClickListener {
            // Skips clicks that come within 500 ms of the last handled one
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // Example: with lastClickTime 10000, a click at 10400 gives 400 and is dropped without
            // moving lastClickTime, while a click at 10501 gives 501 and closes. A negative gap
            // also passes. lastClickTime lives on ClickThrottle, so it is shared state.
            val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
            if (0L > sinceLastClick || sinceLastClick >= 501L) {
                ClickThrottle.lastClickTime = elapsedRealtime
                rib.onClose()
            }
        }

        // Renders rib.state, cast unchecked to Value<Any>, under the view's lifecycle; each
        // sub-renderer then casts the model to FeedbackNewStoreSelectState and throws if it is
        // anything else.
        @Suppress("UNCHECKED_CAST")
        ChildLifecycleBinder.bind(
            source = rib.state as Value<Any>,
            lifecycle = viewContext.lifecycle,
            render = renderer::render
        )

        return binding.root
    }

    private fun createRenderer(
        binding: InputListBinding,
        listView: VoucherListView
    ): ModelRenderer<Any> {
        val renderer = object : CompositeRenderer<Any>(), ModelRenderer<Any> {
            override fun render(model: Any) {
                renderers.forEach { resource -> resource.render(model) }
            }
        }
        renderer.renderers += object : ModelRenderer<Any> {
            private var oldModel: Any? = null
            override fun render(model: Any) {
                model as FeedbackNewStoreSelectState
                val new = model.stores
                val old = oldModel
                oldModel = new
                // old is null only on the first render, so the list is always bound at least once.
                if ((old == null || new != old)) {
                    listView.bindState(new)
                }
            }
        }
        renderer.renderers += object : ModelRenderer<Any> {
            private var oldModel: Any? = null
            override fun render(model: Any) {
                model as FeedbackNewStoreSelectState
                val new = model.search
                val old = oldModel
                oldModel = new
                // Also skips when the field already shows this text, for example after the user's
                // own typing has come back through submitInput.
                if ((old == null || new != old) && new != binding.inputView.text) {
                    binding.inputView.text = new
                }
            }
        }
        return renderer
    }
}
