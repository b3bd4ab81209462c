/*
 * Shows a confirmation screen for a mock-exam booking and posts the order to the server.
 * onCreateView reads the exam room, car type, fee rule, time slot and date from the launching
 * Intent into fields and fills the text views from them. submitOrder, run when the submit button
 * is tapped, reads the same fields again together with getUserData() to build a JSON body with a
 * one-entry student list. On success the returned order is handed to OrderDetailActivity and this
 * screen closes.
 */
package com.project.higer.learndriveplatform.activity.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.bean.ExamRoomInfo;
import com.project.higer.learndriveplatform.bean.OrderCreateInfo;
import com.project.higer.learndriveplatform.bean.RoomJFInfo;
import com.project.higer.learndriveplatform.bean.RoomTimeInfo;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.GsonHelper;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PayMoneyActivity extends BaseActivity {


    @BindView(R.id.play_car_time_tv)
    TextView playCarTimeTv;
    @BindView(R.id.train_project_tv)
    TextView trainProjectTv;
    @BindView(R.id.car_type_tv)
    TextView carTypeTv;
    @BindView(R.id.play_car_address_tv)
    TextView playCarAddressTv;
    @BindView(R.id.exam_address_tv)
    TextView examAddressTv;
    @BindView(R.id.exam_flag_tv)
    TextView exam_flag_tv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.price_num_tv)
    TextView priceNumTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    /**
     * These five fields are set only in onCreateView from Intent extras and are read again in
     * submitOrder and its success callback.
     */
    private ExamRoomInfo mData;
    private String mockExamType;
    private RoomJFInfo selRoomJFInfo;
    private RoomTimeInfo roomTimeInfo;
    private String selDate;

    @Override
    public int initContentView() {
        return R.layout.activity_pay_money;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.pay_money_title;
    }



    @Override
    public void onCreateView(Bundle savedInstanceState) {
        mData= (ExamRoomInfo) getIntent().getSerializableExtra("info");
        mockExamType=getIntent().getStringExtra("mockExamType");
         selRoomJFInfo= (RoomJFInfo) getIntent().getSerializableExtra("selRoomJFInfo");
         roomTimeInfo= (RoomTimeInfo) getIntent().getSerializableExtra("roomTimeInfo");
         selDate=getIntent().getStringExtra("selDate");
        // If any of these four extras is missing, the views keep their layout text. selDate is not
        // part of this check and may still be null when it is sent as orderDate.
        if (mData==null|mockExamType==null|selRoomJFInfo==null|roomTimeInfo==null){
            return;
        }
        playCarTimeTv.setText(roomTimeInfo.getShowOrderDate());
        // Subject id 2 shows "Subject Two"; every other id, not only 3, shows "Subject Three".
        trainProjectTv.setText(selRoomJFInfo.getSubjectId()==2?"科目二":"科目三");
        carTypeTv.setText(mockExamType);
        playCarAddressTv.setText(mData.getSchoolAddr());
        examAddressTv.setText(mData.getSchoolName()+"模拟考试");
        // Fee type 1 is priced by time and 2 by number of attempts. For example, with unit 30 and
        // per-minute price 50, type 1 shows "limited to 30 minutes", "/30 minutes" and the
        // currency symbol followed by 50. Any other fee type leaves these three views unchanged.
        if (selRoomJFInfo.getFeetypeId()==1){
            exam_flag_tv.setText(String.format("限时%s分钟",selRoomJFInfo.getMockPriceTimeUnit()));
            timeTv.setText("/"+selRoomJFInfo.getMockPriceTimeUnit()+"分钟");
            moneyTv.setText(getString(R.string.symbol)+selRoomJFInfo.getMockPricePerMinute());
        }else if (selRoomJFInfo.getFeetypeId()==2){
            exam_flag_tv.setText(String.format("限次%s次",selRoomJFInfo.getMockPriceTimeUnit()));
            timeTv.setText("/"+selRoomJFInfo.getMockPriceTimeUnit()+"次");
            moneyTv.setText(getString(R.string.symbol)+selRoomJFInfo.getMockPricePerTime());
        }



    }



    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
        submitOrder();
    }
    /**
     * Builds the order from the fields set in onCreateView, so it depends on that method having
     * found all its extras.
     */
    private void submitOrder(){
        UserInfo userData=getUserData();

        Map<String,Object> maps=new HashMap<>();
        // The server takes a list of students, but this screen always sends exactly one: the
        // current user with count "1".
        ArrayList<Map<String,Object>> studentList=new ArrayList<>();
        maps.put("id",userData.getId());
        maps.put("name",userData.getName());
        maps.put("phoneNo",userData.getPhoneNo());
        maps.put("schoolId",userData.getSchoolId());
        maps.put("count","1");
        maps.put("money",selRoomJFInfo.getMockPricePerMinute());
        studentList.add(maps);
        HashMap<String,Object> map = new HashMap<>();
        map.put("trainCarType",mockExamType);
        map.put("subjectId",selRoomJFInfo.getSubjectId());
        map.put("orderDate",selDate);
        map.put("ruleDetail",roomTimeInfo.getShowOrderDate());
        map.put("schoolId",roomTimeInfo.getSchoolId());
        // For fee type 1 this gives the price plus "yuan", for example "50yuan". For any other
        // type it gives the unit plus "times", for example "5times".
        map.put("chargeTypeDescribe",selRoomJFInfo.getFeetypeId() == 1 ? (selRoomJFInfo.getMockPricePerMinute() + "元") :
                selRoomJFInfo.getMockPriceTimeUnit() + "次");
        map.put("mockPriceTimeUnit",selRoomJFInfo.getMockPriceTimeUnit());
        map.put("orderPriceUnit",selRoomJFInfo.getMockPriceTimeUnit());
        map.put("mockPricePerMinute",selRoomJFInfo.getMockPricePerMinute());
        map.put("mockPricePerTime",selRoomJFInfo.getMockPricePerTime());
        map.put("chargeMode",selRoomJFInfo.getFeetypeId());
        map.put("ruleId",roomTimeInfo.getId());//子规则ID
        map.put("billSourceType","3");
        map.put("orderAmount",selRoomJFInfo.getMockPricePerMinute());
        // Only one coach id key is sent. Subject 2 sends km2CoachId, and any other subject sends
        // km3CoachId.
        if (selRoomJFInfo.getSubjectId()==2){
            map.put("km2CoachId",userData.getKm2CoachId());
        }else {
            map.put("km3CoachId",userData.getKm3CoachId());
        }
        map.put("billStatus",0);
        map.put("studentList",studentList);


        // The map is serialized with the shared Gson instance and posted as the JSON body. Only
        // onSuccess is overridden here, so failures fall to JsonCallback's own handling.
        HttpRequestHelper.postJsonRequest(context, Constant.POST_SAVE_ORDER,this.map,GsonHelper.getInstance().getGson().toJson(map) , new JsonCallback<BaseResponse<OrderCreateInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<OrderCreateInfo>> response) {
                BaseResponse<OrderCreateInfo> body = response.body();
                OrderCreateInfo data = body.getData();
                ToastManager.showToastShort(context,"预约成功");
                Intent intent=new Intent(context,OrderDetailActivity.class);
                intent.putExtra("info",data);
                // The school address is passed separately because the detail screen receives only
                // the order data, not mData.
                intent.putExtra("address",mData.getSchoolAddr());
                startActivity(intent);
                // Closing here keeps the user from going back and submitting the same order again.
                finish();
            }
        });
    }
}
