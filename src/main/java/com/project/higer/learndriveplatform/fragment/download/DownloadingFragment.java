/*
 * Lists the downloads that have not finished, with live progress, a start/pause button and a
 * cancel button on each row. The adapter's UpdateListener, set in onCreateView, reloads the
 * unfinished tasks from the download store into mDatas and toggles the empty view. It runs at once
 * from setListener, and again when a task finishes, is cancelled, or is tapped while already
 * finished. Each row registers a DownloadListener on its task under a tag built from the task's
 * own tag, and that listener writes progress into the row's views. onDestroy unregisters that tag
 * for every task OkDownload holds.
 */
package com.project.higer.learndriveplatform.fragment.download;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.VideoInfo;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.fragment.baseFragment.BaseFragment;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 正在下载
 */
public class DownloadingFragment extends BaseFragment {

    @BindView(R.id.downloading_listview)
    ListView listView;
    @BindView(R.id.downloading_notDataBg)
    LinearLayout downloading_notDataBg;

    /**
     * Passed by reference to the adapter, whose own mDatas field points at this same list, so it
     * is refilled in place rather than replaced.
     */
    private ArrayList<DownloadTask> mDatas = new ArrayList<>();
    private MyAdapter adapter;

    public DownloadingFragment() {

    }

    /**
     * The argument bundle stays empty; nothing in this class reads it.
     */
    public static DownloadingFragment newInstance() {
        Bundle args = new Bundle();
        DownloadingFragment fragment = new DownloadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloading, container, false);
        ButterKnife.bind(this, view);

        // The adapter must exist before setListener below, because setListener immediately runs
        // onUpdateDatas, which notifies this adapter.
        adapter = new MyAdapter(context, mDatas, R.layout.donwnloadding_item_layout);

        listView.setAdapter(adapter);

