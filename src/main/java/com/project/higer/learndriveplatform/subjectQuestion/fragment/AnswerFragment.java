/*
 * Shows one driving-test question (true/false, single choice or multiple choice) with its options,
 * picture or looping video, and lets the user answer it, colouring the chosen and correct options
 * and revealing the official explanation. newInstance packs the question, its list position,
 * subject type and an answered flag into arguments. onCreateView unpacks them, applies text size,
 * draws the question through changeVisibility, and then restores a prior state from the question
 * object, a stored database answer or the show-answers preference, before applying day or night
 * colours. Taps flow through onViewClicked into clickAnswer, which compares the sorted choice with
 * STDA, records it in QuestionBankDB and mAnswerInfo, and reports the result through
 * AutoNextListener. Multiple-choice taps first collect letters in maxChoose until the submit
 * button is pressed.
 */
package com.project.higer.learndriveplatform.subjectQuestion.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.fragment.baseFragment.BaseQuestionFragment;
import com.project.higer.learndriveplatform.subjectQuestion.activity.AnswerImageActivity;
import com.project.higer.learndriveplatform.subjectQuestion.db.QuestionBankDB;
import com.project.higer.learndriveplatform.subjectQuestion.entity.AnswerInfo;
import com.project.higer.learndriveplatform.view.CenterAlignImageSpan;

import java.util.Arrays;

public class AnswerFragment extends BaseQuestionFragment {


    @BindView(R.id.answer_layout_a)
    LinearLayout layout_a;
    @BindView(R.id.answer_layout_b)
    LinearLayout layout_b;
    @BindView(R.id.answer_layout_c)
    LinearLayout layout_c;
    @BindView(R.id.answer_layout_d)
    LinearLayout layout_d;
    @BindView(R.id.answer_text_a)
    TextView text_a;
    @BindView(R.id.answer_text_b)
    TextView text_b;
    @BindView(R.id.answer_text_c)
    TextView text_c;
    @BindView(R.id.answer_text_d)
    TextView text_d;
    @BindView(R.id.answer_checkbox_a)
    CheckBox checkbox_a;
    @BindView(R.id.answer_checkbox_b)
    CheckBox checkbox_b;
    @BindView(R.id.answer_checkbox_c)
    CheckBox checkbox_c;
    @BindView(R.id.answer_checkbox_d)
    CheckBox checkbox_d;
    @BindView(R.id.answer_content_text)
    TextView contentText;
    @BindView(R.id.answer_answer_layout)
    LinearLayout answer_layout;
    @BindView(R.id.answer_answer_text)
    TextView answer_text;
    @BindView(R.id.answer_explain)
    TextView answer_explain;
    @BindView(R.id.answer_imageview)
    ImageView imageview;

    /**
     * Question being shown. clickAnswer writes the user's sorted choice and the ids of the tapped
     * checkbox and text view into it, so a later initViewData call with a flag other than 1 can
     * redraw the same state.
     */
    private AnswerInfo mAnswerInfo;
    private QuestionBankDB questionBankDB;
    /**
     * Position of this question in the host's list, passed back unchanged through
     * notifySlidingUpRefresh.
     */
    private int mePosition;
    private View view;
    /**
     * Only showHistorySel assigns this, and only when the stored view id resolves to a CheckBox;
     * otherwise it keeps whatever it held before, null at first.
     */
    private CheckBox checkBox;
    /**
     * 1 means the question is unanswered in the current mode; only then are taps persisted with
     * insertIdAndAnswer and history looked up in the database.
     */
    private int flag;
    /**
     * Read from shared preferences in onCreateView and passed with subjectType to the database
     * queries and inserts, so stored answers are kept per vehicle type and subject.
     */
    private String carType;
    private String subjectType;
    @BindView(R.id.answer_videoview)
    VideoView answer_videoview;
    @BindView(R.id.answer_stxj_tv)
    TextView answer_stxj_tv;
    @BindView(R.id.answer_answer_left_tv)
    TextView answer_answer_left_tv;
    /**
     * May stay null; every call through it is guarded, so without a listener answering still works
     * but nothing advances or refreshes.
     */
    private AutoNextListener autoNextListener;

    public void setAutoNextListener(AutoNextListener autoNextListener) {
        this.autoNextListener = autoNextListener;
    }

