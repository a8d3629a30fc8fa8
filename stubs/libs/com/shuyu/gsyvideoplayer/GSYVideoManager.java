/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), plain: knows the player now in full
 * screen so a back press can leave it. */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static StandardGSYVideoPlayer fullPlayer;

    /** Set by the player when it enters (player) or leaves (null) full screen. */
    public static void setFullPlayer(StandardGSYVideoPlayer player) {
        fullPlayer = player;
    }

    /** Leaves full screen if a player of this context is in it; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        if (fullPlayer == null || fullPlayer.getContext() != context) return false;
        fullPlayer.quitWindowFullscreen();
        return true;
    }
}
