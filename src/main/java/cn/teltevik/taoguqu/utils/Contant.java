/*
 * Holds the app's fixed strings: server endpoint URLs, share-page addresses, a few names and
 * flags, and the integer codes for instant-messaging types. Nearly every endpoint is built by
 * joining the base host MIAN_URL with a path and an "a=" query parameter that picks the server
 * action. Many of them end in "=", "&" or "/id/", so callers finish the URL by appending a value.
 * There are no methods and no instance state; callers read the static fields directly. Most fields
 * are final Strings built from literals, so they are compile-time constants copied into each
 * caller, while a few are non-final and are read from this class at run time.
 */
package cn.teltevik.taoguqu.utils;

/**
 * Declares only static fields, with no method or constructor, so nothing here depends on an
 * instance or on any order of calls. Reading a final field set by a constant expression does not
 * even initialize the class, since the value is inlined into the caller.
 */
public class Contant {
    public static final String JIAN_TYPE = "JIAN_TYPE";
    /**
     * This and OPEN_SHARE_TGQ write out the host as a full literal instead of building on
     * MIAN_URL, so a change to MIAN_URL leaves both share pages pointing where they were.
     */
    public static final String SHARE_TGQ = "http://www.app-host.example/downloadApp/browser.html";
    public static final String OPEN_SHARE_TGQ = "http://www.app-host.example/downloadApp/app.html";
    public static final String SHARE_DESC = "淘古趣－文鉴及艺术品交易平台";
    public static final String MONEY_DEF = "";
    /**
     * Held as the string "0". GET_ALL_REJECT_REASON and GET_ALL_LOGS write version=0 into their
     * own literals rather than using this field, so changing it does not change them.
     */
    public static final String RESELL_VERSION = "0";
    //是否是debug模式
    public static final boolean DEBUG=true;

    /**
     * 即时通讯的类型
     */
    public static final int FAST=1;
    /**
     * With FAST, which is 1, these form the consecutive codes 1 to 5. Each must stay distinct from
     * the others, since code comparing a type value can only tell them apart by number. Being
     * compile-time constants, they are copied into callers, so a changed value reaches a caller
     * only after that caller is recompiled.
     */
    public static final int ONE2ONE=2;
    public static final int PAYFOR=3;//3代表缴费
    public static final int OFFLINE=4;//4代表线下鉴定
    public static final int SHOWPRECIOUS=5;//5代表秀宝贝

    /**
     * Written as a full literal on the same host as MIAN_URL, so it does not follow a change to
     * that base.
     */
    public static final String URL_FHOTO_UPLOAD = "http://www.app-host.example/mobile/explorer";// 文件上传
    //正式网址

    public static final String MIAN_URL = "http://www.app-host.example";
    public static final String MAIN_PHOTO="http://www.app-host.example/explorer?id=";

    public static final String VERSION = "&v=1.0";
    //版本更新的app名字
    public static final String UPDATE_APP_NAME="taoguqu.apk";
    /**
     * Because MIAN_URL is a final String set from a literal, MIAN_URL plus a literal is itself a
     * constant expression. This and every final endpoint built the same way is fixed at compile
     * time and inlined into callers, so editing MIAN_URL needs those callers rebuilt. The order
     * number is appended after the trailing orderSn=.
     */
    public static final String REJECT_UPLOAD_VOIDE=MIAN_URL+"/mobile/OneKeyResell?a=upload_reject_voucher&orderSn=";// 买家拒绝 上传凭证
    //定义存储好的用户个人信息
    public static String USER_INFO = "user_info";

    //拍摄
    public static final String SHAIBAO = MIAN_URL + "/mobile/appraisal?a=appraisalthing";// 发布拍卖
    /**
     * Takes the auction id last: SEND_DETAILS + 88 yields
     * ".../mobile/appraisal?a=auction_thing_detail&auction_id=88", with string concatenation
     * turning the int into text.
     */
    public static final String SEND_DETAILS = MIAN_URL + "/mobile/appraisal?a=auction_thing_detail&auction_id=";// 拍摄 详情
    /**
     * Unlike SHIP_UPLOAD_VOIDE below, this URL carries no order parameter in the string; it ends
     * right after the action name.
     */
    public static final String SELLER_SHIP=MIAN_URL+"/mobile/OneKeyResell?a=deliver_goods";// 拍摄 卖家 寄货
    public static final String SHIP_UPLOAD_VOIDE=MIAN_URL+"/mobile/OneKeyResell?a=upload_deliver_goods_voucher&orderSn=";// 卖家寄货 上传凭证
    public static final String SEEM_CITY_SELL=MIAN_URL+"/mobile/OneKeyResell?a=offline_shop_deliver_goods&orderSn=";// 线下门店寄货
    /**
     * Uses the same confirm_receipt action as AUCTION_COMFRIM, but under /mobile/OneKeyResell and
     * without a trailing order parameter, so the two URLs are not interchangeable.
     */
    public static final String CONFRIM_RECEIVED=MIAN_URL+"/mobile/OneKeyResell?a=confirm_receipt";// 拍摄 买家确认收货
    public static final String RESHIP_UPLOAD_VOIDE=MIAN_URL+"/mobile/OneKeyResell?a=upload_redeliver_goods_voucher&orderSn=";// 卖家重新寄货 上传凭证
    public static final String BUYER_REJECT=MIAN_URL+"/mobile/OneKeyResell?a=reject";// 拍摄 买家 拒绝
    public static final String NOTICE_SELLER_SHIP=MIAN_URL+"/mobile/OneKeyResell?a=remind_delivery_goods&orderSn=";// 买家通知卖家发货
   public static final String AGREE_REFUND=MIAN_URL+"/mobile/OneKeyResell?a=seller_agree_refund&orderSn=";// 卖家同意退款
   public static final String WHETHER_ALIPAY=MIAN_URL+"/mobile/OneKeyResell?a=if_allow_payment&orderSn=";// 是否允许支付

