/*
 * Shows the videos returned by Constant.GET_MY_VIDEOS in a grid and fetches them again on every
 * resume. Each response replaces mData, which the adapter reads, and toggles an empty-state image.
 * Tapping a cell opens PlayVideoActivity with the whole list, the tapped index and a tag of -1.
 */
package com.project.higer.learndriveplatform.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.video.PlayVideoActivity;
import com.project.higer.learndriveplatform.adapter.MyCreationAdapter;
import com.project.higer.learndriveplatform.bean.SmallVideoInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.fragment.baseFragment.BaseFragment;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCreationFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    Unbinder unbinder;

    private MyCreationAdapter adapter;

    private ArrayList<SmallVideoInfo> mData = new ArrayList<>();
    /**
     * Root view kept so the empty-state image can be found again after unbind has cleared
     * noDataIv.
     */
    private View view;

    public static MyCreationFragment newInstance() {
        return new MyCreationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_creation, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = new MyCreationAdapter(mData,context);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(this);
        this.view = view;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getVideos();
    }

    public void toTop(){
        gv.setSelection(0);
    }

    /**
     * 获取我的视频
     */
    private void getVideos(){
        HashMap<String,String> map = new HashMap<>();
        // One request for up to 500 items with no paging, so items beyond that count are not
        // fetched.
        map.put("size","500");
        HttpRequestHelper.getRequest(context, Constant.GET_MY_VIDEOS, map, new JsonCallback<BaseResponse<List<SmallVideoInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<SmallVideoInfo>>> response) {
                // After onDestroyView the bound field is null; looking the image up again in the
                // kept root view lets a late response still update it.
                if(noDataIv==null)noDataIv = (ImageView) view.findViewById(R.id.no_data_iv);
                List<SmallVideoInfo> data = response.body().getData();
                mData.clear();
                mData.addAll(data);
                if(mData.size()>0){
                    if(noDataIv!=null)
                    noDataIv.setVisibility(View.GONE);
                }else{
                    noDataIv.setVisibility(View.VISIBLE);
                }
                // Notified after replacement so the grid redraws from the new mData.
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        intent.setClass(context, PlayVideoActivity.class);
        intent.putExtra("position",i);
        intent.putExtra("tag",-1);
        // The list goes as parcelables, which is why mData is an ArrayList of SmallVideoInfo
        // rather than a plain List.
        intent.putParcelableArrayListExtra("videos",mData);
        startActivity(intent);
    }
}
