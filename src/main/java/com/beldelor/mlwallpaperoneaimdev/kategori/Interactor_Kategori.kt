/*
 * Loads a category's wallpaper entries from Firebase Realtime Database in two stages: one read
 * lists the children under the node named by key, then each child gets its own read limited to its
 * first entry. Each read entry becomes a Role of child key, Download and Url. Results reach the
 * caller only through succesgetdata, with no return value.
 */
package com.beldelor.mlwallpaperoneaimdev.kategori

import com.beldelor.mlwallpaperoneaimdev.model.Role
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class Interactor_Kategori {
    interface succesgetdata{
        fun onSuccesdata(list:ArrayList<Role> = arrayListOf())
    }


    fun prosesdata (listener: succesgetdata,key:String){
        // This one list is shared by every inner callback, so it keeps growing across children and
        // each callback hands over the same instance.
        val list:ArrayList<Role> = arrayListOf()
        val ref = FirebaseDatabase.getInstance().getReference(key)
        ref.keepSynced(true)

        ref.addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onDataChange(snapshot: DataSnapshot) {
                for (getdatabyWallpaper in snapshot.children){
                    val getKey = getdatabyWallpaper.key.toString()
                    // only the first entry of each child is used
                    val refImage = FirebaseDatabase.getInstance().getReference(key).child(getKey).limitToFirst(1)
                    refImage.keepSynced(true)
                    refImage.addListenerForSingleValueEvent(object :ValueEventListener{
                        override fun onDataChange(snapshot: DataSnapshot) {
                            for(getData in snapshot.children){
                                // A missing field gives the text "null" here, because toString on
                                // a null value returns that string.
                                val byDownload = getData.child("Download").value.toString()
                                val byUrl = getData.child("Url").value.toString()

                                list.add(Role(getKey,byDownload,byUrl))
                            }
                            // This fires once per child that answers, not once at the end. With
                            // three children each holding an entry, the listener gets 1, then 2,
                            // then 3 items.
                            listener.onSuccesdata(list)
                        }

                        override fun onCancelled(error: DatabaseError) {
                        }
                    })

                }
            }

            override fun onCancelled(error: DatabaseError) {
            }
        })
    }
}
