/*
 * Routing screen with no layout or title bar of its own. It picks the subject, asks
 * LoadStudentVBindStatus for the coach binding status, opens the matching screen, and finishes
 * once the status callback runs.
 */
package com.project.higer.learndriveplatform.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.project.higer.learndriveplatform.activity.CoachDetailsActivity;
import com.project.higer.learndriveplatform.activity.MyNoCoachActivity;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.bean.BindCoachStatusInfo;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.reqdata.LoadStudentVBindStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的教练（我的 → self_coach，无参数）：当前所学科目（科目二已通过则为科目三）的教练，
 * 与科目页教练按钮一样打开：已申请或已绑定 → 教练详情，未绑定 → 尚未绑定教练页。
 */
public class MyTeacherActivity extends BaseActivity {

    @Override
    public int initContentView() {
        return 0;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        UserInfo user = getUserData();
        // Worked example: isKm2Pass 1 gives "3". Any other value, or no user data at all, gives
        // "2".
        final String subjectType = user != null && user.getIsKm2Pass() == 1 ? "3" : "2";
        // A local map, separate from the inherited one, carrying only subjectType.
        Map<String, String> map = new HashMap<>();
        map.put("subjectType", subjectType);
        LoadStudentVBindStatus loadStudentVBindStatus = new LoadStudentVBindStatus(this);
        loadStudentVBindStatus.setOnBindStatus(new LoadStudentVBindStatus.OnBindStatus() {
            @Override
            public void status(BindCoachStatusInfo info) {
                // With a null result nothing is opened, and the activity simply finishes below.
                if (info != null) {
                    int status = info.getData().getStatus();
                    // Status 0 opens the no-coach page and passes subjectType on to it.
                    if (status == 0) {
                        Intent intent = new Intent(MyTeacherActivity.this, MyNoCoachActivity.class);
                        intent.putExtra("subjectType", subjectType);
                        startActivity(intent);
                    } else if (status == 1 || status == 2) {
                        Intent intent = new Intent(MyTeacherActivity.this, CoachDetailsActivity.class);
                        intent.putExtra("id", info.getData().getCoachId());
                        intent.putExtra("bindCoachId", info.getData().getCoachId());
                        intent.putExtra("bindStatus", status);
                        intent.putExtra("cancel", info.getData().getBolCancel());
                        intent.putExtra("subjectType", subjectType);
                        startActivity(intent);
                    } else {
                        Toast.makeText(MyTeacherActivity.this, info.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs on every path of the callback, so the user lands on the opened screen or on
                // the previous one.
                finish();
            }
        });
        // The request is sent only after the callback is set, so its result cannot arrive
        // unhandled.
        loadStudentVBindStatus.getData(map);
    }
}
