/*
 * Loads the chat list for one user id and shows it in a ListView. onCreate posts the id to the
 * server, and the JSON "records" array comes back. Each record is parsed into an ArrList and
 * sorted by timestamp, newest first. Records are then deduplicated by UniqueID into parallel lists
 * that chatslistadapter reads by position. A floating action button shows a snackbar.
 */
package com.velverex.simplesd

import android.os.Bundle
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.result.Result
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import org.json.JSONArray
import org.json.JSONObject

class chatslistactivity : AppCompatActivity() {
    /**
     * One parsed server record. tand and tdate hold "" when the record lacks them.
     */
    data class ArrList (val UniqueID: String, val name: String, var thumb: String, var tand: String, var tdate: String, var timestamp: String)
    val Fullarr = mutableListOf<ArrList>()
    /**
     * Parallel lists: index i in each of these describes the same chat, so they must grow
     * together.
     */
    val Uniquearr = arrayListOf<String>()
    val Mylikearr = arrayListOf<String>()
    val namearr = arrayListOf<String>()
    val thumbarr = arrayListOf<String>()
    val tandarr = arrayListOf<String>()
    val tdatearr = arrayListOf<String>()
    val dislikearr = arrayListOf<String>()
    var uid: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chatslistactivity)
        title = "Chats List"
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        var getuid: String? = intent.getStringExtra("uid")
        // A missing extra (null) also passes this check and sets uid to null. An empty extra
        // leaves uid at its initial "".
        if (getuid != "") {
            uid = getuid
        }

        val url = "https://app-server.example/simplesdserver1/getchatslist.php";
        // Sends the id as form field "myid". The lists are filled only inside this callback.
        Fuel.post(url, listOf("myid" to uid))
            .responseString { request, _, result ->
                when (result) {
                    is Result.Failure -> {
                        val ex = result.error
                        Toast.makeText(this, ex.message, Toast.LENGTH_SHORT).show()
                    }
                    is Result.Success -> {
                        val json = JSONObject(result.get())
                        val jsonArray: JSONArray = json.getJSONArray("records")
                        // An empty records array gives an empty range, so nothing is added.
                        for (i in 0..(jsonArray.length() - 1)) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            // These four keys are required and must hold strings; a missing key or
                            // a non-string value throws.
                            var UniqueID = jsonObject.get("UniqueID") as String
                            var name = jsonObject.get("name") as String
                            var thumb = jsonObject.get("thumb") as String
                            var timestamp = jsonObject.get("timestamp") as String
                            var tand = ""
                            if (jsonObject.has("tand")) {
                                tand = jsonObject.getString("tand")
                            }
                            var tdate = ""
                            if (jsonObject.has("tdate")) {
                                tdate = jsonObject.getString("tdate")
                            }

                            val ArrList1 = chatslistactivity.ArrList(UniqueID, name, thumb, tand, tdate, timestamp)
                            Fullarr.add(ArrList1)
                        }
                        // Newest first
                        if (Fullarr.size > 1) {
                            // Timestamps compare as strings, so the order is lexicographic: "9"
                            // sorts before "10" here.
                            Fullarr.sortWith(compareByDescending { it.timestamp })
                        }
                        for (innerObj in Fullarr) {
                            val UniqueID = innerObj.UniqueID
                            val name = innerObj.name
                            val thumb = innerObj.thumb
                            val tand = innerObj.tand
                            val tdate = innerObj.tdate
                            // Keeps only the first record per UniqueID, which after the sort is
                            // the newest. For records A/"7" and A/"5", only A/"7" survives.
                            if (!Uniquearr.contains(UniqueID)) {
                                namearr.add(name)
                                thumbarr.add(thumb)
                                tandarr.add(tand)
                                tdatearr.add(tdate)
                                Uniquearr.add(UniqueID)
                                // Every kept chat gets the same label.
                                Mylikearr.add("My Match")
                            }
                        }
                        val listy = findViewById<ListView>(R.id.listy)
                        // The adapter receives the lists in this argument order, and uid must be
                        // non-null here.
                        val adapter = chatslistadapter(
                            listy, supportFragmentManager, applicationContext,
                            Uniquearr,
                            namearr,
                            thumbarr,
                            Mylikearr,
                            uid!!,
                            tdatearr,
                            tandarr
                        )
                        listy.adapter = adapter
                        adapter.notifyDataSetChanged()
                    }
                }
            }

        // The snackbar's action has no listener, so tapping "Action" only dismisses it.
        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener { view ->
            Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show()
        }
    }
}
