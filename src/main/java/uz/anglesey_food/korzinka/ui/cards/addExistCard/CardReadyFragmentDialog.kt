package uz.anglesey_food.korzinka.ui.cards.addExistCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import uz.anglesey_food.korzinka.databinding.FragmentDialogCardReadyBinding

/**
 * The "your card is ready" dialog shown once after a card order: its continue button opens the
 * orders (through the listener the dashboard choice screen gives), "later" only closes it.
 */
class CardReadyFragmentDialog : DialogFragment() {

    private var openOrders: (() -> Unit)? = null

    fun addOpenOrdersListener(listener: () -> Unit) {
        openOrders = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDialogCardReadyBinding.inflate(inflater, container, false)
        binding.continueBtn.setOnClickListener {
            dismiss()
            openOrders?.invoke()
        }
        binding.addCardLater.setOnClickListener { dismiss() }
        binding.back.setOnClickListener { dismiss() }
        return binding.root
    }
}
