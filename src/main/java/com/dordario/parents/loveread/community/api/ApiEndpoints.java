/*
 * Holds the server endpoint addresses the app calls, each built by appending a path to one shared
 * base address. Every field is a public static string composed once, when the class is first
 * initialized, and callers read them directly when making requests.
 */
package com.dordario.parents.loveread.community.api;

public class ApiEndpoints {
    /**
     * Not final, but the other fields copy its value during class initialization, so reassigning
     * it afterwards leaves every endpoint below pointing at the old base.
     */
    private static  String baseUrl =   "http://books.example/shareRead";

    /**
     * Static initializers run in textual order, so baseUrl must stay declared above these fields
     * for the concatenation to see its value.
     */
    public static String loginUrl = baseUrl + "/app/user/login";
    public static String logoutUrl = baseUrl + "/app/user/logout";

    public static String updateUserUrl = baseUrl + "/app/user/updateUser";

    //图书列表
    public static String bookListUrl = baseUrl + "/app/book/queryBookList";
    //图书类型列表
    public static String bookTypeListUrl = baseUrl + "/app/bookType/queryBookTypeList";
    //图书信息
    public static String bookUrl = baseUrl + "/app/book/queryBook";

    //借阅图书
    public static String addBorrowBooksUrl = baseUrl + "/app/borrowBooks/addBorrowBooks";
    //取消借阅
    public static String addCancelBorrowBooksUrl = baseUrl + "/app/borrowBooks/addCancelBorrowBooks";
    //借阅图书列表
    public static String borrowBooksListUrl = baseUrl + "/app/borrowBooks/queryBorrowBooksList";

    //可用余额
    public static String availableBalanceUrl = baseUrl + "/app/userWallet/queryAvailableBalance";
    //收支明细
    public static String walletRecordListUrl = baseUrl + "/app/userWallet/queryUserWalletRecordList";

    //可用积分
    public static String availableIntegralUrl = baseUrl + "/app/userIntegral/queryAvailableIntegral";
    //积分明细
    public static String integralRecordListUrl = baseUrl + "/app/userIntegral/queryUserIntegralRecordList";

    //添加捐赠
    public static String addBookDonationUrl = baseUrl + "/app/bookDonation/addBookDonation";
    //修改捐赠
    public static String updateBookDonationUrl = baseUrl + "/app/bookDonation/updateBookDonation";
    //取消捐赠
    public static String addCancelBookDonationUrl = baseUrl + "/app/bookDonation/addCancelBookDonation";
    //捐赠图书列表
    public static String bookDonationListUrl = baseUrl + "/app/bookDonation/queryBookDonationList";
    //捐赠图书详情
    public static String bookDonationUrl = baseUrl + "/app/bookDonation/queryBookDonation";

    //广告列表
    public static String bannerListUrl = baseUrl + "/app/banner/queryBannerList";

    //获取视频首页
    public static String videoHomeUrl = baseUrl + "/app/video/queryVideoHome";
    //获取课程列表
    public static String videoCourseListUrl = baseUrl + "/app/video/queryVideoCourseList";
    //获取课程视频列表
    public static String videoChapterListUrl = baseUrl + "/app/video/queryVideoChapterList";

}
