/*
 * A base fragment that the app's screens build on. It keeps the context, the application and an
 * area code read from ACacheHelper, and it reads the logged-in user from the cached "KEY_USER"
 * entry. It manages a lazily built loading dialog and loads banner slides into a SlidesLayout. It
 * also runs a bind-car flow: getBindCarData stores the uuid and posts to BIND_CAR, and the reply
 * code picks a screen or a dialog, whose buttons call getBindCarData again with other flags. Some
 * paths then call initTryConnect, which builds a dialog and starts tryConnect, and tryConnect
 * polls GET_MOCK_MONEY every DOWN_TIME through the handler until it succeeds, gets code 101 or
 * fails ten times.
 */
package com.project.higer.learndriveplatform.fragment.baseFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.OrderNewExamCreateActivity;
import com.project.higer.learndriveplatform.activity.exam.OrderDetailActivity;
import com.project.higer.learndriveplatform.activity.login.LoginActivity;
import com.project.higer.learndriveplatform.activity.web.BannerWebActivity;
import com.project.higer.learndriveplatform.application.BaseApplication;
import com.project.higer.learndriveplatform.bean.BindCarInfo;
import com.project.higer.learndriveplatform.bean.IndexContent;
import com.project.higer.learndriveplatform.bean.OrderCreateInfo;
import com.project.higer.learndriveplatform.bean.PaySuccessInfo;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.dialog.BuilderDialog;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.okgoHelper.MyException;
import com.project.higer.learndriveplatform.view.LoadingView;
import com.project.higer.learndriveplatform.view.ToastIconDialog;
import com.project.higer.learndriveplatform.view.banner.SlidesLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Besides the lifecycle hooks, the bind-car flow shares the fields uuid, tryCount, loadingDialog1
 * and the views that initTryConnect assigns, so the dialogs and polling depend on calls made
 * earlier in the same fragment.
 */
