/*
 * Holds app-wide state and server addresses that the app's screens read and write through this
 * Application object, and starts the third-party SDKs once per process. onCreate first runs
 * initAppConfigs, which copies the app name, ids and base addresses from string resources and then
 * rebuilds the endpoint fields from the base URL. After that it starts the Baidu map SDK, the
 * image loader, JPush, a receiver that keeps the latest JPush custom message, the crash handler
 * and the VCamera recording SDK. All state here lives in plain public fields that any screen
 * holding this object may read or overwrite, and it lasts only as long as the process.
 */
package com.zennotro.yzh;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Environment;

import cn.jpush.android.api.JPushInterface;
import cn.evradex.yn1001.R;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.yixia.camera.VCamera;
import com.yixia.camera.util.DeviceUtils;
import com.zennotro.yzh.bean.coach.CoachIdentity;
import com.zennotro.yzh.crash.CrashHandler;
import com.zennotro.yzh.ui.activity.MainActivity;
import com.zennotro.yzh.util.AppInfoHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The field initializers below run when the system constructs this object, before onCreate, so
 * each value is only a default until onCreate or a screen replaces it.
 */
public class MyApplication extends Application {
    /**
     * appName, APP_ID and wechatAppId stay empty strings until initAppConfigs fills them from
     * string resources.
     */
    public String appName = "";                               // app name
    public String APP_ID = "";
    /**
     * Built in initAppConfigs as "android;" + APP_ID + ";" + the app info string, so an app_id of
     * 7 gives "android;7;" followed by that info.
     */
    public String userAgent = "";
    public String wechatAppId = "";
    public String cityFromBd = "北京";    //选中的城市
    public String cityCodeFromBd = "131"; //选中的城市id
    /**
     * The service city pair and the coach's own service city pair start with the same name and
     * code but are separate fields, so changing one pair leaves the other as it was.
     */
    public String serviceCity = "北京市";
    public String serviceCityCode = "110100";
    public String serviceCityOfCoach = "北京市";
    public String serviceCityCodeOfCoach = "110100";
    public String typeOfCoach = "102";
    public String typeOfCoachOfParent = "100";                 // user type of parent
    /**
     * Both coordinates start at -1 and keep that value until some screen stores a position.
     */
    public double latitude = -1;
    public double longitude = -1;
    public int toMakeOrderType = 6;   //1：免费教练 2：导航教练 3: 已有教练 4：已有训练场 5:新教练  6: 修改时间 7: 修改地址 0: 刚登陆默认还没选择是哪把钥匙
    public int needBackToRefresh = 5;  //1,6 在制作教练显示信息Activity 要刷新

    public String jpushContent;                               // content of jpush

    public int havaNotShowMsgNum = 0; //后台为即时通讯保存下的未读信息数量
    public boolean toRefreshRouteList = true; //默认值给个true,意味着推荐路线列表要刷新. 在删除、修改、保存路线设置后需赋值
    /**
     * Both class fields start as MainActivity.class rather than null, so code that reads them
     * before any assignment still gets a usable Activity class.
     */
    public Class<? extends Activity> currToLoginActivityClzz = MainActivity.class;  //登录后要进入的Activity
    public Class<? extends Activity> currActivityClzz = MainActivity.class;  //当前界面的Activity
    /**
     * The lists and the map below are created once with the object and are shared by every screen,
     * so callers change them in place instead of getting copies.
     */
    public List<HashMap<String, Object>> selectIconInfoList = new ArrayList<HashMap<String, Object>>();  // 选中icon的信息
    public List<String> selectCoachTypeList = new ArrayList<String>();  // 助手用户所选教练类型列表
    public List<String> notSelectCoachTypeList = new ArrayList<String>();  //助手用户未选教练类型列表
    public Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();  //缓存二级列表地址数据
    /**
     * Unlike the map above, this array has no initializer and stays null until something assigns
     * it.
     */
    public String[] mProvinceDatas;                     //省

    /**
     * The coach count is kept as a double, so code that reads it as a whole number has to convert
     * it.
     */
    public double havaAddNum = 0; //已添加的教练总数
    public boolean wantToUpdateNewApk = false; //是否要就更新程序
    /**
     * The counter is separate from the boolean flag above; setting one does not change the other.
     */
    public int wantToUpdateNewApkCount = 0;   //是否要弹窗更新对话框
    public boolean isFistApplyCoach = false; // 是否是首次申请

