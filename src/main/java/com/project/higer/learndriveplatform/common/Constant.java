/*
 * Holds preference keys, numeric settings, asset paths and the server endpoints the app calls.
 * Most endpoints are built once, at class initialization, by joining the base URL from getBaseUrl,
 * the port suffix in PRODUCE_PORT and a path. getBaseUrl reads a stored override through
 * ACacheHelper, so loading this class also creates that singleton and reads the default
 * preferences. Because these are static finals, a base URL stored after the class has loaded
 * affects only later getBaseUrl calls. It does not change BASE_PATH, H5_SERVER_IP or any endpoint
 * already built.
 */
package com.project.higer.learndriveplatform.common;

import android.os.Environment;

import com.project.higer.learndriveplatform.cache.ACacheHelper;

public class Constant {
    /**
     * Private, so the class is used only through its static members.
     */
    private Constant() {
    }

    public static final int MAX_SELECT_PIV_NUM = 3;

    /**
     * The values ascend NORMAL 16, MEDIUM 18, LARGE 20, even though MEDIUM is declared after
     * LARGE.
     */
    public static final int NORMAL = 16;
    public static final int LARGE = 20;
    public static final int MEDIUM = 18;

    /**
     * Preference keys whose string values differ from the constant names: TAG_POSITION is stored
     * as "tab_position" and TEXT_SIZE as "test_size". Changing either value would stop earlier
     * saved data from being found.
     */
    public static final String TAG_POSITION = "tab_position";
    public static final String TEXT_SIZE = "test_size";

    public static final String DOWN_NET_TYPE = "DOWN_NET_TYPE";
    public static final String CACHE_UPDATE_APK = "CACHE_UPDATE_APK";

    /**
     * A relative name that ACacheHelper.get passes, together with the application context, to
     * ACache.get.
     */
    public static final String CACHE_PATH = "/higerCache";


    public static final String VersionCode = "2";
    /**
     * Both paths are computed once at class load from the external storage root, so
     * UPDATE_APP_PATH and DOWN_VIDEO_PATH name the same directory.
     */
    public static final String UPDATE_APP_PATH = Environment.getExternalStorageDirectory().getPath() + "/higer";
    public static final String UPDATE_APP_NAME = "yijiayi_higer.apk";
    public static final String DOWN_VIDEO_PATH = Environment.getExternalStorageDirectory().getPath() + "/higer";

    public static final String PRIVACY_PROTOCOL = "http://api.drivetrain.example:30017/train/protocol/yinsi.html";
    public static final String USER_PROTOCOL = "http://api.drivetrain.example:30017/train/protocol/user.html";

    /**
     * Plain key strings rather than URLs. Saved data is found only under the exact stored string,
     * so each value must stay the same for values written earlier to remain readable.
     */
    public static final String KEY_TEMP_START = "KEY_TEMP_START";
    public static final String KEY_TEST_QUESTION_LOCATION_1 = "KEY_TEST_QUESTION_LOCATION_1";
    public static final String KEY_TEST_QUESTION_LOCATION_4 = "KEY_TEST_QUESTION_LOCATION_4";
    public static final String QUESTION_VERSION = "QUESTION_VERSION";
    /**
     * The stored value is lower case, unlike the neighbouring keys whose values repeat their
     * constant names.
     */
    public static final String CAR_TYPE = "car_type";
    public static final String KEY_SHARE_WX_INFO = "KEY_SHARE_WX_INFO";
    public static final String KEY_VIDEO_WX_INFO = "KEY_VIDEO_WX_INFO";

    public static final String AREA_CODE = "AREA_CODE";

    /**
     * The key string is "USER_ID" even though the constant is ALIAS. Code that reads this entry by
     * literal must use "USER_ID".
     */
    public static final String ALIAS = "USER_ID";
    public static final String FIRST = "FIRST";
    public static final String PHONE_NUMBER = "PHONE_NUMBER";

    /**
     * Key read by getBaseUrl. A non-empty value stored under it replaces SERVER_IP as the host in
     * every URL built from getBaseUrl, but only if it is stored before this class loads.
     */
    public static final String KEY_BASE_URL = "KEY_BASE_URL";

