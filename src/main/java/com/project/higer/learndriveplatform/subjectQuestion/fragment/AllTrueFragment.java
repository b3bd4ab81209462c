/*
 * Shows one exam question from the AnswerInfo in the fragment arguments, using a true/false,
 * single-choice or multiple-choice layout picked by the parsed getSTTX() value, and handles the
 * user's answer. onCreateView reads the arguments, applies the stored text size and calls
 * initViewData, then applies day or night colours last. initViewData sets up the options and any
 * media, then either replays a stored selection (flag true) or reveals the correct answer with its
 * explanation (flag false). Single answers go straight from onViewClicked to clickAnswer.
 * Multiple-choice letters build up in maxChoose through clickMaxChoose until the confirm button
 * submits them. clickAnswer marks the options, reports to the AutoNextListener, stores wrong
 * answers in QuestionBankDB and schedules the next-question callback.
 */
package com.project.higer.learndriveplatform.subjectQuestion.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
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

/**
 * @Description:    测试界面的判断、单选、多选的填充界面
 */

public class AllTrueFragment extends BaseQuestionFragment {

    @BindView(R.id.answer_content_text)
    TextView contentText;
    @BindView(R.id.answer_p_layout)
    ScrollView answer_p_layout;
    @BindView(R.id.answer_layout_a)
    LinearLayout layout_a;
    @BindView(R.id.answer_layout_b)
    LinearLayout layout_b;
    @BindView(R.id.answer_layout_c)
    LinearLayout layout_c;
    @BindView(R.id.answer_layout_d)
    LinearLayout layout_d;
    @BindView(R.id.answer_checkbox_a)
    CheckBox checkbox_a;
    @BindView(R.id.answer_checkbox_b)
    CheckBox checkbox_b;
    @BindView(R.id.answer_checkbox_c)
    CheckBox checkbox_c;
    @BindView(R.id.answer_checkbox_d)
    CheckBox checkbox_d;
    @BindView(R.id.answer_text_a)
    TextView text_a;
    @BindView(R.id.answer_text_b)
    TextView text_b;
    @BindView(R.id.answer_text_c)
    TextView text_c;
    @BindView(R.id.answer_text_d)
    TextView text_d;
    @BindView(R.id.answer_answer_left_tv)
    TextView answer_answer_left_tv;
    @BindView(R.id.answer_answer_layout)
    LinearLayout answer_layout;

    @BindView(R.id.answer_answer_text)
    TextView answer_text;
    @BindView(R.id.answer_explain)
    TextView answer_explain;
    @BindView(R.id.answer_max_btn)
    Button answer_max_btn;

    @BindView(R.id.answer_videoview)
    VideoView answer_videoview;
    @BindView(R.id.answer_imageview)
    ImageView imageview;
    @BindView(R.id.answer_stxj_tv)
    TextView answer_stxj_tv;

    /**
     * Letters currently toggled on in multiple-choice mode, in click order: clicking C then A
     * gives "CA", which clickAnswer sorts to "AC". Unselecting removes the letter again.
     */
    private String maxChoose = "";
    /**
     * Read from Sp under "car_type" and passed only to insertFalseQuestion when a wrong answer is
     * recorded.
     */
    private String carType;

    private AnswerInfo mAnswerInfo;
    /**
     * Index handed back unchanged to AutoNextListener.recordAnswer, so the listener knows which
     * question was answered.
     */
    private int mePosition;
    /**
     * True replays a stored selection through showHistorySel; false reveals the correct answer
     * through falseShow.
     */
    private boolean flag;
    /**
     * Optional; while it is null, answers are neither reported nor followed by an automatic move
     * to the next question.
     */
    private AutoNextListener autoNextListener;

    public void setAutoNextListener(AutoNextListener autoNextListener) {
        this.autoNextListener = autoNextListener;
    }

