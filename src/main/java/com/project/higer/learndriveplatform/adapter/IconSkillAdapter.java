/*
 * Lists icon-skill chapters, each row with a name, an item count, four preview images from the app
 * assets and a read-progress bar. convert first looks up the row's views into shared fields, then
 * fills them from the chapter. It works out the progress from a value that QuestionBankDB returns
 * for the chapter name. The fields hold the views of whichever row was converted last.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.subjectQuestion.db.QuestionBankDB;
import com.project.higer.learndriveplatform.subjectQuestion.entity.IconSkillChapterInfo;

import java.util.List;

public class IconSkillAdapter extends CommonAdapter<IconSkillChapterInfo> {

    public IconSkillAdapter(Context mContext, List<IconSkillChapterInfo> mData, int itemLayoutId) {
        super(mContext, mData, itemLayoutId);
    }

    private TextView icon_skill_name_tv, icon_skill_count_tv;
    private ImageView icon_skill_iv1, icon_skill_iv2, icon_skill_iv3, icon_skill_iv4;
    private ProgressBar icon_skill_progress;
    private TextView icon_skill_pro_tv;

    @Override
    public void convert(ViewHolder helper, IconSkillChapterInfo item, int position) {
        initView(helper);

        icon_skill_name_tv.setText(item.getName());
        icon_skill_count_tv.setText(item.getCount() + "");

        // imageList is split on ';', and the images load only when the split yields exactly four
        // names; otherwise the four image views are left as they were.
        String[] image = item.getImageList().split(";");

        if (image.length == 4) {
            GlideManager.displayImage("file:///android_asset/iconSkill/chapter/" + item.getName() + "/" + image[0], icon_skill_iv1);
            GlideManager.displayImage("file:///android_asset/iconSkill/chapter/" + item.getName() + "/" + image[1], icon_skill_iv2);
            GlideManager.displayImage("file:///android_asset/iconSkill/chapter/" + item.getName() + "/" + image[2], icon_skill_iv3);
            GlideManager.displayImage("file:///android_asset/iconSkill/chapter/" + item.getName() + "/" + image[3], icon_skill_iv4);
        }

        QuestionBankDB db = QuestionBankDB.getInstance(mContext);
        int pos = db.corsurPos(item.getName());

        // The percentage is truncated: a corsurPos value of 5 against a count of 20 gives 0.25 *
        // 100 = 25, shown as "已看25%". A value and a count both of 0 give NaN, which casts to 0.
        int p = (int) (((double) pos / (double) item.getCount()) * 100);

        icon_skill_progress.setProgress(p);
        icon_skill_pro_tv.setText("已看"+p+"%");

    }

    private void initView(ViewHolder helper) {
        icon_skill_name_tv = helper.getView(R.id.icon_skill_name_tv);
        icon_skill_count_tv = helper.getView(R.id.icon_skill_count_tv);
        icon_skill_iv1 = helper.getView(R.id.icon_skill_iv1);
        icon_skill_iv2 = helper.getView(R.id.icon_skill_iv2);
        icon_skill_iv3 = helper.getView(R.id.icon_skill_iv3);
        icon_skill_iv4 = helper.getView(R.id.icon_skill_iv4);
        icon_skill_progress = helper.getView(R.id.icon_skill_progress);
        icon_skill_pro_tv = helper.getView(R.id.icon_skill_pro_tv);
    }


}
