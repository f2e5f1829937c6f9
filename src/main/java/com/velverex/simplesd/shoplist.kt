/*
 * Shows a list in a RecyclerView laid out as one column or as a grid. newInstance stores the
 * column count in the arguments Bundle, and onCreate reads it back; that runs before onCreateView,
 * which uses the count to choose the layout manager. Code that hosts the list can receive item
 * interactions through the listener interface.
 */
package com.velverex.simplesd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velverex.ssd.dummy.DummyContent

/**
 * A fragment representing a list of Items.
 */
class shoplist : Fragment() {

    /**
     * Stays 1 when the fragment has no arguments; a Bundle without the key gives getInt's default
     * of 0, which still picks the linear layout.
     */
    private var columnCount = 1
    val namearr = ArrayList<String>();
    private var listener: OnListFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            columnCount = it.getInt(ARG_COLUMN_COUNT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_item_list, container, false)

        // The layout manager is set only when the inflated root is itself a RecyclerView; any
        // other root is returned unchanged.
        if (view is RecyclerView) {
            with(view) {
                layoutManager = when {
                    // Example: a count of 3 gives a three-span grid, while 0 or 1 gives a vertical
                    // linear list.
                    columnCount <= 1 -> LinearLayoutManager(context)
                    else -> GridLayoutManager(context, columnCount)
                }
                val listview = view.findViewById<RecyclerView>(R.id.list)
            }
        }
        return view
    }

    /**
     * Callback for interactions with an item of this list.
     */
    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: DummyContent.DummyItem?)
    }

    companion object {

        /**
         * The same key is used by newInstance to write the count and by onCreate to read it.
         */
        const val ARG_COLUMN_COUNT = "column-count"

        @JvmStatic
        fun newInstance(columnCount: Int) =
            shoplist().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                }
            }
    }
}
