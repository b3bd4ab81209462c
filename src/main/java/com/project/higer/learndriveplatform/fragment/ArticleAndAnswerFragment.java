/*
 * Shows a list of articles or answers fetched from Constant.GET_ARTICLE_AND_ANSWER, with
 * pull-to-refresh and load-more driven by SwipeRefreshView. Every fetch asks for page 1 and grows
 * the page size rather than the page number, so each response replaces the whole of mData, which
 * the adapter reads. The list is fetched again on each resume, on a tab change through
 * changePosition, and when the adapter calls deleteId. Tapping a row opens WebActivity with that
 * row's info.
 */
package com.project.higer.learndriveplatform.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.web.WebActivity;
import com.project.higer.learndriveplatform.adapter.ArticleAndAnswerAdapter;
import com.project.higer.learndriveplatform.bean.ArticleAndAnswerInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.fragment.baseFragment.BaseFragment;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticleAndAnswerFragment extends BaseFragment implements SwipeRefreshView.OnMyRefreshListener, AdapterView.OnItemClickListener, ArticleAndAnswerAdapter.Notify {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.srv)
    SwipeRefreshView srv;
    @BindView(R.id.no_data_iv)
    ImageView no_data_iv;
    Unbinder unbinder;
    private ArticleAndAnswerAdapter articleAndAnswerAdapter;
    List<ArticleAndAnswerInfo> mData = new ArrayList<>();
    /**
     * Number of items requested from page 1. Only load-more changes it, adding 5 each time, so a
     * refresh keeps the enlarged size.
     */
    private int curSize = 10;

    public static ArticleAndAnswerFragment newInstance() {
        return new ArticleAndAnswerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_and_answer, container, false);
        unbinder = ButterKnife.bind(this, view);
        articleAndAnswerAdapter = new ArticleAndAnswerAdapter(mData,context,this);
        lv.setAdapter(articleAndAnswerAdapter);
        srv.setOnMyRefreshListener(this);
        lv.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getArticleAndAnswer(0);
    }

    public void toTop(){
        lv.setSelection(0);
    }

    /**
     * Selected tab index, set by changePosition; 0 asks for information type "4" and any other
     * value asks for "3".
     */
    private int position;
    /**
     * target 0 is a plain reload, 1 a pull-to-refresh and 2 a load-more; only 1 and 2 change the
     * refresh view's state.
     */
    private void getArticleAndAnswer(int target){
        if(target==2){
            curSize+=5;
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("page","1");
        map.put("size",String.valueOf(curSize));
        map.put("informationType",position==0?"4":"3");
        HttpRequestHelper.getRequest(context, Constant.GET_ARTICLE_AND_ANSWER, map, false, new JsonCallback<BaseResponse<List<ArticleAndAnswerInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<ArticleAndAnswerInfo>>> response) {
                List<ArticleAndAnswerInfo> data = response.body().getData();
                // Size before replacement, compared below to tell whether load-more brought
                // anything new.
                int oldSize = mData.size();
                // onDestroyView can unbind the views while the request is in flight, so the
                // adapter and the bound views are null-checked before use.
                if(articleAndAnswerAdapter!=null){
                    mData.clear();
                    mData.addAll(data);
                    articleAndAnswerAdapter.notifyDataSetChanged();
                }
                if(srv!=null && target==1){//刷新
                    srv.setRefreshing(false);
                }else if(srv!=null && target==2){//加载
                    // Example: with 15 items shown, curSize becomes 20. If the server still
                    // returns 15 items, the list is exhausted and load-more is turned off;
                    // otherwise load-more is re-armed.
                    if(data.size() == oldSize){
                        srv.noMoreData();
                    }else{
                        srv.setLoading(false);//设置可再次加载
                    }
                }
                if(no_data_iv!=null){
                    // Shows the empty-state image only when the replaced list is empty.
                    no_data_iv.setVisibility(mData.size()>0?View.GONE:View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadMore() {
        getArticleAndAnswer(2);
    }

    @Override
    public void onRefresh() {
        getArticleAndAnswer(1);
    }

    public void changePosition(int position) {
        this.position = position;
        getArticleAndAnswer(0);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(context, WebActivity.class);
        // Index i maps straight into mData because the list has no header rows.
        intent.putExtra("articleAndAnswerInfo",mData.get(i));
        startActivity(intent);
    }

    @Override
    public void deleteId() {
        getArticleAndAnswer(0);
    }
}
