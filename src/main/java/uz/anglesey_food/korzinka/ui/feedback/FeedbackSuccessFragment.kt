/*
 * Shows a feedback-success screen that leaves on its own. onStart schedules the fragment itself as
 * a Runnable on a main-thread Handler for 4000 ms, and onStop cancels it. The iv_backstack view
 * and a back press call run directly. The isCalled guard lets only the first trigger open
 * MainActivity with 1 and finish the host activity.
 */
package uz.anglesey_food.korzinka.ui.feedback

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.mold.MoldFragment

class FeedbackSuccessFragment: MoldFragment(), Runnable {
    private var isCalled = false
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        fun newInstance(): FeedbackSuccessFragment {
            return FeedbackSuccessFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.feedback_success, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<View>(uz.loyalty.korzinka.R.id.iv_backstack)?.setOnClickListener { run() }
    }


    override fun onStart() {
        super.onStart()
        // Leave the success screen automatically after a short delay
        handler.postDelayed(this, 4000L)
    }

    override fun onStop() {
        super.onStop()
        // Without this the pending exit could fire while the screen is stopped; onStart schedules
        // a fresh 4-second delay when it returns.
        handler.removeCallbacks(this)
    }

    override fun run() {
        // isCalled is never reset, so a back press after the timer fired, or the reverse, does
        // nothing.
        if (isCalled) return
        isCalled = true
        handler.removeCallbacks(this)
        MainActivity.open(requireActivity(), 1)
        activity?.finish()
    }

    override fun onBackPressed(): Boolean {
        run()
        return true
    }
}
