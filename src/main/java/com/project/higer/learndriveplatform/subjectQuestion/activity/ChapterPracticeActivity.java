/*
 * Lists the chapter sections of one subject for the car type saved in Sp, with each section's
 * question count, and opens SequenceActivity for the section the user picks. Each count comes from
 * loading that section's questions in full, and sections with zero questions are removed before
 * the list reaches ExamTypeAdapter.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.bean.MockResultInfo;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.subjectQuestion.adapter.ExamTypeAdapter;
import com.project.higer.learndriveplatform.subjectQuestion.db.QuestionBankDB;
import com.project.higer.learndriveplatform.subjectQuestion.entity.AnswerInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class ChapterPracticeActivity extends BaseActivity {


    @BindView(R.id.lv)
    ListView lv;

    private ArrayList<MockResultInfo> sectionDatas;
    private String subjectType;

    @Override
    protected int getTitleBarId() {
        return R.id.chapter_practice_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_subject_one_chapter_practice;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        subjectType = getIntent().getStringExtra("subjectType");
        initAdapter();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    private void initAdapter() {
        String carType = Sp.getString("car_type");

        sectionDatas = QuestionBankDB.getInstance(context).getSectionDatas(subjectType, carType);
        for (MockResultInfo item : sectionDatas) {
            // The detail query key joins subjectType and the section's stfl as strings, e.g. "1"
            // and "3" give "13"; the separate stfl and subject values are passed as well.
            String stflDb = subjectType + item.getStfl();
            ArrayList<AnswerInfo> datas = QuestionBankDB.getInstance(context).getSectionDetailDatas(stflDb, subjectType, item.getStfl(), carType);
            // Only the size is kept; the loaded questions are discarded.
            item.setCount(datas.size());
        }
        // drop sections that have no questions
        for (Iterator<MockResultInfo> iterator = sectionDatas.iterator(); iterator.hasNext(); ) {
            // Iterator.remove deletes during iteration without the ConcurrentModificationException
            // that list.remove inside a for-each would raise.
            MockResultInfo item = iterator.next();
            if (item.getCount() == 0) {
                iterator.remove();
            }
        }
        // "chapter" is passed to ExamTypeAdapter as its mode string.
        ExamTypeAdapter adapter = new ExamTypeAdapter(sectionDatas, this, "chapter");
        lv.setAdapter(adapter);


        // position indexes the filtered list, so it matches the row the adapter shows.
        lv.setOnItemClickListener((parent, view, position, id) -> {
            if (sectionDatas.get(position).getCount() == 0) {
                ToastManager.showToastShort(context, "暂无习题");
                return;
            }
            // SequenceActivity receives a title, flag 2, the subject and the chosen section's
            // stfl.
            Intent intent = new Intent(context, SequenceActivity.class);
            intent.putExtra("title", "章节演练");
            intent.putExtra("flag", 2);
            intent.putExtra("subjectType", subjectType);
            intent.putExtra("stfl", sectionDatas.get(position).getStfl());
            startActivity(intent);
        });

    }

}
