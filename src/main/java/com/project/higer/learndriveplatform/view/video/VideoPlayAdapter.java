package com.project.higer.learndriveplatform.view.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a VideoPlayRecyclerView: one full-screen page per video. The view tells the adapter
 * which page has settled on screen, so the adapter plays only that one.
 */
public abstract class VideoPlayAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** The page at itemPosition, shown by view, has become the current page. */
    public abstract void onPageSelected(int itemPosition, View view);
}
