/*
 * Shows the result screen after a card action: it sets a title for each action type, shows a
 * message from the arguments, and wires a button that goes back to the dashboard. If the message
 * is empty and the type is not createCard, the screen is skipped instead. A coroutine reads all
 * cards from Room on the IO dispatcher and then opens DashboardChoiceFragment when there are none,
 * or DashboardFragment otherwise. The back button runs the same check. All these coroutines hang
 * off uiJob, which onDestroy cancels.
 */
package uz.anglesey_food.korzinka.ui.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.ui.cards.dashboard.DashboardChoiceFragment
import uz.anglesey_food.korzinka.ui.cards.dashboard.DashboardFragment

class CardActionCompleteFragment : MoldFragment(), View.OnClickListener {

    private var rootView: View? = null

    /**
     * Parent of every coroutine started from uiScope, so cancelling it cancels them all at once.
     */
    private var uiJob: CompletableJob = Job()
    private val uiScope: CoroutineScope = CoroutineScope(Dispatchers.Main + uiJob)

    /**
     * Assigned from the arguments in onActivityCreated; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var type: OrderCompleteType
    var message = ""

    companion object {
        /**
         * Puts message and type in the arguments, which Android keeps when it builds the screen
         * again; onActivityCreated reads them back before using them.
         */
        fun newInstance(message: String, type: OrderCompleteType): CardActionCompleteFragment {
            val cardActionCompleteFragment = CardActionCompleteFragment()
            cardActionCompleteFragment.arguments = Bundle().apply { putString("message", message); putSerializable("type", type) }
            return cardActionCompleteFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        rootView = inflater.inflate(R.layout.fragment_card_action_complete, container, false)

        return rootView
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing key yields an empty string, and an empty string leads to the redirect below
        // unless the type is createCard.
        message = requireArguments().getString("message", "")
        type = requireArguments().getSerializable("type") as OrderCompleteType

        // For example, blockCard with an empty message never shows this screen, while createCard
        // with an empty message still does, because its text is replaced below.
        if (message.isEmpty() && type != OrderCompleteType.createCard) {

            uiScope.launch {
                var fragment: MoldFragment = DashboardFragment.newInstance()
                // Only the query runs on IO; the emptiness check and the navigation run back on
                // the main thread.
                if (withContext(Dispatchers.IO) {
                        MyRoomDb.getInstance(requireActivity()).cardDao()
                            .getAllCards()
                    }.isNullOrEmpty()) {
                    fragment = DashboardChoiceFragment.newInstance()
                }
                MoldUtil.replaceContent(requireActivity(), fragment)
            }
            // Returns early so the title, message and click listener are not set up on a screen
            // that is being replaced.
            return
        }

        when (type) {
            OrderCompleteType.createCard -> {
                rootView!!.findViewById<TextView>(R.id.title).text =
                    activity?.resources?.getText(R.string.creating_new_card)
                // For createCard the passed message is discarded, so the success string is always
                // shown.
                message = getString(R.string.card_success_create)
            }
            OrderCompleteType.blockCard -> {
                rootView!!.findViewById<TextView>(R.id.title).text =
                    activity?.resources?.getText(R.string.block_card_otp_title)
            }
            OrderCompleteType.unblockCard -> {
                rootView!!.findViewById<TextView>(R.id.title).text =
                    activity?.resources?.getText(R.string.unblock_card_otp_title)
            }

            OrderCompleteType.changePhoneNumWithCard -> {
                rootView!!.findViewById<TextView>(R.id.title).text =
                    activity?.resources?.getText(R.string.phone_number_changing)
            }
        }
        // For the other types the message from the arguments is shown unchanged.
        requireView().findViewById<TextView>(R.id.tv_message).text = message

        requireView().findViewById<TextView>(R.id.goToMainBtn).setOnClickListener(this)
    }

    override fun onClick(v: View) {

        // This button always opens DashboardFragment without the card check that back navigation
        // does.
        if (v.id == requireView().findViewById<TextView>(R.id.goToMainBtn).id) {
            MoldUtil.replaceContent(requireActivity(), DashboardFragment.newInstance())
        }
    }

    /**
     * Returns true to consume the press; the replacement happens later, once the card query
     * finishes.
     */
    override fun onBackPressed(): Boolean {
        uiScope.launch {
            var fragment: MoldFragment = DashboardFragment.newInstance()
            if (withContext(Dispatchers.IO) {
                    MyRoomDb.getInstance(requireActivity())
                        .cardDao()
                        .getAllCards()
                }.isNullOrEmpty()) {
                fragment = DashboardChoiceFragment.newInstance()
            }
            MoldUtil.replaceContent(requireActivity(), fragment)
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending card lookup so it does not replace the content after this fragment is
        // destroyed.
        uiJob.cancel()
    }

    /**
     * Kotlin enums are Serializable, which is what lets newInstance store the type with
     * putSerializable.
     */
    enum class OrderCompleteType {
        createCard,
        blockCard,
        unblockCard,
        changePhoneNumWithCard
    }
}
