/*
 * Base class for the list adapters. It keeps the row data and context in public fields, plus
 * optional today, subject and MoreCoachInfo values for subclasses. Count, item and id come from
 * the list, and getView is left to subclasses.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.project.higer.learndriveplatform.bean.MoreCoachInfo;

import java.util.List;

public abstract class BaseViewAdapter<T> extends BaseAdapter {

    public List<T> list;
    public Context context;
    protected MoreCoachInfo info;
    protected String today;
    protected String subject;


    public BaseViewAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public BaseViewAdapter(List<T> list, Context context, String today) {
        this.list = list;
        this.context = context;
        this.today = today;
    }

    public BaseViewAdapter(List<T> list, Context context, String today, String subject) {
        this.list = list;
        this.context = context;
        this.today = today;
        this.subject = subject;
    }

    /**
     * This form leaves list null, so the adapter reports zero rows until list is set.
     */
    public BaseViewAdapter(MoreCoachInfo info, Context context, String today) {
        this.info = info;
        this.context = context;
        this.today = today;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

}
