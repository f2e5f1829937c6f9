/*
 * Shows a filter screen of switches for who to see (everyone, men, women, range) and for one age
 * band. It loads the saved choices from the server and posts them back when Save is pressed.
 * onCreate does all the wiring: it reads the stored uid, makes each switch group act like a radio
 * group through click listeners, and starts separate asynchronous POSTs whose callbacks change the
 * same switch views. One request enables the age switches only when the subscription check answers
 * "yes", and another checks every switch stored as "1". A small overlay offers a payment link when
 * the account is not subscribed.
 */
package com.velverex.simplesd

import android.content.ContentValues.TAG
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.Switch
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.extensions.cUrlString
import com.github.kittinunf.result.Result

import org.json.JSONObject

class filters : AppCompatActivity() {

    private val mHideHandler = Handler()
    private val mHidePart2Runnable = Runnable { }
    /**
     * Starts as "" and is replaced in onCreate by the stored value, which becomes "0" when the
     * "login" preferences hold no uid. In that case the filter load below sends "0" as its num
     * field.
     */
    var uid: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferences = applicationContext.getSharedPreferences("login", Context.MODE_PRIVATE)
        uid = preferences.getString("uid", "0")
        setContentView(R.layout.activity_filters)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        // The safe call does nothing when the activity has no framework action bar.
        actionBar?.hide()
        title = "Filters"

        val seealloption = findViewById<Switch>(R.id.seeall)
        val menoption = findViewById<Switch>(R.id.men)
        val womenoption = findViewById<Switch>(R.id.women)
        val rangef = findViewById<Switch>(R.id.rangef)
        // These 0/1 flags are captured by the Save listener and overwritten on every press before
        // sending, so their starting zeros never reach the server.
        var rangeb = 0
        var menonlyb = 0
        var womenonly = 0
        var seeall = 0
        var s18to25 = 0
        var s26to30 = 0
        var s31to40 = 0
        var s41to50 = 0
        var s51to60 = 0



        // The four listeners in this group each uncheck the other three. A user click therefore
        // leaves at most one of seeall, men, women and range on. Tapping the switch that is
        // already on turns it off, which leaves none selected.
        seealloption!!.setOnClickListener {
            menoption!!.isChecked = false
            womenoption!!.isChecked = false
            rangef!!.isChecked = false
        }

        menoption!!.setOnClickListener {
            seealloption!!.isChecked = false
            womenoption!!.isChecked = false
            rangef!!.isChecked = false
        }

        womenoption!!.setOnClickListener {
            seealloption!!.isChecked = false
            menoption!!.isChecked = false
            rangef!!.isChecked = false
        }

        rangef!!.setOnClickListener {
            seealloption!!.isChecked = false
            menoption!!.isChecked = false
            womenoption!!.isChecked = false
        }


        val s18to251 = findViewById<Switch>(R.id.to25)
        val s26to301 = findViewById<Switch>(R.id.to30)
        val s31to401 = findViewById<Switch>(R.id.to40)
        val s41to501 = findViewById<Switch>(R.id.to50)
        val s51to601 = findViewById<Switch>(R.id.to60)


        // The same exclusivity applies to the age bands. OnClickListener reacts only to user taps,
        // not to isChecked set in code. If the loaded filters hold "1" for two bands, for example
        // 18to25 and 26to30, both stay checked until the user taps one.
        s18to251!!.setOnClickListener {
            s26to301!!.isChecked = false
            s31to401!!.isChecked = false
            s41to501!!.isChecked = false
            s51to601!!.isChecked = false
        }

        s26to301!!.setOnClickListener {
            s18to251!!.isChecked = false
            s31to401!!.isChecked = false
            s41to501!!.isChecked = false
            s51to601!!.isChecked = false
        }

        s31to401!!.setOnClickListener {
            s18to251!!.isChecked = false
            s26to301!!.isChecked = false
            s41to501!!.isChecked = false
            s51to601!!.isChecked = false
        }

        s41to501!!.setOnClickListener {
            s18to251!!.isChecked = false
            s26to301!!.isChecked = false
            s31to401!!.isChecked = false
            s51to601!!.isChecked = false
        }