    public static final String KEY_LOCAL_TIME = "KEY_LOCAL_TIME";

    public static final String RECEIVE_MSG = "RECEIVE_MSG";

    public static final String IN_POSITION = "in_position";

    private static final String SERVER_MAP_IP = "http://203.0.113.10:8080";

    /**
     * Declared above SERVER_IP yet still gets its value, because SERVER_IP is a compile-time
     * constant whose value is inlined. With no stored override the result is SERVER_IP +
     * ":30017/webview/#/".
     */
    public static final String H5_SERVER_IP = getBaseUrl() + ":30017/webview/#/";


    /**
     * 15 * 60 * 1000 = 900000, which is fifteen minutes if read as milliseconds, and it fits in an
     * int without overflow.
     */
    public static final int STUDY_DURATION = 15 * 60 * 1000;



    /**
     * Default used by getBaseUrl when no override is stored. It holds scheme and host only, with
     * no port or trailing slash, because PRODUCE_PORT supplies both.
     */
    public static final String SERVER_IP = "https://api.drivetrain.example";


    /**
     * A port plus a trailing slash, so every endpoint path joined after BASE_PATH starts without a
     * leading slash.
     */
    public static final String PRODUCE_PORT = ":30006/";


    /**
     * Must stay declared above every field that uses it, because a forward reference to it by
     * simple name in a static initializer does not compile. With no override, BASE_PATH is
     * SERVER_IP + ":30006/", and LOGIN_FOR_USER then appends "app/student/login" to that.
     */
    private static final String BASE_PATH =  getBaseUrl() + PRODUCE_PORT;

    /*每日一练*/
    public static final String TK_SOURCE_PATH = BASE_PATH +"unauthc/getTkSource";


    public static final String LIGHT_WEB = BASE_PATH + "unauthc/app/carTypeContent/get/";

    public static final String LOGIN_FOR_USER = BASE_PATH + "app/student/login";


    public static final String RESET_DEFAULT_PASSWORD = BASE_PATH + "app/student/updatePwd";

    public static final String NEXT_REGISTER_CODE = BASE_PATH + "app/student/registe/check";

    public static final String FORGET_PASSWORD = BASE_PATH + "app/student/forgetPwd";

    public static final String SUBMIT_HEAD_IMAGE = BASE_PATH + "authc/app/student/student/uploadImg";

    public static final String SEND_VERIFY_CODE = BASE_PATH + "app/verification";

    /**
     * Already carries a query string (size=10), so any further parameter must be joined with &
     * rather than ?.
     */
    public static final String GET_MESSAGE_LIST = BASE_PATH + "authc/message/list?size=10";

    public static final String UPDATE_MESSAGE_STATE = BASE_PATH + "authc/message/read";

    public static final String GET_UNREAD_MESSAGE_COUNT = BASE_PATH + "authc/message/unRead";

    public static final String GET_MESSAGE_DETAIL = BASE_PATH + "authc/message/selectByMessageId";

    public static final String BUY_SUJECT_STU = BASE_PATH + "authc/getTkStatus";

    public static final String UPDATE_QUESTION = BASE_PATH + "unauthc/tkUpdateList";

    /**
     * Every query parameter is fixed here (page 1, size 100 and both filters), so callers use the
     * URL as is.
     */
    public static final String GET_SLIDE_DATAS = BASE_PATH + "unauthc/slideshow/list?page=1&size=100&targetClient=1&contentType=1";

    /*技能动图相关*/
    public static final String ICON_SKILL_ITEM_PATH = "file:///android_asset/iconSkill/item/";
    /**
     * Asset URLs served from the app's assets folder. Like ICON_SKILL_ITEM_PATH they end in a
     * slash, so a file name is appended directly.
     */
    public static final String ICON_SKILL_CHAPTER_PATH = "file:///android_asset/iconSkill/chapter/";
    public static final String PHOTO_PATH = "file:///android_asset/photo/";
    /**
     * An absolute address that does not use getBaseUrl, so a stored base URL override does not
     * move it. PICTURE_FLAG_PATH below is independent of the override in the same way.
     */
    public static final String PLAY_BACK_IMAGE_PATH = "http://203.0.113.10:8080/mapResources/";

