/*
 * Shows a feed that is fetched from a server every second, lets the user post text messages and
 * attach a gallery image or video uploaded to Firebase Storage. Each poll parses the JSON records
 * into feedModel objects in myDataset, with matching image strings in imgearr. The adapter
 * receives these two lists once, on the first successful poll; later polls refill them in place
 * and notify it. App.isplayingvideo blocks those refreshes while it is true. downloadUri carries
 * the uploaded file's URL from the picker result to the next send, which clears it on success.
 */
package com.velverex.simplesd

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.result.Result
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Assigned in onCreate; the picker result handler reads it to build upload paths.
 */
lateinit var storage: FirebaseStorage

class feedactivity : AppCompatActivity() {
    /**
     * Set when an upload's download URL resolves, sent as msgimg with the next post, and reset to
     * null once that post succeeds.
     */
    var downloadUri: Uri? = null
    var videoupload: ImageButton? = null
    var textymsg: String? = null
    /**
     * Stays 0 until the first poll that yields a records array, then becomes 1; it is only
     * incremented while 0, so it never exceeds 1.
     */
    var firstentry = 0
    var uid: String? = ""
    private lateinit var scrollListener: RecyclerView.OnScrollListener
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Holds each record's msgimg string in the same order as myDataset, so index i refers to the
     * same post in both lists.
     */
    val imgearr = ArrayList<String>()
    val myDataset = ArrayList<feedModel>()

    lateinit var viewManager: RecyclerView.LayoutManager
    /**
     * Captured right after the layout manager is created, before any adapter is attached, and
     * restored on scroll-state changes.
     */
    var recyclerViewState: Parcelable? = null
    /**
     * Builds a listener that, on each scroll-state change, restores the layout manager to
     * recyclerViewState and, once the list holds exactly 11 items, logs and detaches
     * scrollListener; it is called once, on the first successful poll.
     */
    fun setRecyclerViewScrollListener() {
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                getCurrentPosition(findViewById<RecyclerView>(R.id.recyclerviewfeed))
                viewManager.onRestoreInstanceState(recyclerViewState)
                val totalItemCount = recyclerView.layoutManager!!.itemCount
                if (totalItemCount == 11) {
                    Log.d("MyTAG", "Load new list")
                    findViewById<RecyclerView>(R.id.recyclerviewfeed).removeOnScrollListener(scrollListener)
                }
            }
        }

    }
    override fun onBackPressed() {
        super.onBackPressed();
        print("te")
    }

    /**
     * Returns the adapter index of the first at least partly visible row; the cast requires the
     * view to use a LinearLayoutManager.
     */
    fun getCurrentPosition(recyclerView: RecyclerView?): Int {
        return (recyclerView?.getLayoutManager() as LinearLayoutManager).findFirstVisibleItemPosition();
    }

override fun onResume() {
    super.onResume()

}
override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       setContentView(R.layout.activity_feedactivity)
        storage =   Firebase.storage("gs://YOUR_STORAGE_BUCKET");

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

