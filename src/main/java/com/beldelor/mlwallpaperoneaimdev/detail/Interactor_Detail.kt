/*
 * Reads up to five child records under the database path keys/key once, turns each into a Favorit
 * and hands the whole list to a succesgetdata listener. keepSynced keeps that location cached
 * locally, and the single-value listener fires once with the current data.
 */
package com.beldelor.mlwallpaperoneaimdev.detail

import com.beldelor.mlwallpaperoneaimdev.model.Favorit
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class Interactor_Detail {

    /**
     * Receives the finished list once per prosesdata call; the default argument supplies an empty
     * list when none is passed.
     */
    interface succesgetdata{
        fun onSuccesdata(list: ArrayList<Favorit> = ArrayList())
    }

    fun prosesdata(listener: succesgetdata, key:String,keys:String){
        val list = ArrayList<Favorit>()
        FirebaseDatabase.getInstance().getReference(keys)
            .child(key)
            .limitToFirst(5)
            .apply {
                keepSynced(true)
                addListenerForSingleValueEvent(
                    object : ValueEventListener {
                        override fun onCancelled(databaseError: DatabaseError) {}
                        override fun onDataChange(dataSnapshot: DataSnapshot) {
                            for (snapshot in dataSnapshot.children) {
                                // Records with a Class or Role child keep both values as text, so
                                // an absent one passes through the string template as the text
                                // null. Records with neither get empty strings for both.
                                if(snapshot.child("Class").exists() || snapshot.child("Role").exists()) {
                                    list.add(
                                        Favorit(
                                            keys,
                                            key,
                                            "${snapshot.key}",
                                            "${snapshot.child("Download").value}",
                                            "${snapshot.child("Url").value}",
                                            "${snapshot.child("Class").value}",
                                            "${snapshot.child("Role").value}"
                                        )
                                    )
                                }else{
                                    list.add(
                                        Favorit(
                                            keys,
                                            key,
                                            "${snapshot.key}",
                                            "${snapshot.child("Download").value}",
                                            "${snapshot.child("Url").value}",
                                            "",
                                            ""
                                        )
                                    )
                                }
                            }
                            // Called once after the loop, so the listener gets all records
                            // together; a node with no children yields an empty list.
                            listener.onSuccesdata(list)
                        }
                    })
            }
    }
}
