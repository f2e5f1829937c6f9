/*
 * Loads the friends of the user whose id arrives in the intent and shows them in a list. On create
 * it posts that id to the friends-list endpoint. Each record in the JSON reply appends its unique
 * id, name and thumb, plus a fixed "My Match" label, to four parallel lists. After the loop the
 * list view gets a friendlistadapter over those lists on the first reply, and later replies only
 * notify it. A parse error shows a short toast, and a failed request is ignored.
 */
package com.velverex.simplesd

import android.os.Bundle
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.result.Result
import org.json.JSONArray
import org.json.JSONObject

class Friendlist : AppCompatActivity()
{
    /**
     * Null until the first successful reply builds it.
     */
    var adapter: friendlistadapter? = null
    /**
     * Parallel lists handed to the adapter: entry i in each of the four belongs to the same
     * friend.
     */
    val Uniquearr = ArrayList<String>()
    val Mylikearr = ArrayList<String>()

    val namearr = ArrayList<String>()
    val thumbarr = ArrayList<String>()
    var uid: String? = ""
    /**
     * Counts adapter creations; 0 means the list view has no adapter yet.
     */
    var firstentry = 0

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_friendlist)
        title = "Friends List"
        firstentry = 0
        // An empty "uid" extra leaves uid at its initial empty string.
        if(intent.getStringExtra("uid") != "")
        {
            uid = intent.getStringExtra("uid")
        }

        fun reload() {

            adapter!!.notifyDataSetChanged()
        }

        var url = "https://www.app-server.example/simplesdserver1/getfriendslist.php"

        // The id is posted as "myid". The reply is read as a JSON object whose "records" array
        // holds entries with UniqueID, name and thumb.
        Fuel.post(url, listOf("myid" to uid)).responseString { request, response, result ->

            when (result) {
                is Result.Success -> {

                    val data = result.get()

                    try {

                        val json = JSONObject(data)
                        val records: JSONArray = json.getJSONArray("records")

                        // For example, three records append three entries to each list, keeping
                        // all four the same length.
                        for (i in 0..records.length()-1) {

                            val record: JSONObject = records.getJSONObject(i)
                            val uniqueid = record.get("UniqueID")
                            val name = record.get("name")
                            val thumb = record.get("thumb")


                            if (Uniquearr.contains(uniqueid)) {



                                namearr.add(name.toString())
                                thumbarr.add(thumb.toString())
                                Uniquearr.add(uniqueid.toString())
                                Mylikearr.add("My Match")

                            }
                            else
                            {

                                namearr.add(name.toString())
                                thumbarr.add(thumb.toString())
                                Uniquearr.add(uniqueid.toString())
                                Mylikearr.add("My Match")

                            }


                        }
                        val lv: ListView= findViewById(R.id.listy)

                        // the adapter is created on the first response only
                        if(firstentry == 0)
                        {
                            firstentry = firstentry + 1
                            adapter = friendlistadapter(lv, supportFragmentManager, applicationContext, Uniquearr, namearr, thumbarr, Mylikearr, uid!!)

                            lv.adapter = adapter

                            adapter!!.notifyDataSetChanged()
                        }else
                        {

                            adapter!!.notifyDataSetChanged()
                        }

                    } catch (ex: Exception) {
                        // A missing key or malformed JSON stops the loop. Rows appended before the
                        // failure stay in the lists, but the adapter is neither created nor
                        // notified for this reply.
                        Toast.makeText(this, ex.message, Toast.LENGTH_SHORT).show()
                    }

                }
                is Result.Failure -> {
                }
            }
        }



    }
}
