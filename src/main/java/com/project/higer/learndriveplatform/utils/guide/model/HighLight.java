package com.project.higer.learndriveplatform.utils.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * A view that a guide page leaves uncovered, with the shape of the hole, its corner radius and
 * the padding around the view.
 */
public class HighLight {

    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private final View view;
    private final Shape shape;
    /**
     * round is used only for ROUND_RECTANGLE.
     */
    private final int round;
    /**
     * The padding is in pixels and is added on every side.
     */
    private final int padding;

    public HighLight(View view, Shape shape, int round, int padding) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    /** The view's bounds in the coordinates of the given root view, widened by the padding. */
    public RectF getRectF(View root) {
        int[] at = new int[2];
        int[] rootAt = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(rootAt);
        float l = at[0] - rootAt[0] - padding;
        float t = at[1] - rootAt[1] - padding;
        return new RectF(l, t, l + view.getWidth() + 2 * padding, t + view.getHeight() + 2 * padding);
    }
}
