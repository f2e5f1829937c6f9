/*
 * Binds a list of ChatModel messages to chat_row rows in a RecyclerView. Each row shows one name,
 * the message text and one of two avatar images. The row's alignment, bubble colours, visible
 * avatar and avatar URL are all chosen from tand. The adapter reads myDataset directly and keeps
 * no copy.
 */
package com.velverex.simplesd

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velverex.ChatModel

/**
 * One row per message. My messages (tand false) sit on the right with my avatar; theirs (tand
 * true) sit on the left with theirs.
 */
class chatsadapter(private val context: Context, private val myDataset: ArrayList<ChatModel>) :
    RecyclerView.Adapter<chatsadapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast requires chat_row's root view to be a LinearLayout; any other root throws here
         * when the holder is created.
         */
        val row = view as LinearLayout
        val name = view.findViewById<TextView>(R.id.chatname)
        val msg = view.findViewById<TextView>(R.id.chatmsg)
        val myavatar = view.findViewById<ImageView>(R.id.myavatar)
        val theiravatar = view.findViewById<ImageView>(R.id.theiravatar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_row, parent, false))

    override fun getItemCount(): Int = myDataset.size

    /**
     * Holders are recycled, so every property that differs between mine and theirs is set on each
     * bind, both visibilities included; otherwise a row would keep a reused row's look.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val m = myDataset[position]
        val theirs = m.tand
        holder.name.text = if (theirs) m.theirname else m.myname
        holder.msg.text = m.msg
        holder.row.gravity = if (theirs) Gravity.START else Gravity.END
        holder.msg.setBackgroundColor(if (theirs) Color.LTGRAY else Color.parseColor("#FF4389F3"))
        holder.msg.setTextColor(if (theirs) Color.BLACK else Color.WHITE)
        holder.myavatar.visibility = if (theirs) View.GONE else View.VISIBLE
        holder.theiravatar.visibility = if (theirs) View.VISIBLE else View.GONE
        // In a city chat only thumb is set, and it is the sender's.
        val url = if (theirs && m.thumbnotme != "") m.thumbnotme else m.thumb
        // The image goes only into the avatar that was just made visible.
        val avatar = if (theirs) holder.theiravatar else holder.myavatar
        try {
            // An empty or malformed URL falls back to the uploadpic drawable, so a message with
            // thumb "" still shows a placeholder; any exception Glide throws is swallowed.
            Glide.with(context).load(if (URLUtil.isValidUrl(url)) url else R.drawable.uploadpic).circleCrop().into(avatar)
        } catch (e: Exception) { }
    }
}
