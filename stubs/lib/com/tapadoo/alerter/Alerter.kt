// Stand-in for Alerter (com.tapadoo.alerter, not served): show() adds a banner (title and text as plain
// TextViews on the background colour, clickable) to the top of the activity's content view and removes it
// after the duration; a new alert replaces the one showing.
package com.tapadoo.alerter

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class Alerter private constructor(private val activity: Activity) {
    private var title: CharSequence? = null
    private var text: CharSequence? = null
    private var duration = 3000L
    private var backgroundColor = Color.rgb(255, 152, 0)
    private var onClickListener: View.OnClickListener? = null

    fun setTitle(title: CharSequence): Alerter = apply { this.title = title }

    fun setText(text: CharSequence): Alerter = apply { this.text = text }

    fun setDuration(milliseconds: Long): Alerter = apply { duration = milliseconds }

    fun setBackgroundColorInt(colorInt: Int): Alerter = apply { backgroundColor = colorInt }

    fun setOnClickListener(onClickListener: View.OnClickListener): Alerter = apply { this.onClickListener = onClickListener }

    fun show() {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.findViewWithTag<View>(TAG)?.let { content.removeView(it) }
        val banner = LinearLayout(activity).apply {
            tag = TAG
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(backgroundColor)
            setPadding(32, 48, 32, 32)
            isClickable = true
            setOnClickListener(onClickListener)
        }
        title?.let { banner.addView(line(it).apply { setTypeface(typeface, Typeface.BOLD) }) }
        text?.let { banner.addView(line(it)) }
        // Added to the activity's content view with no slide animation, while Alerter attaches the
        // alert to the window's decor view and animates it in.
        content.addView(banner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        // Removed outright after the duration, while Alerter animates the banner out.
        Handler(Looper.getMainLooper()).postDelayed({ (banner.parent as? ViewGroup)?.removeView(banner) }, duration)
    }

    private fun line(value: CharSequence) = TextView(activity).apply {
        text = value
        setTextColor(Color.WHITE)
    }

    companion object {
        private const val TAG = "com.tapadoo.alerter.Alert"

        fun create(activity: Activity): Alerter = Alerter(activity)
    }
}
