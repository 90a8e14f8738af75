/*
 * Shows the installed version name on the About screen and wires each row to an action. The
 * actions are dialing support with analytics events, opening the language and security screens,
 * sharing the app with an image, opening a store page by language, and rating the app through a
 * market app or the browser. Sharing goes through shareApp, which on pre-Q devices first requests
 * storage write permission. onRequestPermissionsResult calls shareApp again once that permission
 * is granted. share then inserts the bundled image into the media store and sends it with a text
 * message through a chooser.
 */
package uz.anglesey_food.korzinka.ui.about

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.appevents.AppEventsLogger
import com.yandex.metrica.YandexMetrica
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil

class AboutFragment : MoldFragment() {

    companion object {
        fun newInstance() = AboutFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // versionName is read from the package manager for this app's own package, so it reflects
        // the installed build rather than a resource string.
        val versionName = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0).versionName

        view?.findViewById<TextView>(R.id.tv_build_version)?.apply {
            text = getString(R.string.build_version, versionName)
        }
        // A tap records the call in both Yandex Metrica and Facebook app events before opening the
        // dialer with the support number; ACTION_DIAL only fills in the number, so no call
        // permission is needed.
        view?.findViewById<View>(uz.loyalty.korzinka.R.id.tv_support_phone)?.setOnClickListener { view ->
            YandexMetrica.reportEvent("Phone call", "from about")
            logFacebookCallEvent()
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.support_phone))))
        }
        view?.findViewById<View>(R.id.ll_app_lang)?.setOnClickListener { view ->
            MoldUtil.addContent(requireActivity(), LangFragment.newInstance())
        }
        view?.findViewById<View>(R.id.ll_security_setting)?.setOnClickListener { view ->
            MoldUtil.addContent(requireActivity(), SecuritySettingFragment.newInstance())
        }
        view?.findViewById<View>(R.id.tv_share_app)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                shareApp()
            }
        })
        view?.findViewById<View>(R.id.ll_anglesey_food)?.setOnClickListener {
            // Picks the store page from the saved language code; any code other than en or uz,
            // including ru, gets the default page.
            val uriString = when (Pref.language) {
                "en" -> "https://store.example/en"
                "uz" -> "https://store.example/uz"
                else -> "https://store.example"
            }
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uriString)))
        }

        view?.findViewById<View>(R.id.tv_rate_app)?.setOnClickListener {
            // First tries the market: scheme; if no app handles it, the catch yields a web URL,
            // otherwise uri stays null and nothing more is started.
            val uri: Uri? = try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "androidx.multidex")))
                null
            } catch (anfe: ActivityNotFoundException) {
                Uri.parse("https://play.google.com/store/apps/details?id=" + "androidx.multidex")
            }
            if (uri != null) try {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (anfe: ActivityNotFoundException) {
                // Reached only when neither a market app nor any browser can open the link.
                MoldUtil.showInfo(
                    requireActivity(),
                    R.drawable.ic_message_warning, getString(R.string.google_play_store_not_found)
                ) {}
            }
        }
    }

    private fun logFacebookCallEvent() {
        val params = Bundle()
        params.putString("Source", "about")
        val logger: AppEventsLogger = AppEventsLogger.newLogger(requireContext())
        logger.logEvent("Phone call", params)
    }

    // Storage permission is only needed before Android Q to save the share image
    private fun shareApp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            share()
        } else {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                share()
            } else {
                // Request code 1 is matched in onRequestPermissionsResult; if the user denies,
                // nothing else happens.
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            }
        }
    }

    private fun share() {
        val bm = BitmapFactory.decodeResource(resources, R.drawable.share_image)
        // insertImage adds a new copy of the bundled image to the media store on every share and
        // returns its content URI as a string, or null on failure, in which case only the text is
        // sent.
        val image: String? = MediaStore.Images.Media.insertImage(
            requireActivity().contentResolver,
            bm,
            "logo",
            null
        )
        val i = Intent(Intent.ACTION_SEND)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (image != null)
            i.putExtra(Intent.EXTRA_STREAM, Uri.parse(image))
        i.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message))
        i.type = "image/*"
        startActivity(Intent.createChooser(i, getString(R.string.share_app)))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Re-checks the permission instead of reading grantResults, then calls shareApp again,
        // which now passes its check and shares.
        if (requestCode == 1 && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            shareApp()
        }
    }

}
