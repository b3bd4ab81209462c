// TEMPORARY placeholder, issue-6 branch only: the real BasicsAdapter (issue 8) is not in this branch's build
// yet, and the main screen's tabs name it. DELETE this file once the real class compiles.
// (Kept outside the package folders, as the pom's excludes name the real file's relative path.)
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.project.higer.learndriveplatform.bean.VideoInfo;

import java.util.List;

public class BasicsAdapter extends BaseAdapter {
    public BasicsAdapter(Context context, List<VideoInfo> list, int layoutId) {
    }

    public int getCount() {
        return 0;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
