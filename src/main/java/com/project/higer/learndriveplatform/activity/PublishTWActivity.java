/*
 * Lets the user compose a post in one of two modes, chosen by the "type" intent extra: "0" shows a
 * title row and allows 1000 characters of body, and any other value hides the title row and allows
 * 50. Up to three picked pictures are kept as file paths in mPicList and shown in the grid. A tap
 * on the title bar's right item checks the text. If pictures were picked they are uploaded first,
 * and the returned string is then sent with the post to the publish endpoint; the screen closes on
 * success.
 */
package com.project.higer.learndriveplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.PictureAdapter;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.GsonHelper;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.view.MyEditText;
import com.project.higer.learndriveplatform.view.PictureSelectorConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishTWActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener {

    @BindView(R.id.publish_title_bar)
    TitleBar titleBar;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.title_tv)
    MyEditText titleTv;
    @BindView(R.id.content_tv)
    MyEditText contentTv;
    @BindView(R.id.title_ll)
    LinearLayout title_ll;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.gridView)
    GridView gridView;
    /**
     * Mode flag from the intent. "0" selects the titled 1000-character form and any other value
     * the untitled 50-character form; later steps all read it.
     */
    private String type;
    private PictureAdapter mGridViewAdapter;
    /**
     * Local file paths of the chosen pictures in grid order, at most three. The grid adapter is
     * built over this same list, so changes appear once the adapter is rebuilt or notified.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Zero-based subject index from the intent, defaulting to 0; it is sent to the server one
     * higher.
     */
    private int subjectType;

    @Override
    public int initContentView() {
        return R.layout.activity_publish_tw;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.publish_title_bar;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        subjectType = getIntent().getIntExtra("subjectType", 0);
        titleBar.setTitle(type.equals("0") ? "写文章" : "发布提问");
        // The length filter caps typing at the same limit the counter shows, so the count in
        // countTv never goes past its denominator through typing.
        contentTv.setFilters(type.equals("0") ? new InputFilter[]{new InputFilter.LengthFilter(1000)} : new InputFilter[]{new InputFilter.LengthFilter(50)});
        title_ll.setVisibility(type.equals("0") ? View.VISIBLE : View.GONE);
        countTv.setText(type.equals("0") ? "0/1000" : "0/50");
        titleBar.setLeftIcon(R.mipmap.icon_cha);
        titleBar.setRightTitle(type.equals("0") ? "发布" : "提问");
        titleBar.setRightColor(getResources().getColor(R.color.c_yqx));
        titleBar.setRightSize(2, 14);
        // Registered after type is set, because afterTextChanged reads type.
        contentTv.addTextChangedListener(this);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        // Type "0" needs both a non-blank title and a non-blank body; other types need only the
        // body, since their title row is hidden. Because of trim, whitespace-only input counts as
        // empty.
        if (type.equals("0")) {
            if (TextUtils.isEmpty(titleTv.getText().toString().trim())) {
                ToastManager.showToastShort(context, "标题不能为空");
            } else if (TextUtils.isEmpty(contentTv.getText().toString().trim())) {
                ToastManager.showToastShort(context, "内容不能为空");
            } else {
                toServer();
            }
        } else {
            if (TextUtils.isEmpty(contentTv.getText().toString().trim())) {
                ToastManager.showToastShort(context, "内容不能为空");
            } else {
                toServer();
            }
        }
    }

    private void toServer() {
        // Taken off before any request starts so a second tap cannot send the post twice. It is
        // put back when the upload or publish fails, so the post can be sent again.
        titleBar.removeRightClickListen();
        // With no pictures the post goes out at once with an empty pictureIds value. Otherwise the
        // upload must finish first, because its reply supplies that value.
        if (mPicList.size() == 0) {
            publishWeb("");
        } else {
            List<File> photos = new ArrayList<>();
            for (String pic : mPicList) {
                photos.add(new File(pic));
            }
            // All files go in one multipart request under the field name "files"; the response's
            // data string is used unchanged as pictureIds.
            HttpRequestHelper.postSubmitImageRequest(
                    context,
                    Constant.UP_PICTURE,
                    "files",
                    photos,
                    new JsonCallback<BaseResponse<String>>() {
                        @Override
                        public void onSuccess(Response<BaseResponse<String>> response) {
                            String url = response.body().getData();
                            publishWeb(url);
                        }

                        @Override
                        public void onError(Response<BaseResponse<String>> response) {
                            super.onError(response);
                            // Re-attaches the activity as title bar listener so the right tap
                            // works again after a failed upload; on success it stays detached
                            // while publishWeb runs.
                            titleBar.setOnTitleBarListener(PublishTWActivity.this);
                        }
                    });
        }
    }

    private void publishWeb(String url) {
        // map is inherited shared state; clearing it drops keys from an earlier attempt before
        // this body is built.
        map.clear();
        map.put("content", contentTv.getText().toString());
        // The title is sent even in modes where its row is hidden.
        map.put("title", titleTv.getText().toString());
        map.put("informationType", type.equals("0") ? "3" : "4");
        map.put("pictureIds", url);
        // Example: a subjectType of 0 from the intent is sent as "1".
        map.put("subjectType", String.valueOf(subjectType + 1));
        // When no area code is cached, "999999" is sent instead.
        map.put("targetArea", ACacheHelper.getInstance().getString(AREA_CODE, "999999"));
        map.put("targetCartype", Sp.getString("car_type"));
        map.put("templateId", type.equals("0") ? "6" : "7");
        // The map is serialized to JSON with the shared Gson instance and posted as the request
        // body.
        HttpRequestHelper.postJsonRequest(context, Constant.ZHI_HU,
                null, GsonHelper.getInstance().getGson().toJson(map),
                new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        ToastManager.showToastShort(context, "发布成功");
                        // Closing on success means the listener is never restored here; only the
                        // failure path restores it, so the user can retry.
                        finish();
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        super.onError(response);
                        titleBar.setOnTitleBarListener(PublishTWActivity.this);
                    }
                });
    }

    private void initGridView() {
        // Builds a new adapter over mPicList on each call, so the grid shows the whole current
        // list.
        mGridViewAdapter = new PictureAdapter(mPicList, context);
        gridView.setAdapter(mGridViewAdapter);
        gridView.setOnItemClickListener(this);
    }

    private void refreshAdapter(List<LocalMedia> list) {
        // Only items the picker marks as compressed are added, by their compressed path, and each
        // addition rebuilds the grid. Example: picking two compressed images with one already
        // chosen leaves three paths.
        for (LocalMedia media : list) {
            File file = new File(media.getCompressPath().toString());
            // Logs the compressed file's size in whole kilobytes; integer division turns 2500
            // bytes into 2KB.
            Log.e("PATH", file.getName() + " 所占的内存是： " + file.length() / 1024 + "KB");
            if (media.isCompressed()) {
                String path = media.getCompressPath();
                //添加图片到图片列表
                mPicList.add(path);
                initGridView();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result carrying PictureConfig.CHOOSE_REQUEST is handled; a
        // cancelled pick leaves mPicList unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            refreshAdapter(list);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shows the current body length against the mode's cap; for example, 12 characters in type
        // "0" reads "12/1000".
        if (type.equals("0"))
            countTv.setText(String.format("%s/1000", editable.length()));
        else countTv.setText(String.format("%s/50", editable.length()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Removes the path at the tapped position, treating grid positions as list indices, then
        // redraws the grid.
        mPicList.remove(position);
        mGridViewAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.content_tv, R.id.publish_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.content_tv:
                break;
            case R.id.publish_iv:
                // The limit is three pictures, and the picker is asked only for the remaining
                // slots: with one already chosen, it allows two more.
                if (3 == mPicList.size()) {
                    ToastManager.showToastShort(context, "最大限制上传三张图片");
                    return;
                }
                PictureSelectorConfig.initMultiConfig(this, 3 - mPicList.size());
                break;
        }
    }
}
