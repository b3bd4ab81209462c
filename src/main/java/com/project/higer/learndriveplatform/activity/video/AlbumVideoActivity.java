/*
 * Shows the device's local videos, as returned by Common.getVideoAlbum, in a four-column grid and
 * hands the picked video's path to UpVideoActivity. onCreateView loads the list once into
 * videoAlbums, and both the grid adapter and onItemClick read that same list, so a grid position
 * is also an index into it.
 */
package com.project.higer.learndriveplatform.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.VideoGridAdapter;
import com.project.higer.learndriveplatform.bean.LocalVideoModel;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.view.slideRecyclerView.BaseRecyclerViewAdapter;

import java.util.List;

public class AlbumVideoActivity extends BaseActivity implements BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.no_data_iv)
    TextView no_data_iv;
    private List<LocalVideoModel> videoAlbums;

    @Override
    public void onCreateView(Bundle savedInstanceState) {

        rv.setHasFixedSize(true);
        rv.setLayoutManager(new GridLayoutManager(AlbumVideoActivity.this, 4));
        // The list is loaded only here and not on resume, so videos added later appear only after
        // this screen is opened again.
        videoAlbums = Common.getVideoAlbum(context);
        // An empty list still gets an adapter below; only the placeholder text is made visible,
        // and nothing in this class hides it again.
        if (videoAlbums.size() == 0) {
            no_data_iv.setVisibility(View.VISIBLE);
        }
        VideoGridAdapter adapter = new VideoGridAdapter(AlbumVideoActivity.this, videoAlbums, R.layout.item_grid_video);

        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void
    onLeftClick(View v) {
        AlbumVideoActivity.this.finish();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_album_video;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View v, int position) {
        LocalVideoModel localVideoModel = videoAlbums.get(position);

        Intent toUpImageActivityIntent = new Intent(context, UpVideoActivity.class);
        toUpImageActivityIntent.putExtra("videoUrl", localVideoModel.getVideoPath());
        startActivity(toUpImageActivityIntent);

        // Finishing here drops the picker from the back stack, so leaving UpVideoActivity does not
        // return to this grid.
        finish();
    }
}