   /**
    * The buyer constants here and the seller ones below come in matching triples of read_,
    * is_read_ and query_ actions. Within each pair, only the buyer or seller word in the action
    * name differs.
    */
   public static final String BUYER_HAVE_READ=MIAN_URL+"/mobile/OneKeyResell?a=read_buyer_agreement";// 一键拍摄 加入合作协议 买家已读
   public static final String BUYER_READ_CONT=MIAN_URL+"/mobile/OneKeyResell?a=is_read_buyer_agreement";// 一键拍摄 买家是否已读协议
   public static final String BUYER_READ_REL=MIAN_URL+"/mobile/OneKeyResell?a=query_buyer_agreement";// 一键拍摄 买家查看协议
   public static final String GET_REFUND_DETAIL=MIAN_URL+"/mobile/OneKeyResell?a=query_refund_detail&orderSn=";// 买家查看退款详情

   public static final String SELLER_HAVE_READ=MIAN_URL+"/mobile/OneKeyResell?a=read_seller_agreement";// 一键拍摄 加入合作协议 卖家已读
   public static final String SELLER_READ_CONT=MIAN_URL+"/mobile/OneKeyResell?a=is_read_seller_agreement";// 一键拍摄 卖家是否已读协议
   public static final String SELLER_READ_REL=MIAN_URL+"/mobile/OneKeyResell?a=query_seller_agreement";// 一键拍摄 查看协议
   /**
    * The task code is fixed inside the string, so this URL addresses that one task only; another
    * task needs its own constant.
    */
   public static final String ADVER_SPACE=MIAN_URL+"/mobile/task?a=completeTask&code=307";// 完成任务
   public static final String PAY_BAIL=MIAN_URL+"/mobile/auctionOrder?a=authion_deposit";// 拍卖保证金
   public static final String GET_ALL_REJECT_REASON=MIAN_URL+"/mobile/OneKeyResell?a=reject_reason&version=0";// 获取所有拒绝的原因

   public static final String RESELLER_SHIP=MIAN_URL+"/mobile/OneKeyResell?a=redeliver_goods";// 维权情况下 卖家 寄货
    /**
     * Shares the query_express_message action with AUCTION_LOG. Only the path segment differs,
     * OneKeyResell here and auctionOrder there, and both take the order number after orderSn=.
     */
    public static final String RESELL_LOG=MIAN_URL+"/mobile/OneKeyResell?a=query_express_message&orderSn=";// 维权寄货日志
   public static final String POST_BID=MIAN_URL+"/mobile/auctionOrder?a=authion_offer";// 拍卖出价
   public static final String READ_CANCELORDER_AUCTION=MIAN_URL+"/mobile/auctionOrder?a=read_auction_cancle_order";// 标记转鉴定订单取消已读
   public static final String SALER_PAY_BAIL=MIAN_URL+"/mobile/auctionOrder?a=get_seller_deposit_order&deposit_order_id=";// 卖家缴纳保证金订单详情
   public static final String AUCTION_LOG=MIAN_URL+"/mobile/auctionOrder?a=query_express_message&orderSn=";// 拍卖寄货日志
   public static final String SELL_ORDER_LIST=MIAN_URL+"/mobile/auctionOrder?a=my_auction_order";// 拍卖订单列表
   /**
    * Note the parameter names on this controller: order_id here and order_sn in the next two, not
    * the orderSn used under OneKeyResell. The appended value goes after whichever name the string
    * ends with.
    */
   public static final String SELL_ORDER_DETAIL=MIAN_URL+"/mobile/auctionOrder?a=auction_order_detail&order_id=";// 卖家订单详情
   public static final String AUCTION_COMFRIM=MIAN_URL+"/mobile/auctionOrder?a=confirm_receipt&order_sn=";// 拍卖确认收货
   public static final String AUCTION_DELAY_COMFRIM=MIAN_URL+"/mobile/auctionOrder?a=delay_receipt&order_sn=";// 拍卖延期收货
   public static final String AUCTION_AGREEMENT=MIAN_URL+"/mobile/exhibition?a=get_agreement&agreement_num=";// 拍卖通告与声明
   public static final String READ_ALLCANCELORDER=MIAN_URL+"/mobile/appraisal?a=readmycancleorder";// 修改所有取消订单未读
   public static final String AUCTION_DETAIL=MIAN_URL+"/mobile/auction?a=getauctiondetail&auction_id=";// 拍卖详情
   public static final String AUCTION_ORGAN_STATUS=MIAN_URL+"/mobile/auction?a=checkspecialstatus&special_id=";// 专场状态
   public static final String AUCTION_REDDOTS=MIAN_URL+"/mobile/auctionOrder?a=get_my_auction_nums";// 实鉴红点标记
   public static final String POST_AWARDID=MIAN_URL+"/mobile/prize?a=integralDraw";// 积分抽奖
   public static final String GET_PRIZE=MIAN_URL+"/mobile/prize?a=integralDrawIndex";// 积分抽奖首页
   /**
    * The page number is appended last, so AWARD_RECORD + 2 ends in "integraldrawlog&page=2".
    */
   public static final String AWARD_RECORD=MIAN_URL+"/mobile/prize?a=integraldrawlog&page=";// 抽奖记录
   //首页
   public static final String GET_SINGEN_INFO=MIAN_URL+"/mobile/appraisal?a=getappraisal&thing_id=";// 根据id获取鉴定信息
   /**
    * Uses the getexperts action, as do GET_ZHUANJIA_LIST, GET_EXPERT_lIST_URL, EXPERT_LIST and
    * SEARCH_EX. They differ only in the parameters that follow, here an id= waiting for the
    * appended value.
    */
   public static final String GET_AUTHENTICATE_EXPERT=MIAN_URL+"/mobile/appraisal?a=getexperts&id=";// 获取匹配的鉴定专家
   /**
    * Path-style: the id becomes the last path segment, so GET_ZHUANJIA + 15 gives
    * ".../platform/wap/expertDetail/id/15". GET_JIAMEN holds the identical string.
    */
   public static final String GET_ZHUANJIA=MIAN_URL+"/platform/wap/expertDetail/id/";// 专家详情
   public static final String VIP_DINGDAN=MIAN_URL+"/mobile/person?a=viporderapply";// VIP鉴定订单
   public static final String ZHUANLAN_ORDER=MIAN_URL+"/mobile/column?a=articlelisten";// 专栏收听

