/*
 * Reads one category node from Firebase Realtime Database a single time and turns each child into
 * a Favorit. The whole list is then handed to the onsuccesdata listener, which the presenter
 * implements, in one call. Every value is read as a String, so missing fields appear as text and
 * never as null.
 */
package com.beldelor.mlwallpaperoneaimdev.detailkategori

import com.beldelor.mlwallpaperoneaimdev.model.Favorit
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class Interactor_Detailkategori {

    /**
     * Reads kategori/key once and maps each child to a Favorit. keepSynced keeps a local copy of
     * that node up to date.
     */
    fun prosesdata(listener: onsuccesdata, kategori: String, key: String){

        // A new list is created on each call and filled only inside the callback, so one request
        // never mixes its items with another's.
        val detailkategori = ArrayList<Favorit>()

        val ref = FirebaseDatabase.getInstance().getReference(kategori).child(key)
            ref.keepSynced(true)

            ref.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(datasnapshot: DataSnapshot) {
                    // Each child of kategori/key becomes one item, in the order of the snapshot.
                    // The child's key is stored as the item number.
                    for (getdatasnapshot in datasnapshot.children) {

                        val number = getdatasnapshot.key.toString()
                        // value is null for a missing child, and toString on a null Any? gives the
                        // text "null". For example, a child without Download ends up with download
                        // equal to "null".
                        val download = getdatasnapshot.child("Download").value.toString()
                        val url = getdatasnapshot.child("Url").value.toString()

                        // If either field exists, both are read, so the missing one becomes
                        // "null". For example, a child with only Class "X" gives kelas "X" and
                        // role "null". If neither field exists, both are stored as empty strings.
                        if(getdatasnapshot.child("Class").exists() || getdatasnapshot.child("Role").exists()) {

                            val kelas = getdatasnapshot.child("Class").value.toString()
                            val role = getdatasnapshot.child("Role").value.toString()
                            detailkategori.add(
                                Favorit(
                                    kategori, key, number, download, url,
                                    kelas, role
                                )
                            )

                        } else {

                            detailkategori.add(
                                Favorit(
                                    kategori, key, number, download, url,
                                    "", ""
                                )
                            )

                        }

                    }

                    // This is called once after the loop, even when the node has no children. In
                    // that case the listener receives an empty list.
                    listener.onSuccesdata(detailkategori)
                }

                // A cancelled read delivers nothing, so onSuccesdata is not called and the view
                // keeps whatever it showed before.
                override fun onCancelled(databaseError: DatabaseError) {

                }
            })

    }
    interface onsuccesdata{

        /**
         * The default empty list lets a caller invoke this with no argument. Implementations
         * inherit that default, because Kotlin does not allow an override to redeclare it.
         */
        fun onSuccesdata(kategoriFav: ArrayList<Favorit> = ArrayList())

    }

}