        // setListener calls onUpdateDatas before returning, so this also performs the first load.
        adapter.setListener(new UpdateListener() {
            @Override
            public void onUpdateDatas() {
                // Restores the records the store lists as downloading into tasks; the list is
                // rebuilt from scratch on every call.
                final List<DownloadTask> runningData = OkDownload.restore(DownloadManager.getInstance().getDownloading());

                // When nothing is downloading, mDatas is emptied and the empty-state view is
                // shown.
                if (runningData != null && runningData.size() > 0) {
                    downloading_notDataBg.setVisibility(View.GONE);
                    mDatas.clear();
                    mDatas.addAll(runningData);
                    adapter.notifyDataSetChanged();
                } else {
                    downloading_notDataBg.setVisibility(View.VISIBLE);
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each rebind re-reads the task's current progress in getView, so rows show status changes
        // that happened while the fragment was hidden.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the row listeners by tag so tasks stop writing into this fragment's views once
        // it is destroyed.
        adapter.unRegister();
    }


    /**
     * Lets rows ask the fragment to reload the whole list; the fragment supplies the only
     * implementation shown.
     */
    public interface UpdateListener {
        void onUpdateDatas();
    }

    private class MyAdapter extends BaseAdapter {
        private List<DownloadTask> mDatas;
        private Context context;
        private int layoutId;
        private NumberFormat numberFormat;

        private UpdateListener listener;

        /**
         * The listener is invoked before returning, so setting it also loads the data; passing
         * null would throw here.
         */
        public void setListener(UpdateListener listener) {
            this.listener = listener;
            listener.onUpdateDatas();
        }

        public MyAdapter(Context context, List<DownloadTask> datas, int layoutId) {
            this.mDatas = datas;
            this.context = context;
            this.layoutId = layoutId;
            // Percent format with at least two decimals, e.g. a fraction of 0.1234 shows as 12.34%
            // and 0.5 as 50.00% in an English locale.
            numberFormat = NumberFormat.getPercentInstance();
            numberFormat.setMinimumFractionDigits(2);
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row position serves as the id; ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row view, and the listener registered below captures that
            // view's widgets.
            View item_view = LayoutInflater.from(context).inflate(layoutId, null);

            ImageView downloading_image = (ImageView) item_view.findViewById(R.id.downloading_image);
            TextView downloading_name = (TextView) item_view.findViewById(R.id.downloading_name);
            final TextView downloading_percent = (TextView) item_view.findViewById(R.id.downloading_percent);
            final TextView downloading_mm = (TextView) item_view.findViewById(R.id.downloading_mm);
            final ProgressBar downloading_progress = (ProgressBar) item_view.findViewById(R.id.downloading_progress);
            final Button downloading_pause = (Button) item_view.findViewById(R.id.downloading_pause);
            Button downloading_cancel = (Button) item_view.findViewById(R.id.downloading_cancel);


            final DownloadTask currentTask = mDatas.get(position);
            // The tag is built the same way in unRegister, which is how these listeners are found
            // and removed later.
            currentTask.register(new DownloadListener(createTag(currentTask)) {

                @Override
                public void onStart(Progress progress) {

                }

                @Override
                public void onProgress(Progress progress) {
                    // Progress callbacks write straight into the widgets captured from this row.
                    refresh(progress, downloading_mm, downloading_percent, downloading_pause, downloading_progress);
                }

                @Override
                public void onError(Progress progress) {
                    Throwable throwable = progress.exception;
                    if (throwable != null) throwable.printStackTrace();
                }

                @Override
                public void onFinish(File file, Progress progress) {
                    Toast.makeText(context, "下载完成:" + progress.filePath, Toast.LENGTH_SHORT).show();
                    // Reloads from the store through the adapter's listener so the finished task
                    // can leave this list.
                    adapter.listener.onUpdateDatas();
                }

                @Override
                public void onRemove(Progress progress) {

                }
            });

            //绑定数据
            Progress progress = currentTask.progress;
            // extra1 can be null here; the row then shows the file name and loads no picture.
            final VideoInfo videoInfo = (VideoInfo) progress.extra1;
            if (videoInfo != null) {
                downloading_name.setText(videoInfo.getTitle());
                GlideManager.displayImage(videoInfo.getPictureId(),downloading_image);
            } else {
                downloading_name.setText(progress.fileName);
            }

            refresh(progress, downloading_mm, downloading_percent, downloading_pause, downloading_progress);

            //设置按钮监听
            downloading_pause.setOnClickListener(view -> {
                //启动或暂停
                switch (progress.status) {
                    case Progress.NONE:
                        currentTask.start();
                        break;
                    case Progress.PAUSE:
                        currentTask.start();
                        break;
                    case Progress.LOADING:
                        currentTask.pause();
                        break;
                    case Progress.ERROR:
                        currentTask.start();
                        break;
                    case Progress.FINISH:
                        // A finished task is not restarted; the list is reloaded instead so the
                        // row can go.
                        listener.onUpdateDatas();
                        break;
                }

                // Shows whatever status the task has after start or pause; later changes arrive
                // through onProgress.
                refresh(progress, downloading_mm, downloading_percent, downloading_pause, downloading_progress);

            });

            // 设置取消监听
            downloading_cancel.setOnClickListener(view -> {
                //文件全部删除
                currentTask.remove(true);

                // Rebuilds the list from the store so the cancelled row disappears.
                listener.onUpdateDatas();
            });
            return item_view;
        }

        /**
         * Writes sizes, button label, percent text and bar position from a single Progress, so all
         * four always agree.
         */
        public void refresh(Progress progress, TextView downloading_mm, TextView downloading_percent, Button downloading_pause, ProgressBar downloading_progress) {
            // Shows current and total size in human-readable units, separated by a slash.
            downloading_mm.setText(Formatter.formatFileSize(context, progress.currentSize) + "/" + Formatter.formatFileSize(context, progress.totalSize));
            switch (progress.status) {
                case Progress.NONE:
                    downloading_pause.setText("开始");
                    break;
                case Progress.PAUSE:
                    downloading_pause.setText("继续");
                    break;
                case Progress.LOADING:
                    downloading_pause.setText("暂停");
                    break;
                case Progress.WAITING:
                    downloading_pause.setText("等待");
                    break;
                case Progress.ERROR:
                    downloading_pause.setText("出错");
                    break;
                case Progress.FINISH:
                    downloading_pause.setText("完成");
                    break;
            }
            downloading_percent.setText(numberFormat.format(progress.fraction));
            // A maximum of 10000 gives the bar hundredths of a percent: a fraction of 0.1234
            // becomes 1234 of 10000, matching the 12.34% text.
            downloading_progress.setMax(10000);
            downloading_progress.setProgress((int) (progress.fraction * 10000));
        }

        /**
         * The same task always yields the same tag, which register and unRegister both rely on.
         */
        private String createTag(DownloadTask task) {
            return "downloading_" + task.progress.tag;
        }

        public void unRegister() {
            //移除所有监听
            Map<String, DownloadTask> taskMap = OkDownload.getInstance().getTaskMap();
            // Walks every task OkDownload knows, not only the ones in mDatas, so rows bound
            // earlier and since dropped are covered too.
            for (DownloadTask task : taskMap.values()) {
                task.unRegister(createTag(task));
            }
        }
    }
}
