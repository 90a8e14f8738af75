/*
 * Dashboard screen offering three actions: add an existing card, create a new card, or open the
 * about screen. Coroutine work runs in a main-thread scope tied to uiJob. On each resume it reads
 * every order from the Room database: if any exist it clears Pref.notSeemedOrders, otherwise it
 * may show the one-time card-ready dialog. Both card actions load all cards on the IO dispatcher
 * and stop once five or more exist. After the activity is created, a pending App.mFirebaseType of
 * "1", "2" or "0" starts the matching App observer after 100 ms, and then the type and card code
 * are reset.
 */
package uz.anglesey_food.korzinka.ui.cards.dashboard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.anglesey_food.korzinka.App
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.ui.about.AboutFragment
import uz.anglesey_food.korzinka.ui.cards.addExistCard.CardAddFragment
import uz.anglesey_food.korzinka.ui.cards.addExistCard.CardReadyFragmentDialog
import uz.anglesey_food.korzinka.ui.cards.createNewCard.CreateCardFragment
import uz.anglesey_food.korzinka.ui.cards.orders.OrdersFragment

@Suppress("PrivatePropertyName")
class DashboardChoiceFragment : MoldFragment() {

    companion object {
        fun newInstance(): MoldFragment = DashboardChoiceFragment()
    }

    private var rootView: View? = null

    /**
     * uiJob is the parent of every coroutine launched from uiScope, so one cancel stops pending
     * database reads and navigation together.
     */
    private val uiJob = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + uiJob)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView =
            inflater.inflate(R.layout.dashboard_choice, container, false)

        return rootView
    }
    override fun onResume() {

        super.onResume()
        uiScope.launch {
            val allOrders = MyRoomDb.getInstance(requireActivity()).orderDao().getAllOrders()
            // A null or empty order list falls to the dialog branch, which runs only while
            // Pref.oneShotAddCardDialog is still true.
            if (!allOrders.isNullOrEmpty())
                Pref.notSeemedOrders = false
            else if (Pref.oneShotAddCardDialog)
                showCardReadyDialog()
        }

    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        uiScope.launch {
            val list =  MyRoomDb.getInstance(requireActivity()).orderDao().getAllOrders()
        }

        view?.findViewById<(View)>(uz.loyalty.korzinka.R.id.iv_info)?.setOnClickListener { MoldUtil.addContent(requireActivity(), AboutFragment.newInstance()) }

        view?.findViewById<(View)>(R.id.cv_add_exists_card)?.setOnClickListener {
            uiScope.launch {
                val list = withContext(Dispatchers.IO){MyRoomDb.getInstance(requireActivity()).cardDao().getAllCards()}
                // The limit is five cards: with 4 stored the add screen opens, while with 5 or
                // more an info message is shown instead.
                if (list != null && list.isNotEmpty() && list.size >= 5)
                    MoldUtil.showInfo(requireActivity(), getString(R.string.you_cannot_connect_new_card))
                else
                    MoldUtil.addContent(requireActivity(), CardAddFragment.newInstance())
            }
        }
        view?.findViewById<(View)>(R.id.cv_create_new)?.setOnClickListener {
            uiScope.launch {
                val list = withContext(Dispatchers.IO){MyRoomDb.getInstance(requireActivity()).cardDao().getAllCards()}
                if (list != null && list.isNotEmpty() && list.size >= 5)
                    MoldUtil.showInfo(requireActivity(), getString(R.string.you_cannot_connect_new_card))
                else
                    CreateCardFragment.addContent(requireActivity())

            }
        }

        view?.findViewById<(View)>(R.id.ll_setting_bar)?.setOnClickListener { MoldUtil.addContent(requireActivity(), AboutFragment.newInstance()) }

        val app = App.instance
        if (!TextUtils.isEmpty(app!!.mFirebaseType)){
            // The work is deferred by 100 ms on the main looper, and the app fields are read
            // inside the callback, so the values present when it runs are the ones used.
            Handler(Looper.getMainLooper()).postDelayed({
                if (app!!.mFirebaseType.equals("1")){
                    App.observerChangeBalanceListener(app.mCardCode, true)
                } else if (app!!.mFirebaseType.equals("2")){
                    App.observerNewsListener(true)
                } else if (app!!.mFirebaseType.equals("0")){
                    App.observerNewCardListener(true)
                }
                // Clearing both fields keeps the same type from triggering an observer again the
                // next time this method runs.
                app.mFirebaseType = ""
                app!!.mCardCode = ""
            }, 100)
        }
    }

    private fun showCardReadyDialog() {
        // Without an attached activity, requireActivity in the listener would throw, so the dialog
        // is skipped and the flag stays set for a later resume.
        if (activity == null) return
        val fm = CardReadyFragmentDialog()
        fm.addOpenOrdersListener {
                MoldUtil.addContent(requireActivity(), OrdersFragment.newInstance())
        }
        val transaction = fragmentManager?.beginTransaction()
        transaction?.apply {
            fm.show(this, "dialog")
            // The flag is cleared only when a fragment manager was available, so after a
            // successful show the dialog does not return.
            Pref.oneShotAddCardDialog = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops coroutines started here from outliving the fragment.
        uiJob.cancel()
    }
}
