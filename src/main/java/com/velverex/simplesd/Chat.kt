/*
 * Runs one chat screen that shows either a city-wide room or a two-party conversation, depending
 * on which intent extras arrive. A background loop posts a "get" request about once a second,
 * rebuilds myDataset from the returned "records" array, and on the first successful response
 * attaches a chatsadapter and scrolls to the newest row; later responses only notify the adapter.
 * The send button posts the typed text with "send" to the same endpoint the poll uses, and the
 * message appears on a later poll. Separately, a subscription check can start a one-minute timer
 * that reveals a subscribe overlay. The fields firstentry, myDataset, uid, cityid and gouid are
 * shared by the poll loop, the send handler and onBackPressed.
 */
package com.velverex.simplesd

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.result.Result
import com.google.firebase.analytics.FirebaseAnalytics
import com.velverex.ChatModel
import java.util.ArrayList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Activity whose fields hold the polled message state, so the poll callbacks and the send handler
 * read the same ids and lists.
 */
class Chat : AppCompatActivity() {
    /**
     * 0 means no adapter is attached yet, and the next successful poll creates one and sets this
     * to 1; onCreate and onBackPressed reset it to 0.
     */
    var firstentry:Int = 0
    private lateinit var  firebaseAnalytics: FirebaseAnalytics
// Arrays to store required data
    lateinit var viewManager: RecyclerView.LayoutManager
    var y = false
    /**
     * Current user's id, read from the "uid" extra only when a "cityid" or "gouidx" extra is
     * present, otherwise it stays "". It decides the tand flag of each row, and the value "0"
     * blocks sending.
     */
    var uid: String? = ""
    /**
     * Id of the other party in a two-party chat; it stays "" unless the "gouidx" extra is present.
     */
    var gouid: String? = ""
    /**
     * An empty string selects the two-party endpoint and any other value selects the city
     * endpoint, in both the poll loop and the send handler.
     */
    var cityid: String? = ""
    /**
     * idarr and the following string lists are filled only by the city branch, one entry per
     * record at the same index, and cleared before each rebuild.
     */
    val idarr = ArrayList<String>()
    val useridsendxarr = ArrayList<String>()
    val thumbarr = ArrayList<String>()
    val useridrecievexarr = ArrayList<String>()
    val msgxarr = ArrayList<String>()
    val timestampxarr = ArrayList<String>()
    var myname = ""
    var theirname = ""
    val tandxarr = ArrayList<Boolean>()
    var tmpmsgarr = ArrayList<String>()
    var tmptandxarr = ArrayList<Boolean>()
    /**
     * The poll loop keeps running while this is true and the activity is not destroyed.
     */
    var polling = true
    /**
     * This same list instance is handed to chatsadapter, so the poll clears and refills it in
     * place and then calls notifyDataSetChanged.
     */
    val myDataset = ArrayList<ChatModel>()
    val tmpDataset = ArrayList<ChatModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)

        // Fullscreen flag hides the status bar for this window.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        //hide android ui
        actionBar?.hide()
        // Ensures the first successful poll after creation builds the layout manager and adapter.
        firstentry = 0
        // Check to see if this is a city view by checking intent key city id and getting the city id
        if(intent.getStringExtra("cityid") != null) {
            uid = intent.getStringExtra("uid")
            // If both "cityid" and "gouidx" extras are present, cityid is non-empty, so the city
            // endpoint wins and gouid is ignored.
            cityid = intent.getStringExtra("cityid")
            Toast.makeText(applicationContext, "Chat here about city trends, news, events and sales",Toast.LENGTH_LONG).show()
        }
        //view binding without butter knife
        val recyclerview = findViewById<RecyclerView>(R.id.recyclerview)
        val sendb = findViewById<ImageButton>(R.id.sendb)
        val textmsg = findViewById<EditText>(R.id.textmsgffs)

        // Check to see if is company to company chat, then use intent key go uid to contact company
        if(intent.getStringExtra("gouidx") != null) {
            uid = intent.getStringExtra("uid")
            gouid = intent.getStringExtra("gouidx")
        }
        val closesubbyb = findViewById<ImageButton>(R.id.closesubby)
        val subbyb = findViewById<ImageButton>(R.id.subby)

        var subbyscreen = findViewById<ConstraintLayout>(R.id.screenid)
        // Closing the overlay also finishes the activity, so the user leaves the chat.
        closesubbyb!!.setOnClickListener {
            subbyscreen!!.visibility = View.GONE
            finish()
        }
        subbyb!!.setOnClickListener {
            //open stripe thanking payment sub
            var url = "https://buy.stripe.com/PAYMENT_LINK_ID?prefilled_email="+App.email
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(i)
        }
        // Determine if subscribed:
        //show the subscribe screen after a minute when not subscribed
        val timerAlert = object: CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                subbyscreen!!.visibility = View.VISIBLE
            }
        }
        // The subscription check sends App.uid, not the uid field, and on failure nothing happens,
        // so the overlay stays hidden.
        Fuel.post("https://api.example/server1/checksubs.php", listOf("uid" to App.uid)).responseString { request, response, result ->
            //do something with response
            when (result) {
                is Result.Failure -> {
                }
                is Result.Success -> {
                    val data = result.value
                    val obj = JSONObject(data)
                    val jsonArray = obj.getJSONArray("records")
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                        // Parse data here
                        val subscribed = jsonObject.get("subscribed").toString()
                        // Any value other than the exact string "yes", for example "no", starts
                        // the one-minute timer for that record.
                        if(subscribed != "yes") {
                            timerAlert.start()
                        }
                    }
                }
            }
        }
        // Each pass starts an asynchronous request and then sleeps, without waiting for the reply,
        // so when the server takes longer than a second, replies can arrive out of order.
        GlobalScope.launch {

                while(polling && !isDestroyed) {
                // Load chat if chat is city chat
                if (cityid != "") {
                    // The city poll sends only the city id and the "get" action; the user id is
                    // not part of this request.
                    Fuel.post("https://api.example/server1/citychat.php", listOf("sendorget" to "get", "cityid" to cityid)).responseString { request, response, result ->
                        //do something with response
                        when (result) {
                            is Result.Failure -> {
                                val ex = result.error
                                print(ex.message)
                                print(ex)
                            }
                            is Result.Success -> {
                                val data = result.value
                                val obj = JSONObject(data)
                                val jsonArray = obj.getJSONArray("records")
                                // Once successful empty arrays for: id, useridsend, useridrcv, msg, timestamp...then for
                                //loop each row from mysql result for each item dump into an array
                                //then use int to determine position
                                idarr.clear()
                                useridsendxarr.clear()
                                useridrecievexarr.clear()
                                msgxarr.clear()
                                timestampxarr.clear()
                                tandxarr.clear()
                                thumbarr.clear()
                                myDataset.clear()

                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                                    // Parse data here
                                    val id = jsonObject.get("id") as String
                                    // This local myname shadows the field, and it holds the row
                                    // author's name, which is compared with uid below.
                                    val myname = jsonObject.get("name")
                                    val msg = jsonObject.get("msg")
                                    val thumb = jsonObject.get("Thumb")
                                    val timestampx = jsonObject.get("timestamp")
                                    val tand = jsonObject.get("tand")
                                    val mynewmodel = ChatModel()
                                    mynewmodel.id = id
                                    mynewmodel.myname = myname.toString()
                                    mynewmodel.thumb = thumb.toString()
                                        // City rows carry a single name, so myname and theirname
                                        // on the model get the same value.
                                        mynewmodel.theirname = myname.toString()
                                    mynewmodel.msg = msg.toString()
                                        //uid == myname
                                        if(myname == uid) {
                                            mynewmodel.tand = false
                                        } else {
                                            mynewmodel.tand = true
                                        }
                                    thumbarr.add(thumb.toString())
                                    myDataset.add(mynewmodel)
                                    //idarr push
                                    idarr.add(id)
                                    //each data var saved
                                    //useridsend
                                    useridsendxarr.add(myname.toString())
                                    //useridrecv
                                    useridrecievexarr.add(myname.toString())
                                    //msg
                                    msgxarr.add(msg.toString())
                                    //timestamp
                                    timestampxarr.add(timestampx.toString())
                                }
                                // Only the first successful response attaches the adapter; every
                                // later one reuses it.
                                if(firstentry == 0)
                                    {
                                        firstentry++
                                        //triggered on enetership open
                                        viewManager = LinearLayoutManager(this@Chat)
                                        recyclerview!!.layoutManager = viewManager
                                        recyclerview.adapter = chatsadapter(this@Chat, myDataset)
                                        // Scrolls to the last index, for example position 4 when
                                        // five messages were loaded.
                                        recyclerview.scrollToPosition(msgxarr.size - 1);
                                        //position is 1 less than amount to current last value in the arr
                                    } else {
                                        //run scroll set adapter with current myDataset
                                        val viewAdapter = recyclerview!!.adapter as chatsadapter
                                        // Casts to chatsadapter because the first response
                                        // installed that adapter type.
                                        viewAdapter.notifyDataSetChanged()
                                    }
                            }
                        }
                    }
                } else {
                    // Loading if chat is company to company chat
                    Fuel.post("https://api.example/server1/chat.php", listOf("uid" to uid, "gouid" to gouid, "sendorget" to "get")).responseString { request, response, result ->
                        //do something with response
                        when (result) {
                            is Result.Failure -> {
                                val ex = result.error
                                print(ex.message)
                                print(ex)
                            }
                            is Result.Success -> {
                                val data = result.value
                                val obj = JSONObject(data)
                                val jsonArray = obj.getJSONArray("records")
                                // Only myDataset is rebuilt in this branch; the parallel lists are
                                // left untouched.
                                myDataset.clear()
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                                    // Parse data here
                                    val id = jsonObject.get("id") as String
                                    val useridsend = jsonObject.get("useridsend")
                                    val useridrecieve = jsonObject.get("useridrecieve")
                                    // These assignments write the fields, so after the loop myname
                                    // and theirname hold the last record's values.
                                    myname = jsonObject.get("myname") as String
                                    theirname = jsonObject.get("theirname") as String
                                    val msg = jsonObject.get("msg")
                                    val timestampx = jsonObject.get("timestamp")
                                    val tand = jsonObject.get("tand")
                                    val thumb = jsonObject.get("Thumb")
                                    val thumbnotme = jsonObject.get("Thumbnotme")
                                    val mynewmodel = ChatModel()
                                    mynewmodel.id = id
                                    mynewmodel.useridsend = useridsend.toString()
                                    mynewmodel.thumb = thumb.toString()
                                    mynewmodel.thumbnotme = thumbnotme.toString()
                                    mynewmodel.useridrecieve = useridrecieve.toString()
                                    mynewmodel.myname = myname
                                    mynewmodel.theirname = theirname
                                    mynewmodel.msg = msg.toString()
                                    //uid == myname
                                    if(useridsend == uid) {
                                        mynewmodel.tand = false
                                    } else {
                                        mynewmodel.tand = true
                                    }
                                    myDataset.add(mynewmodel)

                                }
                                if(firstentry == 0)
                                {
                                    firstentry++
                                    //triggered on enetership open
                                    viewManager = LinearLayoutManager(this@Chat)
                                    recyclerview!!.layoutManager = viewManager
                                    recyclerview.adapter = chatsadapter(this@Chat, myDataset)
                                    // Uses myDataset.size because this branch does not fill
                                    // msgxarr.
                                    recyclerview.scrollToPosition(myDataset.size - 1);
                                    //position is 1 less than amount to current last value in the arr
                                } else {
                                    //refresh adapter with current myDataset
                                    recyclerview!!.adapter?.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
                // Pauses the background coroutine's thread for one second between requests.
                Thread.sleep(1000)
            }
        }

        // Start firebase analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            // Write message to the database
            sendb!!.setOnClickListener {
                // The input is cleared before the request starts, so the typed text is gone even
                // if sending fails.
                val msg = textmsg!!.text.toString()
                textmsg.setText("")
                // Check if uid is 0, if it is ask to recreate account...
                if(uid == "0")
                {
                    // With uid "0" the message is dropped and only this toast is shown.
                    Toast.makeText(applicationContext, "There is something wrong with account, please recreate account as account ID is showing 0",Toast.LENGTH_LONG).show()
                } else {
                    // The try covers only building and starting the request; network errors arrive
                    // later in the Failure branch, not in the catch.
                    try {
                        // Send the message
                        //city chat when cityid is set, otherwise company chat with gouid
                        if (cityid != "") {
                            // Success does nothing here, because the message shows up once the
                            // poll loop fetches it.
                            Fuel.post("https://api.example/server1/citychat.php", listOf("uid" to uid, "cityid" to cityid, "sendorget" to "send", "msg" to msg)).responseString { request, response, result ->
                                when (result) {
                                    is Result.Failure -> {
                                        val ex = result.error
                                        // Failure shows a short toast through the activity context
                                        // and prints the error.
                                        Toast.makeText(this, "Error with Chat, please try again", Toast.LENGTH_SHORT).show()
                                        print(ex.message)
                                        print(ex)
                                    }
                                    is Result.Success -> {
                                    }
                                }
                            }
                        } else {
                            Fuel.post("https://api.example/server1/chat.php", listOf("uid" to uid, "gouid" to gouid, "sendorget" to "send", "msg" to msg)).responseString { request, response, result ->
                                when (result) {
                                    is Result.Failure -> {
                                        val ex = result.error
                                        // Same failure handling as the city send: a short toast
                                        // and the printed error.
                                        Toast.makeText(this, "Error with Chat, please try again", Toast.LENGTH_SHORT).show()
                                        print(ex.message)
                                        print(ex)
                                    }
                                    is Result.Success -> {
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }

    /**
     * Resets firstentry after the default back handling, so the next first poll attaches a fresh
     * adapter.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        firstentry = 0
    }
}
