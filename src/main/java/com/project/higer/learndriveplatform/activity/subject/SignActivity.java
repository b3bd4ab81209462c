/*
 * Lets a learner sign in for a training class once the device is located inside one of the
 * school's sign-in places. The class details come from the Intent's "info" extra. getSignDatas
 * fetches the place list and the server time into signInfo and then starts getLocation.
 * getLocation compares the fix with each place and, when one is in range, records that place and
 * the fix and enables the sign button. submitSign posts the class, place and address, then swaps
 * the in-range panel for one showing the recorded sign-in. The right title button opens the sign
 * calendar for the same subject type.
 */
package com.project.higer.learndriveplatform.activity.subject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.bean.MoreSignInfo;
import com.project.higer.learndriveplatform.bean.SignInInfo;
import com.project.higer.learndriveplatform.bean.SignedInfo;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.service.LocationService;
import com.project.higer.learndriveplatform.utils.LocationUtils;

import java.util.HashMap;
import java.util.List;

public class SignActivity extends BaseActivity {

    @BindView(R.id.sign_header_iv)
    ImageView sign_header_iv;
    @BindView(R.id.sign_name_tv)
    TextView sign_name_tv;
    @BindView(R.id.sign_line_view)
    View sign_line_view;
    @BindView(R.id.sign_start_time_tv)
    TextView sign_start_time_tv;
    @BindView(R.id.sign_end_time_tv)
    TextView sign_end_time_tv;
    @BindView(R.id.sign_sign_tv)
    Button sign_sign_tv;
    @BindView(R.id.sign_sign_place_tv)
    TextView sign_sign_place_tv;
    @BindView(R.id.sign_sign_place_icon_iv)
    ImageView sign_sign_place_icon_iv;
    @BindView(R.id.sign_show_layout)
    LinearLayout sign_show_layout;
    @BindView(R.id.sign_hidden_layout)
    LinearLayout sign_hidden_layout;
    @BindView(R.id.sign_location_layout)
    LinearLayout sign_location_layout;
    @BindView(R.id.sign_hidden_sign_time_tv)
    TextView sign_hidden_sign_time_tv;
    @BindView(R.id.sign_hidden_sign_area_tv)
    TextView sign_hidden_sign_area_tv;
    @BindView(R.id.sign_hidden_sign_location_tv)
    TextView sign_hidden_sign_location_tv;
    @BindView(R.id.sign_notDataBg)
    LinearLayout sign_notDataBg;
    @BindView(R.id.sign_notDataBg_iv)
    ImageView sign_notDataBg_iv;
    @BindView(R.id.sign_notDataBg_tv)
    TextView sign_notDataBg_tv;
    @BindView(R.id.sign_label_sel_tv)
    TextView signLabelSelTv;

    /**
     * Filled by getSignDatas; getLocation reads its place list, so a fix taken before this arrives
     * matches no place.
     */
    private SignInInfo signInfo;
    private String subjectType;
    private LocationService service;


