/*
 * Callback through which LoadLightVideo delivers the items of each successful reply.
 */
package com.project.higer.learndriveplatform.reqdata;

import com.project.higer.learndriveplatform.bean.LightInfo;

import java.util.List;

public interface LoadLightVideo_in {
    public void lightVideoList(List<LightInfo> lightInfos);
}
