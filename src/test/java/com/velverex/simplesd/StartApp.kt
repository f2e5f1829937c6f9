/*
 * Runs the launcher activity against the backend replacement and prints what it shows, for use by
 * hand. It resolves the launch intent from the package manager, builds that activity, waits for
 * the version text, then walks the visible view tree and prints text views and clickable leaf
 * views with their resource names.
 */
package com.velverex.simplesd

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command (not part of the test run): does the phone's part. It starts the backend
 * replacement, points the app at it, launches the manifest's launcher activity and prints its screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // Touching server starts it and sets the backend property before onCreate below reads it.
        val server = TestBackend.server
        val app = RuntimeEnvironment.getApplication()
        app.onCreate() // App reads the backend setting at start
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        idleUntil("the version check") { activity.findViewById<TextView>(R.id.versionnumbertxt).text.isNotEmpty() }
        println("Backend replacement: ${server.baseUrl()}")
        println("Screen of ${type.simpleName}:")
        show(activity.window.decorView, "  ")
        shadowOf(activity).nextStartedActivity?.let { println("It also opened: ${it.component?.shortClassName}") }
    }

    private fun show(view: View, indent: String) {
        // Views that are not VISIBLE are skipped together with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        val name = resourceName(view)
        when {
            view is TextView -> println("$indent${view.javaClass.simpleName}$name: \"${view.text}\"" +
                (view.hint?.let { " (hint \"$it\")" } ?: ""))
            view.isClickable && view !is ViewGroup -> println("$indent${view.javaClass.simpleName}$name" +
                (view.contentDescription?.let { ": \"$it\"" } ?: ""))
        }
        // Children are printed with the same indent, so the output is a flat list in tree order.
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), indent)
    }

    private fun resourceName(view: View) =
        if (view.id > 0) try { " #" + view.resources.getResourceEntryName(view.id) } catch (e: Exception) { "" } else ""
}
