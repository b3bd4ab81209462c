/*
 * Shows either the user's wrong-answer questions or saved questions for one subject, and two radio
 * buttons switch between the two lists. The subject comes from the launching intent and the
 * vehicle type comes from Sp. initDatas reads both, queries QuestionBankDB for per-category
 * summaries and for the individual questions, restyles the header and fills the list. It runs on
 * every onResume and after each radio change or clear, so the shared flag field must be set before
 * it is called. Tapping a category opens SequenceActivity to practise that category.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.bean.MockResultInfo;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.subjectQuestion.adapter.ExamTypeAdapter;
import com.project.higer.learndriveplatform.subjectQuestion.db.QuestionBankDB;
import com.project.higer.learndriveplatform.subjectQuestion.entity.AnswerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的错题/收藏
 */
public class FalseCollectActivity extends BaseActivity {
    @BindView(R.id.false_collect_bg_ll)
    LinearLayout false_collect_bg_ll;
    @BindView(R.id.false_collect_remove_ll)
    LinearLayout false_collect_remove_ll;
    @BindView(R.id.false_collect_num_tv)
    TextView false_collect_num_tv;
    @BindView(R.id.false_collect_name_tv)
    TextView false_collect_name_tv;
    @BindView(R.id.false_collect_clear_btn)
    Button false_collect_clear_btn;
    @BindView(R.id.lv)
    ListView listview;
    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.false_collect_line)
    View false_collect_line;
    private String subjectType;
    /**
     * true selects wrong-answer mode and false selects saved mode. initDatas, the row click
     * listener and the adapter label all read it, so it must change before initDatas runs.
     */
    private boolean flag = true;//是否是错题
    /**
     * Individual questions for the current mode. Only its size is used, as the header count.
     */
    private ArrayList<AnswerInfo> falseQuestionDatas;
    /**
     * Per-category summaries backing the list rows. The click listener indexes into it by row
     * position.
     */
    private List<MockResultInfo> mockResultInfos;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Only the subject is read here. The lists are loaded in onResume, so they refresh on
        // return from a practice screen.
        subjectType = getIntent().getStringExtra("subjectType");
    }

    @Override
    protected void onResume() {
        super.onResume();
        initDatas();
    }

    /**
     * Restyles the header for the current mode, then reloads both the category list and the
     * question list from the database for the stored vehicle type and the subject.
     */
    private void initDatas() {
        String carType = Sp.getString("car_type");
        if (flag) {
            false_collect_bg_ll.setBackgroundResource(R.mipmap.pic_wdct);
            false_collect_remove_ll.setVisibility(View.GONE);
            false_collect_line.setVisibility(View.VISIBLE);
            false_collect_num_tv.setTextColor(getResources().getColor(R.color.yellow_1));
            false_collect_name_tv.setTextColor(getResources().getColor(R.color.yellow_1));
            false_collect_name_tv.setText("我的错题");
            false_collect_clear_btn.setBackgroundResource(R.drawable.shape_false_collect_btn);
            false_collect_clear_btn.setText("清空我的错题");

            mockResultInfos = QuestionBankDB.getInstance(context).getFalseQuestionClassify(carType, subjectType);
            noDataIv.setImageResource(R.mipmap.no_data_wdct);
        } else {
            false_collect_bg_ll.setBackgroundResource(R.mipmap.pic_wdsc);
            false_collect_remove_ll.setVisibility(View.GONE);
            false_collect_line.setVisibility(View.GONE);
            false_collect_num_tv.setTextColor(getResources().getColor(R.color.blue_5));
            false_collect_name_tv.setTextColor(getResources().getColor(R.color.blue_5));
            false_collect_name_tv.setText("我的收藏");
            false_collect_clear_btn.setBackgroundResource(R.drawable.shape_false_collect_btn2);
            false_collect_clear_btn.setText("清空我的收藏");

            mockResultInfos = QuestionBankDB.getInstance(context).getCollectionQuestionClassify(carType, subjectType);
            noDataIv.setImageResource(R.mipmap.no_data_wdsc);
        }

        // With no categories, the empty image replaces the list and the clear button and divider
        // are hidden, so there is nothing to clear or open.
        if (mockResultInfos.size() == 0) {
            noDataIv.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
            false_collect_clear_btn.setVisibility(View.GONE);
            false_collect_remove_ll.setVisibility(View.GONE);
            false_collect_line.setVisibility(View.GONE);
        } else {
            noDataIv.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            false_collect_clear_btn.setVisibility(View.VISIBLE);
            // A new adapter is built on each reload. Its last argument tells it which mode the
            // rows belong to.
            ExamTypeAdapter adapter = new ExamTypeAdapter(mockResultInfos, context, flag ? "FALSE" : "COLLECTION");
            listview.setAdapter(adapter);
        }

        if (flag) {
            falseQuestionDatas = QuestionBankDB.getInstance(context).getFalseQuestionDatas(carType, subjectType);
        } else {
            falseQuestionDatas = QuestionBankDB.getInstance(context).getCollectionQuestionDatas(carType, subjectType);
        }
        // The header shows the number of individual questions, not the number of categories. For
        // example, two categories holding 3 and 5 questions give 8 here and two rows.
        false_collect_num_tv.setText(falseQuestionDatas.size() + "");

        // The listener is replaced on every reload. It reads mockResultInfos and flag at click
        // time, so a tapped row maps to the list currently shown.
        listview.setOnItemClickListener((adapterView, view, position, l) -> {
            MockResultInfo mockResultInfo = mockResultInfos.get(position);
            Intent intent = new Intent(context, SequenceActivity.class);
            intent.putExtra("title", flag ? "错题练习" : "收藏练习");
            // SequenceActivity receives 4 for wrong-answer practice and 6 for saved practice,
            // together with the row's category value under stfl.
            intent.putExtra("flag", flag ? 4 : 6);
            intent.putExtra("subjectType", subjectType);
            intent.putExtra("stfl", mockResultInfo.getStfl());
            startActivity(intent);
        });

    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_false_collect;
    }

    @OnCheckedChanged({R.id.false_collect_rb1, R.id.false_collect_rb2})
    public void onRadioCheck(CompoundButton button, boolean isChecked) {
        // The listener also fires for the button being unchecked. Only the newly checked button
        // acts, so each switch reloads once.
        if (button.isChecked()) {
            switch (button.getId()) {
                case R.id.false_collect_rb1:
                    flag = true;
                    initDatas();
                    break;
                case R.id.false_collect_rb2:
                    flag = false;
                    initDatas();
                    break;
            }
        }


    }

    @OnClick({R.id.false_collect_clear_btn, R.id.headerBackBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.false_collect_clear_btn:
                // The mode is read from the button label, which initDatas keeps in step with flag.
                // A label containing 错题 clears wrong answers, and any other label clears saved
                // questions; the reload then shows the emptied state.
                if (false_collect_clear_btn.getText().toString().contains("错题")) {
                    QuestionBankDB.getInstance(context).clearSequenceMockResultQuestion();
                    initDatas();
                } else {
                    QuestionBankDB.getInstance(context).clearCollectionQuestion();
                    initDatas();
                }
                ToastManager.showToastShort(context, "清空成功");
                break;
            case R.id.headerBackBtn:
                finish();
                break;
        }
    }


}
