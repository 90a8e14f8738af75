/*
 * Shows the settings screen for one loyalty card, found by the card code passed in the fragment
 * arguments. When the activity is created, it loads the matching CardDb row off the main thread
 * into `card` and leaves the screen if there is none. Otherwise it fills the background pager, the
 * name field and the card number, then sizes a spacer once layout is done. Button clicks go
 * through onClick to confirmation dialogs, which call NetworkApi and then either delete the local
 * row or open the OTP screen. Save writes the edited name and the chosen background position, then
 * closes the screen. The click handlers dereference `card` with !!, so they assume the load has
 * already finished.
 */
package uz.anglesey_food.korzinka.ui.cards

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.network.NetworkApi
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.room.entity.CardStatus
import uz.anglesey_food.korzinka.textWatchers.BarcodeTextWatcher
import uz.anglesey_food.korzinka.ui.cards.changePhoneNum.EnterNewPhoneNumFragment
import uz.anglesey_food.korzinka.ui.cards.otp.TelroLioEnum
import uz.anglesey_food.korzinka.ui.cards.otp.TelroLioFragment
import uz.anglesey_food.korzinka.util.Util
import uz.anglesey_food.korzinka.widget.HeightWrappingViewPager
import uz.mold.dialog.Command
import uz.mold.dialog.Dialog
import uz.mold.dialog.DialogUtil

class CardSettingFragment : MoldFragment(), View.OnClickListener {

    /**
     * Coroutines started in uiScope run on the main thread; onDestroy cancels this job, which
     * stops any launch still pending once the fragment is gone.
     */
    private val uiJob = Job()
    internal val uiScope = CoroutineScope(Dispatchers.Main + uiJob)
    private val ioJob = Job()
    private val ioScope = CoroutineScope(Dispatchers.IO + ioJob)

    /**
     * Read lazily on first use; this throws if the argument is missing, and newInstance is what
     * puts it there.
     */
    private val cardCode : String by lazy {
        requireArguments().getString(CARD_CODE)!!
    }

