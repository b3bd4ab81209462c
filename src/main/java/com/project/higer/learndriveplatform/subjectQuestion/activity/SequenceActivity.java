/*
 * Runs a paged question-practice screen. onCreateView uses the intent's flag to pick one of six
 * question sets from QuestionBankDB, builds one AnswerFragment per question and shows them in a
 * ViewPager, with a slide-up grid of question numbers kept in step. mTestQuestionDatas and
 * mFragmentDatas are parallel lists indexed by page position, and page changes go through
 * pageSelected to sync the grid, the page counter and the saved-question checkbox. Fragments
 * report answers through notifySlidingUpRefresh and ask for the next page through
 * antoNextListener. A bottom settings sheet stores text size, auto-next and day/night choices in
 * Sp and pushes them to the current page and its neighbours.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.fragment.baseFragment.BaseQuestionFragment;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.dialog.BuilderDialog;
import com.project.higer.learndriveplatform.subjectQuestion.adapter.QuestionAdapter;
import com.project.higer.learndriveplatform.subjectQuestion.db.QuestionBankDB;
import com.project.higer.learndriveplatform.subjectQuestion.entity.AnswerInfo;
import com.project.higer.learndriveplatform.subjectQuestion.fragment.AnswerFragment;
import com.project.higer.learndriveplatform.utils.guide.NewbieGuide;
import com.project.higer.learndriveplatform.utils.guide.model.GuidePage;
import com.project.higer.learndriveplatform.utils.guide.model.HighLight;
import com.project.higer.learndriveplatform.view.DepthPageTransformer;
import com.project.higer.learndriveplatform.view.StudyTimeProgressBar;
import com.project.higer.learndriveplatform.view.TimePagerScroll;
import com.project.higer.learndriveplatform.view.recycler.StickyDecoration;
import com.project.higer.learndriveplatform.view.recycler.adapter.TopicAdapter;
import com.project.higer.learndriveplatform.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 题目列表Activity
 */
public class SequenceActivity extends BaseActivity implements ViewPager.OnPageChangeListener, AnswerFragment.AutoNextListener{

    @BindView(R.id.activity_all_true_pass_tv)
    TextView currentText;
    @BindView(R.id.activity_all_true_total_tv)
    TextView totalText;
    @BindView(R.id.rb_two)
    RadioButton rbTwo;
    @BindView(R.id.rb_three)
    RadioButton rbThree;
    @BindView(R.id.sequence_collection_layout)
    LinearLayout sequenceCollectionLayout;
    @BindView(R.id.sequence_collection_tv)
    TextView sequence_collection_tv;
    @BindView(R.id.sequence_collection_checkbox)
    CheckBox collection_checkbox;
    @BindView(R.id.sequence_dragView)
    LinearLayout sequenceDragView;
    @BindView(R.id.activity_sequence_progress)
    StudyTimeProgressBar activity_sequence_progress;
    @BindView(R.id.sequence_recycleView)
    RecyclerView sequence_recycleView;
    @BindView(R.id.sequence_sliding_up_layout)
    SlidingUpPanelLayout sequence_sliding_up_layout;
    @BindView(R.id.activity_sequence_vp)
    ViewPager viewPager;
    @BindView(R.id.activity_all_true_line_tv)
    TextView activity_all_true_line_tv;
    @BindView(R.id.activity_all_true_tv)
    TextView sequence_true_all_text;
    @BindView(R.id.activity_all_false_tv)
    TextView sequence_false_all_text;
    @BindView(R.id.activity_sequence_delete_false)
    LinearLayout sequence_delete_false;
    @BindView(R.id.rg)
    RadioGroup sequenceLl;
    @BindView(R.id.menu_ll)
    LinearLayout menuIv;
    @BindView(R.id.headerLayout)
    LinearLayout headerLayout;
    @BindView(R.id.headerBackBtn)
    ImageView headerBackBtn;
    @BindView(R.id.headerSettingTv)
    TextView headerSettingTv;
    @BindView(R.id.headerBottomLine)
    View headerBottomLine;
    @BindView(R.id.sequence_delete_record)
    TextView sequenceDeleteRecord;
    private QuestionAdapter adapter;
    private QuestionBankDB questionBankDB;
    private ArrayList<BaseQuestionFragment> mFragmentDatas = new ArrayList<>();
    //题目数据
    private ArrayList<AnswerInfo> mTestQuestionDatas = new ArrayList<>();
    /**
     * Practice mode read from the intent, 1 to 6; any other value loads no questions, so the
     * screen shows the empty toast and closes.
     */
    private int flag;
    /**
     * Category key from the intent, used by flags 2, 4 and 6 and as the key for saving the last
     * page in flag 2.
     */
    private String stfl;
    private Context context;
    private String carType;
    /**
     * Question on the current page, set by pageSelected and read by collectionClick; it is null
     * until the first pageSelected call.
     */
    private AnswerInfo info;
    /**
     * Settings bottom sheet built once by initDialog and opened from headerSettingTv. The confirm
     * dialogs create their own local BuilderDialog instead.
     */
    private BuilderDialog dialog;
    //科目
    private String subjectType;
    private TopicAdapter topicAdapter;
    /**
     * Key for stored answer records; only flags 1 and 2 assign it, so for flags 3 to 6 it stays
     * null and no answers or clears are written to the database.
     */
    private String recordType;
    /**
     * Grid layout of the number list; replaced each time initSlidingUpView runs, so pageSelected
     * and cutNightState scroll whichever manager is current.
     */
    private GridLayoutManager manager;
    /**
     * Decoration currently attached to the number list, kept so a rebuild can remove it before
     * adding the new one.
     */
    private StickyDecoration stickyDecoration;


