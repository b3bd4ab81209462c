/*
 * Builds and submits a mock-exam or renewal order from the BindCarInfo passed in the launching
 * intent. onCreateView reads the extras, and initView fills the header and calls checkXljsOrMnks.
 * That call picks the training mode, writes the warning text and, through checkAsjfOrAcjf, picks
 * the charge plan, price row, quantity and totals. The quantity text in oec_num_tv is the shared
 * state: the stepper (addDelNum), changeBottomView, setTotalMoney and submitOrder all parse it.
 * When bindInfo.getBillType() is 1, quantities come from getXfUnitList() and count minutes.
 * submitOrder posts the order and opens OrderDetailActivity on success.
 */
package com.project.higer.learndriveplatform.activity.exam;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.OrderSruplusAdapter;
import com.project.higer.learndriveplatform.bean.BindCarInfo;
import com.project.higer.learndriveplatform.bean.OrderCreateInfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.GsonConvert;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.receiver.NetworkStatusReceiver;
import com.project.higer.learndriveplatform.view.MaxListView;

import java.util.HashMap;
import java.util.List;

public class OrderExamCreateActivity extends BaseActivity implements NetworkStatusReceiver.NetEvent {

    @BindView(R.id.oec_school_name_tv)
    TextView oec_school_name_tv;
    @BindView(R.id.oec_exam_type)
    TextView oec_exam_type;
    @BindView(R.id.oec_subject_type_tv)
    TextView oec_subject_type_tv;
    @BindView(R.id.oec_cphm_tv)
    TextView oec_cphm_tv;
    @BindView(R.id.oec_xljs_ll)
    LinearLayout oec_xljs_ll;
    @BindView(R.id.oec_xljs_tv)
    TextView oec_xljs_tv;
    @BindView(R.id.oec_xljs_view)
    View oec_xljs_view;
    @BindView(R.id.oec_mnks_ll)
    LinearLayout oec_mnks_ll;
    @BindView(R.id.oec_mnks_tv)
    TextView oec_mnks_tv;
    @BindView(R.id.oec_mnks_view)
    View oec_mnks_view;

    @BindView(R.id.oec_vip_ll)
    LinearLayout oec_vip_ll;
    @BindView(R.id.oec_item_name_tv)
    TextView oec_item_name_tv;
    @BindView(R.id.oec_vip_img_ll)
    LinearLayout oec_vip_img_ll;
    @BindView(R.id.oec_vip_iv)
    ImageView oec_vip_iv;
    @BindView(R.id.oec_unit_price_ll)
    LinearLayout oec_unit_price_ll;
    @BindView(R.id.oec_num_del_iv)
    ImageView oec_num_del_iv;
    @BindView(R.id.oec_num_add_iv)
    ImageView oec_num_add_iv;
    @BindView(R.id.oec_price_tv)
    TextView oec_price_tv;
    @BindView(R.id.oec_unit_tv)
    TextView oec_unit_tv;
    @BindView(R.id.oec_num_tv)
    TextView oec_num_tv;
    @BindView(R.id.oec_vip_unit_tv)
    TextView oec_vip_unit_tv;

    @BindView(R.id.oec_des_ll)
    LinearLayout oec_des_ll;
    @BindView(R.id.oec_des_lv)
    MaxListView oec_des_lv;
    @BindView(R.id.oec_des_iv)
    ImageView oec_des_iv;
    @BindView(R.id.oec_warning_tv)
    TextView oec_warning_tv;
    @BindView(R.id.oec_warning_cv)
    CardView oec_warning_cv;

    @BindView(R.id.oec_bottom_total_minutes_tv)
    TextView oec_bottom_total_minutes_tv;
    @BindView(R.id.oec_bottom_total_price_tv)
    TextView oec_bottom_total_price_tv;
    @BindView(R.id.oec_bottom_coupon_price_tv)
    TextView oec_bottom_coupon_price_tv;

    private BindCarInfo bindInfo;
    /**
     * XLJS and MNKS name the two training tabs (trainType 2 and 1), and ASJF and ACJF name the two
     * charge modes (chargeMode 3, timed, and 2, per count). mJfFlag starts at XLJS (0) and only
     * takes ASJF or ACJF once checkAsjfOrAcjf runs.
     */
    private final int XLJS = 0, MNKS = 1, ASJF = 2, ACJF = 3;
    private int mJfFlag = XLJS;
    /**
     * Starts true, so the first checkAsjfOrAcjf call collapses the price-tier list. Each later
     * selection leaves it collapsed.
     */
    private boolean isExpand = true;
    private String uuid;
    /**
     * Static hook set to the live instance in onCreateView, so network events reach
     * onNetWorkChange.
     */
    public static NetworkStatusReceiver.NetEvent event;
    private BindCarInfo.ModeListBean modeListBean;//选中的类型
    private BindCarInfo.ModeListBean.FeetTypeListBean feetTypeListBean;//选中的多少钱的
    /**
     * Taken from the intent extra and only sent with the order. The layout and price rules read
     * bindInfo.getBillType() instead.
     */
    private int billType;//账单类型0为模拟考试订单，1模拟续费订单
    
