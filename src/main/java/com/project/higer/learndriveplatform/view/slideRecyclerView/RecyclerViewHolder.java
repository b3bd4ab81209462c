/*
 * Gives list rows a holder that finds child views by id and caches each lookup in a SparseArray
 * keyed by id.
 */
package com.project.higer.learndriveplatform.view.slideRecyclerView;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews;//存放View的容器


    RecyclerViewHolder(View itemView) {

        super(itemView);

        mViews = new SparseArray<View>();

    }

    /**
     * The caller picks T. If the view is not a T, a ClassCastException is raised where the result
     * is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewid){

        View view=mViews.get(viewid);

        if(view==null){
            view= itemView.findViewById(viewid);

            mViews.put(viewid,view);


        }

        return (T) view;

    }


}