    @Override
    public int initContentView() {
        return R.layout.activity_sequence;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        dialog = new BuilderDialog(this);
        context = this;
        String title = getIntent().getStringExtra("title");
        carType = Sp.getString("car_type");
        questionBankDB = QuestionBankDB.getInstance(context);
        // The default of 0 matches no case in the switch below, so a missing flag ends in the
        // empty-list branch.
        flag = getIntent().getIntExtra("flag", 0);
        subjectType = getIntent().getStringExtra("subjectType");
        //记录上次答题位置
        int tempPos = getIntent().getIntExtra("tempPos", 0);
        stfl = getIntent().getStringExtra("stfl");

        // The guide is shown before the data is loaded, so it runs even when the screen is about
        // to close for having no questions.
        newGuide();

        switch (flag) {
            case 1:
                //顺序练习
                recordType = subjectType.equals("1") ? "1" : "2";
                ArrayList<AnswerInfo> subjectList = questionBankDB.getSubject(recordType, subjectType, carType);
                mTestQuestionDatas.addAll(subjectList);
                // initDatas registers the page listener, so each setCurrentItem after it reaches
                // onPageSelected.
                initDatas();
                // ViewPager does not dispatch onPageSelected when asked for the page it already
                // shows, which starts at 0. Page 0 therefore needs a direct pageSelected call,
                // while a non-zero resume page updates through the listener.
                if (tempPos == 0) {
                    pageSelected(0);
                } else {
                    viewPager.setCurrentItem(tempPos);
                }
                break;
            case 2:
                //分类练习
                recordType = subjectType + stfl;
                ArrayList<AnswerInfo> sectionDetailDatas = QuestionBankDB
                        .getInstance(context)
                        .getSectionDetailDatas(recordType, subjectType, stfl, carType);
                mTestQuestionDatas.addAll(sectionDetailDatas);
                initDatas();
                // Reads the page saved by onPageSelected under the same stfl key.
                int corsurPos = questionBankDB.corsurPos(stfl);
                if (corsurPos == 0) {
                    pageSelected(0);
                } else {
                    viewPager.setCurrentItem(corsurPos);
                }
                break;
            case 3:
                //所有错题练习
                ArrayList<AnswerInfo> falseQuestionDatas
                        = QuestionBankDB.getInstance(context).getFalseQuestionDatas(carType, subjectType);
                mTestQuestionDatas.addAll(falseQuestionDatas);
                initDatas();
                pageSelected(0);
                sequence_delete_false.setVisibility(View.VISIBLE);
                sequenceCollectionLayout.setVisibility(View.VISIBLE);
                sequenceDeleteRecord.setVisibility(View.GONE);
                break;
            case 4:
                //错题单项练习
                ArrayList<AnswerInfo> falseQusetionClassifyDatas
                        = QuestionBankDB.getInstance(context).getFalseQusetionClassifyDatas(carType, subjectType, stfl);
                mTestQuestionDatas.addAll(falseQusetionClassifyDatas);
                initDatas();
                pageSelected(0);
                sequence_delete_false.setVisibility(View.VISIBLE);
                sequenceDeleteRecord.setVisibility(View.GONE);
                break;
            case 5:
                //所有收藏题目
                ArrayList<AnswerInfo> collectionQuestionDatas
                        = QuestionBankDB.getInstance(context).getCollectionQuestionDatas(carType, subjectType);
                mTestQuestionDatas.addAll(collectionQuestionDatas);
                sequence_delete_false.setVisibility(View.VISIBLE);
                sequenceCollectionLayout.setVisibility(View.GONE);
                sequenceDeleteRecord.setVisibility(View.GONE);
                initDatas();
                pageSelected(0);
                break;
            case 6:
                //收藏单项题目
                ArrayList<AnswerInfo> collectionQusetionClassifyDatas =
                        QuestionBankDB.getInstance(context).getCollectionQusetionClassifyDatas(carType, subjectType, stfl);
                mTestQuestionDatas.addAll(collectionQusetionClassifyDatas);
                sequenceDeleteRecord.setVisibility(View.GONE);
                sequence_delete_false.setVisibility(View.VISIBLE);
                sequenceCollectionLayout.setVisibility(View.GONE);
                initDatas();
                pageSelected(0);
                break;
        }

        // Every branch above has already called initDatas when it loaded something, so
        // topicAdapter exists before initDialog and cutNightState use it. The empty case closes
        // before the dialog is built.
        if (mTestQuestionDatas.size() == 0) {
            ToastManager.showToastShort(context, "暂无习题");
            finish();
        } else {
            // Checking a button fires onRadioCheck, which saves the mode again and redraws the
            // pages around the current one.
            if (Sp.getBoolean("isChecked")) {
                rbThree.setChecked(true);
            } else {
                rbTwo.setChecked(true);
            }
            initDialog();
        }
    }

