// Stand-in for fullscreenvideoview's FullscreenVideoView (bg.devlabs, not served): a FrameLayout holding a
// VideoView; videoUrl(url) sets its video and enableAutoStart() starts it.
package bg.devlabs.fullscreenvideoview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView

class FullscreenVideoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val videoView = VideoView(context).also {
        addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun videoUrl(videoUrl: String?): FullscreenVideoView = apply {
        if (videoUrl != null) videoView.setVideoURI(Uri.parse(videoUrl))
    }

    fun enableAutoStart(): FullscreenVideoView = apply { videoView.start() }
}