   /**
    * Holds exactly the same URL as REGISTER_URL. They are separate constants, so editing one
    * leaves the other unchanged.
    */
   public static final String REGIST_AND_BIND=MIAN_URL+"/mobile/user?a=regmobile";// 注册并绑定
   /**
    * Same string as HOME_URL, while GET_HOME_NEW below adds its own v=2.3 to the same action.
    */
   public static final String GET_SOUYE_BANNER=MIAN_URL+"/mobile/tgqIndex?a=index";// 获取LOGO 和 banner
   public static final String GET_INTERACTION=MIAN_URL+"/mobile/notification?a=interaction&page=";// 获取互动
   public static final String GET_MESSAGE=MIAN_URL+"/mobile/notification?a=getnewmsg";// 小红点
   public static final String GET_HOME_NEW=MIAN_URL+"/mobile/tgqIndex?a=index&v=2.3";// 首页数据

   /**
    * The content type value is appended after the trailing type=.
    */
   public static final String GET_NEW_Good_CBQ=MIAN_URL+"/mobile/tgqIndex?a=getindexdata&type=";// 首页获取拍卖  鉴定 文章 商品
   public static final String PRODUCE_LISTEN_FORM=MIAN_URL+"/mobile/appraisal?a=appraisallisten";// 首页产生 听鉴定的申请单
   public static final String CHANGE_LISTEN_FORM=MIAN_URL+"/mobile/appraisal?a=listenpayback";// 首页产生 听鉴定的申请单修改

   public static final String MY_CONTENT_COLLECT=MIAN_URL + "/mobile/content?a=getcollect";// 获取自己的收藏
   /**
    * The package value is written into the literal and matches the parent package of this class.
    * It does not change if the application package is renamed.
    */
   public static final String GET_VERSION_NEWEST=MIAN_URL + "/mobile/version?a=version&package=cn.teltevik.taoguqu";
   /**
    * Keywords are appended by plain concatenation, which does no URL encoding, so the text goes
    * into the query exactly as given.
    */
   public static final String GET_SEARCH=MIAN_URL + "/mobile/tgqSearch?a=index&keywords=";
   public static final String GET_STORES_INFO=MIAN_URL + "/mobile/appraisalStore?a=getstorelist";
   /**
    * Not final, unlike most fields here, so it is not a compile-time constant. Callers read its
    * current value from this class at run time, and any code with access can reassign it. The same
    * holds for EXPERT_LIST, the points-shop URLs and the withdrawal URLs further down.
    */
   public static String AREA_REGION=MIAN_URL + "/mobile/appraisalStore?a=getareaList";// 区域列表
   public static final String GET_STORE_DESC=MIAN_URL + "/mobile/appraisalStore?a=getstoredetail&store_id=";
   public static final String SHOP_SUMMARY=MIAN_URL + "/platform/wap/appraisalStoreDetail/id/";// 店铺简介H5页面
   /**
    * Same URL as SEND_PHONE_URL, kept as a separate constant.
    */
   public static final String CODE_URL = MIAN_URL + "/mobile/user?a=sendmobile";//定义一个验证码的URL地址
   public static final String YAN_ZHENG_MA = MIAN_URL + "/mobile/user?a=check";// 校验验证码
   public static final String REGISTER_URL = MIAN_URL + "/mobile/user?a=regmobile";
    public static final String DEL_RESELL_ORDER=MIAN_URL + "/mobile/OneKeyResell?a=delete_order&orderSn=";// 加入鉴定订单删除
    public static final String GET_ANTION_NEW=MIAN_URL+"/mobile/tgqIndex?a=bootpage";//进入首页之后 查看启动页广告
    public static final String WHETHER_APPRAISAL=MIAN_URL+"/mobile/appraisal?a=thingjudge&thing_id=";//是否可以加入鉴定
    public static final String COUPON_COMMIT=MIAN_URL + "/mobile/column?a=getevalu&article_id=";//专栏的评论 不包括自己
    public static final String DELETE_COUPON_COMMIT=MIAN_URL + "/mobile/column?a=delevalu&evalu_id=";//删除专栏的评论
    public static final String PULISH_COUPON_COMMIT=MIAN_URL + "/mobile/column?a=articleevalu";//发表专栏的评论
    public static final String ZAN_COUPON_COMMIT=MIAN_URL + "/mobile/column?a=articleevalulikes";//专栏的评论 点赞或取消赞
    public static final String ZAN_ZHUANLAN=MIAN_URL + "/mobile/column?a=articlelikes";//专栏 点赞或取消赞
    //拍卖页面

    public static final String ACUCTION_LIST=MIAN_URL + "/mobile/exhibition?a=index&page=";//拍卖列表页面
    public static final String ACUCTION_NOTICE=MIAN_URL + "/mobile/exhibition?a=get_exhibition_agreement";//拍卖公告
    /**
     * Takes the lot id after id=, just as ACUCTION_LIST above takes a page number after page=.
     */
    public static final String ACUCTION_THING_DETAIL=MIAN_URL+ "/mobile/exhibition?a=detail&id=";//拍品详情
    public static final String AKEY_SHOOT=MIAN_URL + "/mobile/appraisalAuction?a=thing_authion";//一键拍摄
    public static final String SET_REMIND=MIAN_URL + "/mobile/auction?a=setauctionremind";//拍品提醒
    public static final String SET_TOP=MIAN_URL + "/mobile/appraisalOrder?a=topthing";//置顶
    public static final String AKEY_SHOOT_READ=MIAN_URL + "/mobile/appraisalAuction?a=is_read_auction_agreement";//一键拍摄 是否已读拍卖协议

