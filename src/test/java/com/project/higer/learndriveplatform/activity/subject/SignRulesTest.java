/*
 * Runs the sign-in rules of the server through the app's own HttpRequestHelper and JsonCallback,
 * sending real requests from a Robolectric application. Each test starts after ServerRun.reset()
 * with 13800000001 logged in. call sends one GET or POST, blocks until a callback fires and
 * returns the decoded data, or null on refusal. The small wrappers around call each build the
 * fixed parameters of one endpoint. The tests are then ordered steps of sign-in, status and
 * sign-out, and each step sees the server state the previous one left.
 */
package com.project.higer.learndriveplatform.activity.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.bean.SignInfo;
import com.project.higer.learndriveplatform.bean.SignRecordInfo;
import com.project.higer.learndriveplatform.bean.TrainPlanInfo;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

/**
 * Signing in: the rules on the server, through the requests the subject tab (IS_SIGNED, SIGN_OUT,
 * GET_TRAIN_PLAN_DATAS) and SignActivity (POST_SIGN) send.
 */
@RunWith(RobolectricTestRunner.class)
public class SignRulesTest {

    @Before
    public void setUp() {
        // Both tests sign in to lesson t3, and the second expects its first sign-in to be
        // accepted, so the server is reset before each test and the student logged in again.
        ServerRun.reset();
        ServerRun.logIn("13800000001");
    }

    /** The answer's data, or null when the server refused (its msg is then the toast). */
    private static <T> T call(boolean post, String url, HashMap<String, String> params, TypeToken<BaseResponse<T>> type) {
        // One-element arrays let the anonymous callback hand results to this method after the
        // wait. answer stays null when onError runs, which is how a refusal reaches the caller as
        // null.
        final Object[] answer = new Object[1];
        final boolean[] done = new boolean[1];
        // Cleared here so that getTextOfLatestToast afterwards can only report a toast raised by
        // this request.
        ShadowToast.reset();
        JsonCallback<BaseResponse<T>> callback = new JsonCallback<BaseResponse<T>>(type.getType()) {
            @Override
            public void onSuccess(Response<BaseResponse<T>> response) {
                answer[0] = response.body().getData();
                done[0] = true;
            }

            @Override
            public void onError(Response<BaseResponse<T>> response) {
                super.onError(response);
                // done is set on the error path too; without it a refused request would leave
                // waitUntil waiting forever.
                done[0] = true;
            }
        };
        if (post) {
            HttpRequestHelper.postRequest(RuntimeEnvironment.getApplication(), url, params, callback);
        } else {
            HttpRequestHelper.getRequest(RuntimeEnvironment.getApplication(), url, params, false, callback);
        }
        // Blocks this thread until one of the two callbacks has set done[0].
        AppRun.waitUntil(() -> done[0]);
        // The cast is unchecked, so T must match the TypeToken the caller passed, since that token
        // decides what getData decodes to.
        @SuppressWarnings("unchecked") T data = (T) answer[0];
        return data;
    }

    private static HashMap<String, String> params(String... kv) {
        HashMap<String, String> map = new HashMap<>();
        // Arguments are read as key, value pairs: params("a", "1", "b", "2") gives {a=1, b=2}. An
        // odd count throws ArrayIndexOutOfBoundsException on the last key, and a repeated key
        // keeps its later value.
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    /** POST_SIGN as SignActivity sends it. */
    private static Object signIn(String classId) {
        // Only classId varies; the lesson text, subject, area, address and coach are fixed. A
        // refusal comes back as null.
        return call(true, Constant.POST_SIGN, params("date", Common.getCurrentDate(), "classId", classId,
                "classInfo", "科目三 下午", "kmlx", "3", "areaId", "p1", "signInTime", Common.getCurrentDate5(),
                "signInAddress", "示例市示例路1号", "coachId", "103"), new TypeToken<BaseResponse<Object>>() {
        });
    }

    private static SignInfo isSigned() {
        return call(false, Constant.IS_SIGNED, params("trainDate", Common.getCurrentDate(),
                "trainTime", Common.getCurrentTime(), "kmlx", "3"), new TypeToken<BaseResponse<SignInfo>>() {
        });
    }

    private static String ifSignOfPlan() {
        TrainPlanInfo plan = call(false, Constant.GET_TRAIN_PLAN_DATAS, params("subjectType", "3",
                "currentDate", Common.getCurrentDate(), "currentTime", Common.getCurrentTime()),
                new TypeToken<BaseResponse<TrainPlanInfo>>() {
                });
        // The plan must hold exactly one coach entry, and only the first time slot's ifSign is
        // read.
        assertEquals(1, plan.getCoachCount());
        return plan.getSchoolTimelistDetails().get(0).getIfSign();
    }

    @Test
    public void thePlanFollowsTheLessonsSignAndASecondSignOutIsRefused() {
        // Before any sign-in the status is "0" and the plan's slot reads "2"; a sign-in to t3
        // moves the slot to "1".
        assertEquals("0", isSigned().getSignStatus());
        assertEquals("2", ifSignOfPlan());
        signIn("t3");
        assertEquals("1", ifSignOfPlan());

        SignInfo signed = isSigned();
        // The sign-out reuses the id and address of the record IS_SIGNED returns, so it can only
        // be built after the sign-in above.
        HashMap<String, String> out = params("signId", signed.getStudentSignInout().getId(),
                "signOutAddress", signed.getStudentSignInout().getSignInAddress(), "signOutTime", Common.getCurrentDate5());
        call(true, Constant.SIGN_OUT, out, new TypeToken<BaseResponse<SignInfo>>() {
        });
        assertEquals("0", isSigned().getSignStatus());
        // After signing out, the status is back to "0" while the plan's slot moves on to "3".
        assertEquals("3", ifSignOfPlan());
        // The identical map is sent a second time and must come back with null data and the toast
        // checked below.
        assertNull(call(true, Constant.SIGN_OUT, out, new TypeToken<BaseResponse<SignInfo>>() {
        }));
        assertEquals("已签退", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLessonIsSignedInOnceAndOnlyWhenBooked() {
        signIn("t3");
        // A second sign-in to the same lesson is refused even though the first was accepted.
        assertNull(signIn("t3"));
        assertEquals("该课程已签到", ShadowToast.getTextOfLatestToast());
        assertNull(signIn("t1")); // a subject-2 lesson
        assertEquals("未预约该课程，不能签到", ShadowToast.getTextOfLatestToast());
        // After one accepted sign-in and two refusals, the subject 3 calendar must list exactly
        // two records.
        List<SignRecordInfo> records = call(false, Constant.GET_CALENDAR_SIGN_DATA, params("subjectType", "3"),
                new TypeToken<BaseResponse<List<SignRecordInfo>>>() {
                });
        assertEquals(2, records.size());
    }
}
