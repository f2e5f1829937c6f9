/*
 * Backs a ListView of chats with one row per entry in cname, each row having a name button, an
 * avatar, a view button and a delete button. The lists id and thumbarr are read at the same
 * position as cname, so they must be at least as long. The view button opens Chat, the name button
 * opens MapsActivity, and delete posts to deleterow with DeleteResponseHandler as the callback.
 * Avatars load through Glide, either from the URL in thumbarr or from a placeholder image.
 */
package com.velverex.simplesd

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.github.kittinunf.fuel.Fuel

class chatslistadapter(
    private val listy: ListView,
    private val fragmentManager: FragmentManager,
    val context: Context,
    private val id: ArrayList<String>,
    private val cname: ArrayList<String>,
    private val thumbarr: ArrayList<String>,
    private val mylikearr: ArrayList<String>,
    private val myuid: String,
    private val tdatearr: ArrayList<String>,
    private val tandarr: ArrayList<String>
) : BaseAdapter() {

    companion object

    private val inflater: LayoutInflater
            = context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE
    ) as LayoutInflater

    /**
     * Row count comes from cname only; a shorter id list throws IndexOutOfBoundsException only
     * when a row's button is tapped, since id is read inside the listeners.
     */
    override fun getCount(): Int {
        return cname.size
    }

    override fun getItem(position: Int): Any {
        return cname[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var view: View? = null
        // A new row is inflated on every call and convertView is ignored, so rows are never
        // recycled.
        view = inflater.inflate(R.layout.chatslistrow, parent, false)

        var btn = view.findViewById<Button>(R.id.name)
        var avatarimage = view.findViewById<ImageView>(R.id.img)
        var delete2 = view.findViewById<ImageButton>(R.id.delete2)
        var  viewchat = view.findViewById<ImageButton>(R.id.viewchat)
        btn.text = cname[position]

        viewchat!!.setOnClickListener {

            var intent = Intent(context, Chat::class.java)
            intent.putExtra("uid",myuid)
            intent.putExtra("gouidx", id[position])
            // NEW_TASK is required to start an activity from a context that is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ContextCompat.startActivity(context, intent, null)

        }

        btn.setOnClickListener {

            var intent = Intent(context, MapsActivity::class.java)
            intent.putExtra("uid",myuid)
            print(id[position])
            intent.putExtra("gouid", id[position])
            intent.putExtra("fromwhere", "chats")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // CLEAR_TOP finishes any activities above an existing MapsActivity in the task, so
            // that instance receives this intent instead of a new copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ContextCompat.startActivity(context, intent, null)

        }

        delete2.setOnClickListener {

            var hd = DeleteResponseHandler(this)
            // Sends uid, gouid and type "chat" as form fields; the reply arrives asynchronously in
            // DeleteResponseHandler.
            Fuel.post("https://api.appmaker.example/simplesdserver1/deleterow.php", listOf(
                "uid" to myuid,
                "gouid" to id[position],
                "type" to "chat"
            )).responseString(hd)

        }

        try {
            // A value such as "" or "abc" fails this check, so the uploadpic placeholder is shown
            // instead.
            if (URLUtil.isValidUrl(thumbarr[position])) {
                Glide.with(context)
                    .load(
                        thumbarr[position]
                    )
                    .fitCenter()
                    .circleCrop()
                    .into(avatarimage)
            } else {
                Glide.with(context)
                    .load(
                        R.drawable.uploadpic
                    )
                    .fitCenter()
                    .circleCrop()
                    .into(avatarimage)
            }
        } catch (e: Exception) { }

        return view

    }

    private class ViewHolder {
        lateinit var titleTextView: TextView
        lateinit var subtitleTextView: TextView
        lateinit var detailTextView: TextView
        lateinit var thumbnailImageView: ImageView
    }
}
