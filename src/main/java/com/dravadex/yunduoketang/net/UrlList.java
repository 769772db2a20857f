package com.dravadex.yunduoketang.net;

public class UrlList {
    /**
     * Ends with a slash, and the relative paths below start without one, so the plain
     * concatenation in getApiUrl gives exactly one separator: qa/addAnswer becomes ROOT_URL
     * followed by qa/addAnswer. Because it is not final, reassigning it redirects every relative
     * path resolved afterwards.
     */
    public static String ROOT_URL = "http://sdk.fx.edu-platform.example/appApi/";
    /**
     * Question-and-answer endpoints. Like every relative constant here, they are final and become
     * usable URLs only after getApiUrl.
     */
    public final static String QA_ADDANSWER = "qa/addAnswer";
    public final static String QA_ADDQUESTION = "qa/addQuestion";
    public final static String QA_GETLABEL_STATUS = "qa/getLabelStatus";
    public final static String QA_LOADQUESTIONLIST = "qa/loadQuestionList";
    public final static String QA_LOAD_FIRSTLEVEANSWER = "qa/loadFirstLevelAnswer";
    public final static String QA_LOAD_SECONDLEVEANSWER = "qa/loadSecondLevelAnswer";
    public final static String QA_QUERY_MYANSWERS = "qa/findMyAnswers";
    /**
     * 我的提问与回答总数
     */
    public final static String QA_QUERY_MYQA_COUNT = "qa/queryMyQuestionAnswerCount";

    /**
     * 我的提问与回答列表
     */
    public final static String QA_QUERY_MYQA = "qa/queryMyQA";
    /**
     * 问题状态
     */
    public final static String QA_QUEST_STATUS = "qa/queryQuestStatus";
    public final static String QA_QUERY_QACATEGORY = "qa/queryQACategory";
    public final static String QA_QUERY_QUESTANSWERDETAIL = "qa/queryQuestAnswerDetail";
    public final static String QA_DELETE_QUESTION_BYID = "qa/deleteQuestionById";
    public final static String QA_UPLOAD_QUESTION_IMAGS = "qa/uploadQuestionImgs";
    public final static String QA_QUERY_QASEARCHTAG = "qa/searchBiaoqian";


    /**
     * 微信登陆相关
     */
    public final static String USER_WX_BIND = "user/wechat/binding";
    /**
     * Nested two segments under user/; getApiUrl treats them like single-segment names because it
     * only prefixes the string.
     */
    public final static String USER_WX_UNBIND = "user/wechat/unbinding";
    /**
     * 题库相关
     */
    public final static String TIKU_GETTIKUCONFIG = "tiku/getTikuConfig"; //获取题库信息
    /**
     * Question-bank paths all share the tiku/ prefix and differ only in the trailing method name.
     */
    public final static String TIKU_QUERYTIKULIST = "tiku/queryTikuList"; //获取题库列表
    public final static String TIKU_CHECKTIKUVERSION = "tiku/checkTikuVersion"; //检查题库版本信息
    public final static String TIKU_QUERYLASTEXERCISE = "tiku/queryLastExercise"; //获取上次做题进度
    public final static String TIKU_QUERYCANTIKULIST = "tiku/queryCanTikuListPage"; //查询可考试的题库(分页)
    public final static String TIKU_SUBMITPAPER = "tiku/submitPaper"; //添加考试提交试卷
    public final static String TIKU_QUERYTIKUCOUNT = "tiku/queryTikuCount"; //试题总数及我的收藏与错题总数
    public final static String TIKU_SYNCUSERWRONG = "tiku/syncUserWrong"; //同步错题
    public final static String TIKU_QUERYUSERWRONG = "tiku/queryUserWrong"; //获取用户错题
    public final static String TIKU_SYNCUSERCOLLECT = "tiku/syncUserCollect"; //同步收藏
    public final static String TIKU_QUERYUSERCOLLECT = "tiku/queryUserCollect"; //获取用户收藏
    public final static String TIKU_QUERYLASTANSWER = "tiku/queryLastAnswer"; //获取上次答题同步到服务器的进度

