/*
 * Loads the wallpaper entries stored under one database path and hands them to a callback as
 * Favorit objects. The caller passes a callback, a child key and a top-level key. The callback
 * fires once, after every child has been converted.
 */
package com.beldelor.mlwallpaperoneaimdev.otherwp

import com.beldelor.mlwallpaperoneaimdev.model.Favorit
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import java.util.ArrayList

class Interactor_OtherWp {
    fun prosesdata(listener: onsuccesdata,key: String,keys: String){
        val dataarray = ArrayList<Favorit>()
        // The path is keys/key. keepSynced keeps this path's local copy up to date.
        val rekomendasi = FirebaseDatabase.getInstance().getReference(keys).child(key).apply {
            keepSynced(true)
        }
        rekomendasi.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Each child's own key becomes the entry number.
                dataSnapshot.children.forEach {
                    val number = it.key.toString()
                    val download = it.child("Download").value.toString()
                    val url = it.child("Url").value.toString()
                    when {
                        // If either Class or Role exists, both are read. A missing one becomes the
                        // text "null", because toString on a null value gives "null". For example,
                        // a child with only Class "Mage" gets role "null".
                        it.child("Class").exists() || it.child("Role").exists() -> {
                            val kelas = it.child("Class").value.toString()
                            val role = it.child("Role").value.toString()
                            dataarray.add(Favorit(keys,key,number,download,url,kelas,role))
                        }
                        else -> {
                            // With neither field present, both stay empty strings.
                            dataarray.add(Favorit(keys,key,number,download,url,"",""))
                        }
                    }
                }
                // Runs even when the path has no children, passing an empty list.
                listener.onSuccesdata(dataarray)
            }
            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    interface onsuccesdata{
        /**
         * The default lets callers pass no list and get an empty one.
         */
        fun onSuccesdata(list : ArrayList<Favorit> = arrayListOf())
    }

}
