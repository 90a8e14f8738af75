/*
 * Shows recovery cards, passed in as JSON, in a two-column grid so the user can pick some and
 * confirm them. newInstance serializes the list into the arguments, and recoveryCards parses it
 * back lazily. onActivityCreated loads the stored cards from Room in a main-thread coroutine and
 * builds the adapter from both lists. The continue button sends the selection to
 * NetworkApi.confirmRecoveryViaPhone, and on success the screen moves on based on the stored
 * cards. Coroutines run in uiScope and are cancelled through uiJob in onDestroy.
 */
package uz.anglesey_food.korzinka.ui.cards.addExistCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.RecoveryCardViaNumber
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.network.NetworkApi
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.ui.cards.dashboard.DashboardChoiceFragment
import uz.anglesey_food.korzinka.ui.cards.dashboard.DashboardFragment

class RecoveryCardSelectFragment : MoldFragment() {

    /**
     * Parent job of every coroutine launched in uiScope, so cancelling it in onDestroy stops
     * pending database work and navigation.
     */
    private var uiJob: CompletableJob = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + uiJob)

    companion object {

        private const val CARDS = "cards"
        // The TypeToken keeps the generic element type; a plain List class would make Gson build
        // maps instead of RecoveryCardViaNumber objects.
        private val recoveryCardType = object : TypeToken<List<RecoveryCardViaNumber?>?>() {}.type

        fun newInstance(cards: List<RecoveryCardViaNumber>): RecoveryCardSelectFragment {
            val args = Bundle()
            val fragment = RecoveryCardSelectFragment()
            // The arguments Bundle is attached before requireArguments is called below, which
            // would otherwise throw.
            fragment.arguments = args

            val gson = Gson()
            fragment.requireArguments().putString(CARDS, gson.toJson(cards))

            return fragment

        }

    }

    /**
     * Parsed once on first access, which happens after the arguments have been set by newInstance.
     */
    internal val recoveryCards: List<RecoveryCardViaNumber> by lazy {
        val gson = Gson()
        gson.fromJson<List<RecoveryCardViaNumber>>(arguments?.getString(CARDS) ?: "", recoveryCardType)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recovery_card_select, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The back icon returns to the dashboard choice screen rather than popping a back stack.
        view!!.findViewById<ImageView>(R.id.iv_backstack).setOnClickListener {
            MoldUtil.replaceContent(requireActivity(), DashboardChoiceFragment.newInstance())
        }

        val recyclerView = view?.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView?.layoutManager = GridLayoutManager(context, 2)


        uiScope.launch {
            val db = MyRoomDb.getInstance(requireActivity())

            val cardDao = db.cardDao()
            val cards = cardDao.getAllCards()
            // When getAllCards returns null, no adapter is set and the continue button never gets
            // a click listener.
            if (cards != null) {
                val adapter = RecyclerCardAdapter(this@RecoveryCardSelectFragment, recoveryCards, cards.toList())
                recyclerView?.adapter = adapter

                // The count comes from the adapter just set; "0" is only a fallback for a missing
                // adapter.
                view?.findViewById<TextView>(R.id.tv_title_message)?.text = getString(R.string.select_card_want_add_app, recyclerView?.adapter?.itemCount ?: "0")

                view?.findViewById<View>(R.id.tv_continue)?.setOnClickListener {
                    activateSelectedCards(adapter.getSelectedCards())
                }
            }
        }

    }


    /**
     * Shows exactly one of the two continue views: enable=true shows the active button, false
     * shows the disabled one.
     */
    fun changeButton(enable: Boolean) {
        view?.findViewById<View>(R.id.tv_continue)?.visibility = if (enable) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.tv_continue_disable)?.visibility = if (enable) View.GONE else View.VISIBLE
    }

    internal fun activateSelectedCards(cards: List<RecoveryCardViaNumber>) {
        // With an empty selection nothing is sent and the screen stays as is.
        if (cards.isEmpty()) return

        NetworkApi.confirmRecoveryViaPhone(
            this,
            cards, { error ->
                MoldUtil.showInfo(requireActivity(), error?.message ?: getString(R.string.unk_error))

            }, {
                uiScope.launch {
                    val db = MyRoomDb.getInstance(requireActivity())

                    // After confirmation the dashboard is the default; if Room then holds no cards
                    // (null or empty), the choice screen is shown instead.
                    var nextFragment: MoldFragment = DashboardFragment.newInstance()

                    val cardDao = db.cardDao()
                    val cards = cardDao.getAllCards()
                    if (cards.isNullOrEmpty()) {
                        nextFragment = DashboardChoiceFragment.newInstance()
                    }

                    MoldUtil.replaceContent(
                        requireActivity(),
                        nextFragment
                    )
                }
            },
            MyRoomDb.getInstance(requireActivity())
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        uiJob.cancel()
    }

}
