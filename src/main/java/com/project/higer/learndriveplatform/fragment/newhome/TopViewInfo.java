package com.project.higer.learndriveplatform.fragment.newhome;

/**
 * The first item of a subject tab's home list: where HomeFragmentAdapter shows the header view.
 */
public class TopViewInfo implements HomeDataInterface {

    @Override
    public int getViewType() {
        // This must equal the header type HomeFragmentAdapter checks, and differ from every other
        // item's type.
        return 222;
    }
}
