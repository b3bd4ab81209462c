/*
 * Callback that receives the loaded videos and the total count the server reports.
 */
package com.project.higer.learndriveplatform.reqdata;

import com.project.higer.learndriveplatform.bean.VideoInfo;

import java.util.List;

public interface LoadSubjectVideoList_in {
    void videoList(List<VideoInfo> videos, long size);
}
