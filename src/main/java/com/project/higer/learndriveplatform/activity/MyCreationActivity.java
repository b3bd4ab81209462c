/*
 * Hosts three pages in a ViewPager: two ArticleAndAnswerFragment instances for the question and
 * article tabs, and a MyCreationFragment for small videos. The tab can change by tapping a header
 * or by swiping. Both routes restyle the headers through wenDa, wenZhang or smallVideo and pass an
 * ArticleAndAnswerFragment its page index through changePosition. choiceTab records the tab picked
 * by tapping a header and decides which fragment a double tap on the title scrolls to the top. The
 * right title button opens a publishing screen for the current page.
 */
package com.project.higer.learndriveplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.ViewPagerAdapter;
import com.project.higer.learndriveplatform.fragment.ArticleAndAnswerFragment;
import com.project.higer.learndriveplatform.fragment.MyCreationFragment;
import com.project.higer.learndriveplatform.fragment.baseFragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCreationActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.rb_two)
    TextView rbTwo;
    @BindView(R.id.two_v)
    View twoV;
    @BindView(R.id.wen_zhang_three)
    TextView wenZhangThree;
    @BindView(R.id.wen_zhang_v)
    View wenZhangV;
    @BindView(R.id.rb_three)
    TextView rbThree;
    @BindView(R.id.three_v)
    View threeV;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Page order matters: index 0 is the question list, 1 the article list and 2 small videos. The
     * header taps, onPageSelected and onRightClick all rely on these indexes.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Only header taps update this value; the title double tap uses it to pick which fragment
     * scrolls to the top.
     */
    private int choiceTab = 0;//当前用户选择的tab

    private ArticleAndAnswerFragment articleAndAnswerFragment;
    private ArticleAndAnswerFragment articleAndAnswerFragment_two;
    private MyCreationFragment myCreationFragment;

    @Override
    public void onCreateView(Bundle savedInstanceState) {

        // Pages 0 and 1 get two separate ArticleAndAnswerFragment instances; changePosition later
        // tells each one its page index.
        articleAndAnswerFragment = articleAndAnswerFragment.newInstance();
        articleAndAnswerFragment_two = articleAndAnswerFragment.newInstance();
        myCreationFragment = myCreationFragment.newInstance();

        fragments.add(articleAndAnswerFragment);
        fragments.add(articleAndAnswerFragment_two);
        fragments.add(myCreationFragment);

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, null);
        vp.setAdapter(viewPagerAdapter);
        // Registering this activity sends swipes to onPageSelected, which keeps the header styling
        // in step with the page.
        vp.addOnPageChangeListener(this);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_my_creation;
    }

    /**
     * 发布: the 问答 page asks a question (PublishTWActivity, type "1"), the 文章 page writes an
     * article (PublishWZActivity, type "0"); the small-video page has neither.
     */
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        int tab = vp.getCurrentItem();
        if (tab > 1) {
            return;
        }
        Intent intent = new Intent(context, tab == 0 ? PublishTWActivity.class : PublishWZActivity.class);
        intent.putExtra("type", tab == 0 ? "1" : "0");
        // subjectType is sent as the int 0, while type is sent as a string.
        intent.putExtra("subjectType", 0);
        startActivity(intent);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {
        super.onTitleClick(v);
        // A tap stores its time in the view's tag, and a second tap within 2000 ms scrolls the
        // fragment chosen by choiceTab to the top. Example: taps at t and t+1500 ms scroll up,
        // while taps at t and t+2500 ms only move the stored time to t+2500.
        if (v.getTag() != null) {
            if (System.currentTimeMillis() - (Long) v.getTag() > 2000) {
                v.setTag(System.currentTimeMillis());
            } else {
                // Resetting the tag to 0 means a third quick tap starts a new pair instead of
                // firing again, since the current time minus 0 exceeds 2000.
                v.setTag(0L);
                switch (choiceTab) {
                    case 0:
                        articleAndAnswerFragment.toTop();
                        break;
                    case 1:
                        articleAndAnswerFragment_two.toTop();
                        break;
                    case 2:
                        myCreationFragment.toTop();
                        break;
                }
            }
        } else {
            v.setTag(System.currentTimeMillis());
        }
    }

    @OnClick({R.id.two_ll, R.id.wen_zhang_ll, R.id.three_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.two_ll:
                // Header taps set the page, choiceTab and styling directly. setCurrentItem also
                // triggers onPageSelected when the page actually changes, so the styling and
                // changePosition can run twice for one tap.
                vp.setCurrentItem(0);

                choiceTab = 0;
                wenDa();

                ((ArticleAndAnswerFragment) fragments.get(0)).changePosition(0);
                break;
            case R.id.wen_zhang_ll:
                wenZhang();

                vp.setCurrentItem(1);
                choiceTab = 1;
                ((ArticleAndAnswerFragment) fragments.get(1)).changePosition(1);
                break;
            case R.id.three_ll:
                smallVideo();

                vp.setCurrentItem(2);
                choiceTab = 2;
                break;
        }
    }

    /**
     * wenDa, wenZhang and smallVideo each give one header 18sp text, textcolor and a visible
     * underline. They set the other two headers to 15sp, c_yqx and a hidden underline.
     */
    private void wenDa() {
        rbTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        twoV.setVisibility(View.VISIBLE);
        rbTwo.setTextColor(getResources().getColor(R.color.textcolor));

        rbThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        threeV.setVisibility(View.GONE);
        rbThree.setTextColor(getResources().getColor(R.color.c_yqx));

        wenZhangThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        wenZhangV.setVisibility(View.GONE);
        wenZhangThree.setTextColor(getResources().getColor(R.color.c_yqx));
    }

    private void wenZhang() {
        rbTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        twoV.setVisibility(View.GONE);
        rbTwo.setTextColor(getResources().getColor(R.color.c_yqx));

        rbThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        threeV.setVisibility(View.GONE);
        rbThree.setTextColor(getResources().getColor(R.color.c_yqx));

        wenZhangThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        wenZhangV.setVisibility(View.VISIBLE);
        wenZhangThree.setTextColor(getResources().getColor(R.color.textcolor));
    }

    private void smallVideo() {
        rbTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        twoV.setVisibility(View.GONE);
        rbTwo.setTextColor(getResources().getColor(R.color.c_yqx));

        rbThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        threeV.setVisibility(View.VISIBLE);
        rbThree.setTextColor(getResources().getColor(R.color.textcolor));

        wenZhangThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        wenZhangV.setVisibility(View.GONE);
        wenZhangThree.setTextColor(getResources().getColor(R.color.c_yqx));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Any position above 1 is treated as the small-video page.
        if (position == 0) {
            wenDa();
        } else if (position == 1) {
            wenZhang();
        } else {
            smallVideo();
        }

        // Only the question and article pages hold an ArticleAndAnswerFragment, so the small-video
        // page gets no changePosition call.
        if (fragments.get(position) instanceof ArticleAndAnswerFragment) {
            ((ArticleAndAnswerFragment) fragments.get(position)).changePosition(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
