/*
 * Turns a list of likeModel entries into list rows, each showing the entry's name, a fixed "My
 * like" label and a circular thumbnail. The adapter reports one row per entry in myDataset and
 * builds each row in getView. Every row has three actions that pair myuid with the entry's
 * UniqueID: the delete button posts a removal request to the backend, the name opens MapsActivity,
 * and the chat button opens Chat. Each listener captures the row position and reads myDataset only
 * when it is clicked.
 */
package com.velverex.simplesd

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat.startActivity
import com.bumptech.glide.Glide
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.result.Result

/**
 * myDataset is only read here and never changed, and myuid is sent as uid with every action.
 */
class listadapter
    (val context: Context,
     private val myDataset: ArrayList<likeModel>, private val myuid: String) : BaseAdapter() {

    // Fetched once from the context and reused for every row.
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return myDataset.size
    }

    override fun getItem(position: Int): Any {
        // Returns the likeModel as Any, and a position outside myDataset throws
        // IndexOutOfBoundsException.
        return myDataset[position]
    }

    // The id is just the row position, so ids shift whenever myDataset changes.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // attachToRoot is false so that the list, not the inflater, adds the row to parent.
        val rowView = inflater.inflate(R.layout.fragment_item, parent, false)

        val titleTextView = rowView.findViewById<TextView>(R.id.nameb)

        val detailTextView = rowView.findViewById<TextView>(R.id.type)

        val thumbnailImageView = rowView.findViewById<ImageView>(R.id.img)

        val deletebtn=rowView.findViewById<ImageButton>(R.id.delete1)

        val chatbtn=rowView.findViewById<ImageButton>(R.id.chat)

        detailTextView.text="My like"

        titleTextView.text = myDataset[position].name

        // A successful delete only shows a toast and leaves myDataset unchanged, so the row stays until
        // the list is rebuilt. A failure shows its error.
        deletebtn.setOnClickListener {

            // Fuel sends these pairs as form fields, and type is always like for this list.
            Fuel.post("https://www.app-backend.example/simplesdserver1/deleterow.php", listOf("uid" to myuid, "gouid" to myDataset[position].UniqueID, "type" to "like")).responseString { request, response, result ->
                when(result){
                    is Result.Success -> {
                        Toast.makeText(context, "Deleted", Toast.LENGTH_LONG).show()
                    }
                    is Result.Failure -> {
                        val ex = result.error
                        Toast.makeText(context, ex.message, Toast.LENGTH_LONG).show()
                    }
                }
            }

        }

        titleTextView.setOnClickListener {

            val intent = Intent(context, MapsActivity::class.java)
            intent.putExtra("uid", myuid)
            System.out.print(myuid)
            System.out.print(myDataset[position].UniqueID)
            intent.putExtra("gouid",myDataset[position].UniqueID)
            // This flag is needed because context need not be an Activity, and starting an
            // activity from a non-Activity context without a new task throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            startActivity(context,intent,null)

        }


        chatbtn.setOnClickListener {

            val intent = Intent(context, Chat::class.java)
            intent.putExtra("uid", myuid)

            // The other user's id goes under gouidx here, not under gouid as it does for
            // MapsActivity.
            intent.putExtra("gouidx",myDataset[position].UniqueID)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            startActivity(context,intent,null)

        }

        try {

                    // A thumb that is not a well-formed URL, such as a bare file name, gets the
                    // uploadpic drawable instead.
                    if (URLUtil.isValidUrl(myDataset[position].thumb)) {
                        Glide.with(context).load(myDataset[position].thumb)
                            .circleCrop().into(thumbnailImageView)
                        // FIT_XY stretches the cropped image to fill the view's bounds.
                        thumbnailImageView.scaleType = ImageView.ScaleType.FIT_XY
                    }
                    else
                    {
                        Glide.with(context).load(R.drawable.uploadpic)
                            .circleCrop().into(thumbnailImageView)
                        thumbnailImageView.scaleType = ImageView.ScaleType.FIT_XY
                    }

        } catch (e: Exception) {
            // image loading failures are ignored
        }
        return rowView
    }

    companion object

    // Reading any of these lateinit fields before it is assigned throws
    // UninitializedPropertyAccessException.
    private class ViewHolder {
        lateinit var titleTextView: TextView
        lateinit var subtitleTextView: TextView
        lateinit var detailTextView: TextView
        lateinit var thumbnailImageView: ImageView
    }
}