    /**
     * This stays null until the load in onActivityCreated finishes, and it is null for good if no
     * row matches the code.
     */
    var card : CardDb? = null
    private var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_card_setting, container, false)
        return rootView

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        uiScope.launch {
            // The Room query runs on the IO dispatcher, and the result is assigned back to the
            // shared `card` field before the main-thread code below reads it.
            withContext(Dispatchers.IO){
                val dao = MyRoomDb.getInstance(requireActivity()).cardDao()
                card = dao.getCardByCardCode(getCardCode())
            }

            // If no stored card matches the code, nothing is shown; the screen pops back instead.
            if(card == null){
                requireActivity().onBackPressed()
                return@launch
            }

            populateUI()
            // Posting waits for the next layout pass, so calculateDynamicSpace reads real measured
            // heights instead of zeros.
            rootView!!.findViewById<View>(R.id.card_settings_middle_view).post {
                calculateDynamicSpace()
            }

            var tvShopName = rootView!!.findViewById<AppCompatEditText>(R.id.et_card_name)
            tvShopName.setText(card?.name)
            val tvCardNumber = rootView!!.findViewById<TextView>(R.id.tv_card_number)
            tvCardNumber.text = BarcodeTextWatcher.toCardNumberWithSpace(card?.cardCode)
        }
    }

    /**
     * The middle spacer fills whatever scroll height the top and bottom blocks leave over. For
     * example, a scroll height of 1600 with blocks of 600 and 700 gives a 300 px spacer. If any
     * view is missing, or the remainder is zero or negative, the spacer keeps its layout params
     * from the XML.
     */
    internal fun calculateDynamicSpace(){
        val scrollView : ScrollView? = rootView?.findViewById(R.id.card_setting_scroll_view)
        val layoutReward : RelativeLayout? = rootView?.findViewById(R.id.card_settings_top_ll)
        val layoutSettings : RelativeLayout? = rootView?.findViewById(R.id.card_settings_bottom_ll)
        val middleSpace : View? = rootView?.findViewById(uz.loyalty.korzinka.R.id.card_settings_middle_view)

        val scrollHeight = scrollView?.height
        val layoutRewardHeight = layoutReward?.height
        val layoutSettingsHeight = layoutSettings?.height

        if(scrollHeight != null && layoutRewardHeight != null &&  layoutSettingsHeight != null){
            // stretch the middle view over the space left between the top and bottom blocks
            val dynamicSpace = scrollHeight - (layoutRewardHeight + layoutSettingsHeight)
            if(dynamicSpace > 0){
                val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dynamicSpace)
                // New LayoutParams replace every rule the view had, so the BELOW rule is added
                // again to keep the spacer under the top block.
                lp.addRule(RelativeLayout.BELOW, layoutReward!!.id)
                middleSpace?.layoutParams = lp

            }
        }
    }

    internal fun getCardCode() : String = cardCode

    internal fun populateUI(){
        // The six BACKGROUND_SMALL entries are grouped in order into three pairs, one pair per
        // pager page.
        val backgrounds = arrayListOf(
            Pair(Pref.BACKGROUND_SMALL[0], Pref.BACKGROUND_SMALL[1]),
            Pair(Pref.BACKGROUND_SMALL[2], Pref.BACKGROUND_SMALL[3]),
            Pair(Pref.BACKGROUND_SMALL[4], Pref.BACKGROUND_SMALL[5])
        )
        val viewPager = requireView().findViewById<HeightWrappingViewPager>(R.id.view_pager)
        viewPager.clipToPadding = false
        // With the limit equal to the page count, every page stays created while the user swipes.
        viewPager.offscreenPageLimit = backgrounds.size
        // A negative margin of 80 dp pulls neighbouring pages inward, so they overlap the current
        // page's edges.
        viewPager.pageMargin = -Util.convertDpToPixel(80f, requireActivity()).toInt()

        val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout)
        tabLayout.setupWithViewPager(viewPager)

        val cardPageAdapter = CardPageAdapter(getCardCode(), backgrounds)
        viewPager.adapter = cardPageAdapter

        // After a 200 ms delay, the pager scrolls to selectPosition / 2 using integer division
        // when selectPosition is above 1, otherwise to page 0. For example, 4 gives page 2, 3
        // gives page 1, and 1 gives page 0.
        Handler(Looper.getMainLooper()).postDelayed({
            viewPager.setCurrentItem(if(cardPageAdapter.selectPosition > 1){
                (cardPageAdapter.selectPosition) / 2
            } else {
                0
            }, true)
        }, 200)

        requireView().findViewById<RelativeLayout>(R.id.removeCard).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.blockCard).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.unblockCard).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_save_change).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.changePhoneNum).setOnClickListener(this)


        // The card status decides which action rows are visible; any status other than Active or
        // Blocked leaves the XML visibility unchanged.
        if(card!!.status == CardStatus.Active){
            requireView().findViewById<RelativeLayout>(R.id.blockCard).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.unblockCard).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.changePhoneNum).visibility = View.VISIBLE
        }else if(card!!.status == CardStatus.Blocked){
            requireView().findViewById<RelativeLayout>(R.id.unblockCard).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.blockCard).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.changePhoneNum).visibility = View.GONE
        }

    }

    /**
     * Confirming deletion asks the server first. The local row is deleted and the screen closed
     * only when requestDeleteCard reports success.
     */
    private fun showDeleteConfirmDialog(){
        Dialog.alert()
            .message(R.string.you_want_delete_card)
            .negative(R.string.btn_cancel, DialogUtil.NOOP)
            .positive(R.string.btn_delete, Command {
                requestDeleteCard {
                    uiScope.launch {
                        withContext(Dispatchers.IO){
                            MyRoomDb.getInstance(requireActivity()).cardDao().deleteCard(card!!)
                        }
                        requireActivity().onBackPressed()
                    }
                }
            })
            .show(requireActivity())
    }

    /**
     * Confirming a block asks the server for an OTP, then adds a TelroLioFragment in Block mode
     * for the current card.
     */
    private fun showBlockConfirmDialog(){
        Dialog.alert()
            .message(R.string.block_card_confirmation_dialog)
            .negative(R.string.btn_cancel, DialogUtil.NOOP)
            .positive(R.string.continue_next, Command {
                toggleCardStatusGetOtp( CardToggleStatusRequestType.Block) {
                    MoldUtil.addContent(requireActivity(), TelroLioFragment.newInstance(TelroLioEnum.Block, card))
                }
            })
            .show(requireActivity())
    }

    /**
     * Same flow as blocking, but with the Unblock request type and Unblock mode.
     */
    private fun showUnblockConfirmDialog(){
        Dialog.alert()
            .message(R.string.unblock_card_dialog)
            .negative(R.string.btn_cancel, DialogUtil.NOOP)
            .positive(R.string.continue_next, Command {
                toggleCardStatusGetOtp(CardToggleStatusRequestType.Unblock) {
                    MoldUtil.addContent(requireActivity(), TelroLioFragment.newInstance(TelroLioEnum.Unblock, card))
                }
            })
            .show(requireActivity())
    }

    /**
     * The name is read from the field before launching, while still on the main thread. The
     * caller's CardDb object is renamed in place and written back with updateCard.
     */
    private fun saveChange(card: CardDb, cardAdapter: CardPageAdapter){
        var cardName = view?.findViewById<EditText>(uz.loyalty.korzinka.R.id.et_card_name)?.text?.toString() ?: ""
        uiScope.launch {
            val roomDb = MyRoomDb.getInstance(requireActivity())
            withContext(Dispatchers.IO){
                val cardDao = roomDb.cardDao()
                val currentCard = cardDao.getCardByCardCode(card.cardCode)
                card.name = cardName
                cardDao.updateCard(card)
            }

            // save card background position
            Pref.saveBackgroundPosition(card.cardCode, cardAdapter.selectPosition)
            activity?.onBackPressed()
        }
    }

    /**
     * The card row is looked up again by code for the request. The first lambda shows the server's
     * message, or unk_error when there is none; the second runs the callback.
     */
    internal fun requestDeleteCard(callback: () -> Unit){
        uiScope.launch {
            val cardDao = MyRoomDb.getInstance(requireActivity()).cardDao()
            val card = cardDao.getCardByCardCode(getCardCode())
            NetworkApi.requestDeleteCard(this@CardSettingFragment,
                card!!, {
                    MoldUtil.showInfo(requireActivity(), it?.message ?: getString(R.string.unk_error))
                }, {
                    callback.invoke()
                }
            )
        }
    }

    /**
     * Works like requestDeleteCard, but sends the block or unblock type and calls back once the
     * OTP request succeeds.
     */
    internal fun toggleCardStatusGetOtp(type: CardToggleStatusRequestType,  callback: () -> Unit){
        uiScope.launch {
            val cardDao = MyRoomDb.getInstance(requireActivity()).cardDao()
            val card = cardDao.getCardByCardCode(getCardCode())

            NetworkApi.toggleCardStatusGetOtp(this@CardSettingFragment,
                card!!, type,
                { MoldUtil.showInfo(requireActivity(), it?.message ?: getString(R.string.unk_error)) },
                {callback() }
            )
        }
    }

    /**
     * Each branch compares the clicked view's id with the id of a view looked up in the root, and
     * the first match wins.
     */
    override fun onClick(v: View) {
        if(v.id == requireView().findViewById<RelativeLayout>(R.id.removeCard).id){
            showDeleteConfirmDialog()
        }else if(v.id == requireView().findViewById<RelativeLayout>(R.id.blockCard).id){
            showBlockConfirmDialog()
        }else if(v.id == requireView().findViewById<RelativeLayout>(R.id.unblockCard).id){
            showUnblockConfirmDialog()
        }else if(v.id == requireView().findViewById<TextView>(R.id.tv_save_change).id){
            val vPager = requireView().findViewById<HeightWrappingViewPager>(R.id.view_pager)
            // The pager adapter is cast to CardPageAdapter so saveChange can read the page the
            // user selected.
            saveChange(card!!, vPager.adapter as CardPageAdapter)
        }else if(v.id == requireView().findViewById<RelativeLayout>(R.id.changePhoneNum).id){
            val cardCode = card!!.cardCode
            val currentPhoneNumber  = card!!.phoneNum
            // Opens the phone-change screen in withCard mode with the card code and the current
            // phone number.
            MoldUtil.addContent(requireActivity(), EnterNewPhoneNumFragment.newInstance(EnterNewPhoneNumFragment.EnterPhoneNumFragmentType.withCard, cardCode, currentPhoneNumber))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        uiJob.cancel()
    }

    companion object{

        const val CARD_CODE = "arg:card_code"

        /**
         * The empty bundle is attached first, and requireArguments then returns that same bundle,
         * so the code is stored in the fragment's arguments.
         */
        fun newInstance(cardCode : String): CardSettingFragment{
            val args = Bundle()
            val fragment = CardSettingFragment()
            fragment.arguments = args
            fragment.requireArguments().putString(CARD_CODE, cardCode)
            return fragment
        }

    }


}
