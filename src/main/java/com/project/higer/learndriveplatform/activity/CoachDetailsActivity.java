/*
 * Shows one coach's profile for one driving-test subject and lets the student apply to bind the
 * coach, withdraw that application, unbind, or post a review. Each loader or request helper gets a
 * map keyed by subjectType (and usually coachId) and answers through a callback that fills views
 * and updates the shared fields bindStatus, bindCoachId and canCancel. Setup reads the intent
 * extras, wires the action button and the chart, then loads the coach details and the binding
 * status. The student-count chart and the ratings reload on every resume. The action button's
 * label and behaviour depend on bindStatus and bindCoachId, which start from the extras and are
 * later replaced by server replies or by successful requests.
 */
package com.project.higer.learndriveplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baymax.widget.ratingstar.RatingStarView;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.activity.main.LearnCarMainActivity;
import com.project.higer.learndriveplatform.bean.BindCoachStatusInfo;
import com.project.higer.learndriveplatform.bean.BindCocchInfo;
import com.project.higer.learndriveplatform.bean.CoachStudensOnInfo;
import com.project.higer.learndriveplatform.bean.TeachEvaluateInfo;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.reqdata.LoadBingCoachData;
import com.project.higer.learndriveplatform.reqdata.LoadBingCoachStudensData;
import com.project.higer.learndriveplatform.reqdata.LoadEvaluateStatus;
import com.project.higer.learndriveplatform.reqdata.LoadStudentVBindStatus;
import com.project.higer.learndriveplatform.reqdata.LoadTeachEvaluateData;
import com.project.higer.learndriveplatform.reqdata.ReqBindCoach;
import com.project.higer.learndriveplatform.utils.SystemUtils;
import com.project.higer.learndriveplatform.view.NoticeDialog;
import com.project.higer.learndriveplatform.view.ZheXianView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教练详情页面。
 */
public class CoachDetailsActivity extends BaseActivity{
    /**
     * Star widgets for the four rating dimensions, filled by getTeachEvaluate in this order:
     * attitude, level, way and experience.
     */
    private RatingStarView idXin1,idXin2,idXin3,idXin4;
    private LinearLayout idNullNum;
    private TextView idYearStudentNums,idAdopt;

    //用来统一设置五角星的属性
    private LinearLayout.LayoutParams params;
    //用来加载数据展示布局
    private LayoutInflater inflater;

    private ImageView idCoachImg;
    /**
     * idNum1 to idNum4 show the same four ratings as text beside the stars.
     */
    private TextView CoachName,idKemu,idTeachTime,idNum1,idNum2,idNum3,idNum4,idAverage;
    private ZheXianView idZhexian;
    private Button idPrintAssess;
    private LinearLayout idNullPj;
    private LinearLayout idPingjiaLay;
    private RelativeLayout idDataLay;
    private String subjectType;//科目类型
    private String coachId;//教练id
    private String coachImg;
    private int gender;
    private String bindCoachId;//绑定教练id
    /**
     * 0 means not applied, 1 means an application is pending, and 2 means bound; changeBindStatus
     * and the button listener act only on these three values.
     */
    private int bindStatus;//绑定状态
    /**
     * Starts from the "cancel" extra, is replaced by the server's bolCancel, and decides whether
     * the title bar's right (unbind) button is visible.
     */
    private boolean canCancel=true;

    /**
     * These three lists are parallel: entry i of each describes the same month. They are cleared
     * and refilled together so that a chart index picks matching entries.
     */
    private List<Integer> passCounts=new ArrayList<>();
    private List<Integer> studentCounts=new ArrayList<>();
    private List<String> dateTimes=new ArrayList<>();

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public void onLeftClick(View view) {
        super.onLeftClick(view);
        // The title bar's left button goes through the same exit path as the hardware back key.
        backPage();
    }

