/*
 * Shows one news item in full: its date, title, header image and HTML body rendered in a WebView.
 * newInstance stores the item as JSON in the arguments, and the fragment parses it back lazily on
 * first use. A fragment must therefore be created through newInstance for the item to exist.
 */
package uz.anglesey_food.korzinka.ui.news

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.NewsItem
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.util.DateUtil
import uz.anglesey_food.korzinka.util.Util

class NewsInfoFragment : MoldFragment() {

    /**
     * Parsed once, on first access in onActivityCreated. requireArguments throws if the fragment
     * was built without arguments.
     */
    private val newsItem by lazy { Gson().fromJson(requireArguments().getString("news_item"), NewsItem::class.java) }


    companion object {
        /**
         * This is the same key as the literal used when writing and reading the arguments.
         */
        const val NEWS_ITEM = "news_item"

        fun newInstance(news: NewsItem): NewsInfoFragment {
            return NewsInfoFragment().apply {
                this.arguments = Bundle()
                this.requireArguments().putString("news_item", Gson().toJson(news))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.news_info, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<TextView>(R.id.tv_date).text =
            Util.makeDateToString(
                requireActivity(),
                DateUtil.parse(newsItem.created_at)
            )
        requireView().findViewById<TextView>(uz.loyalty.korzinka.R.id.tv_title).text = newsItem.title

        val webView = requireView().findViewById<WebView>(R.id.web_view)

        // On API 21 and 22 the web view gets a default video poster bitmap
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1){
            val logo = BitmapFactory.decodeResource(resources, R.drawable.icon_logo_new_year )
            webView.webChromeClient = MyWebChromeClient(logo)
        }

        webView.settings.javaScriptEnabled = true
        webView.setBackgroundColor(Color.TRANSPARENT)
        // The body is loaded as HTML text with scripts enabled. The transparent background lets
        // the layout's own background show behind the page.
        webView.loadData(newsItem.body, "text/html; charset=utf-8", "UTF-8")


        // Glide is bound to this fragment, so the image load follows the fragment's lifecycle.
        Glide.with(this).load(newsItem.image).into(requireView().findViewById<ImageView>(R.id.image))
    }
}