public class BaseFragment extends Fragment {
    protected Context context;
    protected BaseApplication app;
    private LoadingView loadingDialog;
    protected UserInfo userData;
    protected boolean isShow = true;
    /**
     * Re-read from the cache in onCreate, onResume and getCityCoide; "999999" is used when no
     * entry is stored.
     */
    protected String AREA_CODE;
    protected static final String SUBJECT_TYPE = "subjectType";
    /**
     * As static finals, these are computed once when the class is first used, so they keep that
     * first date and time for every later fragment instance.
     */
    public static final String currentDate = Common.getCurrentDate();
    protected static final String currentTime = Common.getCurrentTime();
    /**
     * Milliseconds: 3000 is the auto-dismiss delay for the toast and success dialogs and the gap
     * between poll retries.
     */
    private final int DOWN_TIME = 3000;
    private BuilderDialog loadingDialog1;
    private String uuid;
    private ToastIconDialog toastIconDialog;
    private ImageView mock_gif;
    private ImageView mockIv;
    private TextView pay_loading_alert_tv;
    private TextView pay_loading_tv;
    /**
     * Counts consecutive failed polls in tryConnect; set back to 0 on success and when polling
     * gives up.
     */
    private int tryCount = 0;
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * fragment; any message it receives runs another poll, and the code sends what = 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tryConnect();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() must be non-null here, so the fragment has to be attached before onCreate
        // runs.
        app = (BaseApplication) getActivity().getApplication();
        context = getContext();
        AREA_CODE = ACacheHelper.getInstance().getString("AREA_CODE", "999999");

    }

    @Override
    public void onResume() {
        super.onResume();
        AREA_CODE = ACacheHelper.getInstance().getString("AREA_CODE", "999999");
        // Reloaded on every resume so a login or logout made on another screen shows up when this
        // one returns.
        userData = getUserData();
    }

    /**
     * Reads the cache again instead of returning the stored field, and also updates AREA_CODE as a
     * side effect.
     */
    public String getCityCoide() {
        AREA_CODE = ACacheHelper.getInstance().getString("AREA_CODE", "999999");
        return AREA_CODE;
    }

    /**
     * True exactly when a "KEY_USER" object is cached; the cached value itself is not checked
     * further.
     */
    public boolean checkLogin() {
        Object isLogin = (UserInfo) ACacheHelper.getInstance().get().getAsObject("KEY_USER");
        return isLogin != null ? true : false;
    }

    /**
     * Returns null when nobody is logged in, so callers must handle null; onResume stores the
     * result in userData.
     */
    public UserInfo getUserData() {
        Object object = ACacheHelper.getInstance().get().getAsObject("KEY_USER");
        if (object == null) {
            return null;
        }
        return (UserInfo) object;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Removing "KEY_USER" first makes checkLogin and getUserData report no user once the login
     * screen opens; the call does nothing while context is null.
     */
    public void goLoginActivity() {
        if (context == null) return;
        ACacheHelper.getInstance().get().remove("KEY_USER");
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("flag", 1);
        startActivity(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping the reference of a dialog that is not showing makes the next showLoadingDialog
        // build a fresh LoadingView instead of reusing one from before the stop; a visible one is
        // kept so closeLoadingDialog can still dismiss it.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests tagged with the context object, so their callbacks do not
        // touch the views of a destroyed fragment.
        OkGo.getInstance().cancelTag(context);
        // Drops a queued retry so tryConnect does not run again after destruction.
        if (handler != null && handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        if (toastIconDialog != null) {
            if (toastIconDialog.isShowing())
                toastIconDialog.dismiss();
            toastIconDialog = null;
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * The same LoadingView is reused across calls; a call while it is already visible does
     * nothing.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingView(context);
        }
        if (loadingDialog.isShowing())
            return;
        loadingDialog.show();
    }

    /**
     * Same lazy build and guard as showLoadingDialog, but it calls LoadingView.mustShow instead of
     * show.
     */
    public void mustShowLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingView(context);
        }
        if (loadingDialog.isShowing())
            return;
        loadingDialog.mustShow();
    }

    /**
     * Only dismisses, so the instance stays for reuse until onStop or onDestroy clears it.
     */
    public void closeLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The query sends the subject, the given area and the car type saved in Sp under "car_type";
     * the reply is a list of banner items.
     */
    protected void getSlideDatas(String city, SlidesLayout slidesLayout, String targetSubject) {
        HashMap<String, String> map = new HashMap<>();
        map.put("targetSubject", targetSubject);
        map.put("targetArea", city);
        map.put("targetCartype", Sp.getString("car_type"));
        HttpRequestHelper.getRequest(context, Constant.GET_SLIDE_DATAS, map, false, new JsonCallback<BaseResponse<ArrayList<IndexContent>>>() {

            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<IndexContent>>> response) {
                ArrayList<IndexContent> body = response.body().getData();
                try {
                    // INVISIBLE hides the banner but keeps its space in the layout, for both a
                    // null and an empty list.
                    if (body == null || body.size() <= 0) {
                        slidesLayout.setVisibility(View.INVISIBLE);
                    } else {
                        slidesLayout.setVisibility(View.VISIBLE);
                        slidesLayout.setImageResources(body, new SlidesLayout.ImageCycleViewListener() {
                            @Override
                            public void displayImage(String url, ImageView imageView) {
                                // Clears any tag left on a reused view before GlideManager loads
                                // the new banner image into it.
                                imageView.setTag(null);
                                GlideManager.displayImageForBanner(url, imageView);
                            }

                            @Override
                            public void onImageClick(IndexContent info, int postion, View imageView) {
                                // A click opens the web page for that banner and passes both the
                                // whole item and its id.
                                Intent intent = new Intent(getActivity(), BannerWebActivity.class);
                                intent.putExtra("indexInfo", info);
                                intent.putExtra("id", info.getId());
                                startActivity(intent);
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The uuid is saved in a field because the follow-up dialogs and the polling in tryConnect
     * read it from there, not from a parameter.
     */
    public void getBindCarData(String uuid, String isUnpaid, String isUnuse, String creteOrder) {
        this.uuid = uuid;
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("userType", "1");//userType: 1: 学员
        params.put("unusedOrder", isUnpaid);//1: 跳过未使用订单检查(未支付订单摒弃检查)
        params.put("unpayOrder", isUnuse);//1: 跳过待支付订单检查
        params.put("unxkOrder", creteOrder);// 1: 创建新训练记录，2:使用原未完成训练
        HttpRequestHelper.postRequest(context, Constant.BIND_CAR, params, new JsonCallback<BaseResponse<BindCarInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<BindCarInfo>> response) {
                // Code 99 shows only the server message as a toast; the data is not read in that
                // case.
                if (response.body().getCode() == 99) {
                    showToastDialog(response.body().getMsg());
                } else {
                    BindCarInfo info = response.body().getData();
                    // Dispatch on the server string code; a code outside "0" to "6" does nothing.
                    // For example, "2" asks whether to resume an unfinished session and "6" starts
                    // reconnecting straight away.
                    switch (info.getCode()) {
                        case "1":
                            Intent intent = new Intent(BaseFragment.this.context, OrderNewExamCreateActivity.class);
                            intent.putExtra("bindInfo", info);
                            intent.putExtra("uuid", uuid);
                            // The code decides billType: in this branch "1" parses to 1, so
                            // billType is 0, while in the "5" branch it is 1.
                            intent.putExtra("billType", Integer.parseInt(info.getCode()) == 5 ? 1 : 0);
                            startActivity(intent);
                            break;
                        case "2":
                            // The %s is filled with the text from getXkMsg, shown where the car is
                            // named.
                            String xkMessage = String.format("系统检测到您当前在%s车上有一条暂未结束的练车记录，是否继续练习？", info.getXkMsg());
                            showTryConnectDialog(info, xkMessage);
                            break;
                        case "0":
                            // This shows the message of the outer response, not a field of the
                            // BindCarInfo.
                            showWarningDialog(response.body().getMsg());
                            break;
                        case "3":
                            // true marks a paid order that has not been used; the "4" case below
                            // passes false for an unpaid order.
                            showUnusedDialog(info, true);
                            break;
                        case "4"://未支付订单
                            showUnusedDialog(info, false);
                            break;
                        case "5":
                            Intent intent2 = new Intent(BaseFragment.this.context, OrderNewExamCreateActivity.class);
                            intent2.putExtra("bindInfo", info);
                            intent2.putExtra("uuid", uuid);
                            intent2.putExtra("billType", Integer.parseInt(info.getCode()) == 5 ? 1 : 0);
                            startActivity(intent2);
                            break;
                        case "6"://断线重连
                            initTryConnect("上一次连接异常退出，系统重新连接中...");
                            break;
                    }
                }
            }
        });
    }

    /**
     * The dialog is built once with the message of the first call and then reused; a call while it
     * is showing returns early without scheduling another dismiss.
     */
    private void showToastDialog(String msg) {
        if (toastIconDialog == null) {
            toastIconDialog = new ToastIconDialog(context, msg);
        }
        if (toastIconDialog.isShowing()) return;
        toastIconDialog.show();
        // The dismiss is posted on the activity's decor view DOWN_TIME later, so getActivity()
        // must be non-null at call time.
        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toastIconDialog != null)
                    toastIconDialog.dismiss();
            }
        }, DOWN_TIME);
    }


    /**
     * 对话框： 是否继续上一次未结束的练车记录
     */
    public void showTryConnectDialog(BindCarInfo info, String hintMessage) {
        // Both buttons send "0" for the two skip flags. The "是" button sends unxkOrder "2" to
        // resume the old session, and the other sends "1" to start a new one.
        View view = View.inflate(context, R.layout.dialog_is_sign_layout, null);
        final BuilderDialog signDialog = new BuilderDialog(context)
                .setContentView(view)
                .setGrvier(Gravity.CENTER)
                .setOutSideDismiss();
        TextView messageTv = (TextView) view.findViewById(R.id.dialog_car_type_content);
        messageTv.setText(hintMessage);
        Button trueBtn = (Button) view.findViewById(R.id.dialog_car_type_true_btn);// 新订单
        Button fasleBtn = (Button) view.findViewById(R.id.dialog_car_type_false_btn);//旧订单
        fasleBtn.setText("是");
        fasleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the uuid field saved by the earlier getBindCarData call.
                getBindCarData(uuid, "0", "0", "2");
                signDialog.setDismiss();

            }
        });
        trueBtn.setText("否,使用新订单");
        trueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBindCarData(uuid, "0", "0", "1");
                signDialog.setDismiss();

            }
        });
        signDialog.setShow();
    }


    /**
     * A plain notice: the server message plus one confirm button that closes the dialog; a tap
     * outside closes it too.
     */
    private void showWarningDialog(String msg) {
        View view = View.inflate(context, R.layout.dialog_pay_warning_layout, null);
        TextView content = (TextView) view.findViewById(R.id.pay_warning_content_tv);
        content.setText(msg);
        final BuilderDialog warnDialog = new BuilderDialog(context)
                .setContentView(view)
                .setGrvier(Gravity.CENTER);
        warnDialog.setOutSideDismiss();
        warnDialog.setShow();
        view.findViewById(R.id.pay_warning_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warnDialog.setDismiss();
            }
        });
    }

    /**
     * 待使用/待支付订单提示框
     */
    private void showUnusedDialog(BindCarInfo bindInfo, boolean isUnuse) {
        // Fills the order summary and wires three actions: close, skip this order check and bind
        // again, or continue with the order.
        final OrderCreateInfo info = bindInfo.getOrderInfo();
        View view = View.inflate(context, R.layout.dialog_pay_unused_layout, null);
        TextView titleTv = (TextView) view.findViewById(R.id.unused_title_tv);
        TextView schoolNameTv = (TextView) view.findViewById(R.id.pu_school_name_tv);
        TextView carTypeTv = (TextView) view.findViewById(R.id.pu_car_type_tv);
        TextView subjectTypeTv = (TextView) view.findViewById(R.id.pu_subject_type_tv);
        TextView carNoTv = (TextView) view.findViewById(R.id.pu_car_no_tv);
        TextView trainModeTv = (TextView) view.findViewById(R.id.pu_train_mode_tv);
        TextView feetTypeTv = (TextView) view.findViewById(R.id.pu_feet_type_tv);
        TextView countTv = (TextView) view.findViewById(R.id.pu_num_tv);
        TextView timeUnitTv = (TextView) view.findViewById(R.id.pu_num_unit_tv);
        TextView leftCountTv = (TextView) view.findViewById(R.id.pu_left_num_tv);
        TextView leftUnitTv = (TextView) view.findViewById(R.id.pu_left_num_unit_tv);
        TextView orderNoTv = (TextView) view.findViewById(R.id.pu_order_num_tv);
        TextView createTimeTv = (TextView) view.findViewById(R.id.pu_create_time_tv);
        if (isUnuse) {
            titleTv.setText("您有一笔已支付待使用的订单！");
            TextView rightTv = (TextView) view.findViewById(R.id.pay_unused_right_tv);
            rightTv.setText("继续使用");
        } else {
            titleTv.setText("您当前尚有待支付订单！");
            TextView rightTv = (TextView) view.findViewById(R.id.pay_unused_right_tv);
            rightTv.setText("去支付");
        }
        schoolNameTv.setText(info.getSchoolName());
        carTypeTv.setText(info.getExamType());
        subjectTypeTv.setText(info.getSubjectType());
        carNoTv.setText(info.getCphm());
        trainModeTv.setText(info.getTrainModeName());
        feetTypeTv.setText(info.getFeetTypeName());
        countTv.setText(info.getPriceUnit() + "");
        // A fee type of 2 is shown in times ("次"); any other value is shown in minutes ("分钟"). The
        // same rule sets both unit labels.
        timeUnitTv.setText(info.getFeetType() == 2 ? "次" : "分钟");
        leftCountTv.setText(info.getLeftNumber() + "");
        leftUnitTv.setText(info.getFeetType() == 2 ? "次" : "分钟");
        orderNoTv.setText(info.getOrderNo());
        createTimeTv.setText(info.getCreateDate());
        final BuilderDialog unusedDialog = new BuilderDialog(context)
                .setContentView(view)
                .setGrvier(Gravity.CENTER);
        unusedDialog.setOutSideDismiss();
        unusedDialog.setShow();
        view.findViewById(R.id.pu_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unusedDialog.setDismiss();
            }
        });
        // The second argument of getBindCarData goes into "unusedOrder" and the third into
        // "unpayOrder". So a paid unused order binds again with unusedOrder=1, and an unpaid one
        // with unpayOrder=1.
        view.findViewById(R.id.pay_unused_left_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isUnuse) {
                    getBindCarData(uuid, "1", "0", "0");
                } else {
                    getBindCarData(uuid, "0", "1", "0");
                }
                unusedDialog.setDismiss();
            }
        });
        view.findViewById(R.id.pay_unused_right_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a paid unused order it posts POST_START_EXAM and starts polling when that
                // succeeds; the dialog closes right after the request is sent, without waiting for
                // the reply.
                if (isUnuse) {
                    HashMap<String, String> mapx = new HashMap<>();
                    mapx.put("orderDetailId", info.getOrderDetailId());
                    mapx.put("uuid", uuid);
                    HttpRequestHelper.postRequest(context, Constant.POST_START_EXAM, mapx, new JsonCallback<BaseResponse<OrderCreateInfo>>() {
                        @Override
                        public void onSuccess(Response<BaseResponse<OrderCreateInfo>> response) {
                            initTryConnect("系统连接中…  ");
                        }
                    });
                    unusedDialog.setDismiss();
                } else {//去支付
                    // Asks for page 1 of size 1 filtered by orderId and opens the detail screen
                    // with the first entry. Here the dialog closes only after that request
                    // succeeds.
                    HashMap<String, String> params = new HashMap<>();
                    final Intent it = new Intent(context, OrderDetailActivity.class);
                    params.put("page", "1");
                    params.put("size", "1");
                    params.put("orderId", bindInfo.getOrderInfo().getOrderId());
                    HttpRequestHelper.postRequest(context, Constant.GET_MY_ORDER, params, new JsonCallback<BaseResponse<List<OrderCreateInfo>>>() {

                        @Override
                        public void onSuccess(Response<BaseResponse<List<OrderCreateInfo>>> response) {
                            List<OrderCreateInfo> list = response.body().getData();
                            it.putExtra("info", list.get(0));
                            context.startActivity(it);
                            unusedDialog.setDismiss();
                        }
                    });
                }
            }
        });

    }

    /**
     * Stores the inflated views in fields because the tryConnect callbacks update them later. The
     * dialog is built but not shown here; tryConnect shows it, so this must run before any
     * tryConnect call.
     */
    private void initTryConnect(String msg) {
        View view = View.inflate(context, R.layout.dialog_pay_loading_layout, null);
        pay_loading_tv = (TextView) view.findViewById(R.id.pay_loading_tv);
        pay_loading_alert_tv = (TextView) view.findViewById(R.id.pay_loading_alert_tv);
        pay_loading_alert_tv.setVisibility(View.GONE);
        mock_gif = (ImageView) view.findViewById(R.id.mock_gif);
        mockIv = (ImageView) view.findViewById(R.id.mock_iv);
        GlideManager.displayImageMockGif(mock_gif, context);
        pay_loading_tv.setText(msg);
        loadingDialog1 = new BuilderDialog(context)
                .setContentView(view)
                .setGrvier(Gravity.CENTER);
        loadingDialog1.setOutSideDismiss();
        // Each call builds a new dialog and replaces loadingDialog1, so a retry from the handler
        // reuses the dialog built here.
        tryConnect();
    }

    /**
     * 尝试去获取模拟器模拟支付到账数字，
     * 通讯不正常，尝试10次对话框提示失败
     * 连接设备成功，显示模拟支付信息
     */
    private void tryConnect() {
        // The check keeps retries from calling setShow again on a dialog that is already on
        // screen.
        if (!loadingDialog1.isShowing()) {
            loadingDialog1.setShow();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        HttpRequestHelper.getRequest(context, Constant.GET_MOCK_MONEY, params, false, new JsonCallback<BaseResponse<PaySuccessInfo>>() {

            @Override
            public void onSuccess(Response<BaseResponse<PaySuccessInfo>> response) {
                PaySuccessInfo info = response.body().getData();
                // Hides the dialog, swaps the animated image for a still one and fills the text,
                // then shows it again with the new content.
                loadingDialog1.setDismiss();
                mock_gif.setVisibility(View.GONE);
                mockIv.setVisibility(View.VISIBLE);
                pay_loading_tv.setText("连接成功");
                pay_loading_alert_tv.setVisibility(View.VISIBLE);
                if (info != null) {
                    String str = "";
                    // A value of 0 means the whole order duration is used. Otherwise the text
                    // follows the unit, for example val 30 with unit "分钟" gives "本次将消费订单可用时长30分钟".
                    // An unlisted unit leaves the line empty.
                    if (info.getVal() == 0) {
                        str = "本次将消费订单全部时长";
                    } else {
                        switch (info.getUnit()) {
                            case "次":
                                str = String.format("本次将消费订单可用次数%s次", info.getVal());
                                break;
                            case "小时":
                                str = String.format("本次将消费订单可用时长%s小时", info.getVal());
                                break;
                            case "分钟":
                                str = String.format("本次将消费订单可用时长%s分钟", info.getVal());
                                break;
                        }
                    }
                    pay_loading_alert_tv.setText(str);
                }
                loadingDialog1.setShow();
                // A success ends the polling run: the count goes back to 0 and the dialog closes
                // itself after DOWN_TIME.
                tryCount = 0;
                Log.e("TAG", tryCount + "=======onSuccess");
                getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog1.setDismiss();
                    }
                }, DOWN_TIME);
            }

            @Override
            public void onError(Response<BaseResponse<PaySuccessInfo>> response) {
                super.onError(response);
                tryCount++;
                Log.e("TAG", tryCount + "=======onError");
                // Stay at -1 and empty unless the failure is a MyException that carries an error
                // bean with the server code and message.
                int code = -1;
                String msg = "";
                if (response.getException() instanceof MyException) {
                    BaseResponse errorInfo = ((MyException) response.getException()).getErrorBean();
                    if (errorInfo != null) {
                        code = errorInfo.getCode();
                        msg = errorInfo.getMsg();
                    }
                }
                // Stops on server code 101 or when the count reaches 10. The count goes up before
                // this check, so a run has at most 10 requests with 9 retries 3000 ms apart.
                // Earlier failures queue another tryConnect through the handler.
                if (code == 101 || tryCount >= 10) {
                    loadingDialog1.setDismiss();
                    View view = View.inflate(context, R.layout.dialog_pay_error_layout, null);
                    TextView confirmTv = (TextView) view.findViewById(R.id.pay_error_confirm_tv);
                    final BuilderDialog errorDialog = new BuilderDialog(context)
                            .setContentView(view)
                            .setGrvier(Gravity.CENTER);
                    TextView errorTv = (TextView) view.findViewById(R.id.pay_error_msg_tv);
                    // With no server message, the error text defined in the layout stays.
                    if (!TextUtils.isEmpty(msg)) {
                        errorTv.setText(msg);
                    }
                    errorDialog.setOutSideDismiss();
                    errorDialog.setShow();
                    // Reset so the next initTryConnect starts counting from zero.
                    tryCount = 0;
                    confirmTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            errorDialog.setDismiss();
                        }
                    });
                } else {
                    handler.sendEmptyMessageDelayed(1, DOWN_TIME);
                }
            }
        });

    }

    /**
     * Does nothing in this class; because it is public and not final, subclasses can override it.
     */
    public void stopPlay() {
    }
}
