// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase.kt): a location in
// the in-memory tree.
package com.google.firebase.database

class DatabaseReference internal constructor(path: List<String>) : Query(path) {
    fun child(pathString: String) = DatabaseReference(path + FirebaseDatabase.split(pathString))

    /** Writes value here at once, so a later read sees it; null removes the location. */
    fun setValue(value: Any?) = FirebaseDatabase.getInstance().write(path, value)
}
