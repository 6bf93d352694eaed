// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase.kt): a read of the
// in-memory tree at a path, optionally kept to its first children.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper

open class Query internal constructor(internal val path: List<String>, private val limit: Int? = null) {
    fun limitToFirst(limit: Int) = Query(path, limit)

    /** The whole tree is held on this device already, so there is nothing to keep in sync. */
    fun keepSynced(keepSynced: Boolean) {}

    /** Answers on the main thread after this call returns, as Firebase does. */
    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        Handler(Looper.getMainLooper()).post {
            val value = FirebaseDatabase.getInstance().read(path)
            val limited = if (limit != null && value is Map<*, *>) value.entries.take(limit).associate { it.toPair() } else value
            listener.onDataChange(DataSnapshot(path.lastOrNull(), limited))
        }
    }
}
