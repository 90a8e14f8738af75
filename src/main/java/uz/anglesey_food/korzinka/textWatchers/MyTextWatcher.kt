package uz.anglesey_food.korzinka.textWatchers

import android.text.TextWatcher

/** Base of the old version's watchers: only afterTextChanged is of interest to them. */
abstract class MyTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
