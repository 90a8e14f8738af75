/*
 * Shows the presenter's type select items in a vertical RecyclerView and sends each tap back to
 * the presenter through its dispatch.
 */
package app.selectlist

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.di.TypeSelectState
import app.items.EntryListController
import app.store.presenter.StorePresenter
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import router.observe
import typeselect.TypeSelectItem

/** The type select list's view: the presenter's items, one button each; a tapped item goes to it. */
object SelectListRenderer {
    fun createSelectList(viewContext: ViewContext, rib: StorePresenter): View {
        val list = RecyclerView(viewContext.context).apply { layoutManager = LinearLayoutManager(context) }
        val items = EntryListController(viewContext.layoutInflater, list, rib::dispatch)
        // Each TypeSelectState replaces every row, and entries of its list that are not
        // TypeSelectItem are dropped. Observation is tied to the view context's lifecycle.
        rib.state.observe<TypeSelectState>(viewContext.lifecycle) { items.setItems(it.list.filterIsInstance<TypeSelectItem>()) }
        return list
    }
}
