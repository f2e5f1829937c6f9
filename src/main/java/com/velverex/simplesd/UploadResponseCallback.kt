/*
 * Handles the reply to a Retrofit image upload and then sends a second POST with Fuel, which
 * records the uploaded file's URL against the profile. All of its state comes from the shared
 * myprofile instance: its dialog, context, email, filenameg, form views and location flags. A
 * transport error or an HTTP error status goes to onFailure, which closes the dialog. On success
 * the file URL is built, and onlyprofileimg decides what is posted: the image fields alone,
 * handled by ProfileUploadHandler1, or the whole form, handled by ProfileUploadHandler2.
 */
package com.velverex.simplesd

import android.content.Context
import android.widget.Toast
import com.github.kittinunf.fuel.Fuel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for the image upload. Once the upload succeeds, a second POST saves the profile
 * data. "profileandtext" is "1" for an image-only save and "2" for a full profile save.
 */
class UploadResponseCallback(private val profile: myprofile) : Callback<String> {
    /**
     * Both Retrofit, on a transport error, and onResponse, on an HTTP error status, call this; the
     * toast shows the throwable's message, which may be null.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {
        profile.dialog.dismiss()
        Toast.makeText(profile.context, t.message, Toast.LENGTH_SHORT).show()
    }

    override fun onResponse(
        call: Call<String>,
        response: Response<String>
    ) {
        // An HTTP error status is a failed upload: nothing is saved that points at the file.
        if (!response.isSuccessful) return onFailure(call, retrofit2.HttpException(response))
        App.setMaps(0)
        // The public URL is the server's upload folder plus profile.filenameg, so filenameg must
        // already name the file that was just sent.
        val filename = "https://www.appserver.example/simplesdserver1/uploadedfiles/" + profile.filenameg
        if (profile.onlyprofileimg) {
            // Any exception from showing the toast is swallowed, so the image-only save is still
            // posted.
            try {
                Toast.makeText(profile.context, "Upload Image Successful", Toast.LENGTH_SHORT)
                    .show()
            } catch (Ex: Exception) {
            }
            Fuel.post(
                "https://www.appserver.example/simplesdserver1/uploaddataforsave.php",
                listOf(
                    "email" to profile.email,
                    "Thumb" to filename,
                    "profileandtext" to "1",
                )
            )
                .responseString(ProfileUploadHandler1(profile))
        } else {
            Toast.makeText(profile.context, "Upload Image And Text Successful", Toast.LENGTH_SHORT)
                .show()
            // Location mode is "1" (shown) by default, "0" when amIshowingmylocation is false or
            // null, and "2" when hidelocation is true. The hide check runs last, so hiding wins:
            // not showing plus hidden gives "2".
            var positiononoff = "1"

            val sharedPrefs = profile.context!!.getSharedPreferences("test", Context.MODE_PRIVATE)!!

            // Each coordinate falls back to "0" when it was never stored in the "test"
            // preferences.
            var originallat = sharedPrefs.getString("lat", "0")
            var originallon = sharedPrefs.getString("lon", "0")
            if (profile.amIshowingmylocation != true) {
                positiononoff = "0"
            }
            if (profile.hidelocation == true) {
                positiononoff = "2"
            }

            // A static location replaces the saved coordinates. If reading profile.point throws,
            // nothing is saved, so the stored location is kept.
            if (profile.showstaticlocation == true) {
                originallat = ""
                originallon = ""
                try {
                    originallat = profile.point.latitude.toString()
                    originallon = profile.point.longitude.toString()
                } catch (Ex: Exception) {
                    Toast.makeText(
                        profile.context,
                        "Please click the magnifiing glass to choose static location",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    profile.dialog.dismiss()
                    return
                }
            }
            // The male and female fields both carry the same gender spinner value, and each !!
            // read throws if its form view is null.
            Fuel.post(
                "https://www.appserver.example/simplesdserver1/uploaddataforsave.php",
                listOf(
                    "Name" to profile.username!!.text.toString(),
                    "male" to profile.gender!!.selectedItem.toString(),
                    "female" to profile.gender!!.selectedItem.toString(),
                    "email" to profile.email,
                    "Thumb" to filename,
                    "longdesc" to profile.longdesctextfield!!.text.toString(),
                    "pstatus" to "",
                    "phonenumber" to "",
                    "ulat" to originallat!!,
                    "ulong" to originallon!!,
                    "maploconoff" to positiononoff,
                    "profileandtext" to "2",
                    "icon" to profile.icontext,
                    "iconcolour" to profile.iconcolourselect,
                    "status" to profile.status!!.text.toString()
                )
            )
                .responseString(ProfileUploadHandler2(profile))
        }
    }
}
