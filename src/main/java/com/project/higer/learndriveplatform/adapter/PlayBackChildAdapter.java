/*
 * Declares four view references for a row (a layout, a state icon, name and time text) and no
 * methods.
 */
package com.project.higer.learndriveplatform.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PlayBackChildAdapter{
    private LinearLayout bottom_ll;
    private ImageView pbc_state_iv;
    private TextView pbc_name_tv;
    private TextView pbc_time_tv;
}
