/*
 * Composes a post in a rich-text editor, in the same two modes as the plain form: type "0" shows a
 * title row and requires a title, and other values hide it. Pictures are not sent as a separate
 * field. Each picked image is uploaded at once, and the URL the server returns is inserted into
 * the editor, so the image travels inside the HTML body. A tap on the right title bar item checks
 * the input and sends the title, the HTML and the settings to the publish endpoint, closing the
 * screen on success.
 */
package com.project.higer.learndriveplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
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
import com.project.higer.learndriveplatform.view.richEditor.RichEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishWZActivity extends BaseActivity {

    @BindView(R.id.publish_title_bar)
    TitleBar titleBar;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.title_tv)
    MyEditText titleTv;
    @BindView(R.id.content_tv)
    RichEditor contentTv;
    @BindView(R.id.title_ll)
    LinearLayout title_ll;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    private String type;
    /**
     * Holds at most the one path being uploaded; it is cleared before each new picture is added.
     */
    private ArrayList<String> mPicList = new ArrayList<>();

    private int subjectType;

    @Override
    public int initContentView() {
        return R.layout.activity_publish_wz;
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
        title_ll.setVisibility(type.equals("0") ? View.VISIBLE : View.GONE);
        titleBar.setLeftIcon(R.mipmap.icon_cha);
        titleBar.setRightTitle(type.equals("0") ? "发布" : "提问");
        titleBar.setRightColor(getResources().getColor(R.color.c_yqx));
        titleBar.setRightSize(2, 14);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        if (type.equals("0")) {
            if (TextUtils.isEmpty(titleTv.getText().toString().trim())) {
                ToastManager.showToastShort(context, "标题不能为空");
            } else if (TextUtils.isEmpty(contentTv.getHtml())) {
                ToastManager.showToastShort(context, "内容不能为空");
            } else {
                publishWeb();
            }
        } else {
            if (TextUtils.isEmpty(contentTv.getHtml().trim())) {
                ToastManager.showToastShort(context, "内容不能为空");
            } else {
                publishWeb();
            }
        }
    }

    /**
     * Uploads only the first path, as a single file under the field "file". On success the editor
     * is focused before the image is inserted with the returned string as its URL. There is no
     * onError override here, so a failed upload leaves the editor unchanged.
     */
    private void submitImg() {
        List<File> photos = new ArrayList<>();
        for (String pic : mPicList) {
            photos.add(new File(pic));
        }
        HttpRequestHelper.postSubmitOneImageRequest(
                context,
                Constant.UP_ONE_PICTURE,
                "file",
                photos.get(0),
                new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        String url = response.body().getData();
                        contentTv.focusEditor();
                        contentTv.insertImage(url, "acme");
                    }
                });
    }


    private void publishWeb() {
        // Taken off on each publish attempt so a second tap cannot send it twice, and put back when
        // the request fails.
        titleBar.removeRightClickListen();
        // Clears the inherited map so only this attempt's fields are sent. Unlike the plain form,
        // no pictureIds key is added, because the images are inside the HTML.
        map.clear();
        map.put("content", contentTv.getHtml());
        map.put("title", titleTv.getText().toString());
        map.put("informationType", type.equals("0") ? "3" : "4");
        // Sent one above the intent value: 0 becomes "1".
        map.put("subjectType", String.valueOf(subjectType + 1));
        // Falls back to "999999" when no area code is cached.
        map.put("targetArea", ACacheHelper.getInstance().getString(AREA_CODE, "999999"));
        map.put("targetCartype", Sp.getString("car_type"));
        map.put("templateId", type.equals("0") ? "6" : "7");
        HttpRequestHelper.postJsonRequest(context, Constant.ZHI_HU,
                null, GsonHelper.getInstance().getGson().toJson(map),
                new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        ToastManager.showToastShort(context, "发布成功");
                        finish();
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        super.onError(response);
                        // Restores the right tap after a failure so the post can be sent again;
                        // success closes the screen instead.
                        titleBar.setOnTitleBarListener(PublishWZActivity.this);
                    }
                });
    }

    private void refreshAdapter(List<LocalMedia> list) {
        // Each compressed item replaces the list and starts its own upload, so several picks are
        // inserted one after another. Items not marked compressed are skipped.
        for (LocalMedia media : list) {
            File file = new File(media.getCompressPath().toString());
            Log.e("PATH", file.getName() + " 所占的内存是： " + file.length() / 1024 + "KB");
            if (media.isCompressed()) {
                String path = media.getCompressPath();
                mPicList.clear();
                //添加图片到图片列表
                mPicList.add(path);
                submitImg();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result carrying CHOOSE_REQUEST is handled.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            refreshAdapter(list);
        }
    }

    @OnClick({R.id.content_tv, R.id.publish_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.content_tv:
                break;
            case R.id.publish_iv:
                // The picker is opened for a single image each time; unlike the plain form, no
                // running total is kept.
                PictureSelectorConfig.initMultiConfig(this, 1);
                break;
        }

    }
}
