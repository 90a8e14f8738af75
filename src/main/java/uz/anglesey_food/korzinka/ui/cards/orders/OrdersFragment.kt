/*
 * Shows the user's orders as a one-column list, and refreshes it whenever the app delivers a
 * notification through the listener registered in onStart. A refresh asks
 * NetworkApi.requestOrderStatus for current order data. Each item is merged into the stored order
 * with the same id, or into a new one, and the orders are written back through the order DAO on
 * the IO dispatcher. The list is then rebuilt on the main thread. The back arrow and the back text
 * both lead to the dashboard, or to the card choice screen when no cards are stored. Coroutines
 * started here run in uiScope, whose job is cancelled in onDestroy.
 */
package uz.anglesey_food.korzinka.ui.cards.orders

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import uz.anglesey_food.korzinka.App
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.OrderDataItem
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.mold.NotificationNewCardListener
import uz.anglesey_food.korzinka.network.NetworkApi
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.room.entity.OrderDb
import uz.anglesey_food.korzinka.room.entity.OrderStatus
import uz.anglesey_food.korzinka.room.entity.OrderType
import uz.anglesey_food.korzinka.room.entity.getOrderStatusByInt
import uz.anglesey_food.korzinka.room.entity.getOrderTypeStr
import uz.anglesey_food.korzinka.room.entity.getStatusStr
import uz.anglesey_food.korzinka.room.typeConverters.OrderTypeTypeConverter
import uz.anglesey_food.korzinka.textWatchers.PhoneTextWatcher
import uz.anglesey_food.korzinka.ui.cards.dashboard.DashboardChoiceFragment
import uz.anglesey_food.korzinka.ui.cards.dashboard.DashboardFragment

class OrdersFragment : MoldFragment() {