    public static final String PICTURE_FLAG_PATH = "https://res.drivetrain.example:1443/mapResources/ldp_resource/item/";
    /********************保留专区*************************************/
    public static final String GET_EXPERIENCE_SHARE_DATAS = BASE_PATH + "unauthc/info/information/contentList";

    /**
     * Built on BASE_PATH like the endpoints around it, so it follows the base URL that was in
     * effect when the class loaded.
     */
    public static final String UPDATE_LIKE_COLLECT_SHARE_STATE = BASE_PATH + "unauthc/info/information/operate";

    public static final String GET_COLLECT_DATAS = BASE_PATH + "authc/info/information/collect";

    public static final String GET_ALL_TRUE_DATA = BASE_PATH + "unauthc/app/therorule/rule";

    public static final String SUBMIT_ALL_TRUE_SCORE = BASE_PATH + "authc/mockScoreTheory/saveScoreTheory";


    /********************签到专区*************************************/

    public static final String GET_SIGN_DATAS = BASE_PATH + "authc/app/2/getTimelist";

    public static final String POST_SIGN = BASE_PATH + "authc/app/2/sign/in";

    public static final String GET_CALENDAR_SIGN_DATA = BASE_PATH + "authc/app/getRecord";

    public static final String GET_TRAIN_PLAN_DATAS = BASE_PATH + "authc/app/2/getTrainPlan";


    /********************我的报名专区*************************************/

    public static final String ADD_EXAM_APPLY_FOR = BASE_PATH + "authc/app/examInfo/addTheory";

    public static final String GET_EXAM_DATAS = BASE_PATH + "authc/app/examInfo/getList";

    /********************模拟练习*************************************/

    public static final String  GET_ACCOUNT_MSG = BASE_PATH + "authc/mockAccount/getAccountMsg";

    public static final String  GET_ACCOUNT_MSG_DETAIL = BASE_PATH + "authc/mockAccount/getAccountDetails";

    public static final String GET_QRCODE_DATA = BASE_PATH + "authc/mockAccount/qrCode";  //获取当前二维码信息

    public static final String SUBMIT_QRCODE_DATA = BASE_PATH + "authc/mockAccount/saveScore"; //提交成绩

    /**
     * Ends with "mockscoreId=", so the caller appends the id value directly.
     * GET_ANALYZE_PLAY_BACK_DATAS below works the same way.
     */
    public static final String GET_PLAY_BACK_DATAS = BASE_PATH + "unauthc/mockscore/getVideoAndTrajectory?mockscoreId=";  //轨迹回放等数据

    public static final String GET_ANALYZE_PLAY_BACK_DATAS = BASE_PATH + "unauthc/mockscore/getVideoAnalyzeById?mockscoreId=";  //分析回放（视频）等数据


    /********************专属教练专区*************************************/
    public static final String UPDATE_LEARN_TIME = BASE_PATH + "authc/app/studentLearntime/addTime";

    public static final String GET_LEARN_TIME = BASE_PATH + "authc/app/studentLearntime/getStudentTime";

    public static final String GET_CURRENT_STUDENT = BASE_PATH + "authc/app/student/student/current";

    public static final String GET_CURRENT_STUDENT_COACH_GROUP = BASE_PATH + "authc/app/2/getGroupTrainPlan";

    public static final String GET_STUDENTS_LIST = BASE_PATH + "authc/app/2/getSignStudents";

    public static final String IS_SIGNED = BASE_PATH + "authc/app/2/ifSign";

    public static final String SIGN_OUT = BASE_PATH + "authc/app/2/sign/out";

    public static final String SIGN_COACH_GROUP = BASE_PATH + "authc/app/2/getGroupTimeTrainPlan";

    public static final String GET_SCROE = BASE_PATH + "authc/mockScoreTheory/findStudentMockTheorys";

