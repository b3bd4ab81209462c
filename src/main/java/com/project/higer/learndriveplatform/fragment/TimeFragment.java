/*
 * Shows time slots as check boxes and reports the ids of the checked ones to an
 * OnTimeSelectListener after every tap. While loading, initAdapter shows a text view whose
 * trailing dots cycle through an animator that repeats forever. Cancelling that animator, as
 * onDestroyView does, hides the text and, when success is false, shows the relative layout.
 * subjectType is read from the fragment arguments.
 */
package com.project.higer.learndriveplatform.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.adapter.TimeAdapter;
import com.project.higer.learndriveplatform.bean.TimeInfo;
import com.project.higer.learndriveplatform.fragment.baseFragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TimeFragment extends BaseFragment implements AdapterView.OnItemClickListener, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.relative)
    RelativeLayout relative;

    @BindView(R.id.anim_tv)
    TextView animTv;

    /**
     * Chooses what onAnimationCancel shows: true only hides the loading text, false also reveals
     * relative.
     */
    private boolean success;
    private ValueAnimator anim;

    private String subjectType;

    private List<TimeInfo> datas;

    private TimeAdapter adapter;
    /**
     * Ids of the checked rows in the order they were checked; the listener gets this same list
     * instance after every click.
     */
    public ArrayList<String> mTimeSelDatas = new ArrayList<>();
    /**
     * Three frames of the loading text, picked by the animator's current value.
     */
    private String[] tvs = {"加载中。","加载中。。","加载中。。。"};

    public static TimeFragment newInstance(String type){
        Bundle bundle = new Bundle();
        bundle.putString("subjectType",type);
        TimeFragment timeFragment = new TimeFragment();
        timeFragment.setArguments(bundle);
        return timeFragment;
    }

    private OnTimeSelectListener listener;
    public void setListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time, container, false);
        ButterKnife.bind(this, view);
        subjectType = getArguments().getString("subjectType");
        lv.setOnItemClickListener(this);
        return view;
    }

    private void initAnim(){
        // The value runs from 0 to 2 in 500 ms; intValue truncates it, so 0.7 gives frame 0, 1.4
        // gives frame 1, and frame 2 appears only at the end value 2.
        anim = ValueAnimator.ofFloat(0,2);
        anim.setDuration(500);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.addUpdateListener(this);
        anim.addListener(this);
        anim.start();
    }

    /**
     * Shows the loading text and starts the animator only while the views are bound; otherwise it
     * does nothing.
     */
    public void initAdapter(String category,String schoolId){
        if(animTv!=null) {
            animTv.setVisibility(View.VISIBLE);
            initAnim();
        }
    }

    public interface OnTimeSelectListener{
        void onTimeSelect(ArrayList<String> ids);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicking toggles the row by hand: a checked box gets the unchecked drawable and its id
        // is removed, an unchecked one gets the green drawable and its id is added.
        CheckBox checkBox = view.findViewById(R.id.fragment_order_two_rd_one);
        TimeInfo timeInfo = datas.get(position);
        if (checkBox.isChecked()){
            checkBox.setBackground(getResources().getDrawable(R.mipmap.uncheck));
            mTimeSelDatas.remove(timeInfo.getId());
            checkBox.setChecked(false);
        }else{
            checkBox.setBackground(getResources().getDrawable(R.mipmap.green_check));
            mTimeSelDatas.add(timeInfo.getId());
            checkBox.setChecked(true);
        }

        if (listener!=null){
            listener.onTimeSelect(mTimeSelDatas);
        }
    }

    private void initDatas(List<TimeInfo> list){
        // The adapter is always built, but attached only when lv is bound.
        adapter = new TimeAdapter(list,context);
        if (lv!=null) {
            lv.setAdapter(adapter);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Skips the change once the views are no longer bound.
        if(lv!=null && animTv!=null) {
            if(success){
                animTv.setVisibility(View.GONE);
            }else{
                relative.setVisibility(View.VISIBLE);
                animTv.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        if(animTv!=null) {
            animTv.setText(tvs[value.intValue()]);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling ends the endless repeat and runs onAnimationCancel, which checks the views
        // for null before touching them.
        if (anim!=null){
            anim.cancel();
        }
    }
}