    private void backPage() {
        /**
         * 判断已绑定教练id是否有效 若有效则返回主界面，
         * 并清除其上的页面。
         */
        Log.e("绑定ID",String.valueOf(bindCoachId));
        // A bound coach id counts only when it is non-null, not empty and not "0". This test only
        // checks that some id is present, not that it equals coachId.
        if (bindCoachId != null && (!bindCoachId.equals(""))&& (!bindCoachId.equals("0"))){
            Intent intent=new Intent(CoachDetailsActivity.this,LearnCarMainActivity.class);
            // With CLEAR_TOP, an existing LearnCarMainActivity in the task is brought forward and
            // the screens above it are removed. This page finishes in either case.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        finish();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Type 2 in showNoticeDialog means unbind, so confirming runs relieveBind.
        showNoticeDialog("是否确定取消绑定当前教练？",2);
    }

    private void initView(){
        subjectType=getIntent().getStringExtra("subjectType");
        coachId=getIntent().getStringExtra("id");
        bindCoachId=getIntent().getStringExtra("bindCoachId");
        bindStatus=getIntent().getIntExtra("bindStatus",0);
        // The extras only seed the state here; getBindCocchStatus later replaces bindStatus,
        // bindCoachId and canCancel with the server's values.
        canCancel=getIntent().getBooleanExtra("cancel",true);

        idCoachImg = findViewById(R.id.id_coach_img);
        CoachName = findViewById(R.id._coach_name);
        idKemu =  findViewById(R.id.id_kemu);
        idTeachTime = findViewById(R.id.id_teach_time);
        idNum1 = findViewById(R.id.id_num1);
        idNum2 = findViewById(R.id.id_num2);
        idNum3 = findViewById(R.id.id_num3);
        idNum4 =  findViewById(R.id.id_num4);
        idXin1 = findViewById(R.id.id_xin1);
        idXin2 =  findViewById(R.id.id_xin2);
        idXin3 =  findViewById(R.id.id_xin3);
        idXin4 = findViewById(R.id.id_xin4);
        idNullNum = findViewById(R.id.id_null_num);
        idYearStudentNums = findViewById(R.id.id_year_student_nums);
        idAdopt = findViewById(R.id.id_adopt);
        idAverage = findViewById(R.id.id_average);
        idZhexian =  findViewById(R.id.id_zhexian);
        idDataLay = findViewById(R.id.id_data_lay);
        idNullPj = findViewById(R.id.id_null_pj);
        idPingjiaLay =  findViewById(R.id.id_pingjia_lay);
        idPrintAssess = findViewById(R.id.id_print_assess);
        idPrintAssess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // With a bound id present, status 1 offers to withdraw the application and status
                // 2 checks whether a review may be posted today. Any other status does nothing.
                // With no bound id, the button offers to apply.
                if (bindCoachId != null && (!bindCoachId.equals(""))&& (!bindCoachId.equals("0"))){
                    if (bindStatus == 1){
                        showNoticeDialog("是否确定取消绑定当前教练?",3);
                    }else if (bindStatus == 2){
                        getEvaluateStatus();
                    }
                }else {
                    showNoticeDialog("每个科目仅可绑定一位教练\n是否确定绑定当前教练?",1);
                }
            }
        });
        // Hidden until the binding-status reply or changeBindStatus shows it, so unbinding is not
        // offered before canCancel is known.
        getTitleBar().getRightView().setVisibility(View.GONE);
        //创建出要给五角星的布局设置一下布局属性
        params = new LinearLayout.LayoutParams(-2, -2);
        int margin= SystemUtils.dip2px(CoachDetailsActivity.this,8);
        params.setMargins(margin,0,margin,0);

        // Sets the button label from the intent's bindStatus straight away; it is set again once
        // the server status arrives.
        changeBindStatus();
        idZhexian.setOnClick(new ZheXianView.OnClick() {
            @Override
            public void click(int px, int py, int py2, int index) {
                // index comes from the chart and is used on all three lists, so passCounts,
                // studentCounts and dateTimes must stay the same length and order as the data handed
                // to setData.
                String passText=passCounts.get(index)+"人通过("+dateTimes.get(index)+")";
                String studentText=studentCounts.get(index)+"学员("+dateTimes.get(index)+")";
                addDataCar(px,py,passText,studentText);
            }
        });
        // The "apply" extra sends the bind request without the confirmation dialog.
        if (getIntent().getBooleanExtra("apply",false)){
            reqBindCoach();
        }
        getCoachDetails();
        getBindCocchStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBingCoachStudensData();
        // Both run each time the activity resumes, so coming back from SubmitAssessActivity shows
        // fresh ratings and chart data.
        getTeachEvaluate();
    }

    private void openAssess(){
        // Passes the coach image path and gender cached by getCoachDetails; they stay null and 0
        // if that reply has not arrived yet.
        Intent intent=new Intent(this,SubmitAssessActivity.class);
        intent.putExtra("id", coachId);
        intent.putExtra("subjectType", subjectType);
        intent.putExtra("img", coachImg);
        intent.putExtra("gender", gender);
        startActivity(intent);
    }

    /**
     * 根据科目类型和教练id获取教练的基本信息
     */
    private void getCoachDetails(){
        Map<String, String> map=new HashMap<>();
        map.put("subjectType", subjectType);
        map.put("coachId", coachId);
        LoadBingCoachData data=new LoadBingCoachData(CoachDetailsActivity.this);
        data.setOnBindStatus(new LoadBingCoachData.OnBindStatus() {
            @Override
            public void status(BindCocchInfo bindCocchInfo) {
                CoachName.setText(bindCocchInfo.getName());
                idKemu.setText(bindCocchInfo.getZjkm());

                // The text is set before the check, and the teaching-years label is hidden only
                // when the value is exactly "0".
                idTeachTime.setText(bindCocchInfo.getTeacherYear()+"年教龄");
                if (bindCocchInfo.getTeacherYear().equals("0")){
                    idTeachTime.setVisibility(View.GONE);
                }else {
                    idTeachTime.setVisibility(View.VISIBLE);
                }

                idYearStudentNums.setText("近12个月带教学员"+bindCocchInfo.getStudentNum());
                // The pass-rate label is hidden when the value is null or the literal text "null".
                // The text is still assigned below in both cases.
                if (bindCocchInfo.getOnePassPercent()!=null && (!bindCocchInfo.getOnePassPercent().equals("null"))){
                    idAdopt.setVisibility(View.VISIBLE);
                }else {
                    idAdopt.setVisibility(View.GONE);
                }
                idAdopt.setText("一次性通过率"+bindCocchInfo.getOnePassPercent());
                GlideManager.displayCircleImage(bindCocchInfo.getImgPath(),idCoachImg,bindCocchInfo.getGender());

                // Cached for openAssess, which forwards them to the review screen.
                coachImg=bindCocchInfo.getImgPath();
                gender=bindCocchInfo.getGender();
            }
        });
        data.getData(map);
    }

    private void getBingCoachStudensData(){
        Map<String, String> map=new HashMap<>();
        map.put("subjectType", subjectType);
        map.put("coachId", coachId);
        LoadBingCoachStudensData data=new LoadBingCoachStudensData(CoachDetailsActivity.this);
        data.setOnBindStatus(new LoadBingCoachStudensData.OnBindStatus() {
            @Override
            public void status(CoachStudensOnInfo coachStudensOnInfo) {
                // bol remains true when every monthly teaching count is 0 or less, or when the
                // list is empty. In that case the placeholder replaces the chart. For example,
                // counts [0, 0, 3] stop at the 3 and show the chart.
                boolean bol=true;
                for (int i=0;i<coachStudensOnInfo.getTeachNumList().size();i++){
                    if (coachStudensOnInfo.getTeachNumList().get(i)>0){
                        bol=false;
                        break;
                    }
                }
                if (bol){//展示缺省页
                    idZhexian.setVisibility(View.GONE);
                    idNullNum.setVisibility(View.VISIBLE);
                }else {//展示折线图
                    idZhexian.setVisibility(View.VISIBLE);
                    idNullNum.setVisibility(View.GONE);

                    // When the placeholder is shown instead, the three lists keep their previous
                    // contents.
                    passCounts.clear();
                    studentCounts.clear();
                    dateTimes.clear();

                    passCounts.addAll(coachStudensOnInfo.getPassNumList());
                    studentCounts.addAll(coachStudensOnInfo.getTeachNumList());
                    dateTimes.addAll(coachStudensOnInfo.getYearMonthList());
                    // The chart receives the lists themselves, together with month-only labels
                    // built from dateTimes.
                    idZhexian.setData(passCounts, studentCounts, monthList(dateTimes));

                }
            }
        });
        data.getData(map);
    }
    //月份处理，去掉年份字段
    private List<String> monthList(List<String> dateTimes){
        List<String> list=new ArrayList<>();
        for (int i=0;i<dateTimes.size();i++){
            // Drops a leading zero after 年 and removes 月, then keeps the part after 年. A value
            // shaped like …年05月 becomes "5", and …年12月 becomes "12". Every entry must have text
            // after 年, because element 1 of the split is read.
            String str=dateTimes.get(i).replace("年0","年").replace("月","");
            list.add(str.split("年")[1]);
        }
        return list;
    }
    //评价状态获取
    private void getEvaluateStatus(){
        Map<String, String> map=new HashMap<>();
        map.put("subjectType", subjectType);
        map.put("coachId", coachId);
        LoadEvaluateStatus data=new LoadEvaluateStatus(CoachDetailsActivity.this);
        data.setOnBindStatus(new LoadEvaluateStatus.OnBindStatus() {
            @Override
            public void status(int bolStatus) {
                // 1 means a review may be posted now. Any other value shows the message that a
                // review was already posted today.
                if (bolStatus == 1){
                    openAssess();
                }else {
                    Toast.makeText(CoachDetailsActivity.this, "您今日已经发布过评价", Toast.LENGTH_SHORT).show();
                }
            }
        });
        data.getData(map);
    }
    /**
     * 绑定相关操作的确认提示框。
     * str:提示内容
     * type:操作类型
     */
    private void showNoticeDialog(String str,int type){
        //0:取消、1:申请绑定，2:解绑，3:取消申请
        NoticeDialog dialog=new NoticeDialog(this);
        dialog.setOnClick(new NoticeDialog.OnClick() {
            @Override
            public void click(int position) {
                // Type 0 ignores every choice. For the other types, only position 1 (the confirm
                // choice) starts the matching request.
                if (type == 0){
                    return;
                }
                if (position == 1 && type==1){
                    reqBindCoach();
                }else if (position == 1 && type==2){
                    relieveBind();
                }else if (position == 1 && type==3){
                    cancelApply();
                }
            }
        });
        dialog.show(str,2);
    }

    /**
     * 申请绑定教练
     */
    private void reqBindCoach(){
        Map<String, String> map=new HashMap<>();
        map.put("subjectType", subjectType);
        map.put("coachId", coachId);
        ReqBindCoach reqBindCoach=new ReqBindCoach(CoachDetailsActivity.this);
        reqBindCoach.setOnBindStatus(new ReqBindCoach.OnBindStatus() {
            @Override
            public void status(int resultCode, String message) {
                // Only resultCode 1 changes anything. The coach id is saved under the KC_CHOICE3
                // key, and the local state is switched to pending so the next button press offers
                // withdrawal.
                if (resultCode == 1){
                    if (subjectType.equals("2")){
                        Sp.save("KC_CHOICE3",coachId);
                    }else {
                        Sp.save("KC_CHOICE3",coachId);
                    }

                    idPrintAssess.setText("取消申请");
                    bindCoachId=coachId;

                    bindStatus=1;//1为已申请绑定，待审核，取消申请

                    Toast.makeText(context, "申请成功，等待审核", Toast.LENGTH_SHORT).show();
                }
            }
        });
        reqBindCoach.getData(map);

    }
    /**
     * 取消申请绑定
     */
    private void cancelApply(){
        Map<String, String> map=new HashMap<>();
        map.put("subjectType", subjectType);
        map.put("coachId", coachId);
        ReqBindCoach reqBindCoach=new ReqBindCoach(CoachDetailsActivity.this);
        reqBindCoach.setOnBindStatus(new ReqBindCoach.OnBindStatus() {
            @Override
            public void status(int resultCode, String message) {
                // On success the state is reset to not applied, and the page is replaced by
                // MyNoCoachActivity for the same subject.
                if (resultCode == 1){
                    idPrintAssess.setText("申请绑定");
                    Toast.makeText(context, "已取消绑定", Toast.LENGTH_SHORT).show();
                    bindStatus=0;
                    bindCoachId="";
                    Intent intent=new Intent(CoachDetailsActivity.this, MyNoCoachActivity.class);
                    intent.putExtra("subjectType", subjectType);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                // Runs on every reply, success or not, so the button and the title bar follow the
                // server's status again.
                getBindCocchStatus();
            }
        });
        reqBindCoach.cancelData(map);
    }
    /**
     * 解绑教练
     */
    private void relieveBind(){
        Map<String, String> map=new HashMap<>();
        map.put("subjectType", subjectType);
        map.put("coachId", coachId);
        ReqBindCoach reqBindCoach=new ReqBindCoach(CoachDetailsActivity.this);
        reqBindCoach.setOnBindStatus(new ReqBindCoach.OnBindStatus() {
            @Override
            public void status(int resultCode, String message) {
                if (resultCode == 1){
                    idPrintAssess.setText("申请绑定");
                    // Clearing the id makes later validity checks treat the student as unbound.
                    // The page then hands over to MyNoCoachActivity and finishes.
                    bindCoachId=null;
                    getTitleBar().getRightView().setVisibility(View.GONE);
                    Toast.makeText(context, "解绑成功", Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(CoachDetailsActivity.this, MyNoCoachActivity.class);
                    intent.putExtra("subjectType", subjectType);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
        reqBindCoach.relieveBind(map);

    }

    private void getTeachEvaluate(){
        Map<String, String> map=new HashMap<>();
        map.put("subjectType", subjectType);
        map.put("coachId", coachId);
        LoadTeachEvaluateData loadTeachEvaluateData=new LoadTeachEvaluateData(CoachDetailsActivity.this);
        loadTeachEvaluateData.setOnBindStatus(new LoadTeachEvaluateData.OnBindStatus() {
            @Override
            public void status(TeachEvaluateInfo coachEvaluate) {
                // A null reply shows the no-reviews placeholder and hides the stars and the
                // average.
                if (coachEvaluate != null){
                    idXin1.setRating(coachEvaluate.getAttitude());
                    idXin2.setRating(coachEvaluate.getLevel());
                    idXin3.setRating(coachEvaluate.getWay());
                    idXin4.setRating(coachEvaluate.getExperience());
                    idAverage.setText("综合评价："+coachEvaluate.getAvg());
                    // Appending an empty string turns the rating values into text for the number
                    // labels.
                    idNum1.setText(coachEvaluate.getAttitude()+"");
                    idNum2.setText(coachEvaluate.getLevel()+"");
                    idNum3.setText(coachEvaluate.getWay()+"");
                    idNum4.setText(coachEvaluate.getExperience()+"");

                    idNullPj.setVisibility(View.GONE);
                    idPingjiaLay.setVisibility(View.VISIBLE);
                    idAverage.setVisibility(View.VISIBLE);
                }else {
                    idNullPj.setVisibility(View.VISIBLE);
                    idPingjiaLay.setVisibility(View.GONE);
                    idAverage.setVisibility(View.GONE);
                }
            }
        });
        loadTeachEvaluateData.getData(map);
    }
    /**
     * 获取绑定教练的状态，根据状态做出布局变化
     *
     */
    private void getBindCocchStatus(){
        Map<String, String> map=new HashMap<>();
        // Only the subject is sent, so the reply describes the student's binding for that subject,
        // and its coach id becomes bindCoachId.
        map.put("subjectType", subjectType);

        LoadStudentVBindStatus loadStudentVBindStatus=new LoadStudentVBindStatus(CoachDetailsActivity.this);
        loadStudentVBindStatus.setOnBindStatus(new LoadStudentVBindStatus.OnBindStatus() {
            @Override
            public void status(BindCoachStatusInfo info) {
                canCancel=info.getData().getBolCancel();
                if (canCancel){
                    getTitleBar().getRightView().setVisibility(View.VISIBLE);
                }else {
                    getTitleBar().getRightView().setVisibility(View.GONE);
                }

                bindStatus=info.getData().getStatus();
                bindCoachId=info.getData().getCoachId();
                changeBindStatus();
            }
        });
        loadStudentVBindStatus.getData(map);

    }
    //根据绑定状态修改界面按钮
    private void changeBindStatus(){
        // Only status 2 updates the title bar's right button. For 0 and 1 its visibility is left
        // as set elsewhere. Unknown values leave the label unchanged.
        if (bindStatus == 0){
            idPrintAssess.setText("申请绑定");
        }else if (bindStatus == 1){
            idPrintAssess.setText("取消申请");
        }else if (bindStatus == 2){
            idPrintAssess.setText("发表评价");
            if (canCancel){
                getTitleBar().getRightView().setVisibility(View.VISIBLE);
            }else {
                getTitleBar().getRightView().setVisibility(View.GONE);
            }
        }
    }

    /**
     *  增加绑定学员与通过学员数的数量展示彩蛋
     * @param x 点击点的横坐标
     * @param y 点击点的纵坐标
     */
    private void addDataCar(int x,int y,String passText,String studentText){
        // Only one popup is shown at a time; the previous one is removed before the new one is
        // added.
        idDataLay.removeAllViews();
        //声明布局管理对象
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        int height= SystemUtils.dip2px(CoachDetailsActivity.this,60);
        int kzx= SystemUtils.dip2px(CoachDetailsActivity.this,57);
        // The popup is first centred 57dp left of the tapped point. Near the left edge it moves to
        // 15dp left; near the right edge, tested with a 114dp width, it moves to 104dp left. At
        // 1px per dp, with location[0]=0 and width 300: x=200 gives 143 because 143+114 ≤ 300, and
        // x=280 gives 280-104=176.
        int xx=x-kzx;
        int[] location = new int[2];
        idDataLay.getLocationOnScreen(location);

        int right=SystemUtils.dip2px(CoachDetailsActivity.this,114);
        if (xx < location[0]){//小于左边界
            int suozx=SystemUtils.dip2px(CoachDetailsActivity.this,15);
            xx=x-suozx;
        }else if (xx+location[0]+right > idDataLay.getWidth()){//大于右边界
            int suoyx=SystemUtils.dip2px(CoachDetailsActivity.this,104);
            xx=x-suoyx;
        }

        int xh=SystemUtils.dip2px(CoachDetailsActivity.this,104);
        // The net vertical offset is y minus 60dp plus 104dp, which is y+44dp; for example y=100
        // gives 144 at 1px per dp.
        int yy=(y-height)+xh;
        params.setMargins(xx,yy,0,0);
        idDataLay.addView(getNumView(params,passText,studentText));
    }
    /**
     * 获得数据布局
     * @param tx1 第一行文字
     * @param tx2 第二行文字
     * @return 数据展示布局
     */
    private View getNumView(RelativeLayout.LayoutParams params,String tx1,String tx2){
        //获得布局管理器（把布局文件当做view对象来使用）
        inflater = LayoutInflater.from(this);
        // The view is inflated without a parent, so the margins take effect only through the
        // params set on the next line.
        View view = inflater.inflate(R.layout.view_students_num, null);
        view.setLayoutParams(params);
        TextView idTx1=view.findViewById(R.id.id_t1);
        TextView idTx2=view.findViewById(R.id.id_t2);
        idTx1.setText(tx1);
        idTx2.setText(tx2);

        return view;
    }

    /**
     * 在布局中添加星星
     * @param linearLayout 星星所在布局
     * @param count 点亮的星星数
     */
    private void addXin(LinearLayout linearLayout,int count){
        linearLayout.removeAllViews();
        linearLayout.setPadding(SystemUtils.dip2px(CoachDetailsActivity.this,10),0,0,0);
        //在外层布局中循环添加五角星
        for (int i=0;i<5;i++){
            ImageView imageView = new ImageView(this);
            // 把属性设置给五角星
            imageView.setLayoutParams(params);
            //前count个为点亮图标，剩下的为未点亮图标
            if (i<count){
                imageView.setImageResource(R.mipmap.pj_on_icon);
            }else{
                imageView.setImageResource(R.mipmap.pj_of_icon);
            }
            //将一个五角星控件添加到外层布局中
            linearLayout.addView(imageView);
        }
    }
    //发送本地广播通知关闭页面
    private void pushLocalB(){
        // 实例化本地广播
        Intent intent = new Intent("self.finish");
        // Sends the "self.finish" action through LocalBroadcastManager, which delivers it only to
        // receivers registered in this app's process for that action.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // 发送本地广播
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK){
            backPage();
            // Returning true consumes the back key, so the default finish does not run and
            // backPage decides where to go.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_coach_detaail;
    }
}