    /**
     * uiJob is the parent of every coroutine launched in uiScope, so cancelling it in onDestroy
     * stops pending database reads and list rebuilds once the fragment is destroyed.
     */
    private var uiJob = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + uiJob)

    private var ioJob = Job()
    private val ioScope = CoroutineScope(Dispatchers.IO + ioJob)

    /**
     * Holds the orders shown most recently; it is cleared when a server response arrives and
     * refilled on the main thread once the merge finishes.
     */
    private val listOfOrders = mutableListOf<OrderDb>()

    companion object {
        fun newInstance() = OrdersFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_orders, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clears the oneShotAddCardDialog preference flag each time this screen is set up.
        Pref.oneShotAddCardDialog = false
        view?.findViewById<View?>(uz.loyalty.korzinka.R.id.iv_backstack)?.setOnClickListener {
            goBackToMain()
        }
        view?.findViewById<View?>(R.id.tv_back_to_main)?.setOnClickListener {
            goBackToMain()
        }
    }

    /**
     * The card read runs on IO through withContext, and the fragment replacement then happens back
     * on the main thread. A null or empty result, which includes a missing database or DAO, leads
     * to DashboardChoiceFragment; any stored card leads to DashboardFragment.
     */
    private fun goBackToMain(){
        uiScope.launch {
            val frag = DashboardFragment.newInstance()
            val listOfCards = withContext(Dispatchers.IO) { MyRoomDb.getInstance(requireActivity())?.cardDao()?.getAllCards()}
            if (listOfCards.isNullOrEmpty()) {
                MoldUtil.replaceContent(requireActivity(), DashboardChoiceFragment.newInstance())
            } else {
                MoldUtil.replaceContent(requireActivity(), frag)
            }
        }
    }

    /**
     * The first callback gets a failure and shows its message, falling back to unk_error when the
     * throwable or its message is null. The second callback gets the order items and starts the
     * merge. The database instance is asserted with !!, so a null instance throws here.
     */
    private fun reloadRequestOrderStatus() {
        NetworkApi.requestOrderStatus(this@OrdersFragment,
                uiScope,
                MyRoomDb.getInstance(requireActivity())!!,
                {
                    MoldUtil.showInfo(requireActivity(), it?.message ?: getString(R.string.unk_error))
                },
                {
                    listOfOrders.clear()
                    constructOrdersFromData(it)
                })
    }

    /**
     * For each item the stored row with the same id string is loaded, or a new OrderDb is created.
     * Status is replaced only when getOrderStatusByInt maps the int, while type, both phones and
     * the token are always overwritten. For example, item 42 with an unmapped status keeps the
     * stored status of order "42".
     */
    private fun constructOrdersFromData(list: List<OrderDataItem>) {
        val database = MyRoomDb.getInstance(requireActivity())
        uiScope.launch {
            val orders = mutableListOf<OrderDb>()
            // The DAO reads and the write run off the main thread, and the outer launch resumes
            // only after all of them finish, so the list update sees every merged order.
            withContext(Dispatchers.IO) {
                list.onEach {

                    val orderIdStr = it.id.toString()

                    val order = database?.orderDao()?.getOrderByOrderId(orderIdStr) ?: OrderDb(orderIdStr)

                    getOrderStatusByInt(it.status)?.let { fixed -> order.status = fixed }
                    order.type = OrderTypeTypeConverter.toType(it.order_type)
                    order.phoneNum = it.pr_phone
                    order.newPhoneNum = it.new_pr_phone
                    order.orderToken = it.token

                    orders.add(order)
                }

                // A NullPointerException from the upsert is logged to Crashlytics and swallowed,
                // and the merged orders are still shown afterwards.
                try {
                    database?.orderDao()?.updateOrInsertIfNotExist(orders)
                } catch (fd: NullPointerException) {
                    FirebaseCrashlytics.getInstance().also {
                        FirebaseCrashlytics.getInstance().log("OrdersFragment: order is null")
                        it.log(fd.toString())
                    }
                }
            }
            listOfOrders.clear()
            listOfOrders.addAll(orders)
            reloadContent(listOfOrders)
        }
    }

    private fun reloadContent(orders: List<OrderDb>) {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView?.layoutManager = GridLayoutManager(requireActivity(), 1)
        // Orders are sorted newest first by numeric id, so ids "9", "10", "2" come out as 10, 9, 2
        // rather than in string order. An id that is not a number throws NumberFormatException
        // here. A new layout manager and adapter are set on every reload.
        recyclerView?.adapter = MyAdapter(this, orders.sortedByDescending { it.id.toInt() }, requireActivity())
    }

    override fun onStart() {
        super.onStart()
        // observerNotification stays registered with App only between onStart and onStop, so
        // notifications trigger refreshes only while the fragment is started.
        App.addNotificationListener(observerNotification)
        App.observerNewCardListener(false)
    }

    private val observerNotification = object : NotificationNewCardListener {
        // Every delivered notification starts a network refresh of order status whatever
        // openContent is, and every call returns true.
        override fun observerNewCard(openContent: Boolean): Boolean {
            reloadRequestOrderStatus()
            return true
        }
    }

    override fun onStop() {
        super.onStop()
        App.removeNotificationListener(observerNotification)
    }

    /**
     * Binds OrderDb rows into request_item views, using the given context to look up localized
     * type and status text.
     */
    class MyAdapter(
            val content: OrdersFragment,
            val items: List<OrderDb>,
            val context: Context
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(View.inflate(parent.context, R.layout.request_item, null)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.apply {
                findViewById<TextView>(uz.loyalty.korzinka.R.id.tv_title).text = "#" + item.id

                // The type label shows the localized type text, and it is hidden when the order
                // has no type.
                item.type?.let {
                    findViewById<TextView>(R.id.tv_type).text = getOrderTypeStr(it, context)
                    findViewById<TextView>(R.id.tv_type).visibility = View.VISIBLE
                } ?: run {
                    findViewById<TextView>(R.id.tv_type).visibility = View.GONE
                }

                // change_phone orders show the new number, or empty text when the new number is
                // empty; all other orders show the original number. Both are formatted by
                // PhoneTextWatcher.getFinalPhone.
                findViewById<TextView>(R.id.tv_phone_num).text =
                        if (item.type == OrderType.change_phone) {
                            if (!TextUtils.isEmpty(item.newPhoneNum)) PhoneTextWatcher.getFinalPhone(item.newPhoneNum) else ""
                        } else {
                            PhoneTextWatcher.getFinalPhone(item.phoneNum)
                        }

                findViewById<TextView>(R.id.tv_status).text = getStatusStr(item.status, context)

                // Completed register orders show the connect block in place of the status text;
                // every other row shows the status and hides the block. Both branches set both
                // views because recycled item views keep the visibility left by their previous
                // row.
                if (item.type == OrderType.register && item.status == OrderStatus.Done) {
                    findViewById<View>(R.id.ll_connect_order)?.apply {
                        visibility = View.VISIBLE
                    }
                    findViewById<View>(R.id.tv_status)?.apply {
                        visibility = View.GONE
                    }
                } else {
                    findViewById<View>(R.id.ll_connect_order)?.apply {
                        visibility = View.GONE
                    }
                    findViewById<View>(R.id.tv_status)?.apply {
                        visibility = View.VISIBLE
                    }
                }

                findViewById<View>(R.id.ll_connect_order)?.apply {
                    setOnClickListener {
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        uiJob.cancel()
    }
}
