/*
 * Common base for the app's screens, handling setup, dialogs, title bar and touch filtering.
 * onCreate reads the area code, registers the activity with the application and sets the layout
 * from initContentView. It then binds views, sets up the immersive status bar and title bar
 * listener, calls the subclass's onCreateView and finally builds the sign dialog. onResume reloads
 * the cached user and registers a local broadcast receiver that onPause unregisters. onDestroy
 * unbinds, dismisses both loading dialogs and cancels pending requests tagged with this context.
 * Further helpers cover login redirects, loading dialogs, banner slides, dialing and a static 500
 * ms double-tap filter.
 */
package com.project.higer.learndriveplatform.activity.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.rxbus2.RxBus;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.login.LoginActivity;
import com.project.higer.learndriveplatform.activity.web.BannerWebActivity;
import com.project.higer.learndriveplatform.application.BaseApplication;
import com.project.higer.learndriveplatform.bean.IndexContent;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.dialog.BuilderDialog;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.receiver.LocalMessageManager;
import com.project.higer.learndriveplatform.view.LoadingView;
import com.project.higer.learndriveplatform.view.ShapeLoadingDialog;
import com.project.higer.learndriveplatform.view.TopMessageDialog;
import com.project.higer.learndriveplatform.view.banner.SlidesLayout;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseActivity extends AppCompatActivity implements OnTitleBarListener {

    protected static final String SUBJECT_TYPE = "subjectType";
    public Context context;
    protected String AREA_CODE;
    /**
     * onCreate reads this flag, so setOpenImmersionBar only has an effect if it is called before
     * BaseActivity.onCreate reaches the check.
     */
    private boolean openImmersionBar = true;
    private ImmersionBar immersionBar;
    private Unbinder bind;
    public BaseApplication app;
    public HashMap<String,String> map = new HashMap<>();
    private IntentFilter intentFilter;
    private LocalBroadcastManager localBroadcastManager;
    private LocalMessageManager localMessageManager;
    /**
     * Applies a default Configuration every time resources are fetched, which sets font scale and
     * the other fields back to their defaults. As a result, sp text sizes ignore the system font
     * size setting.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return resources;
    }

    protected UserInfo userData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The area code comes from the cache and falls back to a fixed default when nothing is
        // stored.
        AREA_CODE = ACacheHelper.getInstance().getString("AREA_CODE","999999");
        context = this;
        app = (BaseApplication) getApplication();
        app.addActivity(this);
        // A layout id of 0 or less skips setContentView, ButterKnife binding and the whole status
        // bar setup. onCreateView is still called in that case.
        if (initContentView() > 0) {
            setContentView(initContentView());
            bind = ButterKnife.bind(this);
            if (openImmersionBar) {
                immersionBar = ImmersionBar.with(this).statusBarDarkFont(true,0.2f);
                if (getTitleBarId() > 0) {
                    if (findViewById(getTitleBarId()) instanceof TitleBar) {
                        ((TitleBar)findViewById(getTitleBarId())).setOnTitleBarListener(this);
                    }
                    // A screen whose title bar id is publish_title_bar keeps the default status
                    // bar padding and also skips the adjust-pan soft input mode set below.
                    if (getTitleBarId() != R.id.publish_title_bar) {
                        if (findViewById(getTitleBarId()) != null) {
                            ImmersionBar.setTitleBar(this, findViewById(getTitleBarId()));
                        }
                    }
                }
                immersionBar.init();
            }
        }
        // Runs after the layout and binding are in place, so subclasses can look up views here.
        // The sign dialog fields are still null at this point, because sign runs afterwards.
        onCreateView(savedInstanceState);
        if (getTitleBarId() != R.id.publish_title_bar) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        sign();
    }

    /**
     * Creates a new receiver on every call and registers it for the self.push_message action. The
     * message text is shown as a toast and in a top dialog. onPause unregisters the receiver,
     * which keeps each resume paired with one pause.
     */
    private void regLocalBro(){
        localMessageManager = new LocalMessageManager();
        localMessageManager.setOnMessageRes(new LocalMessageManager.OnMessageRes() {
            @Override
            public void messageStatus(String cont) {
                Log.e("收到广播","baseActivity");
                Toast.makeText(context,"收到广播",Toast.LENGTH_SHORT).show();
                TopMessageDialog topMessageDailog = new TopMessageDialog(BaseActivity.this,R.style.TDialog);
                topMessageDailog.show(cont,"1");
            }
        });
        intentFilter = new IntentFilter();
        intentFilter.addAction("self.push_message");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(localMessageManager,intentFilter);
    }

    /**
     * These are views inside the sign dialog layout, filled in by sign(). They are public so
     * subclasses can set texts and click handlers before showing signDialog.
     */
    public TextView signTv, nameTv,phone_tv,id_tv,study_tv,study_type_tv;

    public LinearLayout ll_two_btn,ll,ll_msg;
    public Button trueBtn,only_sure_btn,falseBtn;
    public BuilderDialog signDialog;

    /**
     * Inflates the dialog layout once per activity and keeps references to its views. The dialog
     * is centred and closes on an outside touch, but it is not shown here.
     */
    public void sign(){
        View mInflate = View.inflate(context, R.layout.dialog_is_sign_layout, null);
        signTv = (TextView) mInflate.findViewById(R.id.dialog_car_type_content);
        ll = (LinearLayout) mInflate.findViewById(R.id.ll);
        nameTv = (TextView) mInflate.findViewById(R.id.name_tv);
        phone_tv = (TextView) mInflate.findViewById(R.id.phone_tv);
        id_tv = (TextView) mInflate.findViewById(R.id.id_tv);
        study_tv = (TextView) mInflate.findViewById(R.id.study_tv);
        study_type_tv = (TextView) mInflate.findViewById(R.id.study_type_tv);
        ll_msg = (LinearLayout) mInflate.findViewById(R.id.ll_msg);
        trueBtn = (Button) mInflate.findViewById(R.id.dialog_car_type_true_btn);
        falseBtn = (Button) mInflate.findViewById(R.id.dialog_car_type_false_btn);
        ll_two_btn = (LinearLayout) mInflate.findViewById(R.id.ll_two_btn);
        only_sure_btn = (Button) mInflate.findViewById(R.id.only_sure_btn);
        signDialog = new BuilderDialog(context).setContentView(mInflate)
                .setGrvier(Gravity.CENTER)
                .setOutSideDismiss();

    }

    /**
     * 设置ImmersionBar库，默认开启
     * @param openImmersionBar
     */
    public void setOpenImmersionBar(boolean openImmersionBar) {
        this.openImmersionBar = openImmersionBar;
    }
    @Override
    public void setTitle(int titleId) {
        // Routes to the CharSequence overload, so a title set from a resource id also reaches the
        // TitleBar.
        setTitle(getText(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    /**
     * Returns null when the id is 0 or less, or when the view with that id is not a TitleBar.
     * Callers therefore check for null.
     */
    protected TitleBar getTitleBar() {
        if (getTitleBarId() > 0 && findViewById(getTitleBarId()) instanceof TitleBar) {
           return (TitleBar) findViewById(getTitleBarId());
        }
        return null;
    }

    /**
     * When isDay is true, it applies gray title and background colours with the white return icon.
     * Otherwise it applies the text colour on white with the black return icon.
     */
    protected void cutTitlebarNight(boolean isDay) {
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            if (isDay) {
                titleBar.setTitleColor(getResources().getColor(R.color.gray_6));
                titleBar.setBackgroundColor(getResources().getColor(R.color.gray_7));
                titleBar.setLeftIcon(getResources().getDrawable(R.mipmap.nav_return_white));
            }else {
                titleBar.setTitleColor(getResources().getColor(R.color.textcolor));
                titleBar.setBackgroundColor(getResources().getColor(R.color.white));
                titleBar.setLeftIcon(getResources().getDrawable(R.mipmap.nav_return_black));
            }
        }
    }

    /**
     * 填充view
     */
  public abstract void onCreateView(Bundle savedInstanceState);

    /**
     * 获取TitleBarId
     */
    protected abstract int getTitleBarId();

    /**
     * The title bar callbacks do nothing by default. Subclasses override the ones they need.
     */
    @Override
    public void onLeftClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    /**
     * 设置预先定义的contentView
     */
    public abstract int initContentView();


    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Reloaded on each resume, so a login or logout done on another screen shows up when the
        // user returns here.
        userData = getUserData();
        regLocalBro();
    }


    public void showTopMsgDialog(String msgCont,String status){
        TopMessageDialog topMessageDailog = new TopMessageDialog(this,R.style.TDialog);

        topMessageDailog.show(msgCont,status);
    }

    /**
     * Logged in means only that a UserInfo object is stored in the cache under KEY_USER.
     */
    public boolean checkLogin() {
        UserInfo user = (UserInfo) ACacheHelper.getInstance().get().getAsObject("KEY_USER");
        return null != user;
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        // Unregisters the receiver that the matching onResume registered.
        localBroadcastManager.unregisterReceiver(localMessageManager);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dropping the reference to a loading dialog that is not showing makes the next show
        // build a fresh one after the screen returns.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        // Both dialogs are dismissed here, but only the shape dialog reference is cleared inside
        // its close method.
        closeLoadingDialog();
        closeSLoadingDialog();
        // Requests sent with this context as the tag are cancelled, so their callbacks do not
        // reach a destroyed screen.
        OkGo.getInstance().cancelTag(context);//移除request
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (RxBus.getDefault().isRegistered(context)){
            RxBus.getDefault().unregister(context);
        }
    }

    public void showToast(String text) {
        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
    }
    public UserInfo getUserData(){
        UserInfo user = (UserInfo) ACacheHelper.getInstance().get().getAsObject("KEY_USER");
        if(user == null)return null;
        return user;
    }

    public void goLoginActivity(){
        goLoginActivity(0);
    }
    /**
     * Removes the push alias and the cached user before opening LoginActivity with the type as the
     * flag extra. Only type 0 also finishes the current screen. Other types leave it on the back
     * stack.
     */
    public void goLoginActivity(int type){
        JPushInterface.deleteAlias(this,1);
        ACacheHelper.getInstance().get().remove("KEY_USER");
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("flag",type);
        startActivity(intent);
        if(type==0){
            finish();
        }
    }

    public void startActivity(Class<? extends Activity> clzz) {
        Intent intent = new Intent(this,clzz);
        startActivity(intent);
    }

    public LoadingView loadingDialog;
    private ShapeLoadingDialog sloadingDialog;

    /**
     * 加载loading
     */
    public void showLoadingDialog() {
        // Creates the dialog lazily and does nothing if it is already showing, so repeated calls
        // do not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingView(context);
        }
        if (loadingDialog.isShowing()) {
            return;
        } else {
            loadingDialog.show();
        }
    }
    public void mustShowLoading(){
        if (loadingDialog == null) {
            loadingDialog = new LoadingView(context);
        }
        // Unlike showLoadingDialog, this skips the isShowing check and always calls mustShow.
        loadingDialog.mustShow();
    }
    /**
     * 关闭加载框
     */
    public void closeLoadingDialog() {
        // Dismisses the dialog but keeps the instance, so the next showLoadingDialog reuses it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    private void initSLoadingDialog() {
        if (sloadingDialog == null) {
            sloadingDialog = new ShapeLoadingDialog(context);
        }
    }

    public void showSLoadingDialog(CharSequence loadInfo, CharSequence errorInfo) {
        if (sloadingDialog != null) {
            sloadingDialog.setLoadingText(loadInfo,errorInfo);
            sloadingDialog.show();
        } else {
            initSLoadingDialog();
            sloadingDialog.setLoadingText(loadInfo,errorInfo);
            sloadingDialog.show();
        }
    }

    /**
     * Clearing the reference makes the next showSLoadingDialog build a new dialog.
     */
    public void closeSLoadingDialog() {
        if (sloadingDialog != null) {
            sloadingDialog.dismiss();
            sloadingDialog = null;
        }
    }
    /**
     * This field is static, so the double-tap window is shared by every activity: a tap on one
     * screen can block a tap on the next screen opened within 500 ms.
     */
    private static long lastClickTime;
    /**
     * 是否是快速点击
     *
     * @return
     */
    public  static boolean checkDoubleClick() {
        long now = SystemClock.uptimeMillis();
        // A tap is rejected if it comes within 500 ms of the last accepted tap. Only accepted taps
        // move the timestamp. For example, with an accept at 1000, a tap at 1300 is rejected (1000
        // >= 800) and a tap at 1600 is accepted (1000 < 1100).
        if (lastClickTime >= now - 500) {
            return true;
        }else {
            lastClickTime = now;
            return false;
        }
    }

    /**
     * Asks for slides filtered by subject, area and the car type stored in Sp. A tap on a slide
     * opens BannerWebActivity with the item and its id.
     */
    protected void getSlideDatas(String territorialId,final SlidesLayout slidesLayout,String subject) {
        HashMap<String,String> map = new HashMap<>();
        map.put("targetSubject",subject);
        map.put("targetArea",territorialId);
        map.put("targetCartype",Sp.getString("car_type"));
        HttpRequestHelper.getRequest(context, Constant.GET_SLIDE_DATAS, map, false, new JsonCallback<BaseResponse<ArrayList<IndexContent>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<IndexContent>>> response) {
                ArrayList<IndexContent> datas = response.body().getData();
                // A null or empty list leaves the slides layout as it was.
                if (null!=datas&&datas.size()>0) {

                    slidesLayout.setImageResources(datas,new SlidesLayout.ImageCycleViewListener() {

                        @Override
                        public void displayImage(String imageURL, ImageView imageView) {
                            imageView.setTag(null);
                            GlideManager.displayImageForBanner(imageURL,imageView);
                        }
                        @Override
                        public void onImageClick(IndexContent info, int postion, View imageView) {
                            Intent intent = new Intent(context, BannerWebActivity.class);
                            intent.putExtra("title", "banner");
                            intent.putExtra("indexInfo", info);
                            intent.putExtra("id", info.getId());
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }
    /**
     * 拨打电话
     */
    protected void goTelPhoneActivity(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. A
        // null phone opens the dialer with no number.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        if (phone != null) {
            intent.setData(Uri.parse("tel:" + phone));
        }
        try {
            context.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            Toast toast = Toast.makeText(context, "您的手机不支持直接拨打电话", Toast.LENGTH_LONG);
            toast.show();
        }
    }

    private boolean isNoCheckDoubleClick =false;
    public void setNoCheckDoubleClick(boolean noCheckDoubleClick) {
        isNoCheckDoubleClick = noCheckDoubleClick;
    }

    /**
     * Filters only ACTION_DOWN events through checkDoubleClick. Returning true consumes the down
     * event, so the view underneath never starts that gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float locationX = event.getX();
        float locationY = event.getY();
        int height = dip2px(this, 70);
        int width = dip2px(this, 70);
        // Touches in the top strip, right of the first 70 dp, are never filtered; on a density-3
        // screen that means y below 210 px and x above 210 px. Outside that strip, filtering
        // applies unless setNoCheckDoubleClick(true) was called.
        if(locationY < height && locationX > width){
            return super.dispatchTouchEvent(event);
        }else {
            if (!isNoCheckDoubleClick) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (checkDoubleClick()) {
                        return true;
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density
        // 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8.
        return (int) (dpValue * scale + 0.5f);
    }

}
