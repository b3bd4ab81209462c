/*
 * Draws a row of star ImageViews in a horizontal LinearLayout and keeps the current rating as a
 * float in starStep. The constructor reads size, spacing, count, step mode, drawables and
 * clickability from XML attributes, builds one star per count, then paints the start rating
 * through setStar. Each star's click handler works out a new rating from its own index and the
 * current starStep and passes it to setStar, which repaints every star and notifies the listener.
 */
package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.project.higer.learndriveplatform.R;

import java.math.BigDecimal;

public class RatingBar extends LinearLayout {

    // 点亮的星星
    private Drawable starFillDrawable;

    // 空白星星
    private Drawable starEmptyDrawable;

    // 星星的个数
    private int starCount;

    // 星星的大小
    private float starImageSize;

    // 步伐大小
    private StepSize stepSize;

    // 每个星星之间的间距
    private float starPadding;

    // 星星增长的步长
    private float starStep;

    private OnRatingChangeListener onRatingChangeListener;

    /**
     * Checked by every star's click handler; comes from rb_clickable (default true) or
     * setClickable.
     */
    private boolean mClickable;

    /**
     * Only stars repainted by a later setStar pick up the new drawable; the click handler also
     * compares against it to tell whether a star is lit.
     */
    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    /**
     * Stores the flag for the star click handlers without calling the View implementation, so the
     * layout's own clickable state is left unchanged.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * Read only in getStarImageView, which only the constructor calls, so a size set afterwards
     * does not resize the existing stars.
     */
    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    /**
     * Decides what a click on the star at the current rating's index does; see the constructor's
     * click handler.
     */
    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        //获取控件属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        // The defaults apply when an attribute is unset and are pixel values: 20 px stars, a 10 px
        // gap, start rating 1, full steps and 5 stars.
        starImageSize = typedArray.getDimension(R.styleable.RatingBar_rb_starImageSize, 20);
        starPadding = typedArray.getDimension(R.styleable.RatingBar_rb_starPadding, 10);
        starStep = typedArray.getFloat(R.styleable.RatingBar_rb_starStep, 1);
        // fromStep accepts only 0 (Half) or 1 (Full); any other rb_stepSize value throws
        // IllegalArgumentException.
        stepSize = StepSize.fromStep(typedArray.getInt(R.styleable.RatingBar_rb_stepSize, StepSize.Full.step));
        starCount = typedArray.getInteger(R.styleable.RatingBar_rb_starCount, 5);

        //空白星星
        Log.i("TAG", "RatingBar: RatingBar_starEmpty="+typedArray.getDrawable(R.styleable.RatingBar_rb_starEmpty));
        // Without rb_starEmpty, unlit stars use a transparent ColorDrawable, so they keep their
        // space but show nothing.
        starEmptyDrawable = typedArray.getDrawable(R.styleable.RatingBar_rb_starEmpty) == null ? new ColorDrawable(Color.TRANSPARENT) : typedArray.getDrawable(R.styleable.RatingBar_rb_starEmpty);

        //填充星星
        starFillDrawable=typedArray.getDrawable(R.styleable.RatingBar_rb_starFill)==null?getResources().getDrawable(R.mipmap.icon_star):typedArray.getDrawable(R.styleable.RatingBar_rb_starFill);

        mClickable = typedArray.getBoolean(R.styleable.RatingBar_rb_clickable, true);
        // Recycling ends the use of typedArray, so every attribute read must come before this
        // line.
        typedArray.recycle();

