/*
 * Builds a bottom popup that shares a ShareInfo link to WeChat (chat or moments) or to QQ (friends
 * or Qzone), or fires a delete callback. Each constructor registers the WeChat API and creates a
 * QQ instance, then inflates the view and wires every button to onClick. setShareInfo must be
 * called before any button is tapped, because every share path reads shareInfo. onClick routes
 * each tap to a share helper and then dismisses. The WeChat path may first load a thumbnail with
 * Glide, so its message can be sent after the popup has closed. The QQ path reports back only if
 * the host forwards onActivityResult.
 */
package com.project.higer.learndriveplatform.common.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.application.BaseApplication;
import com.project.higer.learndriveplatform.bean.ShareInfo;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ShareDialog extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener{

    /**
     * The edge length, in pixels, of the square thumbnail that shareWX attaches to WeChat
     * messages.
     */
    private static final int THUMB_SIZE = 64;

    private View view;
    private IUiListener iUiListener;
    private LinearLayout popupwindow_weixin, popupwindow_weixin_friends, popupwindow_qq, popupwindow_qq_space, popupwindow_delete;
    private LinearLayout ll;
    private Button popupwindow_cancel;
    private Context context;
    private IWXAPI api;
    private Tencent mTencent;
    /**
     * Holds the thumbnail source between shareWxBit, the Glide callback and shareWxGo, so it can
     * still hold the image from an earlier share.
     */
    private Bitmap wxBitmap;
    private ShareInfo shareInfo;
    private OnChoiceShare onChoiceShare;
    private NotifyAdapterImpl notifyAdapter;
    /**
     * Only the four-argument constructor sets this. With the other constructor it stays 0, so the
     * -1 check in initView never shows the extra row.
     */
    private int tag;
    private BaseApplication app;

    /**
     * Optional. When it is set, shareWX posts a message to the application's WeChat callback
     * handler after each send.
     */
    public void setApp(BaseApplication app) {
        this.app = app;
    }

    public interface OnChoiceShare{
         void shareClick();
    }

    public interface NotifyAdapterImpl{
         void onNotify();
    }

    /**
     * Context must be an Activity, because showAtLocation, onDismiss and shareQQ cast it to one.
     */
    public ShareDialog(final Context context, IUiListener iUiListener) {
        super(context);
        this.context = context;
        this.iUiListener = iUiListener;

        api = WXAPIFactory.createWXAPI(context, context.getString(R.string.app_name));
        api.registerApp(context.getString(R.string.wx_appId));

        mTencent = Tencent.createInstance(context.getString(R.string.qq_appId), context);

        if (view == null) {
            initView();
        }
    }

    public ShareDialog(final Context context, IUiListener iUiListener,int tag,NotifyAdapterImpl notifyAdapter) {
        super(context);
        this.context = context;
        this.iUiListener = iUiListener;

        api = WXAPIFactory.createWXAPI(context, context.getString(R.string.app_name));
        api.registerApp(context.getString(R.string.wx_appId));

        mTencent = Tencent.createInstance(context.getString(R.string.qq_appId), context);
        this.notifyAdapter=notifyAdapter;

        // Assigned before initView runs, because initView reads tag to decide whether the extra
        // row is visible.
        this.tag = tag;

        if (view == null) {
            initView();
        }
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;

        // Calls toString on its argument, so passing null throws here.
        Log.e("setShareInfo",shareInfo.toString());
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(R.layout.dialog_share_layout, null);

        popupwindow_weixin = (LinearLayout) view.findViewById(R.id.popupwindow_weixin);
        popupwindow_weixin_friends = (LinearLayout) view.findViewById(R.id.popupwindow_weixin_friends);
        popupwindow_qq = (LinearLayout) view.findViewById(R.id.popupwindow_qq);
        popupwindow_qq_space = (LinearLayout) view.findViewById(R.id.popupwindow_qq_space);
        popupwindow_cancel = (Button) view.findViewById(R.id.popupwindow_cancel);

        popupwindow_delete=view.findViewById(R.id.popupwindow_delete);
        ll=view.findViewById(R.id.ll);


        // A tag of -1 makes the layout's ll container visible. Any other value leaves the
        // visibility set in the layout.
        if (tag==-1){
            ll.setVisibility(View.VISIBLE);
        }


        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setAnimationStyle(R.style.SharePopupAnimation);
        // Focusable, with a non-null background, so that a touch outside the popup can close it,
        // which then runs onDismiss.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        initListener();
    }

    private void initListener() {
        popupwindow_weixin.setOnClickListener(this);
        popupwindow_weixin_friends.setOnClickListener(this);
        popupwindow_qq.setOnClickListener(this);
        popupwindow_qq_space.setOnClickListener(this);
        popupwindow_cancel.setOnClickListener(this);

        popupwindow_delete.setOnClickListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // Passes 0.4 to Common.backgroundAlpha on the host Activity. onDismiss later passes 1 to
        // undo it.
        Common.backgroundAlpha((Activity) context, 0.4f);
    }

    @Override
    public void onClick(View v) {

        // A missing shareInfo is only logged as a stack trace here. The switch below still runs
        // and reads it.
        if (shareInfo==null){
            try {
                throw new Exception("shareInfo数据未填充");
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        switch (v.getId()) {
            case R.id.popupwindow_weixin:
                shareWxBit(false);

                // This runs right after the share call returns. On the Glide path the WeChat
                // message has not been sent yet at this point.
                if (onChoiceShare != null){
                    onChoiceShare.shareClick();
                }

                break;

            case R.id.popupwindow_weixin_friends:
                shareWxBit(true);

                if (onChoiceShare != null){
                    onChoiceShare.shareClick();
                }

                break;

            case R.id.popupwindow_qq:
                shareQQ(QQShare.SHARE_TO_QQ_TYPE_DEFAULT, false);

                if (onChoiceShare != null){
                    onChoiceShare.shareClick();
                }

                break;

            case R.id.popupwindow_qq_space:
                shareQQ(QQShare.SHARE_TO_QQ_TYPE_DEFAULT, true);

                if (onChoiceShare != null){
                    onChoiceShare.shareClick();
                }

                break;

            // Delete only notifies the adapter callback and shares nothing.
            case R.id.popupwindow_delete:
                if (notifyAdapter!=null){
                    notifyAdapter.onNotify();
                }

                break;

            default:break;
        }

        // Every tap dismisses the popup, including cancel and any id the switch doesn't match.
        dismiss();
    }

    /**
     * An empty image URL always uses the bundled logo and sends at once. Any non-empty URL is
     * fetched through Glide again, even when wxBitmap already holds a bitmap, and the send happens
     * only in onResourceReady.
     */
    private void shareWxBit(final boolean isWxFriends) {
        if (wxBitmap == null || TextUtils.isEmpty(shareInfo.getImgA())) {
            // With no image URL the bundled logo is used and the share goes out at once, without
            // waiting for Glide, also when an earlier share left a bitmap.
            if (TextUtils.isEmpty(shareInfo.getImgA())) {
                wxBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo);
                shareWxGo(isWxFriends);

            } else {
                Glide.with(context)
                        .asBitmap()
                        .load(shareInfo.getImgA())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                wxBitmap = resource;
                                shareWxGo(isWxFriends);
                            }
                        });
            }
        } else {
            // If Glide never delivers the resource, onResourceReady is not called and nothing is
            // sent to WeChat.
            Glide.with(context)
                    .asBitmap()
                    .load(shareInfo.getImgA())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            wxBitmap = resource;
                            shareWxGo(isWxFriends);
                        }
                    });
        }
    }

    /**
     * true selects the timeline scene (moments) and false selects the chat session. Both pass the
     * shared wxBitmap.
     */
    private void shareWxGo(boolean isWxFriends) {
        if (isWxFriends) {
            shareWX(SendMessageToWX.Req.WXSceneTimeline, wxBitmap);

        } else {
            shareWX(SendMessageToWX.Req.WXSceneSession, wxBitmap);
        }
    }

    /**
     * 分享到QQ好友或QQ空间
     */
    private void shareQQ(int type, boolean shareQzone) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, type);// SHARE_TO_QQ_TYPE_DEFAULT

        // An empty title is replaced by a fixed title, so QQ always receives a non-empty one.
        params.putString(QQShare.SHARE_TO_QQ_TITLE, TextUtils.isEmpty(shareInfo.getTitle()) ? "1+1学车" : shareInfo.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareInfo.getContent());
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareInfo.getApiLink());
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "学车平台");

        // Qzone takes an ArrayList of image URLs, while QQ friends takes a single string. Both use
        // the same key.
        if (shareQzone) {
            ArrayList<String> list = new ArrayList<>();
            // With no image URL, Qzone gets a fixed remote image URL so the list is never empty.
            if (TextUtils.isEmpty(shareInfo.getImgA())) {
                list.add("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=498601209,2176033041&fm=15&gp=0.jpg");

            } else {
                list.add(shareInfo.getImgA());
            }
            params.putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL, list);

            mTencent.shareToQzone((Activity) context, params, iUiListener);

        } else {
            // The QQ friends path passes getImgA as it is, even when it is empty.
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareInfo.getImgA());

            mTencent.shareToQQ((Activity) context, params, iUiListener);
        }
    }

    @Override
    public void onDismiss() {
        // Resets the alpha set in showAtLocation. This runs on every dismiss, whether from a
        // button or from a touch outside.
        Common.backgroundAlpha((Activity) context, 1f);
    }

    /**
     * QQ第三方分享回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host Activity must forward its results here, or the QQ SDK never calls iUiListener
        // back.
        Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
    }

    public void shareWX(int type, Bitmap bitmap) {
        // Without the WeChat client, a toast is shown and nothing is sent. The app handler below
        // is not notified in that case.
        if (!api.isWXAppInstalled()) {
            ToastManager.showToastShort(context, "您还未安装微信客户端");

            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.getApiLink();

        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (SendMessageToWX.Req.WXSceneTimeline == type) {
            msg.title = shareInfo.getTitle();

        } else {
            msg.title = shareInfo.getTitle();
        }

        msg.description = shareInfo.getContent();
        // The thumbnail goes through three steps: JPEG compression, a 64×64 rescale, then PNG
        // encoding into thumbData.
        if (bitmap != null) {
            Bitmap thumb = compressImage(bitmap);
            Bitmap thumbBmp = setImgSize(thumb, THUMB_SIZE, THUMB_SIZE);
            msg.thumbData = bmpToByteArray(thumbBmp, false);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Each send gets a unique transaction id from buildTransaction.
        req.scene = type;// Session （0：会话）, Timeline （1：朋友圈）, Favorite （2：收藏）
        api.sendReq(req);

        try {
            if (app!=null && app.getWxCallbackHandler()!=null){
                // The handler gets message -1 as soon as the request is handed to WeChat, before
                // any result comes back. Any exception from this step is dropped.
                app.getWxCallbackHandler().sendEmptyMessage(-1);
            }
        }catch (Exception e){

        }
    }

    /**
     * 压缩图片，使其不大于32kb
     *
     * @return
     */
    public static Bitmap compressImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first pass uses quality 100. The loop below then retries at 90, 80 and so on, down
        // to 0, so there are at most ten more passes.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The size test uses integer division, so data up to 33,791 bytes (33791/1024 = 32)
        // already stops the loop. For example, 50 KB at quality 100 is retried at 90, then at 80
        // if it is still over.
        int options = 90;

        //循环判断如果压缩后图片是否大于32kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > 32 && options >= 0) {
            //重置baos即清空baos
            baos.reset();
            //这里压缩options%，把压缩后的数据存放到baos中
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            //每次都减少10
            options -= 10;
        }
        //把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        //把ByteArrayInputStream数据生成图片
        return BitmapFactory.decodeStream(isBm, null, null);

    }

    /**
     * 设置图片大小
     *
     * @param bitmap
     * @param newWidth
     * @param newHeight
     * @return
     */
    public Bitmap setImgSize(Bitmap bitmap, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bitmap.getWidth();
        // No guard against zero width or height here, since the division below relies on real
        // dimensions.
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        // The two axes are scaled separately, so the aspect ratio is not kept. A 200×100 bitmap
        // gets scales 0.32 and 0.64 and comes out as 64×64.
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        // The result is a new bitmap. The input is neither recycled nor changed.
        return newBitmap;
    }

    /**
     * bitmap转byteArray
     *
     * @param bmp
     * @param needRecycle
     * @return
     */
    public byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 100 has no effect here, since PNG is lossless, so the byte size depends only on
        // the 64×64 pixels.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);

        // Recycling happens after compress has written the bytes, so the returned array stays
        // valid. shareWX passes false, so its thumbnail is kept.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private String buildTransaction(final String type) {
        // The type is followed by the current millisecond count, for example "webpage" plus that
        // number. A null type gives the bare number.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void setOnChoiceShare(OnChoiceShare onChoiceShare) {
        // The listener is called after each of the four share buttons, but not after delete or
        // cancel.
        this.onChoiceShare = onChoiceShare;
    }
}
