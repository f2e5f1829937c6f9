/*
 * Turns a JSON reply listing records into map markers on the owning MapsActivity. On success it
 * walks the "records" array in order. For each record it first appends the ulat value and the
 * UniqueID to the activity's lat and cid lists, then places one marker on activity.mMap whose
 * image depends on the record's icon name and iconcolour. The activity's mMap must already be set
 * when the reply arrives, because every branch calls it directly. A failed request only prints the
 * error and leaves the lists and the map untouched.
 */
package com.velverex.simplesd

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.sizeDp
import org.json.JSONObject

/**
 * Keeps no state of its own; everything it produces goes into the activity's lat and cid lists and
 * onto its map.
 */
class MapsActivityGetdataCallback(private val activity: MapsActivity) :
    (Request, Response, Result<String, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: Result<String, FuelError>) {
        System.out.print("test")
        when (result) {
            is Result.Failure -> {
                val ex = result.error
                System.out.print(ex.message)
            }
            is Result.Success -> {
                val data = result.get()
                // Parsing sits outside every try: a body that is not a JSON object, or that lacks
                // a "records" array, throws JSONException out of invoke before any record is
                // handled.
                val jsonObj = JSONObject(data)
                val records = jsonObj.getJSONArray("records")
                var i = 0
                while(i<records.length()){
                    // get throws JSONException for a missing key, so a record lacking UniqueID,
                    // propic, ulat, iconcolour or ulong stops the loop there and propagates;
                    // records before it keep their list entries and markers.
                    val record = records.getJSONObject(i)
                    val uniqueid = record.get("UniqueID")
                    record.get("propic")
                    val lat = record.get("ulat")
                    val colour = record.get("iconcolour")
                    val lng = record.get("ulong")
                    var iconname = ""
                    // icon is the only optional key: a failed lookup is swallowed and iconname
                    // stays empty, and the next check replaces that with the string form of
                    // FontAwesome's faw_user1.
                    try{
                        iconname = record.get("icon").toString()
                    }catch(e:Exception){}
                    // That default matches none of the four image names below, so it lands in an
                    // else branch: the lil bitmap when iconcolour is empty, or an IconicsDrawable
                    // built from that string otherwise.
                    if(iconname==""){
                        iconname = FontAwesome.Icon.faw_user1.toString()
                    }
                    // Both lists grow before any marker work and whatever its outcome, so each
                    // record handled adds exactly one entry to each list, in record order; a
                    // numeric ulat of 51.5 is stored as "51.5".
                    activity.lat.add(lat.toString())
                    activity.cid.add(uniqueid.toString())
                    try {
                        // A JSON null iconcolour becomes the text "null", which is not empty and
                        // so takes the coloured branch, where parseInt fails and the fallback icon
                        // is used.
                        val colourText = colour.toString()
                        // any failure while placing the marker falls back to the plain icon
                        try {
                            // An empty colour selects fixed bitmaps only; any other text must
                            // parse as a decimal int, which then serves as the ARGB colour for
                            // font icons.
                            when (colourText) {
                                "" -> {
                                    // Markers are placed only when ulat and ulong arrive as JSON
                                    // strings; if they come as numbers, org.json yields Double or
                                    // Integer, the check fails and the record gets no marker
                                    // without any error.
                                    if (lat is String && lng is String) {
                                        when (iconname) {
                                            "Flower Woman" -> {
                                                // Each of the four named icons decodes a raw
                                                // resource and scales it unfiltered to 60 by 60
                                                // pixels; these branches are identical in both
                                                // colour cases, so iconcolour has no effect on them.
                                                val bitmap = BitmapFactory.decodeResource(activity.resources,R.raw.flwoman)
                                                val scaled = Bitmap.createScaledBitmap(bitmap,60, 60, false)
                                                // The snippet is this record's UniqueID.
                                                activity.mMap.addMarker(MarkerOptions().position(LatLng(java.lang.Double.parseDouble(lat), java.lang.Double.parseDouble(lng))).title("User").snippet(uniqueid.toString()).icon(BitmapDescriptorFactory.fromBitmap(scaled)))
                                            }
                                            "Cool Man" -> {
                                                val bitmap = BitmapFactory.decodeResource(activity.resources,R.raw.nman)
                                                val scaled = Bitmap.createScaledBitmap(bitmap,60, 60, false)
                                                activity.mMap.addMarker(MarkerOptions().position(LatLng(java.lang.Double.parseDouble(lat), java.lang.Double.parseDouble(lng))).title("User").snippet(uniqueid.toString()).icon(BitmapDescriptorFactory.fromBitmap(scaled)))
                                            }
                                            "Fancy Man" -> {
                                                val bitmap = BitmapFactory.decodeResource(activity.resources,R.raw.fman)
                                                val scaled = Bitmap.createScaledBitmap(bitmap,60, 60, false)
                                                activity.mMap.addMarker(MarkerOptions().position(LatLng(java.lang.Double.parseDouble(lat), java.lang.Double.parseDouble(lng))).title("User").snippet(uniqueid.toString()).icon(BitmapDescriptorFactory.fromBitmap(scaled)))
                                            }
                                            "Fancy Woman" -> {
                                                val bitmap = BitmapFactory.decodeResource(activity.resources,R.raw.fwoman)
                                                val scaled = Bitmap.createScaledBitmap(bitmap,60, 60, false)
                                                activity.mMap.addMarker(MarkerOptions().position(LatLng(java.lang.Double.parseDouble(lat), java.lang.Double.parseDouble(lng))).title("User").snippet(uniqueid.toString()).icon(BitmapDescriptorFactory.fromBitmap(scaled)))
                                            }
                                            else -> {
                                                // Any other name with no colour gets the generic lil
                                                // drawable at 35 by 45 pixels, the same image the
                                                // fallback in the catch below uses.
                                                val bitmap = BitmapFactory.decodeResource(activity.resources,R.drawable.lil)
                                                val scaled = Bitmap.createScaledBitmap(bitmap,35, 45, false)
                                                activity.mMap.addMarker(MarkerOptions().position(LatLng(java.lang.Double.parseDouble(lat), java.lang.Double.parseDouble(lng))).title("User").snippet(
                                                    uniqueid.toString()).icon(BitmapDescriptorFactory.fromBitmap(scaled)))
                                            }
                                        }
                                    }
                                }
                                else -> {
                                    // Example: "-16776961" parses to 0xFF0000FF, opaque blue,
                                    // while "4278190335", the same bits written unsigned, exceeds
                                    // the Int range and throws NumberFormatException, which sends
                                    // this record to the fallback marker.
                                    val colourint = Integer.parseInt(colourText)
                                    java.lang.Integer.toHexString(colourint)
                                    if(lat is String&&lng is String){
                                        when(iconname){
                                            "Flower Woman" -> {
                                                val bitmap = BitmapFactory.decodeResource(activity.resources,R.raw.flwoman)
                                                val scaled = Bitmap.createScaledBitmap(bitmap,60, 60, false)
                                                activity.mMap.addMarker(MarkerOptions().position(LatLng(java.lang.Double.parseDouble(lat), java.lang.Double.parseDouble(lng))).title("User").snippet(uniqueid.toString()).icon(BitmapDescriptorFactory.fromBitmap(scaled)))
                                            }
                                            "Cool Man" -> {
                                                val bitmap = BitmapFactory.decodeResource(activity.resources,R.raw.nman)
                                                val scaled = Bitmap.createScaledBitmap(bitmap,60, 60, false)
                                                activity.mMap.addMarker(MarkerOptions().position(LatLng(java.lang.Double.parseDouble(lat), java.lang.Double.parseDouble(lng))).title("User").snippet(uniqueid.toString()).icon(BitmapDescriptorFactory.fromBitmap(scaled)))
                                            }
                                            "Fancy Man" -> {
                                                val bitmap = BitmapFactory.decodeResource(activity.resources,R.raw.fman)
                                                val scaled = Bitmap.createScaledBitmap(bitmap,60, 60, false)
                                                activity.mMap.addMarker(MarkerOptions().position(LatLng(java.lang.Double.parseDouble(lat), java.lang.Double.parseDouble(lng))).title("User").snippet(uniqueid.toString()).icon(BitmapDescriptorFactory.fromBitmap(scaled)))
                                            }
                                            "Fancy Woman" -> {
                                                val bitmap = BitmapFactory.decodeResource(activity.resources,R.raw.fwoman)
                                                val scaled = Bitmap.createScaledBitmap(bitmap,60, 60, false)
                                                activity.mMap.addMarker(MarkerOptions().position(LatLng(java.lang.Double.parseDouble(lat), java.lang.Double.parseDouble(lng))).title("User").snippet(uniqueid.toString()).icon(BitmapDescriptorFactory.fromBitmap(scaled)))
                                            }
                                            else -> {
                                                // Unnamed icons are drawn as a font icon looked up
                                                // by iconname, tinted with the record's colour and
                                                // sized 15 dp, then rasterised by toBitmap for the
                                                // marker descriptor.
                                                val drawable = IconicsDrawable(activity, iconname).apply {
                                                    colorInt = colourint
                                                    sizeDp = 15
                                                }
                                                activity.mMap.addMarker(MarkerOptions().position(LatLng(java.lang.Double.parseDouble(lat), java.lang.Double.parseDouble(lng))).title("User").snippet(uniqueid.toString()).icon(BitmapDescriptorFactory.fromBitmap(drawable.toBitmap())))
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // The fallback retries with the plain lil marker; if that also throws,
                            // for example when parseDouble meets a ulat of "abc", the error is
                            // dropped and the record has no marker.
                            try {
                                if (lat is String&&lng is String) {
                                    val bitmap =
                                        BitmapFactory.decodeResource(
                                            activity.resources,
                                            R.drawable.lil
                                        )
                                    val scaled = Bitmap.createScaledBitmap(
                                        bitmap,
                                        35,
                                        45,
                                        false
                                    )
                                    activity.mMap.addMarker(
                                        MarkerOptions().position(
                                            LatLng(
                                                java.lang.Double.parseDouble(lat),
                                                java.lang.Double.parseDouble(
                                                    lng
                                                )
                                            )
                                        ).title("User").snippet(
                                            uniqueid.toString()
                                        ).icon(BitmapDescriptorFactory.fromBitmap(scaled))
                                    )
                                }
                            } catch (e: Exception) {
                            }
                        }
                    } catch (e: Exception) {
                        // Only an exception from turning iconcolour into text can reach here,
                        // because the inner handlers catch everything else; it is printed and the
                        // loop moves on.
                        System.out.print(e.message)
                    }
                    if(i==records.length()-1){
                        break
                    }
                    i++
                }
            }
        }
    }

}
