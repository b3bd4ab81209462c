/*
 * Tells the user why a runtime permission is needed and how to grant it. showPermissionDialog
 * inflates a layout, fills its three text lines and image according to a flag from 1 to 8, and
 * shows it through BuilderDialog. Odd flags show a settings path and hide the image; even flags
 * highlight an instruction and show a picture. The confirm button passes the same flag back to the
 * OnAgree listener, when set, and then dismisses. Each call builds a new view and dialog, so
 * nothing carries over between calls.
 */
package com.project.higer.learndriveplatform.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.dialog.BuilderDialog;

public class PermissionDialog {
    /**
     * Serves both to inflate the layout and as the owner handed to BuilderDialog.
     */
    private Activity context;
    private OnAgree onAgree;
    private int flag;

    public PermissionDialog(Activity activity) {
        this.context = activity;

    }

    /**
     * Flag values outside 1..8 match no case, so the three texts and the image keep whatever the
     * layout defines, yet the dialog still shows and the flag is still reported.
     */
    public void showPermissionDialog(int flag) {
        View view = View.inflate(context, R.layout.dialog_permission, null);
        TextView permission_tv1 = view.findViewById(R.id.permission_tv1);
        TextView permission_tv2 = view.findViewById(R.id.permission_tv2);
        TextView permission_tv3 = view.findViewById(R.id.permission_tv3);
        ImageView permission_iv = view.findViewById(R.id.permission_iv);

        // Cases come in pairs that share the first two lines: 1/2 storage, 3/4 location, 5/6
        // camera, 7/8 recording. The odd case shows the settings path; the even case shows a
        // highlighted instruction and an image.
        switch (flag) {
            case 1:
                SpannableString spannableString1 = new SpannableString("请允许系统获取访问存储空间的权限");
                // Offsets are char indexes, end exclusive: the heading's first seven characters
                // are a fixed prefix, so 7..13 bolds the six-character permission name.
                // INCLUSIVE_INCLUSIVE only matters for inserted text, which a SpannableString
                // never gets.
                spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 7, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                permission_tv1.setText(spannableString1);
                SpannableString spannableString2 = new SpannableString("由于1+1学车App无法获取访问存储空间的权限，不能正常运行，请开启权限许可后再使用。");
                // The body starts with the fourteen-character app prefix, so the same
                // six-character name sits at 14..20.
                spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 14, 20, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                permission_tv2.setText(spannableString2);
                permission_tv3.setText("设置路径： 系统设置 -- 应用管理 -- 1+1学车 -- 权限");
                // GONE rather than INVISIBLE, so the hidden image takes no space in the layout.
                permission_iv.setVisibility(View.GONE);
                break;
            case 2:
                SpannableString spannableString3 = new SpannableString("请允许系统获取访问存储空间的权限");
                spannableString3.setSpan(new StyleSpan(Typeface.BOLD), 7, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                permission_tv1.setText(spannableString3);
                SpannableString spannableString4 = new SpannableString("由于1+1学车App无法获取访问存储空间的权限，不能正常运行，请开启权限许可后再使用。");
                spannableString4.setSpan(new StyleSpan(Typeface.BOLD), 14, 20, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                permission_tv2.setText(spannableString4);
                SpannableString spannableString7 = new SpannableString("请在权限许可页面选择始终允许");
                // The instruction's last four characters sit at 10..14; bold and color use the
                // identical range, so both styles cover exactly those characters.
                spannableString7.setSpan(new StyleSpan(Typeface.BOLD), 10, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString7.setSpan(new ForegroundColorSpan(Color.parseColor("#2CB0F7")), 10, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                permission_tv3.setText(spannableString7);
                // Each even flag picks its own image: 2 uses permission1, 4 permission2, 6
                // permission3, 8 permission4.
                permission_iv.setImageResource(R.mipmap.icon_icon_permission1);
                permission_iv.setVisibility(View.VISIBLE);
                break;
            case 3:
                SpannableString spannableString5 = new SpannableString("请允许系统获取位置信息的权限");
                // The location name has four characters, so the range shrinks to 7..11.
                spannableString5.setSpan(new StyleSpan(Typeface.BOLD), 7, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                permission_tv1.setText(spannableString5);
                SpannableString spannableString6 = new SpannableString("由于1+1学车App无法获取位置信息的权限，不能正常运行，请开启权限许可后再使用。");
                // Same four-character name after the fourteen-character body prefix: 14..18.
                spannableString6.setSpan(new StyleSpan(Typeface.BOLD), 14, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                permission_tv2.setText(spannableString6);
                permission_tv3.setText("设置路径： 系统设置 -- 应用管理 -- 1+1学车 -- 权限");
                permission_iv.setVisibility(View.GONE);
                break;
            case 4:
                SpannableString spannableString8 = new SpannableString("请允许系统获取位置信息的权限");
                spannableString8.setSpan(new StyleSpan(Typeface.BOLD), 7, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                permission_tv1.setText(spannableString8);
                SpannableString spannableString9 = new SpannableString("由于1+1学车App无法获取位置信息的权限，不能正常运行，请开启权限许可后再使用。");
                spannableString9.setSpan(new StyleSpan(Typeface.BOLD), 14, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                permission_tv2.setText(spannableString9);
                SpannableString spannableString10 = new SpannableString("请在权限许可页面选择始终允许");
                spannableString10.setSpan(new StyleSpan(Typeface.BOLD), 10, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString10.setSpan(new ForegroundColorSpan(Color.parseColor("#2CB0F7")), 10, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                permission_tv3.setText(spannableString10);
                permission_iv.setImageResource(R.mipmap.icon_icon_permission2);
                permission_iv.setVisibility(View.VISIBLE);
                break;
            case 5:
                SpannableString spannableString11 = new SpannableString("请允许开启相机的权限");
                // This heading has only a three-character prefix, so the four-character name
                // starts at 3: 3..7.
                spannableString11.setSpan(new StyleSpan(Typeface.BOLD), 3, 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                permission_tv1.setText(spannableString11);
                SpannableString spannableString12 = new SpannableString("由于1+1学车App无法获取开启相机的权限，不能正常运行，请开启权限许可后再使用。");
                spannableString12.setSpan(new StyleSpan(Typeface.BOLD), 14, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                permission_tv2.setText(spannableString12);
                permission_tv3.setText("设置路径： 系统设置 -- 应用管理 -- 1+1学车 -- 权限");
                permission_iv.setVisibility(View.GONE);
                break;
            case 6:
                SpannableString spannableString13 = new SpannableString("请允许系统获取开启相机的权限");
                // Unlike case 5, this heading keeps the seven-character prefix, so its bold range
                // is 7..11.
                spannableString13.setSpan(new StyleSpan(Typeface.BOLD), 7, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                permission_tv1.setText(spannableString13);
                SpannableString spannableString14 = new SpannableString("由于1+1学车App无法获取开启相机的权限，不能正常运行，请开启权限许可后再使用。");
                spannableString14.setSpan(new StyleSpan(Typeface.BOLD), 14, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                permission_tv2.setText(spannableString14);
                SpannableString spannableString15 = new SpannableString("请在权限许可页面选择始终允许");
                spannableString15.setSpan(new StyleSpan(Typeface.BOLD), 10, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString15.setSpan(new ForegroundColorSpan(Color.parseColor("#2CB0F7")), 10, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                permission_tv3.setText(spannableString15);
                permission_iv.setImageResource(R.mipmap.icon_icon_permission3);
                permission_iv.setVisibility(View.VISIBLE);
                break;
            case 7:
                SpannableString spannableString16 = new SpannableString("请允许开启录音的权限");
                // Bold starts at index 4 and ends before 7, covering three characters.
                spannableString16.setSpan(new StyleSpan(Typeface.BOLD), 4, 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                permission_tv1.setText(spannableString16);
                SpannableString spannableString17 = new SpannableString("由于1+1学车App无法获取开启录音的权限，不能正常运行，请开启权限许可后再使用。");
                spannableString17.setSpan(new StyleSpan(Typeface.BOLD), 14, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                permission_tv2.setText(spannableString17);
                permission_tv3.setText("设置路径： 系统设置 -- 应用管理 -- 1+1学车 -- 权限");
                permission_iv.setVisibility(View.GONE);
                break;
            case 8:
                SpannableString spannableString18 = new SpannableString("请允许系统获取开启录音的权限");
                // Same heading form as case 6, so the range is again 7..11.
                spannableString18.setSpan(new StyleSpan(Typeface.BOLD), 7, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                permission_tv1.setText(spannableString18);
                SpannableString spannableString19 = new SpannableString("由于1+1学车App无法获取开启录音的权限，不能正常运行，请开启权限许可后再使用。");
                spannableString19.setSpan(new StyleSpan(Typeface.BOLD), 14, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                permission_tv2.setText(spannableString19);
                SpannableString spannableString20 = new SpannableString("请在权限许可页面选择始终允许");
                spannableString20.setSpan(new StyleSpan(Typeface.BOLD), 10, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString20.setSpan(new ForegroundColorSpan(Color.parseColor("#2CB0F7")), 10, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                permission_tv3.setText(spannableString20);
                permission_iv.setImageResource(R.mipmap.icon_icon_permission4);
                permission_iv.setVisibility(View.VISIBLE);
                break;
        }
        // Looked up in the view inflated above, which becomes the dialog content.
        Button cut_ok_btn = view.findViewById(R.id.cut_ok_btn);
        // The builder gets the filled view, centered gravity and setOutSideDismiss() before it is
        // shown.
        BuilderDialog builderDialog = new BuilderDialog(context)
                .setContentView(view)
                .setGrvier(Gravity.CENTER)
                .setOutSideDismiss();
        builderDialog.setShow();
        // The listener is set after setShow(); taps are handled later on the main thread, so none
        // is missed.
        cut_ok_btn.setOnClickListener(v -> {
            if (onAgree != null) {
                // Returning the flag the caller passed lets one listener tell which of the eight
                // variants was confirmed.
                onAgree.permissionCode(flag);
            }
            // Runs even without a listener, so the button always closes this call's dialog.
            builderDialog.setDismiss();
        });
    }

    /**
     * Read when the button is tapped, so it may be set after showPermissionDialog as long as that
     * happens before the tap.
     */
    public void setOnAgree(OnAgree onAgree) {
        this.onAgree = onAgree;
    }

    public interface OnAgree {
        void permissionCode(int flag);
    }
}