    /**
     * 课程相关
     */
    public final static String COURSE_LESSON_DATA = "course/getLessonDataById"; //课程数据
    public final static String COURSE_QUERYCOURSELIVEANDFACELIST = "course/liveAndFace/list"; //直播和面授课程列表
    public final static String COURSE_SUBMITSTUDYPROGRESS = "course/submitStudyProgress"; //直播课程观看进度
    public final static String COURSE_GETCLASSMODULESBYCLASSID = "course/getClassModulesByClassId"; //获取班级的模块
    public final static String COURSE_GETCLASSMODULELESSONSBYMID = "course/getClassModuleLessonsBymid"; //获取班级模块课时
    public final static String COURSE_PLAYVIDEO = "course/playVideo"; //获取课程视频播放地址
    public final static String COURSE_VALIDATECOURSEVALIDITY = "course/validateCourseValidity"; //课程报名验证
    public final static String COURSE_CHECKLIVEPERMISSION = "course/checkLivePermission"; //直播课程权限校验接口
    public final static String COURSE_CLASS_RESOURCE = "course/getClassResource"; //获取班级资源
    public final static String COURSE_CGETZSKEYWORDS = "course/getZskeywords"; //视频课程中的知识点
    public final static String COURSE_CHECKVIDEOPERMISSION = "course/checkVideoPermission"; //视频课程权限校验接口
    public final static String COURSE_GETNOWLIVEING = "course/getNowLiveing"; //获取正在直播的直播课
    public final static String COURSE_QUERYCOURSEDETAIL = "course/queryCourseDetail"; //课程详情
    public final static String COURSE_GETCOURSEVIDEOPATH = "course/getCourseVideoPath"; //获取视频课程地址
    public final static String COURSE_CHECKVIDEOPLAYANDCOURSETEST = "course/checkVideoPlayAndCourseTest"; //查询视频课程测验试题及课程播放
    public final static String COURSE_QUERYCOURSEVIDEOLISTNEW = "course/queryCourseVideoListNew"; //根据公开课或企业定制课id获取子分类课程列表接口

    public final static String COURSE_QUERY_COURSE_NEW = "course/queryCourseNew";
    /**
     * 老师相关
     */
    public final static String COURSE_SCHEDULE = "course/schedule"; //课表总接口
    /**
     * This path and COURSE_SCHEDULE_DAY each extend COURSE_SCHEDULE by one segment, so all three
     * resolve under the same course/schedule base.
     */
    public static final String COURSE_SCHEDULE_CLASS = "course/schedule/class";
    public static final String COURSE_SCHEDULE_DAY = "course/schedule/day";
    /**
     * Lives under teacher/ rather than course/ despite its COURSE_ prefix, so the constant's name
     * does not give the URL's first segment.
     */
    public final static String COURSE_DETAIL_GET_TEACHERS = "teacher/getTeachers"; //获取课程的老师
    public final static String COURSE_COMMENTS = "course/getCourseComments"; //课程详情的课程评论
    public final static String COURSE_FIND_TEACHER_CAN_MEET = "course/findTeacherCanMeet"; //获取有空的老师
    public final static String COURSE_COMMENT_DIMENSION = "course/getCourseCommentDimension"; //课程提交评论页面获取的评论标签
    public final static String PUSH_SCOURSE_COMMENTS = "course/addOrUpadteCourseComment"; //评论课程
    public final static String COURSE_FIND_MEET_HOUR_BY_TEACHER_ID = "course/findMeetHourByTacherId"; //根据老师ID获取老师时间
    public final static String COURSE_SAVE_MEET_HOUR = "course/saveMeetHour"; //更新老师时间
    public final static String COURSE_FIND_MEET_HOUR_BY_OPERATE_TIME = "course/findMeetHourByOperatTime"; //获取操作时间是否可预约
    public final static String COURSE_CANCLEMEETHOUR = "course/cancleMeetHour"; //取消一对一预约
    public final static String COURSE_HAS_MEET_HOUR = "course/findStuHasMeetHour"; //获取预约数量