    //获取听鉴定
    public static final String GET_ZAN_TING=MIAN_URL + "/mobile/person?a=mylistenandlikes";//听鉴定 与赞赏

    //专栏接口
    public static final String FIND_URL=MIAN_URL + "/mobile/column?a=getdefaultinfo";// 发现接口
    public static final String TEACHER_UP_ZILIAO=MIAN_URL + "/mobile/column?a=teacher";// 讲师 上传资料
    //忘记密码 找回
    public static final String FORGET_FINDBACK_URL=MIAN_URL+"/mobile/user?a=changepasswd";//忘记密码 并设置新密码
    public static final String SEET_PWD=MIAN_URL+"/mobile/user?a=setPasswd";//设置密码
    /**
     * The sort value is fixed in the string, and the keywords parameter comes last, so the search
     * text can simply be appended.
     */
    public static final String GOODSLIST_URL=MIAN_URL + "/mobile/search?a=keywords&order=4&keywords=";//按关键词搜索商品
    //首页推荐的接口
    public static final String HOME_URL=MIAN_URL + "/mobile/tgqIndex?a=index";//首页的推荐
    /**
     * The keyword is appended as a path segment after keyword/, not as a query parameter.
     */
    public static final String H5_INTRODUCTION=MIAN_URL + "/platform/wap/articleDetailByKey/keyword/";//H5鉴定介绍
    public static final String CONTENT_DETAIL=MIAN_URL + "/mobile/content?a=detail&id=";//专栏，本库获取详情
    public static final String CONTENT_PUBLISH_COMMENT=MIAN_URL + "/mobile/content?a=evalu";//专栏，本库发表评论
    public static final String CONTENT_COMMENT_DEL=MIAN_URL + "/mobile/content?a=delevalu&id=";//专栏，本库删除评论
    public static final String GET_ALL_LOGS=MIAN_URL + "/mobile/express?a=getexpresslist&version=0";// 获取所有物流商
    /**
     * COLLECT_CONTENT and CONTENT_COLLECT hold the identical URL and are independent constants.
     */
    public static final String COLLECT_CONTENT=MIAN_URL + "/mobile/content?a=collect";//专栏，收藏和取消
    public static final String CONTENT_COLLECT=MIAN_URL + "/mobile/content?a=collect";//本库点击收藏
    /**
     * This and the next four entries write out the host as full literals rather than building on
     * MIAN_URL, so they keep their address if MIAN_URL changes.
     */
    public static final String CONTENT_COMMENT="http://www.app-host.example/mobile/content?a=getevalu";//专栏，本库获取评论
    public static final String CONTENT_COMMENT_ZAN="http://www.app-host.example/mobile/content?a=like";//专栏，本库点赞和取消点赞
    public static final String COLUMN_BANNER="http://www.app-host.example/mobile/column?a=getbanner";//专栏首页banner
    public static final String COLUMN_XIANGQING="http://www.app-host.example/mobile/column?a=getcolumn";// 专栏首页 专栏 详情
    public static final String GET_USE_COUPON="http://www.app-host.example/mobile/person?a=getusedcoupon";//   获取我的 优惠券
    //拍摄二期 专家赞听列表
    public static final String LATTLIST_GET=MIAN_URL+"/mobile/lattice?a=index&is_lattice=1";//拍摄二期 获取赞听列表
    //达人赞听 达人下面的评论
    public static final String LATT_COMM=MIAN_URL+"/mobile/appraisal?a=getthingevalu&thing_id=";//拍摄二期 获取赞听 的评论
    //拍摄二期 专家二维码
    public static final String GET_JIAMEN=MIAN_URL+"/platform/wap/expertDetail/id/";//拍摄二期 获取专家二维码 的下载地址前缀 专家二维码

    //拍摄二期 点赞赞听
    public static final String LATTDETS_GET=MIAN_URL+"/mobile/lattice?a=latticedetail";//拍摄二期 获取赞听 详情 地址
    public static final String LATT_COMM_ZAN=MIAN_URL+"/mobile/lattice?a=evalulikes";//拍摄二期 获取赞听 的评论点赞 与取消
    public static final String POST_LATT=MIAN_URL+"/mobile/lattice?a=subthing";//拍摄二期 获取赞听 的提交鉴定地址
    public static final String POST_RESELL=MIAN_URL+"/mobile/appraisal?a=thingresell";//拍摄二期 获 转鉴定提交的地址
    /**
     * Same appraisalapply URL as POST_KEY_KAM below; the two are independent constants.
     */
    public static final String JIANDING_SHENQINGTIJIAO_URL =MIAN_URL + "/mobile/appraisal?a=appraisalapply";//鉴定，申请鉴定接口
    public static final String MY_AUTHENTICATE_REDDOT =MIAN_URL + "/mobile/appraisal?a=myappraisalnum";//鉴定，我的鉴定小红点
    /**
     * Same getappraisal action as GET_SINGEN_INFO, but without the trailing thing_id=, so the
     * string ends at the action name.
     */
    public static final String GET_CANG_QUAN =MIAN_URL + "/mobile/appraisal?a=getappraisal";//鉴定，获取藏品权证
    /**
     * Identical to GET_MY_AUTHENTICATE_SHANCHU_JIANDING; the apply id is appended after apply_id=.
     */
    public static final String CANCEL_APPRAISAL =MIAN_URL + "/mobile/appraisal?a=delappraisal&apply_id=";//鉴定，删除
    public static final String GET_ZHUANJIA_ZHUANCHANG =MIAN_URL + "/mobile/appraisal?a=getexpertcats";//鉴定，获取达人专场
    public static final String GET_ZHUANJIA_LIST =MIAN_URL + "/mobile/appraisal?a=getexperts";//鉴定，获取达人列表
    public static final String GET_DEF_PRICE =MIAN_URL + "/mobile/appraisal?a=getdfprice";//鉴定，获取默认价格

