/*
 * Shows the chain's shops as clustered markers on a Google map, with a bottom sheet that holds a
 * searchable shop list, a city/district and brand filter, and the selected shop's details.
 * onActivityCreated wires the views, asks for the catalog over the network and asks for the map;
 * onMapReady then rebuilds every marker from CachePref.catalog, filtered by the CITY, DISTRICT and
 * PROJECT values in the companion object. Those filter values live in the companion, so they
 * outlive any one fragment instance; the filter screen sends its choice back through
 * MainActivity.popResult, which onStart reads. Location features check permission first and, if it
 * is missing, ask for it with one of three request codes; onRequestPermissionsResult then resumes
 * the same action. The selected shop is kept in lastCluster and lastMarker until iv_close clears
 * it.
 */
package uz.anglesey_food.korzinka.ui.shop_map

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.clustering.ClusterManager
import com.yandex.metrica.YandexMetrica
import kotlinx.android.synthetic.main.fragment_shop_map.*
import uz.anglesey_food.korzinka.App
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.City
import uz.anglesey_food.korzinka.datasource.District
import uz.anglesey_food.korzinka.datasource.Market
import uz.anglesey_food.korzinka.datasource.Project
import uz.anglesey_food.korzinka.datasource.prefs.CachePref
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.network.NetworkApi
import uz.anglesey_food.korzinka.util.DateUtil
import uz.anglesey_food.korzinka.util.MyDebugUtils
import uz.anglesey_food.korzinka.util.Util
import uz.anglesey_food.korzinka.util.hideKeyboard
import uz.mold.dialog.Command
import uz.mold.dialog.Dialog
import uz.mold.dialog.DialogUtil

class ShopMapFragment : MoldFragment(), OnMapReadyCallback, View.OnClickListener {

    /**
     * Found in, or added to, the child fragment manager in onActivityCreated; every later map
     * access goes through its getMapAsync.
     */
    private var mMapFragment: SupportMapFragment? = null
    /**
     * Created in setUpBottomSheet from ll_shop_map_info; most methods null-check it, but some use
     * !! and so need setUpBottomSheet to have run first.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * The full shop list from the catalog request; search filters copy from it, and leaving search
     * shows all of it again.
     */
    private var marketList: ArrayList<Market> = ArrayList()
    /**
     * Rebuilt on each onMapReady call, and the old one's items are cleared first; its renderer is
     * always a MyClusterRender, which ivCloseOnClickLstnr relies on when it casts.
     */
    internal var clusterManager: ClusterManager<MyClusterItem>? = null

    /**
     * The selected shop's marker and its cluster item; ivCloseOnClickLstnr resets both to null
     * together.
     */
    var lastMarker: Marker? = null
    var lastCluster: MyClusterItem? = null

    internal var map: GoogleMap? = null

    /**
     * Kept so a new permission toast cancels the one still showing instead of stacking behind it.
     */
    private var toast: Toast? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_shop_map, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // Gives focus to the root layout, so focus does not start on et_search, whose focus gain
        // turns on search mode.
        view!!.findViewById<CoordinatorLayout>(R.id.main_content).requestFocus()

        val childFragmentManager = childFragmentManager

        // After a configuration change the child map fragment may already exist, so it is reused
        // instead of a second one being added.
        mMapFragment = childFragmentManager.findFragmentById(R.id.map_view) as SupportMapFragment?

        if (mMapFragment == null) {
            mMapFragment = SupportMapFragment.newInstance()
            childFragmentManager.beginTransaction().replace(R.id.map_view, mMapFragment!!).commit()
        }

        // Order matters: setOnClickListeners and later steps use bottomSheetBehavior, which
        // setUpBottomSheet creates.
        setUpSearchView()

        fab_map_user_location?.setImageResource(R.drawable.ic_gps)

        setUpBottomSheet()

        setOnClickListeners()

        // Runs alongside doGetMapAsync; when the response reports a change it calls onMapReady
        // again, so markers may be built twice.
        requestCatalog()

        prepareFilterView()

        doGetMapAsync()

        checkLocationEnable()