    /**
     * Values go into the arguments Bundle rather than fields so they survive the fragment being
     * recreated; onCreateView reads them back under the same four keys.
     */
    public static AnswerFragment newInstance(AnswerInfo mAnswerInfo, int mePosition, String subjectType, int flag) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("info", mAnswerInfo);
        bundle.putInt("mePosition", mePosition);
        bundle.putString("subjectType", subjectType);
        bundle.putInt("flag", flag);
        AnswerFragment answerFragment = new AnswerFragment();
        answerFragment.setArguments(bundle);
        return answerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views must be bound and arguments read before changeTextSize and
        // initViewData touch them, and cutNightState runs last, so its option text colours are the
        // last ones written.
        view = inflater.inflate(R.layout.fragment_answer_layout, container, false);
        // Makes the root consume taps, so touches on empty parts of this page are not passed to
        // views beneath it.
        view.setClickable(true);
        ButterKnife.bind(this, view);
        carType = Sp.getString("car_type");
        mAnswerInfo = getArguments().getParcelable("info");
        mePosition = getArguments().getInt("mePosition");
        flag = getArguments().getInt("flag");
        subjectType = getArguments().getString("subjectType");
        questionBankDB = QuestionBankDB.getInstance(context);
        changeTextSize();
        initViewData(view);
        boolean cutNightCheck = Sp.getBoolean("DAY__NIGHT_CHECK");
        cutNightState(cutNightCheck);
        return view;
    }

    /**
     * Picks one of several restore paths. With the "isChecked" preference on, the correct answer
     * is shown whatever the flag. Otherwise an unanswered question replays a stored database
     * answer through showHistorySel, and an answered one replays the selection held in
     * mAnswerInfo: one letter through clickAnswer with the saved view ids, several through
     * updateCheckBoxState, none through unCheck. Replays pass isClickListener false, so nothing is
     * written again.
     */
    public void initViewData(View view) {
        // Returns silently when detached or when the question is missing, leaving the inflated
        // layout in its default state.
        if (getActivity() == null || context == null) {
            return;
        }
        if (mAnswerInfo == null) {
            return;
        }
        // STTX is parsed as an int here and in several other methods; a non-numeric value throws
        // NumberFormatException.
        changeVisibility(Integer.parseInt(mAnswerInfo.getSTTX()));
        if (flag == 1) {//未答
            if (Sp.getBoolean("isChecked")) {
                textColor();
                isChecked();
            } else {
                if (!TextUtils.isEmpty(questionBankDB.queryAnswer(mAnswerInfo.getId(), subjectType, carType)) && this.view != null) {//是否有历史答案
                    showHistorySel(this.view);
                } else if (!TextUtils.isEmpty(questionBankDB.queryAnswer(mAnswerInfo.getId(), subjectType, carType)) || questionBankDB.queryId(mAnswerInfo.getId()) != 1) {
                    unCheck();
                }
            }

        } else {//已答
            if (Sp.getBoolean("isChecked")) {
                textColor();
                isChecked();
            } else {
                // A null selAnswer also counts as empty here, so the question is drawn as
                // unanswered.
                if (TextUtils.isEmpty(mAnswerInfo.getSelAnswer()) && this.view != null) {
                    unCheck();
                } else if (mAnswerInfo.getSelAnswer().length() == 1 && this.view != null) {
                    //单选和判断时，已经答过，只需要还原点击时的状态
                    clickAnswer((CheckBox) this.view.findViewById(mAnswerInfo.getSelAnswerViewId()), (TextView) this.view.findViewById(mAnswerInfo.getChooseTv()), mAnswerInfo.getSelAnswer(), false, false);
                } else if (mAnswerInfo.getSelAnswer().length() > 1 && this.view != null) {
                    //多选时，已经答过，只需要还原点击时的状态
                    updateCheckBoxState(mAnswerInfo.getSelAnswer(), mAnswerInfo.getSTDA());
                }
            }
        }

    }

    /**
     * Resets the four option texts to the neutral colour for the current day or night setting,
     * clearing any green or red left from a previous state.
     */
    private void textColor() {
        boolean cutNightCheck = Sp.getBoolean("DAY__NIGHT_CHECK");
        text_a.setTextColor(ContextCompat.getColor(context, cutNightCheck ? R.color.gray_6 : R.color.textcolor));
        text_b.setTextColor(ContextCompat.getColor(context, cutNightCheck ? R.color.gray_6 : R.color.textcolor));
        text_c.setTextColor(ContextCompat.getColor(context, cutNightCheck ? R.color.gray_6 : R.color.textcolor));
        text_d.setTextColor(ContextCompat.getColor(context, cutNightCheck ? R.color.gray_6 : R.color.textcolor));
    }

    /**
     * 未答的状态
     */
    private void unCheck() {
        // Hides the explanation panel, restores the plain letter icons and neutral text colours,
        // and makes the four rows tappable again, undoing what clickAnswer locks.
        answer_layout.setVisibility(View.GONE);
        checkbox_a.setBackground(getResources().getDrawable(R.mipmap.answer_a));
        checkbox_b.setBackground(getResources().getDrawable(R.mipmap.answer_b));
        checkbox_c.setBackground(getResources().getDrawable(R.mipmap.answer_c));
        checkbox_d.setBackground(getResources().getDrawable(R.mipmap.answer_d));
        textColor();
        layout_a.setClickable(true);
        layout_b.setClickable(true);
        layout_c.setClickable(true);
        layout_d.setClickable(true);
    }

    /**
     * Reveals the correct answer without any user choice. True/false and single choice replay STDA
     * through switchStda so the matching row turns green; multiple choice shows the explanation
     * and passes a null choice, which makes updateCheckBoxState mark every correct letter via
     * isAnswer. Other STTX values change nothing.
     */
    private void isChecked() {
        if (Integer.parseInt(mAnswerInfo.getSTTX()) == 1 || Integer.parseInt(mAnswerInfo.getSTTX()) == 2) {
            switchStda();
        } else if (Integer.parseInt(mAnswerInfo.getSTTX()) == 3) {
            showExplain();//多选题直接显示答案
            updateCheckBoxState(null, mAnswerInfo.getSTDA());
        }
    }

    /**
     * For a one-letter STDA this behaves like switchStda; for several letters it locks the rows,
     * marks each correct letter and shows the explanation.
     */
    private void showAgoHistorySel() {
        if (mAnswerInfo.getSTDA().length() == 1) {
            switchStda();
        } else {
            layout_a.setClickable(false);
            layout_b.setClickable(false);
            layout_c.setClickable(false);
            layout_d.setClickable(false);
            isAnswer(mAnswerInfo.getSTDA());
            showExplain();
        }

    }

    /**
     * Maps the stored answer to its row, with Y on row A and N on row B as in onViewClicked.
     * Because the value passed equals STDA, clickAnswer takes its correct branch; multi-letter
     * answers match no case and leave the view unchanged.
     */
    private void switchStda() {
        switch (mAnswerInfo.getSTDA()) {
            case "A":
            case "Y":
                clickAnswer(checkbox_a, text_a, mAnswerInfo.getSTDA(), false, false);
                break;
            case "B":
            case "N":
                clickAnswer(checkbox_b, text_b, mAnswerInfo.getSTDA(), false, false);
                break;
            case "C":
                clickAnswer(checkbox_c, text_c, mAnswerInfo.getSTDA(), false, false);
                break;
            case "D":
                clickAnswer(checkbox_d, text_d, mAnswerInfo.getSTDA(), false, false);
                break;
        }
    }

    /**
     * 是否有历史记录
     *
     * @param view
     */
    private void showHistorySel(View view) {
        // A one-letter stored answer is replayed on the checkbox and text view whose ids were
        // saved with it; a longer one is a multiple-choice answer and is coloured letter by
        // letter. Any exception thrown along the way ends the restore at that point and is
        // ignored.
        try {
            if (questionBankDB.queryAnswer(mAnswerInfo.getId(), subjectType, carType).length() == 1) {
                if (view.findViewById(questionBankDB.queryCheckId(mAnswerInfo.getId())) instanceof CheckBox) {
                    checkBox = (CheckBox) view.findViewById(questionBankDB.queryCheckId(mAnswerInfo.getId()));
                }
                // A saved id of 0 makes findViewById return null, so clickAnswer then skips the
                // row colouring but still locks the rows and shows the explanation.
                TextView clickTextView = (TextView) view.findViewById(questionBankDB.queryClickId(mAnswerInfo.getId()));
                clickAnswer(checkBox, clickTextView, questionBankDB.queryAnswer(mAnswerInfo.getId(), subjectType, carType), false, false);
            } else {
                updateCheckBoxState(questionBankDB.queryAnswer(mAnswerInfo.getId(), subjectType, carType), mAnswerInfo.getSTDA());
                showExplain();//多选题历史作答，直接显示答案
            }
        } catch (Exception e) {

        }

    }

    /**
     * 显示解析内容
     */
    private void showExplain() {
        // True/false answers are stored as Y and N but shown as A and B, matching the rows they
        // appear on.
        answer_layout.setVisibility(View.VISIBLE);
        switch (mAnswerInfo.getSTDA()) {
            case "Y":
                answer_text.setText("A");
                break;
            case "N":
                answer_text.setText("B");
                break;
            default:
                answer_text.setText(mAnswerInfo.getSTDA());
                break;
        }
        answer_explain.setText("官方解读：" + mAnswerInfo.getExplains());
    }


    /**
     * 显示问题类型
     *
     * @param type
     */
    private void changeVisibility(int type) {
        // Letter icons are reset first so a redraw does not keep true or false marks. Type 1 shows
        // only two rows labelled true and false; types 2 and 3 fill four rows from the XZDA
        // fields, and type 3 also shows the submit button. Any other type leaves drawableId at 0,
        // so the question text is not set.
        checkbox_a.setBackground(getResources().getDrawable(R.mipmap.answer_a));
        checkbox_b.setBackground(getResources().getDrawable(R.mipmap.answer_b));
        checkbox_c.setBackground(getResources().getDrawable(R.mipmap.answer_c));
        checkbox_d.setBackground(getResources().getDrawable(R.mipmap.answer_d));
        int drawableId = 0;
        //判断题
        if (type == 1) {
            layout_a.setVisibility(View.VISIBLE);
            layout_b.setVisibility(View.VISIBLE);
            layout_c.setVisibility(View.GONE);
            layout_d.setVisibility(View.GONE);
            text_a.setText("正确");
            text_b.setText("错误");
            drawableId = R.mipmap.icon_panduanti;
        } else if (type == 2 || type == 3) {
            text_a.setText(mAnswerInfo.getXZDAA());
            text_b.setText(mAnswerInfo.getXZDAB());
            text_c.setText(mAnswerInfo.getXZDAC());
            text_d.setText(mAnswerInfo.getXZDAD());
            layout_a.setVisibility(View.VISIBLE);
            layout_b.setVisibility(View.VISIBLE);
            layout_c.setVisibility(View.VISIBLE);
            layout_d.setVisibility(View.VISIBLE);
            // 单选题
            if (type == 2) {
                drawableId = R.mipmap.icon_danxuanti;
            } else {
                //多选题
                drawableId = R.mipmap.icon_duoxuanti;
                answer_max_btn.setVisibility(View.VISIBLE);

            }
        }
        Log.e("================", mAnswerInfo.getSTNR() + "////" + mAnswerInfo.getId() + "///" + mAnswerInfo.getTXLJ());
        // The two placeholder characters at indexes 0 to 2 are covered by the question-type icon
        // span, and two spaces separate the icon from the question text.
        SpannableString stringBuffer = new SpannableString("图片" + "  " + mAnswerInfo.getSTNR());
        if (drawableId != 0) {
            stringBuffer.setSpan(new CenterAlignImageSpan(context, drawableId, DynamicDrawableSpan.ALIGN_BASELINE), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentText.setText(stringBuffer);
        }
        if (mAnswerInfo.getTXLJ() != null) {
            // A TXLJ of exactly "video.mp4" selects video playback; any other non-empty value is
            // loaded as an image, and an empty one hides both. A null TXLJ leaves both views as
            // the layout defines them.
            if ("video.mp4".equals(mAnswerInfo.getTXLJ())) {
                imageview.setVisibility(View.GONE);
                answer_videoview.setVisibility(View.VISIBLE);
                answer_videoview.setVideoURI(Uri.parse(getImageOrVideoUrl()));
                answer_videoview.start();
                answer_videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Restarting on completion and then enabling looping makes the clip play
                        // continuously.
                        mp.start();
                        mp.setLooping(true);
                    }
                });
                answer_videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
                        answer_videoview.stopPlayback();
                        // Returning true marks the error as handled, so the VideoView shows no
                        // error dialog of its own.
                        return true;
                    }
                });
                answer_videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                            @Override
                            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                    // Setting the background to transparent only once the first
                                    // frame renders keeps the view's background covering the area
                                    // until the video is visible.
                                    answer_videoview.setBackgroundColor(0);
                                }
                                return true;
                            }
                        });
                    }
                });
            } else if (mAnswerInfo.getTXLJ() != null && !mAnswerInfo.getTXLJ().equals("")) {
                imageview.setVisibility(View.VISIBLE);
                answer_videoview.setVisibility(View.GONE);
                GlideManager.displayImage(getImageOrVideoUrl(), imageview);
            } else {
                imageview.setVisibility(View.GONE);
                answer_videoview.setVisibility(View.GONE);
            }
            Log.e("TK_RESOURCE", getImageOrVideoUrl());
        }
    }

    //获取图片或者视频的路径
    private String getImageOrVideoUrl() {
        // Image and video share one address built from the question id; for id 42 the result is
        // TK_SOURCE_PATH followed by "?id=42".
        return Constant.TK_SOURCE_PATH + "?id=" + mAnswerInfo.getId();
    }

    /**
     * Row taps map to answer codes by question type: for type 1, row A sends Y and row B sends N;
     * for type 2 each row sends its letter straight to clickAnswer; for type 3 a row only toggles
     * its letter in maxChoose. Rows C and D do nothing for type 1. The submit button needs at
     * least two letters before calling clickAnswer with no views and isMax true.
     */
    @OnClick({R.id.answer_layout_a, R.id.answer_layout_b, R.id.answer_layout_c, R.id.answer_layout_d, R.id.answer_max_btn, R.id.answer_imageview})
    public void onViewClicked(View view) {
        int type = Integer.parseInt(mAnswerInfo.getSTTX());
        switch (view.getId()) {
            case R.id.answer_imageview: {
                Intent intent = new Intent(context, AnswerImageActivity.class);
                intent.putExtra("imageUrl", getImageOrVideoUrl());
                startActivity(intent);
                break;
            }
            case R.id.answer_layout_a:
                if (type == 1) {
                    clickAnswer(checkbox_a, text_a, "Y", true, false);
                } else if (type == 2) {
                    clickAnswer(checkbox_a, text_a, "A", true, false);
                } else if (type == 3) {
                    clickMaxChoose(checkbox_a, "A", R.mipmap.answer_a);
                }
                break;
            case R.id.answer_layout_b:
                if (type == 1) {
                    clickAnswer(checkbox_b, text_b, "N", true, false);
                } else if (type == 2) {
                    clickAnswer(checkbox_b, text_b, "B", true, false);
                } else if (type == 3) {
                    clickMaxChoose(checkbox_b, "B", R.mipmap.answer_b);
                }
                break;
            case R.id.answer_layout_c:
                if (type == 2) {
                    clickAnswer(checkbox_c, text_c, "C", true, false);
                } else if (type == 3) {
                    clickMaxChoose(checkbox_c, "C", R.mipmap.answer_c);
                }
                break;
            case R.id.answer_layout_d:
                if (type == 2) {
                    clickAnswer(checkbox_d, text_d, "D", true, false);
                } else if (type == 3) {
                    clickMaxChoose(checkbox_d, "D", R.mipmap.answer_d);
                }
                break;
            case R.id.answer_max_btn:
                if (maxChoose.length() < 2) {
                    return;
                }
                clickAnswer(null, null, maxChoose, true, true);
                break;
        }
    }

    /**
     * Letters picked so far for a multiple-choice question, in tap order; tapping A, D, B gives
     * "ADB", which clickAnswer sorts to "ABD". Only clickMaxChoose changes it.
     */
    private String maxChoose = "";

    //多选过程中点击事件
    private void clickMaxChoose(CheckBox checkbox, String choose, int resourceId) {
        // Toggles one letter: removing it restores the plain letter icon, adding it shows the
        // selected icon. The submit button is enabled and turned green only while two or more
        // letters are held.
        if (maxChoose.contains(choose)) {
            maxChoose = maxChoose.replace(choose, "");
            checkbox.setBackground(getResources().getDrawable(resourceId));
        } else {
            maxChoose = maxChoose + choose;
            checkbox.setBackground(getResources().getDrawable(R.mipmap.true_3));
        }
        if (maxChoose.length() < 2) {
            answer_max_btn.setClickable(false);
            answer_max_btn.setTextColor(ContextCompat.getColor(context, R.color.gray_d5));
            answer_max_btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.answer_gray_4_bt_bg));
        } else {
            answer_max_btn.setClickable(true);
            answer_max_btn.setTextColor(ContextCompat.getColor(context, R.color.white));
            answer_max_btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.answer_green_bt_bg));
        }
    }

    /**
     * 点击事件
     *
     * @param checkBox
     * @param textView
     * @param choose          用户选择的答案
     * @param isClickListener 是否是点击事件
     * @param isMax           是否是多选内容
     */
    private void clickAnswer(CheckBox checkBox, TextView textView, String choose, boolean isClickListener, boolean isMax) {
        // Sorting makes the choice independent of tap order, so "CA" becomes "AC"; the result is
        // then compared with STDA exactly as stored.
        char[] s = choose.toCharArray();
        Arrays.sort(s);
        String chars = String.valueOf(s);
        // Only real taps write; replays from initViewData, switchStda and showHistorySel pass
        // false. The database row is written only for unanswered-mode questions, and a missing
        // view is stored as id 0.
        if (isClickListener) {
            if (flag == 1) { //当是未答时，保存用户选择内容到数据库
                questionBankDB.insertIdAndAnswer(subjectType, mAnswerInfo.getId(), chars, checkBox != null ? checkBox.getId() : 0,
                        textView != null ? textView.getId() : 0, carType);//插入答案
            }
        }
        // Keeping the choice and view ids on the question object lets the answered-mode branch of
        // initViewData redraw this state without the database.
        if (isClickListener) {
            //将用户选择的答案，对应的控件checkbox，以及对应的内容textview id添加到对象，便于直接显示选择的答案
            mAnswerInfo.setSelAnswer(chars);
            mAnswerInfo.setSelAnswerViewId(checkBox != null ? checkBox.getId() : 0);
            mAnswerInfo.setChooseTv(textView != null ? textView.getId() : 0);
        }
        // Locks all rows so the question cannot be answered again until unCheck re-enables them.
        layout_a.setClickable(false);
        layout_b.setClickable(false);
        layout_c.setClickable(false);
        layout_d.setClickable(false);
        showExplain();
        // 用户答案是否正确
        if (mAnswerInfo != null && mAnswerInfo.getSTDA().equals(chars)) {
            if (isMax) {
                updateCheckBoxState(null, mAnswerInfo.getSTDA());
            } else if (checkBox != null && textView != null) {
                checkBox.setBackground(getResources().getDrawable(R.mipmap.true_3));
                textView.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
            }


            // Auto-advance needs a listener, a real tap and the "nextCheck" preference, which
            // defaults to true. The 500 ms delay lets the green mark show first. Single answers
            // post on the tapped checkbox and multiple answers on the submit button; the STDA
            // length decides which, so at most one fires.
            if (autoNextListener != null && Sp.getBoolean("nextCheck", true) && isClickListener) {
                if (checkBox != null && mAnswerInfo.getSTDA().length() == 1) {
                    checkBox.postDelayed(() -> autoNextListener.antoNextListener(), 500);
                }
                if (answer_max_btn != null && mAnswerInfo.getSTDA().length() > 1) {
                    answer_max_btn.postDelayed(() -> autoNextListener.antoNextListener(), 500);
                }

            }
            if (isClickListener && autoNextListener != null) {
                // Reports the result for this position: "1" here for correct, "0" in the wrong
                // branch below.
                autoNextListener.notifySlidingUpRefresh(mePosition, "1");
            }
        } else {
            if (isMax) {
                if (mAnswerInfo != null) {
                    updateCheckBoxState(chars, mAnswerInfo.getSTDA());
                }
            } else {
                // Wrong single answer: the tapped row turns red and the row whose letter equals
                // STDA turns green. Y and N equal none of A to D, so on a true/false question only
                // the tapped row is marked.
                if (checkBox != null && textView != null) {
                    checkBox.setBackground(getResources().getDrawable(R.mipmap.false_4));
                    textView.setTextColor(ContextCompat.getColor(context, R.color.red_49));
                }
                if (mAnswerInfo != null) {
                    if (mAnswerInfo.getSTDA().equals("A")) {
                        checkbox_a.setBackground(getResources().getDrawable(R.mipmap.true_3));
                        text_a.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
                    }
                    if (mAnswerInfo.getSTDA().equals("B")) {
                        checkbox_b.setBackground(getResources().getDrawable(R.mipmap.true_3));
                        text_b.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
                    }
                    if (mAnswerInfo.getSTDA().equals("C")) {
                        checkbox_c.setBackground(getResources().getDrawable(R.mipmap.true_3));
                        text_c.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
                    }
                    if (mAnswerInfo.getSTDA().equals("D")) {
                        checkbox_d.setBackground(getResources().getDrawable(R.mipmap.true_3));
                        text_d.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
                    }
                }

            }

            if (isClickListener && autoNextListener != null) {
                autoNextListener.notifySlidingUpRefresh(mePosition, "0");
            }
            // 将错误题目插入到数据库保存
            if (isClickListener && mAnswerInfo != null) {
                // Each wrong tap adds this id to the wrong-question records for this vehicle type
                // and subject, whatever the flag.
                questionBankDB.insertFalseQuestion(carType, subjectType, mAnswerInfo.getId());
            }


        }
    }

    //多选题更新选中的正确答案状态
    private void updateCheckBoxState(String mChoose, String tdaString) {
        // Works in two passes: every chosen letter is first marked red, then each correct letter
        // is marked selected if chosen, overriding the red, or given its hint icon if missed, with
        // green text in both cases. For choice "AB" and answer "BC": A red, B selected and green,
        // C hint icon and green, D unchanged. An empty or null choice just marks the correct
        // letters via isAnswer. The submit button is hidden in every case.
        answer_max_btn.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mChoose)) {
            if (mChoose.contains("A")) {
                checkbox_a.setBackground(getResources().getDrawable(R.mipmap.false_4));
                text_a.setTextColor(ContextCompat.getColor(context, R.color.red_49));
            }
            if (mChoose.contains("B")) {
                checkbox_b.setBackground(getResources().getDrawable(R.mipmap.false_4));
                text_b.setTextColor(ContextCompat.getColor(context, R.color.red_49));
            }
            if (mChoose.contains("C")) {
                checkbox_c.setBackground(getResources().getDrawable(R.mipmap.false_4));
                text_c.setTextColor(ContextCompat.getColor(context, R.color.red_49));
            }
            if (mChoose.contains("D")) {
                checkbox_d.setBackground(getResources().getDrawable(R.mipmap.false_4));
                text_d.setTextColor(ContextCompat.getColor(context, R.color.red_49));
            }
        }

        if (!TextUtils.isEmpty(mChoose)) {
            if (tdaString.contains("A")) {
                if (mChoose.contains("A")) {
                    checkbox_a.setBackground(getResources().getDrawable(R.mipmap.true_3));
                } else {
                    checkbox_a.setBackground(getResources().getDrawable(R.mipmap.icon_a_grey));
                }
                text_a.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
            }
            if (tdaString.contains("B")) {
                if (mChoose.contains("B")) {
                    checkbox_b.setBackground(getResources().getDrawable(R.mipmap.true_3));
                } else {
                    checkbox_b.setBackground(getResources().getDrawable(R.mipmap.icon_b_green));
                }
                text_b.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
            }
            if (tdaString.contains("C")) {
                if (mChoose.contains("C")) {
                    checkbox_c.setBackground(getResources().getDrawable(R.mipmap.true_3));
                } else {
                    checkbox_c.setBackground(getResources().getDrawable(R.mipmap.icon_c_green));
                }
                text_c.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
            }
            if (tdaString.contains("D")) {
                if (mChoose.contains("D")) {
                    checkbox_d.setBackground(getResources().getDrawable(R.mipmap.true_3));
                } else {
                    checkbox_d.setBackground(getResources().getDrawable(R.mipmap.icon_d_green));
                }
                text_d.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
            }
        } else {
            isAnswer(tdaString);
        }

    }

    /**
     * Marks each letter found anywhere in the string with the selected icon and green text; rows
     * whose letter is absent are left as they are.
     */
    private void isAnswer(String split) {
        if (split.contains("A")) {
            checkbox_a.setBackground(getResources().getDrawable(R.mipmap.true_3));
            text_a.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
        }
        if (split.contains("B")) {
            text_b.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
            checkbox_b.setBackground(getResources().getDrawable(R.mipmap.true_3));
        }
        if (split.contains("C")) {
            checkbox_c.setBackground(getResources().getDrawable(R.mipmap.true_3));
            text_c.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
        }
        if (split.contains("D")) {
            checkbox_d.setBackground(getResources().getDrawable(R.mipmap.true_3));
            text_d.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
        }
    }

    @Override
    public void changeTextSize() {
        // A stored value of 0 leaves the layout's own sizes; any other value is applied in sp to
        // the question, the four options, the answer and the explanation.
        int testSize = Sp.getInt(Constant.TEXT_SIZE);
        if (testSize != 0) {
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, testSize);
            text_a.setTextSize(TypedValue.COMPLEX_UNIT_SP, testSize);
            text_b.setTextSize(TypedValue.COMPLEX_UNIT_SP, testSize);
            text_c.setTextSize(TypedValue.COMPLEX_UNIT_SP, testSize);
            text_d.setTextSize(TypedValue.COMPLEX_UNIT_SP, testSize);
            answer_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, testSize);
            answer_explain.setTextSize(TypedValue.COMPLEX_UNIT_SP, testSize);
        }
    }

    @BindView(R.id.answer_p_layout)
    ScrollView answer_p_layout;
    @BindView(R.id.answer_max_btn)
    Button answer_max_btn;

    public void cutNightState(boolean cutNightCheck) {
        // Returns early while the views are not bound, so a caller can invoke this before
        // onCreateView without touching null views.
        if (answer_p_layout == null) {
            return;
        }
        // Night mode swaps the page background and every text colour and gives the rows their
        // night selector backgrounds; the else branch restores the day set.
        if (cutNightCheck) {
            answer_p_layout.setBackgroundColor(getResources().getColor(R.color.gray_7));
            contentText.setTextColor(getResources().getColor(R.color.gray_6));
            text_a.setTextColor(getResources().getColor(R.color.gray_6));
            text_b.setTextColor(getResources().getColor(R.color.gray_6));
            text_c.setTextColor(getResources().getColor(R.color.gray_6));
            text_d.setTextColor(getResources().getColor(R.color.gray_6));
            layout_a.setBackground(getResources().getDrawable(R.drawable.bg_answer_night_sel));
            layout_b.setBackground(getResources().getDrawable(R.drawable.bg_answer_night_sel));
            layout_c.setBackground(getResources().getDrawable(R.drawable.bg_answer_night_sel));
            layout_d.setBackground(getResources().getDrawable(R.drawable.bg_answer_night_sel));
            answer_stxj_tv.setTextColor(getResources().getColor(R.color.gray_6));
            answer_answer_left_tv.setTextColor(getResources().getColor(R.color.gray_6));
            answer_text.setTextColor(getResources().getColor(R.color.gray_6));
            answer_explain.setTextColor(getResources().getColor(R.color.gray_6));
        } else {
            answer_p_layout.setBackgroundColor(getResources().getColor(R.color.white));
            contentText.setTextColor(getResources().getColor(R.color.textcolor));
            text_a.setTextColor(getResources().getColor(R.color.textcolor));
            text_b.setTextColor(getResources().getColor(R.color.textcolor));
            text_c.setTextColor(getResources().getColor(R.color.textcolor));
            text_d.setTextColor(getResources().getColor(R.color.textcolor));
            layout_a.setBackground(getResources().getDrawable(R.drawable.bg_answer_sel));
            layout_b.setBackground(getResources().getDrawable(R.drawable.bg_answer_sel));
            layout_c.setBackground(getResources().getDrawable(R.drawable.bg_answer_sel));
            layout_d.setBackground(getResources().getDrawable(R.drawable.bg_answer_sel));
            answer_stxj_tv.setTextColor(getResources().getColor(R.color.textcolor));
            answer_answer_left_tv.setTextColor(getResources().getColor(R.color.textcolor));
            answer_text.setTextColor(getResources().getColor(R.color.textcolor));
            answer_explain.setTextColor(getResources().getColor(R.color.textcolor));
        }
    }

    /**
     * Callbacks to the host: antoNextListener asks it to move on after a correct tap, and
     * notifySlidingUpRefresh reports the position with "1" for correct or "0" for wrong.
     */
    public interface AutoNextListener {
        void antoNextListener();

        void notifySlidingUpRefresh(int item, String str);

    }
}
