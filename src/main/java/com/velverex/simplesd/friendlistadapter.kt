package com.velverex.simplesd

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.result.Result
import com.mikepenz.iconics.Iconics

/**
 * id, cname and thumbarr are read at the same position, so they must stay index-aligned; the row
 * count comes from cname alone.
 */
class friendlistadapter(private val listy: ListView, private val fragmentManager:FragmentManager, private val context: Context, private val id: ArrayList<String>, private val cname: ArrayList<String>, private val thumbarr: ArrayList<String>, private val mylikearr: ArrayList<String>, private val myuid: String) : BaseAdapter() {

    private val inflater: LayoutInflater
            = context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return cname.size

    }

    override fun getItem(position: Int): Any {
        return cname[position]
    }

    /**
     * The row id is the position, so it changes when rows shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A fresh row is inflated on every call and convertView is not reused.
        val view = inflater.inflate(R.layout.friendslistrow, parent, false)

        val texty = view.findViewById<TextView>(R.id.name)
        val thumbv = view.findViewById<ImageView>(R.id.imageView2)
        val cbutt = view.findViewById<Button>(R.id.viewchat)
        val deletebutt = view.findViewById<Button>(R.id.delete)

        cbutt.setOnClickListener {
            val cIntent = Intent(context, Chat::class.java)
            cIntent.putExtra("uid", myuid)

            for (item in id) {
                Log.e("WTF", item)
            }

            Log.e("WTFhmm", id[position])
            // The chat screen gets the other user's id under "gouidx", while the map screen gets
            // it under "gouid".
            cIntent.putExtra("gouidx", id[position])
            // NEW_TASK lets the start succeed when context is not an Activity.
            cIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ContextCompat.startActivity(context, cIntent, null)
        }
        texty.setOnClickListener {
            val mapIntent = Intent(context, MapsActivity::class.java)
            mapIntent.putExtra("uid", myuid)
            mapIntent.putExtra("gouid", id[position])
            mapIntent.putExtra("fromwhere", "chats")
            mapIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mapIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            ContextCompat.startActivity(context, mapIntent, null)
        }
        deletebutt.setOnClickListener {
            // Sends uid, gouid and type "friend"; only a successful response shows the "Deleted"
            // toast.
            Fuel
                .post("https://www.appserver.example/simplesdserver1/deleterow.php", listOf("uid" to myuid, "gouid" to id[position], "type" to "friend"))
                .responseString { request, _, result ->
                    when (result) {

                        is Result.Failure -> {
                            val (data, error) = result
                            Toast.makeText(context, error?.message, Toast.LENGTH_LONG).show()
                        }
                        is Result.Success -> {
                                    Toast.makeText(context, "Deleted", Toast.LENGTH_LONG).show()
                        }
                    }
                }
           }
        texty.text = cname[position]
        try {
            // A thumb that is not a valid URL shows the uploadpic drawable instead.
            if(URLUtil.isValidUrl(thumbarr[position])) {
                // Loads are bound to the application context rather than this row's lifecycle.
                Glide.with(Iconics.applicationContext)
                    .load(thumbarr[position])
                    .fitCenter()
                    .circleCrop()
                    .into(thumbv)
            }
            else{
                Glide.with(Iconics.applicationContext)
                    .load(R.drawable.uploadpic)
                    .fitCenter()
                    .circleCrop()
                    .into(thumbv)
            }
        }
        catch (ex: Exception) {
            // Image loading errors are only logged, and the row is still returned with its name
            // set.
            Log.d("",ex.toString())
        }
        return view
    }

    companion object

}
