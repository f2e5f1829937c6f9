/*
 * Supplies a list view with a single row inflated from the chatslistrow layout. The inflater comes
 * from the given context, and getView reuses a recycled row instead of inflating a new one.
 */
package com.velverex.simplesd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

class shopadapter(private val context: Context, private val id: ArrayList<String>,private val myuid: String) : BaseAdapter() {
    private val inflater: LayoutInflater
    = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * The count is fixed at 1, so the list shows one row however many ids were passed in.
     */
    override fun getCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        return 1;
    }

    override fun getItem(position: Int): Any {
        return 1;
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var rowView = convertView
        // A recycled row is returned as it is, with no data bound to it.
        if(rowView == null){
            rowView = inflater.inflate(R.layout.chatslistrow, parent, false)
        }

        return rowView!!
    }

    companion object {

    }

    private class ViewHolder {
        lateinit var titleTextView: TextView
        lateinit var subtitleTextView: TextView
        lateinit var detailTextView: TextView
        lateinit var thumbnailImageView: ImageView
    }
}
