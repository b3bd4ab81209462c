package com.project.higer.learndriveplatform.activity.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Traffic signs: the chapters of icon_skill.db, a chapter's signs, and how much of it was seen. */
@RunWith(RobolectricTestRunner.class)
public class IconSkillActivityTest {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void aChapterShowsItsSignsAndTheListShowsHowMuchWasSeen() throws Exception {
        // as the subject 1/4 tab opens it (fragment_one_four)
        IconSkillActivity list = (IconSkillActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), IconSkillActivity.class));
        ListView lv = list.findViewById(R.id.icon_skill_lv);
        // icon_skill.db holds five chapters; the first has four signs, and none are seen before
        // its detail opens.
        assertEquals(5, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("警告标志", text(row, R.id.icon_skill_name_tv));
        assertEquals("4", text(row, R.id.icon_skill_count_tv));
        assertEquals("已看0%", text(row, R.id.icon_skill_pro_tv));

        // Tapping position 0 opens the first chapter's signs. The title counts position/size, so
        // it starts at 1/4.
        lv.performItemClick(null, 0, 0);
        IconSkillDetailActivity detail = (IconSkillDetailActivity) AppRun.next();
        TitleBar title = detail.findViewById(R.id.icon_skill_detail_title);
        assertEquals("1/4", title.getTitle().toString());
        assertTrue(AppRun.texts(detail.findViewById(R.id.icon_skill_detail_vp)).contains("注意行人"));
        MZBannerView<?> banner = detail.findViewById(R.id.icon_skill_detail_vp);
        banner.setCurrentItem(1);
        // The page change is posted, so the main looper must idle before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/4", title.getTitle().toString());
        detail.finish();

        // Pages 1 and 2 of 4 were seen, which is 2/4 = 50%. A fresh getView reads the progress
        // again after the detail closes.
        assertEquals("已看50%", text(lv.getAdapter().getView(0, null, lv), R.id.icon_skill_pro_tv));
    }
}
