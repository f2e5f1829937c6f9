// Stand-in for Firebase Storage (com.google.firebase.storage.FirebaseStorage, not served): its references
// store uploads with the backend replacement (see StorageReference).
package com.google.firebase.storage

class FirebaseStorage private constructor() {
    val reference: StorageReference
        get() = StorageReference("")

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance

        /** The bucket url names no place here: every bucket is the one backend store. */
        @JvmStatic
        fun getInstance(url: String): FirebaseStorage = instance
    }
}
