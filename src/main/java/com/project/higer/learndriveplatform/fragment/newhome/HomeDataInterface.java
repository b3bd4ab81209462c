/*
 * Home-page data items are Serializable and each reports its list view type.
 */
package com.project.higer.learndriveplatform.fragment.newhome;

import java.io.Serializable;

/**
 * <p/>
 * description：首页Bean基类
 */
public interface HomeDataInterface extends Serializable {

    public int getViewType();

}
