package app.feedback.typeselect

import android.view.View
import app.card.factory.ReceiptComponent
import app.loyalty2.LoyaltyCardList
import app.ui.binding3.RecyclerBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

fun ViewContext.createTypeSelectView(rib: ReceiptComponent, selectedIssueTypeId: Int?): View {
    val binding = RecyclerBinding.inflate(layoutInflater, parent, false)
    val inflater = layoutInflater
    val list = binding.feedbackNewTypeSelectRib
    // A null selectedIssueTypeId is passed through as selectedId. The cards come from a single
    // read of the current state.
    LoyaltyCardList(
        inflater,
        list,
        selectedId = selectedIssueTypeId,
        onSelect = rib::onTypeSelect
    ).setCards(rib.state.value.bonus)
    // The empty state is shown only when bonus has no cards. Later state changes do not update it.
    binding.emptyCardsState.visibility = if (rib.state.value.bonus.isNotEmpty()) View.GONE else View.VISIBLE
    return binding.root
}