    @OnClick({R.id.oec_xljs_ll, R.id.oec_mnks_ll, R.id.oec_num_del_iv, R.id.oec_num_add_iv, R.id.oec_des_iv, R.id.oec_submit_btn
    , R.id.id_type_lay2, R.id.id_type_lay1})
    public void onViewClicked(View view) {
        // Each tappable view maps to one action: the two tabs, the minus/plus stepper, the
        // tier-list toggle, submit, and the two repay-type rows (id_type_lay1 gives 0,
        // id_type_lay2 gives 1).
        switch (view.getId()) {
            case R.id.oec_xljs_ll:
                checkXljsOrMnks(XLJS);
                break;
            case R.id.oec_mnks_ll:
                checkXljsOrMnks(MNKS);
                break;
            case R.id.oec_num_del_iv:
                addDelNum(false);
                break;
            case R.id.oec_num_add_iv:
                addDelNum(true);
                break;
            case R.id.oec_des_iv:
                expandOrCloseDescribeView();
                break;
            case R.id.oec_submit_btn:
                submitOrder();
                break;
            case R.id.id_type_lay2:
                changeRepayType(1);
                break;
            case R.id.id_type_lay1:
                changeRepayType(0);
                break;
        }
    }

    /**
     * Holds 0 or 1, as last set by changeRepayType.
     */
    private int repayType = 0;
    @BindView(R.id.id_type_lay1)
    LinearLayout idTypeLay1;
    @BindView(R.id.id_type_lay2)
    LinearLayout idTypeLay2;
    private ImageView idType1Dian;
    private ImageView idType2Dian;
    private TextView idType1Notice;
    private TextView idType2Notice;

