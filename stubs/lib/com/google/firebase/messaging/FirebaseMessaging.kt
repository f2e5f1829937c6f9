// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging): it needs Google
// Play services, so the push token is a random UUID made once and kept in SharedPreferences for the install.
package com.google.firebase.messaging

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.velverex.simplesd.App
import java.util.UUID

class FirebaseMessaging private constructor() {
    val token: Task<String>
        get() = synchronized(this) {
            val prefs = App.applicationContext().getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE)
            val token = prefs.getString("token", null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString("token", it).commit()
            }
            Tasks.forResult(token)
        }

    companion object {
        private val instance = FirebaseMessaging()

        fun getInstance(): FirebaseMessaging = instance
    }
}
