// Stand-in for Firebase Storage's StorageReference and UploadTask (not served): putFile reads the content
// through the app's ContentResolver and POSTs the bytes with Fuel to
// https://firebasestorage.example/storage/<path> (App's interceptor points it at the backend replacement),
// which answers the URL that serves them; downloadUrl answers the URL the last upload to this path was
// given. Task listeners run on the main thread.
package com.google.firebase.storage

import android.net.Uri
import com.github.kittinunf.fuel.Fuel
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.velverex.simplesd.App
import java.util.concurrent.ConcurrentHashMap

class StorageReference internal constructor(private val path: String) {
    fun child(pathString: String): StorageReference {
        val child = pathString.trim('/')
        return StorageReference(if (path.isEmpty()) child else "$path/$child")
    }

    fun putFile(uri: Uri): Task<UploadTask.TaskSnapshot> {
        val source = TaskCompletionSource<UploadTask.TaskSnapshot>()
        try {
            val bytes = App.applicationContext().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            Fuel.post("https://firebasestorage.example/storage/$path")
                .body(bytes)
                .responseString { _, _, result ->
                    result.fold({ url ->
                        downloadUrls[path] = Uri.parse(url.trim())
                        source.setResult(UploadTask.TaskSnapshot())
                    }, { source.setException(it) })
                }
        } catch (e: Exception) {
            source.setException(e)
        }
        return source.task
    }

    val downloadUrl: Task<Uri>
        get() = downloadUrls[path]?.let { Tasks.forResult(it) }
            ?: Tasks.forException(StorageException("Object does not exist at location: $path"))

    companion object {
        private val downloadUrls = ConcurrentHashMap<String, Uri>()
    }
}

class StorageException(message: String) : Exception(message)

/** putFile's Task answers an UploadTask.TaskSnapshot once the upload is stored. */
class UploadTask private constructor() {
    class TaskSnapshot internal constructor()
}
