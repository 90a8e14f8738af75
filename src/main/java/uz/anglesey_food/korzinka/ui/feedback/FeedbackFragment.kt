/*
 * Builds a feedback form with a message, an appeal type, a project and a store, and on continue
 * checks it and opens FeedbackUserFragment with an ArgFeedUser. Each picker field opens
 * FeedbackTypeFragment. The picked object comes back through MainActivity.popResult, which onStart
 * reads into the companion fields. reloadContent then copies those fields into the views and shows
 * or hides the store block. The companion fields keep the picks across instances until newInstance
 * clears them, and a catalog refresh that reports changes also calls reloadContent.
 */
package uz.anglesey_food.korzinka.ui.feedback

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.facebook.appevents.AppEventsLogger
import com.google.android.material.textfield.TextInputLayout
import com.yandex.metrica.YandexMetrica

import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.Catalog
import uz.anglesey_food.korzinka.datasource.FeedType
import uz.anglesey_food.korzinka.datasource.Market
import uz.anglesey_food.korzinka.datasource.Project
import uz.anglesey_food.korzinka.datasource.prefs.CachePref
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.network.NetworkApi
import uz.anglesey_food.korzinka.textWatchers.DefaultTextWatcher

class FeedbackFragment : MoldFragment() {

    /**
     * Read from the cache on each use.
     */
    private val catalog: Catalog get() = CachePref.getCatalog()

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_feedback, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The mode passed to FeedbackTypeFragment matches the field: 1 for appeal type, 2 for
        // project and 3 for store, always with a null second argument.
        MoldUtil.makeEditTextClick(requireView().findViewById(R.id.et_type_appeal)) {
            MoldUtil.addContent(requireActivity(), FeedbackTypeFragment.newInstance(1, null))
        }
        MoldUtil.makeEditTextClick(requireView().findViewById(R.id.et_choice_project)) {
            MoldUtil.addContent(requireActivity(), FeedbackTypeFragment.newInstance(2, null))
        }
        MoldUtil.makeEditTextClick(requireView().findViewById(R.id.et_choice_store)) {
            MoldUtil.addContent(requireActivity(), FeedbackTypeFragment.newInstance(3, null))
        }

