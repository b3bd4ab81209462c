// TEMPORARY placeholder, issue-10 branch only: the main screen's real source
// (src/main/java/.../activity/main/LearnCarMainActivity.java, issue 6) is not in this branch's build,
// and CoachDetailsActivity names the class. DELETE this file once issue 6's LearnCarMainActivity compiles.
// (Kept outside the package folders, as the pom's excludes name the real file's relative path.)
package com.project.higer.learndriveplatform.activity.main;

import android.app.Activity;

public class LearnCarMainActivity extends Activity {
}