        s51to601!!.setOnClickListener {
            s18to251!!.isChecked = false
            s26to301!!.isChecked = false
            s31to401!!.isChecked = false
            s41to501!!.isChecked = false
        }

        val saveb = findViewById<Button>(R.id.Save)

        // Age range switches are enabled only for subscribed users
        Fuel.post("https://www.appserver.example/simplesdserver1/checksubs.php", listOf("uid" to App.uid))
            .responseString { request, response, result ->

                when (result) {
                    is Result.Success -> {
                        // The body must be a JSON object holding a "records" array. JSONObject and
                        // getJSONArray throw inside this callback when it is not.
                        val str = result.value
                        val json = JSONObject(str)
                        val records = json.getJSONArray("records")

                        for (i in 0 until records.length()) {
                            // The subscribed value is compared as text. Any record equal to "yes"
                            // enables all five age switches. Nothing here disables them, so their
                            // starting enabled state comes from the layout.
                            if (records.getJSONObject(i).get("subscribed").toString() == "yes") {
                                s18to251!!.isEnabled = true
                                s26to301!!.isEnabled = true
                                s31to401!!.isEnabled = true
                                s41to501!!.isEnabled = true
                                s51to601!!.isEnabled = true


                            }

                        }

                    }
                    is Result.Failure -> {
                        val ex = result.error
                        // On a failed request only the error message is shown, and the age
                        // switches keep their layout state.
                        Toast.makeText(this, ex.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }


        val closesubby = findViewById<ImageButton>(R.id.closesubby)
        val subbym = findViewById<ImageButton>(R.id.subbym)
        val subby = findViewById<ImageButton>(R.id.subby)
        val subbyscreen = findViewById<ConstraintLayout>(R.id.screenid)


        // GONE hides the overlay and also removes it from layout measurement.
        closesubby!!.setOnClickListener {
            subbyscreen!!.visibility = View.GONE
        }

        // Checks the subscription again on each tap rather than reusing the earlier answer. The
        // overlay is shown when any record is not "yes". An empty records array leaves it as it
        // was.
        subbym!!.setOnClickListener {
            Fuel.post("https://www.appserver.example/simplesdserver1/checksubs.php", listOf("uid" to App.uid))
                .responseString { request, response, result ->

                    when (result) {
                        is Result.Success -> {
                            val str = result.value
                            val json = JSONObject(str)
                            val records = json.getJSONArray("records")

                            for (i in 0 until records.length()) {
                                if (records.getJSONObject(i).get("subscribed").toString() != "yes") {
                                    subbyscreen!!.visibility = View.VISIBLE
                                }

                            }

                        }
                        is Result.Failure -> {
                            val ex = result.error
                            Toast.makeText(this, ex.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
        }

        subby!!.setOnClickListener {
            // The email is concatenated as-is into the prefilled_email query parameter.
            // ACTION_VIEW lets the system choose an app to open the URL.
            val buttonurl = "https://buy.stripe.com/PAYMENT_LINK_ID?prefilled_email=" + App.email
            val urldest = Intent(Intent.ACTION_VIEW, Uri.parse(buttonurl))
            startActivity(urldest)
        }



        // This load sends the uid read from preferences under the key "num", while the
        // subscription checks and the save use App.uid.
        Fuel.post("https://www.appserver.example/simplesdserver1/getfilters.php", listOf("num" to uid))
            .responseString { request, response, result ->
                System.out.print("test")

                when (result) {
                    is Result.Success -> {
                        val str = result.value
                        val json = JSONObject(str)
                        val records = json.getJSONArray("records")
                        // JSONArray.isNull(0) is true both for an empty array and for a null first
                        // element, so no switch is touched then. Only the first record is ever
                        // read.
                        if (!records.isNull(0)) {
                            val json2 = records.getJSONObject(0)
                            val UniqueID = json2.get("UniqueID")
                            val seeall = json2.get("seeall")
                            val Lookingformen = json2.get("Lookingformen")
                            val Lookingforwomen = json2.get("Lookingforwomen")
                            val range = json2.get("range")
                            val to25 = json2.get("18to25")
                            val to30 = json2.get("26to30")
                            val to40 = json2.get("31to40")
                            val to50 = json2.get("41to50")
                            val to60 = json2.get("51to60")

                            // get returns Any, and == compares by value, so only a string "1"
                            // matches. If the server sent the number 1, it would be an Integer,
                            // the test would be false and the switch would stay unchecked. Each
                            // switch is only ever set to true here, never cleared.
                            if (range == "1") {
                                rangef!!.isChecked = true
                            }
                            if (seeall == "1") {
                                seealloption!!.isChecked = true
                            }
                            if (Lookingformen == "1") {
                                menoption!!.isChecked = true
                            }
                            if (Lookingforwomen == "1") {
                                womenoption!!.isChecked = true
                            }

                            if (to25 == "1") {
                                s18to251!!.isChecked = true
                            }
                            if (to30 == "1") {
                                s26to301!!.isChecked = true
                            }
                            if (to40 == "1") {
                                s31to401!!.isChecked = true
                            }
                            if (to50 == "1") {
                                s41to501!!.isChecked = true
                            }
                            if (to60 == "1") {
                                s51to601!!.isChecked = true
                            }

                            // Prints the record id for debugging; it is not used anywhere else.
                            System.out.print(UniqueID)
                        }
                    }
                    is Result.Failure -> {
                        val ex = result.error
                        // Load failures are only printed. The switches then keep their layout
                        // defaults.
                        System.out.print(ex.message)
                    }
                }
            }


        saveb!!.setOnClickListener {

            // Each switch's state at the moment of the press becomes 1 when checked and 0
            // otherwise. For example, with only men and 31to40 on, menonly=1, 31to40=1 and every
            // other flag is 0.
            if (rangef!!.isChecked) {
                rangeb = 1
            } else {
                rangeb = 0
            }
            if (seealloption!!.isChecked) {
                seeall = 1
            } else {
                seeall = 0
            }
            if (menoption!!.isChecked) {
                menonlyb = 1
            } else {
                menonlyb = 0
            }
            if (womenoption!!.isChecked) {
                womenonly = 1
            } else {
                womenonly = 0
            }
            if (s18to251!!.isChecked) {
                s18to25 = 1
            } else {
                s18to25 = 0
            }
            if (s26to301!!.isChecked) {
                s26to30 = 1
            } else {
                s26to30 = 0
            }
            if (s31to401!!.isChecked) {
                s31to40 = 1
            } else {
                s31to40 = 0
            }
            if (s41to501!!.isChecked) {
                s41to50 = 1
            } else {
                s41to50 = 0
            }
            if (s51to601!!.isChecked) {
                s51to60 = 1
            } else {
                s51to60 = 0
            }


            Log.d("t", "UID"+uid)

            // Fuel sends the pair list as form parameters. The account is identified by num, taken
            // from App.uid, and every other field is one of the 0/1 flags set just above.
            Fuel.post("https://www.appserver.example/simplesdserver1/updatefilters.php", listOf("menonly" to menonlyb.toString(),"womenonly" to womenonly.toString(),"rangeb" to s18to25.toString(),"18to25" to s18to25.toString(),"26to30" to s26to30.toString(),"31to40" to s31to40.toString(),"41to50" to s41to50.toString(),"51to60" to s51to60.toString(),"range" to rangeb.toString(),"seeall" to seeall.toString(), "num" to App.uid))

                // Response will return asynchronously (non-blocking)
                .responseString { request,  _,result ->
                    Log.d(TAG, request.cUrlString())
                    try {
                        // Result.get() returns the body on success and throws the carried error on
                        // failure. The success toast is therefore reached only when the request
                        // succeeded, and any failure falls through to the catch below.
                        result.get()
                        Toast.makeText(this, "Filters Save Successful", Toast.LENGTH_SHORT).show()


                    } catch (ex: Exception) {
                        System.out.print(ex.message)
                        // Shows the thrown error's message, so a failed save gives feedback
                        // instead of the success toast.
                        Toast.makeText(this, ex.message, Toast.LENGTH_SHORT).show()
                    }

                }


        }

    }

}