    //提交鉴定信息 申请专家鉴定
    public static final String POST_KEY_KAM=MIAN_URL+"/mobile/appraisal?a=appraisalapply";//提交达人鉴定信息
    /**
     * The target user's id is appended after user_id=. CANCEL_ATTENT below follows the same
     * pattern with the canclecollect action.
     */
    public static final String ATTENT=MIAN_URL+"/mobile/person?a=usercollect&user_id=";//关注用户
    public static final String CANCEL_ATTENT=MIAN_URL+"/mobile/person?a=canclecollect&user_id=";//取消关注用户
    public static final String EXPER_SOUCANG_COLLECT=MIAN_URL+"/mobile/appraisal?a=expertcollect&expert_id=";//收藏达人
    public static final String EXPER_SOUCANG_CANCEL=MIAN_URL+"/mobile/appraisal?a=canclecollect&expert_id=";//取消收藏达人
    public static final String DUOREN_DASHANG=MIAN_URL+"/mobile/appraisal?a=selectedreplys";//多人打赏
    public static final String DA_SHANG=MIAN_URL+"/mobile/appraisal?a=selectedreply";//单人打赏
    public static final String GET_EXPERT_lIST_URL=MIAN_URL + "/mobile/appraisal?a=getexperts";//获取专家列表
    public static String EXPERT_LIST=MIAN_URL + "/mobile/appraisal?a=getexperts&v=2.2";//获取专家列表
    public static final String SEARCH_EX=MIAN_URL + "/mobile/appraisal?a=getexperts&is_name=";//按名字搜索专家
    public static final String FILTER_EXPERT_OTHER=MIAN_URL + "/mobile/appraisal?a=getsearch";//专家筛选条件
    public static final String POST_ZHANKEN=MIAN_URL+"/mobile/appraisal?a=goappraisal";//点击占坑
    public static final String CANCEL_ZHANKENG=MIAN_URL+"/mobile/appraisal?a=canclereply";//取消点击占坑
    public static final String EXPERT_JIAN_NUM=MIAN_URL + "/mobile/appraisal?a=getappraisalnum";//专家鉴定数量查询
    public static final String PUBLISH_COMMENT=MIAN_URL + "/mobile/appraisal?a=thingevalu";//发表评论
    public static final String DELETE_COMMENT=MIAN_URL + "/mobile/appraisal?a=delthingevalu&thing_evalu_id=";//删除评论
    public static final String POST_YONGHU_DIANZAN=MIAN_URL+"/mobile/appraisal?a=replylikes";//用户点赞专家
    public static final String POST_PINGJIAN=MIAN_URL+"/mobile/appraisal?a=appraisalevalu";//用户点评鉴定
    public static final String GET_APPRAISA=MIAN_URL+"/mobile/appraisal?a=getexpertevalu";//获取专家的评价
    public static final String POST_MY_ORDER_QUXIAO=MIAN_URL+"/mobile/order?a=cancel";//取消订单
    public static final String POST_MY_AUTHENTICATE_QUXIAO_DINGDAN=MIAN_URL+"/mobile/appraisal?a=cancleappraisal";//取消鉴定
   /**
    * This and the next two lines use three different actions. Completion takes apply_id in the
    * string, while the expert and user cancellations end at the action name.
    */
   public static final String GET_MY_AUTHENTICATE_WANCHENG_JIANDING=MIAN_URL+"/mobile/appraisal?a=completeappraisal&apply_id=";//完成鉴定
   public static final String CANCLE_APPRAISAL=MIAN_URL+"/mobile/appraisal?a=expertcancleappraisal";//达人取消鉴定
   public static final String REFUND_JIANDING=MIAN_URL+"/mobile/appraisal?a=usercancleappraisal";//用户取消鉴定
    public static final String UP_EXPERT_EVALUATE=MIAN_URL+"/mobile/appraisal?a=appraisalreply";//达人提交鉴定回复
    public static final String GET_ZHUANGJIA_JIANDING=MIAN_URL+"/mobile/person?a=expertappraisal";//专家鉴定
    public static final String USER_FEEDBACK=MIAN_URL+"/mobile/person?a=feedback";//用户反馈
    /**
     * This and MODIFY_CIRCLE take the thing id appended after thing_id=, while MODIFY_POST ends at
     * the action name.
     */
    public static final String MODIFY_CANCEL =MIAN_URL + "/mobile/appraisal?a=cancleupthing&thing_id=";//修改取消藏品鉴定的接口
    public static final String MODIFY_CIRCLE =MIAN_URL + "/mobile/appraisal?a=goupthing&thing_id=";//修改参观鉴定的接口
    public static final String MODIFY_POST =MIAN_URL + "/mobile/appraisal?a=subupthing";//提交改后的藏品接口 包括 重新上传图片等

