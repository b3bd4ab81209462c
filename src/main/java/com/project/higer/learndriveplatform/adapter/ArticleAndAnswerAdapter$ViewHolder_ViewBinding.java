/*
 * Connects the thirteen view fields of an ArticleAndAnswerAdapter.ViewHolder to the views inside
 * one article row, and releases them in unbind. Every field is a required lookup, so the row
 * layout must hold each id with a matching view class or construction throws. unbind works once;
 * after it the binding has no target and further calls throw.
 */
package com.project.higer.learndriveplatform.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class ArticleAndAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArticleAndAnswerAdapter.ViewHolder target;

  public ArticleAndAnswerAdapter$ViewHolder_ViewBinding(ArticleAndAnswerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The string argument names the field in the error raised when the id is absent or has the
    // wrong type.
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", ImageView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.bigPicIv = Utils.findRequiredViewAsType(source, R.id.big_pic_iv, "field 'bigPicIv'", ImageView.class);
    // picOne, picTwo and picThree are the three thumbnail slots the adapter fills from a
    // comma-separated picture list.
    target.picOne = Utils.findRequiredViewAsType(source, R.id.pic_one, "field 'picOne'", ImageView.class);
    target.picTwo = Utils.findRequiredViewAsType(source, R.id.pic_two, "field 'picTwo'", ImageView.class);
    target.picThree = Utils.findRequiredViewAsType(source, R.id.pic_three, "field 'picThree'", ImageView.class);
    target.picsLl = Utils.findRequiredViewAsType(source, R.id.pics_ll, "field 'picsLl'", LinearLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
    target.dianZanTv = Utils.findRequiredViewAsType(source, R.id.dian_zan_tv, "field 'dianZanTv'", TextView.class);
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'shareIv'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleAndAnswerAdapter.ViewHolder target = this.target;
    // The saved target is set to null before the fields are cleared, so this check catches a
    // repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.photoIv = null;
    target.phoneTv = null;
    target.contentTv = null;
    target.bigPicIv = null;
    target.picOne = null;
    target.picTwo = null;
    target.picThree = null;
    target.picsLl = null;
    target.title_tv = null;
    target.commentTv = null;
    target.dianZanTv = null;
    target.shareIv = null;
    target.iv_delete = null;
  }
}
