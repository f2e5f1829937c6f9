package com.velverex.simplesd

import android.os.Looper
import backend.BackendServer
import org.json.JSONObject
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicInteger

/** The backend replacement, started once in the test JVM; the app is pointed at it before App starts. */
object TestBackend {
    val server: BackendServer = BackendServer.start(0).also { System.setProperty("simplesd.backend", it.baseUrl()) }
    private val count = AtomicInteger()

    /** Posts a form to an endpoint as another device would and answers the body. */
    fun post(endpoint: String, vararg params: Pair<String, String>): String {
        val conn = URL(server.baseUrl() + "/simplesdserver1/" + endpoint).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.outputStream.use { out ->
            out.write(params.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
        }
        return conn.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** A fresh user signed up through the server: its uid and email, password "secret1". */
    fun newUser(name: String = "User"): Pair<String, String> {
        val email = "user${count.incrementAndGet()}.${System.nanoTime()}@mail.test"
        val uid = JSONObject(post("minireg.php", "email" to email, "password" to "secret1"))
            .getJSONArray("records").getJSONObject(0).getString("id")
        post("uploaddataforsave.php", "email" to email, "Name" to name, "male" to "Female", "female" to "Female",
            "Thumb" to "", "longdesc" to "About $name", "status" to "Hello", "ulat" to "51.5", "ulong" to "-0.12",
            "maploconoff" to "1", "icon" to "", "iconcolour" to "", "profileandtext" to "2")
        return uid to email
    }
}

/** Idles the main looper until the condition holds (network answers arrive on it), or fails. */
fun idleUntil(what: String, timeoutMs: Long = 10000, condition: () -> Boolean) {
    TestBackend.server
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    fail("timed out waiting for $what")
}

/** Idles the main looper for about [ms] milliseconds, so that answers to requests already sent arrive. */
fun idleFor(ms: Long) {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Starts MapsActivity as login does ("uid", "emailaddress" unless null), with location granted at (lat, lng). */
fun startMap(uid: String, email: String?, vararg extras: Pair<String, String>, lat: Double = 51.5, lng: Double = -0.12): MapsActivity {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
    shadowOf(app.getSystemService(android.location.LocationManager::class.java)).simulateLocation(
        android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng })
    val intent = android.content.Intent(app, MapsActivity::class.java).putExtra("uid", uid)
    if (email != null) { intent.putExtra("emailaddress", email); App.setEmail(email) }
    extras.forEach { (k, v) -> intent.putExtra(k, v) }
    return org.robolectric.Robolectric.buildActivity(MapsActivity::class.java, intent).setup().get()
}

/** The marker views on the map, by contentDescription "<title>:<snippet>". */
fun markers(activity: MapsActivity): Map<String, android.widget.ImageView> {
    val out = LinkedHashMap<String, android.widget.ImageView>()
    fun walk(v: android.view.View) {
        if (v is android.widget.ImageView && v.contentDescription != null) out[v.contentDescription.toString()] = v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(activity.findViewById(R.id.map))
    return out
}
