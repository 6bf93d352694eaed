// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase.kt): the data read at
// one location; a missing location is a snapshot whose value is null.
package com.google.firebase.database

class DataSnapshot internal constructor(val key: String?, val value: Any?) {
    /** In the tree's key order. */
    val children: Iterable<DataSnapshot>
        get() = (value as? Map<*, *>)?.map { DataSnapshot("${it.key}", it.value) } ?: emptyList()

    fun child(path: String): DataSnapshot = FirebaseDatabase.split(path).fold(this) { snapshot, key ->
        DataSnapshot(key, (snapshot.value as? Map<*, *>)?.get(key))
    }

    fun exists() = value != null
}
