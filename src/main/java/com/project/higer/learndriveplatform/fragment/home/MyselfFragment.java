/*
 * Shows the student's profile page: name, avatar, driving school, archive audit status,
 * per-subject pass marks and an unread-message badge, plus a dialog listing schools to pick from.
 * On each resume it fetches the current student, caches it and redraws the page through initData.
 * initData in turn fetches the unread count and the school list into mData, the list behind the
 * dialog's adapter. Picking a school in the dialog posts the choice, caches the returned user and
 * redraws the school labels and pass marks. Taps on the page open other screens, most of them only
 * after a login check.
 */
package com.project.higer.learndriveplatform.fragment.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.LearnProgressActivity;
import com.project.higer.learndriveplatform.activity.MyCreationActivity;
import com.project.higer.learndriveplatform.activity.guide.CarSelActivity;
import com.project.higer.learndriveplatform.activity.my.AboutOurActivity;
import com.project.higer.learndriveplatform.activity.my.CollectionListActivity;
import com.project.higer.learndriveplatform.activity.my.MessageBoxListActivity;
import com.project.higer.learndriveplatform.activity.my.MyInfoActivity;
import com.project.higer.learndriveplatform.activity.my.MyTeacherActivity;
import com.project.higer.learndriveplatform.activity.my.MyWalletActivity;
import com.project.higer.learndriveplatform.activity.my.OrderActivity;
import com.project.higer.learndriveplatform.activity.my.StaffOrderDetailActivity;
import com.project.higer.learndriveplatform.activity.my.SystemSettingActivity;
import com.project.higer.learndriveplatform.activity.web.MixH5WebActivity;
import com.project.higer.learndriveplatform.adapter.CarSchoolPlaceAdapter;
import com.project.higer.learndriveplatform.bean.CarSchoolInfo;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.fragment.baseFragment.BaseFragment;
import com.project.higer.learndriveplatform.fragment.baseFragment.BasePermissionActivity;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.dialog.BuilderDialog;
import com.project.higer.learndriveplatform.view.BadgeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyselfFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.car_school_ll)
    LinearLayout car_school_ll;
    @BindView(R.id.msg_btn)
    ImageButton msgBtn;
    @BindView(R.id.self_iv)
    ImageView selfIv;
    @BindView(R.id.self_name_tv)
    TextView selfNameTv;
    @BindView(R.id.car_school_tv)
    TextView car_school_tv;
    @BindView(R.id.pass_one_iv)
    ImageView passOneIv;
    @BindView(R.id.pass_two_iv)
    ImageView passTwoIv;
    @BindView(R.id.pass_three_iv)
    ImageView passThreeIv;
    @BindView(R.id.pass_four_iv)
    ImageView passFourIv;
    @BindView(R.id.subject_one_tv)
    TextView subjectOneTv;
    @BindView(R.id.subject_two_tv)
    TextView subjectTwoTv;
    @BindView(R.id.subject_three_tv)
    TextView subjectThreeTv;
    @BindView(R.id.subject_four_tv)
    TextView subjectFourTv;
    @BindView(R.id.self_school_text)
    TextView self_school_text;
    @BindView(R.id.my_school_ll)
    LinearLayout mySchoolLl;

    /**
     * Returned by ButterKnife.bind; used in onDestroyView to release the bound views.
     */
    private Unbinder bind;
    /**
     * Badge drawn on msgBtn. It is built in initBadgeView and is shown or hidden by the
     * unread-count callback.
     */
    private BadgeView msgBadgeView;
    @BindView(R.id.self_dang_an)
    TextView self_dang_an;

    /**
     * Backing list of the school dialog. getCarSchoolList clears and refills it in place, and
     * onItemClick indexes it with the tapped row position, so its order must match the rows the
     * adapter shows.
     */
    private List<CarSchoolInfo> mData = new ArrayList<>();

    /**
     * Dialog holding the school ListView; it is shown by the car_school_ll tap and dismissed after
     * a successful choice.
     */
    private BuilderDialog dialog;
    private CarSchoolPlaceAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myself, container, false);
        // Views must be bound before initBadgeView runs, because the BadgeView is attached to
        // msgBtn.
        bind = ButterKnife.bind(this, view);
        initBadgeView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no userData nothing is requested, and the page stays as inflated or as last drawn.
        // Otherwise the student is fetched again on every resume, so changes made on other screens
        // show up on return.
        if (userData != null) {
            HttpRequestHelper.getRequest(context, Constant.GET_CURRENT_STUDENT, null, new JsonCallback<BaseResponse<UserInfo>>() {
                @Override
                public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                    // A null info ends the callback before any view or cache is touched.
                    UserInfo info = response.body().getData();
                    if (info == null) return;
                    // The audit status sets the archive label: -1 shows a failure text, 0 an
                    // in-progress text and 1 a passed text. Both -2 and 2 clear it, and any other
                    // value leaves it unchanged. The null check covers a response that arrives
                    // after onDestroyView.
                    if (self_dang_an != null) switch (info.getAuditStatus()) {
                        case -2:
                            self_dang_an.setText("");
                            break;
                        case -1:
                            self_dang_an.setText("审核失败");
                            break;
                        case 0:
                            self_dang_an.setText("审核中");
                            break;
                        case 1:
                            self_dang_an.setText("审核通过");
                            break;
                        case 2:
                            self_dang_an.setText("");
                            break;
                    }

                    if (info != null) {
                        // The fresh user is cached under KEY_USER and replaces userData before
                        // initData reads it, so the page shows this response rather than older
                        // data.
                        ACacheHelper.getInstance().get().put("KEY_USER", info);
                        userData = info;
                        initData();
                    }
                }
            });
        }
    }

    private void initData() {
        // A null selfNameTv means the views are unbound, so nothing is drawn and no further
        // requests start.
        if (selfNameTv == null) return;

        if (userData != null) {
            selfNameTv.setText(userData.getNickName());

            // The row is made visible first and hidden again only when the school name is empty,
            // so a user who has since gained a school gets the row back.
            car_school_ll.setVisibility(View.VISIBLE);
            // An empty or null school name shows the not-set placeholders and makes mySchoolLl
            // tappable so the school form can be opened. Example: school "Sunrise" with exam type
            // "C1" gives car_school_tv the text "Sunrise C1", and mySchoolLl is not clickable.
            if (TextUtils.isEmpty(userData.getSchoolName())) {
                car_school_ll.setVisibility(View.GONE);
                car_school_tv.setText("暂未设置");
                self_school_text.setText("暂无");
                mySchoolLl.setClickable(true);
            } else {
                mySchoolLl.setClickable(false);
                self_school_text.setText(userData.getSchoolName());
                car_school_tv.setText(String.format("%s %s", userData.getSchoolName(), userData.getExamType()));
            }

            GlideManager.displayCircleImage(userData.getImgPath(), selfIv);
            userKmIsPass(userData);
        } else {
            selfNameTv.setText("请登录");
            self_school_text.setText("暂无");
            car_school_ll.setVisibility(View.GONE);
            selfIv.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_touxiang));
        }

        // The unread count and the school list are fetched only when checkLogin() returns true.
        if (checkLogin()) {
            // 获取未读消息数
            HttpRequestHelper.getRequest(context, Constant.GET_UNREAD_MESSAGE_COUNT, null, false, new JsonCallback<BaseResponse<Integer>>() {
                @Override
                public void onSuccess(Response<BaseResponse<Integer>> response) {
                    // Any count above zero is shown as text on the badge; for example, 3 shows
                    // "3". Zero or less hides the badge.
                    int newNum = response.body().getData();
                    if (newNum > 0) {
                        msgBadgeView.setText(String.valueOf(newNum));
                        msgBadgeView.show();
                    } else {
                        msgBadgeView.hide();
                    }
                }
            });

            getCarSchoolList();
        }
    }

    /**
     * Fetches the schools for the dialog. car_school_ll is enabled only when more than one school
     * comes back, so with one or none the row takes no taps. A null list leaves mData and the
     * adapter unchanged.
     */
    private void getCarSchoolList() {
        HttpRequestHelper.getRequest(context, Constant.GET_SCHOOL_LIST, null, new JsonCallback<BaseResponse<List<CarSchoolInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<CarSchoolInfo>>> response) {
                List<CarSchoolInfo> data = response.body().getData();
                if (data != null) {
                    if (car_school_ll != null) car_school_ll.setEnabled(data.size() > 1);
                    // clear and addAll keep mData pointing at the same list passed to the
                    // adapter's constructor; notifyDataSetChanged then redraws the dialog rows.
                    mData.clear();
                    mData.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Besides the badge, this builds the school dialog once per created view. It inflates the
     * dialog layout, connects its ListView to an adapter over mData and sends row taps to
     * onItemClick.
     */
    private void initBadgeView() {
        dialog = new BuilderDialog(getContext());
        View inflate = View.inflate(getContext(), R.layout.dialog_car_school, null);
        dialog.setContentView(inflate).setGravity(Gravity.CENTER);
        ListView lv = inflate.findViewById(R.id.lv);

        adapter = new CarSchoolPlaceAdapter(mData, context);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        msgBadgeView = new BadgeView(context, msgBtn);
        msgBadgeView.setBadgePosition(2);
        msgBadgeView.setTextSize(10);
    }

    /**
     * Redraws the four subject rows from the user's pass flags. A passed subject gets a
     * highlighted icon, yellow text and a visible pass mark. A subject not passed gets a plain
     * icon, gray text and a hidden mark. A passed later subject also sets the pass image on
     * earlier marks without changing whether they are visible.
     */
    private void userKmIsPass(UserInfo userData) {

        if (userData.isKm1Pass()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_keyi_h);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so each icon is
            // first sized to its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            subjectOneTv.setCompoundDrawables(drawable, null, null, null);
            subjectOneTv.setTextColor(getResources().getColor(R.color.yellow_51));
            passOneIv.setVisibility(View.VISIBLE);
            passOneIv.setBackgroundResource(R.mipmap.icon_pass_subject);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_keyi);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            subjectOneTv.setCompoundDrawables(drawable, null, null, null);
            subjectOneTv.setTextColor(getResources().getColor(R.color.gray_de));
            passOneIv.setVisibility(View.GONE);
        }

        if (userData.isKm2Pass()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_keer_h);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            subjectTwoTv.setCompoundDrawables(drawable, null, null, null);
            subjectTwoTv.setTextColor(getResources().getColor(R.color.yellow_51));
            passOneIv.setBackgroundResource(R.mipmap.icon_pass_subject);
            passTwoIv.setVisibility(View.VISIBLE);
            passTwoIv.setBackgroundResource(R.mipmap.icon_pass_subject);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_keer);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            subjectTwoTv.setCompoundDrawables(drawable, null, null, null);
            subjectTwoTv.setTextColor(getResources().getColor(R.color.gray_de));
            passTwoIv.setVisibility(View.GONE);
        }

        if (userData.isKm3Pass()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_kesan_h);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            subjectThreeTv.setCompoundDrawables(drawable, null, null, null);
            subjectThreeTv.setTextColor(getResources().getColor(R.color.yellow_51));
            passOneIv.setBackgroundResource(R.mipmap.icon_pass_subject);
            passThreeIv.setVisibility(View.VISIBLE);
            passThreeIv.setBackgroundResource(R.mipmap.icon_pass_subject);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_kesan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            subjectThreeTv.setCompoundDrawables(drawable, null, null, null);
            subjectThreeTv.setTextColor(getResources().getColor(R.color.gray_de));
            passThreeIv.setVisibility(View.GONE);
        }

        if (userData.isKm4Pass()) {

            Drawable drawable = getResources().getDrawable(R.mipmap.icon_keyi_h);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            subjectFourTv.setCompoundDrawables(drawable, null, null, null);
            subjectFourTv.setTextColor(getResources().getColor(R.color.yellow_51));
            passOneIv.setBackgroundResource(R.mipmap.icon_pass_subject);
            passTwoIv.setBackgroundResource(R.mipmap.icon_pass_subject);
            passThreeIv.setBackgroundResource(R.mipmap.icon_pass_subject);

            passFourIv.setBackgroundResource(R.mipmap.icon_pass_subject);
            passFourIv.setVisibility(View.VISIBLE);

        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_keyi);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            subjectFourTv.setCompoundDrawables(drawable, null, null, null);
            subjectFourTv.setTextColor(getResources().getColor(R.color.gray_ce));
            passFourIv.setVisibility(View.GONE);
        }
    }

    /**
     * Every id listed here is a required binding, so each must exist in the layout. Most targets
     * run the login check first; when it fails they call goLoginActivity and return without
     * starting anything. self_car_type, self_about_me and self_set open without that check.
     */
    @OnClick({R.id.msg_btn, R.id.self_iv, R.id.car_school_ll, R.id.self_study, R.id.my_create_ll, R.id.self_coach, R.id.self_about_me, R.id.self_set, R.id.money_tv, R.id.rl, R.id.account_tv, R.id.collection_tv, R.id.order_tv, R.id.self_car_type, R.id.my_dang_an, R.id.sao_yi_sao_btn, R.id.my_school_ll})
    public void onViewClicked(View view) {
        // One Intent is built per tap, and each case sets only its target class and extras before
        // starting it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.money_tv:         // 我的钱包
                if (!checkLogin()) {
                    goLoginActivity();
                    return;
                }
                intent.setClass(context, MyWalletActivity.class);
                startActivity(intent);
                break;
            case R.id.msg_btn:          // 消息盒子
                if (!checkLogin()) {
                    goLoginActivity();
                    return;
                }
                intent.setClass(context, MessageBoxListActivity.class);
                startActivity(intent);
                break;
            // For a signed-in user this tap opens the school dialog.
            case R.id.car_school_ll:
                if (!checkLogin()) {
                    goLoginActivity();
                    return;
                }
                // setShow only displays the dialog; its rows are whatever the last
                // getCarSchoolList result put in mData.
                dialog.setShow();
                break;
            case R.id.self_iv://跳转到我的资料
            case R.id.rl:
                if (!checkLogin()) {
                    goLoginActivity();
                    return;
                }
                intent.setClass(context, MyInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.self_study://跳转到学习进度
                if (!checkLogin()) {
                    goLoginActivity();
                    return;
                }
                intent.setClass(context, LearnProgressActivity.class);
                startActivity(intent);
                break;
            case R.id.self_coach://跳转到我的教练
                if (!checkLogin()) {
                    goLoginActivity();
                    return;
                }
                intent.setClass(context, MyTeacherActivity.class);
                startActivity(intent);
                break;
            case R.id.account_tv://跳转到账户流水
                if (!checkLogin()) {
                    goLoginActivity();
                    return;
                }
                intent.setClass(context, StaffOrderDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.collection_tv://跳转到我的收藏
                if (!checkLogin()) {
                    goLoginActivity();
                    return;
                }
                intent.setClass(context, CollectionListActivity.class);
                startActivity(intent);
                break;
            case R.id.order_tv://跳转到我的订单
                if (!checkLogin()) {
                    goLoginActivity();
                    return;
                }
                intent.setClass(context, OrderActivity.class);
                startActivity(intent);
                break;
            case R.id.self_car_type://更改车型 报考

                intent.setClass(context, CarSelActivity.class);
                intent.putExtra("where", 2);
                startActivity(intent);
                break;
            case R.id.self_about_me://关于我们

                intent.setClass(context, AboutOurActivity.class);
                startActivity(intent);
                break;
            case R.id.self_set:
                intent.setClass(context, SystemSettingActivity.class);//设置
                startActivity(intent);
                break;
            case R.id.my_create_ll://跳转到我的创造

                if (!checkLogin()) {
                    goLoginActivity();
                    return;
                }
                intent.setClass(context, MyCreationActivity.class);
                startActivity(intent);
                break;
            case R.id.my_dang_an:
                if (!checkLogin()) {
                    goLoginActivity();
                    return;
                }
                // The archive page needs a chosen school. If userData has an empty school name, a
                // toast is shown and nothing opens.
                if (TextUtils.isEmpty(userData.getSchoolName())) {
                    ToastManager.showToastShort(context, "请先选择驾校");
                    return;
                }

                intent.setClass(context, MixH5WebActivity.class);
                // The url extra is a relative page path handed to MixH5WebActivity; my_school_ll
                // below opens a different path with the same activity.
                intent.putExtra("url", "pages/student/document/index");
                startActivity(intent);
                break;
            case R.id.sao_yi_sao_btn:
                if (!checkLogin()) {
                    goLoginActivity();
                    return;
                }
                ((BasePermissionActivity) getActivity()).requestCameraPermission();
                break;
            case R.id.my_school_ll:
                if (!checkLogin()) {
                    goLoginActivity();
                    return;
                }
                intent.setClass(context, MixH5WebActivity.class);
                intent.putExtra("url", "pages/student/document/form/school");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the @BindView fields to null, which is why the async callbacks check
        // views for null. The dialog, adapter and badge stay in their fields and are rebuilt by
        // initBadgeView on the next onCreateView.
        bind.unbind();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("documentId", mData.get(position).getId());
        HttpRequestHelper.postRequest(context, Constant.CHOOSE_CAR_SCHOOL, params, new JsonCallback<BaseResponse<UserInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                UserInfo userInfo = response.body().getData();
                // On success the returned user is cached under KEY_USER, the school list is
                // fetched again, the dialog is closed, and the school labels and pass marks are
                // redrawn from this user. A null user leaves everything as it was.
                if (userInfo != null) {
                    ACacheHelper.getInstance().get().put("KEY_USER", userInfo);
                    getCarSchoolList();
                    dialog.setDismiss();

                    car_school_tv.setText(String.format("%s %s", userInfo.getSchoolName(), userInfo.getExamType()));
                    self_school_text.setText(userInfo.getSchoolName());
                    userKmIsPass(userInfo);
                    // The exam type picks the car_type group saved in Sp. A1, B1 and A3 save
                    // "A1/A3/B1", while A2 and B2 save "A2/B2". C1 to C3 save "C1/C2/C3", D to F
                    // save "D/E/F", and any other value saves an empty string. Example: "B2" saves
                    // "A2/B2".
                    switch (userInfo.getExamType()) {
                        case "A1":
                        case "B1":
                            Sp.save("car_type", "A1/A3/B1");
                            break;
                        case "A2":
                        case "B2":
                            Sp.save("car_type", "A2/B2");
                            break;
                        case "A3":
                            Sp.save("car_type", "A1/A3/B1");
                            break;
                        case "C1":
                        case "C2":
                        case "C3":
                            Sp.save("car_type", "C1/C2/C3");
                            break;
                        case "D":
                        case "E":
                        case "F":
                            Sp.save("car_type", "D/E/F");
                            break;
                        default:
                            Sp.save("car_type", "");
                            break;
                    }
                }
            }
        });
    }
}
