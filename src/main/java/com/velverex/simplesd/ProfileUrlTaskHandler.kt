/*
 * Chains two HTTP calls behind one myprofile screen. The first request's outcome only decides
 * whether the second runs, and the second's JSON body is copied into the owner's fields before any
 * view is touched. Glide then loads the thumbnail into owner.uimg and each non-empty picture into
 * its matching image button, and each button is shown or hidden by whether its string is empty.
 * The owner is mutable state shared by both callbacks, and its image views must already be set
 * when the second response arrives, because each is dereferenced with !!.
 */
package com.velverex.simplesd

import android.content.ContentValues.TAG
import android.util.Log
import android.view.View

import com.bumptech.glide.Glide
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.extensions.cUrlString
import com.github.kittinunf.result.Result
import com.mikepenz.iconics.Iconics

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs after the first profile request completes. On success it posts a second request keyed on
 * owner.myid, then fills the owner's thumb, pic1-pic10, posters and image buttons from that
 * response.
 */
internal class ProfileUrlTaskHandler(
    private val owner: myprofile
) : (Request, Response, Result<String, FuelError>) -> Unit {
    /**
     * Fuel calls this with the first request's outcome; only the success branch starts the second
     * call, so a failure leaves the owner's fields and views untouched.
     */
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") request: Request,
        @Suppress("UNUSED_PARAMETER") response: Response,
        result: Result<String, FuelError>
    ) {
        // Logs the first request as an equivalent curl command, using the ContentValues TAG
        // constant as the log tag.
        Log.d(TAG, request.cUrlString())
        when(result){
            is Result.Success -> {
                val data : String = result.get()
                // Declared outside the nested callback and assigned inside it; Kotlin lets a
                // lambda write a captured local var.
                var records : JSONArray
                // For a POST, Fuel sends these pairs in the body as form fields, so the server
                // receives cid set to owner.myid.
                val params = listOf("cid" to owner.myid)
                // fetch the profile's thumbnail and picture URLs
                Fuel.post("https://api.example/simplesdserver1/getinfo.php",params)
                    .responseString{ request, response, result ->
                        when(result){
                            is Result.Success -> {
                                // Here result is the second call's, shadowing the outer parameter
                                // of the same name. Fuel's Android callbacks run on the main
                                // thread by default, which lets this code change views directly.
                                val datar : String = result.get()
                                // A JSONException from parsing, a missing records array or a
                                // missing key silently ends the work: fields and views already
                                // changed stay changed, and the rest keep their previous values.
                                try {
                                    val obj = JSONObject(datar)
                                    records = obj.getJSONArray("records")
                                    // With an empty records array the loop body never runs, and
                                    // nothing on the owner changes.
                                    val count : Int = records.length()
                                    // Each record overwrites the same owner fields and redoes
                                    // every view update, so the last record decides the fields and
                                    // views, while posters grows on every pass: two records that
                                    // each set only pic1 add two entries.
                                    for (i in 0 until count) {
                                        // getString throws JSONException when a key is absent, so
                                        // one missing slot stops this record before any view is
                                        // updated.
                                        owner.thumb = records.getJSONObject(i).getString("Thumb")
                                        owner.pic1 = records.getJSONObject(i).getString("pic1")
                                        owner.pic2 = records.getJSONObject(i).getString("pic2")
                                        owner.pic3 = records.getJSONObject(i).getString("pic3")
                                        owner.pic4 = records.getJSONObject(i).getString("pic4")
                                        owner.pic5 = records.getJSONObject(i).getString("pic5")
                                        owner.pic6 = records.getJSONObject(i).getString("pic6")
                                        owner.pic7 = records.getJSONObject(i).getString("pic7")
                                        owner.pic8 = records.getJSONObject(i).getString("pic8")
                                        owner.pic9 = records.getJSONObject(i).getString("pic9")
                                        owner.pic10 = records.getJSONObject(i).getString("pic10")

                                        if (owner.thumb.toString() != "") {
                                            Glide.with(Iconics.applicationContext).load(owner.thumb).fitCenter().circleCrop().into(owner.uimg!!)

                                        }else{
                                            // An empty thumb leaves owner.uimg as it was and hides
                                            // imgbtn1 instead.
                                            owner.imgbtn1!!.visibility = View.GONE
                                        }

                                        // Like slots 2-10, a non-empty pic1 shows imgbtn1 again,
                                        // also after an empty thumb hid it above.
                                        if (owner.pic1.toString() != "") {
                                            // Non-empty slots are appended in slot order from 1 to
                                            // 10: with pic1 and pic3 set and pic2 empty, one pass
                                            // adds pic1's entry and then pic3's.
                                            owner.posters = owner.posters +himgs(owner.pic1!!)
                                            // If imgbtn1 is null, !! throws NullPointerException,
                                            // which the JSONException catch below does not handle,
                                            // so the exception escapes this callback.
                                            Glide.with(Iconics.applicationContext).load(owner.pic1).into(owner.imgbtn1!!)
                                            // Setting VISIBLE is needed because an empty thumb or
                                            // an earlier response may have hidden this button.
                                            owner.imgbtn1!!.visibility = View.VISIBLE

                                        }else{
                                            owner.imgbtn1!!.visibility = View.GONE
                                        }
                                        // Slots 2 to 10 repeat slot 1, but each touches only its
                                        // own field and button, so a change made by the thumb
                                        // check never reaches them.
                                        if (owner.pic2.toString() != "") {
                                            owner.posters = owner.posters +himgs(owner.pic2!!)
                                            Glide.with(Iconics.applicationContext).load(owner.pic2).into(owner.imgbtn2!!)
                                            owner.imgbtn2!!.visibility = View.VISIBLE

                                        }else{
                                            owner.imgbtn2!!.visibility = View.GONE
                                        }
                                        if (owner.pic3.toString() != "") {
                                            owner.posters = owner.posters +himgs(owner.pic3!!)
                                            Glide.with(Iconics.applicationContext).load(owner.pic3).into(owner.imgbtn3!!)
                                            owner.imgbtn3!!.visibility = View.VISIBLE

                                        }else{
                                            owner.imgbtn3!!.visibility = View.GONE
                                        }
                                        if (owner.pic4.toString() != "") {
                                            owner.posters = owner.posters +himgs(owner.pic4!!)
                                            Glide.with(Iconics.applicationContext).load(owner.pic4).into(owner.imgbtn4!!)
                                            owner.imgbtn4!!.visibility = View.VISIBLE

                                        }else{
                                            owner.imgbtn4!!.visibility = View.GONE
                                        }
                                        if (owner.pic5.toString() != "") {
                                            owner.posters = owner.posters +himgs(owner.pic5!!)
                                            Glide.with(Iconics.applicationContext).load(owner.pic5).into(owner.imgbtn5!!)
                                            owner.imgbtn5!!.visibility = View.VISIBLE

                                        }else{
                                            owner.imgbtn5!!.visibility = View.GONE
                                        }
                                        // A button hidden by an earlier response reappears only
                                        // when a later response gives this slot a non-empty
                                        // string.
                                        if (owner.pic6.toString() != "") {
                                            owner.posters = owner.posters +himgs(owner.pic6!!)
                                            Glide.with(Iconics.applicationContext).load(owner.pic6).into(owner.imgbtn6!!)
                                            owner.imgbtn6!!.visibility = View.VISIBLE

                                        }else{
                                            owner.imgbtn6!!.visibility = View.GONE
                                        }
                                        if (owner.pic7.toString() != "") {
                                            owner.posters = owner.posters +himgs(owner.pic7!!)
                                            Glide.with(Iconics.applicationContext).load(owner.pic7).into(owner.imgbtn7!!)
                                            owner.imgbtn7!!.visibility = View.VISIBLE

                                        }else{
                                            owner.imgbtn7!!.visibility = View.GONE
                                        }
                                        if (owner.pic8.toString() != "") {
                                            owner.posters = owner.posters +himgs(owner.pic8!!)
                                            Glide.with(Iconics.applicationContext).load(owner.pic8).into(owner.imgbtn8!!)
                                            owner.imgbtn8!!.visibility = View.VISIBLE

                                        }else{
                                            owner.imgbtn8!!.visibility = View.GONE
                                        }
                                        if (owner.pic9.toString() != "") {
                                            owner.posters = owner.posters +himgs(owner.pic9!!)
                                            Glide.with(Iconics.applicationContext).load(owner.pic9).into(owner.imgbtn9!!)
                                            owner.imgbtn9!!.visibility = View.VISIBLE

                                        }else{
                                            owner.imgbtn9!!.visibility = View.GONE
                                        }
                                        if (owner.pic10.toString() != "") {
                                            owner.posters = owner.posters +himgs(owner.pic10!!)
                                            Glide.with(Iconics.applicationContext).load(owner.pic10).into(owner.imgbtn10!!)
                                            owner.imgbtn10!!.visibility = View.VISIBLE

                                        }else{
                                            owner.imgbtn10!!.visibility = View.GONE
                                        }

                                    }
                                } catch (e : JSONException){
                                }
                            }
                            is Result.Failure -> {
                            }
                        }

                    }

            }
            is Result.Failure -> {
                // Reached when the first request fails; no second request is made and the owner is
                // not touched.
                val ex = result.getException()
                // print writes to standard output without a trailing newline, so the message and
                // then the exception's own string form are written back to back.
                print(ex.message.toString())
                print(ex)
            }
        }
    }
}
