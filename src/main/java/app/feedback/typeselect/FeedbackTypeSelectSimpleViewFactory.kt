/*
 * Inflates a list layout without attaching it to its parent, fills it with the component's current
 * select items, and sends each clicked item to addItem.
 */
package app.feedback.typeselect

import android.view.View
import app.card.factory.ReceiptComponent
import app.module.SelectState
import app.loyalty2.PlainCardList
import app.ui.binding3.RecyclerBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

fun ViewContext.createSimpleTypeSelectView(
    rib: ReceiptComponent,
): View {
    val binding = RecyclerBinding.inflate(
        layoutInflater,
        parent,
        false,
    )
    // The cast throws ClassCastException unless the current state is a SelectState.
    PlainCardList(
        layoutInflater = layoutInflater,
        view = binding.list,
        onClick = rib::addItem,
    ).setItems((rib.state.state as SelectState).items)
    return binding.root
}
