/*
 * Exercises LoginActivity against the stub server: password login, local input checks,
 * registration with an issued code, and logout followed by a call with the ended token. Server
 * data comes from StubServer and StudentApi in the server package, and ServerRun.reset() runs
 * before each test. Steps type into EditTexts and click, then poll with AppRun.waitUntil because
 * replies arrive asynchronously. Results are checked in three places: the user cached under
 * Constant.KEY_USER, the requests StubServer recorded, and the activity the app starts next.
 */
package com.project.higer.learndriveplatform.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.activity.guide.GuideActivity;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.reqdata.UnLoginReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import server.Req;
import server.StubServer;
import server.StudentApi;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        ServerRun.reset();
    }

    /**
     * Starts LoginActivity with the flag extra. With 1, a successful login only finishes the
     * activity. With 0, it also starts the main screen.
     */
    private static LoginActivity open(int flag) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.putExtra("flag", flag);
        return (LoginActivity) AppRun.start(intent);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper after the click runs posted work, so the toasts from local checks are
     * in place when this returns.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the UserInfo cached after login or registration; null means nothing was stored.
     */
    private static UserInfo cachedUser() {
        return (UserInfo) ACacheHelper.getInstance().get().getAsObject(Constant.KEY_USER);
    }

    /**
     * Polls for the toast, for messages that depend on a server reply.
     */
    private static void waitForToast(String text) {
        AppRun.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logInStoresTheUserAndTheNextAuthcRequestCarriesItsToken() throws Exception {
        // flag 1: a successful login finishes the activity without starting another, as checked
        // below.
        LoginActivity login = open(1);
        type(login, R.id.login_phone_et, "13800000001");
        type(login, R.id.login_pw_et, "123456");
        click(login, R.id.login_bt);
        AppRun.waitUntil(() -> cachedUser() != null);

        UserInfo user = cachedUser();
        assertEquals("张三", user.getName());
        assertEquals("示例驾校", user.getSchoolName());
        // The cached token must map on the server to the very same student record found by phone.
        assertSame(StudentApi.byPhone("13800000001"), StudentApi.userOf(user.getToken()));
        assertEquals("1", JPushInterface.getAlias());
        assertTrue(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A one-element array lets the anonymous callback hand its result to the poll below.
        final UserInfo[] current = new UserInfo[1];
        HttpRequestHelper.getRequest(RuntimeEnvironment.getApplication(), Constant.GET_CURRENT_STUDENT, null,
                new JsonCallback<BaseResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                        current[0] = response.body().getData();
                    }
                });
        AppRun.waitUntil(() -> current[0] != null);
        // The last recorded request must be the current-student call under the authc path carrying
        // the login token. This shows the helper attaches the stored token by itself.
        List<Req> seen = StubServer.seen();
        assertEquals("authc/app/student/student/current", seen.get(seen.size() - 1).path);
        assertEquals(user.getToken(), seen.get(seen.size() - 1).token);
        assertEquals("小张", current[0].getNickName());
        assertEquals(user.getToken(), current[0].getToken());
    }

    @Test
    public void emptyOrWrongInputShowsAToastAndStoresNothing() throws Exception {
        // The first three clicks fail local checks in order: empty phone, a seven-digit phone,
        // then empty password. The empty request log proves none reached the server.
        LoginActivity login = open(1);
        click(login, R.id.login_bt);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone_et, "1380000");
        click(login, R.id.login_bt);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone_et, "13800000001");
        click(login, R.id.login_bt);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.seen().isEmpty());

        // A wrong password and then an unregistered number are rejected by the server, so those
        // toasts are awaited. Afterwards nothing is cached and the activity stays open.
        type(login, R.id.login_pw_et, "000000");
        click(login, R.id.login_bt);
        waitForToast("密码错误");
        type(login, R.id.login_phone_et, "13911112222");
        click(login, R.id.login_bt);
        waitForToast("该手机号未注册");
        assertNull(cachedUser());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithTheIssuedCodeLogsInAndFlag0OpensTheMainScreen() throws Exception {
        LoginActivity login = open(0);
        // The register link switches to the register panel inside the same activity.
        click(login, R.id.login_register_tv);
        assertEquals(View.VISIBLE, login.findViewById(R.id.register_ll).getVisibility());
        String phone = "13900000009";
        type(login, R.id.register_phone_et, phone);
        click(login, R.id.register_code_bt);
        waitForToast("验证码已发送");
        // The code the stub issued for this phone is read back, so both a wrong and the right code
        // can be typed.
        String code = StudentApi.issuedCode(phone);

        // The first five characters are kept and the sixth is flipped between '0' and '1', so the
        // result never equals the issued code. For example, 482915 becomes 482910.
        type(login, R.id.register_code_et, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        click(login, R.id.register_next_bt);
        waitForToast("验证码错误");
        // The password panel stays hidden until the code is accepted.
        assertEquals(View.GONE, login.findViewById(R.id.register_pw_ll).getVisibility());

        type(login, R.id.register_code_et, code);
        click(login, R.id.register_next_bt);
        AppRun.waitUntil(() -> login.findViewById(R.id.register_pw_ll).getVisibility() == View.VISIBLE);
        type(login, R.id.register_pw_et, "abc123");
        click(login, R.id.register_bt);
        AppRun.waitUntil(() -> cachedUser() != null);

        assertEquals(phone, cachedUser().getPhoneNo());
        assertSame(StudentApi.byPhone(phone), StudentApi.userOf(cachedUser().getToken()));
        // The server stores the password typed on the password panel for the new student.
        assertEquals("abc123", StudentApi.byPhone(phone).password);
        assertTrue(login.isFinishing());
        // flag 0: after registering, the activity finishes and the main screen is started.
        assertEquals("com.project.higer.learndriveplatform.activity.main.LearnCarMainActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterLogoutAnAuthcCallEndsTheSessionAndOpensLogin() throws Exception {
        // ServerRun.logIn returns the user whose token is checked below. GuideActivity only serves
        // as the host context for UnLoginReq.
        UserInfo user = ServerRun.logIn("13800000002");
        Activity host = Robolectric.buildActivity(GuideActivity.class).setup().get();
        final String[] status = new String[1];
        UnLoginReq logout = new UnLoginReq(host);
        // The status callback receives the logout reply code. After code "1", the server no longer
        // maps the token to a student.
        logout.setOnStatus(code -> status[0] = code);
        logout.getData(new HashMap<String, String>());
        AppRun.waitUntil(() -> status[0] != null);
        assertEquals("1", status[0]);
        assertNull(StudentApi.userOf(user.getToken()));

        // The app still holds the ended token: the next authc call is answered with code 2.
        HttpRequestHelper.getRequest(host, Constant.GET_CURRENT_STUDENT, null, new JsonCallback<BaseResponse<UserInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<UserInfo>> response) {
            }
        });
        // The cached user being cleared marks the ended session. The app then starts LoginActivity
        // with flag 1, and starting that intent must yield a LoginActivity.
        AppRun.waitUntil(() -> cachedUser() == null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("flag", -1));
        assertTrue(AppRun.start(next) instanceof LoginActivity);
    }
}