    public static final String RECALL_APPLY = BASE_PATH + "authc/app/examInfo/reBack";

    /**
     * The page is fixed at 1 inside the URL, so other parameters must be joined with &. The same
     * holds for GET_TA_PLAY_BACK_DATA, GET_MY_VIDEOS and GET_MOCK_EXAM_DATAS.
     */
    public static final String GET_MY_PLAY_BACK_DATA = BASE_PATH + "authc/mockscore/getMyMockScore?page=1";


    public static final String GET_TA_PLAY_BACK_DATA = BASE_PATH + "unauthc/mockscore/getOtherMockScore?page=1";


    public static final String GET_EXAM_ROOT_LIST = BASE_PATH + "unauthc/app/school/getExamPlaceList/v2";


    public static final String GET_EXAM_TIME_LIST = BASE_PATH + "unauthc/app/mockexam/order/rule/list";

    /**
     * Marked deprecated, so any use draws a compiler warning, but the URL is still built at class
     * load like the others.
     */
    @Deprecated
    public static final String POST_SAVE_ORDER = BASE_PATH + "authc/app/mockexam/order/main/save";

    @Deprecated
    public static final String GET_ORDER_LIST = BASE_PATH + "authc/app/mockexam/order/main/student/myOrder";

    /************************* 知乎新版 **************************************/
    public static final String GET_HOME_NEWS = BASE_PATH + "unauthc/info/information/contentList";

    /**
     * GET_HOME_NEWS, declared just above, resolves to the same URL as GET_EXPERIENCE_SHARE_DATAS,
     * so either name reaches that endpoint.
     */
    public static final String ZHI_HU = BASE_PATH + "authc/info/information/publishInformation";

    public static final String UP_PICTURE = BASE_PATH + "authc/info/uploadImg";

    public static final String UP_ONE_PICTURE = BASE_PATH + "unauthc/info/uploadOneImg";

    public static final String GET_ZHI_HU_LIST = BASE_PATH + "unauthc/info/information/allInformationList";
    public static final String BY_ID_GET_MSG = BASE_PATH + "unauthc/info/information/findByResourceId";


    public static final String GET_INFORMATION_TITLE = BASE_PATH + "unauthc/info/information/category";
    /**
     * Ends with a slash, so an id is appended as the last path segment. WEB_VIDEO_URL,
     * PICTURE_WEB_VIDEO_URL, LIGHT_WEB and BANNER_URL follow the same pattern.
     */
    public static final String WEB_URL = BASE_PATH + "unauthc/info/information/get/";
    public static final String WEB_VIDEO_URL = BASE_PATH + "unauthc/info/information/requirementsContent/";
    public static final String GET_SUBJECT_VIDEO_DATAS = BASE_PATH + "unauthc/info/information/videoList";
    public static final String GET_HOT_SEARCH = BASE_PATH + "unauthc/info/information/searcKeywords";
    public static final String REGISTER_PHONE = BASE_PATH + "app/student/registe";
    public static final String FORGET_PW = BASE_PATH + "app/student/findPwd";
    public static final String GET_INCOME_INFO = BASE_PATH + "authc/app/trans/myInfo";
    public static final String GET_MOCK_LINE = BASE_PATH + "authc/mockscore/rcxlChartData";
    public static final String BIND_CAR = BASE_PATH + "authc/app/mock/pay/bindStudentInfo";
    public static final String SUBMIT_ORDER = BASE_PATH + "authc/app/mock/pay/saveOrder";
    public static final String POST_PAY_ORDER = BASE_PATH + "authc/app/mock/pay/payOrder";
    public static final String CANCEL_ORDER = BASE_PATH + "authc/app/mock/pay/cancelOrder";
    public static final String GET_MY_ORDER = BASE_PATH + "authc/app/mock/pay/myOrder";
    public static final String GET_MOCK_MONEY = BASE_PATH + "authc/app/mock/pay/getConsumptionInfo";
    public static final String POST_START_EXAM = BASE_PATH + "authc/app/mock/pay/startExam";
    public static final String PAY_SUCCEED_SELECT = BASE_PATH + "authc/app/pay/tl/getOrderDetail";
    public static final String PAY_SUCCEED_BUY_SUBJECT = BASE_PATH + "authc/app/payTk/tl/getOrderDetail";
    public static final String START_EXAM = BASE_PATH + "authc/app/mock/updateUuidStatus";

