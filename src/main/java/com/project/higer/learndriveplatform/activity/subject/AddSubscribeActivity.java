/*
 * Lets the user book driving practice time slots over a seven-day window. A ViewPager holds seven
 * TimeFragment pages, one per day starting today, and the date label above it moves forward or
 * back as pages change. A site id arrives through onActivityResult and is handed, with the shown
 * date, to the current page's fragment, which reports chosen slot ids back through onTimeSelect.
 * The confirm button posts those slot ids and the date as JSON, but only once a site id has been
 * received. The label text is the shared date state, because updateTime parses it to compute each
 * new date.
 */
package com.project.higer.learndriveplatform.activity.subject;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.ViewPagerAdapter;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.fragment.TimeFragment;
import com.project.higer.learndriveplatform.fragment.baseFragment.BaseFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * описание:预约
 */
@Deprecated
public class AddSubscribeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TimeFragment.OnTimeSelectListener {

    @BindView(R.id.fragment_order_two_teacher_name)
    TextView name;
    @BindView(R.id.fragment_order_two_place)
    TextView place;
    @BindView(R.id.fragment_order_two_teacher_relative)
    RelativeLayout relative;
    @BindView(R.id.fragment_order_two_teacher)
    TextView teacher;
    @BindView(R.id.fragment_order_two_sure)
    Button sure;
    @BindView(R.id.fragment_order_two_vp)
    ViewPager viewPager;

    /**
     * Site id returned from the site picker. It stays null until onActivityResult gets result code
     * 1, and the confirm button will not submit while it is null.
     */
    private String subjectType;
    private String id;
    /**
     * Date text of the page being shown, in the same format as the label. It is sent as
     * appointmentTime and passed to each fragment's initAdapter.
     */
    public String mFormatTime;

    /**
     * Slot ids from the most recent onTimeSelect callback. Because the field is static, the list
     * is shared by every instance of this activity.
     */
    private static ArrayList<String> mTimeSelDatas = new ArrayList<>();
    /**
     * The view with id fragment_order_two_min is bound to add, and the one with id
     * fragment_order_two_add is bound to min. onViewClicked switches on ids, so the ids, not these
     * field names, decide the paging direction.
     */
    @BindView(R.id.fragment_order_two_min)
    ImageButton add;
    @BindView(R.id.fragment_order_two_add)
    ImageButton min;
    private ArrayList<BaseFragment> mFragmentDatas = new ArrayList<>();
    /**
     * Index of the page whose date mFormatTime holds, where 0 is today. onMyPageSelected reads it
     * before overwriting it, to get the day offset.
     */
    private int currentPosition = 0;
    @BindView(R.id.fragment_order_date)
    TextView fragment_order_date;

    @Override
    public void onCreateView(Bundle savedInstanceState) {

        // The intent must carry subjectType, because it is dereferenced here. It is also handed to
        // every TimeFragment.
        subjectType = getIntent().getStringExtra("subjectType");

        UserInfo info = getUserData();

        if (subjectType.equals("2")) {
            name.setText(info.getPhoneNo());
        } else if (subjectType.equals("3")) {
            name.setText(info.getPhoneNo());
        }

        String currentDate2 = Common.getTodayWithWeekday();
        fragment_order_date.setText(currentDate2);
        // The label and mFormatTime both start at today, so that updateTime has a date it can
        // parse.
        mFormatTime = currentDate2;

        initCarPlace();
        initVp();
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }


