package com.beldelor.mlwallpaperoneaimdev.detailkategori

import com.beldelor.mlwallpaperoneaimdev.model.Favorit
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class Interactor_Detailkategori {

    /**
     * Reads an/key once and maps each child to a Favorit. keepSynced keeps a local copy of that
     * node up to date.
     */
    fun prosesdata(listener: onsuccesdata, an: String, key: String){

        val detailkenatrip = ArrayList<Favorit>()

        var ref = FirebaseDatabase.getInstance().getReference(an).child(key)
            ref.keepSynced(true)

            ref.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(datasnapshot: DataSnapshot) {
                    for (getdatasnapshot in datasnapshot.children) {

                        val kenatrip_key = getdatasnapshot.key.toString()
                        // A missing child has a null value, and toString turns it into the string
                        // "null".
                        val kenatrip_dl = getdatasnapshot.child("Download").value.toString()
                        val kenatrip_url = getdatasnapshot.child("Url").value.toString()

                        // If only one of Class or Role exists, the other is stored as "null".
                        // Empty strings are used only when both are absent.
                        if(getdatasnapshot.child("Class").exists() || getdatasnapshot.child("Role").exists()) {

                            val kenatrip_class = getdatasnapshot.child("Class").value.toString()
                            val kenatrip_role = getdatasnapshot.child("Role").value.toString()
                            detailkenatrip.add(
                                Favorit(
                                    an, key, kenatrip_key, kenatrip_dl, kenatrip_url,
                                    kenatrip_class, kenatrip_role
                                )
                            )

                        } else {

                            detailkenatrip.add(
                                Favorit(
                                    an, key, kenatrip_key, kenatrip_dl, kenatrip_url,
                                    "", ""
                                )
                            )

                        }

                    }

                    // Called once, after every child has been added, in snapshot order.
                    listener.onSuccesdata(detailkenatrip)
                }

                // The listener is not called on cancel, so the view keeps whatever it showed
                // before.
                override fun onCancelled(databaseError: DatabaseError) {

                }
            })

    }
    interface onsuccesdata{

        fun onSuccesdata(kategoriFav: ArrayList<Favorit> = ArrayList())

    }

}