    public static final String GET_RESULT_INFO = BASE_PATH + "authc/mockscore/mockResultInfo";

    public static final String UP_VIDEO = BASE_PATH + "authc/file/smallVideo";

    public static final String SAVE_VIDEO = BASE_PATH + "authc/app/info/small/video";

    public static final String GET_TAB_VIDEO_LIST = BASE_PATH + "unauthc/app/info/small/video";

    public static final String GET_VIDEO_COMMENT_CHILD_LIST = BASE_PATH + "unauthc/info/commentDetail";

    public static final String GET_VIDEO_COMMENT_LIST = BASE_PATH + "unauthc/info/comment";

    public static final String POST_COMMENT = BASE_PATH + "authc/info/comment";

    public static final String GET_ANALYSIS_VIDEO_LIST = BASE_PATH + "unauthc/info/analyze/video";

    public static final String GET_EXAM_DETAIL = BASE_PATH + "unauthc/app/school/examPlaceDetail/v2";

    public static final String GET_ARTICLE_AND_ANSWER = BASE_PATH + "authc/info/information/selectUserInformation";

    public static final String GET_MY_VIDEOS = BASE_PATH + "authc/app/info/small/video?page=1";

    public static final String DELETE_BY_ID = BASE_PATH + "authc/info/information/deleteByResourceId";

    public static final String UPDATE_USER_INFO = BASE_PATH + "authc/app/student/update";

    public static final String DELETE_USER_COMMENT = BASE_PATH + "authc/info/comment/delete";

    public static final String DELETE_USER_VIDEO = BASE_PATH + "authc/app/info/small/video/delete";

    public static final String GET_ROOM_REPLY_DATAS = BASE_PATH + "unauthc/app/school/getExamPlaceReviewList";

    public static final String POST_SAVE_REPLY = BASE_PATH + "authc/app/school/saveReview";

    public static final String IS_PUBLIC = BASE_PATH + "authc/mockscore/changePublicStatus";

    //视频播放回放参数路径
    public static final String PLAY_BACK_VIDEO_PATH = "/api.drivetrain.example";

    /**
     * A full URL built from BASE_PATH. PLAY_BACK_VIDEO_PATH just above is a bare string with a
     * leading slash and no scheme or port.
     */
    public static final String UPDATE_VIDEO_COUNT = BASE_PATH + "unauthc/app/info/small/video/read";

    public static final String IS_COMMENT_SCHOOL = BASE_PATH + "authc/app/school/checkReview";

    public static final String MSG_TYPE = BASE_PATH + "authc/message/type/unRead/list";

    public static final String GET_SCHOOL_LIST = BASE_PATH + "authc/app/school/getSchoolList";

    public static final String CHOOSE_CAR_SCHOOL = BASE_PATH + "authc/app/school/chooseSchool";

    public static final String UPDATE_APK = BASE_PATH + "app/android/version";

    public static final String GET_EXAM_JF_LIST = BASE_PATH + "unauthc/app/mockexam/price/list";

    public static final String PICTURE_WEB_VIDEO_URL = BASE_PATH + "unauthc/info/information/pictureContent/";

    public static final String BANNER_URL = BASE_PATH + "app/slideshow/get/";

    public static final String GET_MOCK_EXAM_DATAS = BASE_PATH + "authc/mock/bill/getMockServiceBills?page=1";

    /**
     * Resolves to the same URL as BANNER_URL.
     */
    public static final String HTML_RES = BASE_PATH + "app/slideshow/get/";

    public static final String GET_TEST_PLAY_BACK_DATAS = BASE_PATH + "unauthc/mockscore/getMockScore";