    public final static String USER_DELMESSAGE = "user/delMessage";

    //我的相关
    public final static String MY_COUPON = "usersIntegral/getCouponByPage"; //优惠劵列表
    /**
     * Recharge, points and coupon history share the usersIntegral/ prefix, while the VIP and
     * coupon-exchange paths below use vip/ and usersCoupons/.
     */
    public final static String MY_MONEY = "usersIntegral/getRechargeHistory"; //充值记录
    public final static String MY_POINTS = "usersIntegral/findByPage"; //积分记录
    public final static String MY_POINTS_SETTING = "usersIntegral/getIntegralConfigure"; //积分使用设置
    public final static String MY_POINTS_DESC = "usersIntegral/toItegralDesc"; //获取积分规则

    public final static String VIP_MY = "vip/myVip"; //我的会员接口
    public final static String VIP_AREA = "vip/vipArea"; //开通会员区域列表
    public final static String VIP_PRIVILEGE = "vip/vipPrivilege"; //会员特权列表

    public final static String USERSCOUPONS_EXCHANGECOUPON = "usersCoupons/exchangeCoupon";//兑换优惠券
    //订单
    public final static String ORDER_QUERYMYORDER = "order/queryMyOrder"; //我的订单列表
    public final static String ORDER_ABOLISHORDER = "order/abolishOrder"; //废除订单
    public final static String ORDER_FINDGROUPNUM = "order/findGroupNum"; //获取分组数

    //学员读状态
    public final static String USER_STUDENTREADSUM = "user/getStudentReadSum";
    public final static String USER_QUERYMYMESSAGE = "user/queryMyMessage"; //我的消息列表
    public final static String USER_READMESSAGE = "user/readMessage"; //我的阅读标记
    public final static String USER_LOGIN = "user/login"; //登录
    public final static String USER_LOGIN_INTERNAL = "user/login/internal"; //app端快速登录
    public final static String USER_REGISTER = "user/register"; //注册
    public final static String USER_GETCURRENTUSER = "user/getCurrentUser"; //获取用户
    public final static String USER_REGISTER_CONFIG = "user/registerConfig"; //注册配置
    public final static String USER_CHECKUSERNAMEANDMOBILE = "user/checkUserNameAndMobile"; //验证手机号或用户名是否正确
    public final static String USER_SEND_SMS = "user/sendSms"; //发送验证码
    public final static String USER_BIND_MOBILE = "user/bindMobile"; //绑定手机号
    public final static String USER_GETSTUDENT_MESSAGE = "user/getStudentMessage"; //获取学员信息
    public final static String USER_MODIFYUSER = "user/modifyUser"; //个人信息修改
    public final static String USER_CHANGE_PWD = "user/changePwd"; //修改密码
    public final static String USER_AGREEMENT_REGISTER = "user/registerAgreement"; //注册协议
    public final static String USER_MODIFYUSERHEADPIC = "user/modifyUserHeadPic"; //设置用户头像
    public final static String USER_WX_CONFIG = "user/wechat/config"; //微信登录配置
    public final static String USER_VALIDATE_PREFECT_USER_INFO = "user/validatePerfectUserInfoByProtocol"; //用户信息完善校验
    public final static String USER_QUERYMYCOLLECTION = "user/queryMyCollection"; //我的收藏
    public final static String USER_QUERYMYCOURSE = "user/queryMyCourse"; //我的课程

    //兑换
    public final static String USER_STUDYCARD_CHECKSTUCODELIST = "studyCard/checkStudyCodeReList"; //兑换码兑换列表

