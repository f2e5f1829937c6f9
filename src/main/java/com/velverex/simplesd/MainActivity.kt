/*
 * Shows one list of people for the user whose id arrives in the launch intent's uid extra,
 * gathered from backend endpoints and tagged as likes, friends or matches. onCreate picks a path
 * from the "entry" value in the "noti" preferences: a notification launch asks only for likes, and
 * any other launch asks for likes, friends and matches together. Every response callback appends
 * rows to myDataset, the one list that backs the adapter. Row clicks open MapsActivity for the
 * chosen person.
 */
package com.velverex.simplesd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.result.Result
import org.jetbrains.anko.notificationManager
import org.json.JSONObject

/**
 * Requests and their callbacks share the fields below, so rows from every endpoint end up in one
 * adapter.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Zero until the first likes or matches callback builds its own adapter; later such callbacks
     * only call notifyDataSetChanged. The friends callback never reads or changes it.
     */
    var firstentry = 0
    val Uniquearr = arrayListOf<String>()
    val Mylikearr  = arrayListOf<String>()
    val namearr= arrayListOf<String>()
    val thumbarr= arrayListOf<String>()
    val dislikearr= arrayListOf<String>()
    val content= arrayListOf<String>()
    val price= arrayListOf<String>()
    val img = arrayListOf<String>()
    var uid: String? = ""
    /**
     * Rows are appended in the order responses arrive. For example, if likes returns 2 records,
     * friends 1 and matches 3, the list holds 6 rows, each tagged with its own likestatus.
     */
    val myDataset = ArrayList<likeModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_list)
        // Removes this app's shown notifications, since the user is now looking at the list.
        notificationManager?.cancelAll()

        var  adapter: listadapter? =  null
        // On the first launch the flag is still "0", so it is saved as "1"; later launches read
        // "1" and skip the write.
        val policyshow =getSharedPreferences("noti", Context.MODE_PRIVATE)
        var sharedpolicy = policyshow.getString("showpolicyonchats","0")
        firstentry = 0
        if(sharedpolicy == "0") {
            var editor = policyshow.edit()
            editor.putString("showpolicyonchats", "1")
            editor.apply()


        }
        var preferences2 = applicationContext.getSharedPreferences("noti", Context.MODE_PRIVATE)
        // Defaults to "0" when nothing has been stored, which sends control to the full
        // three-request path.
        var entry = preferences2.getString("entry","0")




        // The default empty uid is replaced with the extra whenever the extra is not the empty
        // string.
        if(intent.getStringExtra("uid") != "")
        {
            this.uid = intent.getStringExtra("uid")
        }


        // Written as "FINISHEDnotification" before the request goes out, so the next launch takes
        // the full path unless "notification" is stored again.
        if(entry == "notification")
        {
            val sharedPreferences = getSharedPreferences("noti", Context.MODE_PRIVATE)
            var editor = sharedPreferences.edit()
            editor.putString("entry","FINISHEDnotification")
            editor.apply()

            // Sends myid as a form parameter. The callback runs when the response comes back,
            // after onCreate has reached its final adapter setup.
            Fuel.post("https://www.app-backend.example/simplesdserver1/getlikes.php", listOf("myid" to this.uid))
                .responseString { httpRequest, httpResponse, result ->
                    when(result){
                        is Result.Success -> {
                            val responseText =result.value
                            val datajson = JSONObject(responseText)

                            // Each record must carry UniqueID, name and thumb; JSONObject.get
                            // throws a JSONException for a missing key.
                            val records= datajson.getJSONArray("records")
                            for (i in 0 until records.length()) {
                                val like = likeModel()
                                val jsonObj = records.getJSONObject(i)
                                val uniqueid = jsonObj.get("UniqueID")
                                val name = jsonObj.get("name")
                                val imagethumb = jsonObj.get("thumb")
                                val emailid = jsonObj.get("email")
                                like.name = name.toString()
                                like.thumb = imagethumb.toString()
                                like.UniqueID =  uniqueid.toString()
                                // The same tag is used in both paths, so rows from getlikes look
                                // the same whichever path loaded them.
                                like.likestatus =  "My like"
                                myDataset.add(like)






                            }
                            thumbarr.firstOrNull()?.let { this.title = it }
                            // This is the first response to arrive here, so it replaces the
                            // adapter from the end of onCreate with a new one over the same
                            // myDataset.
                            if(firstentry==0)
                            {
                                firstentry++
                                val lv = findViewById<ListView>(R.id.recipe_list_view)
                                adapter =  listadapter(applicationContext, myDataset = myDataset,myuid = uid!!)
                                lv.setAdapter(adapter)
                            }
                            else
                            {
                                // The adapter from the end of onCreate, or one a callback built
                                // later, already points at myDataset, so a refresh is enough.
                                adapter!!.notifyDataSetChanged()
                            }


                        }
                        is Result.Failure -> {
                            val ex = result.error
                            // The message is shown, and rows already in myDataset stay as they
                            // are.
                            Toast.makeText(this, ex.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }


        }
        else {

            // The three requests below run at the same time, and their callbacks can arrive in any
            // order.
            Fuel.post("https://www.app-backend.example/simplesdserver1/getlikes.php", listOf("myid" to this.uid))
                .responseString { httpRequest, httpResponse, result ->
                    when(result){
                        is Result.Success -> {
                            val responseText =result.value
                            val datajson = JSONObject(responseText)

                            val records= datajson.getJSONArray("records")
                            for (i in 0 until records.length()) {
                                val like = likeModel()
                                val jsonObj = records.getJSONObject(i)
                                val uniqueid = jsonObj.get("UniqueID")
                                val name = jsonObj.get("name")
                                val imagethumb = jsonObj.get("thumb")
                                like.name = name.toString()
                                like.thumb = imagethumb.toString()
                                like.UniqueID = uniqueid.toString()
                                like.likestatus = "My like"
                                myDataset.add(like)


                            }
                            if(firstentry==0)
                            {
                                firstentry++
                                val lv = findViewById<ListView>(R.id.recipe_list_view)
                                adapter =  listadapter(applicationContext, myDataset = myDataset,myuid = uid!!)
                                lv.setAdapter(adapter)
                            }
                            else
                            {
                                adapter!!.notifyDataSetChanged()
                            }


                        }
                        is Result.Failure -> {
                            val ex = result.error
                            Toast.makeText(this, ex.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }

            // Friends get the tag "My Friend" in the same shared list.
            Fuel.post("https://www.app-backend.example/simplesdserver1/getfriends.php", listOf("myid" to this.uid))
                .responseString { httpRequest, httpResponse, result ->
                    when(result){
                        is Result.Success -> {
                            val responseText =result.value
                            val datajson = JSONObject(responseText)

                            val records= datajson.getJSONArray("records")
                            for (i in 0 until records.length()) {
                                val like = likeModel()
                                val jsonObj = records.getJSONObject(i)
                                val uniqueid = jsonObj.get("UniqueID")
                                val name = jsonObj.get("name")
                                val imagethumb = jsonObj.get("thumb")
                                like.name = name.toString()
                                like.thumb = imagethumb.toString()
                                like.UniqueID = uniqueid.toString()
                                like.likestatus = "My Friend"
                                myDataset.add(like)


                            }
                            // Unlike the likes and matches callbacks, this one always builds and
                            // attaches a fresh adapter and leaves firstentry untouched.
                            val lv = findViewById<ListView>(R.id.recipe_list_view)
                            adapter =  listadapter(applicationContext, myDataset = myDataset,myuid = this.uid!!)
                            lv.setAdapter(adapter)
                            //notify about the data arrival in adapter
                            adapter!!.notifyDataSetChanged()

                        }
                        is Result.Failure -> {
                            val ex = result.error
                            Toast.makeText(this, ex.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }

            // The matching endpoint uses different keys: id instead of UniqueID and Thumb instead
            // of thumb.
            Fuel.post("https://www.app-backend.example/simplesdserver1/matching.php", listOf("myid" to this.uid))
                .responseString { httpRequest, httpResponse, result ->
                    when(result){
                        is Result.Success -> {
                            val responseText =result.value
                            val datajson = JSONObject(responseText)

                            val records= datajson.getJSONArray("records")
                            for (i in 0 until records.length()) {
                                val like = likeModel()
                                val jsonObj = records.getJSONObject(i)
                                val uniqueid = jsonObj.get("id")
                                val name = jsonObj.get("name")
                                val imagethumb = jsonObj.get("Thumb")
                                val emailid = jsonObj.get("email")
                                val matched = jsonObj.get("matched")

                                like.name = name.toString()
                                like.thumb = imagethumb.toString()
                                like.UniqueID =  uniqueid.toString()
                                like.likestatus =  "My Match"
                                myDataset.add(like)
                            }

                                // When likes answered first, firstentry is already 1, so matches
                                // only trigger a refresh; when matches come first, they build the
                                // adapter instead.
                                if(firstentry==0)
                                {
                                    firstentry++
                                    val lv = findViewById<ListView>(R.id.recipe_list_view)
                                    adapter =  listadapter(applicationContext, myDataset = myDataset,myuid = uid!!)
                                    lv.setAdapter(adapter)
                                }
                                else
                                {
                                    adapter!!.notifyDataSetChanged()
                                }


                        }
                        is Result.Failure -> {
                            val ex = result.error
                            Toast.makeText(this, ex.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }

        }



        // This runs at once, before any response, so the list first shows an empty myDataset.
        // uid!! throws if uid is null at this point.
        val lv = findViewById<ListView>(R.id.recipe_list_view)
        adapter =  listadapter(applicationContext, myDataset = myDataset,myuid = uid!!)
        lv.setAdapter(adapter)
        // The position is used as an index into myDataset, so rows on screen must keep myDataset's
        // order.
        lv.setOnItemClickListener { _, _, position, _ ->
            var  profileIntent = Intent(this@MainActivity,MapsActivity::class.java)
            // Passes both the viewer's uid and the tapped person's UniqueID on to MapsActivity.
            profileIntent.putExtra("uid",this.uid)
            profileIntent.putExtra("gouid",myDataset[position].UniqueID)

            startActivity(profileIntent)



        }





    }



    /**
     * Nothing is reloaded here; the list is only filled in onCreate.
     */
    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the list the adapters were built on, so no rows from this instance are left
        // behind.
        myDataset.clear()
    }
}