    /**
     * The class being signed for, taken from the launching Intent; its times, coach and ids feed
     * both requests and the labels.
     */
    private MoreSignInfo info;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        setTitle(getUserData().getSchoolName());
        subjectType = getIntent().getStringExtra("subjectType");
        service = new LocationService(context);
        // info must be read before getSignDatas, which uses its ids and coach name immediately.
        info = getIntent().getParcelableExtra("info");
        getSignDatas();
        sign_start_time_tv.setText("训练开始时间  " + info.getBeginTime());
        sign_end_time_tv.setText("训练结束时间  " + info.getEndTime());
        // The selection label shows the begin time, a hyphen and the end time as one range.
        signLabelSelTv.setText(info.getBeginTime()+"-"+info.getEndTime());
    }

    @Override
    protected int getTitleBarId() {
        return R.id.sign_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_sign;
    }

    @Override
    public void onLeftClick(View leftView) {
        finish();
    }

    @Override
    public void onRightClick(View rightView) {
        Intent intent = new Intent(context, SignCalendarActivity.class);
        intent.putExtra("subjectType", subjectType);
        startActivity(intent);
    }

    @OnClick({R.id.sign_sign_tv, R.id.sign_again_location_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_sign_tv:
                submitSign();
                break;
            case R.id.sign_again_location_tv:
                // Re-locating first resets the button to disabled, and only a match in the new fix
                // enables it again.
                getLocation();
                break;
        }
    }

    // 获取签到训练详情
    private void getSignDatas() {
        HashMap<String, String> map = new HashMap<>();
        // Each id is appended to an empty string so the string-only map accepts it.
        map.put("schoolId", info.getSchoolId() + "");
        map.put("schoolBranchId", info.getSchoolBranchId() + "");
        map.put("subjectType", subjectType);
        map.put("coachId", info.getCoachId());
        sign_name_tv.setText(info.getCoach());
        HttpRequestHelper.getRequest(context, Constant.GET_SIGN_DATAS, map, new JsonCallback<BaseResponse<SignInInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<SignInInfo>> response) {
                // The no-data panel is hidden on any success and is shown again below only if the
                // clock check fails.
                sign_notDataBg.setVisibility(View.GONE);
                signInfo = response.body().getData();
                // This call comes after signInfo is set, because the location callback reads its
                // place list.
                getLocation();
                if (signInfo != null && signInfo.getCoachMsg() != null) {
                    GlideManager.displayCircleImage(signInfo.getCoachMsg().getImgPath(), sign_header_iv, info.getCoachGender());
                    // When Common.isClockInSync rejects the server's current time, the panel is
                    // reused to show the server time beside the phone time and how to correct the
                    // phone clock.
                    if (!Common.isClockInSync(signInfo.getCurrentTime())) {
                        sign_notDataBg.setVisibility(View.VISIBLE);
                        sign_notDataBg_iv.setImageResource(R.mipmap.sign_no_data_bg_3);
                        sign_notDataBg_tv.setText("你的手机时间与本地标准时间相差过大\n\n" +
                                "本地标准时间为" + signInfo.getCurrentTime() + "\n\n" +
                                "你的手机时间为" + Common.getCurrentDate5() + "\n\n" +
                                "\n你可以进行以下尝试：\n\n" +
                                "在手机系统设置-通用-日期与时间里设置为自动\n\n" +
                                "对时或手动调整时间与本地最新时间一致");
                    }
                }
            }
        });
    }

    // 获取位置信息
    private BDLocation bdLocation;

    private void getLocation() {
        // Every attempt starts in the out-of-range state with the button grey and unclickable, so
        // only a match from this fix can enable it.
        showLoadingDialog();
        sign_sign_place_tv.setText("未进入签到范围：重新定位");
        sign_sign_place_icon_iv.setVisibility(View.GONE);
        sign_sign_tv.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_sign_2));
        sign_sign_tv.setClickable(false);
        service.getLocation(location -> {
            closeLoadingDialog();
            // A null fix ends the attempt after the dialog closes and leaves the disabled state
            // set above.
            if (location == null) {
                return;
            }
            // 定位结果类型码
            if (location.getLocType() == 67
                    || location.getLocType() == 63) {
                ToastManager.showToastShort(context, "定位失败，请检查网络");
            }
            // None of these codes stops the callback; the fix is still checked against the places
            // below.
            if (location.getLocType() == 62) {
                ToastManager.showToastShort(context, "定位失败，请开启定位权限");
            }
            // A response with no data or no place list is treated as having no places.
            List<SignInInfo.SchoolSigninoutPlaceBean> schoolSigninoutPlace = signInfo != null ? signInfo.getSchoolSigninoutPlace() : null;
            // An empty or missing place list leaves the disabled state unchanged.
            if (schoolSigninoutPlace != null && schoolSigninoutPlace.size() > 0) {
                // The loop variable hides the signInfo field, so inside the loop signInfo means
                // one place. Places are tried in list order and the first one in range wins. For
                // example, if place A is at distance 500 with radius 300 and place B is at
                // distance 100 with radius 200, A first sets the out-of-range text, then B
                // replaces it and ends the loop. If no place matches, the last place's
                // out-of-range state remains.
                for (SignInInfo.SchoolSigninoutPlaceBean signInfo : schoolSigninoutPlace) {
                    double distance = LocationUtils.getDistance(location.getLatitude(), location.getLongitude(), signInfo.getLatitude(), signInfo.getLongitude());
                    // A distance equal to the radius counts as inside.
                    if (distance <= signInfo.getRadius()) {
                        // The matched place and the fix are stored together so that submitSign can
                        // use both.
                        schoolSigninoutPlaceBean = signInfo;
                        bdLocation = location;
                        sign_show_layout.setVisibility(View.VISIBLE);
                        sign_hidden_layout.setVisibility(View.GONE);
                        sign_sign_place_tv.setText("已进入签到范围：" + signInfo.getSigninPlaceName());
                        sign_sign_place_icon_iv.setVisibility(View.VISIBLE);
                        sign_sign_tv.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_sign_1));
                        sign_sign_tv.setClickable(true);
                        break;
                    } else {
                        sign_sign_tv.setClickable(false);
                        sign_sign_place_icon_iv.setVisibility(View.GONE);
                        sign_sign_place_tv.setText("未到打卡范围，重新定位");
                        sign_sign_tv.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_sign_2));
                    }
                }
            }
            // The location service is stopped after each handled fix, so another attempt needs a
            // new getLocation call.
            service.stop();
        });
    }

    /**
     * Null until a fix falls inside a place; submitSign sends nothing while it is null.
     */
    private SignInInfo.SchoolSigninoutPlaceBean schoolSigninoutPlaceBean;

    // 签到
    private void submitSign() {
        // Until a place has matched, the user is told that location is still being found.
        if (schoolSigninoutPlaceBean == null) {
            Toast.makeText(context, "正在获取位置，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        if (info == null || schoolSigninoutPlaceBean == null) {
            ToastManager.showToastShort(context, "签到数据错误");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        // The date and sign-in time come from the phone at submit time; the sign-in time uses the
        // same phone time shown in the clock warning.
        map.put("date", Common.getCurrentDate());
        map.put("classId", String.valueOf(info.getTimeDetailId()));

        map.put("classInfo", info.getName());
        map.put("kmlx", subjectType);
        map.put("areaId", schoolSigninoutPlaceBean.getId());
        map.put("signInTime", Common.getCurrentDate5());
        // The address is taken from the fix that was stored with the matched place.
        map.put("signInAddress", bdLocation.getAddrStr());
        map.put("coachId", info.getCoachId());

        HttpRequestHelper.postRequest(context, Constant.POST_SIGN, map, new JsonCallback<BaseResponse<SignedInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<SignedInfo>> response) {
                SignedInfo signedInfo = response.body().getData();
                // On success the in-range panel is hidden and the server's record of the sign-in
                // is shown in its place.
                sign_show_layout.setVisibility(View.GONE);
                sign_hidden_layout.setVisibility(View.VISIBLE);
                sign_hidden_sign_time_tv.setText("签到时间：" + signedInfo.getSignInTime());
                sign_hidden_sign_area_tv.setText(signedInfo.getAreaName());
                sign_hidden_sign_location_tv.setText(signedInfo.getSignInAddress());
            }
        });
    }
}
