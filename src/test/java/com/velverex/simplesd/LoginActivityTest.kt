/*
 * Runs LoginActivity and its related screens under Robolectric against the TestBackend server. It
 * covers first-start slides, version blocking, login errors, remember-me, form checks, sign-up
 * with policy acceptance, password reset and profile links. user() registers accounts straight
 * through minireg.php. login() grants three permissions and, unless told otherwise, marks the
 * slides as seen before building the activity. Tests type into the form and click, then either
 * idle the main looper once or wait on idleUntil for a toast, view or started activity. Changes to
 * the server version or to a failing endpoint are undone in finally blocks.
 */
package com.velverex.simplesd

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_PHONE_STATE
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    companion object {
        /**
         * Touches TestBackend.server before any test in the class runs.
         */
        @JvmStatic @BeforeClass fun start() { TestBackend.server }
    }

    /** A fresh account, password "secret1". */
    private fun user(): Pair<String, String> {
        // nanoTime keeps each email unique on the shared server.
        val email = "t${System.nanoTime()}@mail.test"
        // The new account's id is read from the first record of minireg.php's answer.
        val uid = JSONObject(TestBackend.post("minireg.php", "email" to email, "password" to "secret1"))
            .getJSONArray("records").getJSONObject(0).getString("id")
        return uid to email
    }

    /** LoginActivity with the permissions it asks for granted; unless [firstStart], the slides were seen before. */
    private fun login(intent: Intent? = null, firstStart: Boolean = false): LoginActivity {
        val app = RuntimeEnvironment.getApplication()
        // Grants the permissions before the activity is built, so they are already granted when it
        // first runs.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, READ_PHONE_STATE)
        // Setting ft to "1" in "firsttime" marks the slides as seen, and commit() writes
        // synchronously before setup. With firstStart the preference is left as the app stored it,
        // so a later first-start call in the same test sees the app's own value.
        if (!firstStart) app.getSharedPreferences("firsttime", Context.MODE_PRIVATE).edit().putString("ft", "1").commit()
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun LoginActivity.type(email: String, password: String) {
        findViewById<AutoCompleteTextView>(R.id.email).setText(email)
        findViewById<AutoCompleteTextView>(R.id.password).setText(password)
    }

    private fun LoginActivity.field(id: Int) = findViewById<AutoCompleteTextView>(id)

    /**
     * Collects the text of every TextView under v, depth first, including buttons and edit fields.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs only the tasks already queued on the main looper. It does not wait for network answers.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun launcherShowsLoginForm() {
        // Built without login(), so no permissions or preferences are set first.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertNotNull(activity.findViewById<AutoCompleteTextView>(R.id.email))
        assertNotNull(activity.findViewById<AutoCompleteTextView>(R.id.password))
        assertNotNull(activity.findViewById<ImageButton>(R.id.email_sign_in_button))
    }

    @Test
    fun firstStartShowsFourSlidesAndSkipGoesToLogin() {
        val first = login(firstStart = true)
        // On a first start the activity launches pageslideract.
        val slidesIntent = shadowOf(first).nextStartedActivity
        assertEquals(pageslideract::class.java.name, slidesIntent.component!!.className)
        val slides = Robolectric.buildActivity(pageslideract::class.java, slidesIntent).setup().get()
        assertEquals(4, slides.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)
        idleUntil("first slide") { slides.findViewById<TextView>(R.id.titleTextView)?.text == "Introduction" }
        idleUntil("first slide's picture") { slides.findViewById<ImageView>(R.id.posterImageView).drawable != null }
        slides.findViewById<Button>(R.id.skipbutton).performClick()
        // The skip button returns to LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(slides).nextStartedActivity.component!!.className)
        // A second start shows the login form only.
        assertNull(shadowOf(login(firstStart = true)).nextStartedActivity)
    }

    @Test
    fun pagesliderfrSkipHidesPager() {
        // In pagesliderfr, skip hides the pager and its own button and leaves the email field
        // visible.
        val activity = Robolectric.buildActivity(pagesliderfr::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(4, pager.adapter!!.count)
        activity.findViewById<Button>(R.id.skipbutton).performClick()
        assertEquals(View.GONE, pager.visibility)
        assertEquals(View.GONE, activity.findViewById<Button>(R.id.skipbutton).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.email).visibility)
    }

    @Test
    fun newerServerVersionShowsAlertAndBlocksLogin() {
        val (_, email) = user()
        // Raises the server version above the app's v1. The finally block restores it to 1.
        TestBackend.server.currentVersion = 2
        try {
            val activity = login()
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            // The alert is found by its title text anywhere under the content view.
            idleUntil("version alert") { "Out Of Date Version" in texts(content) }
            assertEquals("Version: v1", activity.findViewById<TextView>(R.id.versionnumbertxt).text.toString())
            activity.type(email, "secret1")
            activity.findViewById<ImageButton>(R.id.email_sign_in_button).performClick()
            // After the click and one idle, the spinner must stay hidden and nothing may start, so
            // the login was refused without a request round trip.
            idle()
            assertEquals(View.GONE, activity.findViewById<ProgressBar>(R.id.login_progress).visibility)
            assertNull(shadowOf(activity).nextStartedActivity)
        } finally {
            TestBackend.server.currentVersion = 1
        }
    }

    @Test
    fun loginWithWrongThenRightPassword() {
        val (uid, email) = user()
        val activity = login()
        // A server error brings the form back with the error instead of a spinner that never ends.
        TestBackend.server.failing["login.php"] = 500
        try {
            activity.type(email, "secret1")
            activity.findViewById<ImageButton>(R.id.email_sign_in_button).performClick()
            idleUntil("login form back") { activity.findViewById<View>(R.id.login_form).visibility == View.VISIBLE }
            assertEquals(View.GONE, activity.findViewById<ProgressBar>(R.id.login_progress).visibility)
            assertTrue(ShadowToast.getTextOfLatestToast().contains("500"))
        } finally {
            // login.php is restored before the wrong-password and right-password attempts below.
            TestBackend.server.failing.remove("login.php")
        }
        activity.type(email, "wrongpass")
        activity.findViewById<ImageButton>(R.id.email_sign_in_button).performClick()
        // A wrong password shows this toast and starts no activity.
        idleUntil("wrong password toast") { ShadowToast.getTextOfLatestToast() == "Incorrect Username/Password" }
        assertNull(shadowOf(activity).nextStartedActivity)
        activity.type(email, "secret1")
        activity.findViewById<ImageButton>(R.id.email_sign_in_button).performClick()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below can take
        // it.
        idleUntil("MapsActivity") { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MapsActivity::class.java.name, next.component!!.className)
        // The "uid" extra must equal the id returned at registration.
        assertEquals(uid, next.getStringExtra("uid"))
    }

    @Test
    fun rememberMeLogsInOnNextStart() {
        val (uid, email) = user()
        val first = login()
        // Selecting rme makes a successful login save the email and password in the "login"
        // preferences.
        first.findViewById<RadioButton>(R.id.rme).performClick()
        first.type(email, "secret1")
        first.findViewById<ImageButton>(R.id.email_sign_in_button).performClick()
        idleUntil("first login") { shadowOf(first).peekNextStartedActivity() != null }
        val prefs = first.getSharedPreferences("login", Context.MODE_PRIVATE)
        // Compares both stored values as one pair, so a failure shows both.
        assertEquals(email to "secret1", prefs.getString("email", null) to prefs.getString("pass", null))
        // A new LoginActivity reads the saved pair and logs in without typing.
        val second = login()
        idleUntil("automatic login") { shadowOf(second).peekNextStartedActivity() != null }
        assertEquals(uid, shadowOf(second).nextStartedActivity.getStringExtra("uid"))
    }

    @Test
    fun loginAndSignUpFormChecks() {
        val activity = login()
        val signIn = activity.findViewById<ImageButton>(R.id.email_sign_in_button)
        // An empty email sets the required-field error on the email field.
        activity.type("", "secret1")
        signIn.performClick()
        assertEquals(activity.getString(R.string.error_field_required), activity.field(R.id.email).error)
        activity.type("not-an-email", "secret1")
        signIn.performClick()
        assertEquals(activity.getString(R.string.error_invalid_email), activity.field(R.id.email).error)
        // With a valid email and a one-character password, the email error clears and the password
        // error is set. The spinner stays hidden.
        activity.type("a@mail.example", "x")
        signIn.performClick()
        assertNull(activity.field(R.id.email).error)
        assertEquals(activity.getString(R.string.error_invalid_password), activity.field(R.id.password).error)
        assertEquals(View.GONE, activity.findViewById<ProgressBar>(R.id.login_progress).visibility)

        val signUp = activity.findViewById<Button>(R.id.signup)
        // The first click switches the form to sign-up, and later clicks submit it.
        signUp.performClick()
        activity.type("not-an-email", "secret1")
        signUp.performClick()
        assertEquals("Email needs to be valid", ShadowToast.getTextOfLatestToast())
        // A three-character password fails the six-character minimum.
        activity.type("a@mail.test", "abc")
        signUp.performClick()
        assertEquals("Password needs to be at least 6 characters long", ShadowToast.getTextOfLatestToast())
        idle()
        // No accept button appeared, so the policy screen was not shown after invalid input.
        assertNull(activity.findViewById<Button>(R.id.accept))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /**
     * Switches to sign-up, submits the email with an eight-character password, idles, then accepts
     * the policy. The caller waits for the outcome.
     */
    private fun signUp(email: String): LoginActivity {
        val activity = login()
        val signUp = activity.findViewById<Button>(R.id.signup)
        signUp.performClick()
        // In sign-up mode the forgot-password button is INVISIBLE, so it keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, activity.findViewById<Button>(R.id.forgotpassword).visibility)
        activity.type(email, "secret12")
        signUp.performClick()
        // Idles so the policy screen with the accept button is attached before findViewById.
        idle()
        activity.findViewById<Button>(R.id.accept).performClick()
        return activity
    }

    @Test
    fun signUpAcceptsPolicyAndOpensMap() {
        val email = "n${System.nanoTime()}@mail.test"
        val activity = signUp(email)
        idleUntil("MapsActivity") { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MapsActivity::class.java.name, next.component!!.className)
        // Logs in on the server directly to learn the new account's id, then compares it with the
        // extra.
        val registered = JSONObject(TestBackend.post("login.php", "email" to email, "password" to "secret12"))
            .getJSONArray("records").getJSONObject(0).getString("id")
        assertEquals(registered, next.getStringExtra("uid"))
    }

    @Test
    fun signUpWithTakenEmailToasts() {
        // Signs up with an email that user() has already registered.
        val activity = signUp(user().second)
        idleUntil("taken toast") { ShadowToast.getTextOfLatestToast()?.startsWith("Email may be taken") == true }
        assertNull(shadowOf(activity).nextStartedActivity)

        // A failed sign-up whose answer arrives after the policy screen was left does not crash.
        TestBackend.server.failing["minireg.php"] = 500
        try {
            val left = signUp("late${System.nanoTime()}@mail.test")
            val fm = left.supportFragmentManager
            // Removes the fragment held in constraintlayout before minireg.php's 500 answer is
            // handled.
            fm.beginTransaction().remove(fm.findFragmentById(R.id.constraintlayout)!!).commitNow()
            // Gives the failing answer a second to arrive after the removal.
            idleFor(1000)
            assertNull(shadowOf(left).nextStartedActivity)
        } finally {
            TestBackend.server.failing.remove("minireg.php")
        }
    }

    @Test
    fun forgotPasswordPostsEmailAndReturnsToLogin() {
        val (_, email) = user()
        val activity = login()
        // Opens the reset form, which hides loginpg.
        activity.findViewById<Button>(R.id.forgotpassword).performClick()
        idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loginpg).visibility)
        activity.findViewById<EditText>(R.id.getemail).setText("nobody${System.nanoTime()}@mail.test")
        activity.findViewById<Button>(R.id.getpass).performClick()
        // An unknown email toasts and starts nothing.
        idleUntil("unknown email toast") { ShadowToast.getTextOfLatestToast() == "No account with this email, please try again" }
        assertNull(shadowOf(activity).nextStartedActivity)
        activity.findViewById<EditText>(R.id.getemail).setText(email)
        activity.findViewById<Button>(R.id.getpass).performClick()
        idleUntil("reset toast") { ShadowToast.getTextOfLatestToast() == "Password has been reset, check your email" }
        // A successful reset starts LoginActivity again.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun sharedProfileLinkOpensProfile() {
        val (uid, _) = TestBackend.newUser("Robin")
        // The profile query parameter carries the uid. The profile is expected as a uprofile
        // fragment tagged "mypro".
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/open?profile=$uid"))
        val activity = login(link)
        idleUntil("profile") {
            // Waits until that fragment's view shows the user's display name.
            activity.supportFragmentManager.findFragmentByTag("mypro")?.view
                ?.findViewById<TextView>(R.id.uname)?.text?.toString() == "Robin"
        }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("mypro") is uprofile)

        // A link without a profile leaves the login form in place.
        val other = login(Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/open?campaign=spring")))
        // A short idle lets the link be handled before checking that no profile fragment appeared.
        idleFor(300)
        assertNull(other.supportFragmentManager.findFragmentByTag("mypro"))
        assertEquals(View.VISIBLE, other.findViewById<View>(R.id.email).visibility)
    }
}
