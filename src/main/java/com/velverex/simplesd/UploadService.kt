package com.velverex.simplesd

import android.os.Handler
import android.os.Looper
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Uploads a profile image as the multipart part "file"; the server stores it under the part's
 * filename and answers plain text.
 */
interface UploadService {
    @Multipart
    @POST("simplesdserver1/upload.php")
    fun upload(@Part file: MultipartBody.Part): Call<String>

    companion object {
        // Callbacks run on the main thread, where they show toasts and start Fuel requests.
        fun create(): UploadService = Retrofit.Builder()
            .baseUrl(App.serverUrl("https://www.appserver.example/"))
            .addConverterFactory(ScalarsConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(UploadService::class.java)
    }
}