    public List<CoachIdentity> coachIdentityList = new ArrayList<CoachIdentity>();
    /**
     * The site and room fields below are shared between the screens that build booking and package
     * orders, and they keep the last stored values until overwritten.
     */
    public boolean fromRoomListEnter = false; //训练场列表进入的标识符
    public String siteId = "";//训练场id
    public String siteName = "";//训练场名字
    public String roomId = "";//制作预约订单和制作套餐订单套餐id
    public String roomName = ""; //制作预约订单和制作套餐订单的套餐名字
    public String siteAddress = ""; //制作预约订单和制作套餐订单 地址
    public boolean needGetOnlineCoachCountAgain = false;  //是否需要重新获取在线教练数量

    /**
     * Must run before any endpoint field is read, because until it runs those fields hold only the
     * path part built on an empty URL. It reads the resource-based values first and then derives
     * the rest from URL.
     */
    private void initAppConfigs() {
        Resources resources = getResources(); // get resources
        appName = resources.getString(R.string.app_name);
        APP_ID = resources.getString(R.string.app_id);
        userAgent = "android;" + APP_ID + ";" + AppInfoHelper.getAppInfo(getApplicationContext());
        wechatAppId = resources.getString(R.string.wechat_appid);
        // URL has to be assigned before the concatenations below. Each later line reads the
        // current value of URL, so moving this line down would build those endpoints on an empty
        // prefix.
        URL = resources.getString(R.string.URL);
        // These four addresses come whole from their own resources and are not prefixed with URL.
        URL_ALIPAY_2_ZPMS = resources.getString(R.string.URL_ALIPAY_2_ZPMS);
        URL_UPLOAD_LOCATION = resources.getString(R.string.URL_UPLOAD_LOCATION);
        URL_SUBMIT_PICTRUE = resources.getString(R.string.URL_SUBMIT_PICTRUE);
        URL_SUBMIT_VIDEO = resources.getString(R.string.URL_SUBMIT_VIDEO);
        // Each agreement page is its resource base + APP_ID + a page name that also carries
        // APP_ID. For example, with an app_id of 7 this becomes base + "7/registration_yn7.html".
        URL_AGREEMENT_USER_REGIST = resources.getString(R.string.URL_AGREEMENT_USER_REGIST) + APP_ID + "/registration_yn" + APP_ID + ".html";
        URL_AGREEMENT_PAY_AUTHORIZATION = resources.getString(R.string.URL_AGREEMENT_PAY_AUTHORIZATION) + APP_ID + "/payment_authorization_yn" + APP_ID + ".html";
        URL_AGREEMENT_CONSTRACT_US = resources.getString(R.string.URL_AGREEMENT_CONSTRACT_US) + APP_ID + "/contactus_yn" + APP_ID + ".html";
        URL_AGREEMENT_HELP = resources.getString(R.string.URL_AGREEMENT_HELP) + APP_ID + "/help_yn" + APP_ID + ".html";
        // This page drops the path segment and adds only APP_ID, so an app_id of 7 gives base +
        // "7.html".
        URL_INTRODUTION_CREDIT_AND_TREASURE = resources.getString(R.string.URL_INTRODUTION_CREDIT_AND_TREASURE) + APP_ID + ".html";

        URL_SEND_VERIFICATION_CODE = URL + "/util/vcode/mobile/send";
        URL_CHECKOUT_VERIFICATION_CODE = URL + "/util/vcode/mobile/verify";
        URL_CHECK_USER_EXIST = URL + "/user/exist";
        URL_USER_REGIST = URL + "/user/registerex";
        URL_USER_LOGIN = URL + "/user/login";
        URL_USER_RESET_PASSWORD = URL + "/user/password/reset";

        URL_USER_APPLY_COACH = URL + "/ypl/user/application";
        URL_USER_APPLY_COACH_USER_DEFINED = URL + "/ypl/user/application/custom";
        URL_GET_USER_COMMOM_DATA = URL + "/ypl/user/common/data";
        URL_GET_ALLORDERPRICE = URL + "/ypl/order/price";
        URL_GET_FREERIDE_SETTINGS = URL + "/ypl/ride/setting/query";
        URL_SUBMIT_INVOICE = URL + "/user/invoice/save";
        URL_GET_INVOICE_LIST = URL + "/user/invoice/list";
        URL_GET_ADDRESS_LIST = URL + "/user/consignee/list";
        URL_DELETE_ADDRESS = URL + "/user/consignee/delete";
        URL_ADD_ADDRESS = URL + "/user/consignee/create";
        URL_UPDATE_ADDRESS = URL + "/user/consignee/modify";
        URL_GET_USER_INFO = URL + "/user/info";
        URL_GET_SYSTEM_CONFIG = URL + "/ypl/user/system/config";
        URL_GET_ONLINE_COACH_NUM = URL + "/ypl/coach/online";
        URL_GET_SHOW_PICTURES = URL + "/ypl/user/carousel";

        URL_GET_INVITATIONRULE_INFO = URL + "/user/invitationRuleInfo";

        URL_SUBMIT_BANLANCE = URL + "/order/balance/submit";
        URL_BOUND_ALI = URL + "/ypl/user/account/bind";

        URL_GET_COACH_ONLINE_STATUS = URL + "/ypl/coach/status/query";   // 获取教练上线状态
        URL_CHANGE_COACH_ONLINE_STATUS = URL + "/ypl/coach/status/change";    // 修改教练上线状态
        URL_QUERY_COACH_WORK_TIME = URL + "/ypl/coach/work/schedule/setting/query"; //教练查询合同时间
        // The unversioned and the versioned path are kept as separate fields, so a caller picks
        // the API version by choosing the field.
        URL_QUERY_COACH_WORK_TIME_V_2_1_1 = URL + "/ypl/api2.1.1/coach/work/schedule/setting/query"; //教练查询合同时间
        URL_SAVE_COACH_WORK_TIME = URL + "/ypl/coach/work/schedule/setting/save";    //保存教练合同时间
        URL_SAVE_COACH_WORK_TIME_V_2_1_1 = URL + "/ypl/api2.1.1/coach/work/schedule/setting/save";    //保存教练合同时间
        URL_ADD_ROUTE = URL + "/ypl/ride/route/create";
        URL_UPDATE_ROUTE = URL + "/ypl/ride/route/modify";
        URL_UPDATE_FREERIDE_SETTING = URL + "/ypl/ride/setting/change";
        URL_DELETE_ROUTE = URL + "/ypl/ride/route/delete";
        URL_QUERY_COACH_WORK_TIME_LIST_V_2_1_1 = URL + "/ypl/api2.1.1/coach/work/schedule/list"; //教练查询合同时间的列表
        // Two list versions, 2.1.1 and 3.1, sit side by side here; they differ only in the version
        // segment of the path.
        URL_QUERY_COACH_WORK_TIME_LIST_V_3_1 = URL + "/ypl/api3.1/coach/work/schedule/list"; //教练查询合同时间的列表
        URL_SAVE_COACH_WORK_TIME_LIST = URL + "/ypl/coach/work/schedule/modify";    //保存教练合同时间的列表
        URL_SAVE_COACH_WORK_TIME_LIST_V_2_1_1 = URL + "/ypl/api2.1.1/coach/work/schedule/modify";    //保存教练合同时间的列表
        URL_UPDATE_USER_INFO = URL + "/user/info/modify";
        URL_OUT_MONEY_IN_BANK = URL + "/ypl/api2.3/user/withdraw";      //提现

        URL_QUERY_COACH_INFO = URL + "/ypl/api2.7.1/coach/info";          // 查询教练信息
        URL_CHANGE_COACH_INFO = URL + "/ypl/coach/change";          // 修改教练信息

        URL_GET_AUTHER_INFO = URL + "/ypl/user/authentication/query";          // 查询实名认证数据
        URL_SUBMIT_AUTHER_INFO = URL + "/ypl/user/authentication/save";          // 提交实名认证数据
        URL_GET_BILL_OF_BALANCE = URL + "/user/business/list";          // 查询余额账单
        URL_GET_BILL_OF_BALANCE_V2_7_1 = URL + "/user/api2.7.1/business/list";          // 查询余额账单
        URL_GET_COMPANY_LIST = URL + "/ypl/coach/company/list";          // 查询靠谱陪练公司列表
        URL_GET_ROUTE_LIST = URL + "/ypl/ride/route/list";              // 查询路线列表
        URL_GET_COMPANY_INFO = URL + "/ypl/coach/company/detail";          // 查询公司详情
        URL_GET_USER_COMMENTS = URL + "/ypl/coach/comment";              // 查询用户评论


        URL_GET_COACH_LIST = URL + "/ypl/coach/list";        // 获取教练列表
        URL_GET_COACH_LIST_FREE_RIDE = URL + "/ypl/ride/coach/list";          // 获取教练列表 带路线的 ~导航教练
        URL_SEARCH_COACH_FROM_HEAD = URL + "/ypl/coach/search"; // 搜索教练

        URL_SUBMIT_ORDER_V_3_2 = URL + "/ypl/api3.2/order/submit";           // 提交教练约单
        URL_SUBMIT_ORDER_FREE_RIDE = URL + "/ypl/ride/order/submit";        // 提交导航教练约单

        URL_GET_ORDER_LIST = URL + "/ypl/order/list";                   // 获取教练约单列表
        URL_GET_ORDER_STATUS = URL + "/ypl/coach/get/status";       // USER 获取订单状态
        URL_UPDATE_ORDER_STATUS = URL + "/ypl/coach/change/status";  //教练修改订单状态
        URL_GET_ORDER_DETAIL = URL + "/ypl/order/detail";          //获取订单详情
        URL_COLLECT_COACH = URL + "/ypl/coach/collect";          //收藏教练

        URL_COMMENT_ORDER = URL + "/ypl/order/comment";          //评论订单
        URL_COMMENT_ORDER_V3_1 = URL + "/ypl/api3.1/order/comment";          //评论订单(相对于评论订单对于自定义地址处理)

        URL_COACH_CURRMENT_ORDER = URL + "/ypl/order/current";           // 获取当前待处理的订单
        URL_COACH_START_ORDER = URL + "/ypl/order/start";            //教练开始订单
        URL_COACH_FINISH_ORDER = URL + "/ypl/api3.0/order/complete"; //教练完成订单

        URL_COACH_REFUSE_ORDER = URL + "/ypl/order/refuse";          // 教练拒绝订单
        URL_USER_CANCLE_ORDER = URL + "/ypl/order/cancel";           // 用户取消订单

        URL_COACH_DELETE_ORDER = URL + "/ypl/order/delete";           //教练清除已取消订单

        URL_QUERY_BOUND_ACCOUNT_INFO = URL + "/ypl/user/account/query";           //查询绑定账户信息
        URL_OUT_BOUND = URL + "/ypl/user/account/relieve";           //解除绑定


        URL_SUBMIT_BANLANCE_WX = URL + "/order/wechatPay";     //微信支付

        // A fixed literal rather than URL + path, so changing the URL resource does not move the
        // download address, while the version check on the next line does follow URL.
        URL_APK_DOWN_LOAD = "https://app.coachapp.example:8087/download";
        URL_CHECK_VERSION = URL + "/version/editionCheck"; //对比版本后台接口

        URL_SUBMIT_PUSH_INFO = URL + "/data/push/channel";   // 推送地址
        URL_SUBMIT_JPUSH_INFO = URL + "/data/jpush/save";   // 极光推送地址

        URL_DELETE_COACH = URL + "/ypl/coach/delete";           //教练列表左划删除教练

        // Like the schedule endpoints, the order-time change keeps a 3.2 and a 3.1 path under
        // separate names.
        URL_CHANGE_ORDER_TIME_V_3_2 = URL + "/ypl/api3.2/order/change/time";           //修改约课时间
        URL_CHANGE_ORDER_TIME_3_1 = URL + "/ypl/api3.1/order/change/time";           //修改约课时间

        URL_GET_SITELIST = URL + "/dw/venue/list";           //获取体育馆列表
        URL_GET_SITEINFO = URL + "/dw/venue/info";           //获取体育馆信息
        URL_GET_SITEINFO_NEW = URL + "/dw/customized/venue/info";     //获取体育馆信息 新版
        URL_GET_ROOMLIST_V_3_2 = URL + "/dw/api3.2/site/list";     //根据某个体育馆id得到单个体育馆对应训练场
        URL_GET_COMMENTLIST_FOR_SITE = URL + "/dw/venue/comment/list";    //体育馆评论列表
        URL_GET_ROOM_PIC_LIST = URL + "/dw/site/image/list";

        URL_GET_WHETHER_ROOMHOLDING = URL + "/dw/api3.2/site/whether/preholding";
        URL_ROOM_WORKSCHEDULE = URL + "/dw/api1.1/site/siteWorkSchedule"; //训练场的合同时间
    }