    //支付
    public final static String PAYMENT_APPUNIONPAY = "payment/appUnionPay"; //客户端——中国银联
    public final static String RECHARGE_CHARGECARD = "recharge/chargeCard"; //兑换码充值
    /**
     * Read through getPayorderApppaynew, which makes the order number the last path segment.
     */
    public final static String PAYORDER_APPPAYNEW = "payOrder/appPayNew"; //报名加购——订单支付新版
    public final static String PAYORDER_VALIDATESIGNPRICE = "payOrder/validateSignPrice"; //报名价格计算
    public final static String PAYORDER_VALIADTESIGNCOUPONS = "payOrder/validateSignCoupons"; //订单优惠券接口
    public final static String PAYORDER_MAKEORDERZERO = "payOrder/makeOrderZero";
    public final static String PAYORDER_CREATE_ORDER = "payOrder/createAppOrder";
    /**
     * Despite the PAYORDER_ prefix, this path sits under course/protocol/, beside the protocol
     * constants further down.
     */
    public final static String PAYORDER_CHECK = "course/protocol/check"; //课程协议

    //系统设置
    public final static String SYSTEM_QUERY_CONFIG_ITEM = "system/queryConfigItem"; //获取配置项
    public final static String SYSTEM_QUERY_RECENT_LIVE = "system/queryRecentlive"; //系统切换首页展示接口
    public final static String COMPANY_CONTACT_CONIFIG = "company/contact/config"; //企业联系配置

    //新闻
    public final static String NEWS_LIST = "news/queryNewsList";//公告列表
    public final static String NEWS_TYPE = "news/queryNewsType";//公告类别
    public final static String NEWS_DETAIL = "news/queryNewsDetail ";//公告详情

    //跳转类
    public final static String JUMP_CLASS = "course/course-type/";//跳转类

    //企业相关
    public final static String COMPANY_CURRT_COMPANY = "company/getCurrtCompany";//取当前企业
    public final static String COMPANY_CURRT_COMPANYBYID = "company/getCurrtCompanyById";//根据id取企业
    public final static String COMPANY_LOADMENUBAR = "company/loadMenuBar";//获取功能菜单栏
    public final static String COMPANY_WELCOME = "company/welcome";//启动图
    public final static String COMPANY_INDEX_NEW = "company/indexNew";//首页
    /**
     * NetManager.getSyncUserToken posts to this path synchronously.
     */
    public final static String COMPANY_GETUSERTOKEN = "company/getUserToken";//获取同步用户token
    public final static String COMPANY_MARQUEE = "company/marquee";//获得滚动文字
    public final static String INFO_COMPLETE_DIALOG = "shenhai/checkInfoComplete";//检查信息是否完善
    public final static String COMPANY_QUERYSYSCONFIGSERVICE = "company/querySysConfigService";//获取客服
    public final static String COMPANY_QUERYCOURSEITEM = "company/queryCourseItem";//获取课程项
    public final static String COMPANY_COURSE_OPEN_STATUS = "company/getStatusByFunctionCode";//获取服务开启状态

    public final static String CARD_TYPE = "user/queryIdentityType";//证件类型

