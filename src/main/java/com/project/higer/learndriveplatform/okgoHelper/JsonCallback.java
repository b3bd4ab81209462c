/*
 * Base callback for the requests built in HttpRequestHelper. When a request starts it adds the
 * cached user's token and a VersionCode header, and it can show a loading dialog. It parses the
 * body through JsonConvert and turns failures into toasts or a return to the login screen. The
 * target type comes from a Class or Type given to a constructor, or otherwise from the generic
 * argument of a subclass. The context and loading flag must be set before execute, because
 * onStart, the dialog helpers and onError all read them.
 */
package com.project.higer.learndriveplatform.okgoHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.login.LoginActivity;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.view.LoadingView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    /**
     * Filled lazily: when neither constructor argument was given, convertResponse reads it from
     * the subclass's generic superclass on first use and reuses it afterwards.
     */
    private Type type;
    private Class<T> clazz;
    private LoadingView loadingDialog;
    /**
     * Defaults to true, so a dialog is attempted unless a helper passes isLoading as false.
     */
    private boolean isShowLoading = true;

    /**
     * Set by HttpRequestHelper from the request tag and stays null when the tag is not a Context.
     */
    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setShowLoading(boolean isShowLoading) {
        this.isShowLoading = isShowLoading;
    }

    public JsonCallback() {
    }


    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public JsonCallback(Type type) {
        this.type = type;
    }


    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // The user is cached under KEY_USER. With no cached user the request goes out without an
        // Authorization header. The log line only reports whether the token is empty.
        UserInfo userInfo = (UserInfo) ACacheHelper.getInstance().get().getAsObject("KEY_USER");
        if (userInfo != null) {
            request.headers("Authorization", userInfo.getToken());
            Log.e("TOKEN", TextUtils.isEmpty(userInfo.getToken()) ? "不需要token" : "已携带token");
        }
        request.headers("VersionCode", "2");
        if (isShowLoading) {
            showLoadingDialog();
            // 5秒后自动关闭加载框
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // This runs off the main thread. If onFinish already closed the dialog,
                        // loadingDialog is null and this close does nothing.
                        Thread.sleep(5000);
                        closeLoadingDialog();
                    } catch (InterruptedException e) {
                    }
                }
            }).start();
        }
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // An explicit Type wins, then an explicit Class. Only when both are absent is the type
        // read from the subclass. For example, new JsonCallback<BaseResponse<String>>() {...}
        // yields BaseResponse<String>, which JsonConvert treats as a ParameterizedType.
        if (type == null) {
            if (clazz != null) {
                JsonConvert<T> convert = new JsonConvert<T>(clazz);
                return convert.convertResponse(response);
            }
            Type genType = getClass().getGenericSuperclass();
            // The cast needs a subclass that fixes T; a raw subclass has a plain Class superclass
            // and the cast throws ClassCastException.
            type = ((ParameterizedType) genType).getActualTypeArguments()[0]; // 泛型的实际类型
        }
        JsonConvert<T> convert = new JsonConvert<T>(type);
        return convert.convertResponse(response);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Runs after success or failure, so the dialog is dismissed either way.
        closeLoadingDialog();
    }

    @Override
    public void onCacheSuccess(com.lzy.okgo.model.Response<T> response) {
        super.onCacheSuccess(response);
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        try {
            Log.d("httpOnError", response.getRawResponse().request().url().toString());
        } catch (Exception e) {
            Log.d("httpOnError", "response.getRawResponse().request().url().toString()---null");
        }
        // HTTP 404 and 500 get fixed messages. Every other code is sorted by the exception OkGo
        // reported.
        switch (response.code()) {
            case 404:
                if (context != null) {
                    ToastManager.showToastShort(context, context.getString(R.string.connect_error));
                }
                break;
            case 500:
                if (context != null) {
                    ToastManager.showToastShort(context, context.getString(R.string.server_error) + "-500");
                }
                break;
            default:
                if (response.getException() instanceof SocketTimeoutException) {
                    if (context != null) {
                        ToastManager.showToastShort(context, context.getString(R.string.http_error));
                    }
                    return;
                }
                // Socket failures other than timeouts return without any toast.
                if (response.getException() instanceof SocketException) {
                    return;
                }
                // JsonConvert throws MyException when the server's code is not one of its accepted
                // values, and it carries that code and msg.
                if (response.getException() instanceof MyException) {
                    BaseResponse baseResponse = ((MyException) response.getException()).getErrorBean();
                    // Code 0 shows the server message unless it is empty or one of three
                    // suppressed texts. Code 2 forces a return to login. Other codes do nothing.
                    switch (baseResponse.getCode()) {
                        case 0:
                            if (!TextUtils.isEmpty(baseResponse.getMsg()) && !baseResponse.getMsg().equals("error")
                                    && !baseResponse.getMsg().equals("暂无考试成绩信息")
                                    && !baseResponse.getMsg().equals("暂未开始考试")) {
                                ToastManager.showToastShort(context, baseResponse.getMsg());
                            }
                            break;
                        case 2:
                            // Cancels requests tagged with this context and drops the cached user,
                            // so the next onStart sends no token, before the login screen opens
                            // with flag 1.
                            OkGo.getInstance().cancelTag(context);
                            ACacheHelper.getInstance().get().remove("KEY_USER");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("flag", 1);
                            try {
                                // Failures here are ignored so the login screen still opens.
                                JPushInterface.deleteAlias(context, 1);
                            } catch (Exception e) {

                            }
                            context.startActivity(intent);
                            break;
                    }
                } else {
                    // Any other exception, for example a Gson parse failure, is shown with the
                    // json_error string.
                    if (context != null) {
                        ToastManager.showToastShort(context, context.getString(R.string.json_error));
                    }
                }
                break;
        }
    }


    private void showLoadingDialog() {
        // The dialog is built at most once per callback. With a null context nothing is built and
        // the method returns.
        if (loadingDialog == null && this.context != null) {
            loadingDialog = new LoadingView(context, R.style.TDialog);
        }
        if (loadingDialog == null) {
            return;
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        // Only an Activity that is not finishing hosts the dialog. Exceptions from show() are
        // swallowed so they do not propagate out of onStart.
        if (context instanceof Activity && !((Activity) context).isFinishing() && !loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (Exception e) {

            }
        }
    }

    private void closeLoadingDialog() {
        // When the Activity is finishing or destroyed, dismissal is skipped and loadingDialog
        // stays set.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                return;
            }
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so a later close does nothing and the next show builds a fresh dialog.
            loadingDialog = null;
        }
    }
}
