/*
 * Builds the server endpoint strings. Each host getter reads a JVM system property and falls back
 * to the publish constant. Static fields initialise top to bottom, so the BASE_* values are read
 * first and each endpoint then joins a base with a path. The endpoints are therefore fixed once
 * the class loads, and later property changes or reassigning BASE_* leave them untouched. To point
 * the app at another server, set the property before this class is first used.
 */
package com.melrifen.newfashionme.constant;

public class Urls {
	public static final String DEVELOP_HOST = "http://203.0.113.162:880/api/";
	public static final String DEMO_HOST = "http://203.0.113.207:8880/api/";
	public static final String TEST_HOST = "http://apitest.closet.example:8080/api/";
	public static final String PUBLISH_HOST = "http://api.closet.example:8081/api/";

	
	public static final String DEVELOP_OUTH_HOST = "http://203.0.113.162:882/";
	public static final String DEMO_OUTH_HOST = "http://203.0.113.207:8881/";
	public static final String TEST_OUTH_HOST = "http://203.0.113.207:8081/";
	public static final String PUBLISH_OUTH_HOST = "http://203.0.113.206:8082/";

	public static final String DEVELOP_WEB_HOST = "http://192.168.0.221/deve/";

	public static final String DEMO_WEB_HOST = "http://203.0.113.207/test/";
	
	public static final String TEST_WEB_HOST = "http://203.0.113.207/test/";
	
	public static final String PUBLISH_WEB_HOST = "http://www.closet.example/online/";

	/**
	 * The IM domain is a name string, kept separate from the IM host address that getIMHost
	 * returns.
	 */
	public static final String IM_TEST_DOMAIN = "im.pai";
	public static final String IM_PUBLISH_DOMAIN = "openfire-163";
	
	public static final String IM_TEST_HOST = "203.0.113.207";
	public static final String IM_PUBLISH_HOST = "203.0.113.206";
	
	public static final String IM_TEST_IMAGE_HOST = "203.0.113.207";
	public static final String IM_PUBLISH_IMAGE_HOST = "203.0.113.206";
	
	/**
	 * The test and publish values of both IM ports are the same, so only the system properties can
	 * change the ports.
	 */
	public static final int IM_TEST_PORT_5222 = 5222;
	public static final int IM_PUBLISH_PORT_5222 = 5222;
	
	public static final int IM_TEST_PORT_5223 = 5223;
	public static final int IM_PUBLISH_PORT_5223 = 5223;

	/**
	 * 获取应用的host
	 * 
	 * @return
	 */
	public static String getHost() {
		// When "fashionme.host" is unset, System.getProperty returns the default, so with no
		// property set this yields PUBLISH_HOST.
		return System.getProperty("fashionme.host", PUBLISH_HOST);
	}

	public static String getOuthHost() {
		return System.getProperty("fashionme.oauthHost", PUBLISH_OUTH_HOST);
	}

	public static String getWebHost() {
		return System.getProperty("fashionme.webHost", PUBLISH_WEB_HOST);
	}
	
	public static String getIMHost() {
		return System.getProperty("fashionme.imHost", IM_PUBLISH_HOST);
	}

	public static int getIM5222Port() {
		// Integer.getInteger returns the default both when the property is missing and when it
		// cannot be parsed; for example, a value of "abc" gives 5222.
		return Integer.getInteger("fashionme.imPort", IM_PUBLISH_PORT_5222);
	}

	public static int getIM5223Port() {
		return Integer.getInteger("fashionme.imSslPort", IM_PUBLISH_PORT_5223);
	}
	
	public static String getIMDomain() {
		return System.getProperty("fashionme.imDomain", IM_PUBLISH_DOMAIN);
	}
	
	public static String getIMImageHost() {
		return System.getProperty("fashionme.imImageHost", IM_PUBLISH_IMAGE_HOST);
	}

	// 基础url
	public static String BASE_HOST = getHost();
	/**
	 * The BASE_* fields sit above the endpoints because static initialisers run in order, and
	 * reading one earlier through the class name would yield null, turning LOGIN into "nulllogin".
	 */
	public static String BASE_OUTH_HOST = getOuthHost();
	/**
	 * The web base feeds only the web page URLs below, INDEX_ACTIVITY_URL and the HTML5_* pages.
	 */
	public static String BASE_WEB_HOST = getWebHost();

	// 注册
	public static final String REGISTER = BASE_OUTH_HOST + "register";
	// 登录
	public static final String LOGIN = BASE_OUTH_HOST + "login";

	//重置密码   Account
	public static final String RESETPASS = BASE_OUTH_HOST + "resetPass";
	
	//业务埋点
	public static final String INDEX_ACTIVITY_URL = BASE_WEB_HOST + "app_screen/screen.html";
	
	//发送验证码
	public static final String VERIFICATIONCODE = BASE_OUTH_HOST + "verificationCode";
	
	//检测账号 如果账号没有被注册 会返回true
	public static final String CHECKACCOUNT = BASE_OUTH_HOST + "checkAccount?account=";
	
