/*
 * Builds a two-button confirmation view whose clicks are throttled and sent to the component:
 * cancel calls onBackClicked and delete calls onPayClicked.
 */
package delete

import app.card3.CardComponent
import binding.ButtonRowBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import throttle.ClickThrottle
import android.view.View

fun ViewContext.createDeleteConfirmView(
    rib: CardComponent,
): View {

    // Inflated without attaching to parent, so the caller adds the returned root.
    val binding = ButtonRowBinding.inflate(
        layoutInflater,
        parent,
        false,
    )

    binding.cancelButton.setOnClickListener(ClickThrottle.throttledClick {
        rib.onBackClicked()
    })

    binding.deleteButton.setOnClickListener(ClickThrottle.throttledClick {
        rib.onPayClicked()
    })

    return binding.root
}
