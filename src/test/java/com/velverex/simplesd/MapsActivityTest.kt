/*
 * Drives MapsActivity under Robolectric against the shared backend replacement, which the
 * companion starts once before any test. Each test signs up fresh users through TestBackend,
 * starts the map with startMap, and idles the main looper with idleUntil until network answers
 * have become marker views, fragments or started intents. Markers are looked up as ImageViews
 * keyed by contentDescription, so "User:<uid>" and "London:1" name a user's marker and a city
 * marker. Screens opened by clicks are read back through the shadow's nextStartedActivity, which
 * hands out each started intent once, in order.
 */
package com.velverex.simplesd

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.PersistableBundle
import android.view.View
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MapsActivityTest {
    companion object {
        /**
         * Touching TestBackend.server starts the server and sets the backend system property
         * before any activity or App reads it; the value itself is unused.
         */
        @JvmStatic @BeforeClass fun start() { TestBackend.server }
    }

    /**
     * Waits until both the user's own marker and the London city marker exist, which the tests
     * treat as the point where user data and city data have both been drawn.
     */
    private fun loaded(a: MapsActivity, uid: String) =
        idleUntil("map markers") { markers(a).keys.containsAll(listOf("User:$uid", "London:1")) }

    /**
     * Reads a marker icon's width in pixels; the cast throws ClassCastException if the drawable is
     * not a BitmapDrawable, so only bitmap icons can be compared.
     */
    private fun width(v: android.widget.ImageView) = (v.drawable as BitmapDrawable).bitmap.width

    /**
     * Clicks a view and checks that the next started activity is the expected screen and carries
     * the same uid extra; since nextStartedActivity consumes that intent, calls can be chained one
     * after another.
     */
    private fun opens(a: MapsActivity, click: View, screen: Class<*>, uid: String) {
        click.performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(screen.name, next.component!!.className)
        assertEquals(uid, next.getStringExtra("uid"))
    }

    @Test
    fun userMarkersOpenTheirProfile() {
        val (me, email) = TestBackend.newUser("Me")
        val (other, _) = TestBackend.newUser("Other")
        val a = startMap(me, email)
        idleUntil("other's marker") { "User:$other" in markers(a) }
        // Clicking another user's marker must put a uprofile fragment into profilebox rather than
        // start an activity; executePendingTransactions makes that commit visible before the
        // lookup.
        markers(a).getValue("User:$other").performClick()
        a.supportFragmentManager.executePendingTransactions()
        val shown = a.supportFragmentManager.findFragmentById(R.id.profilebox) as uprofile
        assertEquals(other, shown.requireArguments().getString("uid"))
    }

    @Test
    fun cityMarkersStyledByNearnessAndOpenCityChat() {
        val (me, email) = TestBackend.newUser()
        val a = startMap(me, email)
        loaded(a, me)
        val m = markers(a)
        // The London marker, near the 51.5, -0.12 default location that startMap simulates, must
        // be drawn wider than the Paris one.
        assertTrue(width(m.getValue("London:1")) > width(m.getValue("Paris:3")))
        m.getValue("London:1").performClick()
        val chat = shadowOf(a).nextStartedActivity
        assertEquals(Chat::class.java.name, chat.component!!.className)
        assertEquals(me, chat.getStringExtra("uid"))
        assertEquals("1", chat.getStringExtra("cityid"))
    }

    @Test
    fun subscriptionScreenFollowsChecksubs() {
        val (paid, paidEmail) = TestBackend.newUser()
        // Adding the uid to subscribed before the map starts makes the subscription check answer
        // yes, so both subscription views must end up INVISIBLE.
        TestBackend.server.subscribed.add(paid)
        val p = startMap(paid, paidEmail)
        idleUntil("subscribed answer") { p.subbyscreen!!.visibility == View.INVISIBLE && p.subby!!.visibility == View.INVISIBLE }

        val (me, email) = TestBackend.newUser()
        val a = startMap(me, email)
        loaded(a, me)
        // A user not in subscribed sees the subscription screen; its button opens an ACTION_VIEW
        // intent to a payment link, and the close button hides the screen with GONE, not
        // INVISIBLE.
        assertEquals(View.VISIBLE, a.subbyscreen!!.visibility)
        a.subby!!.performClick()
        val pay = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, pay.action)
        assertTrue(pay.dataString!!.startsWith("https://buy.stripe.com/"))
        a.findViewById<View>(R.id.closesubby).performClick()
        assertEquals(View.GONE, a.subbyscreen!!.visibility)
    }

    @Test
    fun gouidShowsProfileOverMapUntilBack() {
        val (me, email) = TestBackend.newUser()
        val (other, _) = TestBackend.newUser("Other")
        // The gouid and fromwhere extras make the map open straight onto that user's profile;
        // bottomNav and constraintLayout6 are hidden while it shows, and back removes the fragment
        // and shows constraintLayout6 again.
        val a = startMap(me, email, "gouid" to other, "fromwhere" to "feed")
        idleUntil("profile") { (a.supportFragmentManager.findFragmentById(R.id.profilebox) as uprofile?)?.isResumed == true }
        assertEquals(other, (a.supportFragmentManager.findFragmentById(R.id.profilebox) as uprofile).profileID)
        assertEquals(View.GONE, a.findViewById<View>(R.id.bottomNav).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.constraintLayout6).visibility)
        a.onBackPressedDispatcher.onBackPressed()
        idleUntil("map again") { a.supportFragmentManager.findFragmentById(R.id.profilebox) == null }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.constraintLayout6).visibility)
    }

    @Test
    fun positionStoredSentAndJobUploadsPushToken() {
        val (me, email) = TestBackend.newUser()
        // Location is simulated at 48.85, 2.35 so the strings stored in the "test" preferences and
        // the ulat on the server can be told apart from the 51.5 that every new user is given.
        val a = startMap(me, email, lat = 48.85, lng = 2.35)
        val test = a.getSharedPreferences("test", Context.MODE_PRIVATE)
        assertEquals("48.85", test.getString("lat", null))
        assertEquals("2.35", test.getString("lon", null))
        idleUntil("start request") {
            JSONObject(TestBackend.post("profile.php", "num" to me)).getJSONArray("records").getJSONObject(0).getString("ulat") == "48.85"
        }
        // single() fails unless the map scheduled exactly one job, and that job must be served by
        // jobsc.
        val job = (a.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs.single()
        assertEquals(jobsc::class.java.name, job.service.className)

        // onStartJob is called by hand with empty parameters; returning true means the job keeps
        // working after the call returns.
        val service = Robolectric.setupService(jobsc::class.java)
        assertTrue(service.onStartJob(JobParameters(null, null, 1, PersistableBundle(), null, null, 0,
            false, false, false, null, null, null)))
        try {
            idleUntil("push token upload") {
                val token = a.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE).getString("token", null)
                // The upload counts only if it carries the token from the firebase_messaging
                // preferences together with the position stored above.
                TestBackend.server.pushTokens().any { it["pushtoken"] == token && it["laty"] == "48.85" && it["lngy"] == "2.35" }
            }
            // The job is finished at once, so its loop ends with that upload's answer.
            idleUntil("the job's loop to end") { !service.uploading }
        } finally {
            // Set to false in finally so the flag ends false even when a wait above times out.
            service.uploading = false
        }
    }

    @Test
    fun buttonsAndBottomNavOpenTheirScreens() {
        val (me, email) = TestBackend.newUser()
        val a = startMap(me, email)
        opens(a, a.findViewById(R.id.filters), filters::class.java, me)
        opens(a, a.findViewById(R.id.settingsb), comparison::class.java, me)
        a.findViewById<View>(R.id.menu).performClick()
        opens(a, a.findViewById(R.id.navchats), chatslistactivity::class.java, me)
        opens(a, a.findViewById(R.id.navfeed), feedactivity::class.java, me)
        opens(a, a.findViewById(R.id.navfriends), Friendlist::class.java, me)
        opens(a, a.findViewById(R.id.navlikes), MainActivity::class.java, me)
        a.findViewById<View>(R.id.myprofile).performClick()
        a.supportFragmentManager.executePendingTransactions()
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.profilebox) is myprofile)
        assertEquals(View.GONE, a.findViewById<View>(R.id.bottomNav).visibility)
    }

    /** One record per branch: bundled pin, named portrait (with and without colour), tinted font icon,
     *  bad colour falling back to the pin, numeric coordinates (no marker); a missing key stops the rest. */
    @Test
    fun getdataCallbackPicksIconByColourAndName() {
        val (me, email) = TestBackend.newUser()
        val a = startMap(me, email)
        loaded(a, me)
        // Clearing the map, lat and cid removes what the first load drew, so only the records fed
        // below appear in markers and in cid.
        a.mMap.clear()
        a.lat.clear()
        a.cid.clear()
        // Builds one getdata record; lat defaults to the string "10.5", and passing a Double gives
        // the numeric-coordinate case, while a null icon leaves the key out entirely.
        fun rec(id: String, colour: String, icon: String?, lat: Any = "10.5") = JSONObject().put("UniqueID", id)
            .put("propic", "").put("ulat", lat).put("ulong", "20.5").put("iconcolour", colour).also { if (icon != null) it.put("icon", icon) }
        // Calls the getdata callback directly with a successful Fuel result whose body is
        // {"records": [...]}, so no request goes over the network.
        fun feed(vararg r: JSONObject) = MapsActivityGetdataCallback(a)(Fuel.post("http://x/getdata.php"), Response(URL("http://x")),
            Result.success(JSONObject().put("records", org.json.JSONArray(r.toList())).toString()))
        feed(rec("r1", "", null), rec("r2", "", "Cool Man"), rec("r3", "-65536", "Fancy Woman"), rec("r4", "-65536", "faw_heart"),
            rec("r5", "red", ""), rec("r6", "", "", 10.5))
        val m = markers(a)
        // r6 gets no marker because its latitude is numeric, yet it is still appended to cid, so
        // cid holds six ids against five markers.
        assertEquals(listOf("User:r1", "User:r2", "User:r3", "User:r4", "User:r5"), m.keys.toList())
        // The fourth width is computed from the display density: 15 times the density, truncated
        // to Int, so at density 2.0 it is 30.
        assertEquals(listOf(35, 60, 60, (15 * a.resources.displayMetrics.density).toInt(), 35), m.values.map { width(it) })
        assertEquals(listOf("r1", "r2", "r3", "r4", "r5", "r6"), a.cid)
        // r8 has only UniqueID, so reading its next key throws JSONException out of the callback;
        // r7 before it is drawn and r9 after it never is.
        assertThrows(JSONException::class.java) { feed(rec("r7", "", ""), JSONObject().put("UniqueID", "r8"), rec("r9", "", "")) }
        assertTrue("User:r7" in markers(a))
        assertNull(markers(a)["User:r9"])
    }
}
