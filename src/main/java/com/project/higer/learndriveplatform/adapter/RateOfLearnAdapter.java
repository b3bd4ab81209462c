/*
 * Fills a list of learning-progress rows, each pairing a date with a stage described from the
 * numeric jdhj code and the pass flag. getView reuses recycled rows through the holder stored in
 * each view's tag. ButterKnife binds the holder fields to the row layout.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.RateOfLearnInfo;

import java.util.List;

/*学车进度*/

public class RateOfLearnAdapter extends BaseViewAdapter<RateOfLearnInfo.DataBean> {

    public RateOfLearnAdapter(List<RateOfLearnInfo.DataBean> list, Context context) {
        super(list, context);
    }

    static
    class ViewHolder {
        @BindView(R.id.adapter_tv)
        TextView adapterTv;
        @BindView(R.id.adapter_view)
        View view;
        @BindView(R.id.progress_tv)
        TextView progressTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convert, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder is stored in the tag, so recycled rows skip the id
        // lookups.
        if (convert == null) {
            convert = View.inflate(context, R.layout.adapter_rate_of_learn, null);
            holder = new ViewHolder(convert);
            convert.setTag(holder);
        } else {
            holder = (ViewHolder) convert.getTag();
        }
        RateOfLearnInfo.DataBean dataBean = list.get(position);
        // Keeps the first 10 characters of getFssj as the date. A shorter string throws
        // StringIndexOutOfBoundsException.
        String substring = dataBean.getFssj().substring(0,10);
        holder.adapterTv.setText(substring);
        String progress = null;
        int jdhj = dataBean.getJdhj();
        // 0 means registration done. -1 to -4 mean the subject one to four exam has started. 1 to
        // 4 mean that exam was passed or failed, depending on isPassFlag. 5 means the licence
        // stage. Any other value leaves progress null.
        if (jdhj==0) {
            progress="完成报名";
        }else if (jdhj<0) {
            switch (jdhj) {
                default:
                    break;
                case -1:
                    progress="开始科目一考试";
                    break;
                case -2:
                    progress="开始科目二考试";
                    break;
                case -3:
                    progress="开始科目三考试";
                    break;
                case -4:
                    progress="开始科目四考试";
                    break;
            }
        }else {
            if (dataBean.isPassFlag()) {
                switch (jdhj) {
                    case 1:
                        progress = "通过科目一考试";
                        break;
                    case 2:
                        progress = "通过科目二考试";
                        break;
                    case 3:
                        progress = "通过科目三考试";
                        break;
                    case 4:
                        progress = "通过科目四考试";
                        break;
                    case 5:
                        progress = "领证";
                        break;
                }
            }else{
                // Example: jdhj 2 with the pass flag false gives "未通过科目二考试".
                switch (jdhj) {
                    case 1:
                        progress = "未通过科目一考试";
                        break;
                    case 2:
                        progress = "未通过科目二考试";
                        break;
                    case 3:
                        progress = "未通过科目三考试";
                        break;
                    case 4:
                        progress = "未通过科目四考试";
                        break;
                    case 5:
                        progress = "未通过领证";
                        break;
                }
            }
        }
        // 未知的进度值不改动已有文字
        if (progress != null) {
            holder.progressTv.setText(progress);
        }
        // The divider is hidden only on the last row. It is set back to visible otherwise, because
        // recycled rows may have had it hidden.
        if (list.size()-1==position) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
        return convert;
    }
}
