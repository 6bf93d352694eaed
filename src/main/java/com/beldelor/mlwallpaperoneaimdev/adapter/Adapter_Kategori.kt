/*
 * Lists category names as text rows and opens Kategori_Activity for the tapped name.
 * onCreateViewHolder inflates list_kategori rows, onBindViewHolder sets the text and the click,
 * and getItemCount follows the list given to the constructor.
 */
package com.beldelor.mlwallpaperoneaimdev.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beldelor.mlwallpaperoneaimdev.R
import com.beldelor.mlwallpaperoneaimdev.kategori.Kategori_Activity

import java.util.ArrayList

class Adapter_Kategori(val context: Context?, val kategori : ArrayList<String>)
    : RecyclerView.Adapter<Adapter_Kategori.Holder>() {
    inner class Holder(view : View?):RecyclerView.ViewHolder(view!!){
        val nama = itemView.findViewById<TextView>(R.id.teks_kategori)
        val line = itemView.findViewById<LinearLayout>(R.id.line_kategori)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Both view lookups are unwrapped with !!, so a row layout without teks_kategori or
        // line_kategori throws here at bind time.
        holder.nama!!.text = kategori.get(position)
        // The whole line_kategori container takes the click, and the tapped name goes out under
        // the extra "Kategori", read from the list when tapped.
        holder.line!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(context, Kategori_Activity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent.putExtra("Kategori", kategori.get(position))
                context?.startActivity(intent)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(context).inflate(R.layout.list_kategori, parent, false))
    }

    override fun getItemCount(): Int {
        return kategori.size
    }
}
