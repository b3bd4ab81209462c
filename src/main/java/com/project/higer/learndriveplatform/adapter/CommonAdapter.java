/*
 * Base for simple ListView adapters over a List<T>: getView gets a ViewHolder for layoutId through
 * ViewHolder.get, passing convertView for reuse, and subclasses fill it in convert. It also offers
 * the cached logged-in user.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDatas;
    private int layoutId;
    /**
     * Set only by the second constructor and null when the three-argument one is used, so
     * subclasses must check it before calling it.
     */
    protected SubjectExamAdapter.RefreshCallBack callBack;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = datas;
        this.layoutId = layoutId;
    }

    public CommonAdapter(Context context, List<T> datas, int layoutId, SubjectExamAdapter.RefreshCallBack callBack) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = datas;
        this.layoutId = layoutId;
        this.callBack = callBack;
    }


    public List<T> getmDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        // The list passed in is used as is, so it must not be null, and changes to it appear after
        // notifyDataSetChanged.
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder = ViewHolder.get(mContext, convertView,
                parent, layoutId, position);
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder helper, T item, int position);

    public UserInfo getUserData() {
        // Returns the object cached under "KEY_USER", or null when none is stored; it is read
        // again on every call rather than kept.
        UserInfo userInfo = (UserInfo) ACacheHelper.getInstance().get().getAsObject("KEY_USER");
        if (userInfo == null) return null;
        return userInfo;
    }

}