    //添加地址的url
    public static final String ADD_ADDRESS_URL=MIAN_URL+"/mobile/user?a=address";// 添加收获地址
    public static final String APPLY_RESELL=MIAN_URL+"/mobile/appraisalResell?a=resell";// 提交转鉴定
    public static final String SALE_DELIVER=MIAN_URL+"/mobile/appraisal?a=auction_to_apply";// 拍卖转鉴定
   public static final String POST_BUYNOW=MIAN_URL+"/mobile/appraisalResell?a=buynow";// 提交 立即买
   public static final String POST_BUYNOW_ORDER=MIAN_URL+"/mobile/appraisalOrder?a=suborder";// 提交立即购买订单
   public static final String MYBUSINESS=MIAN_URL+"/mobile/appraisalOrder?a=myorder";// 我的生意
    /**
     * The order id is appended after order_id=.
     */
    public static final String RESELL_ORDER_DETAIL=MIAN_URL+"/mobile/appraisalOrder?a=orderdetail&order_id=";// 维权订单详情
    public static final String POST_FUNS_ZAJIA=MIAN_URL+"/mobile/appraisalResell?a=reselloffer";// 提交粉丝砸价
    public static final String POST_ZAJIA=MIAN_URL+"/mobile/appraisalResell?a=dropprice";// 提交砸价
    public static final String RESELL_INTRODUCE=MIAN_URL+"/mobile/appraisalResell?a=getarticleurl";// 维权拍摄介绍
    public static final String CANCEL_RESELL_ORDER=MIAN_URL+"/mobile/appraisalResell?a=cancleresell";// 订单取消
    /**
     * Follows the same orderSn suffix pattern as the other OneKeyResell order URLs.
     */
    public static final String CANCEL_RESELL_BUYER_ORDER=MIAN_URL+"/mobile/OneKeyResell?a=cancel_order&orderSn=";// 一键拍摄买家 流拍
   public static final String SALE_HOME=MIAN_URL+"/mobile/auction?a=auctionhmoe";// 拍卖首页
    public static final String SALE_SESS=MIAN_URL+"/mobile/auction?a=specialauctions";// 专场拍卖
    public static final String SALE_ALL_LIST=MIAN_URL+"/mobile/auction?a=getAllAuctions";//全部拍卖
   public static final String SALE_SPECIAL=MIAN_URL+"/mobile/auction?a=specialList";// 专场 专场列表
   public static final String SALE_BIDING=MIAN_URL+"/mobile/auction?a=setauctionofferlog";// 提交拍卖记录
    //个人中心
    public static final String GET_GEREN_ZHUYE=MIAN_URL+"/mobile/person?a=myhomepage";// 获取个人主页
   /**
    * Same appraisalpayback URL as POST_ZHIFU_FANGSHI further down.
    */
   public static final String APPRAISAL_PAYBACK=MIAN_URL+"/mobile/appraisal?a=appraisalpayback";// 获取匹配的支付方式
    public static final String GET_MATCH_EXPERT=MIAN_URL+"/mobile/appraisal?a=getexpertbyapplyid&apply_id=";// 获取匹配到的专家
    public static final String CHANGE_EXPERT=MIAN_URL+"/mobile/appraisal?a=changeapplyexpert";// 更换鉴定专家
    /**
     * Identical to SHOP_URL further down, including the trailing store_id=.
     */
    public static final String GET_DIANPU_XINXI=MIAN_URL+"/mobile/shop?a=getshops&store_id=";// 获取店铺信息 包括右上角的地址
   public static final String POINTS_RECORDE=MIAN_URL+"/mobile/task?a=myntegrallog";//  积分记录
   /**
    * This group of points URLs is non-final. REDEEM_LIST and CONVERT_DETAIL use the same
    * exchangeinfo action, and the latter adds prize_log_id= for the appended record id.
    */
   public static String POINTS_HOME=MIAN_URL+"/mobile/member?a=integralhome";//  积分首页
   public static String CREDIT_DETAILS=MIAN_URL+"/mobile/member?a=integralgood";//  积分商品详情
   public static String CREDIT_LIST=MIAN_URL+"/mobile/member?a=integrallist";//  积分商品列表
   public static String REDEEM_LIST=MIAN_URL+"/mobile/member?a=exchangeinfo";//  兑换记录
   public static String APPLY_CONVERT=MIAN_URL+"/mobile/member?a=integral_exchange";//  积分兑换
   public static String CONVERT_DETAIL=MIAN_URL+"/mobile/member?a=exchangeinfo&prize_log_id=";//  兑换详情
   public static final String EDIT_DEFAULT_ADDRESS_URL=MIAN_URL+"/mobile/user?a=updefadd";// 设置默认地址
   /**
    * Same string as ADD_ADDRESS_URL, so the URL alone does not tell adding an address from editing
    * one.
    */
   public static final String EDIT_ADDRESS_URL=MIAN_URL+"/mobile/user?a=address";// 修改收获地址
   public static final String DELETE_ADDRESS_URL=MIAN_URL+"/mobile/user?a=deladdress";// 删除地址
   public static final String GET_MY_AUTHENTICATE=MIAN_URL+"/mobile/appraisal?a=myappraisal";// 获取我的鉴定的  鉴定中的订单
   /**
    * Same myappraisal action as GET_MY_AUTHENTICATE, with the status value appended after
    * is_status=.
    */
   public static final String GET_MY_AUTHENTICATE_OTHER=MIAN_URL+"/mobile/appraisal?a=myappraisal&is_status=";// 获取我的鉴定  除了鉴定中的订单（散户）
   public static final String GET_MY_AUTHENTICATE_SHANCHU_JIANDING=MIAN_URL+"/mobile/appraisal?a=delappraisal&apply_id=";// 删除已经完成的鉴定订单
   public static final String GET_MY_AUTHENTICATE_DINGDAN_XIANGQING=MIAN_URL+"/mobile/appraisal?a=appraisaldetail&apply_id=";// 鉴定的订单详情
   public static final String MY_ORDER_QUE_REN_SHOU_HUO=MIAN_URL+"/mobile/order?a=receipt&order_id=";// 确认收货接口
   public static final String TIJIAO_DINGDAN_URL=MIAN_URL+"/mobile/order?a=enter";// 提交订单接口

