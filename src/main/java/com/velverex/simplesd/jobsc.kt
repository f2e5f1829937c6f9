package com.velverex.simplesd

import android.app.Service
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log

import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.extensions.cUrlString
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class jobsc : JobService() {

    var uploading = true

    var finished = false

    override fun onStartJob(params: JobParameters): Boolean {

        sendlocationdata()
        // Delay in milliseconds before jobFinished; a missing "test" extra gives 0. Once the job is
        // finished, the next upload answer ends the loop.
        val delay = params.extras.getLong("test")
        Handler().postDelayed({ finished = true; jobFinished(params, false) }, delay)
        // Returning true keeps the job running until the delayed jobFinished call.
        return true
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return Service.START_NOT_STICKY
    }

    override fun onStopJob(params: JobParameters): Boolean {
        Log.i(TAG, "on stop job: " + params.jobId)
        finished = true
        return false // Answers the question: "Should this job be retried?"
    }

    companion object {
        private const val TAG = "MyJobService"
    }

    fun sendlocationdata(){

        // Coordinates and imei are read once per job with "0" as default, so every pass of the
        // loop sends the same values.
        val st = applicationContext.getSharedPreferences("test", Context.MODE_PRIVATE)
        val lat = st.getString("lat", "0")
        val lon = st.getString("lon", "0")
        val imei = st.getString("imei", "0")

        GlobalScope.launch {

            // uploading is cleared only inside the response callback, and only when finished is true:
            // once the job has finished or been stopped.
            while (uploading){
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener { task ->
                        val str = task.result

                        Fuel.post("https://www.appserver.example/sdserver/serviceupload.php", listOf("laty" to lat, "lngy" to lon, "pushtoken" to str, "platform" to "android", "imei" to imei))
                            .responseString { request, _, result ->
                                Log.d(
                                    "ContentValues",
                                    request.cUrlString()
                                )


                                if (finished){
                                    uploading = false
                                }




                            }

                    }
                // Each pass waits five seconds before the next upload.
                Thread.sleep(5000) // sleep secs
            }
        }


    }
}