    /**
     * Configures the shared ImageLoader singleton with a weak-reference memory cache, so cached
     * bitmaps can be reclaimed by the garbage collector under memory pressure. Code elsewhere that
     * calls ImageLoader.getInstance() relies on this init having run first.
     */
    private void initImageLoader(Context context) {
        //使用配置 (ImageLoaderConfig)
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).memoryCache(new WeakMemoryCache()).build();

        // Initialize ImageLoader with configuration.
        //初始化配置
        ImageLoader.getInstance().init(config);
    }

    /**
     * Picks the video cache folder under the public DCIM directory, sets debug logging, and then
     * initializes the recording SDK with this Application as its context.
     */
    private void initVCamera() {

        // 视频缓存目录
        File dcim = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Only ZTE devices get the existence check and the fallback path; every other device uses
        // DCIM as reported.
        if (DeviceUtils.isZte()) {
            // If the reported DCIM folder exists it is used as is. The File is turned into its
            // path string by the concatenation.
            if (dcim.exists()) {
                VCamera.setVideoCachePath(dcim
                        + "/Camera/ypl/");
            } else {
                // The fallback swaps the first "/sdcard/" segment for "/sdcard-ext/". For example,
                // "/sdcard/DCIM" becomes "/sdcard-ext/DCIM/Camera/ypl/". A path with no "/sdcard/"
                // segment, such as "/storage/emulated/0/DCIM", passes through unchanged.
                VCamera.setVideoCachePath(dcim.getPath().replace("/sdcard/",
                        "/sdcard-ext/")
                        + "/Camera/ypl/");
            }
        } else {
            // Same subfolder as on ZTE, with no existence check and no rewrite.
            VCamera.setVideoCachePath(dcim + "/Camera/ypl/");
        }
        // 开启log输出,ffmpeg输出到logcat
        VCamera.setDebugMode(true);
        // 初始化拍摄SDK，必须
        VCamera.initialize(this);

    }

    /**
     * The order is fixed: app config first, then the map SDK, the framework's own onCreate, the
     * image loader, JPush, the push receiver, the crash handler and finally the camera SDK.
     */
    @Override
    public void onCreate() {
        // Runs first, so every endpoint field built from URL already holds its full address before
        // any SDK starts or any message arrives.
        initAppConfigs();
        // The Baidu map SDK is initialized before super.onCreate and is given the application
        // context.
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate();
        initImageLoader(getApplicationContext());
        // JPush is started before its receiver is registered below. The receiver only listens for
        // the message-received action.
        JPushInterface.init(this);
        // 推送的自定义消息交给界面显示 (jpushContent)
        BroadcastReceiver pushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each incoming custom message replaces the previous one, so only the latest
                // message is kept. The field stays null until the first message. A broadcast
                // without the message extra makes getStringExtra return null and clears the
                // earlier text.
                jpushContent = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            }
        };
        // The filter matches only JPush's custom-message action, so other JPush broadcasts do not
        // reach this receiver.
        IntentFilter pushFilter = new IntentFilter(JPushInterface.ACTION_MESSAGE_RECEIVED);
        // From SDK level 26 the receiver is registered with the not-exported flag. Below that
        // level the two-argument overload is used, which takes no such flag.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            registerReceiver(pushReceiver, pushFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(pushReceiver, pushFilter);
        }
        CrashHandler.getInstance().init(this);
        initVCamera();
    }

    /**
     * Instance initializers run in declaration order, and URL is "" at that point. So every URL +
     * path field below starts as the bare path, for example "/user/login", until initAppConfigs
     * rebuilds it with the real base.
     */
    public String URL = "";
    /**
     * Like the picture and video upload addresses, this is set whole from a resource in
     * initAppConfigs, not built from URL.
     */
    public String URL_UPLOAD_LOCATION = "";
    //上传图片地址
    public String URL_SUBMIT_PICTRUE = "";
    public String URL_SUBMIT_VIDEO = "";
    /**
     * The charset name and the two content-type strings are plain defaults that initAppConfigs
     * never changes.
     */
    public String ENCODING = "UTF-8";

    //中转
    public String URL_ALIPAY_2_ZPMS = "";
    public String URL_WX_2_ZPMS = "";
    //协议h5
    public String URL_AGREEMENT_USER_REGIST = "";
    /**
     * Each agreement page address is set in initAppConfigs as resource base + APP_ID + page file
     * name; until then it is empty.
     */
    public String URL_AGREEMENT_PAY_AUTHORIZATION = "";
    public String URL_AGREEMENT_CONSTRACT_US = "";
    public String URL_AGREEMENT_HELP = "";
    public String URL_INTRODUTION_CREDIT_AND_TREASURE = "";
    //请求返回数据的类型
    public String CONTENTTYPE = "application/x-json";

    //限制下ap请求返回数据的类型
    public String NEW_CONTENTTYPE = "application/json";

    //发验证码
    public String URL_SEND_VERIFICATION_CODE = URL + "/util/vcode/mobile/send";
    //验证验证码
    public String URL_CHECKOUT_VERIFICATION_CODE = URL + "/util/vcode/mobile/verify";

    /**************************************************用户相关******************************************************************/
    //检测用户是否存在（根据手机号）
    public String URL_CHECK_USER_EXIST = URL + "/user/exist";
    //用户注册
    public String URL_USER_REGIST = URL + "/user/registerex";
    //用户登录
    public String URL_USER_LOGIN = URL + "/user/login";

    //重置密码
    public String URL_USER_RESET_PASSWORD = URL + "/user/password/reset";
    //申请教练
    public String URL_USER_APPLY_COACH = URL + "/ypl/user/application";

    //申请助手
    public String URL_USER_APPLY_COACH_USER_DEFINED = URL + "/ypl/user/application/custom";

    //获取用户等一些常用数据接口
    public String URL_GET_USER_COMMOM_DATA = URL + "/ypl/user/common/data";
    //查询订单价格
    public String URL_GET_ALLORDERPRICE = URL + "/ypl/order/price";

    //查询购买时长计费
    public String URL_GET_FREERIDE_SETTINGS = URL + "/ypl/ride/setting/query";

    //提交开票申请
    public String URL_SUBMIT_INVOICE = URL + "/user/invoice/save";
    //查询开票记录
    public String URL_GET_INVOICE_LIST = URL + "/user/invoice/list";

    //获取地址列表
    public String URL_GET_ADDRESS_LIST = URL + "/user/consignee/list";

    //删除地址
    public String URL_DELETE_ADDRESS = URL + "/user/consignee/delete";

    //新增地址
    public String URL_ADD_ADDRESS = URL + "/user/consignee/create";

    //修改地址
    public String URL_UPDATE_ADDRESS = URL + "/user/consignee/modify";

    //查询用户信息
    public String URL_GET_USER_INFO = URL + "/user/info";

    //查询系统配置信息 充值规则 服务费金额等
    public String URL_GET_SYSTEM_CONFIG = URL + "/ypl/user/system/config";

    //获取在线的教练数量
    public String URL_GET_ONLINE_COACH_NUM = URL + "/ypl/coach/online";

    //获取主页轮播广告
    public String URL_GET_SHOW_PICTURES = URL + "/ypl/user/carousel";

    //获取推荐好友的信息，包括海报 和 说明文字
    public String URL_GET_INVITATIONRULE_INFO = URL + "/user/invitationRuleInfo";
    //提交充值申请
    public String URL_SUBMIT_BANLANCE = URL + "/order/balance/submit";

    //申请提现绑定到支付宝
    public String URL_BOUND_ALI = URL + "/ypl/user/account/bind";

    //获取教练的上线状态
    public String URL_GET_COACH_ONLINE_STATUS = URL + "/ypl/coach/status/query";
    //更改教练的上线状态
    public String URL_CHANGE_COACH_ONLINE_STATUS = URL + "/ypl/coach/status/change";

    //实现教练工作时间设置
    public String URL_QUERY_COACH_WORK_TIME = URL + "/ypl/coach/work/schedule/setting/query";
    /**
     * The versioned work-time endpoints sit beside their unversioned ones, so callers choose the
     * version by field name.
     */
    public String URL_QUERY_COACH_WORK_TIME_V_2_1_1 = URL + "/ypl/api2.1.1/coach/work/schedule/setting/query";
    public String URL_SAVE_COACH_WORK_TIME = URL + "/ypl/coach/work/schedule/setting/save";
    public String URL_SAVE_COACH_WORK_TIME_V_2_1_1 = URL + "/ypl/api2.1.1/coach/work/schedule/setting/save";
    public String URL_ADD_ROUTE = URL + "/ypl/ride/route/create";
    public String URL_UPDATE_ROUTE = URL + "/ypl/ride/route/modify";
    public String URL_UPDATE_FREERIDE_SETTING = URL + "/ypl/ride/setting/change";
    public String URL_DELETE_ROUTE = URL + "/ypl/ride/route/delete";
    /**
     * The same schedule list has two versions, 2.1.1 and 3.1, kept in separate fields.
     */
    public String URL_QUERY_COACH_WORK_TIME_LIST_V_2_1_1 = URL + "/ypl/api2.1.1/coach/work/schedule/list";
    public String URL_QUERY_COACH_WORK_TIME_LIST_V_3_1 = URL + "/ypl/api3.1/coach/work/schedule/list";

    //保存教练工作时间的表格修改接口
    public String URL_SAVE_COACH_WORK_TIME_LIST = URL + "/ypl/coach/work/schedule/modify";
    /**
     * Versioned counterpart of the save-list endpoint above.
     */
    public String URL_SAVE_COACH_WORK_TIME_LIST_V_2_1_1 = URL + "/ypl/api2.1.1/coach/work/schedule/modify";

    /**
     * Like the other URL + path fields, this holds only the path until onCreate has run.
     */
    public String URL_UPDATE_USER_INFO = URL + "/user/info/modify";


    //提现到银行卡
    public String URL_OUT_MONEY_IN_BANK = URL + "/ypl/api2.3/user/withdraw";

    //查询教练信息接口
    public String URL_QUERY_COACH_INFO = URL + "/ypl/api2.7.1/coach/info";

    //变更教练信息接口
    public String URL_CHANGE_COACH_INFO = URL + "/ypl/coach/change";

    //获取实名认证数据接口
    public String URL_GET_AUTHER_INFO = URL + "/ypl/user/authentication/query";

    //提交实名认证数据接口
    public String URL_SUBMIT_AUTHER_INFO = URL + "/ypl/user/authentication/save";

    //查询余额账单列表
    public String URL_GET_BILL_OF_BALANCE = URL + "/user/business/list";
    /**
     * Balance bill list under the 2.7.1 API path, kept beside the unversioned one.
     */
    public String URL_GET_BILL_OF_BALANCE_V2_7_1 = URL + "/user/api2.7.1/business/list";

    //  to  get靠谱公司 list
    public String URL_GET_COMPANY_LIST = URL + "/ypl/coach/company/list";


    /**************************************************教练相关******************************************************************/
    //查询路线列表
    public String URL_GET_ROUTE_LIST = URL + "/ypl/ride/route/list";
    //获取公司详情
    public String URL_GET_COMPANY_INFO = URL + "/ypl/coach/company/detail";

    //根据教练id查询评论列表
    public String URL_GET_USER_COMMENTS = URL + "/ypl/coach/comment";


    //  to  get search coach by address list
    //首页搜索教练
    public String URL_GET_COACH_LIST = URL + "/ypl/coach/list";
    /**
     * The free-ride coach list has its own path under the ride section, separate from the plain
     * coach list.
     */
    public String URL_GET_COACH_LIST_FREE_RIDE = URL + "/ypl/ride/coach/list";

    //搜索教练包括陪练公司
    public String URL_SEARCH_COACH_FROM_HEAD = URL + "/ypl/coach/search";

    /**************************************************订单相关******************************************************************/

    //  to  提交教练约单
    public String URL_SUBMIT_ORDER_V_3_2 = URL + "/ypl/api3.2/order/submit";
    /**
     * Free-ride orders are submitted to the ride path, while the ordinary order uses the 3.2 API
     * path above.
     */
    public String URL_SUBMIT_ORDER_FREE_RIDE = URL + "/ypl/ride/order/submit";

    //获取约单列表
    public String URL_GET_ORDER_LIST = URL + "/ypl/order/list";

    // to get coach order status
    public String URL_GET_ORDER_STATUS = URL + "/ypl/coach/get/status";

    //  to change coach order status
    public String URL_UPDATE_ORDER_STATUS = URL + "/ypl/coach/change/status";

    //  to get coach order detail
    public String URL_GET_ORDER_DETAIL = URL + "/ypl/order/detail";

    //收藏教练
    public String URL_COLLECT_COACH = URL + "/ypl/coach/collect";

    //提交订单评论
    public String URL_COMMENT_ORDER = URL + "/ypl/order/comment";
    /**
     * Comment endpoint under the 3.1 API path, kept beside the unversioned one.
     */
    public String URL_COMMENT_ORDER_V3_1 = URL + "/ypl/api3.1/order/comment";

    /**************************************************陪练相关******************************************************************/
    //  to  获取陪练当前待处理的约单
    public String URL_COACH_CURRMENT_ORDER = URL + "/ypl/order/current";

    // to  教练开始约单
    public String URL_COACH_START_ORDER = URL + "/ypl/order/start";

    // to  教练完成约单
    public String URL_COACH_FINISH_ORDER = URL + "/ypl/api3.0/order/complete";

    // to  教练拒绝约单
    public String URL_COACH_REFUSE_ORDER = URL + "/ypl/order/refuse";

    // to  用户取消约单
    public String URL_USER_CANCLE_ORDER = URL + "/ypl/order/cancel";

    /**
     * Placeholder path until initAppConfigs rebuilds it from URL.
     */
    public String URL_COACH_DELETE_ORDER = URL + "/ypl/order/delete";

    /**
     * Read-side partner of the account bind and relieve endpoints; all three live under the user
     * account path.
     */
    public String URL_QUERY_BOUND_ACCOUNT_INFO = URL + "/ypl/user/account/query";

    /**
     * 解除已绑定
     */
    public String URL_OUT_BOUND = URL + "/ypl/user/account/relieve";

    //微信充值
    public String URL_SUBMIT_BANLANCE_WX = URL + "/order/wechatPay";

    /*************************************************推送相关******************************************************************/

    public String URL_APK_DOWN_LOAD =
            "https://app.coachapp.example:8087/download";
    /**
     * Built from URL, so it moves with the base address, unlike the fixed download address above.
     */
    public String URL_CHECK_VERSION = URL + "/version/editionCheck";

    /**
     * The general push-channel endpoint and the JPush endpoint below are separate addresses.
     */
    public String URL_SUBMIT_PUSH_INFO = URL + "/data/push/channel";

    /**************************************************极光推送******************************************************************/
    public String URL_SUBMIT_JPUSH_INFO = URL + "/data/jpush/save";

    //删除教练
    public String URL_DELETE_COACH = URL + "/ypl/coach/delete";

    /**
     * Two versions of the order-time change, 3.2 and 3.1, both rebuilt in initAppConfigs.
     */
    public String URL_CHANGE_ORDER_TIME_V_3_2 = URL + "/ypl/api3.2/order/change/time";
    public String URL_CHANGE_ORDER_TIME_3_1 = URL + "/ypl/api3.1/order/change/time";
    /**************************************************体育馆******************************************************************/
    public String URL_GET_SITELIST = URL + "/dw/venue/list";
    /**
     * The venue endpoints below use the dw path prefix rather than ypl.
     */
    public String URL_GET_SITEINFO = URL + "/dw/venue/info";
    public String URL_GET_SITEINFO_NEW = URL + "/dw/customized/venue/info";
    /**
     * Room list under the 3.2 API path, rebuilt from URL in initAppConfigs like the others.
     */
    public String URL_GET_ROOMLIST_V_3_2 = URL + "/dw/api3.2/site/list";
    public String URL_GET_COMMENTLIST_FOR_SITE = URL + "/dw/venue/comment/list";

    /**
     * Placeholder path until onCreate has run.
     */
    public String URL_GET_ROOM_PIC_LIST = URL + "/dw/site/image/list";

    public String URL_GET_WHETHER_ROOMHOLDING = URL + "/dw/api3.2/site/whether/preholding";
    /**
     * Work schedule for a site under the 1.1 API path.
     */
    public String URL_ROOM_WORKSCHEDULE = URL + "/dw/api1.1/site/siteWorkSchedule";

    /**
     * Declared final but not static, so it is read through an instance of this class. Nothing in
     * this class sends or receives this action string.
     */
    public final String REBOOT_SERVICE_BROADCAST = "cn.evradex.yn1001.Rebootservice";
    /**
     * A fully qualified class name kept as a string, final and per instance like the field above.
     */
    public final String MAIN_SERVICE = "com.zennotro.yzh.MyMainService";

}