    /**************************** 教练 **************************************/
    public static final String CHECK_APP_UPDATE = BASE_PATH + "unauthc/app/version";

    public static final String LIGHT_LIST = BASE_PATH + "unauthc/app/car/type/info";

    public static final String ADD_VIDEO_PLAY_NUM = BASE_PATH + "unauthc/app/examPlace/video/tj";

    public static final String BING_COACH_STATUS = BASE_PATH + "authc/app/student/apply/applyQualification"; //判断是否能绑定教练

    public static final String LOAD_COACH_MSG = BASE_PATH + "authc/app/rebootCoach/scanQRCode";

    public static final String BIND_COACH_CAR = BASE_PATH + "authc/app/rebootCoach/bindStudentInfo";

    public static final String LOAD_COACH_LIST = BASE_PATH + "authc/app/student/apply/getCoachListBySchoolIDAndSubjectType";

    public static final String LOAD_COACH_DETAILS = BASE_PATH + "authc/app/student/apply/queryCoachInfoByCoachId";

    /**
     * Named in lower camel case, but it is still a full endpoint URL built from BASE_PATH like the
     * upper-case ones.
     */
    public static final String validationCoachId = BASE_PATH + "authc/app/student/apply/validationCoachId";

    public static final String LOAD_COACH_STADENS_NUM = BASE_PATH + "authc/app/student/apply/queryCoachPassAndTeachInfoByCoachId";

    public static final String queryCoachJudgeInfoByCoachId = BASE_PATH + "authc/app/student/apply/queryCoachJudgeInfoByCoachId";

    public static final String getCommentQualification = BASE_PATH + "authc/app/student/apply/getCommentQualification";

    public static final String studentApplyCoach = BASE_PATH + "authc/app/student/apply/studentApplyCoach";

    public static final String cancelApplyCoach = BASE_PATH + "authc/app/student/apply/cancelApplyCoach";

    public static final String relieveBind = BASE_PATH + "authc/app/student/apply/cancelBindCoach";

    public static final String studentJudgeCoach = BASE_PATH + "authc/app/student/apply/studentJudgeCoach";

    public static final String loginOut = BASE_PATH + "authc/app/logout";


    public static final String KEY_USER = "KEY_USER";


    /**
     * Each value is a slash-separated group of codes, so any match against stored or received text
     * must use the exact string, slashes included.
     */
    public static final String CAR_A2B2 = "A2/B2";

    public static final String CAR_A1A3B1 = "A1/A3/B1";

    public static final String CAR_C1C2C3 = "C1/C2/C3";

    public static final String CAR_DEF = "D/E/F";

    /**
     * The value contains a double underscore, so code that writes or reads this key by literal
     * must match it exactly.
     */
    public static final String NIGHT_CHECK = "DAY__NIGHT_CHECK";

    public static final String NEXT_CHECK = "nextCheck";

    /**
     * Display texts compared or shown as they are. NO_PROGRESS ends with the text of PROGRESS, so
     * a contains or endsWith check for PROGRESS also matches NO_PROGRESS.
     */
    public static final String NO_PROGRESS = "未通过";

    public static final String PROGRESS = "通过";

    public static final String START = "开始";

    public static final String KC_CHOICE2 = "KC_CHOICE2";
    public static final String JL_CHOICE2 = "KC_CHOICE3";
    public static final String KC_CHOICE3 = "KC_CHOICE3";

    public static final String JL_CHOICE3 = "KC_CHOICE3";

    /**
     * Reads KEY_BASE_URL twice through the ACacheHelper singleton. A missing or empty value yields
     * SERVER_IP; otherwise the stored string is returned unchanged. That string must carry no port
     * or trailing slash, or the suffixes appended above form malformed URLs. The method runs
     * during static initialization and again on each later call, so its result can differ from
     * BASE_PATH once the stored value changes.
     */
    public static String getBaseUrl() {
        return ACacheHelper.getInstance().getString(KEY_BASE_URL, "").isEmpty() ? SERVER_IP :
                ACacheHelper.getInstance().getString(KEY_BASE_URL, "");
    }
}
