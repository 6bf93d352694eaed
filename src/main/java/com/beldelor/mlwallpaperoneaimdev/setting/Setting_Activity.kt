/*
 * Builds a settings screen with a back button and three question rows that expand and collapse
 * their answers. Each row's open or closed state lives only in its answer view's visibility, so
 * the activity keeps no fields. Every listener reads that visibility, flips it and swaps the row's
 * arrow icon to match.
 */
package com.beldelor.mlwallpaperoneaimdev.setting

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.beldelor.mlwallpaperoneaimdev.R

class Setting_Activity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // instalisasi looks up views in this layout, so it must run after setContentView.
        setContentView(R.layout.activity_setting)
        instalisasi()
    }
    private fun instalisasi(){
        findViewById<ImageView>(R.id.btn_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
                // Passing 0 for both animations removes the transition when the screen closes.
                overridePendingTransition(0,0)
            }
        })

        findViewById<RelativeLayout>(R.id.pertanyaan1).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Only GONE counts as closed. Any other visibility, including INVISIBLE, is
                // treated as open and collapses on tap. For example, a first tap on a collapsed
                // row shows the answer with an up arrow, and a second tap hides it and restores
                // the down arrow.
                if(findViewById<TextView>(R.id.jawaban1).visibility == View.GONE) {
                    findViewById<TextView>(R.id.jawaban1).visibility = View.VISIBLE
                    // The arrow is drawn as the view's background, so any src image on it stays
                    // untouched.
                    findViewById<ImageView>(R.id.img_arrow1).setBackgroundResource(R.drawable.ic_keyboard_arrow_up_black_24dp)
                }else{
                    findViewById<TextView>(R.id.jawaban1).visibility = View.GONE
                    findViewById<ImageView>(R.id.img_arrow1).setBackgroundResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
                }
            }


        })
        // Same toggle for the second row, touching only its own answer and arrow, so rows open
        // independently.
        findViewById<RelativeLayout>(R.id.pertanyaan2).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(findViewById<TextView>(R.id.jawaban2).visibility == View.GONE) {
                    findViewById<TextView>(R.id.jawaban2).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.img_arrow2).setBackgroundResource(R.drawable.ic_keyboard_arrow_up_black_24dp)
                }else{
                    findViewById<TextView>(R.id.jawaban2).visibility = View.GONE
                    findViewById<ImageView>(R.id.img_arrow2).setBackgroundResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
                }
            }
        })

        // Same toggle for the third row.
        findViewById<RelativeLayout>(R.id.pertanyaan3).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(findViewById<TextView>(R.id.jawaban3).visibility == View.GONE) {
                    findViewById<TextView>(R.id.jawaban3).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.img_arrow3).setBackgroundResource(R.drawable.ic_keyboard_arrow_up_black_24dp)
                }else{
                    findViewById<TextView>(R.id.jawaban3).visibility = View.GONE
                    findViewById<ImageView>(R.id.img_arrow3).setBackgroundResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
                }
            }
        })
    }
}
