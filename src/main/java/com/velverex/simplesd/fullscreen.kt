package com.velverex.simplesd

import android.os.Bundle
import android.view.WindowInsets

import androidx.appcompat.app.AppCompatActivity

import bg.devlabs.fullscreenvideoview.FullscreenVideoView

class fullscreen : AppCompatActivity() {

    var urlget: String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen)
        var my_view = findViewById<FullscreenVideoView>(R.id.fullscreenVideoView)


        // An empty url is skipped and a missing one reads as null, so urlget is null in both
        // cases.
        if (intent.getStringExtra("url") != ""){
            urlget = intent.getStringExtra("url")

        }

        val wic = window.decorView.windowInsetsController
        // Hides the status and navigation bars together for full-screen playback.
        wic!!.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())

        my_view.videoUrl(urlget).enableAutoStart()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