	// 单品库分类和属性
	public static final String GET_ITEMGROUP_LIST = BASE_HOST + "getItemGroupList";
	
	// 获取用户信息
	public static final String Me = BASE_HOST + "me";
	//编辑用户信息
	public static final String getUserInfo = BASE_HOST + "getUserInfo";

	// 单品库色系
	public static final String COLORLIST = BASE_HOST + "getColorList";

	// web的url
	// 启动页的HTML5
	public static final String HTML5_INDEX = BASE_WEB_HOST
			+ "/scroll_ban/index.html";
	// 启动页的HTML5
	public static final String HTML5_LOGIN_INDEX = BASE_WEB_HOST
			+ "/hd2015-10/top.html";
	/**
	 * This is in the same folder as HTML5_LOGIN_INDEX and differs only in the page name.
	 */
	public static final String HTML5_UNLOGIN_INDEX = BASE_WEB_HOST
			+ "/hd2015-10/index.html";
	// 单品详情
	public static final String SINGLE_ITEMDETAIL_BY_GROUPID = BASE_HOST
			+ "getSingleItemDetailByGroupId";
	
	//获取轮播图数据
	public static final String LOOKBOOKS_DETAILS = BASE_HOST
			+ "getItemLayoutInfo";
	
	//拖拽上传单品时，获取打标数据
	public static final String ITEMTAGS_BY_ITEMIDORITEMGROUPID = BASE_HOST
			+ "getItemTagsByItemIdOrItemGroupId";
	
	//获取属性分类列表
	public static final String GET_PROPERTIES_BY_ITEMCATEGORY = BASE_HOST
							+"getPropertiesByItemCategory";
	
	//获取首页圈子
	public static final String GET_INDEX_CIRCLES = BASE_HOST
							+ "selectHomeCircles";
	//相似单品
	public static final String SIMILARITEM = BASE_HOST
							+"getSimilarItem";
	
	//单品打标
	public static final String ITEMDETAIL = BASE_HOST
			+ "itemDetail";
	
	//加入喜爱
	public static final String ADD_FAVORITE = BASE_HOST
			+ "AddFavorite";
	
	//通过单品ID  获取活动
	public static final String GETLOOKBOOK_BYITEMID_ACTIVITY = BASE_HOST
			+ "getLookbookByItemIdActivity";
	// 获取单品分类列表  api/getCategoryListForApp?stand_time=unionTime
	public static final String GET_CATEGORYLIST = BASE_HOST + "getCategoryListForApp?stand_time=";
	
	/**
	 * The URL ends with the query key, so callers append the value, as they do with
	 * GET_CATEGORYLIST and CHECKACCOUNT.
	 */
	public static final String GET_BRANDLIST = BASE_HOST + "getBrandList?stand_time=";
	
	public static final String GET_MODLE = BASE_HOST + "getModle";
	// 新增单品
	public static final String CREATE_ITEM = BASE_HOST + "item";
	
	//获取大家都在搭搭搭
	public static final String GET_LAYOUT_BY_ID = BASE_HOST + "getLayoutById";
	// 获取游戏分类
	public static final String GET_CATEGORY_WHENSLIDE_LEFT = BASE_HOST
			+ "getCategoryWhenSlideLeft";
	// 获取推荐搭配item
	public static final String GET_ITEM_BYCATEGORYID_WHEN_SLIDELEFT = BASE_HOST
			+ "getItemByCategoryIdWhenSlideLeft";
	
	//通过分类id获取单品列表
	public static final String GET_ITEMLIST_BYITEMCATEGORYID = BASE_HOST
			+ "getItemListByItemCategoryId";
	
	//获取喜爱的单品列表
	public static final String GET_FAVORITELIST = BASE_HOST
			+ "getFavoriteList";
	//获取推荐关注的用户
	public static final String GET_RECOMMENDPERSON_LIST = BASE_HOST
							+ "getRecommendPersonList";
	//搜索用户名搭搭妆
	public static final String SEARCH_USERNAME = BASE_HOST
			+ "searchUserName";
	//关注好友
	public static final String ADD_FOLLOWED = BASE_HOST
			+ "addFollowed";
	// 我的关注和粉丝
	public static final String GET_INVITEFRIENDLIST = BASE_HOST+ "getInviteFriendList";
	//好友发现
	public static final String POSTLIST = BASE_HOST+"getPostList";
	//点赞
	public static final String ADDLIKE = BASE_HOST+"addLike";
	
	//获取天天微装的数据
	public static final String GET_TOPSCROLLLIST = BASE_HOST+"getTopScrollList";
	
	public static final String MYMSG = BASE_HOST+"mymsg";
	//给我发私信的人列表
	public static final String FRIEND_LISTFORCHAT = BASE_HOST+"getFriendListForChat";
	//意见反馈
	public static final String ADD_SUGGEST = BASE_HOST+"addSuggest";
	
}
