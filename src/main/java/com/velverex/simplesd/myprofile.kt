/*
 * Builds the screen for editing my own profile. onCreateView keeps references to the bound views
 * in fields, wires the buttons and starts the profile load. save later reads those fields. The
 * three location flags and point are set only by clicks and read only by save. An image picked
 * through pickimage switches save from posting the text to uploading the file. In that case the
 * dialog and filenameg are set first, for the upload callbacks to use.
 */
package com.velverex.simplesd

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.github.kittinunf.fuel.Fuel
import com.google.android.gms.maps.model.LatLng
import com.velverex.simplesd.databinding.FragmentMyprofileBinding
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * My own profile, shown over the map. It loads my text from profile.php and my pictures through
 * ProfileUrlTaskHandler; Save uploads a picked image (UploadResponseCallback then saves my data) or,
 * without one, posts my text (SaveProfileResponseHandler).
 */
class myprofile : Fragment() {
    /**
     * Replaced by App's uid each time the view is created; it is sent as "num" when loading and is
     * the prefix of uploaded file names.
     */
    var myid : String = "0"
    /**
     * Sent as "Thumb" on a text save; null is sent as an empty string.
     */
    var thumb : String? = ""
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
    var uimg : ImageView? = null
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
    var posters : List<himgs> = emptyList()
    /** Shown while an upload runs; the upload handlers dismiss it. */
    lateinit var dialog : AlertDialog
    /** Name the uploaded image is stored under. */
    var filenameg : String = ""
    /** True saves only the uploaded image; false saves it with my text. */
    var onlyprofileimg : Boolean = false
    var email : String = ""
    /**
     * The three click handlers keep exactly one of these three flags true. Showing starts true,
     * and save maps the flags to maploconoff.
     */
    var amIshowingmylocation : Boolean = true
    var hidelocation : Boolean = false
    var showstaticlocation : Boolean = false
    /** The static location; set when "Static location" is chosen. */
    lateinit var point : LatLng
    var username : EditText? = null
    var gender : Spinner? = null
    var longdesctextfield : EditText? = null
    /** Marker icon and colour for the map; empty strings give the default marker. */
    var icontext : String = ""
    var iconcolourselect : String = ""
    var status : EditText? = null
    /** The image picked through uploadpic; Save uploads it when set. */
    var imageuri : Uri? = null