   public static final String MY_ORDER_DELATE=MIAN_URL+"/mobile/order?a=del&order_id=";// 删除订单接口
   public static final String POST_GEREN_ZILIAO_XIUGAI=MIAN_URL+"/mobile/person?a=personsetterup";// 提交客户资料修改
   public static final String CHANGE_BIND_PHONE=MIAN_URL+"/mobile/person?a=memchangetel";// 改绑手机
    /**
     * Its is_name parameter is present with no value, unlike SHOPLIST_URL where it is true; the
     * name goes after the trailing name=.
     */
    public static final String SHOPLIST_GOODLIST_NAME=MIAN_URL + "/mobile/shop?a=searchshopgoods&is_name=&name=";//根据输入的条件查询商品
    public static final String MY_ORDER=MIAN_URL + "/mobile/user?a=getorder&state=";//我的订单接口
    public static final String MY_ORDER_DETAIL=MIAN_URL + "/mobile/user?a=orderdetail&id=";//订单详情接口
    public static final String GOOD_DETAILS_URL=MIAN_URL + "/mobile/goods?a=goodsinfo&id=";//商品详情
    public static final String GET_ADDRESS_URL=MIAN_URL + "/mobile/order?a=address";//获取使用中的地址接口 以及重新下单获取最新的接口
    public static final String GET_WX_PAYINFO=MIAN_URL + "/mobile/WXPay?a=getpaydata";//微信支付获取签名
    /**
     * Leaves out is_name entirely, while SHOPLIST_URL and SHOPLIST_URL_BASE below send
     * is_name=true.
     */
    public static final String SHOPLIST_NONAME_URL=MIAN_URL + "/mobile/shop?a=searchshopgoods&name=";//根据输入的keywords显示出来所有的商品信息包括拍品
    public static final String SHARE_COLUMAN="http://www.app-host.example/platform/wap/shareColumn/id/";//h5页面的url
    public static final String SHARE_BASEURL=MIAN_URL + "/platform/wap/appraisalDetail/id/";//鉴定分享页面
    /**
     * The two detail pages take an id appended to their query (auction_id= and special_id=), while
     * the two list pages take nothing.
     */
    public static final String SHARE_AUCTION=MIAN_URL + "/h5activity/share_page/lot/goods-details.html?auction_id=";//拍品分享页面
    public static final String SHARE_AUCTION_LIST=MIAN_URL + "/h5activity/share_page/lot/all-goods-list.html";//拍品列表分享页面
    public static final String SHARE_SHOOTING=MIAN_URL + "/h5activity/share_page/lot/special-field.html?special_id=";//专场分享页面
    public static final String SHARE_SHOOTING_LIST=MIAN_URL + "/h5activity/share_page/lot/special-field-list.html";//专场列表分享页面
    public static final String SHOPLIST_URL=MIAN_URL + "/mobile/shop?a=searchshopgoods&is_name=true&name=";//根据输入的keywords显示出来所有的商品信息不包括拍品
    /**
     * Ends with "&", so a whole key=value pair is appended. For example, SHOPLIST_URL_BASE +
     * "tid=7" ends in "is_name=true&tid=7".
     */
    public static final String SHOPLIST_URL_BASE=MIAN_URL + "/mobile/shop?a=searchshopgoods&is_name=true&";//按照某一类查找商品信息
    public static final String GET_WULIU=MIAN_URL + "/mobile/notification?a=getmessage";//获取物流信息
    public static final String TASK_CENTER=MIAN_URL + "/mobile/task?a=myTask";//任务中心任务

    public static final String EDIT_CARTGOODS_NUMBER_URL=MIAN_URL + "/mobile/cart?a=update";//更新购物车商品数量
    public static final String SEE_LOG=MIAN_URL + "/mobile/notification?a=readnotifimsg";//将信息标记为已读
    public static final String SEE_MSG=MIAN_URL + "/mobile/notification?a=readmsg";//将信息标记为已读
    public static final String GET_VIP_INFO=MIAN_URL + "/mobile/person?a=myprivilege";//查询VIP信息
    public static final String GET_ZANGHU_YUE=MIAN_URL + "/mobile/person?a=myincomelog";//查询账户余额明细
    public static final String GET_GUANZU_FUNS=MIAN_URL + "/mobile/person?a=myfollowandfuns";//查询我的关注与粉丝
    public static final String MYCOUPON=MIAN_URL + "/mobile/person?a=getmycoupon";//查询我的优惠券
    public static final String HAVE_USEFUL_COUPON=MIAN_URL + "/mobile/person?a=islistencoupon";//是否有可以使用的优惠券
    public static final String DELETE_CART_URL=MIAN_URL + "/mobile/cart?a=del";//清除商品  商品的id号
    public static final String JOIN_CART_URL=MIAN_URL + "/mobile/cart?a=add";//添加购物车 商品的id号与购物车的数量
    public static final String GET_CART_URL=MIAN_URL + "/mobile/cart?a=get";//获取购物车
    /**
     * The only endpoint here written with https, and written as a full literal, so it does not
     * follow MIAN_URL.
     */
    public static final String LOGIN_URL="https://www.app-host.example/mobile/user?a=login";//登陆接口
    public static final String OTHER_LOGIN=MIAN_URL + "/mobile/userBinding?a=isbinding";//第三方登陆 如果没有绑定 进行绑定的接口
    public static final String SEND_PHONE_URL=MIAN_URL + "/mobile/user?a=sendmobile";//重新发送验证码
    public static final String POST_ZHIFU_FANGSHI=MIAN_URL + "/mobile/appraisal?a=appraisalpayback";//选择支付方式
    public static final String USER_EVALUATION=MIAN_URL + "/mobile/appraisal?a=getappraisalevalu&apply_id=";//用户评价的接口
    public static final String TODAY_SIGN=MIAN_URL + "/mobile/member?a=signIn";//当日签到
    public static final String GET_IS_LISTEN=MIAN_URL + "/mobile/appraisal?a=islisten&reply_id=";//获取是否听鉴定
   /**
    * This and the two withdrawal URLs below are non-final, so they are read at run time and can be
    * reassigned.
    */
   public static String GET_YUE_CARD_INFO=MIAN_URL + "/mobile/YeePay?a=getfinacial";//提现银行卡信息与余额
   public static String WITHDRAW=MIAN_URL + "/mobile/YeePay?a=cash";//提现
   public static String WITHDRAW_BIND_CARD=MIAN_URL + "/mobile/YeePay?a=tgq_auth";//提现绑卡
   public static final String BIND_CARD=MIAN_URL + "/mobile/BindBankCard?a=bind";//绑定银行卡
   public static final String CHECK_ISBIND_CARD=MIAN_URL + "/mobile/BindBankCard?a=isbind";//是否已绑定银行卡
    /**
     * Takes one uid appended after uid=, using gettoken; GET_RONG_INFOS below uses gettokens with
     * uids= instead.
     */
    public static final String GET_RONG_CHATE=MIAN_URL + "/mobile/rongCloud?a=gettoken&uid=";//获取token
    public static final String GET_RONG_INFOS=MIAN_URL + "/mobile/rongCloud?a=gettokens&uids=";//获取融云发送端信息
    public static final String POST_ZHIFUHUIDIAO_URL=MIAN_URL + "/mobile/payment?a=payback";//支付回调接口
    public static final String GET_RONG_KEFU_INFOS=MIAN_URL + "/mobile/RongCloud?a=get_kefu_user_id";//获取客服的id信息
    public static final String CHECK_LATEST_VERSION=MIAN_URL + "/mobile/person?a=getappversion";//检测apk最新版本
    public static final String MEMBER_CENTER=MIAN_URL+"/mobile/member?a=myIndex";//会员中心

