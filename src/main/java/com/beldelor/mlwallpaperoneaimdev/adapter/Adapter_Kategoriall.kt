/*
 * Shows each Role as a rounded picture with its key as a caption, and opens
 * Detailkategori_Activity for the tapped picture. The category string given to the constructor is
 * shared by every row and goes with each click, while url, key and download come from the tapped
 * Role. Rows are inflated from list_kategoriall, and the item count follows the Role list.
 */
package com.beldelor.mlwallpaperoneaimdev.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beldelor.mlwallpaperoneaimdev.R
import com.beldelor.mlwallpaperoneaimdev.detailkategori.Detailkategori_Activity
import com.beldelor.mlwallpaperoneaimdev.model.Role
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

import java.util.ArrayList

class Adapter_Kategoriall(val context: Context?, val favorit : ArrayList<Role>,
                               val kategori : String) :
    RecyclerView.Adapter<Adapter_Kategoriall.Holder>() {
    /**
     * Throws if given a null view; onCreateViewHolder always supplies one.
     */
    inner class Holder(view : View?) : RecyclerView.ViewHolder(view!!){
        val gambar = itemView.findViewById<ImageView>(R.id.img_kategori)
        val teks = itemView.findViewById<TextView>(R.id.teks_judul)
        val button = itemView.findViewById<LinearLayout>(R.id.line_judul)
    }
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val transformation: Transformation = RoundedTransformationBuilder().borderColor(Color.WHITE).borderWidthDp(0f).cornerRadiusDp(20f).oval(false).build()
        // The picture is cropped to fill 350x600 pixels: a 1000x1000 image is scaled by 0.6 to
        // 600x600 and trimmed to 350x600. Its corners are then rounded by 20dp.
        Picasso.get().load(favorit.get(position).url).resize(350,600).centerCrop().transform(transformation).into(holder.gambar)
        holder.teks?.text = favorit.get(position).key
        // Only the picture opens the detail screen; the caption has no listener.
        holder.gambar?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                val intent = Intent(context, Detailkategori_Activity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent.putExtra("Url",favorit.get(position).url)
                intent.putExtra("Key",favorit.get(position).key)
                intent.putExtra("Kategori",kategori)
                intent.putExtra("Download",favorit.get(position).download)
                context?.startActivity(intent)
            }
        })
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(context).inflate(R.layout.list_kategoriall, parent, false))
    }
    override fun getItemCount(): Int {
        return favorit.size
    }
}
