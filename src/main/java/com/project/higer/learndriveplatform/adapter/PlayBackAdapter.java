/*
 * Shows each PlayBackInfo as one row: convert points the adapter's shared view fields at the row's
 * views, sets click handlers, then fills the texts. The view fields belong to the adapter, not to
 * the row, so each convert call overwrites them for whichever row is being drawn. Tapping the row
 * container or any entry of the nested list hands the row's item to the optional Callback. A label
 * tap shows or hides the nested list, and the handler reloads the fields from its own row first.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.PlayBackInfo;
import com.project.higer.learndriveplatform.view.MaxListView;

import java.util.List;

public class PlayBackAdapter extends CommonAdapter<PlayBackInfo> {
    private LinearLayout playback_parent_ll;
    private LinearLayout bottom_ll;
    private MaxListView play_back_lv;
    private TextView play_back_change_tv;
    private TextView score_tv;
    private TextView time_tv;
    private TextView car_id_tv;
    private TextView exercise_car_place_tv;
    private TextView car_type_tv;
    private ImageView play_iv;
    private TextView time_and_long_tv;
    /**
     * May be null; every handler checks it before calling, so clicks then do nothing.
     */
    private Callback callback;
    public PlayBackAdapter(Context context, List<PlayBackInfo> mDatas, int itemLayoutId,Callback callback) {
        super(context, mDatas, itemLayoutId);
        this.callback = callback;
    }

    @Override
    public void convert(final ViewHolder holder,final PlayBackInfo info, int position) {
        // The fields still point at the last row drawn, so they are reloaded from this row's
        // holder before anything is set on them.
        initView(holder);
       playback_parent_ll.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if(callback!=null)
                   callback.onMItemClickListener(info);
           }
       });
        // A tap on any nested entry reports the outer row's item, not the tapped entry, so both
        // handlers give the callback the same object.
        play_back_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(callback!=null)
                    callback.onMItemClickListener(info);
            }
        });
        play_back_change_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By click time, later convert calls may have pointed the shared fields at another
                // row; reloading from the captured holder makes the toggle act on this row.
                initView(holder);
                // The label text holds the toggle state: "展开" means the list is hidden, so a click
                // shows it with the up icon and "收起". Any other text hides it and restores "展开"
                // with the down icon.
                if(play_back_change_tv.getText().toString().equals("展开")){
                    setDrawable(R.mipmap.up_icon);
                    play_back_change_tv.setText("收起");
                    play_back_lv.setVisibility(View.VISIBLE);
                }else{
                    setDrawable(R.mipmap.down);
                    play_back_change_tv.setText("展开");
                    play_back_lv.setVisibility(View.GONE);
                }
            }
        });
        // Values are joined to their unit suffixes as they are; a null getter result would show
        // the text "null".
        score_tv.setText(info.getMockScore()+"分");
        time_and_long_tv.setText(info.getBeginDate());
        time_tv.setText(info.getMockTime()+"分钟");
        exercise_car_place_tv.setText(info.getSchoolName());
        car_id_tv.setText(info.getMockCartypeName()+" "+info.getCphm());
        car_type_tv.setText(info.getMockExamType());
    }
   private void initView(ViewHolder holder){
       playback_parent_ll = holder.getView(R.id.playback_parent_ll);
       play_back_lv = holder.getView(R.id.play_back_lv);
       play_back_change_tv = holder.getView(R.id.play_back_change_tv);
       score_tv = holder.getView(R.id.score_tv);
       time_tv = holder.getView(R.id.time_tv);
       car_id_tv = holder.getView(R.id.car_id_tv);
       exercise_car_place_tv = holder.getView(R.id.exercise_car_place_tv);
       car_type_tv = holder.getView(R.id.car_type_tv);
       time_and_long_tv = holder.getView(R.id.time_and_long_tv);
       play_iv = holder.getView(R.id.play_iv);
       bottom_ll = holder.getView(R.id.bottom_ll);
   }
    private void setDrawable(int drawable) {
        Drawable drawableUrl = mContext.getResources().getDrawable(drawable);
        // setCompoundDrawables draws using the drawable's own bounds, so without this the icon
        // would have zero size and not appear.
        drawableUrl.setBounds(0, 0, drawableUrl.getMinimumWidth(), drawableUrl.getMinimumHeight());
        play_back_change_tv.setCompoundDrawables(null, null, drawableUrl, null);
    }
    /**
     * Implemented by the caller to receive the tapped row's item.
     */
    public interface Callback{
        void onMItemClickListener(PlayBackInfo playBackInfo);
    }
}