    //------------------------向服务器提交订单------------------------------------------------------
    private void initHttp() {

        try {
            // Body shape: timesId is an array of the selected slot ids, and appointmentTime is the
            // shown date text.
            JSONObject jsonObject = new JSONObject();
            JSONArray array = new JSONArray(mTimeSelDatas);
            jsonObject.put("timesId", array);
            jsonObject.put("appointmentTime", mFormatTime);

            // With no slot reported, this shows a prompt and returns, so no request goes out with
            // an empty timesId array.
            if (mTimeSelDatas.size() <= 0) {
                ToastManager.showToastShort(context, "请选择预约时间");
                return;
            }

            OkGo.<String>post(Constant.getBaseUrl() + Constant.PRODUCE_PORT + "train_platform/api/2.0/appointment/save")
                    .tag(context)
                    .headers("Cookie", "")
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The reply must be JSON with a boolean success field. On true the
                            // activity closes; on false the user is told the booking failed or
                            // already exists. A body that is not JSON, or that lacks the field,
                            // only prints a stack trace.
                            try {
                                JSONObject object = new JSONObject(response.body());
                                if (object.getBoolean("success")) {
                                    ToastManager.showToastShort(AddSubscribeActivity.this.context, "预约成功");
                                    AddSubscribeActivity.this.finish();
                                } else {
                                    ToastManager.showToastShort(AddSubscribeActivity.this.context, "预约失败或者您已经预约过了");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.fragment_order_two_teacher_relative, R.id.fragment_order_two_sure, R.id.fragment_order_two_add, R.id.fragment_order_two_min})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //选择教练
            case R.id.fragment_order_two_teacher_relative:
                break;
            case R.id.fragment_order_two_sure:
                // Submission needs a site id here. The slot selection is checked later, inside
                // initHttp.
                if (id != null) {
                    initHttp();
                } else {
                    ToastManager.showToastShort(context, "请正确选择信息");
                }
                break;
            case R.id.fragment_order_two_add:
                // Pages run from 0 (today) to 6. This case and the next one stop paging at either
                // end, so the index stays inside mFragmentDatas.
                if (currentPosition == 0) {
                    ToastManager.showToastShort(context, "不可预约昨天日期");
                } else {
                    viewPager.setCurrentItem(currentPosition - 1);
                }
                break;
            case R.id.fragment_order_two_min:
                if (currentPosition >= 6) {
                    Toast.makeText(context, "只能预约7日之内", Toast.LENGTH_SHORT).show();
                } else {
                    viewPager.setCurrentItem(currentPosition + 1);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1 is the only one handled. data is read without a null check, so that result
        // must come with an intent. The current page is then reloaded for the new site, using the
        // date shown in the label.
        if (resultCode == 1) {
            String name = data.getStringExtra("siteName");
            id = data.getStringExtra("id");
            place.setText(name);

            //更新Fragment
            TimeFragment currentFragment = (TimeFragment) mFragmentDatas.get(viewPager.getCurrentItem());
            currentFragment.initAdapter(fragment_order_date.getText().toString(), id);

        }
    }

    private void initCarPlace() {

    }

    private void initVp() {

        // Builds seven pages, one per day from today. The paging limits in onViewClicked assume
        // this count.
        for (int i = 0; i < 7; i++) {
            TimeFragment timeFragment = TimeFragment.newInstance(subjectType);
            timeFragment.setListener(this);
            mFragmentDatas.add(timeFragment);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentDatas, null);
        // An offscreen limit equal to the page count keeps every page alive while the user pages,
        // so the fragments fetched from mFragmentDatas stay in use.
        viewPager.setOffscreenPageLimit(mFragmentDatas.size());

        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(this);

        // The page extra is offset by 3, so any value below 3 (including the default 0) leaves the
        // pager on today. Example: page 5 gives index 2; setCurrentItem then fires onPageSelected,
        // and the label moves two days ahead. Index 0 calls onMyPageSelected directly, because the
        // pager is already on page 0 and selecting it again would not report a selection.
        int page = getIntent().getIntExtra("page", 0);
        page = page - 3;
        if (page >= 0) {
            if (page == 0) onMyPageSelected(page);
            else {
                viewPager.setCurrentItem(page);
            }
            fragment_order_date.setText(mFormatTime);
        }
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        onMyPageSelected(position);
    }

    private void onMyPageSelected(int currPosition) {
        // A missing site id only triggers a prompt. The page is still loaded, with a null id.
        if(TextUtils.isEmpty(id)) {
            ToastManager.showToastShort(context, "请先选择场地");
        }

        // The offset must be computed before currentPosition changes. Example: moving from page 1
        // to page 4 adds 3 days to the date in the label, and moving back from 4 to 2 adds -2.
        updateTime(currPosition - currentPosition);
        fragment_order_date.setText(mFormatTime);
        currentPosition = currPosition;
        TimeFragment currentFragment = (TimeFragment) mFragmentDatas.get(currentPosition);
        currentFragment.initAdapter(mFormatTime, id);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void updateTime(int dayNum) {

        // The pattern must match the text from Common.getTodayWithWeekday(), or parsing fails,
        // mFormatTime keeps its old value, and the date stops advancing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 EEEE");
        try {
            Date date = sdf.parse(fragment_order_date.getText().toString());

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar handles month and year rollover, so adding 1 to the last day of a month
            // gives the 1st of the next month.
            calendar.add(Calendar.DATE, dayNum);  //时间的运算
            date = calendar.getTime();
            String dateStr = sdf.format(date);

            mFormatTime = dateStr;

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getTitleBarId() {
        return R.id.subject_two_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_subject_two;
    }

    //预约时间回调

    @Override
    public void onTimeSelect(ArrayList<String> data) {
        // A null list keeps the previous selection. Any other list replaces it entirely; an empty
        // list therefore clears it, and initHttp will then refuse to submit.
        if(null != data) {
            mTimeSelDatas.clear();
            mTimeSelDatas.addAll(data);
        }
    }
}
