/*
 * Reads wallpaper listings from Firebase Realtime Database once and hands them to a succesgetdata
 * listener. The category method lists the child keys under Kategori. The other methods first read
 * the category keys under Hero, Quotes or Squad, then start one nested read per category and turn
 * its entries into Favorit objects. Each call builds its own list. Failed reads are dropped
 * silently, so the listener then never hears back.
 */
package com.beldelor.mlwallpaperoneaimdev.home

import com.beldelor.mlwallpaperoneaimdev.model.Favorit
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class Interactor_Home {
    /**
     * Callbacks the presenter implements; each fetch method calls only its matching member.
     */
    interface succesgetdata {
        fun onSucceskategori(list: ArrayList<String> = ArrayList())
        fun onSuccesfavorit(list: ArrayList<Favorit> = ArrayList())
        fun onSucceshero(list: ArrayList<Favorit> = ArrayList())
        fun onSuccesquotes(list: ArrayList<Favorit> = ArrayList())
        fun onSuccessquad(list: ArrayList<Favorit> = ArrayList())
    }

    fun getdatakategori(listener : succesgetdata){
        val list = ArrayList<String>()
        val reference = FirebaseDatabase.getInstance().getReference("Kategori")
        // keepSynced(true) keeps a local copy of this path updated, so one-time reads can be
        // answered from that cache.
        reference.keepSynced(true)
        reference.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(p0: DataSnapshot) {
                p0.children.forEach {
                    // Only the keys are collected and the values beneath them are ignored; with
                    // children A and B the listener gets [A, B].
                    list.add(it.key.toString())
                }
                // Called once per successful read, with an empty list if the node has no children.
                listener.onSucceskategori(list)
            }

            // Errors such as a denied permission are swallowed, so onSucceskategori is never
            // called for this request.
            override fun onCancelled(p0: DatabaseError) {

            }
        })
    }

    fun getdatafavorit(listener : succesgetdata){
        val list = ArrayList<Favorit>()
        // limitToFirst(10) takes the first ten category keys in key order, so at most ten nested
        // reads start.
        val query = FirebaseDatabase.getInstance().getReference("Hero").limitToFirst(10)
        query.keepSynced(true)
        query.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(p0: DataSnapshot) {
                p0.children.forEach {kategori ->
                    val keykategori = kategori.key.toString()

                    // limitToFirst(1) keeps one entry per category, so the result holds at most
                    // ten items.
                    val query1 = FirebaseDatabase.getInstance().getReference("Hero").child(keykategori).limitToFirst(1)
                    query1.keepSynced(true)
                    query1.addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(p01: DataSnapshot) {
                            p01.children.forEach {
                                val key =it.key.toString()
                                // A missing Download or Url becomes the text "null", since
                                // toString is called on the null value.
                                val download = it.child("Download").value.toString()
                                val url = it.child("Url").value.toString()
                                // A missing Class or Role becomes an empty string, which the
                                // detail screen shows blank, not the text "null".
                                val kelas = it.child("Class").value?.toString() ?: ""
                                val role = it.child("Role").value?.toString() ?: ""
                                list.add(Favorit("Hero", keykategori, key, download, url, kelas, role))
                            }
                            // Fires once per category, each time with the same growing list. With
                            // three categories holding one entry each, the listener sees sizes 1,
                            // 2 and 3, in the order the nested reads complete. A category with no
                            // entries still triggers a call with the list unchanged.
                            listener.onSuccesfavorit(list)
                        }

                        // A failed nested read drops only that category, and the others still
                        // report.
                        override fun onCancelled(p01: DatabaseError) {
                        }
                    })
                }
            }

            override fun onCancelled(p0: DatabaseError) {
            }
        })
    }

    /**
     * No limit is applied here, so every category is read and every entry in it is kept.
     */
    fun getdatahero(listener : succesgetdata){
        val list = ArrayList<Favorit>()
        val reference = FirebaseDatabase.getInstance().getReference("Hero")
        reference.keepSynced(true)
        reference.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(p0: DataSnapshot) {
                p0.children.forEach {kategori ->
                    val keykategori = kategori.key.toString()

                    // Each category is read again through its own listener, which loads its whole
                    // subtree.
                    val reference1 = FirebaseDatabase.getInstance().getReference("Hero").child(keykategori)
                    reference1.keepSynced(true)
                    reference1.addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(p01: DataSnapshot) {
                            p01.children.forEach {
                                val key =it.key.toString()
                                val download = it.child("Download").value.toString()
                                val url = it.child("Url").value.toString()
                                val kelas = it.child("Class").value?.toString() ?: ""
                                val role = it.child("Role").value?.toString() ?: ""
                                list.add(Favorit("Hero", keykategori, key, download, url, kelas, role))
                            }
                            // As in getdatafavorit, this is called per category with the
                            // cumulative list. Once every read has succeeded, the last call holds
                            // all hero entries.
                            listener.onSucceshero(list)
                        }

                        override fun onCancelled(p01: DatabaseError) {
                        }
                    })
                }
            }

            override fun onCancelled(p0: DatabaseError) {
            }
        })
    }

    /**
     * Uses the same two-step read as getdatafavorit, on Quotes, with entries tagged Quotes.
     */
    fun getdataquotes(listener : succesgetdata){
        val list = ArrayList<Favorit>()
        val query = FirebaseDatabase.getInstance().getReference("Quotes").limitToFirst(10)
        query.keepSynced(true)
        query.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(p0: DataSnapshot) {
                p0.children.forEach {kategori ->
                    val keykategori = kategori.key.toString()

                    val query1 = FirebaseDatabase.getInstance().getReference("Quotes").child(keykategori).limitToFirst(1)
                    query1.keepSynced(true)
                    query1.addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(p01: DataSnapshot) {
                            p01.children.forEach {
                                val key =it.key.toString()
                                val download = it.child("Download").value.toString()
                                val url = it.child("Url").value.toString()
                                val kelas = it.child("Class").value?.toString() ?: ""
                                val role = it.child("Role").value?.toString() ?: ""
                                list.add(Favorit("Quotes", keykategori, key, download, url, kelas, role))
                            }
                            listener.onSuccesquotes(list)
                        }

                        override fun onCancelled(p01: DatabaseError) {
                        }
                    })
                }
            }

            override fun onCancelled(p0: DatabaseError) {
            }
        })
    }

    /**
     * Uses the same pattern again for Squad, reporting through onSuccessquad.
     */
    fun getdatasquad(listener : succesgetdata){
        val list = ArrayList<Favorit>()
        val query = FirebaseDatabase.getInstance().getReference("Squad").limitToFirst(10)
        query.keepSynced(true)
        query.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(p0: DataSnapshot) {
                p0.children.forEach {kategori ->
                    val keykategori = kategori.key.toString()

                    val query1 = FirebaseDatabase.getInstance().getReference("Squad").child(keykategori).limitToFirst(1)
                    query1.keepSynced(true)
                    query1.addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(p01: DataSnapshot) {
                            p01.children.forEach {
                                val key =it.key.toString()
                                val download = it.child("Download").value.toString()
                                val url = it.child("Url").value.toString()
                                val kelas = it.child("Class").value?.toString() ?: ""
                                val role = it.child("Role").value?.toString() ?: ""
                                list.add(Favorit("Squad", keykategori, key, download, url, kelas, role))
                            }
                            listener.onSuccessquad(list)
                        }

                        override fun onCancelled(p01: DatabaseError) {
                        }
                    })
                }
            }

            override fun onCancelled(p0: DatabaseError) {
            }
        })
    }
}
