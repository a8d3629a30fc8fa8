/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), plain: player events the app overrides.
 * objects carry the title and the player. */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    public void onPrepared(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
