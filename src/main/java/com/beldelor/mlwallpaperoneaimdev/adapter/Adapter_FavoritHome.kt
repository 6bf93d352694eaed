/*
 * Shows each Favorit in a RecyclerView as a rounded picture and opens Detail_Activity with that
 * entry's fields when a picture is tapped. onCreateViewHolder inflates a list_favorit_home row
 * into a Holder. onBindViewHolder loads the entry's url through Picasso and sets the click.
 * getItemCount and getItemId both follow the list passed to the constructor.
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

class Adapter_FavoritHome(val context: Context?, val favorit : ArrayList<Favorit>):
    RecyclerView.Adapter<Adapter_FavoritHome.Holder>(){
    /**
     * The !! throws if the row view is null; onCreateViewHolder here always passes a freshly
     * inflated row.
     */
    inner class Holder(view : View?):RecyclerView.ViewHolder(view!!){
        val gambar = itemView.findViewById<ImageView>(R.id.img_favorithome)
    }
    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Corners are rounded by 20dp; with a border width of 0 the white border color draws
        // nothing.
        val transformation: Transformation = RoundedTransformationBuilder().borderColor(Color.WHITE).borderWidthDp(0f).cornerRadiusDp(20f).oval(false).build()
        // Picasso applies resize and centerCrop before custom transformations whatever the call
        // order, so a 700x800 picture is scaled by 0.75 to 525x600, trimmed to 350x600, then
        // rounded.
        Picasso.get().load(favorit.get(position).url).resize(350,600).transform(transformation).centerCrop().into(holder.gambar)
        // The listener keeps the position of this bind, and every value it sends is read from the
        // list only when the picture is tapped.
        holder.gambar?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                val intent = Intent(context, Detail_Activity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                // Each value is stored under a fixed string name, and Detail_Activity can get it
                // back only by that same name.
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
        return Holder(LayoutInflater.from(context).inflate(R.layout.list_favorit_home, parent, false))
    }
    override fun getItemCount(): Int {
        return favorit.size
    }
    // With stable ids, a cached row is reused only for the position with its id. The list does
    // not change under an adapter, so each position is its row's id.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