        view?.findViewById<View>(uz.loyalty.korzinka.R.id.tv_support_phone)?.run {
            setOnClickListener {
                YandexMetrica.reportEvent("Phone call", "from feedback")
                logFacebookCallEvent()
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.support_phone))))
            }
        }
        DefaultTextWatcher.bind(this, R.id.et_message, R.id.til_message)
        DefaultTextWatcher.bind(this, R.id.et_type_appeal, R.id.til_type_appeal)
        DefaultTextWatcher.bind(this, R.id.et_choice_project, R.id.til_choice_project)
        DefaultTextWatcher.bind(this, R.id.et_choice_store, R.id.til_choice_store)

        view?.findViewById<View>(R.id.tv_continue)?.run {
            setOnClickListener { nextStep() }
        }

        // The first callback shows the error message, or unk_error when the message is null. The
        // second redraws the fields only when the fetched catalog reports a change.
        NetworkApi.requestCatalog(this,
                { MoldUtil.showInfo(requireActivity(), it?.message ?: getString(R.string.unk_error)) },
                { if (it.isHasChange) reloadContent() }
        )
    }

    private fun logFacebookCallEvent() {
        val params = Bundle()

        params.putString("Source", "feedback")
        AppEventsLogger.newLogger(requireContext()).logEvent("Phone call", params)
    }

    public override fun onStart() {
        super.onStart()
        // popResult is cleared once it has been read, so a later onStart without a new pick does
        // not apply it again. A result of any other type is dropped.
        val obj = (activity as MainActivity).popResult
        if (obj != null) {
            (activity as MainActivity).popResult = null
            if (obj is FeedType) {
                FEED_TYPE = obj
            } else if (obj is Project) {
                PROJECT = obj
            } else if (obj is Market) {
                MARKET = obj
            }
        }
        // A picked store fills in a missing project from the catalog by its project_id. For
        // example, a market with project_id "3" sets PROJECT to the catalog project with id "3",
        // or to null if there is none. Picking a project other than the current store's project
        // clears the store.
        if (obj is Market && PROJECT == null) {
            PROJECT = catalog.projects?.find { obj.project_id == it.id }
        } else if (obj is Project && obj.id != MARKET?.project_id) {
            MARKET = null
        }
        reloadContent()
    }

    private fun reloadContent() {
        view?.findViewById<EditText>(R.id.et_type_appeal)?.run { setText(FEED_TYPE?.typeName ?: "") }
        view?.findViewById<EditText>(R.id.et_choice_project)?.run { setText(PROJECT?.project ?: "") }
        view?.findViewById<EditText>(R.id.et_choice_store)?.run { setText(MARKET?.getMarkerName() ?: "") }

        // The store field stays visible until a project is chosen
        val market = PROJECT?.let { project -> catalog.markets?.find { project.id == it.project_id } }
        // Once a project is chosen, the store block stays visible only if the catalog holds at
        // least one market for that project. With no such market, or a null market list, the block
        // is hidden.
        if (PROJECT == null || market != null) {
            view?.findViewById<View>(R.id.fl_choice_market)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<View>(R.id.fl_choice_market)?.visibility = View.GONE
        }
    }

    private fun nextStep() {
        val message = view?.findViewById<EditText>(R.id.et_message)?.text?.toString() ?: ""
        val typeId = FEED_TYPE?.id ?: ""
        // A non-null result means the chosen project has stores, which makes the store required in
        // the check below.
        val market = catalog.markets?.find { PROJECT?.id == it.project_id }
        // Each field's error is set or cleared on every press, so all missing fields are flagged
        // at once; an empty string clears the error.
        view?.findViewById<TextInputLayout>(R.id.til_message)?.run {
            error = if (TextUtils.isEmpty(message)) getString(R.string.field_is_required) else ""
        }
        view?.findViewById<TextInputLayout>(R.id.til_type_appeal)?.run {
            error = if (TextUtils.isEmpty(typeId)) getString(R.string.field_is_required) else ""
        }
        view?.findViewById<TextInputLayout>(R.id.til_choice_project)?.run {
            error = if (TextUtils.isEmpty(PROJECT?.id)) getString(R.string.field_is_required) else ""
        }
        view?.findViewById<TextInputLayout>(R.id.til_choice_store)?.run {
            error = if (TextUtils.isEmpty(MARKET?.id)) getString(R.string.field_is_required) else ""
        }
        // The store counts as required only when the project has markets. With a message, a type
        // and a project without markets, a null MARKET still passes.
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(typeId) || TextUtils.isEmpty(PROJECT?.id) || (market != null && TextUtils.isEmpty(MARKET?.id))) {
            MoldUtil.showInfo(requireActivity(), getString(R.string.fields_market_with_required))
        } else {
            var projectId = PROJECT?.id ?: ""
            var marketId = MARKET?.id ?: ""
            // For project id "6", both ids are sent as the literal text "null" rather than as
            // empty strings.
            if (PROJECT?.id == "6") {
                projectId = "null"
                marketId = "null"
            }
            MoldUtil.addContent(requireActivity(), FeedbackUserFragment.newInstance(ArgFeedUser(message, typeId, projectId, marketId)))
        }
    }

    private val ALL_PROJECTS_PROJECT_ID: String = "61"
    private val ALL_PROJECTS_SHOP_ID: String = "151087"

    companion object {
        /**
         * Shared by every instance: onStart writes these fields, and reloadContent and nextStep
         * read them.
         */
        var FEED_TYPE: FeedType? = null

        var PROJECT: Project? = null

        var MARKET: Market? = null

        /**
         * Clears all three picks before creating the fragment; calling FeedbackFragment() directly
         * keeps the earlier picks.
         */
        fun newInstance(): FeedbackFragment {
            FEED_TYPE = null
            PROJECT = null
            MARKET = null
            return FeedbackFragment()
        }
    }
}
