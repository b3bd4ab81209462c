package com.project.higer.learndriveplatform.activity.login;

import com.project.higer.learndriveplatform.activity.web.Web_Activity;

/**
 * 协议页（隐私保护协议、用户使用协议）：the titled web page of extras "title" and "url".
 */
public class UserProtocolActivity extends Web_Activity {
}
