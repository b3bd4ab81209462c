package com.project.higer.learndriveplatform.view;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.shuyu.gsyvideoplayer.utils.FileUtils;

/**
 * Central gallery settings so every screen picks images the same way.
 */
public class PictureSelectorConfig {
    /**
     * 打开相册配置
     */
    public static void initMultiConfig(Activity context, int i) {
        // Only images are shown. Selection allows 0 up to i items.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())//全部:ofAll、图片：pictureMimeType.ofImage()、视频:ofVideo()、音频:pictureMimeType.ofAudio()
                .maxSelectNum(i)// 最大图片选择数量 int
                .minSelectNum(0)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .previewImage(false)// 是否可预览图片 true or false
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .compressSavePath(FileUtils.getPath())//压缩图片保存地址
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)//预览图片时 是否增加一个随机动画效果true or false
                .cropCompressQuality(50)// 裁剪压缩质量 int
                .minimumCompressSize(300)// 小于300kb的图片不压缩
                .forResult(188);//结果回调onActivityResult code
    }
}
