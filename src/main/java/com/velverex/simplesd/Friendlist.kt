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
    var adapter: friendlistadapter? = null
    val Uniquearr = ArrayList<String>()
    val Mylikearr = ArrayList<String>()

    val namearr = ArrayList<String>()
    val thumbarr = ArrayList<String>()
    var uid: String? = ""
    var firstentry = 0

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_friendlist)
        title = "Friends List"
        firstentry = 0
        if(intent.getStringExtra("uid") != "")
        {
            uid = intent.getStringExtra("uid")
        }

        fun reload() {

            adapter!!.notifyDataSetChanged()
        }

        var url = "https://www.app-server.example/simplesdserver1/getfriendslist.php"

        Fuel.post(url, listOf("myid" to uid)).responseString { request, response, result ->

            when (result) {
                is Result.Success -> {

                    val data = result.get()

                    try {

                        val obj1 = JSONObject(data)
                        val result13: JSONArray = obj1.getJSONArray("records")

                        for (i in 0..result13.length()-1) {

                            val obj5: JSONObject = result13.getJSONObject(i)
                            val unique1 = obj5.get("UniqueID")
                            val name = obj5.get("name")
                            val thumb = obj5.get("thumb")


                            if (Uniquearr.contains(unique1)) {



                                namearr.add(name.toString())
                                thumbarr.add(thumb.toString())
                                Uniquearr.add(unique1.toString())
                                Mylikearr.add("My Match")

                            }
                            else
                            {

                                namearr.add(name.toString())
                                thumbarr.add(thumb.toString())
                                Uniquearr.add(unique1.toString())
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
                        Toast.makeText(this, ex.message, Toast.LENGTH_SHORT).show()
                    }

                }
                is Result.Failure -> {
                    val ex = result.error
                }
            }
        }



    }
}
