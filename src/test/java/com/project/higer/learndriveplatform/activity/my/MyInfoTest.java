package com.project.higer.learndriveplatform.activity.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.activity.login.LoginActivity;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.utils.camear.TakePhoto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import server.StudentApi;
import server.Student;

/** Edit profile: 我的 → avatar / rl opens MyInfoActivity; account security; log out. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {
    private Student student;
    private Activity info;

    @Before
    public void setUp() throws Exception {
        ServerRun.reset();
        ServerRun.logIn("13800000001");
        student = StudentApi.byPhone("13800000001");
        info = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class));
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static UserInfo cachedUser() {
        return (UserInfo) ACacheHelper.getInstance().get().getAsObject("KEY_USER");
    }

    @Test
    public void nicknameIsSavedAndShown() {
        assertEquals("小张", text(info, R.id.id_nicheng));
        click(info.findViewById(R.id.my_info_nickName_ll));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.sure_tv));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        ((EditText) sheet.findViewById(R.id.sex_et)).setText("阿张");
        click(sheet.findViewById(R.id.sure_tv));
        AppRun.waitUntil(() -> "阿张".equals(text(info, R.id.id_nicheng)));
        assertEquals("阿张", student.nickName);
        assertEquals("阿张", cachedUser().getNickName());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void birthdayRowOpensThePicker() {
        assertEquals("2000-05-01", text(info, R.id.id_infore_birthday));
        click(info.findViewById(R.id.my_info_birthday_ll));
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = firstPicker(picker.getWindow().getDecorView());
        year.setValue(2001);
        click(picker.findViewById(R.id.tv_finish));
        AppRun.waitUntil(() -> "2001-05-01".equals(text(info, R.id.id_infore_birthday)));
        assertEquals("2001-05-01", student.birthday);
        assertEquals("2001-05-01", cachedUser().getBirthday());
        assertFalse(picker.isShowing());
    }

    private static NumberPicker firstPicker(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = firstPicker(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    /** Album, then crop: the cropped picture is uploaded and becomes the avatar. */
    @Test
    public void avatarFromTheAlbumIsUploaded() throws Exception {
        click(info.findViewById(R.id.my_info_headerImage));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.album));
        ShadowActivity shadow = shadowOf(info);
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        File photo = new File(TakePhoto.PIC_PATH, "album.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadow.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(photo), crop.intent.getData());
        byte[] cropped = {9, 8, 7, 6};
        Files.write(TakePhoto.cropFile.toPath(), cropped);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);

        AppRun.waitUntil(() -> student.imgPath != null && student.imgPath.equals(cachedUser().getImgPath()));
        try (InputStream in = new URL(student.imgPath).openStream()) {
            assertArrayEquals(cropped, readAll(in));
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }

    @Test
    public void passwordChangeNeedsTheOldPassword() throws Exception {
        click(info.findViewById(R.id.id_line_safe));
        Activity safe = AppRun.next();
        ((EditText) safe.findViewById(R.id.old_pwd_et)).setText("000000");
        ((EditText) safe.findViewById(R.id.new_pwd_et)).setText("abc123");
        ((EditText) safe.findViewById(R.id.again_pwd_et)).setText("abc124");
        click(safe.findViewById(R.id.update_pwd_bt));
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());

        ((EditText) safe.findViewById(R.id.again_pwd_et)).setText("abc123");
        click(safe.findViewById(R.id.update_pwd_bt));
        AppRun.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456", student.password);
        assertFalse(safe.isFinishing());

        ((EditText) safe.findViewById(R.id.old_pwd_et)).setText("123456");
        click(safe.findViewById(R.id.update_pwd_bt));
        AppRun.waitUntil(safe::isFinishing);
        assertEquals("abc123", student.password);
    }

    @Test
    public void logOutEndsTheSessionAndOpensLogin() {
        String token = cachedUser().getToken();
        click(info.findViewById(R.id.login_out_bt));
        AppRun.waitUntil(() -> StudentApi.userOf(token) == null && cachedUser() == null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(info.isFinishing());
        assertNull(cachedUser());
    }
}
