/*
 * Shows article and answer entries, each with the cached user's avatar and nickname, the date and
 * school, its text, like and comment counts, and up to three pictures. Tapping a row's delete icon
 * stores that row's index in the shared position field and opens a confirmation dialog. The
 * dialog's buttons lead back to onClick, where delete posts the item's id to DELETE_BY_ID and, on
 * success, calls the Notify callback. The adapter never removes the item from list itself.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.ArticleAndAnswerInfo;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.dialog.BuilderDialog;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.HashMap;
import java.util.List;

public class ArticleAndAnswerAdapter extends BaseViewAdapter<ArticleAndAnswerInfo> implements View.OnClickListener {
    /**
     * Rebuilt on every getView call. The delete icons read this field when tapped, so the dialog
     * built last is the one shown and later dismissed.
     */
    private BuilderDialog dialog;
    /**
     * Index of the row whose delete icon was last tapped; onClick uses it to pick the item to
     * delete.
     */
    private int position = 0;
    /**
     * May be null; a successful delete then only shows the toast and closes the dialog.
     */
    private Notify notify;

    public ArticleAndAnswerAdapter(List<ArticleAndAnswerInfo> list, Context context,  Notify notify) {
        super(list, context);
        this.notify=notify;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row stores its holder as the view tag, and a recycled row gets it back from there.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_article_and_answer, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ArticleAndAnswerInfo info = list.get(index);
        // The header comes from the object cached under "KEY_USER", so every row shows the same
        // avatar and nickname.
        UserInfo userInfo = (UserInfo) ACacheHelper.getInstance().get().getAsObject("KEY_USER");
        GlideManager.displayCircleImage(userInfo.getImgPath(), holder.photoIv);
        holder.phoneTv.setText(userInfo.getNickName());
        // The date, two tab characters, then the school name, which becomes an empty string when
        // it is null or empty.
        holder.title_tv.setText(String.format("%s\t\t%s", info.getDateString(), TextUtils.isEmpty(info.getSchoolName()) ? "" : info.getSchoolName()));
        // Type 3 shows the entry's title and type 4 its body text, both in the same view.
        if (info.getInformationType() == 3) {
            holder.contentTv.setText(info.getTitle());
        } else if (info.getInformationType() == 4) {
            holder.contentTv.setText(info.getContent());
        }
        holder.dianZanTv.setText(info.getApproveNum() + "");
        holder.commentTv.setText(info.getCommentNum() + "");

        // pictureId holds comma-separated ids. None hides both image areas, and one id uses the
        // large image. Two ids fill the first two thumbnails and make the third INVISIBLE so it
        // keeps its space. Three or more show only the first three, so "a,b,c,d" splits into four
        // parts and loads a, b and c.
        if (TextUtils.isEmpty(info.getPictureId())) {
            holder.bigPicIv.setVisibility(View.GONE);
            holder.picsLl.setVisibility(View.GONE);
        } else if (info.getPictureId().split(",").length == 1) {
            holder.bigPicIv.setVisibility(View.VISIBLE);
            holder.picsLl.setVisibility(View.GONE);
            GlideManager.displayImageBig(holder.bigPicIv, info.getPictureId());
        } else if (info.getPictureId().split(",").length == 2) {
            String[] strings = info.getPictureId().split(",");
            holder.picThree.setVisibility(View.INVISIBLE);
            holder.picsLl.setVisibility(View.VISIBLE);
            holder.bigPicIv.setVisibility(View.GONE);
            GlideManager.displayImage(strings[0], holder.picOne);
            GlideManager.displayImage(strings[1], holder.picTwo);
        } else {
            String[] strings = info.getPictureId().split(",");
            holder.picThree.setVisibility(View.VISIBLE);
            holder.picsLl.setVisibility(View.VISIBLE);
            holder.bigPicIv.setVisibility(View.GONE);
            GlideManager.displayImage(strings[0], holder.picOne);
            GlideManager.displayImage(strings[1], holder.picTwo);
            GlideManager.displayImage(strings[2], holder.picThree);
        }
        dialog = new BuilderDialog(context);
        // The dialog's cancel and delete views both go to this adapter's onClick, which tells them
        // apart by view id.
        View view = View.inflate(context, R.layout.dialog_my_create, null);
        dialog.setContentView(view).setGrvier(Gravity.CENTER);
        LinearLayout cancel_ll = view.findViewById(R.id.cancel_ll);
        LinearLayout delete_ll = view.findViewById(R.id.delete_ll);
        cancel_ll.setOnClickListener(this);
        delete_ll.setOnClickListener(this);
        /**
         * 删除信息
         */
        holder.iv_delete.setOnClickListener(v -> {
            // The index comes from getView's final parameter and is copied into the field before
            // the dialog opens.
            position = index;
            dialog.setShow();
        });
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_ll:
                if (dialog != null) {
                    dialog.setDismiss();
                }
                break;
            case R.id.delete_ll:
                HashMap<String, String> map = new HashMap<>();
                // "ids" carries the id of the remembered row; only the success handler below
                // closes the dialog.
                map.put("ids", list.get(position).getId());
                HttpRequestHelper.postRequest(context, Constant.DELETE_BY_ID, map, new JsonCallback<BaseResponse<String>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        ToastManager.showToastShort(context, "删除成功");
                        if (notify!=null){
                            notify.deleteId();
                        }
                        dialog.setDismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    static class ViewHolder {
        @BindView(R.id.photo_iv)
        ImageView photoIv;
        @BindView(R.id.phone_tv)
        TextView phoneTv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.big_pic_iv)
        ImageView bigPicIv;
        @BindView(R.id.pic_one)
        ImageView picOne;
        @BindView(R.id.pic_two)
        ImageView picTwo;
        @BindView(R.id.pic_three)
        ImageView picThree;
        @BindView(R.id.pics_ll)
        LinearLayout picsLl;
        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.comment_tv)
        TextView commentTv;
        @BindView(R.id.dian_zan_tv)
        TextView dianZanTv;
        @BindView(R.id.share_iv)
        ImageView shareIv;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the owner and called after each delete the server accepts.
     */
    public interface Notify {
        void deleteId();
    }
}