    /**
     * Switches which of the two price rows looks active. Type 0 gives the main oec_ row black and
     * yellow text with normal stepper icons and greys the *Num row. Any other value does the
     * reverse. The *Num and idType* fields are filled by findViewById in initTwoView, so this must
     * not run before initTwoView.
     */
    private void changeRepayType(int type){
        repayType = type;
        if (type == 0){
            idType1Notice.setVisibility(View.VISIBLE);
            idType2Notice.setVisibility(View.GONE);
            idType1Dian.setImageResource(R.mipmap.icon_sel_radio);
            idType2Dian.setImageResource(R.mipmap.icon_sel_radio_of);

            oecNumDelIvNum.setImageResource(R.mipmap.icon_num_del_unpress);
            oecNumAddIvNum.setImageResource(R.mipmap.oec_num_add_iv_on);

            oecItemNameTvNum.setTextColor(getResources().getColor(R.color.traincolor2));
            oecPriceTvNum.setTextColor(getResources().getColor(R.color.traincolor2));
            oecUnitTvNum.setTextColor(getResources().getColor(R.color.traincolor2));
            oecNumTvNum.setTextColor(getResources().getColor(R.color.traincolor2));
            oecVipUnitTvNum.setTextColor(getResources().getColor(R.color.traincolor2));

            oec_item_name_tv.setTextColor(getResources().getColor(R.color.black));
            oec_price_tv.setTextColor(getResources().getColor(R.color.yellow_3));
            oec_unit_tv.setTextColor(getResources().getColor(R.color.black));
            oec_num_tv.setTextColor(getResources().getColor(R.color.black));
            oec_vip_unit_tv.setTextColor(getResources().getColor(R.color.black));

            oec_num_del_iv.setImageResource(R.mipmap.icon_num_del);
            oec_num_add_iv.setImageResource(R.mipmap.icon_num_add);
        }else {
            idType1Notice.setVisibility(View.GONE);
            idType2Notice.setVisibility(View.VISIBLE);
            idType1Dian.setImageResource(R.mipmap.icon_sel_radio_of);
            idType2Dian.setImageResource(R.mipmap.icon_sel_radio);

            oecNumDelIvNum.setImageResource(R.mipmap.icon_num_del);
            oecNumAddIvNum.setImageResource(R.mipmap.icon_num_add);

            oecItemNameTvNum.setTextColor(getResources().getColor(R.color.black));
            oecPriceTvNum.setTextColor(getResources().getColor(R.color.yellow_3));
            oecUnitTvNum.setTextColor(getResources().getColor(R.color.black));
            oecNumTvNum.setTextColor(getResources().getColor(R.color.black));
            oecVipUnitTvNum.setTextColor(getResources().getColor(R.color.black));

            oec_item_name_tv.setTextColor(getResources().getColor(R.color.traincolor2));
            oec_price_tv.setTextColor(getResources().getColor(R.color.traincolor2));
            oec_unit_tv.setTextColor(getResources().getColor(R.color.traincolor2));
            oec_num_tv.setTextColor(getResources().getColor(R.color.traincolor2));
            oec_vip_unit_tv.setTextColor(getResources().getColor(R.color.traincolor2));

            oec_num_del_iv.setImageResource(R.mipmap.icon_num_del_unpress);
            oec_num_add_iv.setImageResource(R.mipmap.oec_num_add_iv_on);
        }
    }
    private void submitOrder() {
        HashMap map = new HashMap();
        // addDelNum writes "0" after a parse error, and the zero check below stops such an order
        // from being sent.
        int quantity = Integer.parseInt(oec_num_tv.getText().toString());

        if (quantity == 0){
            ToastManager.showToastShort(context,"请选择订单数量");
            return;
        }

        // billType 1 quantities are already minutes, so they pass through. Otherwise quantity ×
        // first tier unit × 60 is truncated to int; for example 2 × 1.5 × 60 = 180. The inner
        // ternary in that branch always yields 60.
        int feeCount =  bindInfo.getBillType()==1 ? quantity : (int)(quantity * feetTypeListBean.getPriceInfo().get(0).getUnit()*(bindInfo.getBillType()==1 ? 1 : 60));
        map.put("chargeMode", feetTypeListBean.getChargeMode());//计费模式，3：按时；2：按次
        map.put("cphm", bindInfo.getCphm());
        map.put("examType", bindInfo.getExamType());
        // Per-count plans (chargeMode 2) send the raw quantity; timed plans send the minute count
        // from feeCount.
        map.put("mockExamCount",feetTypeListBean.getChargeMode() == 2 ? quantity: feeCount);//小时乘以60分钟或者按次的话就直接发小时或者次给后台就行
        map.put("mockMode", modeListBean.getTrainType());
        map.put("schoolId", bindInfo.getSchoolId());
        // The subject text "科目二" maps to 2, and any other subject maps to 3.
        map.put("subjectType", bindInfo.getSubjectType().equals("科目二") ? 2 : 3);
        map.put("billType", billType);
        map.put("appUuid",uuid);
        HttpRequestHelper.postJsonRequest(context, Constant.SUBMIT_ORDER, null, GsonConvert.toJson(map),
                new JsonCallback<BaseResponse<OrderCreateInfo>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderCreateInfo>> response) {
                        // Code 1 means the order was created. The returned info gets order status
                        // 1 before it is passed to OrderDetailActivity, and this screen closes.
                        if (response.body().getCode() == 1) {
                            OrderCreateInfo info = response.body().getData();
                            Intent intent = new Intent(context, OrderDetailActivity.class);
                            info.setOrderStatus(1);
                            intent.putExtra("info", info);
                            startActivity(intent);
                            finish();
                        } else {
                            // On any other code, the shared sign dialog shows the server message,
                            // or an empty string when there is none, with a single confirm button.
                            // Confirming closes both the dialog and this screen.
                            signTv.setText(TextUtils.isEmpty(response.body().getMsg()) ? "" : response.body().getMsg());
                            trueBtn.setText("确定");
                            trueBtn.setBackgroundResource(R.drawable.dialog_shape_car_type_true2);
                            falseBtn.setVisibility(View.GONE);
                            signDialog.setShow();
                            trueBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    signDialog.setDismiss();
                                    finish();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Toggles the tier list and its arrow icon, then flips isExpand so the next tap reverses it.
     */
    private void expandOrCloseDescribeView() {
        if (isExpand) {
            oec_des_iv.setImageResource(R.mipmap.order_create_flag_normal);
            oec_des_lv.setVisibility(View.GONE);
        } else {
            oec_des_iv.setImageResource(R.mipmap.order_create_flag);
            oec_des_lv.setVisibility(View.VISIBLE);
        }
        isExpand = !isExpand;
    }

    /**
     * 0:学车计时；1：模拟考试
     *
     * @param checkFlag
     */
    private void checkXljsOrMnks(int checkFlag) {
        // Highlights the chosen tab, then sets modeListBean to the mode whose trainType matches (1
        // for MNKS, 2 for XLJS). If several match, the last one wins. If none matches, the
        // previous modeListBean is kept.
        oec_xljs_tv.setTextColor(checkFlag == XLJS ? getResources().getColor(R.color.bottom_tab) : getResources().getColor(R.color.black));
        oec_xljs_view.setVisibility(checkFlag == XLJS ? View.VISIBLE : View.GONE);
        oec_mnks_tv.setTextColor(checkFlag == MNKS ? getResources().getColor(R.color.bottom_tab) : getResources().getColor(R.color.black));
        oec_mnks_view.setVisibility(checkFlag == MNKS ? View.VISIBLE : View.GONE);
        //确定当前选中的类型
        for (BindCarInfo.ModeListBean bean : bindInfo.getModeList()) {
            if (bean.getTrainType() == 1 && checkFlag == MNKS) {
                modeListBean = bean;
            }
            if (bean.getTrainType() == 2 && checkFlag == XLJS) {
                modeListBean = bean;
            }
        }
        // Timed billing is preferred whenever the mode offers any chargeMode 3 plan; otherwise the
        // per-count plan is used.
        boolean hasChargeMode3 = false;
        for (BindCarInfo.ModeListBean.FeetTypeListBean bean : modeListBean.getFeetTypeList()) {
            if (bean.getChargeMode() == 3) {
                hasChargeMode3 = true;
            }
        }
        int initFlag = hasChargeMode3 ? ASJF : ACJF;
        // The warning text is set before checkAsjfOrAcjf fills the price views. Both depend only
        // on the same checkFlag and initFlag pair.
        isXlmsOrKsms(checkFlag, initFlag);
        if (hasChargeMode3) {
            checkAsjfOrAcjf(ASJF);
        } else {
            checkAsjfOrAcjf(ACJF);
        }
    }

    private void checkAsjfOrAcjf(int flag) {
        // The last fee plan with a matching chargeMode becomes feetTypeListBean. The field is
        // never cleared here, so if no plan matches it keeps the earlier selection.
        mJfFlag = flag;
        //按时计费：3；按次计费：2
        for (BindCarInfo.ModeListBean.FeetTypeListBean bean : modeListBean.getFeetTypeList()) {
            if (bean.getChargeMode() == 3 && mJfFlag == ASJF) {
                feetTypeListBean = bean;
            } else if (bean.getChargeMode() == 2 && mJfFlag == ACJF) {
                feetTypeListBean = bean;
            }
        }
        if (feetTypeListBean != null) {
            if (isExpand) {
                expandOrCloseDescribeView();
            }
            // The tier list adapter gets the selected plan's full price list and the charge flag.
            OrderSruplusAdapter adapter = new OrderSruplusAdapter(context, feetTypeListBean.getPriceInfo(), R.layout.adapter_order_surplus, flag);
            oec_des_lv.setAdapter(adapter);
            oec_vip_ll.setVisibility(View.VISIBLE);
            oec_des_ll.setVisibility(View.VISIBLE);
            if (feetTypeListBean.getPriceInfo() != null) {
                List<BindCarInfo.ModeListBean.FeetTypeListBean.PriceInfoBean> priceInfo = feetTypeListBean.getPriceInfo();
                oec_item_name_tv.setText(mJfFlag == ASJF ? "按时计费" : "按次计费");
                // Only the first tier's freeNum is checked: 0 is paid, 1 is free and 2 is member.
                // Any other value leaves the price views and quantity unchanged. Paid and
                // free/member both reset the quantity to 1 before refreshing the stepper icons and
                // totals.
                switch (priceInfo.get(0).getFreeNum()) {
                    case 0:
                        if (mJfFlag == ASJF) {
                            initASJFView();
                        } else if (mJfFlag == ACJF) {
                            initACJFView();
                        }
                        oec_num_tv.setText("1");
                        updateAddDelStateView(1);
                        changeBottomView();
                        break;
                    case 1://1:免费
                    case 2://2:会员
                        initVipOrFreeView(priceInfo.get(0).getFreeNum());
                        oec_num_tv.setText("1");
                        updateAddDelStateView(1);
                        changeBottomView();
                        break;
                }
            }
        } else {
            oec_vip_ll.setVisibility(View.GONE);
            oec_des_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the yellow-tagged note under the price: its wording depends on the tab and the charge
     * mode. When bindInfo.getBillType() is 1 it drops the line about the billing unit (hour or
     * count).
     */
    private void isXlmsOrKsms(int checkFlag, int freeFlag) {
        String hourTip = "\n2．扣费单位为1小时。";
        String countTip = "\n2．扣费单位为1次。";
        String warnTip = "";
        if (checkFlag == XLJS) {
            if (freeFlag == ACJF) {
                warnTip = "注：1．在有效时间内，学员可以根据实际情况，任意选择考试项目进行逐一练习或反复练习。" + (bindInfo.getBillType()==1 ? "" : countTip);
            } else if (freeFlag == ASJF) {
                warnTip = "注：1．在有效时间内，学员可以根据实际情况，任意选择考试项目进行逐一练习或反复练习。" + (bindInfo.getBillType()==1 ? "" : hourTip);
            }
        } else {
            if (freeFlag == ACJF) {
                warnTip = "注：一次模拟考试每个考试项目只能模拟一次，不可重复。" + (bindInfo.getBillType()==1 ? "" : countTip);
            } else if (freeFlag == ASJF) {
                warnTip = "注：1．在有效时间内，学员按圈模拟考试，每个考试项目只能模拟一次。一圈结束后如有剩余时间，自动开始第二次考试。" + (bindInfo.getBillType()==1 ? "" : hourTip);
            }
        }
        SpannableString colorTxt = new SpannableString(warnTip);
        // Callers always pass ASJF or ACJF, so warnTip is never empty. Every variant starts with
        // "注：", and those two characters get the yellow span.
        colorTxt.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow_3)), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        oec_warning_tv.setText(colorTxt);
    }

    /**
     * Per-count layout: the member/free badge is hidden and the unit-price row shown. The unit
     * label here resolves to "次" because mJfFlag is ACJF.
     */
    private void initACJFView() {
        oec_vip_img_ll.setVisibility(View.GONE);
        oec_unit_price_ll.setVisibility(View.VISIBLE);
        oec_vip_unit_tv.setVisibility(View.VISIBLE);
        oec_vip_unit_tv.setText(mJfFlag == ASJF ? (bindInfo.getBillType()==1?"分钟":"小时") : "次");
        oec_des_ll.setVisibility(View.VISIBLE);

        List<BindCarInfo.ModeListBean.FeetTypeListBean.PriceInfoBean> priceInfo = feetTypeListBean.getPriceInfo();
        // A nonzero discount on the first tier is treated as an invalid plan. Only a toast is
        // shown, and the price texts are left as they were.
        if (priceInfo.get(0).getDiscount() == 0) {
            oec_price_tv.setText(String.valueOf(priceInfo.get(0).getMoney()));
            // The unit is cast to int for display; for example unit 1 with money 30 shows "30" and
            // "元/1次".
            oec_unit_tv.setText(String.format("元/%s次", (int) priceInfo.get(0).getUnit()));
        } else {
            ToastManager.showToastShort(context, "计价方案异常，请退出页面重试");
        }
        showOrHideDescribeView(priceInfo);
    }

    private void initASJFView() {
        oec_vip_img_ll.setVisibility(View.GONE);
        oec_unit_price_ll.setVisibility(View.VISIBLE);
        oec_vip_unit_tv.setVisibility(View.VISIBLE);
        // Under ASJF the label is "分钟" when bindInfo.getBillType() is 1, otherwise "小时".
        oec_vip_unit_tv.setText(mJfFlag == ASJF ? (bindInfo.getBillType()==1?"分钟":"小时") : "次");
        oec_des_ll.setVisibility(View.VISIBLE);

        List<BindCarInfo.ModeListBean.FeetTypeListBean.PriceInfoBean> priceInfo = feetTypeListBean.getPriceInfo();
        if (priceInfo.get(0).getDiscount() == 0) {
            oec_price_tv.setText(String.valueOf(priceInfo.get(0).getMoney()));
            // Unlike initACJFView, the unit is formatted without an int cast.
            oec_unit_tv.setText(String.format("元/%s小时", priceInfo.get(0).getUnit()));
        } else {
            ToastManager.showToastShort(context, "计价方案异常，请退出页面重试");
        }
        showOrHideDescribeView(priceInfo);
    }

    /**
     * The tier list is only worth showing when there is more than one tier. This overrides the
     * VISIBLE set just before by the two init*View methods.
     */
    private void showOrHideDescribeView(List<BindCarInfo.ModeListBean.FeetTypeListBean.PriceInfoBean> priceInfo) {
        if (priceInfo.size() > 1) {
            oec_des_ll.setVisibility(View.VISIBLE);
        } else {
            oec_des_ll.setVisibility(View.GONE);
        }
    }

    /**
     * freeNum 1 shows the free badge; any other value shows the member badge. The price row and
     * tier list are hidden because nothing is charged.
     */
    private void initVipOrFreeView(int freeNum) {
        oec_vip_img_ll.setVisibility(View.VISIBLE);
        oec_vip_iv.setImageResource(freeNum == 1 ? R.mipmap.icon_order_free2 : R.mipmap.icon_order_vip2);
        oec_unit_price_ll.setVisibility(View.GONE);
        oec_vip_unit_tv.setVisibility(View.VISIBLE);
        oec_vip_unit_tv.setText(mJfFlag == ASJF ? (bindInfo.getBillType()==1?"分钟":"小时") : "次");
        oec_des_ll.setVisibility(View.GONE);
    }

    /**
     * With bindInfo.getBillType() 1, the quantity steps through getXfUnitList(): with [60, 120,
     * 180] and 120 shown, plus gives 180 and minus gives 60. At either end, or when the shown
     * value is not in the list, the quantity stays the same.
     */
    private void addDelNum(boolean flag) {
        try {
            if (bindInfo.getBillType()==1){
                int currNum = Integer.parseInt(oec_num_tv.getText().toString());
                int nextNum = currNum;
                int len = bindInfo.getXfUnitList().length;
                for (int i = 0;i < len;i++){
                    int unit = bindInfo.getXfUnitList()[i];
                    if (currNum==unit){
                        if (flag){
                            if (i+1<len){
                                 nextNum = bindInfo.getXfUnitList()[i+1];
                                 break;
                            }
                        }else {
                            if (i-1 >= 0){
                                 nextNum = bindInfo.getXfUnitList()[i-1];
                                 break;
                            }
                        }
                    }
                }
                updateAddDelStateView(nextNum);
                oec_num_tv.setText(String.valueOf(nextNum));
                changeBottomView();
            }else {
                // Other bill types count freely: plus has no upper bound, and minus stops at 0.
                int i = Integer.parseInt(oec_num_tv.getText().toString());
                if (flag) {
                    i++;
                } else {
                    if (i > 0) {
                        i--;
                    }
                }
                updateAddDelStateView(i);
                oec_num_tv.setText(String.valueOf(i));
                changeBottomView();
            }

        } catch (Exception e) {
            // Any failure, including a null unit list or unparsable text, leaves "0" and skips the
            // stepper and totals refresh.
            oec_num_tv.setText("0");
        }
    }

    private void updateAddDelStateView(int num) {
        // For renewals, minus is greyed at the first list entry and plus at the last. A null or
        // empty list leaves both icons unchanged.
        if (bindInfo.getBillType() == 1){
            int []arr = bindInfo.getXfUnitList();
            if (arr == null || arr.length==0)
                return;
            if (num == arr[0]){
                oec_num_del_iv.setImageResource(R.mipmap.icon_num_step_del_unpress);
            }else {
                oec_num_del_iv.setImageResource(R.mipmap.icon_num_step_del);
            }
            if (num == arr[arr.length-1]){
                 //如果等于最大值
                oec_num_add_iv.setImageResource(R.mipmap.icon_num_step_add_unpress);
            }else {
                oec_num_add_iv.setImageResource(R.mipmap.icon_num_step_add);
            }
        }else {
            // Otherwise only the minus icon reacts, greyed at 1; the plus icon is not touched
            // here.
            if (num == 1) {
                oec_num_del_iv.setImageResource(R.mipmap.icon_num_del_unpress);
            } else {
                oec_num_del_iv.setImageResource(R.mipmap.icon_num_del);
            }
        }

    }

    /**
     * Recomputes the bottom totals from the quantity text and the selected plan's first tier. Like
     * the other callers, it assumes feetTypeListBean is set and the text parses as an int.
     */
    private void changeBottomView() {
        int num = Integer.parseInt(oec_num_tv.getText().toString());
        if (feetTypeListBean.getPriceInfo() != null) {
            List<BindCarInfo.ModeListBean.FeetTypeListBean.PriceInfoBean> priceInfo = feetTypeListBean.getPriceInfo();
            switch (priceInfo.get(0).getFreeNum()) {
                case 0:
                    if (mJfFlag == ASJF) {
                        // The minute base is num × unit × 60 for bill types other than 1 (2 × 1 ×
                        // 60 = 120), or num itself for type 1 because renewal quantities are
                        // already minutes. getLeftMockTime() is then joined with +.
                        oec_bottom_total_minutes_tv.setText(String.format("合计:%s分钟", (int) (num * (bindInfo.getBillType()==1 ? 1.0 : priceInfo.get(0).getUnit()) * (bindInfo.getBillType()==1?1:60)) + feetTypeListBean.getLeftMockTime()));
                        setTotalMoney(priceInfo, num);
                    } else if (mJfFlag == ACJF) {
                        oec_bottom_total_minutes_tv.setText(String.format("合计:%s次", num));
                        setTotalMoney(priceInfo, num);
                    }
                    break;
                case 1:
                case 2:
                    // Free and member plans show only the quantity total and a price of "0元". The
                    // coupon text is left as it was, and the minute figure is not truncated to
                    // int.
                    String total = mJfFlag == ASJF
                            ? String.format("合计:%s分钟", num * priceInfo.get(0).getUnit() * (bindInfo.getBillType()==1 ? 1 : 60))
                            : String.format("合计:%s次", num);
                    oec_bottom_total_minutes_tv.setText(total);
                    oec_bottom_total_price_tv.setText("0元");
                    break;
            }
        }
    }

    /**
     * Prices the order against tiered bundles. resultTime becomes hours: num/60 for renewals, or
     * num × first tier unit otherwise. isHourTotal is the first tier's rate, money/unit. The scan
     * runs from the last tier backwards and takes the first tier whose unit is at most resultTime.
     */
    private void setTotalMoney(List<BindCarInfo.ModeListBean.FeetTypeListBean.PriceInfoBean> priceInfo, int num) {
        double resultTime = (bindInfo.getBillType()==1 ? num/60f : num);
        double crurPrice = 0.0;
        BindCarInfo.ModeListBean.FeetTypeListBean.PriceInfoBean priceInfoBeanValue = null;
        if (priceInfo.get(0).getDiscount() == 0) {
            //获取单价
            double isHourTotal = priceInfo.get(0).getMoney() / priceInfo.get(0).getUnit();
            resultTime = resultTime * (bindInfo.getBillType()==1 ? 1 : priceInfo.get(0).getUnit());

            for (int i = priceInfo.size()-1;i>=0;i--){
                BindCarInfo.ModeListBean.FeetTypeListBean.PriceInfoBean _priceInfo = priceInfo.get(i);
                if (resultTime == _priceInfo.getUnit() || resultTime > _priceInfo.getUnit()){
                    priceInfoBeanValue = _priceInfo;
                    break;
                }
            }

            if (priceInfoBeanValue!=null){
                // Hours beyond the chosen tier are charged at the base rate on top of the tier
                // price. With tiers (1 h, 100) and (5 h, 400) and 6 hours: rate 100, price
                // (6−5)×100+400 = 500, saving 5×100−400 = 100. The saving is printed without
                // formatPrice.
                crurPrice = (resultTime - priceInfoBeanValue.getUnit())*isHourTotal + priceInfoBeanValue.getMoney();
                oec_bottom_total_price_tv.setText(Common.formatPrice(crurPrice) + "元");
                double youhui = priceInfoBeanValue.getUnit()*isHourTotal - priceInfoBeanValue.getMoney();

                oec_bottom_coupon_price_tv.setText("优惠" + youhui + "元");
            }else {
                // No tier reached, for example a 30-minute renewal (0.5 h) against a 1-hour first
                // tier: the price is 0.5×100 = 50 with no saving.
                crurPrice = resultTime*isHourTotal;
                oec_bottom_total_price_tv.setText(Common.formatPrice(crurPrice) + "元");
                oec_bottom_coupon_price_tv.setText("优惠0元");
            }
        } else {
            ToastManager.showToastShort(context, "计价方案异常，请退出页面重试");
        }
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_order_exam_create;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Registers this screen for network callbacks. A missing bindInfo extra closes the screen
        // before any view work.
        setNoCheckDoubleClick(true);
        event = this;

        bindInfo = (BindCarInfo) getIntent().getSerializableExtra("bindInfo");
        uuid = getIntent().getStringExtra("uuid");
        billType = getIntent().getIntExtra("billType",0);
        if (bindInfo != null) {
            // initView fills the bound views and makes the first selection; initTwoView then looks
            // up the second price row used only by changeRepayType.
            initView();
            initTwoView();
        } else {
            finish();
        }
    }


    private void initView() {
        setTitle(bindInfo.getBillType()==1?"续费订单":"模拟考试");
        oec_school_name_tv.setText(bindInfo.getSchoolName());
        oec_exam_type.setText(bindInfo.getExamType());
        oec_subject_type_tv.setText(bindInfo.getSubjectType());
        oec_cphm_tv.setText(bindInfo.getCphm());
        // Both tabs start hidden; each one reappears only when the mode list has a matching
        // trainType, taking that mode's name. The mock-exam tab is selected first when it exists.
        oec_mnks_ll.setVisibility(View.GONE);
        oec_xljs_ll.setVisibility(View.GONE);
        for (BindCarInfo.ModeListBean bean : bindInfo.getModeList()) {
            if (bean.getTrainType() == 1) {
                oec_mnks_ll.setVisibility(View.VISIBLE);
                oec_mnks_tv.setText(bean.getTrainName());
            } else if (bean.getTrainType() == 2) {
                oec_xljs_ll.setVisibility(View.VISIBLE);
                oec_xljs_tv.setText(bean.getTrainName());
            }
        }
        if (oec_mnks_ll.getVisibility() == View.VISIBLE) {
            checkXljsOrMnks(MNKS);
        } else {
            checkXljsOrMnks(XLJS);
        }
        //续费
        if (bindInfo.getBillType() == 1){
            oec_num_del_iv.setImageResource(R.mipmap.icon_num_step_del_unpress);
            oec_num_add_iv.setImageResource(R.mipmap.icon_num_step_add);
            oec_num_tv.setText(String.valueOf(bindInfo.getXfUnitList()[0]));
            changeBottomView();
        }

    }
    private LinearLayout oecVipNum;
    private TextView oecItemNameTvNum;
    private LinearLayout oecVipImgNum;
    private ImageView oecVipIvNum;
    private LinearLayout oecUnitPriceNum;
    private TextView oecPriceTvNum;
    private TextView oecUnitTvNum;
    private TextView oecNumTvNum;
    private TextView oecVipUnitTvNum;

    private ImageView oecNumDelIvNum;
    private ImageView oecNumAddIvNum;
    private void initTwoView(){
        oecVipNum = findViewById(R.id.oec_vip_num);
        oecItemNameTvNum = findViewById(R.id.oec_item_name_tv_num);
        oecVipImgNum = findViewById(R.id.oec_vip_img_num);
        oecVipIvNum = findViewById(R.id.oec_vip_iv_num);
        oecUnitPriceNum = findViewById(R.id.oec_unit_price_num);
        oecPriceTvNum = findViewById(R.id.oec_price_tv_num);
        oecUnitTvNum = findViewById(R.id.oec_unit_tv_num);
        oecNumDelIvNum = findViewById(R.id.oec_num_del_iv_num);
        oecNumTvNum = findViewById(R.id.oec_num_tv_num);
        oecNumAddIvNum = findViewById(R.id.oec_num_add_iv_num);
        oecVipUnitTvNum = findViewById(R.id.oec_vip_unit_tv_num);
        idType1Notice = (TextView) findViewById(R.id.id_type1_notice);
        idType2Notice = (TextView) findViewById(R.id.id_type2_notice);

        idType1Notice.setText(Html.fromHtml("<span style='color:#F7823D;'>提示：</span>订单单次消费最少为1小时，练车时长小于1小时，按1小时扣费，多小时订单可拆分使用。"));
        idType2Notice.setText(Html.fromHtml("<span style='color:#F7823D;'>提示：</span>订单单次消费最少为1小时，练车时长小于1小时，按1小时扣费，多小时订单可拆分使用。"));
        idType1Dian = (ImageView) findViewById(R.id.id_type1_dian);
        idType2Dian = (ImageView) findViewById(R.id.id_type2_dian);
    }

    /**
     * Reuses the shared request map, clearing it first. An empty uuid falls back to the cached
     * "UUID" value. userType "1", the user id and the given status are sent, and the screen closes
     * once the request succeeds.
     */
    private void overExam(int type) {
        map.clear();
        map.put("uuid", TextUtils.isEmpty(uuid)?ACacheHelper.getInstance().getString("UUID",""):uuid);
        map.put("userType","1");
        map.put("userId",String.valueOf(userData.getId()));//	String	用户ID
        map.put("status",String.valueOf(type));
        HttpRequestHelper.postRequest(context, Constant.START_EXAM, map, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                closeLoadingDialog();
                finish();
            }
        });
    }

    @Override
    public void onNetWorkChange(int netWorkState) {
        // State 0 closes the order screen; other states are ignored.
        if (netWorkState == 0){
            finish();
        }
    }
}
