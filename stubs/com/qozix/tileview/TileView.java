// Plain stand-in for TileView (com.qozix.tileview, not served; a zoomable tiled map): a layout that
// keeps a scale and reports each change to onScaleChanged. No tiles are loaded or drawn.
package com.qozix.tileview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TileView extends FrameLayout {
    private float scale = 1f;

    public TileView(Context context) {
        super(context);
    }

    public TileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Unclamped here, unlike TileView's min and max limits.
     */
    public void setScale(float scale) {
        float previous = this.scale;
        this.scale = scale;
        if (scale != previous) onScaleChanged(scale, previous);
    }

    public void onScaleChanged(float scale, float previous) {
    }
}
