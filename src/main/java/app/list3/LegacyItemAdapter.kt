/*
 * Shows ListListener items in a RecyclerView by inflating one empty frame per holder and adding
 * the view from createView on each bind. A holder's LifecycleRegistry is resumed on bind and
 * destroyed on unbind, and the frame is then emptied. A holder that comes back after destruction
 * is given a new registry. Items share a view type when their simple class names match.
 */
package app.list3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import delegate.DelegateAdapter
import items.ItemSlot
import app.adapter2.BindableViewHolder
import app.binding2.RootFrameBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.essenty.lifecycle.resume
import listscreen.createView
import ui.language.ListListener

class LegacyItemAdapter(private val layoutInflater: LayoutInflater) : DelegateAdapter<ListListener, LegacyItemAdapter.LegacyItemViewHolder>() {

    /**
     * Every read creates a fresh context and registry, and each holder captures exactly one when
     * it is created.
     */
    private val ViewGroup.viewHolderContext: LegacyViewHolderContext
        get() = LegacyViewHolderContextImpl(parent = this)

    override fun createViewHolder(parent: ViewGroup): LegacyItemViewHolder {
        val container = RootFrameBinding.inflate(layoutInflater, parent, false).root

        return LegacyItemViewHolder(view = container, viewHolderContext = parent.viewHolderContext)
    }

    override fun unbind(holder: RecyclerView.ViewHolder, item: ItemSlot) {
        (holder as LegacyItemViewHolder).release()
    }

    /**
     * The key is the simple class name, so classes with equal simple names share one key.
     */
    override fun map(data: ListListener): Any = data.javaClass.simpleName

    inner class LegacyItemViewHolder(
        view: ViewGroup,
        private val viewHolderContext: LegacyViewHolderContext
    ) : BindableViewHolder<ListListener>(view), LegacyViewHolderContext by viewHolderContext {

        private val container: ViewGroup = view

        override fun bind(data: ListListener) {
            // Переиспользованный холдер получает новый жизненный цикл
            if (lifecycle.state != Lifecycle.State.INITIALIZED) {
                // Resuming requires a registry that has not been destroyed, so anything past
                // INITIALIZED is replaced here through the delegated setter.
                lifecycle = LifecycleRegistry()
            }

            container.addView(createView(data))

            lifecycle.resume()
        }

        fun release() {
            // Destroying first ends the item lifecycle before its view is detached from the frame.
            lifecycle.destroy()

            container.removeAllViews()
        }
    }

    interface LegacyViewHolderContext : ViewContext {
        /**
         * This stays mutable so that bind can install a new registry on reuse.
         */
        override var lifecycle: LifecycleRegistry
    }

    class LegacyViewHolderContextImpl(override val parent: ViewGroup) : LegacyViewHolderContext {
        override var lifecycle: LifecycleRegistry = LifecycleRegistry()
    }
}
