// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase.kt).
package com.google.firebase.database

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    /** Never called by the in-memory stand-in: its reads cannot fail. */
    fun onCancelled(error: DatabaseError)
}

/** Stand-in: the reason a read failed, which the in-memory database never gives. */
class DatabaseError internal constructor()

/** Stand-in for Firebase's marker that a model class may meet fields it does not declare. */
@Target(AnnotationTarget.CLASS)
annotation class IgnoreExtraProperties
