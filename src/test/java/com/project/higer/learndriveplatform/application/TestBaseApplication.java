package com.project.higer.learndriveplatform.application;

import android.os.Environment;
import android.preference.PreferenceManager;

import butterknife.internal.DebouncingOnClickListener;

import com.lzy.okgo.OkGo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.subjectQuestion.db.IConSkillDB;
import com.project.higer.learndriveplatform.subjectQuestion.db.QuestionBankDB;

import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

/**
 * Robolectric creates this instead of the manifest's BaseApplication (Test + name, same package):
 * it points KEY_BASE_URL at this machine before BaseApplication.onCreate runs whole, so that
 * Constant's endpoints reach the local stubs/server and never the hosts named in Constant.
 * Each test gets a new Application: the app's static preference and question-bank holders are
 * emptied so that they bind to it instead of the previous test's, ButterKnife's click switch is
 * turned back on, and answers to the previous test's requests are dropped.
 */
public class TestBaseApplication extends BaseApplication {
    /**
     * Robolectric calls this once per test on a fresh Application, so every step below runs before
     * each test.
     */
    @Override
    public void onCreate() {
        // Runs first: a late answer from the previous test could otherwise reach the holders after
        // they are emptied.
        dropAnswersOfTheLastTest();
        set(ACacheHelper.class, "self", null);
        set(Sp.class, "sp", null);
        set(QuestionBankDB.class, "instance", null);
        set(IConSkillDB.class, "self", null);
        // ButterKnife re-enables clicks by a post that a previous test may have left unrun
        set(DebouncingOnClickListener.class, "enabled", true);
        // the question banks live on the external storage, which a phone has mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // commit writes synchronously, so the URL is stored before super.onCreate runs; apply
        // might not have written it yet.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(Constant.KEY_BASE_URL, "http://127.0.0.1").commit();
        super.onCreate();
    }

    /**
     * A screen may close with requests still out; their answers would reach this test's main looper
     * with the last test's views: they are cancelled, waited for, and their posted callbacks dropped.
     */
    private static void dropAnswersOfTheLastTest() {
        OkGo okGo = OkGo.getInstance();
        okGo.cancelAll();
        // Waits at most 10 s (10000 ms), in 10 ms steps; after that the test goes on with calls
        // still running.
        long end = System.currentTimeMillis() + 10000;
        while (okGo.getOkHttpClient().dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Only after the wait: a call that ends during it still posts its answer here.
        okGo.getDelivery().removeCallbacksAndMessages(null);
    }

    /**
     * Static fields only (null target); a missing field fails startup instead of keeping the old
     * value.
     */
    private static void set(Class<?> c, String field, Object value) {
        try {
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