        for (int i = 0; i < starCount; i++) {
            final ImageView imageView = getStarImageView();
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        // a is the index of the star that holds the last part of the rating:
                        // starStep 3 is whole, so a drops to 2 (the third star); starStep 2.5
                        // leaves a at 2.
                        int a = (int) starStep;
                        BigDecimal b1 = new BigDecimal(Float.toString(starStep));
                        BigDecimal b2 = new BigDecimal(Integer.toString(a));
                        if (b1.subtract(b2).floatValue() == 0) {
                            --a;
                        }
                        indexOfChild(v);
                        // Example with starStep 3 (a = 2) in Full mode: index 4 sets 5, index 0
                        // sets 1, and index 2 sets 2 only while that star shows the fill drawable,
                        // which turns the last lit star off.
                        if (indexOfChild(v) > a) {
                            setStar(indexOfChild(v) + 1);
                        } else if (indexOfChild(v) == a) {
                            if (stepSize == StepSize.Full) {
                                // Compares constant states, which separate Drawable instances
                                // loaded from one resource share, so the test matches the fill
                                // image rather than one exact object.
                                if (imageView.getDrawable().getCurrent().getConstantState().equals(starFillDrawable.getConstantState()))
                                    setStar(indexOfChild(v));
                            } else {
                                if (imageView.getDrawable().getCurrent().getConstantState().equals(starFillDrawable.getConstantState()))
                                    setStar(indexOfChild(v) + 0.5f);
                            }
                        } else {
                            setStar(indexOfChild(v) + 1f);
                        }
                    }
                }
            });
            this.addView(imageView);
        }
        // Paints the start rating; no listener can be attached yet, so this first call notifies
        // nobody.
        setStar(starStep);
    }

    public enum StepSize {

        Half(0),

        Full(1);
        int step;

        StepSize(int step) {
            this.step = step;
        }

        /**
         * Linear search of the two constants by their int step.
         */
        public static StepSize fromStep(int step) {
            for (StepSize stepSize : values()) {
                if (stepSize.step == step)
                    return stepSize;
            }
            throw new IllegalArgumentException();
        }
    }

    private ImageView getStarImageView() {
        ImageView starImageView = new ImageView(getContext());
        LinearLayout.LayoutParams lp = new LayoutParams(
                Math.round(starImageSize), Math.round(starImageSize));
        // Only a right margin is set, so the gap follows every star, the last one included.
        lp.setMargins(0, 0, Math.round(starPadding), 0);
        starImageView.setLayoutParams(lp);
        starImageView.setAdjustViewBounds(true);
        starImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        starImageView.setImageDrawable(starFillDrawable);
        starImageView.setMinimumWidth(10);
        starImageView.setMaxHeight(10);
        return starImageView;
    }

    /**
     * The listener is told before starStep changes. Only the first (int) star children get the
     * fill drawable; the rest get the empty drawable, and b3 is not used further. A star above starCount makes
     * getChildAt return null.
     */
    public void setStar(float star) {
        if (onRatingChangeListener != null)
            onRatingChangeListener.onRatingChange(star);
        starStep = star;
        int a = (int) star;
        BigDecimal b1 = new BigDecimal(Float.toString(star));
        BigDecimal b2 = new BigDecimal(Integer.toString(a));
        float b3 = b1.subtract(b2).floatValue();
        // Example on five stars: setStar(3.5) lights indices 0 to 2 and empties 3 and 4;
        // setStar(0) empties all of them.
        for (int i = 0; i < a; i++)
            ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
        for (int i = a; i < getChildCount(); i++)
            ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
    }

    public interface OnRatingChangeListener {
        /**
         * 返回评分
         *
         * @param RatingCount
         */
        void onRatingChange(float RatingCount);
    }

    /**
     * 将dp转换为与之相等的px
     */
    public static int dp2px(Context context, int dpValue) {

        //获取当前手机的像素密度（1个dp对应几个px）
        float scale = context.getResources().getDisplayMetrics().density;

        // With density 3, 10 dp gives 30.5, which the cast truncates to 30; the added 0.5 rounds
        // positive values to the nearest int.
        return (int) (dpValue * scale + 0.5f);//四舍五入取整
    }

    /**
     * 将px转换为与之相等的dp
     */
    public static int px2dp(Context context, int pxValue) {

        //获取当前手机的像素密度（1个dp对应几个px）
        float scale = context.getResources().getDisplayMetrics().density;

        // With density 1.5, 16 px gives 10.67, plus 0.5 truncated to 11.
        return (int) (pxValue / scale + 0.5f);//四舍五入取整
    }

}
