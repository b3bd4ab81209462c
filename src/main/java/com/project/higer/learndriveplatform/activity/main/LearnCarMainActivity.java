/*
 * Hosts the app's four bottom tabs in one container. Each tab's fragment is added on its first
 * selection under a tag equal to its radio button id, and later switches hide the previous
 * fragment and show the target. The chosen tab index, 0 to 3, is saved in Sp under "tab_position"
 * so that onCreateView can reopen it. The activity also compares the user's exam type with the
 * stored question-bank car type and offers to adjust the bank, shows a one-time notification
 * prompt and needs two back presses to exit. Scanned QR results go either to a coach lookup that
 * opens LoginOtherActiviy or to the current tab's getBindCarData.
 */
package com.project.higer.learndriveplatform.activity.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.gson.Gson;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.LoginOtherActiviy;
import com.project.higer.learndriveplatform.activity.login.LoginActivity;
import com.project.higer.learndriveplatform.application.BaseApplication;
import com.project.higer.learndriveplatform.bean.CoachCarErInfo;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.dialog.BuilderDialog;
import com.project.higer.learndriveplatform.fragment.baseFragment.BaseFragment;
import com.project.higer.learndriveplatform.fragment.baseFragment.BasePermissionActivity;
import com.project.higer.learndriveplatform.fragment.home.LearnCarFragment;
import com.project.higer.learndriveplatform.fragment.home.MyselfFragment;
import com.project.higer.learndriveplatform.fragment.home.SmallVideoNewFragment;
import com.project.higer.learndriveplatform.fragment.newhome.HomeNewFragment;
import com.project.higer.learndriveplatform.reqdata.LoadJiqirenCoachMsg;
import com.project.higer.learndriveplatform.subjectQuestion.db.QuestionBankDB;
import com.project.higer.learndriveplatform.utils.OpenNotifyUtils;
import com.project.higer.learndriveplatform.utils.SystemUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class LearnCarMainActivity extends BasePermissionActivity {

    /**
     * Request code that onActivityResult matches to pick out QR scan results.
     */
    private static final int QR_CODE = 0;

    @BindView(R.id.main_fl)
    FrameLayout mainFl;
    @BindView(R.id.Main_learn_car)
    RadioButton MainLearnCar;
    @BindView(R.id.Main_news)
    RadioButton Main_news;
    @BindView(R.id.Main_mySelf)
    RadioButton MainMySelf;
    @BindView(R.id.Main_home_car)
    RadioButton Main_home_car;
    @BindView(R.id.main_rg)
    RadioGroup mainRg;
    @BindView(R.id.id_scan_ercode)
    RelativeLayout scan_ercode;

    private FragmentManager fm;
    /**
     * Radio button id of the tab now shown, which is also its fragment tag. It is -1 until the
     * first changeFragment call, and that tells changeFragment there is nothing to hide yet.
     */
    private int currentFragmentId = -1;
    private LearnCarFragment learnCarFragment;    //学车
    private HomeNewFragment homeNewFragment;    //首页
    private QuestionBankDB questionBankDB;

    /**
     * fragment集合
     */
    private List<BaseFragment> fragmrntList = new ArrayList<>();

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        ACacheHelper.getInstance().putBoolean("FIRST",false);
        questionBankDB = QuestionBankDB.getInstance(this);
        // Reuses fragments that the FragmentManager restored after recreation, found by their id
        // tags. The held references are then the attached instances, because changeFragment never
        // adds a new instance for a tag it already finds.
        Fragment restoredHome = getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.Main_home_car));
        homeNewFragment = restoredHome instanceof HomeNewFragment ? (HomeNewFragment) restoredHome : HomeNewFragment.newInstance();
        Fragment restoredLearn = getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.Main_learn_car));
        learnCarFragment = restoredLearn instanceof LearnCarFragment ? (LearnCarFragment) restoredLearn : LearnCarFragment.newInstance();
        addFragement();
        // fm must be set before the tab switch below, because changeFragment only schedules the
        // loading close while fm is null.
        fm = getSupportFragmentManager();
        // Restores the last saved tab, and an index outside 0 to 3 matches no case and selects
        // nothing. changeFragment runs before setChecked, and initTabLayout registers the listener
        // only afterwards, so setChecked does not trigger a second switch.
        switch (Sp.getInt("tab_position",0)){
            case 0:
                changeFragment(R.id.Main_home_car);
                Main_home_car.setChecked(true);
                break;
            case 1:
                changeFragment(R.id.Main_learn_car);
                MainLearnCar.setChecked(true);
                break;
            case 2:
                changeFragment(R.id.Main_news);
                Main_news.setChecked(true);
                break;
            case 3:
                changeFragment(R.id.Main_mySelf);
                MainMySelf.setChecked(true);
                break;
        }
        scan_ercode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isClickAllowed returning false is treated as a repeated tap, and the tap is
                // ignored.
                if (!SystemUtils.isClickAllowed()) {
                    return;
                }
                // A cached user under KEY_USER counts as logged in. Without one, the login screen
                // opens with flag 1 instead of the camera request.
                UserInfo userInfo = (UserInfo) ACacheHelper.getInstance().get().getAsObject("KEY_USER");
                if (userInfo == null){
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("flag",1);
                    startActivity(intent);
                }else {
                    requestCameraPermission();
                }
            }
        });
        initTabLayout();
        // A group title is chosen only when both a stored bank type and an exam type exist and the
        // bank type does not contain the exam type. The checks are substring matches. For example,
        // exam type C2 with stored A2/B2 is not contained, matches "C1/C2/C3", and the dialog
        // offers C1/C2/C3. An exam type that is in no group gives an error toast instead.
        UserInfo userData = getUserData();
        if (userData != null) {
            String examType = userData.getExamType();
            //智能陪护题库选择
            String car_type = Sp.getString("car_type");
            if (!TextUtils.isEmpty(car_type)){
                if (!TextUtils.isEmpty(examType)){
                    if (!car_type.contains(examType)) {
                        String title = "";
                        if ("C1/C2/C3".contains(examType)) {
                            title = "C1/C2/C3";
                        } else if ("A1/A3/B1".contains(examType)) {
                            title = "A1/A3/B1";
                        } else if ("A2/B2".contains(examType)) {
                            title = "A2/B2";
                        } else if ("D/E/F".contains(examType)) {
                            title = "D/E/F";
                        }
                        if (!TextUtils.isEmpty(title)) {
                            showDialog(examType,car_type,title);
                        } else {
                            ToastManager.showToastShort(context, "车辆类型转换异常-->" + examType);
                        }
                    }
                }
            }


        }
        ACacheHelper.getInstance().putBoolean("FIRST",false);
        openNotice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resultFlag and permissionNum come from the base class. When the flag is set, the pending
        // camera permission request is repeated once on return, and clearing the flag stops later
        // resumes from repeating it.
        if (resultFlag){
            requestCameraPermission(permissionNum);
            resultFlag = false;
        }
    }

    /**
     * Forwards to the fragment of the current tab, which must be a SmallVideoNewFragment for the
     * cast to hold.
     */
    @Override
    public void smileVideoPer() {
        ((SmallVideoNewFragment) fm.findFragmentByTag(String.valueOf(currentFragmentId))).cameraPut();
    }

    /**
     * Pushes a new address to both location-aware fragments. Both fields are non-null once
     * onCreateView has run, even if their tabs were never opened.
     */
    public void changeLocationFragmentView(String address) {
        learnCarFragment.changeLocationView(address);
        homeNewFragment.changeLocationView(address);
    }

    protected void openNotice(){
        // FIRST in Sp defaults to true and is set to false as soon as the dialog is shown, so the
        // prompt appears only once, whichever button is pressed.
        if (Sp.getBoolean("FIRST",true)){
            View view = View.inflate(this,R.layout.dialog_go_to_open_start,null);
            BuilderDialog builderDialog = new BuilderDialog(LearnCarMainActivity.this)
                    .setContentView(view)
                    .setGrvier(Gravity.CENTER)
                    .setOutSideDismiss()
                    .setShow();
            view.findViewById(R.id.sure).setOnClickListener(v -> {
                OpenNotifyUtils.openNotice(LearnCarMainActivity.this);
                builderDialog.setDismiss();
            });
            view.findViewById(R.id.cancel).setOnClickListener(v -> builderDialog.setDismiss());
            Sp.save("FIRST",false);
        }
    }

    /**
     * mTraingType is the exam type and mPackageName is the stored bank type. Only the confirm
     * button overwrites car_type with the group title, and cancel leaves the mismatch, so the
     * dialog returns on the next onCreateView.
     */
    private void showDialog(String mTraingType, String mPackageName, String title) {
        BuilderDialog builderDialog = new BuilderDialog(context);
        @SuppressLint("InflateParams")
        View view = View.inflate(context, R.layout.dialog_car_type, null);
        TextView dialog_car_type_content = view.findViewById(R.id.dialog_car_type_content);
        dialog_car_type_content.setText("您在驾校报考的车型为" + mTraingType + "，您在系统中选择的题库类型为（" + mPackageName + "），二者不一致，是否调整本地题库为（" + title + "）？");
        TextView dialog_car_type_true_btn = view.findViewById(R.id.dialog_car_type_true_btn);
        TextView dialog_car_type_false_btn = view.findViewById(R.id.dialog_car_type_false_btn);
        dialog_car_type_true_btn.setOnClickListener((v) -> {
            Sp.save("car_type",title);
            builderDialog.setDismiss();
        });
        dialog_car_type_false_btn.setOnClickListener((v) -> builderDialog.setDismiss());
        builderDialog.setContentView(view).setGrvier(Gravity.CENTER).setShow();
    }

    private void initTabLayout() {
        // Every tab change after the initial restore comes through this listener.
        mainRg.setOnCheckedChangeListener((group, checkedId) -> changeFragment(checkedId));
    }

    /**
     * Clearing first keeps exactly four entries in tab order (home, learn, video, self) if this
     * runs again.
     */
    private void addFragement() {
        if (fragmrntList.size() != 0) {
            fragmrntList.clear();
        }
        fragmrntList.add(homeNewFragment);
        fragmrntList.add(learnCarFragment);
        fragmrntList.add(SmallVideoNewFragment.newInstance());
        fragmrntList.add(new MyselfFragment());
    }

    /**
     * Maps a button id to a fragmrntList index, defaulting to 0 (home) for any other id, then
     * replaces the container's content with that entry.
     */
    private void changeFragment(int checkId, String tag) {
        int index = 0;
        switch (checkId) {
            case R.id.Main_learn_car:
                index = 1;
                break;
            case R.id.Main_news:
                index = 2;
                break;
            case R.id.Main_mySelf:
                index = 3;
                break;
        }
        FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
        mFragTransaction.replace(R.id.main_fl, fragmrntList.get(index));
        mFragTransaction.commit();
    }

    private void changeFragment(int checkId) {
        //点击之前把显示Loading的标识符置为false
        BaseApplication.showLoading = false;
        if (fm != null) {
            //Fragment目标显示
            Fragment mTargetFragment = fm.findFragmentByTag(String.valueOf(checkId));
            // First visit: the fragment is created and added under its id tag.
            if (mTargetFragment == null) {
                //如果之前没有被加载
                mustShowLoading();
                // The home and learn tabs add the instances held in fields, while the video and
                // self tabs get a new instance. This happens once per tag, since later visits find
                // the tagged fragment.
                FragmentTransaction transaction = fm.beginTransaction();
                switch (checkId) {
                    case R.id.Main_home_car:
                        transaction.add(R.id.main_fl, homeNewFragment, String.valueOf(checkId));
                        Sp.save("tab_position",0);
                        choiceTab(0);
                        break;
                    case R.id.Main_learn_car:
                        transaction.add(R.id.main_fl, learnCarFragment, String.valueOf(checkId));
                        Sp.save("tab_position",1);
                        choiceTab(1);
                        break;
                    case R.id.Main_news:
                        transaction.add(R.id.main_fl, SmallVideoNewFragment.newInstance(), String.valueOf(checkId));
                        Sp.save("tab_position",2);
                        choiceTab(2);
                        break;
                    case R.id.Main_mySelf:
                        transaction.add(R.id.main_fl, new MyselfFragment(), String.valueOf(checkId));
                        Sp.save("tab_position",3);
                        choiceTab(3);
                        break;
                }
                transaction.commit();
            }
            //隐藏之前显示的
            if (currentFragmentId != -1) {
                Fragment mFragment = fm.findFragmentByTag(String.valueOf(currentFragmentId));
                FragmentTransaction mFragTransaction = fm.beginTransaction();
                if (mFragment != null) {
                    mFragTransaction.hide(mFragment);
                    if (mTargetFragment != null) {
                        mFragTransaction.show(mTargetFragment);
                        if (mTargetFragment instanceof HomeNewFragment) {
                            Sp.save("tab_position",0);
                            choiceTab(0);
                        } else if (mTargetFragment instanceof LearnCarFragment) {
                            ((LearnCarFragment) mTargetFragment).onResume();
                            choiceTab(1);
                            Sp.save("tab_position",1);
                        } else if (mTargetFragment instanceof SmallVideoNewFragment) {
                            choiceTab(2);
                            Sp.save("tab_position",2);
                        } else if (mTargetFragment instanceof MyselfFragment) {
                            choiceTab(3);
                            Sp.save("tab_position",3);
                        }
                    }
                    mFragTransaction.commit();
                }
            }
            this.currentFragmentId = checkId;
            findViewById(currentFragmentId);
        }

        // Runs even when fm is null, so every call closes the loading dialog 1500 ms later,
        // whether or not one was opened.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                closeLoadingDialog();
            }
        },1500);
    }

    /**
     * Leaving for tabs 1 to 3 stops the home fragment's playback. Every call then releases all GSY
     * players and ignores any exception from that release.
     */
    public void choiceTab(int position) {
        switch (position) {
            case 0:
                break;
            case 1:
                homeNewFragment.stopPlay();
                break;
            case 2:
                homeNewFragment.stopPlay();
                break;
            case 3:
                homeNewFragment.stopPlay();
                break;
        }
        try {
            GSYVideoManager.releaseAllVideos();
        } catch (Exception e) {

        }
    }

    /**
     * 退出
     * 双击两秒内退出
     */
    private long firstTime;

    @Override
    public void onBackPressed() {
        // The home fragment may consume back first, and when it returns true the exit window is
        // left untouched.
        if (currentFragmentId == R.id.Main_home_car){
            if (homeNewFragment.onBackPressed()){
                return;
            }
        }
        long secondTime = System.currentTimeMillis();
        // A press more than 2000 ms after the recorded one only shows the hint and starts a new
        // window. Presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms only restart the
        // window. firstTime starts at 0, so the first press always shows the hint.
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            app.finishActivity();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == QR_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String resultString = data.getStringExtra("codedContent");
                    Log.e("二维码内容", resultString);
                    // Text containing "robot" goes to the coach lookup. Otherwise, text with "|"
                    // and at least two parts passes its second part to the current tab's
                    // getBindCarData with three "0" values, so "x|ABC" binds "ABC". Anything else
                    // gets the parse-failure toast.
                    if (resultString.contains("robot")) {
                        getCocahErCodeMsg(resultString);
                    } else if (resultString.contains("|") && resultString.split("\\|").length > 1) {
                        final String[] split = resultString.split("\\|");
                        ((BaseFragment) fm.findFragmentByTag(String.valueOf(currentFragmentId))).getBindCarData(split[1], "0", "0", "0");
                    } else {
                        ToastManager.showToastShort(context, "二维码解析失败，请重新扫描");
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //扫描jqr物理车牌二维码跳转登陆页面
    private void openLoginOther(String resultInfo, CoachCarErInfo info) {
        Intent intent = new Intent(this, LoginOtherActiviy.class);
        intent.putExtra("ercode", resultInfo);
        intent.putExtra("data", new Gson().toJson(info));
        startActivity(intent);
    }

    /**
     * 获取教练机器人二维码信息
     */
    private void getCocahErCodeMsg(String url) {
        // openLoginOther runs from the OnResMsg callback, not from this method, and receives the
        // scanned text as url.
        LoadJiqirenCoachMsg loadJiqirenCoachMsg = new LoadJiqirenCoachMsg(this);
        loadJiqirenCoachMsg.setOnResMsg(new LoadJiqirenCoachMsg.OnResMsg() {
            @Override
            public void resouse(CoachCarErInfo coachCarErInfo) {
                openLoginOther(url, coachCarErInfo);
            }
        });
        loadJiqirenCoachMsg.getData(url);
    }

    public void setChatViewStatus(int status) {
    }
}