    /**
     * The keys "info", "mePosition" and "flag" must match the ones onCreateView reads back.
     */
    public static AllTrueFragment newInstance(AnswerInfo info, int mePosition, boolean flag) {
        Bundle args = new Bundle();
        args.putParcelable("info", info);
        args.putInt("mePosition", mePosition);
        args.putBoolean("flag", flag);
        AllTrueFragment fragment = new AllTrueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_layout, container, false);
        // A clickable root consumes touches that miss every child, so they do not fall through to
        // views behind this fragment.
        view.setClickable(true);
        // Binding must come first, because changeTextSize, initViewData and cutNightState all use
        // the @BindView fields.
        ButterKnife.bind(this, view);

        // Expects arguments built by newInstance; without them getArguments() returns null and
        // this line throws.
        mAnswerInfo = getArguments().getParcelable("info");
        mePosition = getArguments().getInt("mePosition");
        flag = getArguments().getBoolean("flag");
        carType = Sp.getString("car_type");

        // Order matters: sizes and content are set before cutNightState, which then overwrites the
        // text colours of the question, options and answer panel.
        changeTextSize();
        initViewData(view);
        cutNightState(Sp.getBoolean("DAY__NIGHT_CHECK"));

        return view;
    }

    public void initViewData(View view) {

        // With no AnswerInfo the inflated layout is left exactly as it is in XML.
        if (mAnswerInfo != null) {
            // parseInt throws NumberFormatException if getSTTX() is not numeric, and the same
            // parse is repeated in falseShow and onViewClicked.
            changeVisibility(Integer.parseInt(mAnswerInfo.getSTTX()));
            if (flag) {

                showHistorySel(view);
            } else {
                falseShow();
            }
        }
    }

    /**
     * Does nothing when no answer was stored, so the options stay clickable. A one-letter answer
     * is replayed through clickAnswer using the saved checkbox id, with isAutotNext false so
     * nothing is reported or saved again. Longer answers are painted by updateCheckBoxState.
     */
    private void showHistorySel(View view) {
        if (!TextUtils.isEmpty(mAnswerInfo.getSelAnswer())) {
            if (mAnswerInfo.getSelAnswer().length() == 1) {
                // A multiple-choice answer is always at least two letters long, because the
                // confirm button ignores shorter selections, so getSelAnswerViewId() is 0 only on
                // the other branch.
                clickAnswer((CheckBox) view.findViewById(mAnswerInfo.getSelAnswerViewId()), mAnswerInfo.getSelAnswer(), false, false);
            } else {
                updateCheckBoxState(mAnswerInfo.getSelAnswer(), mAnswerInfo.getSTDA());
            }
        }
    }

    /**
     * Passing the stored correct answer to clickAnswer makes it match itself, so the right box
     * gets the true background. The options are also locked, and getSelAnswer() is overwritten
     * with getSTDA().
     */
    private void falseShow() {
        showExplain();
        if (Integer.parseInt(mAnswerInfo.getSTTX()) == 1 || Integer.parseInt(mAnswerInfo.getSTTX()) == 2) {
            // True/false answers are stored as Y or N and sit on boxes A and B. A value not listed
            // here leaves every box unmarked.
            switch (mAnswerInfo.getSTDA()) {
                case "A":
                case "Y":
                    clickAnswer(checkbox_a, mAnswerInfo.getSTDA(), false, false);
                    break;
                case "B":

                case "N":
                    clickAnswer(checkbox_b, mAnswerInfo.getSTDA(), false, false);
                    break;
                case "C":
                    clickAnswer(checkbox_c, mAnswerInfo.getSTDA(), false, false);
                    break;
                case "D":
                    clickAnswer(checkbox_d, mAnswerInfo.getSTDA(), false, false);
                    break;
            }
        } else if (Integer.parseInt(mAnswerInfo.getSTTX()) == 3) {
            // A null selection makes updateCheckBoxState mark every correct letter as
            // chosen-right.
            updateCheckBoxState(null, mAnswerInfo.getSTDA());
        }
    }

    /**
     * Makes the answer panel visible. For display, Y and N become "A" and "B", and other answers
     * are shown as stored, for example "ABD".
     */
    private void showExplain() {
        answer_layout.setVisibility(View.VISIBLE);
        switch (mAnswerInfo.getSTDA()) {
            case "A":

            case "Y":
                answer_text.setText("A");
                break;
            case "B":

            case "N":
                answer_text.setText("B");
                break;
            default:
                answer_text.setText(mAnswerInfo.getSTDA());
                break;
        }
        answer_explain.setText(mAnswerInfo.getExplains());
    }

    //1代表判断,2代表单选,3代表多选
    private void changeVisibility(int i) {
        // iconRes stays 0 for any type other than 1, 2 or 3, and then the question text is not set
        // at all.
        int iconRes = 0;
        if (i == 1) {//判断
            layout_a.setVisibility(View.VISIBLE);
            layout_b.setVisibility(View.VISIBLE);
            layout_c.setVisibility(View.GONE);
            layout_d.setVisibility(View.GONE);
            // True/false questions use fixed labels and only two options; C and D are hidden.
            text_a.setText("正确");
            text_b.setText("错误");

            iconRes = R.mipmap.icon_panduanti;
        } else if (i == 2 || i == 3) {

            // Single and multiple choice both fill all four options from the XZDA fields.
            text_a.setText(mAnswerInfo.getXZDAA());
            text_b.setText(mAnswerInfo.getXZDAB());
            text_c.setText(mAnswerInfo.getXZDAC());
            text_d.setText(mAnswerInfo.getXZDAD());

            layout_a.setVisibility(View.VISIBLE);
            layout_b.setVisibility(View.VISIBLE);
            layout_c.setVisibility(View.VISIBLE);
            layout_d.setVisibility(View.VISIBLE);
            if (i == 2) {
                iconRes = R.mipmap.icon_danxuanti;
            } else {
                iconRes = R.mipmap.icon_duoxuanti;
                // The confirm button is shown only for multiple choice, where one tap cannot
                // finish the answer.
                answer_max_btn.setVisibility(View.VISIBLE);
            }
        }
        if (iconRes != 0) {
            // 用题型图标替换开头的两个占位字符
            SpannableString spanString = new SpannableString("图片  " + mAnswerInfo.getSTNR());
            // The span covers indexes 0 to 2, the two leading characters. The two spaces after
            // them keep a gap between the icon and the question text.
            CenterAlignImageSpan span = new CenterAlignImageSpan(context, iconRes, ImageSpan.ALIGN_BASELINE);
            spanString.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentText.setText(spanString);
        }
            // Media is shown only when getTXLJ() is non-null. The exact value "video.mp4" selects
            // the video player and any other value selects the image. Both load from
            // getImageOrVideoUrl(), not from getTXLJ() itself.
            if (mAnswerInfo.getTXLJ() != null) {
                if ("video.mp4".equals(mAnswerInfo.getTXLJ())) {
                    imageview.setVisibility(View.GONE);
                    answer_videoview.setVisibility(View.VISIBLE);
                    answer_videoview.setVideoURI(Uri.parse(getImageOrVideoUrl()));
                    answer_videoview.start();
                    // Restarts playback at the end and sets looping, so the clip repeats while the
                    // question is open.
                    answer_videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.start();
                            mp.setLooping(true);
                        }
                    });
                    // Returning true marks the error as handled, so VideoView shows no error
                    // dialog of its own; playback simply stops.
                    answer_videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            answer_videoview.stopPlayback();
                            return true;
                        }
                    });
                    answer_videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                                @Override
                                public boolean onInfo(MediaPlayer mp, int what, int extra) {

                                    // The view's background is cleared only once the first video
                                    // frame renders, so until then that background covers the
                                    // empty player.
                                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                        answer_videoview.setBackgroundColor(Color.TRANSPARENT);
                                    }
                                    return true;
                                }
                                }
                            )
                            ;
                        }
                    });
                } else {
                    imageview.setVisibility(View.VISIBLE);
                    answer_videoview.setVisibility(View.GONE);

                    GlideManager.
                            displayImage(getImageOrVideoUrl()

                                    , imageview
                            );
                }
                // Logs the media URL at error level for every question that has media.
                Log.e("TK_RESOURCE", getImageOrVideoUrl());
            }

    }

    private String getImageOrVideoUrl() {
        // Image and video share one endpoint keyed by question id; id 123 gives TK_SOURCE_PATH +
        // "?id=123".
        return Constant.TK_SOURCE_PATH + "?id=" + mAnswerInfo.getId();
    }

    /**
     * The question type is parsed again on each click. True/false maps box A to "Y" and box B to
     * "N", and taps on C or D are ignored for that type. Multiple choice only toggles letters
     * until the confirm button is pressed.
     */
    @OnClick({R.id.answer_layout_a, R.id.answer_layout_b, R.id.answer_layout_c, R.id.answer_layout_d, R.id.answer_max_btn, R.id.answer_imageview})
    public void onViewClicked(View view) {

        int type = Integer.parseInt(mAnswerInfo.getSTTX());
        switch (view.getId()) {

            case R.id.answer_layout_a:
                if (type == 1) {
                    clickAnswer(checkbox_a, "Y", true, false);
                } else if (type == 2) {
                    clickAnswer(checkbox_a, "A", true, false);
                } else if (type == 3) {

                    clickMaxChoose(checkbox_a, "A", R.mipmap.answer_a);
                }
                break;
            case R.id.answer_layout_b:
                if (type == 1) {
                    clickAnswer(checkbox_b, "N", true, false);
                } else if (type == 2) {
                    clickAnswer(checkbox_b, "B", true, false);
                } else if (type == 3) {

                    clickMaxChoose(checkbox_b, "B", R.mipmap.answer_b);
                }


                break;
            case R.id.answer_layout_c:
                if (type == 2) {
                    clickAnswer(checkbox_c, "C", true, false);
                } else if (type == 3) {
                    clickMaxChoose(checkbox_c, "C", R.mipmap.answer_c);
                }
                break;
            case R.id.answer_layout_d:
                if (type == 2) {
                    clickAnswer(checkbox_d, "D", true, false);
                } else if (type == 3) {
                    clickMaxChoose(checkbox_d, "D", R.mipmap.answer_d);
                }
                break;

            case R.id.answer_max_btn:
                // A selection of fewer than two letters is ignored, so a multiple-choice answer
                // always has at least two letters.
                if (maxChoose.length() < 2) {
                    return;
                } else {
                    // No single checkbox applies here, so null is passed; the multiple-choice flag
                    // makes clickAnswer repaint all four options instead.
                    clickAnswer(null, maxChoose, true, true);
                }
                break;
            case R.id.answer_imageview:
                // Opens the same media URL full size in AnswerImageActivity.
                Intent intent = new Intent(context, AnswerImageActivity.class);
                intent.putExtra("imageUrl", getImageOrVideoUrl());
                startActivity(intent);
                break;
        }
    }

    private void clickMaxChoose(CheckBox checkBox, String type, int resourceId) {

        // Toggles one letter. resourceId is the option's own unselected icon, restored when the
        // letter is removed.
        if (maxChoose.contains(type)) {
            maxChoose = maxChoose.replace(type, "");
            checkBox.setBackground(getResources().getDrawable(resourceId));
        } else {
            maxChoose += type;
            checkBox.setBackground(getResources().getDrawable(R.mipmap.true_3));
        }
        // The confirm button is enabled only from two letters up: "A" keeps it grey and
        // unclickable, while "AC" turns it green and clickable.
        if (maxChoose.length() < 2) {
            answer_max_btn.setClickable(false);
            answer_max_btn.setTextColor(ContextCompat.getColor(context, R.color.gray_d5));
            answer_max_btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.answer_gray_4_bt_bg));
        } else {
            answer_max_btn.setTextColor(ContextCompat.getColor(context, R.color.white));
            answer_max_btn.setClickable(true);
            answer_max_btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.answer_green_bt_bg));
        }

    }

    private void clickAnswer(CheckBox clickCheckBox, String answer, boolean isAutotNext, boolean maxChoose) {
        // The letters are sorted so click order does not matter ("CA" becomes "AC"). The equals
        // check below is exact, so it matches only if getSTDA() lists the same letters in
        // ascending order.
        char[] chars = answer.toCharArray();
        Arrays.sort(chars);
        answer = String.valueOf(chars);

        // Locks all four options so the answer cannot be changed; replays and reveals lock them
        // too, because they also pass through here.
        layout_a.setClickable(false);
        layout_b.setClickable(false);
        layout_c.setClickable(false);
        layout_d.setClickable(false);
        // showHistorySel later reads these two values back. The view id is 0 when the answer came
        // from the confirm button.
        mAnswerInfo.setSelAnswer(answer);
        mAnswerInfo.setSelAnswerViewId(clickCheckBox == null ? 0 : clickCheckBox.getId());
        if (mAnswerInfo.getSTDA().equals(answer)) {
            // A correct multiple-choice answer has every correct letter painted as chosen-right; a
            // single answer repaints only the tapped box.
            if (maxChoose) {
                updateCheckBoxState(null, mAnswerInfo.getSTDA());
            } else if (clickCheckBox != null) {
                clickCheckBox.setBackground(getResources().getDrawable(R.mipmap.true_3));
            }

            if (isAutotNext && autoNextListener != null) {
                autoNextListener.recordAnswer(mePosition, true);
            }

        } else {
            if (maxChoose) {
                // A wrong multiple-choice answer paints the chosen letters red first, then
                // repaints the correct letters green.
                updateCheckBoxState(answer, mAnswerInfo.getSTDA());
            } else if (clickCheckBox != null) {
                clickCheckBox.setBackground(getResources().getDrawable(R.mipmap.false_4));
            }

            if (isAutotNext && autoNextListener != null) {
                autoNextListener.recordAnswer(mePosition, false);
            }
            // Only real taps (isAutotNext true) save a wrong question under carType and getTKLX();
            // replays and reveals pass false.
            if (isAutotNext && mAnswerInfo != null) {
                QuestionBankDB.getInstance(context).insertFalseQuestion(carType,mAnswerInfo.getTKLX(),mAnswerInfo.getId());
            }

        }
        // The move to the next question runs 500 ms later through postDelayed, so the marking
        // stays visible first. It is posted on the tapped box for one-letter answers (including
        // Y/N) and on the confirm button for longer ones.
        if (isAutotNext && autoNextListener != null) {
            if (clickCheckBox != null && mAnswerInfo.getSTDA().length() == 1) {
                clickCheckBox.postDelayed(() -> autoNextListener.antoNextListener(), 500);
            }
            if (answer_max_btn != null && mAnswerInfo.getSTDA().length() > 1) {
                answer_max_btn.postDelayed(() -> autoNextListener.antoNextListener(), 500);
            }
        }

    }

    /**
     * @params 所选答案
     */
    private void updateCheckBoxState(String sel, String true_answer) {
        // Hides the confirm button, then paints in two passes. The first pass marks every selected
        // letter red. The second repaints each correct letter: true_3 if it was selected, its
        // letter icon if it was missed, and green text either way.
        answer_max_btn.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(sel)) {

            if (sel.contains("A")) {
                checkbox_a.setBackground(getResources().getDrawable(R.mipmap.false_4));
                text_a.setTextColor(ContextCompat.getColor(context, R.color.red_49));
            }
            if (sel.contains("B")) {
                checkbox_b.setBackground(getResources().getDrawable(R.mipmap.false_4));
                text_b.setTextColor(ContextCompat.getColor(context, R.color.red_49));
            }
            if (sel.contains("C")) {
                checkbox_c.setBackground(getResources().getDrawable(R.mipmap.false_4));
                text_c.setTextColor(ContextCompat.getColor(context, R.color.red_49));
            }
            if (sel.contains("D")) {
                checkbox_d.setBackground(getResources().getDrawable(R.mipmap.false_4));
                text_d.setTextColor(ContextCompat.getColor(context, R.color.red_49));
            }

        }

        // Example: sel "AB", true_answer "BC". A stays red, B becomes true_3 with green text, C
        // gets icon_c_green with green text, and D is untouched.
        if (!TextUtils.isEmpty(sel)) {
            if (true_answer.contains("A")) {
                if (sel.contains("A")) {
                    checkbox_a.setBackground(getResources().getDrawable(R.mipmap.true_3));
                } else {
                    checkbox_a.setBackground(getResources().getDrawable(R.mipmap.icon_a_grey));
                }
                text_a.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
            }
            if (true_answer.contains("B")) {
                if (sel.contains("B")) {
                    checkbox_b.setBackground(getResources().getDrawable(R.mipmap.true_3));
                } else {
                    checkbox_b.setBackground(getResources().getDrawable(R.mipmap.icon_b_green));
                }
                text_b.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
            }
            if (true_answer.contains("C")) {
                if (sel.contains("C")) {
                    checkbox_c.setBackground(getResources().getDrawable(R.mipmap.true_3));
                } else {
                    checkbox_c.setBackground(getResources().getDrawable(R.mipmap.icon_c_green));
                }
                text_c.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
            }
            if (true_answer.contains("D")) {
                if (sel.contains("D")) {
                    checkbox_d.setBackground(getResources().getDrawable(R.mipmap.true_3));
                } else {
                    checkbox_d.setBackground(getResources().getDrawable(R.mipmap.icon_d_green));
                }
                text_d.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
            }
        } else {
            // With nothing selected, every correct letter is shown as chosen-right; falseShow and
            // correct multiple-choice answers use this branch.
            if (true_answer.contains("A")) {
                checkbox_a.setBackground(getResources().getDrawable(R.mipmap.true_3));
                text_a.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
            }
            if (true_answer.contains("B")) {
                text_b.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
                checkbox_b.setBackground(getResources().getDrawable(R.mipmap.true_3));
            }
            if (true_answer.contains("C")) {
                checkbox_c.setBackground(getResources().getDrawable(R.mipmap.true_3));
                text_c.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
            }
            if (true_answer.contains("D")) {
                checkbox_d.setBackground(getResources().getDrawable(R.mipmap.true_3));
                text_d.setTextColor(ContextCompat.getColor(context, R.color.green_1b));
            }
        }

    }


    @Override
    public void changeTextSize() {
        try {
            // A stored size of 0 leaves the XML sizes unchanged. Nonzero values are applied in sp
            // to the question, options and answer panel.
            int textSize = Sp.getInt(Constant.TEXT_SIZE);
            if (textSize != 0) {
                contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                text_a.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                text_b.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                text_c.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                text_d.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

                answer_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                answer_explain.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        } catch (Exception e) {
            // Any exception here is only logged, and the default sizes stay.
            Log.e("================", "/" + e.getMessage());
        }
    }

    public void cutNightState(boolean flag) {
        // Returns quietly if called before onCreateView has bound the views.
        if (answer_p_layout == null) {
            return;
        }
        // True selects the night palette. Either branch resets the option text colours, so red or
        // green answer colours set earlier are replaced.
        if (flag) {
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
     * recordAnswer gets the question position and whether the sorted answer matched.
     * antoNextListener is called 500 ms after a user answer to move on.
     */
    public interface AutoNextListener {
        void recordAnswer(int position, boolean isCorrect);

        void antoNextListener();

    }
}
