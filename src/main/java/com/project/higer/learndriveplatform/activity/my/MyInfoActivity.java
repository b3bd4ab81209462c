/*
 * Shows the signed-in user's profile and lets them edit nickname, gender, birthday and head image,
 * or log out. onCreateView reads the profile with getUserData, and initData copies it into the
 * views. Each edit posts through updateUserInfo, and only its success callback updates the view,
 * the userInfo field and the cached KEY_USER entry. The head image moves through a chain of
 * activity results: camera (request 1) or album (request 2) leads to a crop (request 3), and
 * submitHeadImage uploads the crop's output file. The edits share map, which each handler clears
 * before putting its single key.
 */
package com.project.higer.learndriveplatform.activity.my;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.MyErCodeActivity;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.dialog.BuilderDialog;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.reqdata.UnLoginReq;
import com.project.higer.learndriveplatform.utils.camear.TakePhoto;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 个人信息
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.my_info_headerImage)
    ImageView headerImage;

    @BindView(R.id.id_nicheng)
    TextView nicheng;//昵称
    @BindView(R.id.id_name)
    TextView id_name;//姓名
    @BindView(R.id.id_infore_xingbie)
    TextView xingbie;//性别
    @BindView(R.id.id_item_input_sfz)
    TextView shenFenZheng;//身份证号

    /**
     * Hidden when audit status is 1, the same state in which taps on the gender row are ignored.
     */
    @BindView(R.id.my_info_icon_iv)
    ImageView my_info_icon_iv;//修改姓名前的图标

    /**
     * Bottom sheet offering camera or album; recreated on each head-image tap and dismissed from
     * onClick.
     */
    private BuilderDialog dialog;
    /**
     * Recreated on each open; updateUserInfo dismisses it after a successful nickname change, so
     * it must refer to the dialog that sent the request.
     */
    private BuilderDialog nickNameDialog;
    /**
     * Recreated on each open; the gender branch of updateUserInfo dismisses it on success.
     */
    private BuilderDialog sexDialog;
    /**
     * Read once in onCreateView and updated in place after each successful edit.
     */
    private UserInfo userInfo;
    /**
     * Directory for the capture and crop files; initData creates it if it is absent.
     */
    private File rootFile;

    @BindView(R.id.id_infore_birthday)
    TextView idInforeBirthday;//生日
    @BindView(R.id.my_info_icon_birthday)
    ImageView myInfoIconBirthday;//生日后箭头
    /**
     * Rebuilt on each birthday tap; the custom layout's buttons reach the picker through this
     * field.
     */
    private TimePickerView pvTime;//生日
    @BindView(R.id.my_info_birthday_ll)
    LinearLayout myInfoBirthdayLl;
    @BindView(R.id.id_er_code)
    LinearLayout erCode;

    @Override
    protected int getTitleBarId() {
        return R.id.my_info_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_my_info;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Loaded before initData, which fills the views from it.
        userInfo = getUserData();
        initData();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    /**
     * Copies userInfo into the views when it is present, then makes sure the photo directory
     * exists in every case, since capture and crop write into it.
     */
    private void initData() {
        if (userInfo != null) {
            nicheng.setText(userInfo.getNickName());
            id_name.setText(userInfo.getName());
            xingbie.setText(userInfo.getFormatGender());
            // Audit status 1 marks the name as locked, so the edit icon is hidden; any other
            // status shows it.
            if (userInfo.getAuditStatus() == 1) {
                my_info_icon_iv.setVisibility(View
                        .INVISIBLE);
            } else {
                my_info_icon_iv.setVisibility(View
                        .VISIBLE);
            }
            shenFenZheng.setText(Common.formatIdCardNum(userInfo.getIdCardNo()));
            GlideManager.displayCircleImage(userInfo.getImgPath(), headerImage);
            if (userInfo.getBirthday() != null && !userInfo.getBirthday().equals("")) {
                // Keeps the text before the first space, e.g. "1995-03-02 08:00:00" shows as
                // "1995-03-02"; a value with no space is shown whole.
                idInforeBirthday.setText(userInfo.getBirthday().split(" ")[0]);
            }
        }
        rootFile = new File(TakePhoto.PIC_PATH);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
    }

    /**
     * Clicks wired through the view binding.
     */
    @OnClick({R.id.my_info_headerImage, R.id.my_info_nickName_ll,
            R.id.my_info_sex_ll, R.id.login_out_bt, R.id.id_line_safe, R.id.my_info_birthday_ll, R.id.id_er_code})
    public void onClickedView(View view) {
        // Each case opens one editor or screen; only the gender row checks the audit status first.
        switch (view.getId()) {
            case R.id.my_info_headerImage://头像
                showDialog();
                break;
            case R.id.my_info_nickName_ll://昵称
                showNickNameDialog();
                break;
            case R.id.my_info_sex_ll://性别
                // Once audited (status 1), gender can't be changed, so the tap does nothing.
                if (userInfo.getAuditStatus() == 1) {//已审核
                    return;
                }
                showSexDialog();
                break;
            case R.id.login_out_bt://退出登录
                unlogin();
                break;
            case R.id.id_line_safe://账户安全
                startActivity(new Intent(context, AccountSecurityActivity.class));
                break;
            case R.id.id_er_code:
                startActivity(new Intent(this, MyErCodeActivity.class));
                break;
            case R.id.my_info_birthday_ll://生日
                initTimePicker();
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录
     */
    private void unlogin() {
        // UnLoginReq reports its outcome through OnStatus; only the string "1" ends the session,
        // and any other status leaves the user on this screen.
        UnLoginReq unLoginReq = new UnLoginReq(this);
        unLoginReq.setOnStatus(new UnLoginReq.OnStatus() {
            @Override
            public void status(String msg) {
                if (msg.equals("1")) {
                    // Closes the activities held by app, removes the two cached choice entries,
                    // then opens the login screen.
                    app.finishActivity();
                    ACacheHelper.getInstance().get().remove("KC_CHOICE2");
                    ACacheHelper.getInstance().get().remove("KC_CHOICE3");
                    goLoginActivity();
                }
            }
        });
        // The logout request carries no parameters, so an empty map is passed.
        unLoginReq.getData(new HashMap<String, String>());
    }

    /**
     * 提交头像
     */
    private void submitHeadImage(String filePath) {
        Log.e("file===========", new File(filePath).length() + "//");
        // Uploads the cropped image as the multipart field "file". On success it caches the
        // returned user, shows its new image, then fetches the current student and caches that
        // response when it is not null, so the later record is the one left in KEY_USER.
        HttpRequestHelper.postSubmitImageRequest(context, Constant.SUBMIT_HEAD_IMAGE,
                "file", new File(filePath), new JsonCallback<BaseResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                        UserInfo userInfo = response.body().getData();
                        ACacheHelper.getInstance().get().put("KEY_USER", userInfo);
                        GlideManager.displayCircleImage(userInfo.getImgPath(), headerImage);
                        HttpRequestHelper.getRequest(context, Constant.GET_CURRENT_STUDENT, null,
                                new JsonCallback<BaseResponse<UserInfo>>() {
                                    @Override
                                    public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                                        UserInfo userInfo = response.body().getData();
                                        if (userInfo != null) {
                                            ACacheHelper.getInstance().get().put("KEY_USER", userInfo);
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * 从相册或者相机选择头像
     */
    private void showDialog() {
        // The three buttons route to this activity's onClick, which is why the class implements
        // View.OnClickListener.
        dialog = new BuilderDialog(this);
        View inflate = View.inflate(this, R.layout.dialog_info, null);
        dialog.setContentView(inflate).setFullScreen().setGrvier(Gravity.BOTTOM).setShow();
        inflate.findViewById(R.id.camera).setOnClickListener(this);
        inflate.findViewById(R.id.album).setOnClickListener(this);
        inflate.findViewById(R.id.cancel).setOnClickListener(this);
    }

    /**
     * 修改昵称
     */
    private void showNickNameDialog() {
        nickNameDialog = new BuilderDialog(this);
        View inflate = View.inflate(this, R.layout.dialog_nickname_info, null);
        nickNameDialog.setContentView(inflate).setFullScreen().setGrvier(Gravity.CENTER).setShow();
        // The text is read only when the confirm button is tapped; empty text shows a toast and
        // keeps the dialog open.
        EditText et = (EditText) inflate.findViewById(R.id.sex_et);
        inflate.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String etText = et.getText().toString();
                if (!TextUtils.isEmpty(etText)) {
                    // Clearing first means only nickName is sent, with no key left over from an
                    // earlier gender or birthday edit.
                    map.clear();
                    map.put("nickName", etText);
                    updateUserInfo(map, true);
                } else {
                    ToastManager.showToastShort(context, "请输入昵称");
                }
            }
        });
        inflate.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nickNameDialog.setDismiss();
            }
        });
    }

    /**
     * 修改性别
     */
    private void showSexDialog() {
        sexDialog = new BuilderDialog(this);
        View inflate = View.inflate(this, R.layout.dialog_sex_info, null);
        sexDialog.setContentView(inflate).setFullScreen().setGrvier(Gravity.BOTTOM).setShow();
        inflate.findViewById(R.id.man_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gender is sent as "1" for the male button and "0" for the female one;
                // updateUserInfo maps these back to 男 and 女.
                map.clear();
                map.put("gender", "1");
                updateUserInfo(map, false);
            }
        });
        inflate.findViewById(R.id.woman_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.clear();
                map.put("gender", "0");
                updateUserInfo(map, false);
            }
        });
        inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexDialog.setDismiss();
            }
        });
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo(final HashMap<String, String> map, final boolean isUpdateName) {
        // Applies the change only in onSuccess, so a failed request leaves the views and cache as
        // they were. isUpdateName picks the nickname path; otherwise a birthday key picks the
        // birthday path, and anything else is read as a gender change.
        HttpRequestHelper.postRequest(context, Constant.UPDATE_USER_INFO, map,
                new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        if (isUpdateName) {
                            String nickName = map.get("nickName");
                            nicheng.setText(nickName);
                            userInfo.setNickName(nickName);
                            ACacheHelper.getInstance().get().put("KEY_USER", userInfo);
                            nickNameDialog.setDismiss();
                        } else {
                            if (map.containsKey("birthday")) {//生日
                                // Only the birthday branch leaves the dialogs untouched. The new
                                // birthday is written to KEY_USER like the other edits.
                                idInforeBirthday.setText(map.get("birthday").split(" ")[0]);
                                userInfo.setBirthday(map.get("birthday"));
                                ACacheHelper.getInstance().get().put("KEY_USER", userInfo);
                            } else {
                                // Only "0" means female; any other value, including "1", is shown
                                // as 男 and stored as 1.
                                if (map.get("gender").equals("0")) {
                                    xingbie.setText("女");
                                    userInfo.setGender(0);
                                } else {
                                    xingbie.setText("男");
                                    userInfo.setGender(1);
                                }
                                ACacheHelper.getInstance().get().put("KEY_USER", userInfo);
                                sexDialog.setDismiss();
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Handles the head-image sheet's buttons; every one of them dismisses the sheet.
        switch (view.getId()) {
            case R.id.camera:
                // Flag 1 opens the camera once permission is granted; the sheet closes at once,
                // without waiting for the permission result.
                requestCameraPermission(1);
                dialog.setDismiss();
                break;
            case R.id.album:
                // The album is opened straight away as request 2, with no runtime permission asked
                // here.
                startActivityForResult(TakePhoto.choosePhoto(), 2);
                dialog.setDismiss();
                break;
            case R.id.cancel:
                dialog.setDismiss();
                break;
        }
    }

    /**
     * Asks for CAMERA; on grant, flag 1 starts a capture into rootFile (request 1) and flag 2
     * opens the album picker (request 2).
     */
    private void requestCameraPermission(final int flag) {
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (flag == 1) {
                            startActivityForResult(TakePhoto.takePhoto(context, rootFile), 1);
                        } else if (flag == 2) {
                            startActivityForResult(TakePhoto.choosePhoto(), 2);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // never is true when the user has blocked further prompts, so after the
                        // toast the app's permission settings page is opened.
                        if (never) {
                            ToastManager.showToastShort(context, "由于海格尔学车App无法获取拍照的权限，不能正常运行，请开启权限许可后再使用。\n设置路径： 系统设置 -- 应用管理 -- 海格尔学车 -- 权限");
                            XXPermissions.gotoPermissionSettings(context, true);
                        } else {
                            ToastManager.showToastShort(context, "由于海格尔学车App无法获取拍照的权限，不能正常运行，请开启权限许可后再使用。");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored; super is still called after the switch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://拍照后裁剪
                    if (Build.VERSION.SDK_INT >= 24) {
                        Uri uri = FileProvider.getUriForFile(this, this.getPackageName(), TakePhoto.captureFile);
                        startActivityForResult(TakePhoto.cropPhoto(rootFile, uri), 3);
                    } else {
                        startActivityForResult(TakePhoto.cropPhoto(rootFile, Uri.fromFile(TakePhoto.captureFile)), 3);
                    }
                    break;
                case 2://相册
                    Uri uri = data.getData();
                    // For a Uri containing this gallery marker, the real file path is looked up
                    // and turned back into a media content Uri before cropping.
                    if (uri != null && uri.toString().contains("com.miui.gallery.open")) {//小米手机处理方法
                        uri = TakePhoto.getImageContentUri(this, new File(TakePhoto.getRealFilePath(this, uri)));
                    }
                    try {
                        Log.e("uri", uri.toString());
                        startActivityForResult(TakePhoto.cropPhoto(rootFile, uri), 3);
                    } catch (Exception e) {//失败时改用文件路径裁剪
                        Uri uriPath = Uri.parse("file:///" + getFilePathFromUri(this, uri));
                        startActivityForResult(TakePhoto.cropPhoto(rootFile, uriPath), 3);
                    }
                    break;
                case 3://剪裁结果
                    // The crop writes into TakePhoto.cropFile, and that file's absolute path is
                    // what gets uploaded.
                    String filePath = TakePhoto.cropFile.getAbsolutePath();
                    submitHeadImage(filePath);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 根据Uri获取照片路径
     *
     * @param context The Context.
     * @param uri     The Uri to query.
     */
    public static String getFilePathFromUri(final Context context, final Uri uri) {
        if (null == uri) return null;
        // A Uri with no scheme or the file scheme already holds a path; a content Uri is resolved
        // through the media DATA column; any other scheme returns null.
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the first row is read; an empty cursor or a missing DATA column (index -1)
            // leaves data null, and the cursor is closed in both cases.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 选择生日
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Uses the stored birthday as the first selection; if it can't be parsed, the picker
        // starts at today.
        if (userInfo.getBirthday() != null && !userInfo.getBirthday().equals("")) {//上次选取的时间
            try {
                // E.g. "1995-03-02" splits into 1995, 03, 02 and is set as year 1995, month index
                // 2, day 2. A value with a time part leaves "02 08:00:00" in the third slot, whose
                // parse throws into the catch.
                String[] selectArr = userInfo.getBirthday().split("-");
                // Calendar 的月份从 0 开始
                selectedDate.set(Integer.parseInt(selectArr[0]),
                        Integer.parseInt(selectArr[1]) - 1, Integer.parseInt(selectArr[2]));
            } catch (Exception e) {
                Log.e("BIRTHDAY ERROR", "birthday data error");
            }
        }
        //时间选择器
        Calendar startDate = Calendar.getInstance();//起始日期
        // The wheels are limited to 1990-01-01 through 2019-12-28; month 11 is December, since
        // Calendar months start at 0.
        startDate.set(1990, 0, 1);
        Calendar endDate = Calendar.getInstance();//结束日期
        endDate.set(2019, 11, 28);
        // Only year, month and day wheels are shown. The chosen date is sent as yyyy-MM-dd, e.g. 2
        // March 1995 becomes "1995-03-02", and updateUserInfo takes its birthday branch.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String str = simpleDateFormat.format(date);
                map.clear();
                map.put("birthday", str);
                updateUserInfo(map, false);
            }
        }).setLayoutRes(R.layout.dialog_choice_birthday, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the current wheel date to the OnTimeSelectListener
                        // above, then the picker closes.
                        pvTime.returnData();
                        pvTime.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTime.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setOutSideColor(0x00000000)
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();
        // With isDialog(true) the picker lives in a Dialog. Its container is made full width and
        // anchored to the bottom, and its window gets the slide animation, bottom gravity and a
        // 0.3 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // Together with setOutSideCancelable(false), this leaves the finish and cancel buttons as
        // the only ways to close the picker.
        pvTime.setKeyBackCancelable(false);//系统返回键监听屏蔽掉
        pvTime.show();
    }
}
