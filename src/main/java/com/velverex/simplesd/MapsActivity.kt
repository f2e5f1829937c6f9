package com.velverex.simplesd

import android.Manifest
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.github.kittinunf.fuel.Fuel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.velverex.simplesd.databinding.ActivityMapsBinding
import org.json.JSONObject

/**
 * The map every job passes through: a marker per user who shows their position and per city, the
 * subscription screen, the buttons to the other screens, and profiles shown over the map in
 * profilebox. Started with "uid", and with "gouid" to show that profile at once.
 */
class MapsActivity : AppCompatActivity(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    lateinit var mMap: GoogleMap
    /** Latitude and UniqueID of each user record, filled by MapsActivityGetdataCallback. */
    val lat = ArrayList<String>()
    val cid = ArrayList<String>()
    var subbyscreen: ConstraintLayout? = null
    var subby: ImageButton? = null
    private lateinit var binding: ActivityMapsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Login and sign-up hand the new session on with "emailaddress": keep its uid where every screen reads it.
        if (intent.getStringExtra("emailaddress") != null) getSharedPreferences("login", Context.MODE_PRIVATE).edit()
            .putString("uid", intent.getStringExtra("uid")).putBoolean("loggedin", true).apply()
        App.setUid(intent.getStringExtra("uid")
            ?: getSharedPreferences("login", Context.MODE_PRIVATE).getString("uid", "0"))
        subbyscreen = binding.screenid
        subby = binding.subby

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
            ?: SupportMapFragment().also { supportFragmentManager.beginTransaction().add(R.id.map, it).commitNow() }
        mapFragment.getMapAsync(this)

        // The device's last known position, kept in "test" for jobsc and the profile save.
        val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val st = getSharedPreferences("test", Context.MODE_PRIVATE)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            lm.allProviders.firstNotNullOfOrNull { lm.getLastKnownLocation(it) }?.let {
                st.edit().putString("lat", it.latitude.toString()).putString("lon", it.longitude.toString()).apply()
            }
        }
        // The start request: my position (empty when none is known) under my uid.
        Fuel.post("https://www.appserver.example/sdserver/serviceupload.php", listOf("uid" to App.uid, "laty" to st.getString("lat", ""),
            "lngy" to st.getString("lon", ""), "platform" to "android", "imei" to st.getString("imei", "0")))
            .responseString(MapsActivityOnCreateLogCallback)
        (getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(
            JobInfo.Builder(1, ComponentName(this, jobsc::class.java)).setPeriodic(15 * 60 * 1000L).build())

        Fuel.post("https://www.appserver.example/simplesdserver1/checksubs.php", listOf("uid" to App.uid))
            .responseString(MapsActivityOnAdLoadedCallback(this))
        binding.subby.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://buy.stripe.com/PAYMENT_LINK_ID?prefilled_email=" + App.email)))
        }
        binding.closesubby.setOnClickListener { subbyscreen!!.visibility = View.GONE }

        binding.filters.setOnClickListener { open(filters::class.java) }
        binding.settingsb.setOnClickListener { open(comparison::class.java) }
        binding.myprofile.setOnClickListener {
            overlay(myprofile())
            hideallbuttons()
        }
        binding.menu.setOnClickListener {
            binding.bottomNav.visibility = if (binding.bottomNav.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.bottomNav.setOnItemSelectedListener {
            open(when (it.itemId) {
                R.id.navchats -> chatslistactivity::class.java
                R.id.navfeed -> feedactivity::class.java
                R.id.navfriends -> Friendlist::class.java
                else -> MainActivity::class.java
            })
            true
        }
        // Back pops the profile shown over the map; the map's buttons come back with the map.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) buttons(View.VISIBLE)
        }
        if (savedInstanceState == null) {
            intent.getStringExtra("gouid")?.let { profile(it) }
        }
    }

    override fun onMapReady(map: GoogleMap) {
        mMap = map
        mMap.setOnMarkerClickListener(this)
        mylocation()
        binding.myMapLocationButton.setOnClickListener { mylocation() }
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) loadmap()
    }

    /** Positions are loaded again on each return to the map. */
    override fun onResume() {
        super.onResume()
        if (::mMap.isInitialized) loadmap()
    }

    /** A user marker's snippet is the user's id; a city marker's is the city's id. */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (marker.title == "User") {
            profile(marker.snippet)
        } else {
            startActivity(Intent(this, Chat::class.java).putExtra("uid", App.uid).putExtra("cityid", marker.snippet))
        }
        return true
    }

    /** Called by uprofile on resume, so that the profile shows without the map's buttons over it. */
    fun hideallbuttons() = buttons(View.GONE)

    private fun buttons(visibility: Int) {
        for (v in listOf(binding.constraintLayout6, binding.bottomNav, binding.menu, binding.myMapLocationButton)) {
            v.visibility = visibility
        }
    }

    private fun open(screen: Class<*>) = startActivity(Intent(this, screen).putExtra("uid", App.uid))

    private fun profile(uid: String?) {
        val args = Bundle()
        args.putString("uid", uid)
        overlay(uprofile().apply { arguments = args })
    }

    private fun overlay(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.profilebox, fragment).addToBackStack(null).commit()
    }

    private fun mypos(): LatLng? {
        val st = getSharedPreferences("test", Context.MODE_PRIVATE)
        return LatLng((st.getString("lat", null) ?: return null).toDouble(), st.getString("lon", "0")!!.toDouble())
    }

    private fun mylocation() {
        mypos()?.let { mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 10f)) }
    }

    private fun loadmap() {
        mMap.clear()
        lat.clear()
        cid.clear()
        Fuel.post("https://www.appserver.example/simplesdserver1/getdata.php", listOf("uid" to App.uid))
            .responseString(MapsActivityGetdataCallback(this))
        Fuel.post("https://www.appserver.example/simplesdserver1/getcities.php").responseString { _, _, result ->
            result.fold({ data ->
                val records = JSONObject(data).getJSONArray("records")
                val cities = (0 until records.length()).map { records.getJSONObject(it) }
                // The city nearest to my position is drawn large and blue, the others small and white.
                val near = mypos()?.let { me ->
                    cities.minByOrNull { Math.hypot(it.getDouble("lat") - me.latitude, it.getDouble("lng") - me.longitude) }
                }
                for (city in cities) {
                    val icon = IconicsDrawable(this, FontAwesome.Icon.faw_city)
                        .also(if (city === near) MapsActivityGetcitiesIconBlue else MapsActivityGetcitiesIconWhite)
                    mMap.addMarker(MarkerOptions().position(LatLng(city.getDouble("lat"), city.getDouble("lng")))
                        .title(city.getString("name")).snippet(city.getString("id"))
                        .icon(BitmapDescriptorFactory.fromBitmap(icon.toBitmap())))
                }
            }, {})
        }
    }
}
