package com.project.higer.learndriveplatform.service;

/**
 * 魅族手机推送接收者，目前为空实现
 */
public class MeiZuReceiver {
}
