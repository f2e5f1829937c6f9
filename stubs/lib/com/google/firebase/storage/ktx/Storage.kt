// Stand-in for firebase-storage-ktx (not served): Firebase.storage(url). The bucket url names no place here:
// every bucket is the one backend store.
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

fun Firebase.storage(url: String): FirebaseStorage = FirebaseStorage()