    public static final String GET_WOMEN=MIAN_URL+"/mobile/notification?a=aboutus";//关于我们
    public static final String GET_MYSIGN_INFO=MIAN_URL+"/mobile/member?a=mySignThisMonth";//查询本月签到天数
    public static final String GET_LOGOUT=MIAN_URL+"/mobile/user?a=logout";//退出登陆
   //邀请好友
   public static final String INVITE_INFO=MIAN_URL + "/mobile/member?a=my_invite_info";//邀请好友 信息
    public static final String INVITE_DETAIL=MIAN_URL + "/mobile/member?a=my_invite_detail";//邀请好友 佣金明细
    public static final String PRIZE_GET=MIAN_URL + "/mobile/member?a=invite_index";//获取奖品

    public static final String SHARE_INTEGRAL=MIAN_URL + "/mobile/task?a=shareTask";//分享获取积分
    public static final String POST_ZHIFUDANHAO_URL=MIAN_URL + "/mobile/payment?a=orderpay";//订单支付
    /**
     * The page number is appended after page=.
     */
    public static final String GET_FINDINFOS=MIAN_URL + "/mobile/tgqfind?a=index&page=";//发现界面
    public static final String GET_ATTENTION=MIAN_URL + "/mobile/person?a=myfollow";//我的关注
    //个人中心
    public static final String GET_GEREN_CENTER=MIAN_URL + "/mobile/person?a=myindex";//个人中心属性
    public static final String POST_PASSWORD_REPLACE=MIAN_URL + "/mobile/user?a=uppasswd";//修改密码
    public static final String DIANZAN_ITEM=MIAN_URL + "/mobile/appraisal?a=appraisallikes";//点赞 或者取消赞
    public static final String POST_COLLECTION_GOOD=MIAN_URL + "/mobile/user?a=collect";//收藏商品的接口
    public static final String YOUM_TOKEN=MIAN_URL + "/mobile/rongCloud?a=upumengdevicetoken";//提交友盟的token

    public static final String SHOP_URL=MIAN_URL + "/mobile/shop?a=getshops&store_id=";// 商铺信息
    public static final String SHOP_GOODS_URL=MIAN_URL + "/mobile/shop?a=getgoods&store_id=";// 商铺商品信息
    public static final String SHOP_COLLECT_URL=MIAN_URL + "/mobile/shop?a=storecollect&store_id=";// 商铺收藏
    public static final String SHOP_COLLECT_HUI_URL=MIAN_URL + "/mobile/shop?a=getcollectshops";// 商铺收藏 我的收藏列表
    public static final String CANCEL_SHOP_COLLECT_URL=MIAN_URL + "/mobile/shop?a=canclestore&store_id=";// 商铺取消收藏
    public static final String SHANGPIN_COLLECT_URL=MIAN_URL + "/mobile/goods?a=collect&goods_id=";// 商品收藏
    public static final String GOODSLIST_SHANGPIN_URL=MIAN_URL + "/mobile/shop?a=searchgoods";// 商品列表
    /**
     * A full literal in path style: the goods id is appended after id/.
     */
    public static final String GOODS_H5_URL="http://www.app-host.example/platform/wap/goodsDetail/id/";// 商品H5详情
    public static final String CANCEL_SHANGPIN_COLLECT_URL=MIAN_URL + "/mobile/goods?a=collcancel&goods_id=";// 商品取消收藏
    public static final String ZHIFUBAO_HUIDIAO_URL=MIAN_URL + "/payment/payment/notifyUrl";//支付宝回调地址
    public static final String HOTSEARCH_URL=MIAN_URL + "/mobile/search?a=hot";//热搜试接口
    public static final String CLASSIFY_URL=MIAN_URL + "/mobile/search?a=typeinfo";//分类信息接口
    public static final String CLASSIFY_TWO_URL=MIAN_URL + "/mobile/search?a=tid&tid=";//二级分类接口
    public static final String MY_ORDER_CHAKAN_WULIU=MIAN_URL + "/mobile/order?a=trace&order_id=";//获取订单物流
    /**
     * This and HF_MEMBER are full literals pointing at static .html pages, independent of
     * MIAN_URL.
     */
    public static final String HF_GROWTH="http://www.app-host.example/h5activity/ruleofgrowth/exppointsInfo.html";//成长值规则页面
    public static final String HF_MEMBER="http://www.app-host.example/h5activity/ruleofgrowth/memberInfo.html";//会员特权信息页面
}
