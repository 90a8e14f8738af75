/*
 * Shows a paged list of news items and opens one item's details on tap. reloadContent asks
 * NetworkApi for the page after the last one loaded, writes the result to
 * CardHistoryBalancePref.news, and refills MyAdapter from that store. Binding the last row calls
 * reloadContent again, so scrolling drives paging. A news notification listener is registered
 * between onStart and onStop; when it fires, it resets paging and reloads from page one.
 */
package uz.anglesey_food.korzinka.ui.news

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uz.anglesey_food.korzinka.App
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.NewsData
import uz.anglesey_food.korzinka.datasource.NewsItem
import uz.anglesey_food.korzinka.datasource.prefs.CardHistoryBalancePref
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.mold.NotificationNewsListener
import uz.anglesey_food.korzinka.network.NetworkApi
import uz.anglesey_food.korzinka.util.DateUtil
import uz.anglesey_food.korzinka.util.Util

class NewsFragment : MoldFragment() {

    /**
     * Runs when App reports news. Clearing newsData makes the next request ask for page 1, and
     * firstRun skips the last-page check.
     */
    private val observerNotification = object : NotificationNewsListener() {
        override fun observerNews(openContent: Boolean): Boolean {
            newsData = null
            reloadContent(true)
            return true
        }
    }

    companion object {
        fun newInstance(): NewsFragment {
            return NewsFragment()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.news, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The list starts with an empty adapter, and the one-column grid lays rows out like a
        // vertical list.
        val rv = view?.findViewById<RecyclerView>(R.id.recycler_view)
        rv?.layoutManager = GridLayoutManager(requireActivity(), 1)
        rv?.adapter = MyAdapter(this, ArrayList())
    }

    /**
     * Holds the last non-empty page response, and null means no page is loaded yet. Its
     * current_page decides which page is requested next.
     */
    private var newsData: NewsData? = null

    private fun reloadContent(firstRun: Boolean = false) {
        // Paging stops once current_page equals total, for example current_page 5 with total 5. A
        // first run always requests.
        if (!firstRun && newsData != null && newsData?.current_page == newsData?.total) {
            return
        }
        // The requested page is one past the stored current_page: no stored data gives "1", and
        // current_page "3" gives "4".
        NetworkApi.requestGetNews(
            this,
            ((newsData?.current_page?.toInt() ?: 0) + 1).toString(),
            { error ->
                activity?.let {
                    // Shows the error's message, or the generic unknown-error text when the error
                    // or its message is null. Nothing is shown when the fragment has no activity.
                    MoldUtil.showInfo(
                        it,
                        error?.message ?: getString(R.string.unk_error)
                    )
                }
            },
            {
                // The response can arrive after the fragment is removed, and the view lookups
                // below need it attached.
                if (isAdded) {
                    // A null or empty page leaves newsData unchanged, so the next request asks for
                    // the same page again.
                    if (it.data?.isNotEmpty() == true) {
                        newsData = it

                        // Page 1 first clears the store and then writes its items, while later
                        // pages are written to the same store without clearing.
                        if (it.current_page == "1") {
                            CardHistoryBalancePref.news = emptyList()
                            CardHistoryBalancePref.news = it.data
                        } else {
                            if (it.data.isNotEmpty()) {
                                CardHistoryBalancePref.news = it.data
                            }
                        }

                        val adapter =
                            view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as MyAdapter
                        // The adapter is refilled from what the store returns after the write, not
                        // directly from the response.
                        adapter.items.clear()
                        adapter.items.addAll(CardHistoryBalancePref.news)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        )

        // On a first run, the adapter built in onActivityCreated is replaced by a new one seeded
        // with the stored news, copied into a mutable list.
        if (firstRun)
            view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter =
                MyAdapter(this, CardHistoryBalancePref.news.toMutableList())

    }

    /**
     * Keeps the fragment so it can trigger paging and reach its activity. reloadContent mutates
     * items in place and then notifies the adapter.
     */
    class MyAdapter(val fragment: NewsFragment, val items: MutableList<NewsItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(
                View.inflate(
                    parent.context,
                    R.layout.news_item,
                    null
                )
            ) {}
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {

            // The last-row check compares by equality, so an earlier item equal to the last one
            // also requests a page.
            val item = items[index]
            val itemView = holder.itemView

            // Reaching the last item requests the next page
            if (item == items.last())
                fragment.reloadContent()

            val activity = fragment.requireActivity()

            itemView.findViewById<TextView>(R.id.tv_date).text =
                Util.makeDateToString(
                    activity,
                    DateUtil.parse(item.created_at)
                )
            itemView.findViewById<TextView>(uz.loyalty.korzinka.R.id.tv_title).text = item.title
            itemView.findViewById<TextView>(R.id.tv_desc).text = item.head

            // Tapping a row opens the detail screen, which receives the whole item.
            itemView.findViewById<View>(R.id.ll_row).setOnClickListener {
                MoldUtil.addContent(activity, NewsInfoFragment.newInstance(item))
            }

            val image = item.image
            // Rows with a null or empty image hide the image view. Visibility is set in both
            // branches because recycled holders keep the previous row's state.
            if (TextUtils.isEmpty(image)) {
                itemView.findViewById<View>(R.id.image).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.image).visibility = View.VISIBLE
                Glide.with(fragment.requireActivity()).load(image)
                    .into(itemView.findViewById<ImageView>(R.id.image))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener is added here and removed in onStop, so notification-driven reloads happen
        // only while the fragment is started.
        App.addNotificationListener(observerNotification)
        App.observerNewsListener(false)
        // Opening the news list clears all notifications this app is showing.
        context?.let { NotificationManagerCompat.from(it).cancelAll() }
    }

    override fun onStop() {
        super.onStop()
        App.removeNotificationListener(observerNotification)
    }
}