    /**
     * Builds a two-page first-run guide under the label "guide". The first page highlights the
     * mode switch, the save button, the settings text and the menu, and closes only through
     * dismiss_iv. The second closes on any tap.
     */
    private void newGuide() {
        NewbieGuide.with(this)
                .setLabel("guide")
                .setShowCounts(1)//指定引导页只显示1次
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)//是否支持点击任意地方消失
                        .addHighLight(sequenceLl, HighLight.Shape.ROUND_RECTANGLE,15,15, null)
                        .addHighLight(sequenceCollectionLayout, HighLight.Shape.ROUND_RECTANGLE,15,0, null)
                        .addHighLight(headerSettingTv, HighLight.Shape.ROUND_RECTANGLE,15,0, null)
                        .addHighLight(menuIv, HighLight.Shape.ROUND_RECTANGLE,15,0, null)
                        .setLayoutRes(R.layout.guide_answer_layout,R.id.dismiss_iv)
                )
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(true)
                        .setLayoutRes(R.layout.guide_answer_two_layout,R.id.turn_iv)
                )
                .show();
    }

    /**
     * Must run after mTestQuestionDatas is filled. It builds the number grid first because
     * pageSelected, which callers run next, needs topicAdapter and manager.
     */
    private void initDatas() {
        initSlidingUpView();
        totalText.setText(String.valueOf(mTestQuestionDatas.size()));
        for (int i = 0; i < mTestQuestionDatas.size(); i++) {
            // Each fragment gets its own index so it can report back through
            // notifySlidingUpRefresh(position, ...) against the same index in mTestQuestionDatas.
            AnswerFragment newInstance = AnswerFragment.newInstance(mTestQuestionDatas.get(i),
                    i, subjectType, flag);
            //设置自动翻页的接口
            newInstance.setAutoNextListener(this);
            mFragmentDatas.add(newInstance);
        }
        // The listener is added before the adapter is set, so later setCurrentItem calls from
        // onCreateView and deleteRecode reach onPageSelected.
        viewPager.addOnPageChangeListener(this);
        adapter = new QuestionAdapter(getSupportFragmentManager(), mFragmentDatas);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
    }

    /**
     * Builds the slide-up number grid from the night flag in Sp. It creates a new decoration,
     * layout manager and TopicAdapter on each call, so a caller must restore the selection
     * afterwards, as cutNightState does.
     */
    private void initSlidingUpView() {
        boolean isNight = Sp.getBoolean("DAY__NIGHT_CHECK");
        initTrueAndFalseNum();

        // Tapping the faded area outside the panel collapses it.
        sequence_sliding_up_layout.setFadeOnClickListener(view -> sequence_sliding_up_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));

        StickyDecoration decoration = StickyDecoration.Builder.init(mTestQuestionDatas)
                //背景色
                .setGroupBackground(getResources().getColor(isNight ? R.color.gray_9 : R.color.gray_3))
                //悬浮栏高度
                .setGroupHeight(Common.dip2px(context, 30f))
                //设置间距
                .setTextSideMargin(Common.dip2px(context, 10f))
                //字体颜色
                .setGroupTextColor(getResources().getColor(isNight ? R.color.traincolor2 : R.color.half_trans))
                //字体大小
                .setGroupTextSize(Common.sp2px(context, 13f))
                .build();

        // Six numbers per grid row.
        manager = new GridLayoutManager(SequenceActivity.this, 6);
        decoration.resetSpan(sequence_recycleView, manager);
        sequence_recycleView.setLayoutManager(manager);
        // initSlidingUpView can run again on a night-mode change, so the earlier decoration is
        // taken off before the new one is added.
        if (stickyDecoration != null) {
            sequence_recycleView.removeItemDecoration(stickyDecoration);
        }
        stickyDecoration = decoration;
        sequence_recycleView.addItemDecoration(decoration);
        // Tapping a number jumps the pager there and closes the panel. onPageSelected then handles
        // the grid, counter and saved position.
        topicAdapter = new TopicAdapter(context, mTestQuestionDatas, isNight, (holder, position) -> {
            viewPager.setCurrentItem(position);
            sequence_sliding_up_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        });
        sequence_recycleView.setAdapter(topicAdapter);
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * 计算学习时长的默认15分钟
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The learning-time report is only posted for a signed-in user, after
        // Constant.STUDY_DURATION milliseconds, tagged with the subject. The reply is ignored.
        if (getUserData() != null) {
            new Handler().postDelayed(() -> {
                HashMap<String, String> params = new HashMap<>();
                params.put("subjectType", subjectType);
                HttpRequestHelper.postRequest(context, Constant.UPDATE_LEARN_TIME, params, new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {

                    }
                });
            }, Constant.STUDY_DURATION);
        }
    }

    /**
     * 自动下一题功能
     * 切换后重新初始化当前及相邻fragment里面的数据
     */
    @OnCheckedChanged({R.id.rb_two, R.id.rb_three})
    public void onRadioCheck(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.rb_two:
                // "isChecked" is true in recite mode (rb_three) and false in answer mode (rb_two),
                // whichever of the two buttons reports the change. Both handlers call check() so
                // the current and neighbouring pages redraw in the new mode.
                Sp.save("isChecked", !b);
                check();
                break;
            case R.id.rb_three:
                Sp.save("isChecked", b);
                check();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open or anchored number panel and leaves the screen only when
        // the panel is already collapsed.
        if (sequence_sliding_up_layout != null &&
                (sequence_sliding_up_layout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                        || sequence_sliding_up_layout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            sequence_sliding_up_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.headerBackll, R.id.sequence_collection_layout, R.id.activity_sequence_delete_false, R.id.headerSettingTv, R.id.sequence_delete_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackll:
                finish();
                break;
            case R.id.sequence_collection_layout:
                collectionClick();
                break;
            case R.id.activity_sequence_delete_false:
                // The same delete button removes a wrong answer in flags 3 and 4 and unsaves a
                // question in flags 5 and 6. Other flags do nothing here.
                switch (flag) {
                    case 3:
                    case 4:
                        showDeleteFalseDialog();
                        break;
                    case 5:
                    case 6:
                        showCollectionDialog();
                        break;
                }
                break;
            case R.id.sequence_delete_record:
                showDeleteRecordDialog();
                break;
            case R.id.headerSettingTv:
                dialog.setShow();
                break;
        }
    }

    //取消收藏
    private void showCollectionDialog() {
        // A local dialog shadows the settings dialog field, so closing it leaves the settings
        // sheet alone.
        BuilderDialog dialog = new BuilderDialog(this);
        @SuppressLint("InflateParams")
        View view = View.inflate(this, R.layout.dialog_collection_answer, null);
        dialog.setContentView(view)
                .setGravity(Gravity.CENTER)
                .setShow();
        view.findViewById(R.id.dialog_car_type_true_btn).setOnClickListener(view1 -> {
            // The id is read before deleteRecode removes the entry at this position.
            int position = viewPager.getCurrentItem();
            String id = mTestQuestionDatas.get(position).getId();
            questionBankDB.deleteCollectionQuestion(id);
            deleteRecode(position, 1);
            pageSelected(position);
            dialog.setDismiss();
        });
        view.findViewById(R.id.dialog_car_type_false_btn).setOnClickListener(view12 -> dialog.setDismiss());
    }

    /**
     * @param position viewpager的位置
     * @param type     0代表所有错题，1代表收藏
     */
    private void deleteRecode(int position, int type) {
        // Removes the same index from both parallel lists. Fragments are then rebuilt rather than
        // reused so each gets its new index; for example, after deleting index 2 of 5, the old
        // index-3 question becomes index 2.
        mFragmentDatas.remove(position);
        mTestQuestionDatas.remove(position);
        if (mFragmentDatas.size() == 0) {
            finish();
            ToastManager.showToastShort(context, type == 1 ? "暂无收藏" : "暂无错题");
        }
        mFragmentDatas.clear();
        for (int i = 0; i < mTestQuestionDatas.size(); i++) {
            AnswerFragment newInstance = AnswerFragment.newInstance(mTestQuestionDatas.get(i), i, subjectType, flag);
            //设置自动翻页的接口
            newInstance.setAutoNextListener(this);
            mFragmentDatas.add(newInstance);
        }
        // A new adapter resets the pager to page 0, so the old position is restored below.
        adapter = new QuestionAdapter(getSupportFragmentManager(), mFragmentDatas);
        viewPager.setAdapter(adapter);

        // Clamps when the last page was deleted, for example position 4 in a list that is now 4
        // long becomes 3.
        if (position > (mFragmentDatas.size() - 1)) {
            position = mFragmentDatas.size() - 1;
        }
        // Page 0 is already shown after the new adapter, so only other pages need setCurrentItem.
        if (position != 0) {
            viewPager.setCurrentItem(position);
        }
        initTrueAndFalseNum();
        totalText.setText(String.valueOf(mTestQuestionDatas.size()));
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws the current page and the pages on each side, which ViewPager may keep built. The
     * bounds checks skip a missing neighbour at either end.
     */
    private void check() {
        ((AnswerFragment) mFragmentDatas.get(viewPager.getCurrentItem())).initViewData(null);
        if (viewPager.getCurrentItem() < mFragmentDatas.size() - 1) {
            ((AnswerFragment) mFragmentDatas.get(viewPager.getCurrentItem() + 1)).initViewData(null);
        }
        if (viewPager.getCurrentItem() > 0) {
            ((AnswerFragment) mFragmentDatas.get(viewPager.getCurrentItem() - 1)).initViewData(null);
        }
    }


    //对话框
    private void initDialog() {
        // Sets up the settings sheet once. The controls are first set from Sp to match the saved
        // choices, and the listeners are attached afterwards.
        @SuppressLint("InflateParams")
        View view = View.inflate(this, R.layout.setting_dialog, null);
        dialog.setContentView(view)
                .setFullScreen()
                .setGravity(Gravity.BOTTOM)
                .setAnimations(R.anim.push_bottom_in);
        CheckBox checkBox = view.findViewById(R.id.dialog_next);
        TextView small = view.findViewById(R.id.small_tv);
        TextView medium = view.findViewById(R.id.medium_tv);
        TextView large = view.findViewById(R.id.large_tv);
        RadioGroup settingRg = view.findViewById(R.id.setting_rg);
        // A missing text size reads as Constant.NORMAL, which highlights the small option.
        int test_size = Sp.getInt(Constant.TEXT_SIZE, Constant.NORMAL);
        switch (test_size) {
            case Constant.NORMAL:
                small(small, medium, large);
                break;
            case Constant.MEDIUM:
                medium(small, medium, large);
                break;
            case Constant.LARGE:
                large(small, medium, large);
                break;
        }
        // Each size option saves its level to Sp, highlights itself and asks the built pages to
        // resize through setTextSize.
        small.setOnClickListener(view1 -> {
            Sp.save(Constant.TEXT_SIZE, Constant.NORMAL);
            small(small, medium, large);
            setTextSize();
        });
        medium.setOnClickListener(view1 -> {
            Sp.save(Constant.TEXT_SIZE, Constant.MEDIUM);
            setTextSize();
            medium(small, medium, large);
        });
        large.setOnClickListener(view1 -> {
            Sp.save(Constant.TEXT_SIZE, Constant.LARGE);
            setTextSize();
            large(small, medium, large);
        });
        // Auto-next defaults to on. Turning it on switches to answer mode (rbTwo); turning it off
        // leaves the mode unchanged.
        checkBox.setChecked(Sp.getBoolean("nextCheck", true));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rbTwo.setChecked(true);
            }
            Sp.save("nextCheck", isChecked);
        });
        // Child 0 of the group is night and child 1 is day. They are checked here before the
        // listener below exists, so cutNightState is called by hand for the start-up colours.
        if (Sp.getBoolean("DAY__NIGHT_CHECK")) {
            ((RadioButton) settingRg.getChildAt(0)).setChecked(true);
            cutNightState(true);
        } else {
            ((RadioButton) settingRg.getChildAt(1)).setChecked(true);
            cutNightState(false);
        }
        // Sp is saved before cutNightState, because the grid rebuild inside it reads the night
        // flag from Sp.
        settingRg.setOnCheckedChangeListener((radioGroup, i) -> {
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
     * 切换日夜间状态
     */
    private void cutNightState(boolean isNightState) {
        // The grid is rebuilt only when its adapter's mode differs from the requested one. The
        // rebuild loses the selection and scroll, so both are set again. The 30 dp offset equals
        // the sticky group header height, so the selected row sits below the header.
        if (topicAdapter.isCutNight() != isNightState) {
            //日夜间模式变化时重建题目列表
            initSlidingUpView();
            topicAdapter.setCurrentSel(viewPager.getCurrentItem());
            manager.scrollToPositionWithOffset(viewPager.getCurrentItem(), Common.dip2px(context, 30f));
        }

        if (isNightState) {
            headerBackBtn.setBackground(getResources().getDrawable(R.mipmap.nav_return_white));
            sequenceDeleteRecord.setTextColor(getResources().getColor(R.color.traincolor2));
            rbTwo.setBackground(getResources().getDrawable(R.drawable.rb_left_night));
            rbThree.setBackground(getResources().getDrawable(R.drawable.rb_right_night));
            viewPager.setBackgroundColor(getResources().getColor(R.color.gray_7));
            headerLayout.setBackgroundColor(getResources().getColor(R.color.gray_7));
            sequenceDragView.setBackgroundColor(getResources().getColor(R.color.gray_7));
            currentText.setTextColor(getResources().getColor(R.color.gray_6));
            totalText.setTextColor(getResources().getColor(R.color.gray_6));
            activity_all_true_line_tv.setTextColor(getResources().getColor(R.color.gray_6));
            sequence_collection_tv.setTextColor(getResources().getColor(R.color.gray_6));
            headerBottomLine.setVisibility(View.GONE);
            headerSettingTv.setTextColor(getResources().getColor(R.color.white));
        } else {
            headerBackBtn.setBackground(getResources().getDrawable(R.mipmap.nav_return_black));
            sequenceDeleteRecord.setTextColor(getResources().getColor(R.color.half_trans));
            rbTwo.setBackground(getResources().getDrawable(R.drawable.rb_left));
            rbThree.setBackground(getResources().getDrawable(R.drawable.rb_right));
            viewPager.setBackgroundColor(getResources().getColor(R.color.white));
            headerLayout.setBackgroundColor(getResources().getColor(R.color.white));
            sequenceDragView.setBackgroundColor(getResources().getColor(R.color.white));
            currentText.setTextColor(getResources().getColor(R.color.textcolor));
            totalText.setTextColor(getResources().getColor(R.color.textcolor));
            activity_all_true_line_tv.setTextColor(getResources().getColor(R.color.textcolor));
            sequence_collection_tv.setTextColor(getResources().getColor(R.color.black4));
            headerBottomLine.setVisibility(View.VISIBLE);
            headerSettingTv.setTextColor(getResources().getColor(R.color.black));
        }
        ((AnswerFragment) mFragmentDatas.get(viewPager.getCurrentItem())).cutNightState(isNightState);
        if (viewPager.getCurrentItem() < mFragmentDatas.size() - 1) {
            ((AnswerFragment) mFragmentDatas.get(viewPager.getCurrentItem() + 1)).cutNightState(isNightState);
        }
        if (viewPager.getCurrentItem() > 0) {
            ((AnswerFragment) mFragmentDatas.get(viewPager.getCurrentItem() - 1)).cutNightState(isNightState);
        }
    }

    /**
     * The three highlight helpers colour the chosen size with bottom_tab and the other two with
     * black3.
     */
    private void large(TextView small, TextView medium, TextView large) {
        small.setTextColor(ContextCompat.getColor(context, R.color.black3));
        medium.setTextColor(ContextCompat.getColor(context, R.color.black3));
        large.setTextColor(ContextCompat.getColor(context, R.color.bottom_tab));
    }

    private void medium(TextView small, TextView medium, TextView large) {
        small.setTextColor(ContextCompat.getColor(context, R.color.black3));
        medium.setTextColor(ContextCompat.getColor(context, R.color.bottom_tab));
        large.setTextColor(ContextCompat.getColor(context, R.color.black3));
    }

    private void small(TextView small, TextView medium, TextView large) {
        small.setTextColor(ContextCompat.getColor(context, R.color.bottom_tab));
        medium.setTextColor(ContextCompat.getColor(context, R.color.black3));
        large.setTextColor(ContextCompat.getColor(context, R.color.black3));
    }

    /**
     * Resizes the current page and its neighbours; no cast is needed because changeTextSize is
     * called on BaseQuestionFragment.
     */
    private void setTextSize() {
        mFragmentDatas.get(viewPager.getCurrentItem()).changeTextSize();
        if (viewPager.getCurrentItem() < mFragmentDatas.size() - 1) {
            mFragmentDatas.get(viewPager.getCurrentItem() + 1).changeTextSize();
        }
        if (viewPager.getCurrentItem() > 0) {
            mFragmentDatas.get(viewPager.getCurrentItem() - 1).changeTextSize();
        }
    }


    /**
     * 收藏
     */
    private void collectionClick() {
        // The checkbox state decides the action. An unchecked box saves the current question for
        // this car type and subject; a checked box removes it by id.
        if (!collection_checkbox.isChecked()) {
            collection_checkbox.setChecked(true);
            questionBankDB.insertCollectionQuestion(carType, subjectType, info.getId());
        } else {
            collection_checkbox.setChecked(false);
            questionBankDB.deleteCollectionQuestion(info.getId());
        }
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        pageSelected(position);
        //计算当前题目的进度
        final int progress = (int)((double)(position + 1)/ mTestQuestionDatas.size() * 100);
        // The progress bar is updated in a layout callback rather than directly, so the value is
        // applied once the bar has been laid out.
        activity_sequence_progress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                activity_sequence_progress.setCurrentProgress(progress);
            }
        });
        int viewPagerCurrentItem = viewPager.getCurrentItem();
        // Flag 1 saves the page under the subject and flag 2 under the category key. The other
        // modes start at page 0 and save nothing.
        if (flag == 1) {
            questionBankDB.insertPosition(viewPagerCurrentItem, subjectType);
        } else if (flag == 2) {
            questionBankDB.insertPosition(viewPagerCurrentItem, stfl);
        }
    }

    /**
     * Syncs the number grid, counter and save checkbox. The grid uses the position passed in,
     * while the counter and the current question read the pager's own current item. The size check
     * keeps the lookup off an empty list.
     */
    private void pageSelected(int viewpagerItem) {
        topicAdapter.setCurrentSel(viewpagerItem);
        manager.scrollToPositionWithOffset(viewpagerItem, Common.dip2px(context, 30f));
        currentText.setText(String.valueOf(viewPager.getCurrentItem() + 1));
        if (mTestQuestionDatas.size() > 0) {
            info = mTestQuestionDatas.get(viewPager.getCurrentItem());
            boolean checkCollectionQuestion = questionBankDB.checkCollectionQuestion(carType, info.getId());
            collection_checkbox.setChecked(checkCollectionQuestion);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * 实现接口，自动翻到下一页
     */
    @Override
    public void antoNextListener() {
        // Gives the pager a 500 ms scroll before moving one page. On the last page ViewPager
        // clamps the request, so it stays put.
        if (viewPager != null) {
            TimePagerScroll scroller = new TimePagerScroll(SequenceActivity.this);
            scroller.initViewPagerScroll(viewPager);
            scroller.setScrollDuration(500);
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    /**
     * 答完题目后，重新刷新slidingupLayout里面的对号和叉号状态
     */
    @Override
    public void notifySlidingUpRefresh(int position, String rightState) {
        // Answers are stored in the database only in modes that set recordType (flags 1 and 2).
        // The in-memory state and counts update in every mode.
        if (!TextUtils.isEmpty(recordType)) {
            questionBankDB.insertRecord(carType, recordType, mTestQuestionDatas.get(position).getId(), rightState);
        }
        // rightState must parse as an int; 1 counts as right and 0 as wrong in
        // initTrueAndFalseNum.
        mTestQuestionDatas.get(position).setState(Integer.parseInt(rightState));
        topicAdapter.notifyDataSetChanged();
        initTrueAndFalseNum();
    }

    /**
     * 实时更新正确和错误得条目个数
     */
    private void initTrueAndFalseNum() {
        // Counts states 1 and 0 and ignores everything else, such as the -1 set when records are
        // cleared. For example, states [1, 0, -1, 1] give 2 right and 1 wrong.
        int trureNum = 0;
        int falseNum = 0;
        for (AnswerInfo info : mTestQuestionDatas) {
            if (info.getState() == 1) {
                trureNum += 1;
            } else if (info.getState() == 0) {
                falseNum += 1;
            }
        }
        sequence_true_all_text.setText(String.valueOf(trureNum));
        sequence_false_all_text.setText(String.valueOf(falseNum));
    }

    private void showDeleteFalseDialog() {
        BuilderDialog dialog = new BuilderDialog(this);
        @SuppressLint("InflateParams")
        View view = View.inflate(this, R.layout.dialog_delete_answer, null);
        dialog.setContentView(view)
                .setGravity(Gravity.CENTER)
                .setShow();
        Button trueBtn = view.findViewById(R.id.dialog_car_type_true_btn);
        Button falseBtn = view.findViewById(R.id.dialog_car_type_false_btn);
        // Same order as the unsave dialog: read the id, delete it from the database, rebuild both
        // lists, then resync the current page.
        trueBtn.setOnClickListener(view1 -> {
            int position = viewPager.getCurrentItem();
            String id = mTestQuestionDatas.get(position).getId();
            QuestionBankDB.getInstance(context).deleteFalseQuestion(id);
            deleteRecode(position, 0);
            pageSelected(position);
            dialog.setDismiss();
        });
        falseBtn.setOnClickListener(view12 -> dialog.setDismiss());
    }

    //清除做题记录
    private void showDeleteRecordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("确认弹框");
        builder.setMessage("您确定清空所有题目的做题记录吗？");
        builder.setPositiveButton("确认", (dialogInterface, i) -> {
            // Database records, per-id records and the saved page are cleared only when recordType
            // is set, and only then does the pager return to page 0. The in-memory reset below
            // runs in every mode.
            if (!TextUtils.isEmpty(recordType)) {
                questionBankDB.deleteRecord(carType, recordType);
                questionBankDB.deleteAllIdRecord(carType, subjectType);
                questionBankDB.deleteTemoPos(subjectType);
                viewPager.setCurrentItem(0);
            }
            // State -1 counts as neither right nor wrong, so both counters drop to zero.
            for (AnswerInfo datas : mTestQuestionDatas) {
                datas.setState(-1);
            }
            initTrueAndFalseNum();
            topicAdapter.notifyDataSetChanged();
            sequence_sliding_up_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            // The stored selected answer of each question is blanked, so the pages redrawn below
            // show no earlier choice.
            for (AnswerInfo info : mTestQuestionDatas) {
                info.setSelAnswer("");
            }

            ((AnswerFragment) mFragmentDatas.get(viewPager.getCurrentItem())).initViewData(null);
            if (viewPager.getCurrentItem() < mFragmentDatas.size() - 1) {
                ((AnswerFragment) mFragmentDatas.get(viewPager.getCurrentItem() + 1)).initViewData(null);
            }
            if (viewPager.getCurrentItem() > 0) {
                ((AnswerFragment) mFragmentDatas.get(viewPager.getCurrentItem() - 1)).initViewData(null);
            }
        });
        builder.setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss());
        builder.create().show();
    }


}
