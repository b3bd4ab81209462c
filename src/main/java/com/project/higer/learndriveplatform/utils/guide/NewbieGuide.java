/*
 * Shows an onboarding overlay as a chain of pages over an activity's content view. The builder
 * collects the pages. show then checks and raises the label's count in preferences and posts the
 * first page. Each page is a full-size layer added to the content view, and closing it removes the
 * layer and shows the next page until none are left. The layer paints a dim colour over everything
 * except holes cut at the highlights, which are placed from the views' current window positions at
 * each draw.
 */
package com.project.higer.learndriveplatform.utils.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.project.higer.learndriveplatform.utils.guide.model.GuidePage;
import com.project.higer.learndriveplatform.utils.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

/**
 * Newbie guide over an activity: its pages are shown one after the other on a dimmed layer with
 * holes at the highlighted views; a page closes through its dismiss views (or a tap anywhere when
 * it is everywhere-cancelable). A label is shown at most setShowCounts times, counted in the
 * preferences "NewbieGuide".
 */
public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private String label = "";
        /**
         * By default a label's guide is shown only once.
         */
        private int showCounts = 1;
        private final List<GuidePage> pages = new ArrayList<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setShowCounts(int showCounts) {
            this.showCounts = showCounts;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public void show() {
            SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
            int shown = sp.getInt(label, 0);
            // The count is raised before anything is shown, so a guide cut short by leaving the
            // activity still counts. A guide with no pages is neither shown nor counted.
            if (shown >= showCounts || pages.isEmpty()) return;
            sp.edit().putInt(label, shown + 1).apply();
            ViewGroup root = activity.findViewById(android.R.id.content);
            // after layout, so the highlighted views have their places
            root.post(() -> showPage(root, 0));
        }

        private void showPage(ViewGroup root, int index) {
            // Ends the chain after the last page, or when the activity is finishing, so no layer
            // is added to a closing screen.
            if (index >= pages.size() || activity.isFinishing()) return;
            GuidePage page = pages.get(index);
            GuideLayout layer = new GuideLayout(activity, root, page);
            // Closing a page removes its layer and then shows the next index, so pages appear in
            // the order they were added.
            View.OnClickListener next = v -> {
                root.removeView(layer);
                showPage(root, index + 1);
            };
            if (page.getLayoutResId() != 0) {
                View content = LayoutInflater.from(activity).inflate(page.getLayoutResId(), layer, false);
                layer.addView(content);
                // Ids that are not found in the page's layout are skipped without error.
                for (int id : page.getClickToDismissIds()) {
                    View v = content.findViewById(id);
                    if (v != null) v.setOnClickListener(next);
                }
            }
            // The layer is clickable even when it is not everywhere-cancelable, so taps on the dim
            // area are absorbed and do not reach the views below.
            layer.setClickable(true);
            if (page.isEverywhereCancelable()) layer.setOnClickListener(next);
            root.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The dimmed layer of one page. */
    static class GuideLayout extends FrameLayout {
        private final View root;
        private final GuidePage page;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, View root, GuidePage page) {
            super(context);
            this.root = root;
            this.page = page;
            paint.setColor(Color.argb(0xb2, 0, 0, 0));
            // A FrameLayout skips onDraw unless this flag is cleared, and then the dim layer would
            // not be painted.
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            // Even-odd fill turns each highlight shape inside the full-screen rectangle into a
            // hole. Where two highlights overlap, the overlapping part is painted again.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            for (HighLight h : page.getHighLights()) {
                RectF r = h.getRectF(root);
                switch (h.getShape()) {
                    case CIRCLE:
                        // The circle covers the longer side: an 80 by 40 highlight gets a radius
                        // of 40 around its centre.
                        path.addCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, Path.Direction.CW);
                        break;
                    case OVAL:
                        path.addOval(r, Path.Direction.CW);
                        break;
                    case ROUND_RECTANGLE:
                        path.addRoundRect(r, h.getRound(), h.getRound(), Path.Direction.CW);
                        break;
                    default:
                        path.addRect(r, Path.Direction.CW);
                        break;
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
