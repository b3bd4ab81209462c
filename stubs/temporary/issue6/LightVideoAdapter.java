// TEMPORARY placeholder, issue-6 branch only: the real LightVideoAdapter (issue 8) is not in this branch's build
// yet, and the main screen's tabs name it. DELETE this file once the real class compiles.
// (Kept outside the package folders, as the pom's excludes name the real file's relative path.)
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.project.higer.learndriveplatform.bean.LightInfo;

import java.util.List;

public class LightVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LightVideoAdapter(Context context, List<LightInfo> list) {
    }

    public void setOnClick(OnClick onClick) {
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public int getItemCount() {
        return 0;
    }

    public interface OnClick {
        void itemClick(LightInfo lightInfo);
    }
}
