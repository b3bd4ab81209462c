// TEMPORARY placeholder, issue-6 branch only: the real SubjectVideo2Activity (issue 8) is not in this branch's build
// yet, and the main screen's tabs name it. DELETE this file once the real class compiles.
// (Kept outside the package folders, as the pom's excludes name the real file's relative path.)
package com.project.higer.learndriveplatform.activity.subject;

public class SubjectVideo2Activity extends android.app.Activity {
}