    //课程包
    public final static String COURSEPACKAGE_QUERYCLASSPACKAGE_NEW = "coursePackage/queryClassPackageNew";//获取课程包新接口list
    public final static String COURSEPACKAGE_QUERYMYCOLLCLASSPACKAGE = "coursePackage/queryMyCollClassPackage";//获取我的收藏课程包列表
    public final static String COURSEPACKAGE_QUERYMYCLASSPACKAGE = "coursePackage/queryMyClassPackage";//获取我的课程包列表
    public final static String COURSEPACKAGE_QUERY_CATEGORY = "coursePackage/queryCategory";//获取课程包分类
    public final static String COURSEPACKAGE_PACKAGE_DETAIL = "coursePackage/classPackageDetail";//获取课程包详情
    public final static String COURSEPACKAGE_COLL_PACKAGE = "coursePackage/collClassPackage";//收藏课程包
    public final static String COURSEPACKAGE_DEL_COLL_PACKAGE = "coursePackage/delCollClassPackage";//取消收藏课程包
    public final static String COURSE_MEET_DETAIL_GET_TEACHERS = "teacher/getMeetClassTeacher";//获取课时包课程的老师
    public final static String COURSE_MEET_CONFIG = "course/queryMeetConfig";//课时一对一设置
    public final static String COURSE_INSERT_PROTOCOL = "course/insertProtocol";//协议
    public final static String COURSE_PROTOCOL_CONTENT_SIGNED = "course/protocol/content/signed";//显示已签署的协议内容
    public final static String COURSE_PROTOCOL_CONTENT_UNSIGN = "course/protocol/content/unsign";//显示待签署的协议
    /**
     * These paths have no inline notes. They all resolve under course/, except that the teacher
     * lookup above them uses teacher/.
     */
    public final static String COURSE_OPEN_COURSE = "course/getOpenClass";
    public final static String COURSE_OPEN_COURSE_CHECK_PERMISSION = "course/checkOpenCoursePermission";
    public final static String COURSE_QUERY_NOT_BUY_MEET_COURESE_TEACHERS = "course/queryNotBuyMeetCourseTeachers";
    public final static String COURSE_COLLECTION_COURSE = "course/collectionCourse";
    public final static String COURSE_UNCOLLECTION_COURSE = "course/unCollectionCourse";
    /**
     * Absolute, so it never goes through getApiUrl; NetManager.getAppUpdateData() sends a GET to
     * it exactly as written, trailing slash included.
     */
    public static String XYW_UPDATE_URL = "http://gw.edu-platform.example/v1/sys/programs/type/200/max/";
    /**
     * Ends with an open companyId query value, which getSocketConfigUrl completes by appending the
     * id.
     */
    public static String SOCKET_CONFIG_URL = "http://sso.fx.edu-platform.example/api/getdomain?companyId=";
    /**
     * Also ends with an open query value, appName, so a value has to be appended before the URL is
     * complete.
     */
    public static String PRIVACY_URL = "http://privacy.example/privacy?appName=";

    public static String getApiUrl(String api) {
        String apiUrl;
        if (api.startsWith("http://") ||api.startsWith("https://")) {
            apiUrl = api;
        } else {
            apiUrl = ROOT_URL + api;
        }
        return apiUrl;
    }

    /**
     * For orderNo A100, this returns the resolved PAYORDER_APPPAYNEW URL followed by /A100.
     * orderNo is not encoded, and a null one becomes the text null.
     */
    public static String getPayorderApppaynew(String orderNo) {
        return getApiUrl(UrlList.PAYORDER_APPPAYNEW) + "/" + orderNo;
    }

    /**
     * Same shape as getPayorderApppaynew, applied to the relative PAYMENT_APPUNIONPAY path, so the
     * order number becomes its last segment.
     */
    public static String getPaymentAppUnionPay(String orderNo) {
        return getApiUrl(UrlList.PAYMENT_APPUNIONPAY) + "/" + orderNo;
    }

    /**
     * Builds an absolute URL on a fixed external host, independent of ROOT_URL. appId is a path
     * segment, type is fixed to android and apiToken goes into the api_token query parameter; none
     * of them is URL-encoded.
     */
    public static String getUpdateAppUrl(final String appId, final String apiToken) {
        return "http://api.fir.im/apps/latest/" + appId + "?type=android&api_token=" + apiToken;
    }


    /**
     * The long is appended in decimal, so companyId 42 ends the URL with companyId=42, and a
     * negative id keeps its minus sign.
     */
    public static String getSocketConfigUrl(final long companyId) {
        return SOCKET_CONFIG_URL + companyId;
    }
}
