/*
 * Holds every server endpoint address as a static string. Almost all are built by appending a path
 * to baseUrl when the class is first loaded. A change to baseUrl must therefore be made in its
 * initializer, because assigning it later does not rebuild the other fields. The two HTML page
 * addresses near the end are written out in full and do not follow baseUrl.
 */
package com.dordario.parents.loveread.net;

/**
 * Api配置类
 */
public class ApiUrls {
    /**
     * Must stay above the endpoint fields because static initializers run top to bottom; a field
     * placed above it would see null and get the text "null" in front of its path.
     */
    private static String baseUrl = "http://www.reading-service.example/read";


    // 公共请求接口
    public static String querySchoolListUrl = baseUrl + "/app/home/querySchoolListInfo.shtml"; // 获取学校列表

    public static String checkUpdateVersionUrl = baseUrl + "/app/setup/isUpdateVersion.shtml"; // 检查更新

    // 登录接口
    public static String loginSignUrl = baseUrl + "/app/login/psign.shtml";

    public static String loginUrl = baseUrl + "/app/login/plgn.shtml"; // 登录

    public static String otherLoginUrl = baseUrl + "/app/login/otherLogin.shtml"; // 第三方登录

    public static String loginSignAliasUrl = baseUrl + "/app/login/psign.shtml";

    public static String saveOrUpdateCidUrl = baseUrl + "/app/login/psaveOrUpdateCid.shtml";

    public static String logoutUrl = baseUrl + "/app/login/ploginOut.shtml"; // 退出登录

    // 首页接口
    public static String sweepBookUrl = baseUrl + "/app/book/sweep.shtml";

    public static String classListUrl = baseUrl + "/app/personal/classList.shtml"; // 班级列表

    public static String bannerMessagesUrl = baseUrl + "/app/news/bannerMsg.shtml"; // banner消息

    public static String newInfoUrl = baseUrl + "/app/news/newInfo.shtml";

    public static String deleteLendHistoryUrl = baseUrl + "/app/personal/delLendhist.shtml"; // 删除借阅记录

    public static String syncBookUrl = baseUrl + "/app/book/sjbook.shtml";

    public static String showParentSchoolUrl = baseUrl + "/app/home/showParentSchool.shtml";

    public static String bookInfoUrl = baseUrl + "/app/book/bookinfo.shtml"; // 图书信息

    public static String findBookUrl = baseUrl + "/app/book/findbook.shtml";

    public static String lendBookInfoUrl = baseUrl + "/app/lend/lendBookInfo.shtml";

    public static String queryBuyBookInfoUrl = baseUrl + "/app/parent/queryBuyBookInfo.shtml";

    public static String lendBookUrl = baseUrl + "/app/home/lendbook.shtml"; // 借阅图书

    public static String insertBuyBookUrl = baseUrl + "/app/parent/insertBuyBook.shtml";

    public static String queryBuyBookListUrl = baseUrl + "/app/parent/queryBuyBookList.shtml";

    public static String insertCancelBuyBookUrl = baseUrl + "/app/parent/insertCancelBuyBook.shtml";

    public static String deleteBuyBookOrderUrl = baseUrl + "/app/parent/delBuyBookOrder.shtml";

    // 消息接口
    public static String watchNewsUrl = baseUrl + "/app/news/eysOnNews.shtml";

    public static String newsDetailUrl = baseUrl + "/app/news/toNewsDetail.shtml"; // 消息详情

    public static String deleteNewsUrl = baseUrl + "/app/news/delNew.shtml"; // 删除消息

    public static String flagNewsUrl = baseUrl + "/app/news/flagNews.shtml";

    // 个人资料接口
    public static String personalInfoUrl = baseUrl + "/app/personal/info.shtml"; // 个人资料详情

    public static String updateInfoUrl = baseUrl + "/app/personal/updateInfo.shtml"; // 修改信息

    public static String deleteInfoUrl = baseUrl + "/app/personal/delInfo.shtml";

    public static String unitUrl = baseUrl + "/app/personal/unit.shtml";

    public static String currentDataUrl = baseUrl + "/app/personal/currData.shtml";

    public static String queryAliPaySwitchUrl = baseUrl + "/app/parent/queryAliPaySwitch.shtml"; // 查询是否开启支付宝功能

    public static String lendHistoryUrl = baseUrl + "/app/personal/lendHist.shtml"; // 借阅记录

    // 听读课
    public static String lessonListUrl = baseUrl + "/app/lesson/leclist.shtml"; // 课程列表

    public static String lessonFilesUrl = baseUrl + "/app/lesson/lecfiles.shtml"; // 文件列表

    public static String lectureHistoryUrl = baseUrl + "/app/lecture/histList.shtml";

    public static String lectureRecordHistoryUrl = baseUrl + "/app/lecture/recordHist.shtml";

    // 设置
    public static String phoneNumberUrl = baseUrl + "/app/setup/phoneNum.shtml"; // 修改电话号码

    public static String passwordUrl = baseUrl + "/app/setup/password.shtml"; // 修改密码

    public static String forgotPasswordUrl = baseUrl + "/app/setup/forgetpwd.shtml"; // 忘记密码

    public static String showMoneyUrl = baseUrl + "/app/alipay/showMoney.shtml"; // 钱包金额

    public static String addPurseMoneyUrl = baseUrl + "/app/alipay/addPurseMoney.shtml"; // 充值

    public static String moneyHistoryUrl = baseUrl + "/app/alipay/showMoneyHist.shtml"; // 钱包明细

    public static String moneyWithdrawUrl = baseUrl + "/app/alipay/moneyTksq.shtml";

    public static String newMessageUrl = baseUrl + "/app/news/newMsg.shtml";

    /**
     * Unlike the entries above, these two pages sit outside baseUrl's path and are written as full
     * addresses, so changing baseUrl leaves them unchanged.
     */
    public static String borrowingRuleUrl = "http://www.reading-service.example/read_html/borrowingRule.html"; // 借阅规则

    public static String aboutUrl = "http://www.reading-service.example/read_html/about.html"; // 关于网页

    /**
     * Reaches baseUrl through the class name; the result is the same as the bare baseUrl used
     * above.
     */
    public static String relationUrl = ApiUrls.baseUrl + "/app/personal/rela.shtml";
}
