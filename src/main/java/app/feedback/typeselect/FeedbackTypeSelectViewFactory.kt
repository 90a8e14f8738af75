/*
 * Builds the issue-type list: a loyalty-card list over the component's current SelectState items,
 * with selectedIssueTypeId passed as the selected id and clicks sent to addItem.
 */
package app.feedback.typeselect

import android.view.View
import app.card.factory.ReceiptComponent
import app.module.SelectState
import app.loyalty2.LoyaltyCardList
import app.ui.binding3.RecyclerBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

fun ViewContext.createTypeSelectView(rib: ReceiptComponent, selectedIssueTypeId: Int?): View {
    val binding = RecyclerBinding.inflate(layoutInflater, parent, false)
    val inflater = layoutInflater
    val list = binding.list
    LoyaltyCardList(
        inflater,
        list,
        selectedId = selectedIssueTypeId,
        onClick = rib::addItem
    ).setCards((rib.state.state as SelectState).items)
    // The title shows only for an empty item list: zero items give VISIBLE, and three items give
    // GONE.
    binding.title.visibility = if ((rib.state.state as SelectState).items.isNotEmpty()) View.GONE else View.VISIBLE
    return binding.root
}
