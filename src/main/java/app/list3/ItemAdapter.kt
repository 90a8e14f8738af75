/*
 * Shows InputComponent items in a RecyclerView by giving each holder an empty frame and adding the
 * view from createView on bind. Each holder owns a LifecycleRegistry: bind resumes it, unbind
 * destroys it and clears the frame, and a holder bound again after destruction gets a fresh
 * registry. View types are keyed by simple class name.
 */
package app.list3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import delegate.DelegateAdapter
import items.ItemSlot
import app.adapter2.BindableViewHolder
import app.binding2.RootFrameBinding
import app.cardinput.InputComponent
import cards.ui.createView
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.essenty.lifecycle.resume

class ItemAdapter(private val layoutInflater: LayoutInflater) : DelegateAdapter<InputComponent, ItemAdapter.ItemViewHolder>() {

    /**
     * Each access builds a new context with its own registry, and each holder keeps the one it got
     * at construction.
     */
    private val ViewGroup.viewHolderContext: ViewHolderContext
        get() = ViewHolderContextImpl(parent = this)

    override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
        val container = RootFrameBinding.inflate(layoutInflater, parent, false).root

        return ItemViewHolder(view = container, viewHolderContext = parent.viewHolderContext)
    }

    override fun unbind(holder: RecyclerView.ViewHolder, item: ItemSlot) {
        (holder as ItemViewHolder).release()
    }

    /**
     * Items are keyed by simple class name, so same-named classes in different packages share a
     * key.
     */
    override fun map(data: InputComponent): Any = data.javaClass.simpleName

    inner class ItemViewHolder(
        view: ViewGroup,
        private val viewHolderContext: ViewHolderContext
    ) : BindableViewHolder<InputComponent>(view), ViewHolderContext by viewHolderContext {

        private val container: ViewGroup = view

        override fun bind(data: InputComponent) {
            // Переиспользованный холдер получает новый жизненный цикл
            if (lifecycle.state != Lifecycle.State.INITIALIZED) {
                // A destroyed registry stays destroyed, so a reused holder swaps in a fresh one
                // before resuming. The delegated setter stores it in the holder's context.
                lifecycle = LifecycleRegistry()
            }

            container.addView(createView(data))

            lifecycle.resume()
        }

        fun release() {
            // The lifecycle is destroyed before the views are removed, so the item's lifecycle
            // ends while its view is still attached.
            lifecycle.destroy()

            container.removeAllViews()
        }
    }

    interface ViewHolderContext : ViewContext {
        /**
         * This is a var so that bind can replace a destroyed registry.
         */
        override var lifecycle: LifecycleRegistry
    }

    class ViewHolderContextImpl(override val parent: ViewGroup) : ViewHolderContext {
        override var lifecycle: LifecycleRegistry = LifecycleRegistry()
    }
}
