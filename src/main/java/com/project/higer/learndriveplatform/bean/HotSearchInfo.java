package com.project.higer.learndriveplatform.bean;

/**
 * Hot and recent searches; each is a SearchInfo.
 */
public class HotSearchInfo {

    /**
     * Static, so it can be created without an enclosing HotSearchInfo instance.
     */
    public static class SearchInfo {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