        // The flag is cleared before use, so the delayed jump to the user's location happens once
        // per newInstance call, not on every view recreation.
        if (isFirstMoveLocation) {
            isFirstMoveLocation = false
            handleIsFirstMoveLocation()
        }
    }

    override fun onStart() {
        super.onStart()
        // popResult carries the filter screen's choice; it is cleared right away so the same
        // result is not applied again on the next start.
        val mainActivity = activity as MainActivity
        val result = mainActivity.popResult
        if (result != null) {
            mainActivity.popResult = null
            when (result) {
                is Project -> {
                    PROJECT = result
                    // An id of "-1" stands for the "all" choice and clears the brand filter.
                    if (PROJECT!!.id == "-1") {
                        PROJECT = null
                    }
                }
                is District -> {
                    DISTRICT = result
                    // A district also sets CITY to its parent city, looked up by city_id in the
                    // cached catalog; CITY is null if no city matches.
                    CITY = CachePref.catalog.city?.find { it.id == DISTRICT!!.city_id }
                }
                is City -> {
                    // A city choice drops any district, since the district may belong to another
                    // city.
                    DISTRICT = null
                    CITY = result
                    if (CITY!!.id == "-1") {
                        CITY = null
                    }
                }
                else -> {
                    DISTRICT = null
                    CITY = null
                    PROJECT = null
                }
            }
            // Only the labels are refreshed here; the markers are filtered again only on the next
            // onMapReady.
            prepareFilterView()
        }
    }

    private fun setOnClickListeners() {
        // All of these views are routed to the single onClick below, which tells them apart by
        // view id.
        val listener = this
        iv_close.setOnClickListener(listener)
        btn_get_navigation.setOnClickListener(listener)

        fab_map_user_location.setOnClickListener(listener)
        ll_filter_brand.setOnClickListener(listener)
        ll_filter_region.setOnClickListener(listener)
        tv_address.setOnClickListener(listener)
        ll_call.setOnClickListener(listener)
    }

    private fun setUpSearchView() {
        clearSearchEditText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                et_search.setText("")
            }
        })
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Matches are case-insensitive substring hits on getSearchText; for example,
                // "chil" finds a shop whose search text contains "Chilanzar".
                if (s.toString().isNotEmpty()) {
                    val filteredList = ArrayList<Market>()
                    for (market in marketList!!) {
                        if (market.getSearchText()!!.lowercase().contains(s.toString().lowercase())) {
                            filteredList.add(market)
                        }
                    }
                    initMarketList(filteredList, s.toString())
                    clearSearchEditText.visibility = View.VISIBLE
                } else {
                    // An empty query shows an empty list, not the full one, so the list stays
                    // blank until the user types.
                    initMarketList(ArrayList(), s.toString())
                    clearSearchEditText.visibility = View.GONE
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                       count: Int) {

            }
        })
        cancelSearch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                searchIsActive(false)
            }
        })
        // Only focus gain is handled; leaving search is done through cancelSearch or a shop
        // selection.
        et_search.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus)
                    searchIsActive(true)
            }
        }
    }

    private fun setUpBottomSheet() {
        bottomSheetBehavior?.isHideable = false
        // ll_shop_map_info must be a child of a CoordinatorLayout with a bottom sheet behavior, or
        // from() throws.
        bottomSheetBehavior = BottomSheetBehavior.from<LinearLayout>(ll_shop_map_info)
        bottomSheetBehavior?.run { state = BottomSheetBehavior.STATE_HALF_EXPANDED }

        iv_bar_icon?.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    bottomSheetBehavior?.run {
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            })
        }

        // With fit-to-contents off, the sheet uses halfExpandedRatio for its middle state;
        // toggleBottomSheet switches this per panel.
        bottomSheetBehavior?.isFitToContents = false

        // Posted so the sheet's height is measured before the ratio is worked out.
        ll_shop_map_info.post(object : Runnable {
            override fun run() {
                try {
                    // The half-expanded state shows 247 dp of the sheet; for example, 494 px at
                    // density 2 over a 1976 px sheet gives a ratio of 0.25.
                    bottomSheetBehavior?.halfExpandedRatio = Util.convertDpToPixel(247f, requireContext())
                            .div(ll_shop_map_info.height)

                } catch (exc: IllegalArgumentException) {
                    bottomSheetBehavior?.run {
                        this.halfExpandedRatio = 0.5f
                    }
                    MyDebugUtils.logNonFatalCrashlyticsEx(exc)
                    MyDebugUtils.myPrintLn(
                            "ShopMapFragment", "onActivityCreated", "bottomSheetBehaviour.halfExpendedRadio", exc.toString()
                    )
                }
            }
        })

        // The FAB shrinks while the sheet is dragged and grows back when the sheet is collapsed;
        // onMapReady later puts BottomSheetStateCallback in this callback's place.
        bottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

                if (BottomSheetBehavior.STATE_DRAGGING == newState && ll_shop_map_info.visibility == View.VISIBLE) {
                    fab_map_user_location.animate().scaleX(0f).scaleY(0f).setDuration(300).start()
                } else if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                    fab_map_user_location.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    private fun ivCloseOnClickLstnr() {
        // Resets the sheet to the half-expanded state unless it is collapsed, leaves search, and
        // switches the sheet back to the filter panel.
        if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_COLLAPSED)
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        if (isSearchActive) {
            searchIsActive(false)
        }
        toggleBottomSheet(filterInfo = true)

        // The catalog time is parsed once and passed to getUnSelectIcon for both markers below.
        val date = DateUtil.parse(CachePref.catalog.time)
        lastCluster?.run {
            // The renderer's current marker for the item is looked up as well as lastMarker,
            // because clustering may have replaced the marker object since selection.
            val marker = (clusterManager!!.renderer as MyClusterRender)
                    .getMarker(lastCluster)
            marker?.run {
                lastCluster?.let { setIcon(it.market.getUnSelectIcon(date.time)) }
            }
        }
        (clusterManager!!.renderer as MyClusterRender).setClusterItemId("-1")
        lastMarker?.run {
            setIcon(lastCluster!!.market.getUnSelectIcon(date.time))
        }
        lastMarker = null
        lastCluster = null
        iv_close.visibility = View.GONE
    }

    private fun navigationOnClick() {
        YandexMetrica.reportEvent("Directions btn", "pressed")

        val context = context
        val logger = AppEventsLogger.newLogger(requireContext())
        logger.logEvent("Directions btn pressed")

        // Does nothing when no shop is selected.
        lastCluster?.run {
            val market = lastCluster!!.market
            val pm = requireActivity().packageManager

            // Google Maps turn-by-turn navigation is used only when the app is installed and can
            // handle the intent; otherwise the route opens in a browser.
            if (Util.isPackageInstalled("com.google.android.apps.maps", pm)) {
                val gmmIntentUri = Uri.parse("google.navigation:q=" + market.lat + "," + market.lon)
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                if (mapIntent.resolveActivity(requireActivity().packageManager) != null) {
                    mapIntent.setPackage("com.google.android.apps.maps")
                    startActivity(mapIntent)
                } else openRouteInBrowser()

            } else {
                openRouteInBrowser()
            }
        }
    }

    private fun userLocationOnClick() {
        // The map is fetched again here instead of using the map field, so this works even before
        // that field is set.
        mMapFragment!!.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(googleMap: GoogleMap) {
                if (!checkLocationGrand()) {
                    toast?.cancel()
                    toast = Toast.makeText(context, R.string.permission_location_missing, Toast.LENGTH_SHORT)
                    toast?.show()
                    // Asked with REQUEST_CODE_FAB_LOCATION, so a grant makes
                    // onRequestPermissionsResult click the FAB again and finish this action.
                    requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                            REQUEST_CODE_FAB_LOCATION
                    )
                } else {
                    if (!googleMap.isMyLocationEnabled) {
                        googleMap.isMyLocationEnabled = true
                    }
                    val location = googleMap.myLocation
                    // myLocation is null until a fix exists; the user is then asked to turn
                    // location on if every provider is off.
                    if (location == null) {
                        checkLocationEnable()
                    } else {
                        googleMap.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                        LatLng(location.latitude, location.longitude), 12.5f
                                )
                        )
                    }
                }
            }
        })
    }

    private fun requestCatalog() {
        // The error callback shows the exception message, or a generic text when there is none.
        NetworkApi.requestCatalog(this, { exception ->
            MoldUtil.showInfo(requireActivity(), exception?.message ?: getString(R.string.unk_error))
        }, { response ->
            if (response.isHasChange) {
                mMapFragment?.getMapAsync(this)
            }
            // New markets are appended to marketList before the list is shown with no keyword.
            response.markets?.run { marketList.addAll(this) }
            initMarketList(marketList, "")
        })
    }

    private fun doGetMapAsync() {
        mMapFragment?.run { getMapAsync(DoGetMapAsyncCallback(this@ShopMapFragment)) }
    }

    @SuppressLint("MissingPermission")
    private fun handleIsFirstMoveLocation() {
        try {
            // Only last known fixes are read; nothing is requested. The 1000 ms delayed FAB click
            // then centres the map through userLocationOnClick.
            val mgr = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager?

            val location: Location? = mgr?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            val networkLocation: Location? = mgr?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

            if (location != null || networkLocation != null) {
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        fab_map_user_location?.callOnClick()
                    }

                }, 1000)
            }
        } catch (e: Exception) {
            // Failures, such as requireActivity with no activity attached, are only printed, since
            // the jump is optional.
            e.printStackTrace()
        }
    }

    private fun openRouteInBrowser() {
        // Without permission, it asks with REQUEST_CODE_ROUTE_IN_BROWSER;
        // onRequestPermissionsResult then calls this method again, and this check runs once more.
        if (checkLocationGrand()) {
            var lat = 0.0
            var lon = 0.0

            // The start point comes from the map's my-location layer when map is set, otherwise
            // from the GPS provider's last known fix.
            map?.run {
                if (!isMyLocationEnabled) {
                    isMyLocationEnabled = true
                }
                val user = myLocation
                if (user == null) {
                    checkLocationEnable()
                    // These returns leave openRouteInBrowser itself, since run is inline, so no
                    // route is opened without a start point.
                    return
                }
                lat = user.latitude
                lon = user.longitude
            } ?: run {
                val mgr = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val userLocation: Location? = mgr?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if (userLocation == null) {
                    checkLocationEnable()
                    return
                }
                lat = userLocation.latitude
                lon = userLocation.longitude

            }
            lastCluster?.run {
                val dst = lastCluster!!.market

                // Builds a Google Maps directions link with the user as saddr and the selected
                // shop as daddr.
                val geoUri = "http://maps.google.com/maps?saddr=" + lat + "," + lon + "&daddr=" + dst.lat + "," + dst.lon
                val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse(geoUri))
                try {
                    startActivity(intent)
                } catch (exc: ActivityNotFoundException) {
                    // Reached when no app can open the link; OpenRouteCallback handles the
                    // dialog's result.
                    MoldUtil.showInfo(
                            requireActivity(),
                            R.drawable.ic_message_warning,
                            getString(R.string.could_not_open_route_please_install),
                            null,
                            OpenRouteCallback
                    )
                }
            }
        } else {
            requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    REQUEST_CODE_ROUTE_IN_BROWSER
            )
        }
    }

    private fun initMarketList(markets: List<Market>?, keyWord: String) {
        // A null list leaves the current adapter and message unchanged. Each call sets a new
        // adapter and layout manager, so list scroll position is not kept.
        markets?.let { r ->
            MarketsAdapter(r, keyWord).also { adapter ->
                adapter.setOnItemClickListener { selectCluster(MyClusterItem(it)) }
                shopsList.adapter = adapter
            }
            shopsList.layoutManager = LinearLayoutManager(context)
            shopsList.isNestedScrollingEnabled = true

            // An empty result shows "wrong search" only while a keyword is being searched; any
            // other empty list shows the prompt to type a shop name.
            if (r.isEmpty() && isSearchActive && keyWord.isNotEmpty()) {
                search_error_text.text = getString(R.string.wrong_search_text)

            } else if (r.isEmpty()) {
                search_error_text.text = getString(R.string.type_name_of_shop)

            } else {
                search_error_text.text = ""
            }
        }
    }

    private fun prepareFilterView(zoom: Boolean = false) {
        // The region label shows the district, else the city, else the default placeholder text.
        tv_filter_region.text = DISTRICT?.let { district -> district.district }
                ?: run { CITY?.city }
                        ?: run { getString(R.string.filter_city) }

        tv_filter_project.text = PROJECT?.let { project -> project.project }
                ?: run { getString(R.string.filter_shop_type) }
    }

    /**
     * Three modes: a market shows the shop panel with the sheet wrapped to its content; filterInfo
     * = true shows the filter panel at full height; no arguments swaps the two panels with a
     * transition.
     */
    internal fun toggleBottomSheet(market: Market? = null, filterInfo: Boolean? = null) {

        if (market != null) {
            bottomSheetBehavior?.isFitToContents = true
            ll_shop_map_info.layoutParams = ll_shop_map_info.layoutParams.also {
                it.height = LinearLayout.LayoutParams.WRAP_CONTENT
            }

            // The tags hold which panel should be visible; they are applied below, then flipped,
            // so the next no-argument call shows the other panel.
            ll_shop_info?.tag = true
            ll_shop_filter?.tag = false

            YandexMetrica.reportEvent("Shop selected", market.market_name_en)
            logFacebookShopSelectedEvent(market.market_name_en)
            AppEventsLogger.newLogger(requireContext()).logEvent("QR code pressed")

        } else if (filterInfo == true) {

            // Returns early when the synthetic view is null, for example after the view is
            // destroyed.
            ll_shop_map_info ?: run {
                MyDebugUtils.myPrintLn(
                        "ShopMapFragment", "toggleBottomSheet", "NullPointerExceptionPrevented", "ll_shop_map_info is null")
                return
            }

            bottomSheetBehavior?.isFitToContents = false
            ll_shop_map_info.layoutParams = ll_shop_map_info.layoutParams.also {
                it.height = LinearLayout.LayoutParams.MATCH_PARENT
            }

            ll_shop_info?.tag = false
            ll_shop_filter?.tag = true

        } else {
            TransitionManager.beginDelayedTransition(ll_shop_map_info)
        }

        ll_shop_info?.run {
            visibility = if (ll_shop_info?.tag as Boolean) View.VISIBLE else View.GONE
        }
        ll_shop_filter?.run {
            visibility = if (ll_shop_filter?.tag as Boolean) View.VISIBLE else View.GONE
        }
        // After a market call the tags end as info=false and filter=true, so a later no-argument
        // call hides the shop panel and shows the filter panel.
        ll_shop_info.tag = !(ll_shop_info.tag as Boolean)
        ll_shop_filter.tag = !(ll_shop_filter.tag as Boolean)
    }

    private fun logFacebookShopSelectedEvent(shopName: String?) {
        val params = Bundle()
        params.putString("Name", shopName)

        val context = context
        val logger = AppEventsLogger.newLogger(requireContext())
        logger.logEvent("Shop selected", params)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The default button is off because the FAB does the same job through userLocationOnClick.
        googleMap.uiSettings.isMyLocationButtonEnabled = false

        if (!checkLocationGrand()) {
            // Asked with REQUEST_CODE_MAP_READY; on grant, onRequestPermissionsResult calls
            // onMapReady again, which turns on the location layer.
            requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    REQUEST_CODE_MAP_READY
            )
        } else {
            googleMap.isMyLocationEnabled = true
        }
        googleMap.setOnMarkerClickListener(null)
        googleMap.uiSettings.isCompassEnabled = true

        // Each call starts from an empty map and a new ClusterManager, so calling it again
        // rebuilds every marker instead of adding duplicates.
        googleMap.clear()
        clusterManager?.clearItems()

        clusterManager = ClusterManager(activity, googleMap)

        val render = MyClusterRender(requireActivity().applicationContext, googleMap, clusterManager!!)

        clusterManager!!.renderer = render

        clusterManager!!.setAnimation(true)
        // Camera idle lets the cluster manager recluster at the new zoom, and marker clicks go to
        // it so ClusterClickListener receives item taps.
        googleMap.setOnCameraIdleListener(clusterManager)
        googleMap.setOnMarkerClickListener(clusterManager!!)

        googleMap.setInfoWindowAdapter(clusterManager!!.markerManager)

        googleMap.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng) {
                if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_COLLAPSED)
                    bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        })

        val catalog = CachePref.catalog
        // Markers come from CachePref.catalog, not from marketList, so they follow the cached
        // catalog even before the network reply.
        clusterManager!!.setOnClusterItemClickListener(ClusterClickListener<MyClusterItem>(this, catalog, render, googleMap))

        val list = catalog.markets?.run { map { MyClusterItem(it) } } ?: emptyList()

        toggleBottomSheet(filterInfo = true)

        if (list.isNotEmpty()) {
            val filteredList = list.filter { item ->
                val cityId = CITY?.run { id } ?: item.market.city
                val districtId = DISTRICT?.run { id } ?: item.market.district
                val projectId = PROJECT?.run { id } ?: item.market.project_id

                cityId == item.market.city
                        && districtId == item.market.district
                        && projectId == item.market.project_id
                        && item.market.lon != null
                        && item.market.lat != null
            }

            if (filteredList.isNotEmpty()) {
                // The camera moves only the first time or when the filter hides some shops; a
                // full, unfiltered list after the first move keeps the user's view.
                if (isFirstMoveCluster || filteredList.size != list.size) {
                    isFirstMoveCluster = false

                    val width = resources.displayMetrics.widthPixels
                    val height = resources.displayMetrics.heightPixels
                    // The padding is 20% of the screen width on each side; for example, 216 px on
                    // a 1080 px wide screen.
                    val padding = (width * 0.2).toInt()

                    // With two or more shops, the points are sorted by LatitudeComparator and one
                    // more point 0.005 degrees of latitude below the first is added, stretching
                    // the box past it.
                    var bounds = filteredList.map { item -> item.position }.toMutableList()
                    if (bounds.size > 1) {
                        if (bounds.size > 1) {
                            bounds.sortWith(LatitudeComparator())
                        }
                        val p1 = bounds[0]
                        p1.run {
                            bounds.add(LatLng(latitude - 0.005, longitude))
                        }
                    }
                    val builder = LatLngBounds.Builder()
                    bounds.forEach {
                        builder.include(it)
                    }
                    googleMap.animateCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                    builder.build(), width, height, padding
                            )
                    )
                }
            } else if (CITY != null && PROJECT != null) {

                MoldUtil.showInfo(
                        requireActivity(),
                        getString(R.string.map_filter_empty2, PROJECT!!.project)
                )
            }

            clusterManager?.addItems(filteredList)

        }

        bottomSheetBehavior?.setBottomSheetCallback(BottomSheetStateCallback(this, googleMap, render))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // For codes 1 and 2 a denial ends here; code 3 always calls openRouteInBrowser, which
        // checks permission again itself. The range check needs MAP_READY and FAB_LOCATION to stay
        // 1 and 2.
        if (REQUEST_CODE_MAP_READY <= requestCode && requestCode <= REQUEST_CODE_FAB_LOCATION && !checkLocationGrand())
            return

        when (requestCode) {

            REQUEST_CODE_ROUTE_IN_BROWSER -> openRouteInBrowser()

            REQUEST_CODE_MAP_READY -> mMapFragment?.run { getMapAsync(this@ShopMapFragment) }

            // Clicking the FAB again retries userLocationOnClick now that permission is granted.
            REQUEST_CODE_FAB_LOCATION -> view!!.findViewById<FloatingActionButton>(R.id.fab_map_user_location).callOnClick()
        }
    }

    /**
     * True only when both fine and coarse location are granted; either one missing gives false.
     */
    private fun checkLocationGrand(): Boolean {
        val permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(this.requireActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    private fun checkLocationEnable() {
        val lm = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (lm?.run { !isProviderEnabled(LocationManager.GPS_PROVIDER) && !isProviderEnabled(LocationManager.NETWORK_PROVIDER) } == true) {
            Dialog.alert().message(R.string.enable_location)
                    .negative(R.string.btn_no, DialogUtil.NOOP)
                    .positive(R.string.btn_continue,
                            object : Command {
                                override fun apply() {
                                    // The isAdded check stops a late tap from starting an activity
                                    // after the fragment has left its activity.
                                    if (isAdded) startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                                }
                            }).show(activity)
        }
    }

    private fun selectCluster(myClusterItem: MyClusterItem) {
        if (isSearchActive) {
            // Hides the sheet while search mode closes, so the sheet's state change is not shown
            // before the selection.
            ll_shop_map_info.run { visibility = View.INVISIBLE }
            searchIsActive(false)
        }
        // SelectClusterRunnable runs 30 ms later on the current thread's looper, after the search
        // state has been reset.
        Handler().postDelayed(SelectClusterRunnable(this, myClusterItem), 30)

    }

    internal fun getMarkerByTitle(cluster: MyClusterItem?): Marker? {
        // Scans the cluster manager's individual markers and returns the first whose title equals
        // the shop's marker name, or null when none match or the collection is empty.
        if (clusterManager!!.markerCollection.markers.size != 0) {
            for (marker in clusterManager!!.markerCollection.markers) {
                if (marker.title == cluster!!.market.getMarkerName()) {
                    return marker
                }
            }
        }
        return null
    }

    internal fun searchIsActive(spot: Boolean) {
        if (spot) {
            // Opening search expands the sheet and starts from an empty list with the "type a
            // name" prompt.
            bottomSheetBehavior?.run { state = BottomSheetBehavior.STATE_EXPANDED }
            buttonsLayout.visibility = View.GONE
            cancelSearch.visibility = View.VISIBLE
            search_error_text.visibility = View.VISIBLE
            search_error_text.text = getString(R.string.type_name_of_shop)
            initMarketList(ArrayList(), "")
            isSearchActive = true
        } else {
            // setText("") runs the text watcher while the flag is still true; the full list set
            // further down then replaces what the watcher showed.
            et_search.setText("")
            isSearchActive = false
            cancelSearch.visibility = View.GONE
            bottomSheetBehavior?.run { state = BottomSheetBehavior.STATE_HALF_EXPANDED }
            buttonsLayout.visibility = View.VISIBLE
            search_error_text.visibility = View.GONE
            search_error_text.text = ""
            initMarketList(marketList, "")
            et_search.hideKeyboard()
            // Toggle focusability so the search field drops its focus
            et_search.isFocusable = false
            et_search.isFocusableInTouchMode = false
            et_search.isFocusable = true
            et_search.isFocusableInTouchMode = true
        }
    }

    override fun onClick(v: View) {
        // Tapping the address does the same as the navigation button.
        if (v.id == tv_address.id) btn_get_navigation.callOnClick()
        else when {
            (v.id == ll_call.id) -> lastCluster?.let { item ->
                val uri = Uri.parse("tel:${item.market.market_phone}")
                val intent = Intent(Intent.ACTION_DIAL, uri)
                startActivity(intent)
            }

            (v.id == ll_filter_region.id) -> {
                // A district is sent with a "d" prefix before its id, a city by its plain id, and
                // an empty string when nothing is chosen; an empty district id falls through to
                // the city.
                val filterId: String = DISTRICT?.run { id?.ifEmpty { null }?.let { "d$it" } }
                        ?: run { CITY?.run { id } }
                        ?: ""

                // Type 2 opens the region filter; type 1 below opens the brand filter.
                val filter = ArgShopFilter(2, filterId)

                MoldUtil.addContent(requireActivity(), ShopFilterFragment.newInstance(filter))

            }

            (v.id == ll_filter_brand.id) -> {
                val filterId: String = PROJECT?.run { id } ?: run { "" }

                val filter = ArgShopFilter(1, filterId)

                MoldUtil.addContent(requireActivity(), ShopFilterFragment.newInstance(filter))
            }

            (v.id == iv_close.id) -> ivCloseOnClickLstnr()

            (v.id == btn_get_navigation.id) -> navigationOnClick()

            (v.id == fab_map_user_location.id) -> userLocationOnClick()
        }
    }

    companion object {
        /**
         * Shared filter state read by onMapReady and the labels; only newInstance and onStart
         * change it.
         */
        var CITY: City? = null
        var DISTRICT: District? = null
        var PROJECT: Project? = null

        /**
         * Static, so search mode outlives this instance; searchIsActive keeps it in sync with the
         * views.
         */
        var isSearchActive = false

        /**
         * Marker icons are turned from vector drawables into bitmaps on first use and then reused
         * by every instance.
         */
        val krzMainOff by lazy { vec2Img(R.drawable.kmg_main_off) }
        val krzMainOn by lazy { vec2Img(R.drawable.kmg_main_on) }
        val krzTabOff by lazy { vec2Img(R.drawable.kmg_tab_off) }
        val krzTabOn by lazy { vec2Img(R.drawable.kmg_tab_on) }

        val smartPinOff by lazy { vec2Img(R.drawable.smart_pin_off) }
        val smartPinOn by lazy { vec2Img(R.drawable.smart_pin_on) }
        val smartTabOff by lazy { vec2Img(R.drawable.smart_tab_off) }
        val smartTabOn by lazy { vec2Img(R.drawable.smart_tab_on) }

        val redPinOff by lazy { vec2Img(R.drawable.red_pin_off) }
        val redPinOn by lazy { vec2Img(R.drawable.red_pin_on) }
        val redTabOff by lazy { vec2Img(R.drawable.red_tab_off) }
        val redTabOn by lazy { vec2Img(R.drawable.red_tab_on) }

        val floPinOff by lazy { vec2Img(R.drawable.flo_pin_off) }
        val floPinOn by lazy { vec2Img(R.drawable.flo_pin_on) }
        val floTabOff by lazy { vec2Img(R.drawable.flo_tab_off) }
        val floTabOn by lazy { vec2Img(R.drawable.flo_tab_on) }

        val dskPinOff by lazy { vec2Img(R.drawable.dsk_pin_off) }
        val dskPinOn by lazy { vec2Img(R.drawable.dsk_pin_on) }
        val dskTabOff by lazy { vec2Img(R.drawable.dsk_tab_off) }
        val dskTabOn by lazy { vec2Img(R.drawable.dsk_tab_on) }

        val dskNukusPinOff by lazy { vec2Img(R.drawable.dsk_nukus_off) }
        val dskNukusPinOn by lazy { vec2Img(R.drawable.dsk_nukus_on) }
        val dskNukusTabOff by lazy { vec2Img(R.drawable.dsk_nukus_tab_off) }
        val dskNukusTabOn by lazy { vec2Img(R.drawable.dsk_nukus_tab_on) }

        val floOutletPinOff by lazy { vec2Img(R.drawable.flo_outlet_pin_off) }
        val floOutletPinOn by lazy { vec2Img(R.drawable.flo_outlet_pin_on) }
        val floOutletTabOff by lazy { vec2Img(R.drawable.flo_outlet_tab_off) }
        val floOutletTabOn by lazy { vec2Img(R.drawable.flo_outlet_tab_on) }

        /**
         * Uses the application instance, not a fragment context, so the cached icons hold no
         * reference to a destroyed activity.
         */
        internal fun vec2Img(@DrawableRes vector: Int): BitmapDescriptor = Util.vec2Img(App.instance, vector)


        /**
         * Resets filters and both first-move flags, so a new map screen starts unfiltered and
         * moves the camera once to the shops and once to the user.
         */
        fun newInstance(): ShopMapFragment {
            CITY = null
            DISTRICT = null
            PROJECT = null
            isFirstMoveLocation = true
            isFirstMoveCluster = true
            return ShopMapFragment()
        }

        private const val REQUEST_CODE_MAP_READY = 1
        private const val REQUEST_CODE_FAB_LOCATION = 2
        private const val REQUEST_CODE_ROUTE_IN_BROWSER = 3

        /**
         * Static, so a recreated view does not repeat the initial camera moves unless newInstance
         * reset them.
         */
        var isFirstMoveLocation = true
        var isFirstMoveCluster = true
    }

}
