/*
 * Presents a choice list in a dialog fragment. The Builder collects titles and commands in step,
 * and show() hands copies of them to a new SelectDialog. onCreateDialog inflates the root view
 * into an AlertDialog, and onActivityCreated, which runs later, connects the RecyclerView to a
 * SelectAdapter whose tap callback dismisses the dialog.
 */
package uz.anglesey_food.korzinka.mold

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.anglesey_food.korzinka.R
import uz.mold.dialog.Command

/**
 * Every parameter has a default, so the class also has the no-argument constructor used when the
 * fragment is recreated; such an instance has empty lists and closes itself.
 */
class SelectDialog(
    val items: List<Any> = emptyList(),
    val commands: List<Command> = emptyList(),
) : AppCompatDialogFragment() {

    /**
     * Assigned in onCreateDialog and read in onActivityCreated, so it must not be used before the
     * dialog is built.
     */
    lateinit var mRootView: View

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mRootView = View.inflate(requireActivity(), R.layout.z_select_dialog, null)

        return AlertDialog
            .Builder(requireActivity())
            .setView(mRootView)
            .create().apply {
                // A transparent window lets the inflated layout draw its own background.
                window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (items.isNotEmpty()) {
            mRootView.findViewById<RecyclerView>(R.id.recycler_view)?.let { rec ->
                rec.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                rec.adapter = SelectAdapter(items, commands) { dismiss() }
            }
        } else {
            // Nothing to choose from: close the dialog right after it appears
            Handler(Looper.getMainLooper()).postDelayed({
                dismiss()
            }, 100)
        }
    }

    class Builder(val activity: FragmentActivity) {

        val items = mutableListOf<Any>()
        val commands = mutableListOf<Command>()

        /**
         * Each option adds to both lists together, keeping a title and its command at the same
         * index.
         */
        fun option(title: Int, command: Command) = apply {
            items += title
            commands += command
        }

        fun option(title: CharSequence, command: Command) = apply {
            items += title
            commands += command
        }

        fun show(): SelectDialog {
            // toList copies the lists, so further option calls on this builder do not change a
            // dialog that is already shown.
            val frag = SelectDialog(items.toList(), commands.toList())
            frag.show(activity.supportFragmentManager, "select-dialog")

            return frag
        }
    }
}
