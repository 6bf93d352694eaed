/*
 * Shows each Favorit as a rounded picture in a list_squad_home row, and a tap opens
 * Detail_Activity carrying that entry's keys, url, key, number, kelas, role and download. Rows are
 * created in onCreateViewHolder and filled in onBindViewHolder. The row count follows the list
 * given to the constructor.
 */
package com.beldelor.mlwallpaperoneaimdev.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.beldelor.mlwallpaperoneaimdev.R
import com.beldelor.mlwallpaperoneaimdev.detail.Detail_Activity
import com.beldelor.mlwallpaperoneaimdev.model.Favorit
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

import java.util.ArrayList

class Adapter_SquadHome(val context: Context?, val favorit : ArrayList<Favorit>):
    RecyclerView.Adapter<Adapter_SquadHome.Holder>(){
    inner class Holder(view : View?):RecyclerView.ViewHolder(view!!){
        val gambar = itemView.findViewById<ImageView>(R.id.img_favorithome)
    }
    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The settings give 20dp rounded corners and a zero-width border, so no border shows.
        val transformation: Transformation = RoundedTransformationBuilder().borderColor(Color.WHITE).borderWidthDp(0f).cornerRadiusDp(20f).oval(false).build()
        // Small pictures are scaled up too: a 400x400 image grows by 1.5 to 600x600, then 125
        // pixels are cut from each side to leave 350x600.
        Picasso.get().load(favorit.get(position).url).resize(350,600).centerCrop().transform(transformation).into(holder.gambar)
        // The ?. skips the listener when the row has no img_favorithome view.
        holder.gambar?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                val intent = Intent(context, Detail_Activity::class.java)
                // This flag makes the detail screen appear without a transition animation.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent.putExtra("Keys",favorit.get(position).keys)
                intent.putExtra("Url",favorit.get(position).url)
                intent.putExtra("Key",favorit.get(position).key)
                intent.putExtra("Number",favorit.get(position).number)
                intent.putExtra("Class",favorit.get(position).kelas)
                intent.putExtra("Role",favorit.get(position).role)
                intent.putExtra("Download",favorit.get(position).download)
                context?.startActivity(intent)
            }
        })
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(context).inflate(R.layout.list_squad_home, parent, false))
    }
    override fun getItemCount(): Int {
        return favorit.size
    }
}
