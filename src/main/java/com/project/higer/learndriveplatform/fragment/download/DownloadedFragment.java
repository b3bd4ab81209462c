/*
 * Shows the finished downloads as swipe-to-delete rows that open the video player when tapped.
 * getDatas reads the finished records from the download store, restores them as tasks and refills
 * mDatas, the list the adapter reads. It runs when the view is created, again each time the page
 * becomes visible, and after a row is deleted. The adapter is created on the first non-empty load
 * and reused after that, so later loads only notify it. Each row takes its title and picture from
 * the VideoInfo held in the task's progress extra1.
 */
package com.project.higer.learndriveplatform.fragment.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.video.VideoActivity;
import com.project.higer.learndriveplatform.bean.VideoInfo;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.fragment.baseFragment.BaseFragment;
import com.project.higer.learndriveplatform.view.slideRecyclerView.BaseRecyclerViewAdapter;
import com.project.higer.learndriveplatform.view.slideRecyclerView.RecyclerViewHolder;
import com.project.higer.learndriveplatform.view.slideRecyclerView.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载完成
 */
public class DownloadedFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in onCreateView; made visible only when the store has no finished task.
     */
    @BindView(R.id.downloaded_notDataBg)
    LinearLayout downloaded_notDataBg;
    @BindView(R.id.downloaded_lv)
    SlideRecyclerView downloaded_lv;

    /**
     * The adapter is given this same list instance, so clearing and refilling it in place is
     * enough for notifyDataSetChanged to show the new rows.
     */
    private ArrayList<DownloadTask> mDatas = new ArrayList<>();
    /**
     * Stays null until a load finds at least one finished task, which is why the empty branch
     * checks it before notifying.
     */
    private MyAdapter adapter;

    public DownloadedFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded, container, false);
        // The bound fields are null until this call, so it must come before the layout manager is
        // set and before getDatas touches the views.
        ButterKnife.bind(this, view);

        downloaded_lv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        getDatas();

        return view;
    }


    private void getDatas() {

        // OkDownload.restore turns the stored records into DownloadTask objects, and every refresh
        // rebuilds the list from them; a task removed anywhere is gone after the next call.
        final List<DownloadTask> finishedData = OkDownload.restore(DownloadManager.getInstance().getFinished());

        // When nothing is finished, the old rows are cleared from mDatas and the empty-state view
        // is shown.
        if (finishedData != null && finishedData.size() > 0) {
            downloaded_notDataBg.setVisibility(View.GONE);
            mDatas.clear();
            mDatas.addAll(finishedData);

            if (adapter == null) {
                adapter = new MyAdapter(context, mDatas);

                downloaded_lv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            downloaded_notDataBg.setVisibility(View.VISIBLE);
            mDatas.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // setUserVisibleHint can be called before onCreateView has bound the views, so the null
        // check skips that early call; onCreateView then does the first load itself.
        if(isVisibleToUser&&downloaded_lv!=null){
            getDatas();
        }
    }

    /**
     * The base adapter inflates downloaded_video_item for each row and hands it to onBindData with
     * that row's task.
     */
    private class MyAdapter extends BaseRecyclerViewAdapter<DownloadTask> {

        private LinearLayout downloaded_video_item_layout;
        private ImageView downloaded_video_item_image;
        private TextView downloaded_video_item_title_tv;
        private TextView downloaded_video_item_content_tv;

        public MyAdapter(Context context, List<DownloadTask> mData) {
            super(context, mData, R.layout.downloaded_video_item);
        }

        @Override
        protected void onBindData(RecyclerViewHolder holder, DownloadTask downloadTask, int position) {

            // These fields are overwritten on every bind and are only read within the same call.
            downloaded_video_item_layout = holder.getView(R.id.downloaded_video_item_layout);
            downloaded_video_item_image = holder.getView(R.id.downloaded_video_item_image);
            downloaded_video_item_title_tv = holder.getView(R.id.downloaded_video_item_title_tv);
            downloaded_video_item_content_tv = holder.getView(R.id.downloaded_video_item_content_tv);

            TextView tv_delete = holder.getView(R.id.tv_delete);
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With true the downloaded file is deleted along with the task. getDatas then
                    // reloads from the store so the row disappears, and closeMenu folds the swiped
                    // delete menu so it does not stay open on the row that moves into its place.
                    downloadTask.remove(true);
                    getDatas();
                    downloaded_lv.closeMenu();
                }
            });

            Progress progress = downloadTask.progress;
            // The cast assumes extra1 holds a VideoInfo; the title, picture id and subject type
            // below all come from it.
            final VideoInfo videoInfo = (VideoInfo) progress.extra1;

            GlideManager.displayRoundImage(videoInfo.getPictureId(), downloaded_video_item_image, 4);

            downloaded_video_item_title_tv.setText(videoInfo.getTitle());

            downloaded_video_item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // VideoActivity receives the whole VideoInfo under "videoInfo" and its subject
                    // type under "subjectType".
                    Intent intent = new Intent(context, VideoActivity.class);
                    intent.putExtra("videoInfo", videoInfo);
                    intent.putExtra("subjectType", videoInfo.getSubjectType());
                    startActivity(intent);
                }
            });
        }
    }
}
