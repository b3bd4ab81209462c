/*
 * Builds a screen where the user rates a coach in four categories and sends the ratings. initView
 * reads the subject, coach id, gender and image from the launching Intent, then fills four rows
 * with five tappable option labels each. Every label carries its AssessInfo as a view tag. A tap
 * clears the other labels in the same row through the shared textList and records the chosen
 * number in scores. The submit button passes those four numbers to ReqBindCoach, and the screen
 * closes when the reply status is 1.
 */
package com.project.higer.learndriveplatform.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.bean.AssessInfo;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.reqdata.ReqBindCoach;
import com.project.higer.learndriveplatform.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提交评价
 */
public class SubmitAssessActivity extends BaseActivity {

    private ImageView idCoachImg;
    private LinearLayout idAssess1;
    private LinearLayout idAssess2;
    private LinearLayout idAssess3;
    private LinearLayout idAssess4;
    private Button idSubmit;

    /**
     * Each list is one rating row: every AssessInfo holds a label, a row type from 1 to 4, a score
     * from 1 to 5 and whether it starts selected.
     */
    private List<AssessInfo> list1 = new ArrayList<>();
    private List<AssessInfo> list2 = new ArrayList<>();
    private List<AssessInfo> list3 = new ArrayList<>();
    private List<AssessInfo> list4 = new ArrayList<>();
    /**
     * Holds the option views of all four rows together, so changeAllStyle can find a row's views
     * by the type stored in each tag.
     */
    private List<TextView> textList = new ArrayList<>();
    /** 评价科目*/
    private String subjectType;
    private String coachId;
    private int gender;
    private LinearLayout.LayoutParams params;
    /**
     * Maps row type to the chosen score. It always has keys 1 to 4 because initView seeds them
     * before any tap can happen.
     */
    private Map<Integer,Integer> scores = new HashMap<>();

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        finish();
    }

    private void initView() {

        subjectType = getIntent().getStringExtra("subjectType");
        coachId = getIntent().getStringExtra("id");
        gender = getIntent().getIntExtra("gender",0);

        idCoachImg = (ImageView) findViewById(R.id.id_coach_img);
        idAssess1 = (LinearLayout) findViewById(R.id.id_assess_1);
        idAssess2 = (LinearLayout) findViewById(R.id.id_assess_2);
        idAssess3 = (LinearLayout) findViewById(R.id.id_assess_3);
        idAssess4 = (LinearLayout) findViewById(R.id.id_assess_4);
        idSubmit = (Button) findViewById(R.id.id_submit);
        GlideManager.displayCircleImage(getIntent().getStringExtra("img"),idCoachImg,gender);

        idSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Width 0 with weight 1 makes the five labels in a row share its width equally. The same
        // params instance is set on every label.
        params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1);
        params.setMargins(0,SystemUtils.dip2px(this,3),SystemUtils.dip2px(this,8),SystemUtils.dip2px(this,3));

        // The digit at the end of each label equals its score argument. The fifth entry of each
        // row starts selected, which matches the score of 5 seeded below.
        list1.add(new AssessInfo("脾气差1",1,1,false));
        list1.add(new AssessInfo("没耐心2",1,2,false));
        list1.add(new AssessInfo("一般般3",1,3,false));
        list1.add(new AssessInfo("很认真4",1,4,false));
        list1.add(new AssessInfo("很耐心5",1,5,true));
        list2.add(new AssessInfo("水平差1",2,1,false));
        list2.add(new AssessInfo("不专业2",2,2,false));
        list2.add(new AssessInfo("一般般3",2,3,false));
        list2.add(new AssessInfo("技术好4",2,4,false));
        list2.add(new AssessInfo("很一流5",2,5,true));
        list3.add(new AssessInfo("脾气差1",3,1,false));
        list3.add(new AssessInfo("没耐心2",3,2,false));
        list3.add(new AssessInfo("一般般3",3,3,false));
        list3.add(new AssessInfo("很认真4",3,4,false));
        list3.add(new AssessInfo("很耐心5",3,5,true));
        list4.add(new AssessInfo("脾气差1",4,1,false));
        list4.add(new AssessInfo("没耐心2",4,2,false));
        list4.add(new AssessInfo("一般般3",4,3,false));
        list4.add(new AssessInfo("很认真4",4,4,false));
        list4.add(new AssessInfo("很耐心5",4,5,true));
        // Seeds the same scores as the preselected options, so submitting without any tap sends 5
        // for all four categories.
        scores.put(1,5);
        scores.put(2,5);
        scores.put(3,5);
        scores.put(4,5);

        addItemView(idAssess1,list1);
        addItemView(idAssess2,list2);
        addItemView(idAssess3,list3);
        addItemView(idAssess4,list4);
    }

    private void submit() {
        assessCoach();
    }

    /**
     * Clears the row first so its children are only the views built from this list. Views are
     * added in list order, so scores 1 to 5 appear left to right.
     */
    private void addItemView(LinearLayout rootLayout,List<AssessInfo> list){
        rootLayout.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            rootLayout.addView(getTextView(list.get(i)));
        }
    }

    /**
     * Builds one label, stores its AssessInfo as the tag that changeAllStyle reads, and registers
     * it in textList before styling it by its initial choice flag.
     */
    private TextView getTextView(AssessInfo assessInfo) {
        TextView textView = new TextView(this);
        textView.setText(assessInfo.getText());
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        textView.setPadding(0,SystemUtils.dip2px(this,4),0,SystemUtils.dip2px(this,4));
        textView.setTag(assessInfo);
        textList.add(textView);
        if (assessInfo.isChoice()) {
            textView.setBackgroundResource(R.drawable.view_round_blue_30);
            textView.setTextColor(getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.view_yj10_hui);
            textView.setTextColor(getResources().getColor(R.color.gray_1));
        }
        // Order matters here: changeAllStyle greys every label of this row first, and only then is
        // the tapped one highlighted. For example, tapping the third label of row 2 greys all five
        // in row 2, highlights that one and sets scores[2] to 3.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAllStyle(assessInfo.getType());
                assessInfo.setChoice(true);
                textView.setBackgroundResource(R.drawable.view_round_blue_30);
                textView.setTextColor(getResources().getColor(R.color.white));
                scores.put(assessInfo.getType(),assessInfo.getNum());
            }
        });
        return textView;
    }

    /**
     * Scans every option view and resets only those whose tag has the given row type, both the
     * choice flag and the grey look. Other rows are left unchanged.
     */
    private void changeAllStyle(int type) {
        for (int i = 0; i < textList.size(); i++) {
            if (((AssessInfo)textList.get(i).getTag()).getType() == type) {
                ((AssessInfo)textList.get(i).getTag()).setChoice(false);
                textList.get(i).setBackgroundResource(R.drawable.view_yj10_hui);
                textList.get(i).setTextColor(getResources().getColor(R.color.gray_1));
            }
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activitty_submit_assess;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    /**
     * Row types map to request keys as follows: 1 attitude, 2 level, 3 way and 4 experience. The
     * scores are sent as decimal strings.
     */
    private void assessCoach() {
        Map<String,String> map = new HashMap<>();
        map.put("subjectType",subjectType);
        map.put("coachId",coachId);
        map.put("experience",""+ scores.get(4));
        map.put("attitude",""+ scores.get(1));
        map.put("level",""+ scores.get(2));
        map.put("way",""+ scores.get(3));

        ReqBindCoach reqBindCoach = new ReqBindCoach(this);
        // Only status 1 closes the screen. Any other status leaves it open with the current
        // selections, so the user can submit again.
        reqBindCoach.setOnBindStatus(new ReqBindCoach.OnBindStatus() {
            @Override
            public void status(int status, String id) {
                if (status == 1) {
                    finish();
                }
            }
        });
        reqBindCoach.reqAssess(map);
    }
}
