/*
 * Shows the signed-in user's nickname, avatar and a QR code for the user's id, with the avatar
 * bitmap passed to the QR generator as its logo. onCreate fills the nickname from the user cached
 * under "KEY_USER", then asks the server for the current student. The callback replaces the shared
 * userInfo field (or falls back to the cached copy), and setUserImg then either loads the remote
 * avatar with Glide or picks a bundled image by gender. Every branch ends by feeding the chosen
 * bitmap into createErImg, which reads userInfo's id, so userInfo must be set before any image
 * work starts.
 */
package com.project.higer.learndriveplatform.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.glide.GlideCircleTransformation;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.utils.SystemUtils;
import com.yzq.zxinglibrary.encode.CodeCreator;

public class MyErCodeActivity extends AppCompatActivity {

    private ImageView id_user_img;
    private ImageView id_user_er_img;
    private TextView id_user_name;
    private RequestOptions requestOptions;
    protected UserInfo userInfo;
    private ImageView idBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_er_code);
        // The cached copy gives the screen a name to show at once, before the network request
        // below returns.
        userInfo = (UserInfo) ACacheHelper.getInstance().get().getAsObject("KEY_USER");
        idBack = findViewById(R.id.id_back);
        idBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        id_user_img = findViewById(R.id.id_user_img);
        id_user_er_img = findViewById(R.id.id_user_er_img);
        id_user_name = findViewById(R.id.id_user_name);
        id_user_name.setText(userInfo.getNickName());
        // Started only after all views are bound, because the callback writes straight into
        // id_user_img and id_user_er_img.
        getUerMsg();
    }

    /**
     * Chooses the avatar source: a non-empty remote image path goes through Glide, otherwise a
     * bundled image is chosen. Either way the same bitmap is shown in id_user_img and embedded in
     * the QR code, so the two always match.
     */
    private void setUserImg() {
        if (userInfo.getImgPath() != null && !userInfo.getImgPath().equals("")) {
            // The options use the view's current drawable as placeholder and add a circle crop, so
            // the QR logo receives the already-rounded avatar.
            Glide.with(this)
                    .load(userInfo.getImgPath())
                    .apply(buildRequestOptions(id_user_img)
                            .transform(new GlideCircleTransformation())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    )
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            id_user_img.setImageDrawable(resource);
                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                            createErImg(bitmap);
                        }
                    });

        } else {
            if (userInfo == null) {
                createErImg(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_touxiang));
                id_user_img.setImageResource(R.mipmap.icon_touxiang);
            } else {
                // Per the code's own labels, 0 maps to the girl image and 1 to the boy image.
                int gender = userInfo.getGender();
                // Any gender value other than 0 or 1 gets the default avatar.
                switch (gender) {
                    case 0:   //女
                        createErImg(BitmapFactory.decodeResource(getResources(), R.mipmap.girl));
                        id_user_img.setImageResource(R.mipmap.girl);
                        break;
                    case 1:   //男
                        createErImg(BitmapFactory.decodeResource(getResources(), R.mipmap.boy));
                        id_user_img.setImageResource(R.mipmap.boy);
                        break;
                    default:
                        createErImg(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_touxiang));
                        id_user_img.setImageResource(R.mipmap.icon_touxiang);
                        break;
                }
            }
        }
    }

    /*
     * 得到用户信息
     * */
    private void getUerMsg() {
        HttpRequestHelper.getRequest(this,
                Constant.GET_CURRENT_STUDENT,
                null,
                new JsonCallback<BaseResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                        // The server result overwrites userInfo, so createErImg later encodes the
                        // id from the server rather than from the cache.
                        userInfo = response.body().getData();
                        if (userInfo != null) {
                            setUserImg();
                            // Only a non-null result is cached, so an empty response never wipes
                            // the stored user.
                            ACacheHelper.getInstance().get().put("KEY_USER", userInfo);
                        } else {
                            // With no data from the server, the screen is drawn from the last
                            // cached user instead.
                            userInfo = (UserInfo) ACacheHelper.getInstance().get().getAsObject("KEY_USER");
                            setUserImg();
                        }

                    }
                });
    }

    private void createErImg(Bitmap map) {
        // 160 dp converted to pixels by SystemUtils.dip2px and used for both width and height, so
        // the code is square.
        int size = SystemUtils.dip2px(this, 160);
        // Appending "" turns the id into the encoded text; an id of 42 becomes the string "42".
        Bitmap bitmap = CodeCreator.createQRCode(userInfo.getId()+"", size, size, map);
        id_user_er_img.setImageBitmap(bitmap);
    }

    /**
     * The error image follows the gender of the cached user, not the userInfo field. On the
     * success path setUserImg runs before the put into the cache, so this reads the previously
     * stored user. The result is also kept in the requestOptions field.
     */
    private RequestOptions buildRequestOptions(ImageView imageView) {

        UserInfo user = (UserInfo) ACacheHelper.getInstance().get().getAsObject("KEY_USER");
        if (user == null) {
            requestOptions = new RequestOptions()
                    .placeholder(imageView.getDrawable())
                    .error(R.mipmap.icon_touxiang)
                    .dontAnimate();
        } else {
            int gender = user.getGender();
            // For a gender other than 0 or 1 the default avatar is used as the error image.
            switch (gender) {
                case 0:   //女
                    requestOptions = new RequestOptions()
                            .placeholder(imageView.getDrawable())
                            .error(R.mipmap.girl)
                            .dontAnimate();
                    break;
                case 1:
                    requestOptions = new RequestOptions()
                            .placeholder(imageView.getDrawable())
                            .error(R.mipmap.boy)
                            .dontAnimate();
                    break;
                default:
                    requestOptions = new RequestOptions()
                            .placeholder(imageView.getDrawable())
                            .error(R.mipmap.icon_touxiang)
                            .dontAnimate();
                    break;
            }
        }
        return requestOptions;
    }
}
