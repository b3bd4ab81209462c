/*
 * Builds the order screen for a mock exam or a renewal. It reads the bound car info from the
 * intent, offers the exam mode (train type 1) and the training mode (train type 2), lists the fee
 * types of the chosen mode, and keeps a bottom bar with the total amount and price for the picked
 * fee type. Selection state lives on the fee-type beans themselves (choiceIt, choiceNum) and in
 * mJfFlag, choiceFeetTypeListBean and mockMode, which the adapter callbacks, the mode tabs and the
 * bottom bar all read and write. submitOrder posts the chosen fee type and quantity and opens the
 * order detail screen when the server returns code 1.
 */
package com.project.higer.learndriveplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.activity.exam.OrderDetailActivity;
import com.project.higer.learndriveplatform.activity.exam.OrderExamCreateActivity;
import com.project.higer.learndriveplatform.adapter.OrderNewExamAdapter;
import com.project.higer.learndriveplatform.bean.BindCarInfo;
import com.project.higer.learndriveplatform.bean.OrderCreateInfo;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.GsonConvert;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.receiver.NetworkStatusReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderNewExamCreateActivity extends BaseActivity implements NetworkStatusReceiver.NetEvent, View.OnClickListener {
    private TextView oecSchoolNameTv, oecExamType, oecSubjectTypeTv, oecCphmTv;
    private LinearLayout oecMnksLl, oecXljsLl;
    private TextView oecMnksTv, oecXljsTv;
    private TextView oecBottomCouponPriceTv, oecBottomTotalMinutesTv, oecBottomTotalPriceTv;
    private Button oecSubmitBtn;
    private RecyclerView idRecyclerview;
    private CardView oecWarningCv;
    private TextView oecWarningTv;
    private View oecMnksView, oecXljsView;
    private OrderNewExamAdapter adapter;
    private BindCarInfo bindInfo;
    /**
     * Taken from the intent and used only as the billType sent with the order; every other renewal
     * check reads bindInfo.getBillType() instead.
     */
    private int billType;
    private String uuid;
    /**
     * The fee types currently shown. The same instance is handed to the adapter, so it is cleared
     * and refilled in place rather than reassigned.
     */
    private List<BindCarInfo.ModeListBean.FeetTypeListBean> listData = new ArrayList<>();
    /**
     * Both mode lists start empty and are then replaced by the mode's own list from bindInfo, so
     * choiceIt and choiceNum changes land on the beans inside bindInfo.
     */
    private List<BindCarInfo.ModeListBean.FeetTypeListBean> xl_listData = new ArrayList<>();
    private List<BindCarInfo.ModeListBean.FeetTypeListBean> ks_listData = new ArrayList<>();
    /**
     * The fee type that submitOrder sends; setData resets it to the first item of listData.
     */
    private BindCarInfo.ModeListBean.FeetTypeListBean choiceFeetTypeListBean;
    /**
     * XLJS and MNKS are the type argument of isXlmsOrKsms. MNKS (1) is also the mockMode value for
     * exams, but training stores 2 in mockMode, not XLJS.
     */
    private final int XLJS = 0;
    private final int MNKS = 1;
    /**
     * Compared against a fee type's getChargeMode(): ACJF (2) pairs with a count total and ASJF
     * (3) with a minute total.
     */
    private final int ASJF = 3;
    private final int ACJF = 2;
    private int mJfFlag = ACJF;
    /**
     * Copy of bindInfo's bill type; 1 means a renewal, where choiceNum is an index into
     * getXfUnitList() instead of a quantity.
     */
    private int timeType = 0;
    private int mockMode = MNKS;

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public void onLeftClick(View view) {
        super.onLeftClick(view);
        finish();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_order_new_exam;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // bindInfo must be present; it is dereferenced right away for the title, labels and mode
        // list.
        bindInfo = (BindCarInfo) getIntent().getSerializableExtra("bindInfo");
        uuid = getIntent().getStringExtra("uuid");
        billType = getIntent().getIntExtra("billType", 0);
        // The field is static, so it keeps pointing at this activity after it finishes until
        // something reassigns it.
        OrderExamCreateActivity.event = this;
        oecSchoolNameTv = findViewById(R.id.oec_school_name_tv);
        oecExamType = findViewById(R.id.oec_exam_type);
        oecSubjectTypeTv = findViewById(R.id.oec_subject_type_tv);
        oecCphmTv = findViewById(R.id.oec_cphm_tv);

        oecMnksLl = findViewById(R.id.oec_mnks_ll);
        oecMnksTv = findViewById(R.id.oec_mnks_tv);
        oecMnksView = findViewById(R.id.oec_mnks_view);
        oecXljsLl = findViewById(R.id.oec_xljs_ll);
        oecXljsTv = findViewById(R.id.oec_xljs_tv);
        oecXljsView = findViewById(R.id.oec_xljs_view);
        setTitle(bindInfo.getBillType() == 1 ? "续费订单" : "模拟考试");
        oecSchoolNameTv.setText(bindInfo.getSchoolName());
        oecExamType.setText(bindInfo.getExamType());
        oecSubjectTypeTv.setText(bindInfo.getSubjectType());
        oecCphmTv.setText(bindInfo.getCphm());

        // Both tabs start hidden and the loop shows only the modes the car actually offers.
        oecMnksLl.setVisibility(View.GONE);
        oecXljsLl.setVisibility(View.GONE);
        for (BindCarInfo.ModeListBean modeListBean : bindInfo.getModeList()) {
            if (modeListBean.getTrainType() == 1) {
                oecMnksLl.setVisibility(View.VISIBLE);
                oecMnksTv.setText(modeListBean.getTrainName());
            } else if (modeListBean.getTrainType() == 2) {
                oecXljsLl.setVisibility(View.VISIBLE);
                oecXljsTv.setText(modeListBean.getTrainName());
            }
        }

        oecMnksLl.setOnClickListener(this);
        oecXljsLl.setOnClickListener(this);
        idRecyclerview = findViewById(R.id.id_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        idRecyclerview.setLayoutManager(linearLayoutManager);

        oecWarningCv = findViewById(R.id.oec_warning_cv);
        oecWarningTv = findViewById(R.id.oec_warning_tv);
        oecBottomCouponPriceTv = findViewById(R.id.oec_bottom_coupon_price_tv);
        oecBottomTotalMinutesTv = findViewById(R.id.oec_bottom_total_minutes_tv);
        oecBottomTotalPriceTv = findViewById(R.id.oec_bottom_total_price_tv);
        oecSubmitBtn = findViewById(R.id.oec_submit_btn);
        oecSubmitBtn.setOnClickListener(this);
        timeType = bindInfo.getBillType();
        // If two modes share a train type, the later one's fee list wins.
        for (int i = 0; i < bindInfo.getModeList().size(); i++) {
            if (bindInfo.getModeList().get(i).getTrainType() == 1) {//考试模式
                ks_listData = bindInfo.getModeList().get(i).getFeetTypeList();
                Log.e("考试模式", ks_listData.size() + " ");
            } else if (bindInfo.getModeList().get(i).getTrainType() == 2) {//训练模式
                xl_listData = bindInfo.getModeList().get(i).getFeetTypeList();
                Log.e("训练模式", xl_listData.size() + " ");
            }
        }
        listData.clear();
        if (ks_listData.size() > 0) {//默认先考试模式,没有再切换训练模式
            // Only the first fee type is flagged, and the note text follows its charge mode.
            ks_listData.get(0).setChoiceIt(true);
            listData.addAll(ks_listData);
            mockMode = MNKS;
            isXlmsOrKsms(MNKS, ks_listData.get(0).getChargeMode());
        } else if (xl_listData.size() > 0) {
            oecMnksLl.setVisibility(View.GONE);
            xl_listData.get(0).setChoiceIt(true);
            listData.addAll(xl_listData);
            // Training is stored as 2, the value later posted as mockMode.
            mockMode = 2;
            isXlmsOrKsms(XLJS, xl_listData.get(0).getChargeMode());
        } else {
            oecMnksLl.setVisibility(View.GONE);
            oecXljsLl.setVisibility(View.GONE);
            Toast.makeText(context, "数据有误，请退出重试", Toast.LENGTH_SHORT).show();
            // With no fee types the adapter is never created and the bottom bar stays empty.
            return;//不在执行下段代码
        }
        setData();
        changeBottomView(listData.get(0));
    }

    @Override
    public void onNetWorkChange(int state) {
        // A state of 0 closes the screen.
        if (state == 0) {
            finish();
        }
    }

    private void setData() {
        Log.e("LIST数据", listData.size() + "pp");
        // Each call selects the first fee type again, whatever the adapter had selected before.
        choiceFeetTypeListBean = listData.get(0);
        mJfFlag = listData.get(0).getChargeMode();
        //续费订单默认选中第一档时长
        if (timeType == 1) {
            String totalMinutes = String.format("合计:%s分钟", bindInfo.getXfUnitList()[0] + "");
            oecBottomTotalMinutesTv.setText(totalMinutes);
            for (BindCarInfo.ModeListBean.FeetTypeListBean feetType : listData) {
                // 0 here is index 0 of getXfUnitList(), the first duration, not a quantity of
                // zero.
                feetType.setChoiceNum(0);
            }
            setTotalMoney(listData.get(0).getPriceInfo(), bindInfo.getXfUnitList()[0]);
        }
        // Reached on a tab switch: the existing adapter keeps its listener and only gets the new
        // time type and first item.
        if (adapter != null) {
            adapter.setTimeType(timeType);
            adapter.setDiscount(listData.get(0));
            adapter.notifyDataSetChanged();
        } else {
            adapter = new OrderNewExamAdapter(this, listData);
            adapter.setTimeType(timeType);
            // Only renewals pass the duration list the adapter picks from.
            if (bindInfo.getBillType() == 1) {
                adapter.setXfUnitList(bindInfo.getXfUnitList());
            }
            adapter.setOnClick(new OrderNewExamAdapter.OnClick() {
                @Override
                public void clickNum(BindCarInfo.ModeListBean.FeetTypeListBean bean) {
                    changeBottomView(bean);
                }

                @Override
                public void choiceRepayType(BindCarInfo.ModeListBean.FeetTypeListBean bean) {
                    mJfFlag = bean.getChargeMode();
                    choiceFeetTypeListBean = bean;
                    changeBottomView(bean);
                    // Translates mockMode's 2 back to XLJS, since the note method expects 0 or 1.
                    int examMode = mockMode == 2 ? XLJS : MNKS;
                    isXlmsOrKsms(examMode, bean.getChargeMode());
                }

            });
            idRecyclerview.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.oec_mnks_ll:
                if (ks_listData.size() == 0) return;
                for (int j = 0; j < ks_listData.size(); j++) {
                    ks_listData.get(j).setChoiceIt(false);
                }
                ks_listData.get(0).setChoiceIt(true);
                // Set before changeBottomView, which reads mJfFlag to decide between minutes and
                // count.
                mJfFlag = ks_listData.get(0).getChargeMode();
                // Every fee type is reset before the list is refilled: to choice 1, or to index 0,
                // the first duration, for renewal orders.
                listData.clear();
                for (int j = 0; j < ks_listData.size(); j++) {
                    ks_listData.get(j).setChoiceNum(timeType == 1 ? 0 : 1);
                }
                listData.addAll(ks_listData);
                // The bottom bar is drawn here and then again by setData, which for renewals
                // overwrites minutes and price with the first duration.
                changeBottomView(ks_listData.get(0));
                isXlmsOrKsms(MNKS, ks_listData.get(0).getChargeMode());
                oecMnksView.setVisibility(View.VISIBLE);
                oecXljsView.setVisibility(View.INVISIBLE);
                mockMode = MNKS;
                setData();
                break;
            case R.id.oec_xljs_ll:
                if (xl_listData.size() == 0) return;
                for (int j = 0; j < xl_listData.size(); j++) {
                    xl_listData.get(j).setChoiceIt(false);
                }
                xl_listData.get(0).setChoiceIt(true);
                mJfFlag = xl_listData.get(0).getChargeMode();
                listData.clear();
                for (int j = 0; j < xl_listData.size(); j++) {
                    xl_listData.get(j).setChoiceNum(timeType == 1 ? 0 : 1);
                }
                listData.addAll(xl_listData);
                changeBottomView(xl_listData.get(0));
                isXlmsOrKsms(XLJS, xl_listData.get(0).getChargeMode());
                oecMnksView.setVisibility(View.INVISIBLE);
                oecXljsView.setVisibility(View.VISIBLE);
                mockMode = 2;
                setData();
                break;
            // Submits whatever choiceFeetTypeListBean and its choiceNum hold at this moment.
            case R.id.oec_submit_btn:
                submitOrder();
                break;
        }
    }

    //XLJS 训练  MNKS模拟考试
    private void isXlmsOrKsms(int type, int chargeMode) {
        // The second line of the note gives the charging unit and is left out for renewals.
        String hourlyNote = "\n2．扣费单位为1小时。";
        String perUseNote = "\n2．扣费单位为1次。";
        String showText = "";
        // Any type other than XLJS, including MNKS, gets the exam wording.
        if (type == XLJS) {
            if (chargeMode == ACJF) {
                showText = "注：1．在有效时间内，学员可以根据实际情况，任意选择考试项目进行逐一练习或反复练习。"
                        + (bindInfo.getBillType() == 1 ? "" : perUseNote);
            } else if (chargeMode == ASJF) {
                showText = "注：1．在有效时间内，学员可以根据实际情况，任意选择考试项目进行逐一练习或反复练习。"
                        + (bindInfo.getBillType() == 1 ? "" : hourlyNote);
            }
        } else {
            if (chargeMode == ACJF) {
                showText = "注：一次模拟考试每个考试项目只能模拟一次，不可重复。" + (bindInfo.getBillType() == 1 ? "" : perUseNote);
            } else if (chargeMode == ASJF) {
                // Renewals in exam mode with charge mode ASJF get a one-line note instead of the
                // lap description.
                showText = bindInfo.getBillType() == 1 ? "注：续费订单为一次性使用订单" : ("注：1．在有效时间内，学员按圈模拟考试，每个考试项目只能模拟一次。一圈结束后如有剩余时间，自动开始第二次考试。"
                        + (bindInfo.getBillType() == 1 ? "" : hourlyNote));
            }
        }
        SpannableString spannableString = new SpannableString(showText);
        ForegroundColorSpan yellowSpan_f3 = new ForegroundColorSpan(getResources().getColor(R.color.yellow_3));
        // Colours the first two characters, the "注：" prefix, with yellow_3.
        spannableString.setSpan(yellowSpan_f3, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        oecWarningTv.setText(spannableString);
    }

    private void changeBottomView(BindCarInfo.ModeListBean.FeetTypeListBean feetTypeListBean) {
        // A quantity for normal orders, an index into getXfUnitList() for renewals.
        int choiceNum = feetTypeListBean.getChoiceNum();
        List<BindCarInfo.ModeListBean.FeetTypeListBean.PriceInfoBean> priceInfoList = feetTypeListBean.getPriceInfo();
        if (priceInfoList != null) {
            // The first price tier's free count picks the branch: 0 is a paid order, 1 or 2 a free
            // one; any other value leaves the bar unchanged.
            int discount = priceInfoList.get(0).getFreeNum();
            switch (discount) {
                case 0:
                    if (mJfFlag == ASJF) {
                        if (bindInfo.getBillType() == 1) {
                            oecBottomTotalMinutesTv.setText(String.format("合计:%s分钟", bindInfo.getXfUnitList()[choiceNum] + ""));
                            setTotalMoney(priceInfoList, bindInfo.getXfUnitList()[choiceNum]);
                        }else {
                            // Example: choiceNum 2 and tier unit 1 give 2 * 1 * 60 = 120 minutes,
                            // plus the fee type's leftMockTime. Inside this else both billType
                            // checks are false, so they always yield the unit and 60.
                            oecBottomTotalMinutesTv.setText(String.format("合计:%s分钟", (int) (choiceNum *
                                    (bindInfo.getBillType() == 1 ? 1 : priceInfoList.get(0).getUnit()) *
                                    (bindInfo.getBillType() == 1 ? 1 : 60)) + feetTypeListBean.getLeftMockTime()));
                            // Passes the quantity, not the minutes, because setTotalMoney only
                            // converts from minutes for renewals.
                            setTotalMoney(priceInfoList, choiceNum);
                        }
                    } else if (mJfFlag == ACJF) {
                        // Count mode shows the quantity itself, e.g. 3 gives "合计:3次".
                        oecBottomTotalMinutesTv.setText(String.format("合计:%s次", choiceNum));
                        setTotalMoney(priceInfoList, choiceNum);
                    }
                    break;
                // Free tiers show a zero price and leave the coupon text as it was.
                case 1:
                case 2:
                    if (bindInfo.getBillType() == 1) {
                        oecBottomTotalMinutesTv.setText(mJfFlag == ASJF ? String.format("合计:%s分钟", bindInfo.getXfUnitList()[choiceNum] + "") : String.format("合计:%s次", choiceNum));
                    } else {
                        // The cast to double prints a decimal, e.g. 2 * 1 * 60 shows "120.0".
                        oecBottomTotalMinutesTv.setText(mJfFlag == ASJF ? String.format("合计:%s分钟", (double)(choiceNum * priceInfoList.get(0).getUnit() * (bindInfo.getBillType() == 1 ? 1 : 60))) : String.format("合计:%s次", choiceNum));
                    }
                    oecBottomTotalPriceTv.setText("0元");
                    break;
            }
        }
    }

    /**
     * totalTime is minutes for renewals and a quantity otherwise.
     */
    private void setTotalMoney(List<BindCarInfo.ModeListBean.FeetTypeListBean.PriceInfoBean> priceInfoList, int totalTime) {
        //续费订单传入的是分钟数，换算成小时
        double result = bindInfo.getBillType() == 1 ? ((float) totalTime) / 60 : totalTime;
        // Only a first tier with discount 0 is priced; otherwise the labels keep their old values
        // and a toast is shown.
        if (priceInfoList.get(0).getDiscount() == 0) {
            BindCarInfo.ModeListBean.FeetTypeListBean.PriceInfoBean priceInfoBean0 = priceInfoList.get(0);
            // The base rate comes from the first tier, e.g. money 100 for unit 1 gives 100 per
            // unit.
            double unitPrice = priceInfoBean0.getMoney() / priceInfoBean0.getUnit();//单价
            // Normal orders scale the quantity by the first tier's unit; renewals already hold
            // hours.
            double unitTime = result * (bindInfo.getBillType() == 1 ? 1 : priceInfoBean0.getUnit());
            BindCarInfo.ModeListBean.FeetTypeListBean.PriceInfoBean priceInfoBean = null;
            // Walks from the end and takes the last tier in list order whose unit does not exceed
            // unitTime. Example: tiers (unit 1, money 100) and (unit 5, money 450) with unitTime 6
            // pick the unit-5 tier.
            for (int i = priceInfoList.size() - 1; i >= 0; i--) {
                BindCarInfo.ModeListBean.FeetTypeListBean.PriceInfoBean p = priceInfoList.get(i);
                if (unitTime == p.getUnit() || unitTime > p.getUnit()) {//从后往前找第一个不超过总量的档位
                    priceInfoBean = p;
                    break;
                }
            }
            if (priceInfoBean != null) {
                double surplusTime = unitTime - priceInfoBean.getUnit();//多选的时间，需要额外计费
                // Continuing the example: 1 extra unit at 100 plus 450 gives 550.
                double price = surplusTime * unitPrice + priceInfoBean.getMoney();
                oecBottomTotalPriceTv.setText(Common.formatPrice(price) + "元");
                // Saving against the base rate, here 5 * 100 - 450 = 50; it is concatenated as a
                // raw double, so it shows "优惠50.0元".
                double discount = priceInfoBean.getUnit() * unitPrice - priceInfoBean.getMoney();
                oecBottomCouponPriceTv.setText("优惠" + discount + "元");
            } else {
                // No tier fits, for instance when unitTime is 0, so the base rate applies with no
                // saving.
                double price = unitPrice * unitTime;
                oecBottomTotalPriceTv.setText(Common.formatPrice(price) + "元");
                oecBottomCouponPriceTv.setText("优惠0元");
            }
        } else {
            ToastManager.showToastShort(context, "计价方案异常，请退出页面重试");
        }
    }

    private void submitOrder() {
        Map<String, Object> map = new HashMap<>();
        // For renewals 0 is a valid choice, the first duration, so only normal orders are stopped
        // at 0.
        int countNum = choiceFeetTypeListBean.getChoiceNum();
        if (countNum == 0 && bindInfo.getBillType() != 1) {//非续费订单
            ToastManager.showToastShort(context, "请选择订单数量");
            return;
        }
        // dep is a length in minutes: the chosen duration for renewals, otherwise quantity * unit
        // * 60, e.g. 2 * 1 * 60 = 120.
        double dep = bindInfo.getBillType() == 1 ? bindInfo.getXfUnitList()[countNum]
                : countNum * choiceFeetTypeListBean.getPriceInfo().get(0).getUnit() * (bindInfo.getBillType() == 1 ? 1 : 60);
        map.put("chargeMode", choiceFeetTypeListBean.getChargeMode());
        map.put("cphm", bindInfo.getCphm());
        map.put("examType", bindInfo.getExamType());
        // Charge mode 2 sends the count itself; any other mode sends the minutes truncated to int.
        map.put("mockExamCount", choiceFeetTypeListBean.getChargeMode() == 2 ? countNum : (int) dep);
        map.put("mockMode", mockMode);
        map.put("schoolId", bindInfo.getSchoolId());
        // Any subject other than "科目二" is sent as 3.
        map.put("subjectType", bindInfo.getSubjectType().equals("科目二") ? 2 : 3);
        map.put("billType", billType);
        map.put("appUuid", uuid);

        HttpRequestHelper.postJsonRequest(context, Constant.SUBMIT_ORDER, null, GsonConvert.toJson(map), new JsonCallback<BaseResponse<OrderCreateInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<OrderCreateInfo>> response) {
                // Code 1 counts as success; the returned order is marked with status 1 before the
                // detail screen opens, and this screen closes.
                if (response.body().getCode() == 1) {
                    OrderCreateInfo bean = response.body().getData();
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    bean.setOrderStatus(1);
                    intent.putExtra("info", bean);
                    startActivity(intent);
                    finish();
                } else {
                    // signTv, trueBtn, falseBtn and signDialog are not declared here and come from
                    // BaseActivity; the dialog shows the server message with a single button that
                    // dismisses it and closes the screen.
                    signTv.setText(TextUtils.isEmpty(response.body().getMsg()) ? "" : response.body().getMsg());
                    trueBtn.setText("确定");
                    trueBtn.setBackgroundResource(R.drawable.dialog_shape_car_type_true2);
                    falseBtn.setVisibility(View.GONE);
                    signDialog.setShow();
                    trueBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            signDialog.setDismiss();
                            finish();
                        }
                    });
                }
            }
        });

    }
}
