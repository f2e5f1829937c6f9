/*
 * Shows the activity_special layout for one item. Callers build the launch Intent with newIntent,
 * which stores six string extras under fixed keys; the get* fields default to empty strings.
 */
package com.velverex.simplesd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class specialActivity : AppCompatActivity() {
    val content = ArrayList<String>();
    var getid :String =""
    var getcname:String =""
    var gettitle :String = ""
    var getcontent :String = ""
    var getimg :String = ""
    var getprice :String = ""

    companion object {

        /**
         * The extra keys written here are the ones a reader of this Intent must use, so a key
         * changed here must be changed there too.
         */
        fun newIntent(context: Context, id : String,cname : String, title : String, content : String ,img :String,price :String): Intent {
            val intent = Intent(context, specialActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("cname", cname)
            intent.putExtra("title", title)
            intent.putExtra("content", content)
            intent.putExtra("img", img)
            intent.putExtra("price", price)
            return intent
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_special)
    }
}