    /**
     * Registered as a property initialiser, so it exists before the fragment is created, as the
     * activity result API requires. A cancelled pick returns null and keeps any earlier image.
     */
    private val pickimage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            imageuri = uri
            Glide.with(this).load(uri).circleCrop().into(uimg!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentMyprofileBinding.inflate(inflater, container, false)
        myid = App.getUid()
        email = App.email
        uimg = b.imgsave
        imgbtn1 = b.imgbtn1
        imgbtn2 = b.imgbtn2
        imgbtn3 = b.imgbtn3
        imgbtn4 = b.imgbtn4
        imgbtn5 = b.imgbtn5
        imgbtn6 = b.imgbtn6
        imgbtn7 = b.imgbtn7
        imgbtn8 = b.imgbtn8
        imgbtn9 = b.imgbtn9
        imgbtn10 = b.imgbtn10
        username = b.username
        gender = b.gender
        longdesctextfield = b.longdesctextfield
        status = b.status
        // Cleared on every view creation, so a recreated view starts with no posters.
        posters = emptyList()

        b.showmylocation.setOnClickListener {
            amIshowingmylocation = true; hidelocation = false; showstaticlocation = false
        }
        b.Hidelocation.setOnClickListener {
            amIshowingmylocation = false; hidelocation = true; showstaticlocation = false
        }
        // No map on this screen: the static location is my last stored position.
        b.mylocationlock.setOnClickListener {
            amIshowingmylocation = false; hidelocation = false; showstaticlocation = true
            val prefs = requireContext().getSharedPreferences("test", Context.MODE_PRIVATE)
            // With no stored position both default to "0", giving the point 0.0, 0.0.
            point = LatLng(prefs.getString("lat", "0")!!.toDouble(), prefs.getString("lon", "0")!!.toDouble())
            b.statictextlocation.text = "${point.latitude}, ${point.longitude}"
        }
        // comp reuses the same handler, setting the flags and point exactly as mylocationlock
        // does.
        b.comp.setOnClickListener { b.mylocationlock.performClick() }
        b.uploadpic.setOnClickListener { pickimage.launch("image/*") }
        b.Save.setOnClickListener { save() }
        b.sendb.setOnClickListener { save() }
        // Logging out removes the stored session from both preference files. The new task flags
        // leave LoginActivity alone in a fresh task, so Back cannot return to the map.
        b.logout.setOnClickListener {
            requireContext().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .remove("uid").remove("loggedin").remove("email").remove("pass").apply()
            requireContext().getSharedPreferences("loginFB", Context.MODE_PRIVATE).edit().remove("uid").apply()
            startActivity(Intent(requireContext(), LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            requireActivity().finish()
        }

        // Loads my record by uid; the callback runs later, while the fields already hold the bound
        // views.
        Fuel.post("https://www.appserver.example/simplesdserver1/profile.php", listOf("num" to myid))
            .responseString { request, response, result ->
                try {
                    // Only the first record is used; a missing key gives an empty string through
                    // optString.
                    val rec = JSONObject(result.get()).getJSONArray("records").getJSONObject(0)
                    b.uname.text = rec.optString("Name")
                    b.username.setText(rec.optString("Name"))
                    b.uage.setText(rec.optString("age"))
                    b.longdesctextfield.setText(rec.optString("longdesc"))
                    b.status.setText(rec.optString("status"))
                    // indexOf returns -1 for a gender not in the genders array, and the spinner
                    // then keeps its current selection.
                    val g = resources.getStringArray(R.array.genders).indexOf(rec.optString("gender"))
                    if (g >= 0) b.gender.setSelection(g)
                } catch (e: Exception) {
                }
                // Runs after the text fields are filled, and also when parsing threw, since the
                // exception is swallowed above.
                ProfileUrlTaskHandler(this)(request, response, result)
            }
        return b.root
    }

    /**
     * Exactly one request is sent per call: an upload when an image is picked, or a text post
     * otherwise.
     */
    private fun save() {
        val uri = imageuri
        if (uri != null) {
            // The dialog is assigned before the upload is enqueued, because the upload callbacks
            // dismiss it.
            dialog = AlertDialog.Builder(requireContext()).setMessage("Uploading...").setCancelable(false).show()
            val resolver = requireContext().contentResolver
            // The extension comes from the MIME type, for example image/png gives "png". Failing
            // that it is the last path segment's text after its last dot, and with no dot or no
            // segment it is "jpg".
            val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri))
                ?: uri.lastPathSegment?.substringAfterLast('.', "jpg") ?: "jpg"
            // For uid 42 and a png this gives "42_<milliseconds>.png", so two uploads by the same
            // user get different names.
            filenameg = myid + "_" + System.currentTimeMillis() + "." + ext
            // The whole image is read into memory; a null stream fails the !! and throws.
            val bytes = resolver.openInputStream(uri)!!.use { it.readBytes() }
            UploadService.create()
                .upload(MultipartBody.Part.createFormData("file", filenameg, RequestBody.create(null, bytes)))
                .enqueue(UploadResponseCallback(this))
            // Nothing is posted here: the upload's callback takes over.
            return
        }
        val prefs = requireContext().getSharedPreferences("test", Context.MODE_PRIVATE)
        // The chosen gender is sent under both "male" and "female". The position is point when a
        // static location is chosen, and otherwise the last stored one. maploconoff is "2" when
        // hidden, "1" when shown and "0" when static.
        Fuel.post(
            "https://www.appserver.example/simplesdserver1/uploaddataforsave.php",
            listOf(
                "Name" to username!!.text.toString(),
                "male" to gender!!.selectedItem.toString(),
                "female" to gender!!.selectedItem.toString(),
                "email" to email,
                "Thumb" to (thumb ?: ""),
                "longdesc" to longdesctextfield!!.text.toString(),
                "pstatus" to "",
                "phonenumber" to "",
                "ulat" to if (showstaticlocation) point.latitude.toString() else prefs.getString("lat", "0"),
                "ulong" to if (showstaticlocation) point.longitude.toString() else prefs.getString("lon", "0"),
                "maploconoff" to if (hidelocation) "2" else if (amIshowingmylocation) "1" else "0",
                "profileandtext" to "2",
                "icon" to icontext,
                "iconcolour" to iconcolourselect,
                "status" to status!!.text.toString()
            )
        )
            .responseString(SaveProfileResponseHandler(this))
    }
}
