/*
 * Shows an intro screen, and when continue is tapped it moves on to TouchIdFragment if the
 * fingerprint sensor is ready, or otherwise closes the host activity. The mode given to
 * newInstance is stored under "arg" in the arguments bundle and passed on unchanged.
 */
package uz.anglesey_food.korzinka.ui.local_password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.finger.FingerprintUtils
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil

class FaceIdFragment : MoldFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.intro_face_id, container, false)

    /**
     * Read lazily on first use, so it needs arguments set by newInstance; a fragment built without
     * them fails inside requireArguments.
     */
    val arg by lazy { requireArguments().getSerializable("arg") as ArgPasswordEnum }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<View>(R.id.tv_continue)?.setOnClickListener { genAndNext() }
    }

    private fun genAndNext() {
        // Any sensor state other than READY ends the flow by finishing the activity, skipping the
        // fingerprint step.
        if (FingerprintUtils.isSensorStateAt(FingerprintUtils.mSensorState.READY, requireActivity())) {

            MoldUtil.addContent(requireActivity(), TouchIdFragment.newInstance(arg))
        } else
            activity?.finish()
    }

    companion object {
        fun newInstance(arg: ArgPasswordEnum): FaceIdFragment {
            val fragment = FaceIdFragment()
            fragment.arguments = Bundle()
            fragment.requireArguments().putSerializable("arg", arg)
            return fragment
        }
    }
}
