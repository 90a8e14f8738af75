/*
 * Shows an animated preloader while a version request runs, then sends the user to the next
 * screen. When the fragment starts, the request's callbacks either ask MainActivity to update the
 * app, open the data migration screen when Pref says migration is needed, or call openFragment.
 * openFragment reads the language, setup and local password flags from Pref. From them it picks
 * the language picker, the welcome tour, the password activity, or a dashboard chosen by whether
 * the card database holds any cards.
 */
package uz.anglesey_food.korzinka.ui.intro

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.network.NetworkApi
import uz.anglesey_food.korzinka.prefToRoomMigration.DataMigrationFragment
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.ui.cards.dashboard.DashboardChoiceFragment
import uz.anglesey_food.korzinka.ui.cards.dashboard.DashboardFragment
import uz.anglesey_food.korzinka.ui.local_password.ArgPasswordEnum
import uz.anglesey_food.korzinka.ui.local_password.LocalPasswordActivity

class IntroFragment : MoldFragment() {
    /**
     * uiJob is the parent of every coroutine started from uiScope, so cancelling it in onDestroy
     * stops a pending card lookup from replacing content after the fragment is gone.
     */
    private var uiJob: CompletableJob = Job()
    private val uiScope: CoroutineScope = CoroutineScope(Dispatchers.Main + uiJob)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       return inflater.inflate(R.layout.fragment_intro,container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // requireView succeeds here because onCreateView has already returned the inflated layout.
        val imageView = requireView().findViewById<ImageView>(R.id.image_loader)
        val imageViewTarget = DrawableImageViewTarget(imageView)
        Glide.with(requireActivity()).load(R.drawable.preloader).into(imageViewTarget)
    }

    private fun isDataMigrationNeeded(): Boolean {
        // Migration is needed only when this is not the first start and the migration flag is
        // still unset, so a fresh install skips it.
        return (!Pref.isFirstStartApp && !Pref.dataMigrationFlag)
    }

    override fun onStart() {
        super.onStart()
        // Of the three callbacks, the first asks MainActivity to update the app, the second checks
        // for migration before routing, and the trailing one routes without that check.
        NetworkApi.requestVersion(this, { (activity as MainActivity).updateApplication() }, {
            if(isDataMigrationNeeded()){
                (activity as MainActivity).replaceContent(DataMigrationFragment.newInstance())
            }else{
                openFragment()
            }
        }) { openFragment() }
    }
    fun openFragment(){
        // The RESUMED check skips navigation when a callback arrives while the activity is paused
        // or stopped, so no fragment transaction runs then.
        if(activity != null &&
            requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (Pref.isSelectLanguage) {
                val password = Pref.localePassword
                // Setup is finished and no password is stored, so the user goes straight to a
                // dashboard.
                if (Pref.completeSetting && TextUtils.isEmpty(password)) {
                    uiScope.launch {
                        val cards = withContext(Dispatchers.IO) {
                            MyRoomDb.getInstance(requireActivity()).cardDao().getAllCards()
                        }
                        // A non-empty card list opens DashboardFragment, while a null or empty
                        // list opens DashboardChoiceFragment.
                        MoldUtil.replaceContent(requireActivity(), if (!cards.isNullOrEmpty()) DashboardFragment.newInstance() else DashboardChoiceFragment.newInstance())
                    }
                } else if (!Pref.completeSetting) {
                    MoldUtil.replaceContent(requireActivity(), WelcomeTourFragment())
                } else {
                    // This branch is reached only when setup is complete and a password is stored.
                    LocalPasswordActivity
                        .open(
                            requireActivity(),
                            if (TextUtils.isEmpty(password)) ArgPasswordEnum.INTRO_CREATE else ArgPasswordEnum.CHECK
                        )
                    // The hosting activity is finished after the password screen is launched,
                    // which removes it from the back stack.
                    activity?.finish()
                }
            } else {
                // The language picker comes before every other screen until a language is chosen.
                MoldUtil.replaceContent(requireActivity(), IntroLangFragment.newInstance())
            }
        }
    }

    companion object{
        fun newInstance() = IntroFragment()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        uiJob.cancel()
    }
}
