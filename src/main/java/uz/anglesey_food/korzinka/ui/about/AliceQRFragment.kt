/*
 * A plain fragment that only inflates the fragment_alice_qr layout; it adds no listeners or state,
 * so everything on this screen comes from the layout itself.
 */
package uz.anglesey_food.korzinka.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.mold.MoldFragment

class AliceQRFragment : MoldFragment() {

    companion object {
        fun newInstance() = AliceQRFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_alice_qr, container, false)
    }
}
