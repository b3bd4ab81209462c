// Stand-in for GSYVideoPlayer's lock button listener: lock is true once the fullscreen is locked.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
