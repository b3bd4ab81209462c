package com.project.higer.learndriveplatform;

import com.google.gson.Gson;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.common.Constant;

import server.StubServer;
import server.StudentApi;

/** Test helpers for stubs/server, which runs in the test's process on 127.0.0.1:30006. */
public final class ServerRun {
    private ServerRun() {
    }

    /** Starts the server (once) and reloads its seed: call in @Before. */
    public static void reset() {
        StubServer.start();
        StubServer.reset();
    }

    /**
     * Logs a seeded student in without the login screen: a fresh server token, and the user cached
     * under KEY_USER as LoginActivity caches it.
     */
    public static UserInfo logIn(String phone) {
        UserInfo user = new Gson().fromJson(StudentApi.view(StudentApi.byPhone(phone),
                StudentApi.openSession(StudentApi.byPhone(phone))), UserInfo.class);
        ACacheHelper.getInstance().get().put(Constant.KEY_USER, user);
        return user;
    }
}
