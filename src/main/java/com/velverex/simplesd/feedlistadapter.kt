/*
 * Shows a list of feed posts from a feedModel list in a RecyclerView. Each row shows the author
 * name, time, like count and avatar, plus the post as text, an image or video thumbnail, or an
 * embedded YouTube player. When each ViewHolder is created, it asks the server whether App.uid is
 * subscribed and sets up its own YouTube player, tied to the given Lifecycle. onBindViewHolder
 * then picks the media for each row and calls the holder's cueVideo, which works whether or not
 * that player is ready yet. Every fifth position loads a native ad for holders not flagged as
 * subscribed, and playback state is shared with the rest of the app through App.isplayingvideo.
 */
package com.velverex.simplesd

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.MediaController
import android.widget.TableRow
import android.widget.TextView
import android.widget.VideoView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.result.Result
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.squareup.picasso.Picasso

import org.json.JSONObject

import java.util.regex.Pattern

/**
 * Rows are built by onCreateViewHolder and filled by onBindViewHolder, which reads myDataset by
 * position; myid is sent as the user id on likes and passed on when opening a profile map.
 */
class feedlistadapter(private val context: Context, private val myid: String?, private val myDataset: ArrayList<feedModel>, private val arrimg: ArrayList<String>, feedactivity: feedactivity, private val lifecycle: Lifecycle, private val fullscreenViewContainer: ConstraintLayout)
    : RecyclerView.Adapter<feedlistadapter.ViewHolder>() {
    /**
     * Set and cleared only by the fullscreen listener in ViewHolder; it is a single adapter-wide
     * flag, not one per row.
     */
    private var isFullscreen: Boolean = false
    /**
     * Holds the URI of the video most recently started by a thumbnail tap, in any row.
     */
    var uri: Uri?=null
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Line count of the text view in the row bound most recently; it is read before that view is
     * laid out again.
     */
    var linecount: Int? = 0
    /**
     * Set to true by getItemViewType; nothing in this file reads it.
     */
    var senderorgetter:Boolean = false

    companion object

    /**
     * Positions 0, 5, 10 and so on return true, so the very first row is an ad slot too.
     */
    fun isDivisibleBy5(number: Int): Boolean {
        return number % 5 == 0
    }

    /**
     * Each click handler below reads myDataset at the position captured when the row was bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The text is cleared first so that a recycled row showing a YouTube post keeps no earlier
        // message text.
        holder.contenta?.setText("")
        holder.nameb?.setText(myDataset[position].name)
        holder.timefeed?.setText(myDataset[position].tand)
        holder.likenum?.setText(myDataset[position].likenum)

        MobileAds.initialize(context)

        // Every fifth item shows a native ad to users without a subscription
        if (isDivisibleBy5(position)) {
            // subbed starts as false and is updated only when the holder's subscription request
            // returns, so rows bound before then count as not subscribed.
            if (holder.subbed==false) {
                var adLoader = AdLoader.Builder(context, "YOUR_AD_UNIT_ID")
                    .forNativeAd {
                        var styles = NativeTemplateStyle.Builder().withMainBackgroundColor(ColorDrawable(Color.WHITE)).build()

                        holder.nativeTemplateView.setStyles(styles)
                        holder.nativeTemplateView.setNativeAd(it)


                    }
                    .withAdListener(object : AdListener() {
                        override
                        fun onAdFailedToLoad(adError: LoadAdError) {
                            // Failures are only printed; the template view stays visible, as set
                            // just below.
                            System.out.print(adError.message)
                            System.out.print(adError.message)
                        }
                    })
                    .withNativeAdOptions(NativeAdOptions.Builder().build())
                    .build()
                adLoader.loadAd(AdRequest.Builder().build())
                // Shown as soon as the request starts, before forNativeAd has set an ad into it.
                holder.nativeTemplateView.setVisibility(View.VISIBLE)
            } else {
                holder.nativeTemplateView.setVisibility(View.GONE)
            }
        } else {
            holder.nativeTemplateView.setVisibility(View.GONE)
        }

            // The same substring test is repeated further down; this branch hides the non-YouTube
            // media views.
            if (myDataset[position].msg.contains("https://youtube.com") || myDataset[position].msg.contains("https://youtu.be")) {
                holder.fullscreenb?.setVisibility(View.GONE)
                holder.imgfeed?.setVisibility(View.GONE)
                holder.videoview2?.setVisibility(View.GONE)
            } else {
                // The fullscreen button is hidden on every bind; it appears only after the
                // thumbnail is tapped.
                holder.fullscreenb!!.setVisibility(View.GONE)
                val mediaController: MediaController = MediaController(context)
                mediaController.setAnchorView(holder.videoview2)
                holder.videoview2!!.requestFocus()
                // msgimg is tested with spaces removed. A value holding "videos" but not "images"
                // is loaded by Glide as the thumbnail, "images" only goes through Picasso, and an
                // empty value hides all media. Any other value leaves visibility as the recycled
                // row had it.
                if (myDataset[position].msgimg.replace(" ", "")
                        .contains("videos") && !myDataset[position].msgimg.replace(" ", "").contains("images")
                ) {
                    holder.youtubeview?.setVisibility(View.GONE)
                    holder.imgfeed?.setVisibility(View.VISIBLE)
                    Glide.with(context).load(myDataset[position].msgimg)
                        .into(holder.imgfeed!!)
                    holder.videoview2?.setVisibility(View.GONE)
                } else if (myDataset[position].msgimg.replace(" ", "")
                        .contains("images") && !myDataset[position].msgimg.replace(" ", "").contains("videos")
                ) {
                    holder.youtubeview?.setVisibility(View.GONE)
                    holder.imgfeed?.setVisibility(View.VISIBLE)
                    holder.videoview2?.setVisibility(View.GONE)
                    Picasso.get().load(myDataset[position].msgimg).into(holder.imgfeed!!)
                } else if (myDataset[position].msgimg == "") {
                    holder.imgfeed?.setVisibility(View.GONE)
                    holder.videoview2?.setVisibility(View.GONE)
                    holder.youtubeview?.setVisibility(View.GONE)
                }
            }


        // The YouTube player is shown only when the message has a link and getYoutubeId finds an
        // 11-character id; otherwise the full message becomes the row's text.
        if ((myDataset[position].msg.contains("https://youtube.com") || myDataset[position].msg.contains("https://youtu.be")) && getYoutubeId(myDataset[position].msg) != null) {
            holder.youtubeview!!.setVisibility(View.VISIBLE)
            // A link without a video id, such as a channel, is shown as text instead.
            var youtubeId = getYoutubeId(myDataset[position].msg)!!


            // If the holder's player is not ready yet, cueVideo stores the id and the player's
            // onReady cues it later.
            holder.cueVideo(youtubeId)
        } else {
            holder.contenta?.setText(myDataset[position].msg)
        }

        holder.imgfeed!!.focusable
        holder.imgfeed!!.isFocusableInTouchMode
        // Finishing a direct video clears the shared playing flag.
        holder.videoview2!!.setOnCompletionListener {
            App.isplayingvideo = false
        }
        // A tap swaps the thumbnail for the VideoView and streams msgimg, with spaces removed, as
        // the video URI.
        holder.imgfeed!!.setOnClickListener {
            try {
                holder.fullscreenb!!.setVisibility(View.VISIBLE)
                App.isplayingvideo = true
                holder.imgfeed?.setVisibility(View.GONE)
                holder.videoview2?.setVisibility(View.VISIBLE)
                uri = Uri.parse(myDataset[position].msgimg.replace(" ", ""))
                holder.videoview2!!.getFocusable()

                holder.videoview2!!.requestFocus()
                holder.videoview2!!.setVideoURI(uri)

                holder.videoview2!!.start()
            } catch (e: Exception) {
                // The exception message is used as the log tag; the failure otherwise leaves the
                // row as it was after the views were toggled.
                Log.e(e.message, "erre" + e.message)
            }


        }

        holder.likebutton!!.setOnClickListener {
            App.isplayingvideo = false

            // Sends the user id and post id to the server. A success changes nothing on screen;
            // the shown count comes from the data set on the next bind.
            Fuel.post("https://www.appserver.example/simplesdserver1/likeb.php", listOf("uid" to myid, "pid" to myDataset[position].id))
                .responseString { request, response, result ->
                    when (result) {
                        is Result.Success -> {
                        }
                        is Result.Failure -> {
                            val ex = result.getException()
                            System.out.print(ex.message)
                            System.out.print(ex)
                        }
                    }

                }

            }
        // A thumb that is not a valid URL falls back to the bundled upload picture, both cropped
        // to a circle.
        if (URLUtil.isValidUrl(myDataset[position].thumb.toString())) {
            Glide.with(context).load(myDataset[position].thumb).circleCrop().into(holder.img!!)
            holder.img!!.scaleType = ImageView.ScaleType.FIT_XY
        } else {
            Glide.with(context).load(R.drawable.uploadpic).circleCrop().into(holder.img!!)
            holder.img!!.scaleType = ImageView.ScaleType.FIT_XY
        }
        holder.nameb?.setOnClickListener{
            // Opens MapsActivity with the viewer's id as "uid" and the post author's id as
            // "gouid".
            val myIntent = Intent(context, MapsActivity::class.java)
            myIntent.putExtra("uid", myid)
            System.out.print(myid)
            System.out.print(myDataset[position].uid)
            myIntent.putExtra("gouid", myDataset[position].uid)
            // The adapter holds only a plain Context, and starting an activity from a context that
            // is not an activity needs this flag.
            myIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ContextCompat.startActivity(context, myIntent, null)
        }
        holder.fullscreenb!!.setOnClickListener{
val intent = Intent(context, fullscreen::class.java)
            // This row's own video, not the one tapped most recently in another row.
            intent.putExtra("url", myDataset[position].msgimg.replace(" ", ""))
            ContextCompat.startActivity(context, intent, null)
        }
        try{
            // lineCount is 0 until the text view has been laid out, so a freshly bound row may
            // take any branch here.
            linecount = holder.contenta!!.lineCount
            if (linecount!=null) {
                // Every branch applies the same full-width, wrap-content TableRow params to the
                // container.
                if (linecount!!.toInt() >= 2) {
                    val ll: TableRow.LayoutParams = TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT
                    )

                    holder.container?.setLayoutParams(ll)

                } else {
                    val ll: TableRow.LayoutParams = TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT
                    )

                    holder.container?.setLayoutParams(ll)
                }
            }
            else{
                val ll: TableRow.LayoutParams = TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT
                )

                holder.container?.setLayoutParams(ll)
            }
        }
        catch (e:Exception){

        }
        }


    /**
     * The lifecycle and fullscreen container are passed to each holder so that its YouTube player
     * can observe the lifecycle and move into the container.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.feed_item, parent, false)
        return ViewHolder(view, lifecycle, fullscreenViewContainer)
    }

    override fun getItemCount(): Int {
        return myDataset.size
    }

    /**
     * Extracts youtube video id from url
     * @param ytUrl youtube video url
     * @return Youtube video ID
     */
    fun getYoutubeId(ytUrl: String): String? {
        var vId: String? = null
        val pattern =
            Pattern.compile(
                "https?:\\/\\/(?:[0-9A-Z-]+\\.)?(?:youtu\\.be\\/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|<\\/a>))[?=&+%\\w]*",
                Pattern.CASE_INSENSITIVE
            )
        val matcher = pattern.matcher(ytUrl)
        // Only the first match is used; no match returns null, which callers treat as "show as
        // text".
        if (matcher.find()) {
            vId = matcher.group(1)
        }
        return vId
    }

    override fun getItemId(position: Int): Long {
        // Item ids equal positions, so they change when items are inserted or removed.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {

        // Every row gets type 0, so all rows share the feed_item layout; the flag is set as a side
        // effect of each call.
        run {
            senderorgetter = true
            return 0
        }


    }



    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    inner class ViewHolder(itemView: View, lifecycle: Lifecycle, fullscreenViewContainer: ConstraintLayout):
        RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable but written only as true or false, first by default and then by the
         * subscription request in init.
         */
        var subbed: Boolean? = false
                val nameb: Button? = itemView.findViewById(R.id.namebc)

        val contenta: TextView? = itemView.findViewById(R.id.contenta)

        val timefeed:TextView? = itemView.findViewById(R.id.timefeed)
        val img: ImageView? = itemView.findViewById(R.id.imgv)
        val imgfeed: ImageButton? = itemView.findViewById(R.id.imgfeed)
        val fullscreenb: Button? = itemView.findViewById(R.id.fullscreenb)
        val videoview2: VideoView? = itemView.findViewById(R.id.videoView3)
        val likenum: TextView? = itemView.findViewById(R.id.likenum)
        val likebutton: ImageButton? = itemView.findViewById(R.id.likebutton)
        val youtubeview: YouTubePlayerView? = itemView.findViewById(R.id.youtube_player_view)
        /**
         * Not nullable, unlike the other views, so the layout must contain nativeTemplateView or
         * construction fails.
         */
        var nativeTemplateView: TemplateView = itemView.findViewById(R.id.nativeTemplateView)
        val container: ConstraintLayout? = itemView.findViewById(R.id.container)

        init {
            // Each holder makes its own request for the same App.uid, so the result is not shared
            // between rows.
            Fuel.post("https://www.appserver.example/simplesdserver1/checksubs.php", listOf("uid" to App.uid))
                .responseString { request, response, result ->
                    when (result) {
                        is Result.Success -> {
                            // Get the record named records
                            val root = JSONObject(result.get())
                            val itemsJson = root.getJSONArray("records")


                            // subbed ends up with the value of the last record. For example,
                            // records [{"subscribed":"yes"},{"subscribed":"no"}] leave it false,
                            // and an empty array leaves it unchanged.
                            for (x in 0..itemsJson.length() - 1) {
                                if (itemsJson.getJSONObject(x).get("subscribed").toString()=="yes") {
                                        subbed = true
                                    }else{
                                        subbed = false
                                    }

                            }

                        }
                        is Result.Failure -> {


                        }
                    }

                }

            // Same view as the youtubeview field, looked up again for use inside the listeners
            // below.
            val youTubePlayerView = itemView.findViewById<YouTubePlayerView>(R.id.youtube_player_view)

            // Tie the player to the lifecycle so it is paused and released with it.
            lifecycle.addObserver(youTubePlayerView)

            // Tapping the overlay starts the cued video
            val overlayView = itemView.findViewById<View>(R.id.overlay_view)
            overlayView.setOnClickListener {
                youTubePlayer?.play()
            }

            val options = IFramePlayerOptions.Builder().controls(1).fullscreen(1).build()
            // Automatic initialization is turned off so that initialize can be called with the
            // custom options below.
            youTubePlayerView.enableAutomaticInitialization = false

            // Controls and the player's own fullscreen button are enabled by the options; onReady
            // here and in the listener below both store the player.
            youTubePlayerView.initialize(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    this@ViewHolder.youTubePlayer = youTubePlayer

                    App.isplayingvideo = true
                }
            }, options)

            // handle fullscreen events
            youTubePlayerView.addFullscreenListener(object : FullscreenListener {
                override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
                    // The player has entered fullscreen already; its view moves into the container.
                    isFullscreen = true
                    App.isplayingvideo = true

                    // The row's fullscreen button is hidden because the player now handles
                    // fullscreen itself.
                    fullscreenb!!.setVisibility(View.GONE)

                    fullscreenViewContainer.visibility = View.VISIBLE
                    val set = ConstraintSet()
                    // Pins the container's bottom to its parent's bottom before the player view is
                    // added.
                    set.connect(
                        fullscreenViewContainer.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM,
                        0
                    )

                    set.applyTo(fullscreenViewContainer)
                    // The casts below need the container's parent to be a ConstraintLayout, and
                    // the added view gets ConstraintLayout params from the container.
                    fullscreenViewContainer.addView(fullscreenView)
                    (fullscreenViewContainer.layoutParams as ConstraintLayout.LayoutParams).height =
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                    fullscreenViewContainer.requestLayout()





                    (fullscreenView.layoutParams as ConstraintLayout.LayoutParams).height =
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                    fullscreenView.requestLayout()


                }

                // Emptying the container hands the player view back to the library, and hiding the
                // container uncovers the list again.
                override fun onExitFullscreen() {
                    isFullscreen=false
                    youTubePlayerView.setVisibility(View.VISIBLE)
                    fullscreenViewContainer.visibility = View.GONE
                    fullscreenViewContainer.removeAllViews()

                }
            })

            youTubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    this@ViewHolder.youTubePlayer = youTubePlayer
                    App.isplayingvideo = true
                    // Cue a video that was requested before the player was ready
                    val videoId = currentVideoId
                    if (videoId != null) {
                        youTubePlayer.cueVideo(videoId, 0f)
                    }
                }

                override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                    when (state) {
                        // A cued video shows the overlay so that the next tap on it calls play.
                        PlayerConstants.PlayerState.VIDEO_CUED -> {
                            overlayView.setVisibility(View.VISIBLE)
                            App.isplayingvideo = true
                        }
                        PlayerConstants.PlayerState.PLAYING -> {
                            overlayView.setVisibility(View.GONE)
                            App.isplayingvideo = true
                        }
                        // Pausing or ending clears the shared playing flag that thumbnail taps and
                        // the other player states set.
                        PlayerConstants.PlayerState.PAUSED -> {
                            App.isplayingvideo = false
                        }
                        PlayerConstants.PlayerState.ENDED -> {
                            App.isplayingvideo = false
                        }
                        PlayerConstants.PlayerState.BUFFERING, PlayerConstants.PlayerState.UNSTARTED -> {
                        }
                        else -> {
                            overlayView.setVisibility(View.GONE)
                        }
                    }
                }
            })

        }
        /**
         * Null until the player's onReady fires; cueVideo and the overlay tap do nothing on the
         * player before then.
         */
        private var youTubePlayer: YouTubePlayer? = null
        private var currentVideoId: String? = null

        /**
         * Storing the id first makes sure a cue requested before onReady is still applied when
         * onReady runs.
         */
        fun cueVideo(videoId: String) {
            currentVideoId = videoId
            youTubePlayer?.cueVideo(videoId, 0f)
        }
    }

}
