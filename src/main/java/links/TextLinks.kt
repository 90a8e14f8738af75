package links

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat

/**
 * Sets the string [text], whose links are anchors named by key (`<a href="public-offer">`), with
 * each key of [links] replaced by the address its string resource holds, and makes the links
 * clickable. A [prefix] goes in front of the text.
 */
fun TextView.setTextWithLinks(@StringRes text: Int, links: Map<String, Int>, prefix: String = "") {
    var html = prefix + context.getString(text)
    links.forEach { (key, link) ->
        html = html.replace("href=\"$key\"", "href=\"${context.getString(link)}\"")
    }
    setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
    movementMethod = LinkMovementMethod.getInstance()
}

/** A tap on any link of the text runs [onClick] with the link's address instead of opening it. */
fun TextView.onLinkClick(onClick: (String) -> Unit) {
    val spannable = SpannableStringBuilder(text)
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(span.url)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}
