/*
 * Feeds an ExpandableListView of video comments: each VideoCommentInfo in commentBeanList is a
 * group, and its getChildrenLst entries are the replies shown beneath it. Group and child views
 * are reused through GroupHolder and ChildHolder tags, and both show a delete icon only on
 * comments whose user id matches the logged-in user read from ACache at construction. One bottom
 * dialog, built once from dialog_comment, serves every delete: tapping an icon rewires its delete
 * and cancel buttons to that comment. Reply changes go through the add and replace methods, which
 * mutate the shared list and call notifyDataSetChanged.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.bean.VideoCommentInfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.dialog.BuilderDialog;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentExpandAdapter extends BaseExpandableListAdapter {
    private static final String TAG = CommentExpandAdapter.class.getSimpleName();
    Context context;

    private List<VideoCommentInfo> commentBeanList;

    private MyCallback callback;

    /**
     * Read once in the constructor, so a later login or logout is not reflected until a new
     * adapter is made; null means no delete icons are shown.
     */
    private UserInfo userInfo;

    DeleteCommentCallBack commentCallBack;

    /**
     * A single dialog and its content view are shared by all rows; the delete and cancel listeners
     * on inflate are reassigned on each icon tap, so they act on the comment tapped last.
     */
    BuilderDialog dialog;

    private View inflate;


    public CommentExpandAdapter(Context context, List<VideoCommentInfo> commentBeanList, MyCallback callback, DeleteCommentCallBack commentCallBack) {
        this.context = context;
        this.commentBeanList = commentBeanList;
        this.callback = callback;
        this.commentCallBack = commentCallBack;
        userInfo = (UserInfo) ACacheHelper.getInstance().get().getAsObject("KEY_USER");

        dialog = new BuilderDialog(context);
        inflate = View.inflate(context, R.layout.dialog_comment, null);
        dialog.setContentView(inflate)
                .setGrvier(Gravity.BOTTOM)
                .setFullScreen();

    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null reply list counts as no children; otherwise the list size is used, since the
        // ternary yields the size in every case.
        if (commentBeanList.get(groupPosition).getChildrenLst() == null) return 0;

        return commentBeanList.get(groupPosition).getChildrenLst().size() > 0 ? commentBeanList.get(groupPosition).getChildrenLst().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return commentBeanList.get(groupPosition).getChildrenLst().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so with hasStableIds true an id names a position, not a comment, when
        // the list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_layout, parent, false);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        GlideManager.displayCircleImage( commentBeanList.get(groupPosition).getImgPath(), groupHolder.logo);
        groupHolder.tv_name.setText(commentBeanList.get(groupPosition).getCommentUserName());
        groupHolder.tv_time.setText(commentBeanList.get(groupPosition).getDateString());
        groupHolder.tv_content.setText(commentBeanList.get(groupPosition).getCommentText());

        // getCommentUserId is compared as text with String.valueOf of the user's id, for example
        // "42" against id 42, and the icon shows only for the comment's author.
        if(userInfo!=null&&commentBeanList.get(groupPosition).getCommentUserId().equals(String.valueOf(userInfo.getId()))) {
            groupHolder.delete_iv.setVisibility(View.VISIBLE);
            // The listener is set on every bind, replacing any left on a recycled view.
            groupHolder.delete_iv.setOnClickListener(view -> {
                // Listeners on the shared dialog view are set here, at tap time, so they capture
                // this row's groupPosition rather than that of whichever row was bound last.
                inflate.findViewById(R.id.delete_ll).setOnClickListener(view1 -> {
                    HashMap<String, String> map = new HashMap<>();
                    map.clear();
                    // Only the comment id is sent; the list is not changed here, so the screen
                    // updates only through commentCallBack.delete.
                    map.put("id", commentBeanList.get(groupPosition).getId());
                    HttpRequestHelper.postRequest(context, Constant.DELETE_USER_COMMENT, map, new JsonCallback<BaseResponse<String>>() {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<String>> response) {

                            // Only onSuccess is overridden, so dismissing, the toast and the
                            // delete callback follow a successful response.
                            dialog.setDismiss();
                            ToastManager.showToastShort(context, "删除成功");
                            if (commentCallBack != null) commentCallBack.delete();
                        }
                    });
                });
                inflate.findViewById(R.id.cancel_ll).setOnClickListener(v -> {
                    dialog.setDismiss();
                });
                // Shown after both listeners are in place.
                dialog.setShow();
            });
        }else{
            groupHolder.delete_iv.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_reply_item_layout, parent, false);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // Same author check as for groups, applied to the reply at childPosition.
        if(userInfo!=null&&commentBeanList.get(groupPosition).getChildrenLst().get(childPosition).getCommentUserId().equals(String.valueOf(userInfo.getId()))) {
            childHolder.delete_iv.setVisibility(View.VISIBLE);
            childHolder.delete_iv.setOnClickListener(view -> {
                // A new map is made per tap; clear before put keeps it to the single id key if
                // delete is tapped again while the dialog is open.
                HashMap map = new HashMap();
                // Unlike the group case, the dialog is shown before its buttons are rewired; both
                // steps run in the same click handler, so the user cannot tap in between.
                dialog.setShow();
                inflate.findViewById(R.id.delete_ll).setOnClickListener(view1 -> {
                    map.clear();
                    map.put("id", commentBeanList.get(groupPosition).getChildrenLst().get(childPosition).getId());
                    HttpRequestHelper.postRequest(context, Constant.DELETE_USER_COMMENT, map, new JsonCallback<BaseResponse<String>>() {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<String>> response) {
                            ToastManager.showToastShort(context, "删除成功");
                            if (commentCallBack != null) commentCallBack.delete();
                            dialog.setDismiss();
                        }
                    });
                });
                inflate.findViewById(R.id.cancel_ll).setOnClickListener(view1 -> {
                    dialog.setDismiss();
                });
            });

        }else{
            childHolder.delete_iv.setVisibility(View.GONE);
        }

        VideoCommentInfo childInfo = commentBeanList.get(groupPosition).getChildrenLst().get(childPosition);
        GlideManager.displayCircleImage(childInfo.getImgPath(), childHolder.reply_item_logo);
        childHolder.reply_item_userName.setText(childInfo.getCommentUserName());
        childHolder.reply_item_userName_1.setText(childInfo.getToUserName());
        childHolder.reply_item_content.setText(childInfo.getCommentText());
        childHolder.reply_item_time.setText(childInfo.getDateString());

        // 判断是否有更多回复
        int commentCount = commentBeanList.get(groupPosition).getChildrenCount();
        // commentCount is the reply total stored on the group comment, and replyCount is the
        // number of replies held in its list; a difference means not all replies are loaded.
        int replyCount = commentBeanList.get(groupPosition).getChildrenLst().size();
        boolean isHow = commentCount != replyCount;


        // Example: commentCount 5 with replyCount 2 gives isHow true, so child 1 shows the link
        // with 3 (5 - 2) in its text; every other child, and any group whose counts match, hides
        // it.
        if (isHow && childPosition == (replyCount - 1)) {
            childHolder.reply_item_show_more_ll.setVisibility(View.VISIBLE);

            childHolder.reply_item_show_more_tv.setText("展开其他" + (commentCount - 2) + "条回复");
            childHolder.reply_item_show_more_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // Hands the group comment and its position to the caller; the adapter
                        // loads nothing itself.
                        callback.showMoreReplyClick(commentBeanList.get(groupPosition), groupPosition);
                    }
                }
            });
        } else {
            childHolder.reply_item_show_more_ll.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 添加新的一组回复评论数据
     *
     * @param commentBeanAfter
     */
    public void addTheCommentData(VideoCommentInfo commentBeanAfter) {

        // Null is rejected with IllegalArgumentException; otherwise the comment becomes the new
        // last group and the list is redrawn.
        if (commentBeanAfter == null)
            throw new IllegalArgumentException("评论数据为空!");
        commentBeanList.add(commentBeanAfter);
        notifyDataSetChanged();
    }

    /**
     * 添加某组新的回复数据
     *
     * @param commentBeanAfter
     */
    public void addTheReplyData(VideoCommentInfo commentBeanAfter, int groupPosition) {

        if (commentBeanAfter == null)
            throw new IllegalArgumentException("回复数据为空!");
        //刷新回复
        Log.e(TAG, "addTheReplyData: >>>>该刷新回复列表了:" + commentBeanAfter.toString());
        // A group with no reply list gets a new one holding just this reply; otherwise the reply
        // is appended, and getChildrenCount grows by one either way.
        if (commentBeanList.get(groupPosition).getChildrenLst() != null) {
            commentBeanList.get(groupPosition).getChildrenLst().add(commentBeanAfter);
        } else {

            ArrayList<VideoCommentInfo> list = new ArrayList<>();
            list.add(commentBeanAfter);
            commentBeanList.get(groupPosition).setChildrenLst(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 将所有的回复数据进行替换操作
     *
     * @param commentBeanAfter
     */
    public void replaceTheReplyDatas(ArrayList<VideoCommentInfo> commentBeanAfter, int groupPosition) {
        // Null input does nothing; a group whose reply list is null keeps it null, so nothing is
        // replaced there, though the view still refreshes.
        if (commentBeanAfter != null) {
            if (commentBeanList.get(groupPosition).getChildrenLst() != null) {
                // Clears and refills the existing list in place rather than swapping it, so anyone
                // holding that list sees the new replies.
                commentBeanList.get(groupPosition).getChildrenLst().clear();
                commentBeanList.get(groupPosition).getChildrenLst().addAll(commentBeanAfter);
            }
            notifyDataSetChanged();
        }
    }

    private class GroupHolder {
        private ImageView logo;
        private TextView tv_name, tv_time, tv_content;
        private ImageView delete_iv;

        public GroupHolder(View convertView) {
            logo = convertView.findViewById(R.id.comment_item_logo);
            tv_content = convertView.findViewById(R.id.comment_item_content);
            tv_name = convertView.findViewById(R.id.comment_item_userName);
            tv_time = convertView.findViewById(R.id.comment_item_time);
            delete_iv = convertView.findViewById(R.id.delete_iv);
        }
    }

    private class ChildHolder {
        private ImageView reply_item_logo;
        private TextView reply_item_userName, reply_item_userName_1, reply_item_content, reply_item_time;
        //查看更多回复
        private LinearLayout reply_item_show_more_ll;
        private TextView reply_item_show_more_tv;

        private  ImageView delete_iv;

        public ChildHolder(View convertView) {
            reply_item_logo = convertView.findViewById(R.id.reply_item_logo);
            reply_item_userName = convertView.findViewById(R.id.reply_item_userName);
            reply_item_userName_1 = convertView.findViewById(R.id.reply_item_userName_1);
            reply_item_content = convertView.findViewById(R.id.reply_item_content);
            reply_item_time = convertView.findViewById(R.id.reply_item_time);
            reply_item_show_more_ll = convertView.findViewById(R.id.reply_item_show_more_ll);
            reply_item_show_more_tv = convertView.findViewById(R.id.reply_item_show_more_tv);
            delete_iv = convertView.findViewById(R.id.delete_iv);

        }
    }

    private void addReplyList(ArrayList<VideoCommentInfo> list, int groupPosition) {

        if (commentBeanList.get(groupPosition).getChildrenLst() != null) {
            commentBeanList.get(groupPosition).getChildrenLst().clear();
            commentBeanList.get(groupPosition).getChildrenLst().addAll(list);
        } else {
            // When the group had no list, the list passed in becomes the group's reply list
            // itself, so later changes the caller makes to it show up here.
            commentBeanList.get(groupPosition).setChildrenLst(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 自定义回调接口
     */
    public interface MyCallback {

        /**
         * Called from the show-more link with the group comment and its position.
         */
        void showMoreReplyClick(VideoCommentInfo commentInfo, int groupPosition);
    }

    public interface DeleteCommentCallBack {
        /**
         * Called after a successful delete; the adapter does not remove the comment itself, so any
         * refresh is left to the receiver.
         */
        void delete();
    }

}
