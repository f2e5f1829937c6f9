package com.velverex.simplesd

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

class slidefrag1 : Fragment() {
    companion object {
        /**
         * The key numbers do not follow the parameter order. content goes under "2" and imgurl
         * under "3".
         */
        fun newInstance(slide: String,imgurl : String,bc : String,content : String): slidefrag1 {

            //Bundle is a set of (key, value) pairs.
            val bundle = Bundle().apply { // here we are using apply scope function.
                putString("1", slide)
                putString("2",content)
                putString("3",imgurl)
                // bc must be a string Color.parseColor accepts, such as "#RRGGBB". Otherwise
                // onCreateView throws.
                putString("4",bc)
            }

            val slidefrag = slidefrag1()     //instatiating the class
            slidefrag.arguments = bundle  // set your bundle as fragment's arguments
            return slidefrag           // return your fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        var view = inflater.inflate(R.layout.fragment_slidefrag1, container, false);
        val title =  view.findViewById<TextView>(R.id.titleTextView);
        val poster = view.findViewById<ImageView>(R.id.posterImageView);
        val overview = view.findViewById<TextView>(R.id.overviewTextView);
        val background = view.findViewById<LinearLayout>(R.id.scrollv);

        // Requires creation through newInstance. A fragment without arguments throws here.
        val arguments = arguments!!   // the arguments set in newInstance
        background.setBackgroundColor(Color.parseColor(arguments.getString("4")))
        title.text = arguments.getString("1")
        overview.text = arguments.getString("2")
        // context is non-null here because onCreateView runs only while the fragment is attached.
        Glide.with(context!!)
                .load(arguments.getString("3"))
                .into(poster)
        return view
    }
}
