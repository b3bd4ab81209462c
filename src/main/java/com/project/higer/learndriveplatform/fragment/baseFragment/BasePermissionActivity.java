/*
 * Requests the camera permission through XXPermissions and, depending on the mode number passed
 * in, either opens the QR scanning CaptureActivity or goes on to request audio recording. When
 * audio is granted it calls the subclass's smileVideoPer. When audio is denied it shows a
 * PermissionDialog, and the code chosen there either opens the system permission settings or
 * restarts the camera request with the stored mode.
 */
package com.project.higer.learndriveplatform.fragment.baseFragment;

import android.content.Intent;
import android.util.Log;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.view.PermissionDialog;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.List;

/**
 * @Description: 相机权限
 */

public abstract class BasePermissionActivity extends BaseActivity {

    /**
     * Set to true only when the dialog sends the user to the permission settings; this class never
     * resets it.
     */
    public boolean resultFlag = false;
    public int permissionNum = 1;    //1 扫码，其他值继续请求录音权限

    public void requestCameraPermission() {
        requestCameraPermission(1);
    }

    public void requestCameraPermission(final int num) {
        // Stored so that a retry from the PermissionDialog repeats the same mode; e.g.
        // requestCameraPermission(2) with audio denied and a retry code runs
        // requestCameraPermission(2) again.
        permissionNum = num;
        XXPermissions.with(this)
                .permission("android.permission.CAMERA")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        Log.e("相机权限通过",isAll+"");
                        // A partial grant (isAll false) does nothing and shows no message.
                        if (isAll) {
                            if (num == 1) {
                                Intent intent = new Intent();
                                intent.setClass(context, CaptureActivity.class);
                                // The scan result comes back through onActivityResult with request
                                // code 0.
                                startActivityForResult(intent, 0);
                            } else {
                                requestAudioPermission();
                            }
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // When quick is true the toast says the camera permission is disabled and
                        // must be enabled in system settings; otherwise it says the app cannot
                        // work without camera access.
                        if (quick){
                            ToastManager.showToastShort(context,"摄像头权限已禁用，请到设备系统设置中开启");
                        }else{
                            ToastManager.showToastShort(context,"由于示例驾培App无法获取拍照的权限，不能正常运行，请开启权限许可后再使用。");
                        }
                    }
                });
    }

    private void requestAudioPermission() {
        XXPermissions.with(this)
                .permission("android.permission.RECORD_AUDIO")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            smileVideoPer();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            // quick selects dialog mode 7, otherwise mode 8.
                            getCameraPermission(7);
                        } else {
                            getCameraPermission(8);
                        }
                    }
                });

    }

    /**
     * 录音权限获取成功后的回调
     */
    public abstract void smileVideoPer();



    /**
     * 再次获取权限
     */
    private void getCameraPermission(int num) {
        PermissionDialog dialog = new PermissionDialog(this);
        dialog.setOnAgree(new PermissionDialog.OnAgree() {
            @Override
            public void permissionCode(int code) {
                // Codes 1, 3, 5 and 7 open the app's permission settings; any other code
                // re-requests the camera with permissionNum, which restarts the camera-then-audio
                // chain.
                if (code == 1 || code == 3 || code == 5 || code == 7) {
                    XXPermissions.gotoPermissionSettings(BasePermissionActivity.this, true);
                    resultFlag = true;
                } else {
                    requestCameraPermission(permissionNum);
                }
            }
        });
        dialog.showPermissionDialog(num);
    }


}
