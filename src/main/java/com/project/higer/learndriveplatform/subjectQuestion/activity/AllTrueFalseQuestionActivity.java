/*
 * Lets the learner page through questions read from QuestionBankDB for the uuid, subjectType and
 * stfl extras of the launching intent, with one AllTrueFragment per question in a ViewPager. A
 * sliding-up panel holds a six-column grid of question numbers, built by TopicAdapter with sticky
 * group headers. pageSelected keeps the grid, the "current of total" counter and the collection
 * checkbox on the shown question, and a grid tap moves the pager. A bottom settings dialog saves
 * text size and night mode to Sp and pushes them to the visible page and its neighbours.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.fragment.baseFragment.BaseQuestionFragment;
import com.project.higer.learndriveplatform.dialog.BuilderDialog;
import com.project.higer.learndriveplatform.subjectQuestion.adapter.QuestionAdapter;
import com.project.higer.learndriveplatform.subjectQuestion.db.QuestionBankDB;
import com.project.higer.learndriveplatform.subjectQuestion.entity.AnswerInfo;
import com.project.higer.learndriveplatform.subjectQuestion.fragment.AllTrueFragment;
import com.project.higer.learndriveplatform.view.recycler.StickyDecoration;
import com.project.higer.learndriveplatform.view.recycler.adapter.TopicAdapter;
import com.project.higer.learndriveplatform.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

/**
 * Registers itself as the pager's page-change listener; onPageSelected is the only callback with a
 * body, and it keeps grid, counter and collection state on the current question.
 */
public class AllTrueFalseQuestionActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.activity_sequence_vp)
    ViewPager viewPager;
    @BindView(R.id.sequence_sliding_up_layout)
    SlidingUpPanelLayout sequence_sliding_up_layout;
    @BindView(R.id.sequence_recycleView)
    RecyclerView sequence_recycleView;
    @BindView(R.id.sequence_delete_record)
    TextView sequence_delete_record;
    @BindView(R.id.activity_all_true_pass_tv)
    TextView currentText;
    @BindView(R.id.activity_all_true_total_tv)
    TextView totalText;
    @BindView(R.id.sequence_collection_checkbox)
    CheckBox collection_checkbox;
    @BindView(R.id.true_false_ll)
    LinearLayout trueFalseLl;
    @BindView(R.id.sequence_dragView)
    LinearLayout sequenceDragView;
    @BindView(R.id.activity_all_true_line_tv)
    TextView activity_all_true_line_tv;
    @BindView(R.id.sequence_collection_tv)
    TextView sequence_collection_tv;

    /**
     * Holds one fragment per question, at the same index as mTestQuestionDatas; cutNightState
     * casts its items back to AllTrueFragment.
     */
    private ArrayList<BaseQuestionFragment> mFragmentDatas = new ArrayList<>();
    /**
     * Question list shared by the pager fragments, TopicAdapter and the StickyDecoration builder,
     * so a position means the same question in all three.
     */
    private ArrayList<AnswerInfo> mTestQuestionDatas = new ArrayList<>();
    private TopicAdapter topicAdapter;
    private GridLayoutManager manager;
    /**
     * Remembers the decoration added last, so initSlidingUpView can remove it before it adds a new
     * one when the grid is rebuilt.
     */
    private StickyDecoration stickyDecoration;

    private String carType;
    private String subjectType;
    private QuestionBankDB questionBankDB;
    private String uuid;
    /**
     * Question on the current page, set in pageSelected and read by collectionClick.
     */
    private AnswerInfo info;


    @Override
    public void onCreateView(Bundle savedInstanceState) {
        questionBankDB = QuestionBankDB.getInstance(context);

        // INVISIBLE hides the row but still reserves its layout space, unlike GONE.
        trueFalseLl.setVisibility(View.INVISIBLE);

        // The same car type is used when inserting into and checking the collection, so both work
        // on one set of rows.
        carType = Sp.getString("car_type");

        subjectType = getIntent().getStringExtra("subjectType");

        String stfl = getIntent().getStringExtra("stfl");

        uuid = getIntent().getStringExtra("uuid");

        ArrayList<AnswerInfo> data =  questionBankDB.getAllTrueQusetionClassifyDatas(uuid,subjectType,stfl);
        mTestQuestionDatas.addAll(data);

        // initDatas must run first, because it creates topicAdapter and manager, which
        // pageSelected(0) and the cutNightState call inside initDialog both use; pageSelected(0)
        // also expects the query to have returned at least one question.
        initDatas();
        pageSelected(0);

        initDialog();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        // dialog is assigned only at the end of onCreateView.
        dialog.setShow();
    }

    private void initDatas() {

        initSlidingUpView();

        totalText.setText(String.valueOf(mTestQuestionDatas.size()));

        for (int i = 0; i < mTestQuestionDatas.size(); i++) {
            // Each fragment gets its question and that question's index in the list.
            AllTrueFragment od = AllTrueFragment.newInstance(mTestQuestionDatas.get(i), i,false);
            mFragmentDatas.add(od);
        }

        viewPager.addOnPageChangeListener(this);
        QuestionAdapter adapter = new QuestionAdapter(getSupportFragmentManager(), mFragmentDatas);
        viewPager.setAdapter(adapter);
        sequence_sliding_up_layout.setFadeOnClickListener(v -> sequence_sliding_up_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));
    }

    /**
     * Builds the question-number grid; it runs once from initDatas and again from cutNightState
     * whenever the night setting changes, each time with a new decoration, layout manager and
     * adapter.
     */
    private void initSlidingUpView() {

        sequence_sliding_up_layout.setFadeOnClickListener(v -> sequence_sliding_up_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));

        StickyDecoration decoration = StickyDecoration.Builder
                .init(mTestQuestionDatas)
                .setGroupBackground(getResources().getColor(R.color.gray_3))
                .setGroupHeight(Common.dip2px(context, 30))
                .setGroupTextColor(getResources().getColor(R.color.half_trans))
                .setGroupTextSize(Common.sp2px(context, 13))
                .setTextSideMargin(Common.dip2px(context, 10))
                .build();

        // Six numbers per row; resetSpan receives the layout manager before the manager is
        // attached to the RecyclerView.
        manager = new GridLayoutManager(this, 6);
        decoration.resetSpan(sequence_recycleView, manager);
        sequence_recycleView.setLayoutManager(manager);
        // Without this removal, each rebuild would stack another header decoration on top of the
        // old one.
        if (stickyDecoration != null) {
            sequence_recycleView.removeItemDecoration(stickyDecoration);
        }
        stickyDecoration = decoration;
        sequence_recycleView.addItemDecoration(decoration);

        // Tapping a number moves the pager to that question and collapses the panel; when the page
        // changes, onPageSelected runs pageSelected, which moves the grid highlight.
        topicAdapter = new TopicAdapter(context, mTestQuestionDatas, false, (viewHolder, position) -> {
            viewPager.setCurrentItem(position);
            sequence_sliding_up_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        });
        sequence_recycleView.setAdapter(topicAdapter);
        sequence_delete_record.setVisibility(View.GONE);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        pageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    private BuilderDialog dialog;

    /**
     * Builds the bottom settings dialog once; the rl row is hidden, so only the text-size and
     * day/night choices are shown.
     */
    private void initDialog() {
        dialog = new BuilderDialog(this);
        View dialogView = View.inflate(this, R.layout.setting_dialog, null);
        dialog.setContentView(dialogView).setFullScreen().setGravity(Gravity.BOTTOM).setAnimations(R.anim.push_bottom_in);

        View rl = dialogView.findViewById(R.id.rl);
        rl.setVisibility(View.GONE);

        TextView small_tv = dialogView.findViewById(R.id.small_tv);
        TextView medium_tv = dialogView.findViewById(R.id.medium_tv);
        TextView large_tv = dialogView.findViewById(R.id.large_tv);



        RadioGroup rg = dialogView.findViewById(R.id.setting_rg);

        // With nothing saved, NORMAL is used and the small option is highlighted; a stored value
        // that matches none of the three cases leaves the labels in their layout colours.
        int textDefault = Sp.getInt(Constant.TEXT_SIZE, Constant.NORMAL);

        switch (textDefault) {
            case Constant.NORMAL:
                small(small_tv, medium_tv, large_tv);
                break;
            case Constant.MEDIUM:
                medium(small_tv, medium_tv, large_tv);
                break;
            case Constant.LARGE:
                large(small_tv, medium_tv, large_tv);
                break;
        }

        // Each option saves its size constant to Sp, recolours the three labels and calls
        // setTextSize; medium and large run the last two steps in the other order.
        small_tv.setOnClickListener(v -> {
            Sp.save(Constant.TEXT_SIZE, Constant.NORMAL);
            small(small_tv, medium_tv, large_tv);
            setTextSize();
        });
        medium_tv.setOnClickListener(v -> {
            Sp.save(Constant.TEXT_SIZE, Constant.MEDIUM);
            setTextSize();
            medium(small_tv, medium_tv, large_tv);
        });
        large_tv.setOnClickListener(v -> {
            Sp.save(Constant.TEXT_SIZE, Constant.LARGE);
            setTextSize();
            large(small_tv, medium_tv, large_tv);
        });

        // Radio child 0 is the night option and child 1 the day option; the button is checked
        // before the listener below is set, so startup saves nothing, and cutNightState applies
        // the saved mode at once.
        boolean check_night = Sp.getBoolean("DAY__NIGHT_CHECK");
        if (check_night) {
            RadioButton rb = (RadioButton) rg.getChildAt(0);
            rb.setChecked(true);
            cutNightState(true);
        } else {
            RadioButton rb = (RadioButton) rg.getChildAt(1);
            rb.setChecked(true);
            cutNightState(false);
        }

        // i is the id of the newly checked button; if it matches the first child's id, night mode
        // is chosen.
        rg.setOnCheckedChangeListener((radioGroup, i) -> {
            if (radioGroup.getChildAt(0).getId() == i) {
                Sp.save("DAY__NIGHT_CHECK", true);
                cutNightState(true);
            } else {
                Sp.save("DAY__NIGHT_CHECK", false);
                cutNightState(false);
            }
        });
    }

    /**
     * Applies night (true) or day (false) colours. The grid is rebuilt only when the adapter's
     * night flag differs from the requested state; because the rebuild creates a new TopicAdapter,
     * the current selection and scroll position are restored right after it.
     */
    private void cutNightState(boolean check) {
        if (topicAdapter.isCutNight() != check) {
            initSlidingUpView();
            topicAdapter.setCurrentSel(viewPager.getCurrentItem());
            manager.scrollToPositionWithOffset(viewPager.getCurrentItem(), Common.dip2px(context, 30));
        }

        // Night uses gray_7 backgrounds with gray_6 text; day uses white backgrounds with
        // textcolor, and black4 for the collection label.
        if (check) {
            viewPager.setBackgroundColor(getResources().getColor(R.color.gray_7));
            sequenceDragView.setBackgroundColor(getResources().getColor(R.color.gray_7));
            currentText.setTextColor(getResources().getColor(R.color.gray_6));
            totalText.setTextColor(getResources().getColor(R.color.gray_6));
            activity_all_true_line_tv.setTextColor(getResources().getColor(R.color.gray_6));
            sequence_collection_tv.setTextColor(getResources().getColor(R.color.gray_6));
        } else {
            viewPager.setBackgroundColor(getResources().getColor(R.color.white));
            sequenceDragView.setBackgroundColor(getResources().getColor(R.color.white));
            currentText.setTextColor(getResources().getColor(R.color.textcolor));
            totalText.setTextColor(getResources().getColor(R.color.textcolor));
            activity_all_true_line_tv.setTextColor(getResources().getColor(R.color.textcolor));
            sequence_collection_tv.setTextColor(getResources().getColor(R.color.black4));
        }

        ((AllTrueFragment) mFragmentDatas.get(viewPager.getCurrentItem())).cutNightState(check);
        // The pages on either side are updated too, since ViewPager keeps adjacent pages built;
        // the bounds checks skip a neighbour that does not exist, e.g. at position 0 of 10 only
        // pages 0 and 1 change, and at position 9 only 9 and 8.
        if (viewPager.getCurrentItem() < mFragmentDatas.size() - 1)
            ((AllTrueFragment) mFragmentDatas.get(viewPager.getCurrentItem() + 1)).cutNightState(check);
        if (viewPager.getCurrentItem() > 0)
            ((AllTrueFragment) mFragmentDatas.get(viewPager.getCurrentItem() - 1)).cutNightState(check);
    }

    /**
     * large, medium and small each mark their own option green_1b and reset the other two to
     * textcolor, so exactly one label stands out.
     */
    private void large(TextView small_tv, TextView medium_tv, TextView large_tv) {
        small_tv.setTextColor(ContextCompat.getColor(context, R.color.textcolor));
        medium_tv.setTextColor(ContextCompat.getColor(context, R.color.textcolor));
        large_tv.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
    }

    private void medium(TextView small_tv, TextView medium_tv, TextView large_tv) {
        small_tv.setTextColor(ContextCompat.getColor(context, R.color.textcolor));
        medium_tv.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
        large_tv.setTextColor(ContextCompat.getColor(context, R.color.textcolor));
    }

    private void small(TextView small_tv, TextView medium_tv, TextView large_tv) {
        small_tv.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
        medium_tv.setTextColor(ContextCompat.getColor(context, R.color.textcolor));
        large_tv.setTextColor(ContextCompat.getColor(context, R.color.textcolor));
    }

    /**
     * Uses the same current-plus-neighbours rule as cutNightState, but through
     * BaseQuestionFragment, so no cast is needed.
     */
    private void setTextSize() {
        mFragmentDatas.get(viewPager.getCurrentItem()).changeTextSize();
        if (viewPager.getCurrentItem() < mFragmentDatas.size() - 1)
            mFragmentDatas.get(viewPager.getCurrentItem() + 1).changeTextSize();
        if (viewPager.getCurrentItem() > 0)
            mFragmentDatas.get(viewPager.getCurrentItem() - 1).changeTextSize();
    }

    @OnClick({R.id.sequence_collection_layout})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.sequence_collection_layout) {
            collectionClick();
        }
    }

    /**
     * Toggles by the checkbox's current state rather than querying the database again; insert is
     * keyed by car type, subject and question id, and delete by question id only.
     */
    private void collectionClick() {
        if (!collection_checkbox.isChecked()) {
            collection_checkbox.setChecked(true);
            questionBankDB.insertCollectionQuestion(carType, subjectType, info.getId());
        } else {
            collection_checkbox.setChecked(false);
            questionBankDB.deleteCollectionQuestion(info.getId());
        }
    }


    /**
     * Moves the grid highlight and scroll, the counter (position 4 shows "5"), info and the
     * collection checkbox to the question at position. The 30dp scroll offset equals the 30dp
     * group header height set in initSlidingUpView.
     */
    private void pageSelected(int position) {
        topicAdapter.setCurrentSel(position);
        manager.scrollToPositionWithOffset(position, Common.dip2px(context, 30));
        info = mTestQuestionDatas.get(position);
        currentText.setText(String.valueOf(position + 1));


        // Looked up with the same carType that insertCollectionQuestion receives.
        boolean hasCollection = questionBankDB.checkCollectionQuestion(carType, info.getId());
        collection_checkbox.setChecked(hasCollection);
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded or anchored panel; only in any other panel state does
        // it close the activity.
        if (sequence_sliding_up_layout != null && (sequence_sliding_up_layout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || sequence_sliding_up_layout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            sequence_sliding_up_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getTitleBarId() {
        return R.id.sequence_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_all_true_false_question;
    }
}
