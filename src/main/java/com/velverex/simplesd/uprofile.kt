/*
 * Shows another user's profile. onCreateView takes the profile id from the arguments, records a
 * view on the server, then loads the profile record and fills the name, gender, description, age,
 * status, main picture and up to ten gallery buttons from it. Gallery URLs collect in posters, and
 * every gallery button passes that list to a full-screen image viewer. Other buttons run a
 * compatibility request after a subscription check, open a chat, or block the user when the
 * "login" preferences mark the viewer as logged in. An interstitial ad is loaded with the view and
 * shown when the subscribe screen is closed.
 */
package com.velverex.simplesd

import android.content.ContentValues
import android.content.ContentValues.TAG
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.extensions.cUrlString
import com.github.kittinunf.result.Result
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.mikepenz.iconics.Iconics
import com.squareup.picasso.Picasso
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader
import java.util.regex.Pattern
import org.json.JSONObject

/**
 * Profile data and gallery state live in fields, not locals, because network callbacks fill them
 * after onCreateView has returned and click listeners read them later.
 */
class uprofile : Fragment() {
    /**
     * Main picture of the profile as the server sends it: either a URL or a value carrying inline
     * image data after a comma. It is added to posters as received and rewritten afterwards,
     * before it is shown in uimg.
     */
    var thumb : String? = null
    /**
     * Id of the user whose profile is shown. It comes from the "uid" argument ("0" when that key
     * is absent) and is sent to the view, profile, compatibility and block requests and to Chat.
     */
    var profileID: String = ""
    /**
     * Taken from the "fromwhere" argument, which defaults to "chats" when absent.
     */
    var wherefrom : String =""
    /**
     * Id of the viewing user, read from preferences in onCreateView. It is the blocking side in
     * the dislike request and travels to Chat as "uid".
     */
    var myid : String= ""
    /**
     * pic1 to pic10 hold the ten gallery URLs of the last record read. An empty string means the
     * slot has no picture, and its button is hidden.
     */
    var pic1 : String? = ""
    var pic2 : String? = ""
    var pic3 : String? = ""
    var pic4 : String? = ""
    var pic5 : String? = ""
    var pic6 : String? = ""
    var pic7 : String? = ""
    var pic8 : String? = ""
    var pic9 : String? = ""
    var pic10 : String? = ""
    /**
     * Read once per view creation from the "login" preferences; it decides whether the block
     * button sends a request or points to login.
     */
    var loggedin : Boolean = false
    /**
     * imgbtn1 to imgbtn10 show pic1 to pic10 in the same order. They are looked up only when
     * arguments are present, and are then used with !! in the response handler and the click
     * listeners.
     */
    var imgbtn1 : ImageButton? = null
    var imgbtn2 : ImageButton? = null
    var imgbtn3 : ImageButton? = null
    var imgbtn4 : ImageButton? = null
    var imgbtn5 : ImageButton? = null
    var imgbtn6 : ImageButton? = null
    var imgbtn7 : ImageButton? = null
    var imgbtn8 : ImageButton? = null
    var imgbtn9 : ImageButton? = null
    var imgbtn10 : ImageButton? = null
    /**
     * Pictures the viewer pages through, in order: thumb first, then each non-empty pic in slot
     * order. Example: thumb set, pic1 and pic3 set, the rest empty gives three entries [thumb,
     * pic1, pic3].
     */
    var posters : List<himgs> = emptyList()
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit  var callback : OnBackPressedCallback
    lateinit var dispatcher : OnBackPressedDispatcher
    /**
     * Used with matches(), so the whole string must fit. It needs 1 to 256 characters from
     * letters, digits and + . _ % -, then an @, then a label of up to 65 characters that starts
     * with a letter or digit, then one or more dot-led labels of up to 26 characters each. A
     * string with no dot after the @ fails.
     */
    val EMAIL_ADDRESS_PATTERN: Pattern = Pattern.compile(
        "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                "\\@" +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                "(" +
                "\\." +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                ")+"
    )



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Wraps one picture URL so the image viewer gets typed items; the Picasso loader reads url
     * from each.
     */
    data class himgs(
        val url: String
    )
/**
 * Interstitial that is ready to show. It is null until the load callback delivers one, and set
 * back to null after it is shown, dismissed or fails to show.
 */
private var mInterstitialAd: InterstitialAd? = null
    /**
     * Inflates the profile layout, starts the ad load and the view and profile requests, then
     * wires every button. The profile data reaches the views only later, when its response
     * arrives.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val adRequest = AdRequest.Builder().build()

        // Loading is asynchronous, so the ad usually arrives in onAdLoaded after this method has
        // returned. A failed load leaves mInterstitialAd null, and closing the subscribe screen
        // then shows nothing.
        InterstitialAd.load(requireContext(),"ca-app-pub-0000000000000000/0000000000", adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                adError?.toString()?.let { Log.d(TAG, it) }
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d(TAG, "Ad was loaded.")
                mInterstitialAd = interstitialAd
            }
        })
        mInterstitialAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
            override fun onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.d(TAG, "Ad was clicked.")
            }

            override fun onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Log.d(TAG, "Ad dismissed fullscreen content.")
                // Dropping the reference after dismissal keeps the same ad object from being shown
                // a second time.
                mInterstitialAd = null
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when ad fails to show.
                Log.e(TAG, "Ad failed to show fullscreen content.")
                mInterstitialAd = null
            }

            override fun onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.d(TAG, "Ad recorded an impression.")
            }

            override fun onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(TAG, "Ad showed fullscreen content.")
            }
        }
        var pref: SharedPreferences? = null
        pref =  requireContext()?.getSharedPreferences("login", Context.MODE_PRIVATE)
        // With no stored flag the viewer counts as logged out, which sends the block button down
        // its login path.
        loggedin = pref!!.getBoolean("loggedin", false)
        firebaseAnalytics = Firebase.analytics

        val view = inflater.inflate(R.layout.profile, container, false)
        val dislikeb : Button? = view.findViewById(R.id.dislikeb)
        val chat: Button? = view.findViewById(R.id.chat)
        val uname: TextView? = view.findViewById(R.id.uname)
        val ugender: TextView? = view.findViewById(R.id.ugender)
        val udesc: TextView? = view.findViewById(R.id.udesc)
        val uimg: ImageView? = view.findViewById(R.id.img)
        val metaversebutton: Button? = view.findViewById(R.id.metaversebutton)
        var email : String = ""
        var pemail : String = ""
        val views : TextView? = view.findViewById(R.id.views)
        val args =  arguments
        // Everything that depends on the profile id, including binding the ten image buttons,
        // happens only when arguments were passed.
        if(args!=null) {
            profileID = args.getString("uid", "0")
            wherefrom = args.getString("fromwhere", "chats")
            imgbtn1 = view.findViewById<ImageButton>(R.id.imgbtn1)
            imgbtn2 = view.findViewById<ImageButton>(R.id.imgbtn2)
            imgbtn3 = view.findViewById<ImageButton>(R.id.imgbtn3)
            imgbtn4 = view.findViewById<ImageButton>(R.id.imgbtn4)
            imgbtn5 = view.findViewById<ImageButton>(R.id.imgbtn5)
            imgbtn6 = view.findViewById<ImageButton>(R.id.imgbtn6)
            imgbtn7 = view.findViewById<ImageButton>(R.id.imgbtn7)
            imgbtn8 = view.findViewById<ImageButton>(R.id.imgbtn8)
            imgbtn9 = view.findViewById<ImageButton>(R.id.imgbtn9)
            imgbtn10 = view.findViewById<ImageButton>(R.id.imgbtn10)
            print(profileID)
            // Reports one view of this profile. The answer is only printed, and a failure is
            // ignored.
            Fuel.post(
                "https://www.appserver.example/simplesdserver1/viewsadd.php",
                listOf("uid" to profileID)
            )
                .responseString { request, response, result ->
                    when (result) {
                        is Result.Failure -> {
                        }
                        is Result.Success -> {
                            val data = result.get()
                            print(data)
                        }
                    }
                }


            // Asks for the profile record by id under the key "num". The body must be a JSON
            // object with a "records" array, or the JSONObject calls below throw inside this
            // callback.
            Fuel.post(
                "https://www.appserver.example/simplesdserver1/profile.php",
                listOf("num" to profileID)
            )
                .responseString { _, _, result ->
                    when (result) {
                        is Result.Failure -> {
                            val ex = result.getException()
                            // Shows the failure message through an application-wide context rather
                            // than this fragment's.
                            Toast.makeText(Iconics.applicationContext, ex.message, Toast.LENGTH_SHORT).show()
                        }
                        is Result.Success -> {
                            val data = result.get()
                            // The answer may arrive after the user left this profile: its view is
                            // gone then, and there is nothing to fill.
                            if (this@uprofile.view == null) return@responseString
                            // A recreated view starts a new poster list rather than adding to the last one.
                            posters = emptyList()

                            val obj = JSONObject(data)
                            val myarray = obj.getJSONArray("records")

                            // Records are applied in order. With several records, the text and
                            // gallery buttons end up showing the last one, while posters gathers
                            // the pictures of all of them.
                            for (i in 0 until myarray.length()) {

                                val rec = myarray.getJSONObject(i)
                                // get throws on a missing key, so each record must carry every key
                                // read here. That includes male and female, whose values are read
                                // and discarded.
                                val uniqueid = rec.get("UniqueID")
                                val name = rec.get("Name")
                                val age = rec.get("age")
                                rec.get("male")
                                email = rec.get("email").toString()
                                rec.get("female")
                                val loc = rec.get("loc")
                                val gender = rec.get("gender")
                                val desc = rec.get("longdesc")
                                thumb = rec.get("thumb").toString()
                                val status = rec.get("status")
                                val personemail = rec.get("pemail")
                                pemail = personemail.toString()
                                         // Each slot is taken as text; an empty string marks the
                                         // slot as empty.
                                         pic1= myarray.getJSONObject(i).getString("pic1")
                                        pic2= myarray.getJSONObject(i).getString("pic2")
                                        pic3= myarray.getJSONObject(i).getString("pic3")
                                        pic4= myarray.getJSONObject(i).getString("pic4")
                                        pic5= myarray.getJSONObject(i).getString("pic5")
                                        pic6= myarray.getJSONObject(i).getString("pic6")
                                        pic7= myarray.getJSONObject(i).getString("pic7")
                                        pic8= myarray.getJSONObject(i).getString("pic8")
                                        pic9= myarray.getJSONObject(i).getString("pic9")
                                        pic10= myarray.getJSONObject(i).getString("pic10")
                                // The thumb goes in first, so the viewer always starts its list
                                // with the main picture when there is one.
                                if(thumb.toString() != ""){
                                    posters =( posters + himgs(
                                        thumb.toString()))
                                }
                                // Every slot follows this rule. A non-empty URL is appended to
                                // posters, loaded into its button by Glide, and the button is
                                // shown. An empty slot hides its button with GONE, so it takes no
                                // layout space.
                                if(pic1.toString() != "" ){
                                    posters = (  posters +  himgs(
                                        pic1.toString()))
                                    Glide.with(requireContext()).load(pic1.toString()).into(imgbtn1!!)
                                    imgbtn1!!.visibility = View.VISIBLE

                                } else{
                                    imgbtn1!!.visibility = View.GONE

                                }
                                if(pic2.toString() != "" ){
                                    posters =( posters + himgs(
                                        pic2.toString()))
                                    Glide.with(requireContext()).load(pic2.toString()).into(imgbtn2!!)
                                    imgbtn2!!.visibility = View.VISIBLE

                                } else{
                                    imgbtn2!!.visibility = View.GONE

                                }
                                if(pic3.toString() != "" ){
                                    posters =( posters + himgs(
                                        pic3.toString()))
                                    Glide.with(requireContext()).load(pic3.toString()).into(imgbtn3!!)
                                    imgbtn3!!.visibility = View.VISIBLE

                                } else{
                                    imgbtn3!!.visibility = View.GONE

                                }
                                if(pic4.toString() != "" ){
                                    posters =( posters + himgs(
                                        pic4.toString()))
                                    Glide.with(requireContext()).load(pic4.toString()).into(imgbtn4!!)
                                    imgbtn4!!.visibility = View.VISIBLE
                                } else{
                                    imgbtn4!!.visibility = View.GONE
                                }
                                if(pic5.toString() != "" ){
                                    posters =( posters + himgs(
                                        pic5.toString()))
                                    Glide.with(requireContext()).load(pic5.toString()).into(imgbtn5!!)
                                    imgbtn5!!.visibility = View.VISIBLE
                                } else{
                                    imgbtn5!!.visibility = View.GONE
                                }
                                if(pic6.toString() != "" ){
                                    posters =( posters + himgs(
                                        pic6.toString()))
                                    Glide.with(requireContext()).load(pic6.toString()).into(imgbtn6!!)
                                    imgbtn6!!.visibility = View.VISIBLE
                                } else{
                                    imgbtn6!!.visibility = View.GONE
                                }
                                if(pic7.toString() != "" ){
                                    posters =( posters + himgs(
                                        pic7.toString()))
                                    Glide.with(requireContext()).load(pic7.toString()).into(imgbtn7!!)
                                    imgbtn7!!.visibility = View.VISIBLE
                                } else{
                                    imgbtn7!!.visibility = View.GONE
                                }
                                if(pic8.toString() != "" ){
                                    posters =( posters + himgs(
                                        pic8.toString()))
                                    Glide.with(requireContext()).load(pic8.toString()).into(imgbtn8!!)
                                    imgbtn8!!.visibility = View.VISIBLE
                                } else{
                                    imgbtn8!!.visibility = View.GONE
                                }
                                if(pic9.toString() != "" ){
                                    posters =( posters + himgs(
                                        pic9.toString()))
                                    Glide.with(requireContext()).load(pic9.toString()).into(imgbtn9!!)
                                    imgbtn9!!.visibility = View.VISIBLE
                                } else{
                                    imgbtn9!!.visibility = View.GONE
                                }
                                if(pic10.toString() != "" ){
                                    posters =( posters + himgs(
                                        pic10.toString()))
                                    Glide.with(requireContext()).load(pic10.toString()).into(imgbtn10!!)
                                    imgbtn10!!.visibility = View.VISIBLE
                                } else{
                                    imgbtn10!!.visibility = View.GONE
                                }

                                // The view is still there, checked when the response arrived.
                                try {
                                    // An empty status shows the placeholder "Unknown". Any failure
                                    // finding or filling pstatus is absorbed, so the rest of the
                                    // record is still applied.
                                    if (status.toString() == "") {
                                        val pstatus: TextView = requireView().findViewById(R.id.pstatus)
                                        pstatus.text = "Unknown"
                                    } else {
                                        val pstatus: TextView = requireView().findViewById(R.id.pstatus)
                                        pstatus.text = status.toString()
                                    }
                                } catch (e: Exception) {
                                }

                                // An empty value leaves the layout's own text in place; the same
                                // holds for name, gender and description below.
                                if(age.toString() != ""){
                                    val page: TextView = requireView().findViewById(R.id.page)
                                    page.text = age.toString()
                                }

                                if(name.toString() != ""){
                                uname!!.text = name.toString()}
                                if(gender.toString() != ""){
                                    ugender!!.text = gender.toString()}
                                if(desc.toString() != ""){
                                    udesc!!.text = desc.toString()}
                                var bytes : ByteArray
                                var base64 : String? = null

                                // When the thumb lacks "simplesdserver1" (in any case), each
                                // "simplesdserver" in it becomes "simplesdserver1". This runs
                                // after the thumb entered posters, so the viewer keeps the value
                                // as received.
                                if(!thumb.toString().contains("simplesdserver1",true)){
                                    thumb = thumb.toString().replace("simplesdserver", "simplesdserver1", false)
                                }
                                // When "https" appears nowhere in the thumb, every lowercase
                                // "http" gains an s. A thumb whose scheme is http therefore
                                // becomes https, and any other lowercase http in it changes too.
                                if(!thumb.toString().contains("https",true)){
                                    thumb = thumb.toString().replace("http", "https", false)
                                }
                                try {
                               // A value URLUtil accepts as a URL is loaded by Glide. Anything
                               // else is treated as inline data and handled by the decode step
                               // below.
                               if (URLUtil.isValidUrl(thumb.toString())) {
                                    // Glide rounds the corners with a 16-pixel radius while
                                    // loading; FIT_XY then stretches the result to fill uimg.
                                    val requestOptions =
                                        RequestOptions().transforms(
                                            *arrayOf<Transformation<Bitmap>>(
                                                RoundedCorners(16)
                                            )
                                        )

                                    // Glide.with(this) ties the load to this fragment's lifecycle.
                                    Glide.with(this).load(thumb.toString())
                                        .apply(requestOptions).into(uimg!!)
                                    uimg.scaleType = ImageView.ScaleType.FIT_XY
                                } else {
                                    // Not a URL: the thumb holds inline image data after the comma
                                    val parts = thumb.toString().split(",".toRegex()).toTypedArray()
                                    base64 = parts[1]
                                }

                                } catch (e:Exception){
                                }
                                // This block also runs after the URL branch, where base64 is still
                                // null. Any exception from decoding is swallowed, and uimg keeps
                                // whatever it already shows.
                                try {
                                    // If the bytes do not form an image, decodeByteArray returns
                                    // null. Assigning that to the non-null Bitmap then throws, the
                                    // catch absorbs it, and uimg is left unchanged.
                                    bytes = Base64.decode(base64, Base64.DEFAULT)
                                    var bitmap: Bitmap =
                                        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

                                    uimg!!.setImageBitmap(bitmap)
                                } catch (e: Exception){
                                }

                                // Reaching the last index ends the loop exactly where the range
                                // would have ended it.
                                if(i == myarray.length()-1)
                                    break
                            }

                        }
                    }
                }
        }
// The own id comes from the "login" preferences, where LoginActivity stores it, and is "0" when
// absent. Chat receives it as "uid".
myid =  requireContext()!!.getSharedPreferences("login",
    Context.MODE_PRIVATE).getString("uid","0").toString()
        // The comparison panel starts hidden and appears only when compmatches answers.
        val compb : ImageButton? = view.findViewById(R.id.compb)
        val compm : ConstraintLayout = view.findViewById(R.id.compm)
        compm.visibility = View.GONE

        val comptxt : TextView = view.findViewById(R.id.comptxt)
        val closecb : ImageButton = view.findViewById(R.id.closecb)
        // Closing hides the panel but leaves the last comparison text in comptxt.
        closecb.setOnClickListener {

            compm.visibility = View.GONE
        }
        val subby : ImageButton? = view.findViewById(R.id.subby)
        val closesubby : ImageButton? = view.findViewById(R.id.closesubby)
        val screenid : ConstraintLayout? = view.findViewById(R.id.screenid)

        // Closing the subscribe screen shows the interstitial only if it has finished loading.
        // Showing it clears mInterstitialAd, so each loaded ad is shown at most once per view
        // creation.
        closesubby!!.setOnClickListener {
            screenid!!.visibility = View.GONE
            if (mInterstitialAd != null) {
                mInterstitialAd?.show(requireActivity())
                mInterstitialAd = null
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
            }
        }

        // One tap starts two requests: a subscription check that decides whether the subscribe
        // screen covers the page, and the compatibility calculation itself.
        compb?.setOnClickListener {
            // Sends App.uid, not myid, as the viewer's id.
            Fuel.post(
                "https://www.appserver.example/simplesdserver1/checksubs.php",
                listOf("uid" to App.uid )
            )
                .responseString { request, response, result ->
                    when (result) {
                        is Result.Failure -> {
                        }
                        is Result.Success -> {
                            val data = result.get()
                            val obj = JSONObject(data)
                            val myarray = obj.getJSONArray("records")



                            for (i in 0 until myarray.length()) {
                                val rec = myarray.getJSONObject(i)
                                val subscribed = rec.get("subscribed")

                                // Only the literal "yes" counts as subscribed. It makes the
                                // subscribe screen and its button INVISIBLE, so they keep their
                                // layout space. Any other value shows them. With several records,
                                // the last one decides.
                                if(subscribed.toString() == "yes"){
                                    screenid!!.visibility = View.INVISIBLE
                                    subby!!.visibility = View.INVISIBLE
                                } else {
                                    screenid!!.visibility = View.VISIBLE
                                    subby!!.visibility = View.VISIBLE
                                }

                                if(i == myarray.length()-1)
                                    break
                            }

                        }
                    }
                }
            Toast.makeText(
                Iconics.applicationContext, "Calculating Please Wait",
                Toast.LENGTH_LONG
            ).show()
            // Disabled so a second tap cannot start another calculation while one is pending; both
            // result branches below enable it again.
            compb.setEnabled(false)
            // Runs alongside the subscription check, so the two answers may arrive in either
            // order.
            Fuel.post(
                "https://www.appserver.example/simplesdserver1/compmatches.php",
                listOf("uid" to App.uid, "oid" to profileID)
            )
                .responseString { request, response, result ->
                    System.out.print(result)
                    when (result) {
                        is Result.Failure -> {

                            var ex = result.getException().message
                            System.out.print(ex)
                            compb.setEnabled(true)


                        }
                        is Result.Success -> {
                            val data = result.get()
                            try {
                                // The raw response body is shown as the comparison text, without
                                // parsing.
                                comptxt.text = data.toString()
                                compm.visibility = View.VISIBLE
                                compb.setEnabled(true)
                            } catch (e: Exception) {
                                var er = e.message
                                System.out.print(er)
                            }
                        }
                    }
                }
        }

        // Opens a chat with this profile. Chat receives the other user's id as "gouidx" and the
        // viewer's own id as "uid".
        chat?.setOnClickListener {
            val intent = Intent(context, Chat::class.java)

            intent.putExtra("gouidx", profileID)
            intent.putExtra("uid", myid)
            startActivity(intent)
        }

        // Every gallery button opens the same viewer over the whole posters list, not only its own
        // picture.
        imgbtn1!!.setOnClickListener {
            StfalconImageViewer.Builder<himgs>(context, posters,
                    ImageLoader { imageView, image ->  Picasso.get().load(image.url).into(imageView)
                    // The hint toast sits inside the loader, so it appears again each time the
                    // viewer loads an image.
                    Toast.makeText(context,"Swipe >>",Toast.LENGTH_SHORT).show()}
            )
                .show()

        }
        imgbtn2!!.setOnClickListener {
            StfalconImageViewer.Builder<himgs>(context, posters,
                ImageLoader { imageView, image ->  Picasso.get().load(image.url).into(imageView)
                    Toast.makeText(context,"Swipe >>",Toast.LENGTH_SHORT).show()}
            )
                .show()

        }
        imgbtn3!!.setOnClickListener {
            StfalconImageViewer.Builder<himgs>(context, posters,
                ImageLoader { imageView, image ->  Picasso.get().load(image.url).into(imageView)
                    Toast.makeText(context,"Swipe >>",Toast.LENGTH_SHORT).show()}
            )
                .show()

        }
        imgbtn4!!.setOnClickListener {
            StfalconImageViewer.Builder<himgs>(context, posters,
                ImageLoader { imageView, image ->  Picasso.get().load(image.url).into(imageView)
                    Toast.makeText(context,"Swipe >>",Toast.LENGTH_SHORT).show()}
            )
                .show()

        }
        imgbtn5!!.setOnClickListener {
            StfalconImageViewer.Builder<himgs>(context, posters,
                ImageLoader { imageView, image ->  Picasso.get().load(image.url).into(imageView)
                    Toast.makeText(context,"Swipe >>",Toast.LENGTH_LONG).show()}
            )
                .show()

        }
        imgbtn6!!.setOnClickListener {
            StfalconImageViewer.Builder<himgs>(context, posters,
                ImageLoader { imageView, image ->  Picasso.get().load(image.url).into(imageView)
                    Toast.makeText(context,"Swipe >>",Toast.LENGTH_SHORT).show()}
            )
                .show()

        }
        imgbtn7!!.setOnClickListener {
            StfalconImageViewer.Builder<himgs>(context, posters,
                ImageLoader { imageView, image ->  Picasso.get().load(image.url).into(imageView)
                    Toast.makeText(context,"Swipe >>",Toast.LENGTH_SHORT).show()}
            )
                .show()

        }
        imgbtn8!!.setOnClickListener {
            StfalconImageViewer.Builder<himgs>(context, posters,
                ImageLoader { imageView, image -> Picasso.get().load(image.url)
                    .into(imageView)
                    Toast.makeText(context,"Swipe >>",Toast.LENGTH_SHORT).show()}
            )
                .show()

        }
        imgbtn9!!.setOnClickListener {
            StfalconImageViewer.Builder<himgs>(context, posters,
                ImageLoader { imageView, image -> Picasso.get().load(image.url)
                    .into(imageView)
                    Toast.makeText(context,"Swipe >>",Toast.LENGTH_SHORT).show()}
            )
                .show()

        }
        imgbtn10!!.setOnClickListener {
            StfalconImageViewer.Builder<himgs>(context, posters,
                ImageLoader { imageView, image -> Picasso.get().load(image.url)
                    .into(imageView)
                    Toast.makeText(context,"Swipe >>",Toast.LENGTH_SHORT).show()}
            )
                .show()

        }

       // Blocking needs a logged-in viewer; otherwise the login prompt below is scheduled.
       dislikeb?.setOnClickListener {
           if(loggedin){
               Log.d(ContentValues.TAG, myid + " blocked " + profileID)
               // The block goes through the same result endpoint as other reactions: xlike and
               // friend are sent empty and the profile id goes under "dislike".
               Fuel.post("https://www.appserver.example/simplesdserver1/uresult.php", listOf("num" to myid,
                   "xlike" to "", "friend" to "", "dislike" to profileID))
                   .responseString { req, res, result ->
                       if (result is Result.Failure) {
                           // On failure the error message is shown and nothing is logged.
                           Toast.makeText(context, result.error.message, Toast.LENGTH_LONG).show()
                           return@responseString
                       }
                       Toast.makeText(context, "You have blocked this user",
                           Toast.LENGTH_LONG).show()
                       // Logs the request as a curl command line for debugging.
                       Log.d(ContentValues.TAG, req.cUrlString())
                       val answers = Answers.getInstance()
                       // Records a successful block as a custom analytics event.
                       answers.logCustom(CustomEvent("Dislike").putCustomAttribute("Dislike Success", "True"))

                   }
           } else {
               // Handler() binds to the looper of the current thread, here the main thread. The
               // prompt and the jump to LoginActivity come 5000 ms after the tap.
               val handler = Handler()
               handler.postDelayed({
                   try {
                       Toast.makeText(
                           context, "You will need to register and login to use this feature",
                           Toast.LENGTH_LONG
                       ).show()
                       // startActivity throws when this fragment is no longer attached to an
                       // activity; the catch then tries a plain toast instead.
                       startActivity(Intent(context, LoginActivity::class.java))
                   } catch (e: Exception) {
                       // This fallback toast can fail as well, and the inner catch absorbs that.
                       try {
                           Toast.makeText(
                               activity, "Please restart the app and register, then click on the " +
                                       "external link and you will be allowed to interact.",
                               Toast.LENGTH_LONG
                           ).show()
                       } catch (e: Exception) {

                       }
                   }
               }, 5000)
           }
       }

        // Listeners and pending requests hold references to views in this layout, so the profile
        // response fills this same view when it arrives.
        return view

    }

    /**
     * True only when the whole of email fits EMAIL_ADDRESS_PATTERN; a match on part of the string
     * is not enough.
     */
    private fun checkEmail(email: String): Boolean {
        return EMAIL_ADDRESS_PATTERN.matcher(email).matches()
    }
    /**
     * Returns a new ARGB_8888 copy of bitmap with corners rounded to a radius of pixels; outside
     * the rounded shape it is transparent. It clears the output, draws an opaque rounded rectangle
     * as a mask, then draws the bitmap with SRC_IN, so the bitmap survives only where the mask has
     * alpha. Example: a 100x100 bitmap with pixels = 16 keeps full size and loses a 16-pixel
     * quarter-circle area at each corner.
     */
    fun getRoundedCornerBitmap(bitmap: Bitmap, pixels: Int): Bitmap {
        val output = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)
        val color = -0xbdbdbe
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        val roundPx = pixels.toFloat()
        paint.setAntiAlias(true)
        // Starts from fully transparent pixels, so everything outside the rounded rectangle stays
        // transparent.
        canvas.drawARGB(0, 0, 0, 0)
        // The paint color matters only through its alpha, because SRC_IN keeps the source where
        // the destination is opaque.
        paint.setColor(color)
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
        paint.setXfermode(
            PorterDuffXfermode(
                PorterDuff.Mode.SRC_IN
            )
        )
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }
    /**
     * Each time the profile comes to the front, App.maps is reset to 0 and the host activity's
     * buttons are hidden when that activity is a MapsActivity.
     */
    override fun onResume() {
        super.onResume()
App.maps = 0

        try {
            // The cast throws when the host is another activity type, and the catch then skips
            // hiding the buttons.
            val maps : MapsActivity = getActivity() as MapsActivity
            maps?.hideallbuttons()

        } catch (e: Exception){

        }

    }
}