// Asks the system to hide the status bar for this window.
window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
getActionBar()?.hide();
        // Cleared on entry so that polls refresh the list until something sets it again.
        App.isplayingvideo = false;
       requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        firstentry = 0
        val button = findViewById<Button>(R.id.sendb)
        videoupload = findViewById<ImageButton>(R.id.videoupload)
        val text = findViewById<EditText>(R.id.textmsgffs)
        val layout = findViewById<ConstraintLayout>(R.id.fullview2)

        // getStringExtra gives null when the extra is absent, and null differs from "", so uid
        // then becomes null; only an explicit empty extra keeps the default.
        if (intent.getStringExtra("uid") != "") {
            uid = intent.getStringExtra("uid")
        }
        // Both flags are captured by the polling coroutine; stoppolling is checked in each
        // successful callback, which then clears polling.
        var polling = true;
        var stoppolling: Boolean = false;
        // Polls the feed once a second until stopped or the screen is destroyed
        GlobalScope.launch {

            // Each pass only starts an asynchronous request and then sleeps, so a request goes out
            // about once a second whether or not earlier replies have arrived.
            while (polling && !isDestroyed) {
                // Requests the feed for this user with postorget set to get; the reply body is
                // read as a string.
                Fuel.post(
                    "https://www.appserver.example/server1/feed.php",
                    listOf("myid" to uid, "postorget" to "get")
                )
                    .responseString { request, response, result ->


                        when (result) {
                            is Result.Success -> {
                                val data = result.value
                                // While a video plays the view is not told to rebind, so the
                                // list it shows is kept as it is until the next poll.
                                if (firstentry != 0 && App.isplayingvideo) return@responseString

                                // An answer without the records is skipped; the next poll asks again.
                                val json = try { JSONObject(data) } catch (e: JSONException) { return@responseString }

                                // optJSONArray yields null when records is absent or is not an
                                // array, which ends this callback without touching the lists.
                                val records = json.optJSONArray("records") ?: return@responseString


                                // The adapter is given these same list objects once, so each poll
                                // empties and refills them in place instead of building new lists.
                                myDataset.clear()
                                imgearr.clear()

                                // An empty records array makes the range 0..-1, so no posts are
                                // added and the view is refreshed with empty lists.
                                for (i in 0..(records.length() - 1)) {
                                    var feedrec: JSONObject = records.getJSONObject(i);
                                    // get throws if a key is missing, so every record must carry
                                    // these seven fields; tand alone is optional and defaults to
                                    // an empty string.
                                    var id = feedrec.get("id")
                                    var uid = feedrec.get("uid")
                                    var name = feedrec.get("name")
                                    var thumb = feedrec.get("thumb")
                                    var msg = feedrec.get("msg")
                                    var msgimg = feedrec.get("msgimg")
                                    var likeb = feedrec.get("likeb")
                                    var tand = ""

                                    if (feedrec.has("tand")) {
                                        tand = feedrec.getString("tand");
                                    }


                                    imgearr.add(msgimg.toString())
                                    var post = feedModel()


                                    post.name = name.toString()
                                    post.thumb = thumb.toString()
                                    post.tand = tand.toString()
                                    post.msg = msg.toString()
                                    post.id = id.toString()
                                    post.uid = uid.toString()
                                    post.msgimg = msgimg.toString()
                                    post.likenum = likeb.toString()

                                    myDataset.add(post)


                                }


                                // The first poll builds the layout manager before the scroll
                                // listener, which reads viewManager, and saves its state before
                                // the view is attached; later polls only ask the existing adapter
                                // to rebind.
                                if (firstentry == 0) {
                                    firstentry = firstentry + 1
                                    viewManager = LinearLayoutManager(this@feedactivity)
                                    setRecyclerViewScrollListener()
                                    recyclerViewState = viewManager.onSaveInstanceState()
                                    findViewById<RecyclerView>(R.id.recyclerviewfeed).layoutManager = viewManager
                                    // The adapter keeps references to myDataset and imgearr, which
                                    // is why later polls must mutate these lists rather than
                                    // replace them.
                                    findViewById<RecyclerView>(R.id.recyclerviewfeed).adapter =
                                        feedlistadapter(
                                            this@feedactivity, uid, myDataset, imgearr

                                            , this@feedactivity, lifecycle, layout
                                        )
                                } else {
                                if(!App.isplayingvideo) {
                                    (findViewById<RecyclerView>(R.id.recyclerviewfeed).adapter as feedlistadapter).notifyDataSetChanged();
                                }
                                }
                                // polling is read only at the top of the loop, so stopping takes
                                // effect on the next pass after this callback runs.
                                if(stoppolling){
polling = false;
                                }



                            }
                            is Result.Failure -> {

                            }
                        }
                    }
                // Blocks the coroutine's worker thread for one second between requests.
                Thread.sleep(1000)
            }
        }
        // Opens the gallery picker for images; its result is handled by registerForActivityResult.
        videoupload!!.setOnClickListener {


            try {
                    val videoIntent = Intent(Intent.ACTION_PICK, MediaStore.Images. Media. EXTERNAL_CONTENT_URI)
                    registerForActivityResult.launch(videoIntent)

            } catch (e: java.lang.Exception) {
                Toast.makeText(
                    applicationContext,
                    e.toString(),
                    Toast.LENGTH_LONG
                ).show()
            }

        }

        // Validates the typed text and account id, then posts the message with any uploaded file
        // URL.
        button.setOnClickListener {
            textymsg = text.text.toString()
            // The field is cleared before the checks, so a rejected message is not left in it.
            text.setText("")
            App.isplayingvideo = false;

            // Only an exactly empty string is rejected; text made of spaces passes this check.
            if (textymsg == "") {

                Toast.makeText(
                    applicationContext,
                    "Message can\'t be blank",
                    Toast.LENGTH_LONG
                ).show()

            } else if (uid == "0"){
                // An account id of "0" blocks sending.
                Toast.makeText(
                    applicationContext,
                    "There is something wrong with account, please recreate account as account ID is showing 0",
                    Toast.LENGTH_LONG
                ).show()
            }else {
                try {


                    // Sends uid, the text and downloadUri as msgimg; if no upload has finished,
                    // msgimg is whatever downloadUri holds at that moment.
                    Fuel.post("https://www.appserver.example/server1/feed.php",listOf("uid" to uid,"postorget" to "post","msg" to textymsg,"msgimg" to downloadUri)).responseString { request, response, result ->

                        when (result) {
                            is Result.Success -> {
                                // Resets the attach button and drops the URL so the next message
                                // goes without the previous attachment.
                                videoupload!!.setBackgroundResource(R.drawable.uploadimg)
                                downloadUri = null
                            }
                            is Result.Failure -> {
                                val ex = result.error

                                Toast.makeText(this, "Error with Chat, please try again", Toast.LENGTH_SHORT).show()
                                print(ex.message)
                                print(ex);
                            }
                        }
                    }
                } catch (e: Exception) {

                }


            }

            }
        }

    /**
     * Registered in a property initializer, which runs while the activity is constructed, before
     * it is started, as the Activity Result API requires.
     */
    private val registerForActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result != null) {
                if (result?.resultCode == Activity.RESULT_OK) {

                    try {
                        // Shows the uploading icon as soon as a file is picked.
                        videoupload!!.setBackgroundResource(R.drawable.uploading)
                        val videoData: Intent? = result?.data
                        val data = videoData?.data

                        var storageRef = storage.reference
                        var videoRef : StorageReference?=null;
                        if(data.toString().contains("video")){  videoRef = storageRef.child("videos/"+data!!.lastPathSegment)}
                        else if(data.toString().contains("images")){  videoRef = storageRef.child("images/"+data!!.lastPathSegment)}
                        else {
                            Toast.makeText(applicationContext, "Please make sure your images and video are categorised on your phone filing system", Toast.LENGTH_LONG).show()}

                        var uploadTask = videoRef!!.putFile(data!!)

                        // A failed upload rethrows its exception so this chained task fails too;
                        // otherwise it asks for the stored file's download URL.
                        val urlTask =
                            uploadTask.continueWithTask { task ->
                                if (!task.isSuccessful) {
                                    task.exception?.let {
                                        throw it
                                    }
                                }
                                videoRef!!.downloadUrl
                            }

                        // Only a successful URL lookup stores downloadUri and shows the uploaded
                        // icon; on failure the button keeps the uploading icon.
                        urlTask.addOnCompleteListener { task1 ->
                            if (task1.isSuccessful) {

                               downloadUri = task1.result
                                videoupload!!.setBackgroundResource(R.drawable.uploaded)

                            }

                        }
                    } catch (e: java.lang.Exception) {
                        // Any exception while starting the upload lands here, including the null
                        // path case above.
                        Toast.makeText(
                            applicationContext,
                            "Only Use Image Gallery To Select Photo",
                            Toast.LENGTH_LONG
                        ).show()

                    }

                }
            }
        }
    }
