// Stand-in for Firebase Storage (com.google.firebase.storage.FirebaseStorage, not served): its references
// store uploads with the backend replacement (see StorageReference).
package com.google.firebase.storage

class FirebaseStorage internal constructor() {
    val reference: StorageReference
        get() = StorageReference("")
}
