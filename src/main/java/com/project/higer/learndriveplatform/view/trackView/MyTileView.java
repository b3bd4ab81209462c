/*
 * A TileView that keeps a separately supplied car ImageView scaled with the map: on every scale
 * change, the new factor is applied to the car on both axes. setCar must be called before the
 * first scale change, because onScaleChanged uses car without a null check.
 */
package com.project.higer.learndriveplatform.view.trackView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.qozix.tileview.TileView;

public class MyTileView extends TileView {
    private static final String LOG_TAG = "MyTileView";

    private Context context;
    private ImageView car;

    public ImageView getCar() {
        return car;
    }

    public void setCar(ImageView car) {
        this.car = car;
    }

    public MyTileView(Context context) {
        super(context);
        this.context = context;
    }

    public MyTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyTileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void onScaleChanged(float scale, float previous) {
        super.onScaleChanged(scale, previous);
        Log.i(LOG_TAG,"now: "+scale+" previous: "+previous);
        car.setScaleX(scale);
        car.setScaleY(scale);
    }
}
