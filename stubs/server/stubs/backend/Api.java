/*
 * Stand-in for the app's backend, data side: an in-memory store of JSON records (tables by name),
 * seeded from backend-seed.json on the class path, and the endpoints of the API and OAuth hosts.
 * Replies carry what the app's callers read ({"data": ...} for the API host; the OAuth host
 * answers at the top level). Image and page paths are kept relative ("/img/...", "/web/...");
 * BackendServer makes them absolute when it writes a reply.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class Api {

	/** A refused request: the server answers it with this status and {"code":"0","msg":...}. */
	static class Fail extends RuntimeException {
		final int status;

		Fail(int status, String msg) {
			super(msg);
			this.status = status;
		}
	}

	private static final String[] LEVEL_COLORS = {"#333333", "#1E5AA8", "#3C8D2F", "#D0021B", "#8E24AA"};
	private static final long GROUP_OFFSET = 1000; // an item's own (single item) group id = itemId + 1000

	private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
	private final Map<String, Long> seqs = new HashMap<String, Long>();
	private final Map<Long, JsonObject> categoryNodes = new TreeMap<Long, JsonObject>();
	private final Map<String, String> codes = new HashMap<String, String>();   // account -> verification code
	private final Map<String, Long> tokens = new HashMap<String, Long>();      // access token -> userId
	final Map<String, byte[]> uploads = new HashMap<String, byte[]>();         // "/img/up/..." -> bytes
	private final SecureRandom random = new SecureRandom();
	private final String catalogueTime = String.valueOf(System.currentTimeMillis());

	private Map<String, String> p;       // the request's parameters (calls are serialised by the caller)
	private Map<String, byte[]> files;   // the request's uploaded files, by form field

	Api() {
		JsonObject seed = JsonParser.parseReader(new InputStreamReader(
				Api.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
			if (e.getValue().isJsonArray()) {
				for (JsonElement x : e.getValue().getAsJsonArray()) {
					t(e.getKey()).add(x.getAsJsonObject());
				}
			}
		}
		List<JsonObject> roots = new ArrayList<JsonObject>(t("categories"));
		t("categories").clear();
		for (JsonObject root : roots) {
			flatten(root, null, root);
		}
		for (JsonObject u : t("users")) {
			setPassword(u, md5(str(u, "password")));
			u.remove("password");
			u.addProperty("openId", newOpenId());
			u.addProperty("wardrobeId", num(u, "userId"));
			u.addProperty("createDate", now());
			BackendServer.createChatAccount(str(u, "openId"));
		}
		for (JsonObject it : t("items")) {
			JsonObject brand = find("brands", "brandId", num(it, "brandId"));
			it.addProperty("userId", 0);
			it.addProperty("itemPropertys", "11=" + str(it, "material") + "$$12=" + str(brand, "brandName")
					+ "$$13=" + str(it, "color") + "$$14=" + str(it, "color"));
		}
		for (JsonObject post : t("posts")) {
			post.addProperty("thumbnail", "/img/post/" + num(post, "postId") + ".png");
			post.addProperty("createDate", now());
		}
		seqs.put("items", 10000L);
	}

	private void flatten(JsonObject node, JsonObject parent, JsonObject root) {
		categoryNodes.put(num(node, "categoryId"), node);
		node.addProperty("rootNodeId", num(root, "categoryId"));
		node.addProperty("parentId", num(parent, "categoryId"));
		if (node.has("children")) {
			for (JsonElement c : node.getAsJsonArray("children")) {
				flatten(c.getAsJsonObject(), node, root);
			}
			return;
		}
		t("categories").add(o("categoryId", num(node, "categoryId"), "categoryName", str(node, "categoryName"),
				"enName", str(node, "enName"), "parentId", num(parent, "categoryId"),
				"parentName", str(parent, "categoryName"), "parentEnName", str(parent, "enName"),
				"rootNodeId", num(root, "categoryId"), "rootNodeName", str(root, "categoryName"),
				"rootEnName", str(root, "enName"), "parentCategoryGender", num(root, "categoryId") == 2 ? 1 : 0,
				"sort", t("categories").size() + 1, "status", 0, "code", str(node, "enName"),
				"icon", "/img/category/" + num(node, "categoryId") + ".png",
				"categoryIcon", "/img/category/" + num(node, "categoryId") + ".png",
				"selectedIcon", "/img/category/" + num(node, "categoryId") + "s.png",
				"hangImag", "/img/category/" + num(node, "categoryId") + "h.png"));
	}

	/** Runs one endpoint; the result is the reply object, before image paths are made absolute. */
	@SuppressWarnings("unchecked")
	JsonObject call(String name, Map<String, String> params, Map<String, byte[]> uploaded) {
		p = params;
		files = uploaded;
		Object data = endpoint(name);
		if (data instanceof JsonObject && ((JsonObject) data).has("code")) {
			return (JsonObject) data; // the OAuth host's replies stand alone
		}
		JsonObject reply = o("code", "1", "msg", "ok");
		reply.add("data", data instanceof JsonElement ? (JsonElement) data : list((List<JsonObject>) data));
		return reply;
	}

	private Object endpoint(String name) {
		JsonObject me;
		JsonObject x;
		switch (name) {
			// ---- OAuth host ----
			case "verificationCode": {
				String account = need("account");
				String code = String.valueOf(1000 + random.nextInt(9000));
				codes.put(account, code);
				return o("code", "1", "verifyCode", code);
			}
			case "checkAccount":
				return o("code", "1", "valid", find("users", "account", s("account")) == null);
			case "register": {
				String account = need("account");
				if (find("users", "account", account) != null) {
					throw new Fail(400, "该手机号已注册");
				}
				useCode(account);
				JsonObject u = newUser(account, need("password"), s("userName"), 0, null);
				return o("code", "1", "msg", "注册成功", "userId", num(u, "userId"), "openId", str(u, "openId"),
						"account", account, "userName", str(u, "userName"));
			}
			case "login": {
				JsonObject u;
				if (s("account").isEmpty() && !s("openId").isEmpty()) {   // QQ / WeChat sign-in
					u = find("users", "thirdId", s("openId"));
					if (u == null) {
						u = newUser("", null, s("userName"), (int) n("gender"), s("logo"));
						u.addProperty("thirdId", s("openId"));
					}
				} else {
					u = find("users", "account", s("account"));
					if (u == null || !hash(str(u, "salt"), s("password")).equals(str(u, "passwordHash"))) {
						throw new Fail(400, "用户名或密码错误");
					}
				}
				String token = hex(16);
				tokens.put(token, num(u, "userId"));
				return o("code", "1", "access_token", token, "token_type", "bearer", "expires_in", 7 * 24 * 3600,
						"refresh_token", hex(16), "scope", s("scope"), "openId", str(u, "openId"),
						"userId", num(u, "userId"));
			}
			case "resetPass": {
				JsonObject u = find("users", "account", need("account"));
				if (u == null || !codes.containsKey(s("account")) || !codes.get(s("account")).equals(s("verificationCode"))) {
					return o("code", "0", "msg", u == null ? "该手机号未注册" : "验证码错误");
				}
				codes.remove(s("account"));
				setPassword(u, need("password"));
				return o("code", "1", "msg", "修改成功");
			}

			// ---- users, follows, addresses, feedback ----
			case "me": {
				JsonObject u = find("users", "openId", s("openId"));
				if (u == null) {
					return o("code", "0", "msg", "未登录");
				}
				return userView(u, num(u, "userId"));
			}
			case "getUserInfo":
				x = find("users", "userId", other());
				return x == null ? new ArrayList<JsonObject>() : one(userView(x, n("userId")));
			case "editUser":
				me = user();
				for (String k : new String[]{"userName", "des", "gender", "birthday"}) {
					if (p.containsKey(k)) {
						me.addProperty(k.equals("birthday") ? "birthDay" : k, s(k));
					}
				}
				if (files.containsKey("userLogo")) {
					me.addProperty("userLogo", saveUpload(files.get("userLogo")));
				}
				return one(userView(me, num(me, "userId")));
			case "addFollowed": {
				me = user();
				long other = num(user(n("followedUserId")), "userId");
				x = follow(num(me, "userId"), other);
				if (n("type") == 1 && x == null && other != num(me, "userId")) {
					t("follows").add(o("followId", next("follows", "followId"), "userId", num(me, "userId"),
							"followedUserId", other, "createDate", now()));
					message(other, me, 1, "关注了你", null);
				} else if (n("type") == 0 && x != null) {
					t("follows").remove(x);
				}
				return one(o("relationShip", relation(num(me, "userId"), other)));
			}
			case "getFansList":
			case "getFollowedList":
			case "getFriendList":
			case "getFriendListForChat": {
				long owner = name.equals("getFriendListForChat") ? n("userId") : other();
				List<JsonObject> result = new ArrayList<JsonObject>();
				for (JsonObject u : t("users")) {
					long id = num(u, "userId");
					boolean fan = follow(id, owner) != null;
					boolean followed = follow(owner, id) != null;
					if (name.equals("getFansList") ? fan : name.equals("getFollowedList") ? followed : fan && followed) {
						result.add(userView(u, n("userId")));
					}
				}
				return page(result);
			}
			case "getRecommendPersonList":
			case "searchUserName": {
				List<JsonObject> result = new ArrayList<JsonObject>();
				for (JsonObject u : desc(t("users"), "userId")) {
					long id = num(u, "userId");
					boolean match = name.equals("searchUserName")
							? str(u, "userName").toLowerCase().contains(s("keyword").toLowerCase())
							: id != n("userId") && follow(n("userId"), id) == null;
					if (match && (n("startUserId") <= 0 || id < n("startUserId"))) {
						result.add(userView(u, n("userId")));
					}
				}
				return first(result, size());
			}
			case "getTakedUserAddress":
				return where("addresses", "userId", user().get("userId"));
			case "addUserAddress":
				me = user();
				x = find("addresses", "userId", num(me, "userId")); // the user's one address is replaced, keeping its id
				t("addresses").remove(x);
				x = o("addressId", x == null ? next("addresses", "addressId") : num(x, "addressId"), "userId", num(me, "userId"),
						"takedUserName", need("takedUserName"), "takedUserPhone", need("telephone"),
						"address", need("address"), "province", s("province"), "city", s("city"),
						"county", s("county"), "isDefault", 1);
				t("addresses").add(x);
				return one(x);
			case "deleteTakedAddressByUserId":
				t("addresses").removeAll(where("addresses", "userId", user().get("userId")));
				return new ArrayList<JsonObject>();
			case "addSuggest":
				x = o("suggestId", next("suggests", "suggestId"), "userId", num(user(), "userId"),
						"content", need("content"), "createDate", now());
				t("suggests").add(x);
				return one(x);
			case "getRegionOfCN":
				return t("regions");

			// ---- catalogue ----
			case "getColorList":
				return t("colors");
			case "getCategoryListForApp":
				return changedSince("categories");
			case "getBrandList": {
				List<JsonObject> result = new ArrayList<JsonObject>();
				for (JsonObject b : changedSince("brands")) {
					result.add(with(b, "brandIcon", "/img/brand/" + num(b, "brandId") + ".png"));
				}
				return result;
			}
			case "msgConfiguration":
				return changedSince("msgConfigs");
			case "getPropertiesByItemCategory":
				return t("properties");
			case "getMaterialListByItemCategoryId":
				return page(t("materials"));
			case "getItemTagsByItemIdOrItemGroupId": {
				x = n("type") == 1 ? null : find("lookbooks", "itemGroupId", n("id"));
				if (x == null) {
					x = item(n("id"), n("type") == 1);
				}
				List<JsonObject> result = new ArrayList<JsonObject>();
				for (JsonElement id : x.has("tags") ? x.getAsJsonArray("tags") : new JsonArray()) {
					JsonObject tag = find("tags", "tagId", id.getAsLong());
					result.add(with(tag, "BGIcon", "/img/tag/" + num(tag, "tagId") + ".png"));
				}
				return result;
			}
			case "selectHomeCircles": {
				List<JsonObject> result = new ArrayList<JsonObject>();
				for (JsonObject c : t("circles")) {
					result.add(with(c, "icon", "/img/circle/" + num(c, "id") + ".png"));
				}
				return result;
			}
			case "":
			case "getItemGroupList": {
				List<JsonObject> result = new ArrayList<JsonObject>();
				if (n("itemGroupType") != 1) {
					for (JsonObject lb : t("lookbooks")) {
						result.add(lookbookGroup(lb));
					}
				}
				if (n("itemGroupType") != 2) {
					for (JsonObject it : catalogue()) {
						result.add(itemGroup(it));
					}
				}
				return page(result);
			}
			case "getRecommendList": {
				List<JsonObject> result = new ArrayList<JsonObject>();
				if (n("type") == 3) {
					for (JsonObject b : t("brands")) {
						result.add(o("id", num(b, "brandId"), "recommendName", str(b, "brandName"),
								"recommendCover", "/img/brand/" + num(b, "brandId") + ".png",
								"url", "/api/getRecommendListByBrandId?brandId=" + num(b, "brandId")));
					}
				} else if (n("type") == 4) {
					for (JsonObject c : categoryNodes.values()) {
						if (c.has("children") && num(c, "categoryId") != num(c, "rootNodeId")) {
							JsonObject root = categoryNodes.get(num(c, "rootNodeId"));
							result.add(o("id", num(c, "categoryId"),
									"recommendName", str(root, "categoryName") + " " + str(c, "categoryName"),
									"recommendCover", "/img/category/" + num(c, "categoryId") + ".png",
									"url", "/api/getRecommendedListByCategoryId?categoryId=" + num(c, "categoryId")));
						}
					}
				} else {
					for (JsonObject topic : t("topics")) {
						result.add(o("id", num(topic, "id"), "recommendName", str(topic, "recommendName"),
								"recommendCover", "/img/topic/" + num(topic, "id") + ".png",
								"url", "/web/topic/" + num(topic, "id") + ".html"));
					}
				}
				return page(result);
			}
			case "getRecommendListByBrandId":
			case "getRecommendedListByCategoryId": {
				List<JsonObject> result = new ArrayList<JsonObject>();
				for (JsonObject it : catalogue()) {
					if (name.endsWith("BrandId") ? num(it, "brandId") == n("brandId") : inCategory(it, n("categoryId"))) {
						result.add(brandItem(it));
					}
				}
				return page(result);
			}
			case "searchItems": {
				String word = s("keywords").toLowerCase();
				List<JsonObject> result = new ArrayList<JsonObject>();
				for (JsonObject it : catalogue()) {
					if (searchText(it).contains(word)) {
						result.add(searchItem(it));
					}
				}
				JsonObject data = o("total", result.size(), "pageNum", Math.max(1, n("pageNum")));
				data.add("list", list(page(result)));
				return data;
			}
			case "search/keyword": {
				Set<String> words = new LinkedHashSet<String>();
				for (JsonObject k : t("keywords")) {
					words.add(str(k, "keyword"));
				}
				for (JsonObject it : catalogue()) {
					words.add(str(it, "itemName"));
				}
				for (JsonObject b : t("brands")) {
					words.add(str(b, "brandName"));
				}
				JsonArray data = new JsonArray();
				for (String w : words) {
					if (!s("word").isEmpty() && w.toLowerCase().contains(s("word").toLowerCase()) && data.size() < 10) {
						data.add(w);
					}
				}
				return data;
			}
			case "getRecommendedKeyword":
				return first(t("keywords"), size());
			case "itemDetail":
				return one(itemDetail(item(n("itemId"), true)));
			case "getSingleItemDetailByGroupId":
				return one(itemDetail(item(n("groupId"), false)));
			case "getSimilarItem": {
				JsonObject it = item(n("itemId"), true);
				List<JsonObject> result = new ArrayList<JsonObject>();
				for (JsonObject other : desc(catalogue(), "itemId")) {
					long id = num(other, "itemId");
					if (id != num(it, "itemId") && category(other, "parentId") == category(it, "parentId")
							&& (n("pictureId") <= 0 || id < n("pictureId"))) {
						result.add(o("id", id, "itemId", id, "pictureId", id, "isSale", isSale(other),
								"pictureUrl", image(other, ""), "hangleImageUrl", image(other, "h"),
								"matchimgImageUrl", image(other, "m")));
					}
				}
				return first(result, size());
			}
			case "getItemLayoutInfo":
				return groupRows(n("groupId"));
			case "getLookbookByItemIdActivity": {
				Set<String> excluded = new LinkedHashSet<String>();
				Collections.addAll(excluded, s("excludeItemGroupIds").split(","));
				List<JsonObject> result = new ArrayList<JsonObject>();
				int groups = 0;
				for (JsonObject lb : t("lookbooks")) {
					if (groups < size() && !excluded.contains(String.valueOf(num(lb, "itemGroupId")))
							&& lookbookHas(lb, n("itemId"))) {
						result.addAll(groupRows(num(lb, "itemGroupId")));
						groups++;
					}
				}
				return result;
			}
			case "getModle": {
				List<JsonObject> result = new ArrayList<JsonObject>();
				for (JsonObject m : t("models")) {
					if (n("type") <= 0 || num(m, "type") == n("type")) {
						result.add(with(m, "url", "/img/model/" + num(m, "modleId") + ".png"));
					}
				}
				return result;
			}
			case "getLayoutById": {
				List<JsonObject> result = new ArrayList<JsonObject>();
				for (JsonObject l : changedSince("layouts")) {
					JsonObject v = with(l, "bgimg", "/img/layout/" + num(l, "layoutId") + ".png");
					v.addProperty("headimg", "/img/layout/" + num(l, "layoutId") + "h.png");
					result.add(v);
				}
				return result;
			}
			case "getAppUpdateInfo": {
				List<JsonObject> result = new ArrayList<JsonObject>();
				for (JsonObject r : desc(t("releases"), "version")) {
					if (num(r, "platform") == n("platform") && num(r, "version") > n("currVersion")) {
						result.add(with(r, "url", "/web/download/fashionme-" + str(r, "versionName") + ".apk"));
					}
				}
				return result;
			}
			case "appDownLoadRecord":
				x = new JsonObject();
				for (Map.Entry<String, String> e : p.entrySet()) {
					x.addProperty(e.getKey(), e.getValue());
				}
				x.addProperty("recordId", next("downloads", "recordId"));
				t("downloads").add(x);
				return one(x);

			// ---- favourites, likes ----
			case "AddFavorite": {
				me = user();
				long type = n("sourceType");
				// an item is named by its id or by its own group's id (ItemDetailActivity sends the one it was opened with)
				long source = type == 1 ? num(item(n("itemGroupId"), false), "itemId") : n("itemGroupId");
				if (cover(type, source) == null) {
					throw new Fail(400, "收藏的内容不存在");
				}
				x = favorite(num(me, "userId"), type, source);
				if (n("isFavorite") == 1 && x == null) {
					x = o("favoritId", next("favorites", "favoritId"), "userId", num(me, "userId"), "type", type,
							"sourceId", source, "createdDate", now());
					t("favorites").add(x);
				} else if (n("isFavorite") == 0 && x != null) {
					t("favorites").remove(x);
				}
				return one(o("favoritId", x == null ? 0 : num(x, "favoritId"), "isFavorite", n("isFavorite") == 1 ? 1 : 0));
			}
			case "getFavoriteList": {
				List<JsonObject> result = new ArrayList<JsonObject>();
				for (JsonObject f : desc(where("favorites", "userId", new JsonPrimitive(other())), "favoritId")) {
					if ((n("sourceType") < 0 || num(f, "type") == n("sourceType"))
							&& (n("startFavoriteId") <= 0 || num(f, "favoritId") < n("startFavoriteId"))) {
						JsonObject v = with(f, "coverImage", cover(num(f, "type"), num(f, "sourceId")));
						v.addProperty("isFavorited", 1);
						result.add(v);
					}
				}
				return first(result, size());
			}
			case "addLike": {
				me = user();
				long source = n("source");
				long id = n("sourceId");
				JsonObject post = source == 2 ? find("posts", "postId", id) : null;
				if (source == 2 && post == null || source != 2 && groupRows(id).isEmpty()) {
					throw new Fail(400, "点赞的内容不存在");
				}
				x = like(num(me, "userId"), source, id);
				if (n("type") == 1 && x == null) {
					x = o("likeId", next("likes", "likeId"), "userId", num(me, "userId"), "source", source, "sourceId", id);
					t("likes").add(x);
					if (post != null) {
						message(num(post, "ownerId"), me, 2, "赞了你的发布", post);
					}
				} else if (n("type") == 0 && x != null) {
					t("likes").remove(x);
				}
				return one(o("_likeId", x == null ? 0 : num(x, "likeId"), "isLike", like(num(me, "userId"), source, id) == null ? 0 : 1,
						"likeCount", likes(source, id)));
			}

			// ---- wardrobe ----
			case "item": {
				me = user();
				if (!files.containsKey("mainImage")) {
					throw new Fail(400, "缺少图片");
				}
				long categoryId = n("categoryId");
				if (!categoryNodes.containsKey(categoryId)) {
					throw new Fail(400, "分类不存在");
				}
				long id = next("items", "itemId");
				x = o("itemId", id, "userId", num(me, "userId"), "wardrobeId", num(me, "wardrobeId"),
						"itemName", s("itemName").isEmpty() ? str(categoryNodes.get(categoryId), "categoryName") : s("itemName"),
						"des", s("des"), "price", s("price"), "salePrice", s("price"), "categoryId", categoryId,
						"itemPropertys", s("property"), "mainImage", saveUpload(files.get("mainImage")), "createdDate", now());
				t("items").add(x);
				return one(o("itemId", id, "itemGroupId", id + GROUP_OFFSET, "mainImage", str(x, "mainImage")));
			}
			case "editItemOfClothes":
				x = ownItem();
				if (!s("itemName").isEmpty()) {
					x.addProperty("itemName", s("itemName"));
				}
				for (String k : new String[]{"des", "price", "categoryId"}) {
					if (!s(k).isEmpty()) {
						x.addProperty(k, s(k));
					}
				}
				x.addProperty("itemPropertys", s("property"));
				return one(itemDetail(x));
			case "deleteSingleItem":
				t("items").remove(ownItem());
				return new ArrayList<JsonObject>();
			case "createCutApply": {
				me = user();
				JsonObject it = item(n("itemId"), true);
				if (cutApply(num(me, "userId"), num(it, "itemId")) == null) {
					t("cutApplies").add(o("applyId", next("cutApplies", "applyId"), "userId", num(me, "userId"),
							"itemId", num(it, "itemId"), "applyCutStatus", 1, "createdDate", now()));
				}
				return one(cutApply(num(me, "userId"), num(it, "itemId")));
			}
			case "wardrobeItems":
			case "getItemListByItemCategoryId": {
				long category = name.equals("wardrobeItems") ? n("categoryId") : n("itemCategoryId");
				List<JsonObject> result = new ArrayList<JsonObject>();
				for (JsonObject it : desc(where("items", "userId", new JsonPrimitive(n("userId"))), "itemId")) {
					long id = num(it, "itemId");
					if ((category <= 0 || inCategory(it, category)) && (n("startItemId") <= 0 || id < n("startItemId"))) {
						result.add(o("itemId", id, "mainImage", image(it, ""), "itemImg", image(it, ""),
								"name", str(it, "itemName"), "des", str(it, "des"), "categoryId", num(it, "categoryId"),
								"categoryName", str(categoryNodes.get(num(it, "categoryId")), "categoryName"),
								"mathcingImg", image(it, "m"), "hangerImg", image(it, "h"), "semiImage", image(it, "s"),
								"isExistMacthingImage", 1, "canMatch", 1, "layoutCategoryId", category(it, "parentId"),
								"brief_introduction", str(it, "itemName"), "brief_introduction_no_html", str(it, "itemName")));
					}
				}
				return name.equals("wardrobeItems") ? page(result) : first(result, size());
			}
			case "getItemByCategoryIdWhenSlideLeft": {
				// the try-on room's wardrobe panel: the user's own items, then the catalogue, less those worn
				Set<Long> worn = new LinkedHashSet<Long>();
				for (String id : s("itemIds").split(",")) {
					if (id.trim().matches("\\d+")) {
						long v = Long.parseLong(id.trim());
						for (JsonObject r : n("isItemGroupId") == 1 ? groupRows(v) : one(o("itemId", v))) {
							worn.add(num(r, "itemId"));
						}
					}
				}
				List<JsonObject> pool = desc(where("items", "userId", new JsonPrimitive(n("userId"))), "itemId");
				pool.addAll(catalogue());
				List<JsonObject> result = new ArrayList<JsonObject>();
				for (JsonObject it : pool) {
					if (!worn.contains(num(it, "itemId")) && (n("categoryId") <= 0 || inCategory(it, n("categoryId")))) {
						x = with(brandItem(it), "coverImage", image(it, "m"));
						x.addProperty("categoryId", num(it, "categoryId"));
						result.add(x);
					}
				}
				return page(result);
			}

			// ---- posts, comments, messages ----
			case "shareToPost": {
				me = user();
				if (!files.containsKey("coverImage")) {
					throw new Fail(400, "缺少图片");
				}
				long id = next("posts", "postId");
				t("posts").add(o("postId", id, "ownerId", num(me, "userId"), "des", s("description"),
						"thumbnail", saveUpload(files.get("coverImage")), "itemIds", s("itemIds"), "layoutId", s("layoutId"),
						"postSource", n("postSource"), "limitStatus", n("limitStatus"), "createDate", now()));
				return one(o("postId", id, "msgAfterPost", "发布成功！"));
			}
			case "getPostList": {
				long owner = n("ownerType") == 1 ? n("userId") : other();
				List<JsonObject> result = new ArrayList<JsonObject>();
				for (JsonObject post : desc(t("posts"), "postId")) {
					if ((n("ownerType") == 0 || num(post, "ownerId") == owner)
							&& (n("postId") <= 0 || num(post, "postId") < n("postId"))) {
						result.add(postView(post, n("userId")));
					}
				}
				return first(result, size());
			}
			case "getPostDetail": {
				x = find("posts", "postId", n("postId"));
				if (x == null) {
					return new ArrayList<JsonObject>();
				}
				JsonObject v = postView(x, n("userId"));
				v.addProperty("userId", num(x, "ownerId"));
				v.add("uesrLogo", v.get("userLogo"));
				v.add("isLiked", v.get("isLike"));
				v.add("postSource", v.get("source"));
				v.addProperty("isFollowed", follow(n("userId"), num(x, "ownerId")) == null ? 0 : 1);
				v.addProperty("isFavorited", favorite(n("userId"), 2, num(x, "postId")) == null ? 0 : 1);
				return one(v);
			}
			case "getContactsList": {
				me = user();
				Set<String> phones = new LinkedHashSet<String>();
				Collections.addAll(phones, s("phones").split(","));
				List<JsonObject> result = new ArrayList<JsonObject>();
				for (JsonObject u : t("users")) {
					long id = num(u, "userId");
					if (id != num(me, "userId") && !str(u, "account").isEmpty() && phones.contains(str(u, "account"))) {
						result.add(o("userId", id, "userName", str(u, "userName"), "userLogo", logo(u),
								"userPhone", str(u, "account"), "relationShip", relation(num(me, "userId"), id),
								"followedCount", num(userView(u, id), "fansCount")));
					}
				}
				return result;
			}
			case "getTopScrollList": {
				List<JsonObject> result = new ArrayList<JsonObject>();
				for (JsonObject post : desc(t("posts"), "postId")) {
					JsonObject owner = find("users", "userId", num(post, "ownerId"));
					result.add(o("postId", num(post, "postId"), "content", str(post, "des"),
							"ownerUserName", str(owner, "userName"), "ownerUserLogo", logo(owner)));
				}
				return page(result);
			}
			case "getComments": {
				List<JsonObject> result = new ArrayList<JsonObject>();
				for (JsonObject c : desc(where("comments", "targetId", new JsonPrimitive(n("id"))), "commentId")) {
					if (num(c, "targetType") == n("targetType") && (n("commentId") <= 0 || num(c, "commentId") < n("commentId"))) {
						result.add(commentView(c));
					}
				}
				return first(result, size());
			}
			case "createComments": {
				me = user();
				JsonObject post = find("posts", "postId", n("targetId"));
				if (post == null || need("content").trim().isEmpty()) {
					throw new Fail(400, post == null ? "帖子不存在" : "评论内容为空");
				}
				JsonObject replied = n("replyId") > 0 ? find("comments", "commentId", n("replyId")) : null;
				x = o("commentId", next("comments", "commentId"), "targetId", num(post, "postId"), "targetType", n("targetType"),
						"userId", num(me, "userId"), "content", s("content"), "createDate", now(),
						"replyUserId", replied == null ? "" : String.valueOf(num(replied, "userId")));
				t("comments").add(x);
				message(num(post, "ownerId"), me, 3, "评论了你：" + s("content"), post);
				if (replied != null && num(replied, "userId") != num(post, "ownerId")) {
					message(num(replied, "userId"), me, 3, "回复了你：" + s("content"), post);
				}
				return one(commentView(x));
			}
			case "deleteComment": {
				me = user();
				x = find("comments", "commentId", n("commentId"));
				JsonObject post = x == null ? null : find("posts", "postId", num(x, "targetId"));
				if (x == null || num(x, "userId") != num(me, "userId") && (post == null || num(post, "ownerId") != num(me, "userId"))) {
					throw new Fail(400, "不能删除这条评论");
				}
				t("comments").remove(x);
				return one(o("commentId", num(x, "commentId")));
			}
			case "reportPost":
				me = user();
				if (find("comments", "commentId", n("commentId")) == null && find("posts", "postId", n("postId")) == null) {
					throw new Fail(400, "举报的内容不存在");
				}
				x = o("reportId", next("reports", "reportId"), "userId", num(me, "userId"), "commentId", n("commentId"),
						"postId", n("postId"), "createDate", now());
				t("reports").add(x);
				return one(x);
			case "mymsg": {
				List<JsonObject> result = new ArrayList<JsonObject>();
				for (JsonObject m : page(desc(where("msgs", "toUserId", user().get("userId")), "id"))) {
					JsonObject from = find("users", "userId", num(m, "userId"));
					JsonObject v = with(m, "userName", str(from, "userName"));
					v.addProperty("userLogo", logo(from));
					v.addProperty("openId", str(from, "openId"));
					v.addProperty("isDeleted", false);
					result.add(v);
					m.addProperty("isRead", 1);
				}
				return result;
			}
			default:
				throw new Fail(404, "no such endpoint: " + name);
		}
	}

	// ---- views ----

	private JsonObject userView(JsonObject u, long viewer) {
		long id = num(u, "userId");
		int fans = 0;
		int follows = 0;
		int friends = 0;
		for (JsonObject f : t("follows")) {
			if (num(f, "followedUserId") == id) {
				fans++;
				if (follow(id, num(f, "userId")) != null) {
					friends++;
				}
			}
			if (num(f, "userId") == id) {
				follows++;
			}
		}
		int level = Math.min(1 + fans / 5, 9);
		return o("userId", id, "recommendedUserId", id, "openId", str(u, "openId"), "userName", str(u, "userName"),
				"userLogo", logo(u), "des", str(u, "des"), "userTag", str(u, "des"), "telPhone", viewer == id ? str(u, "account") : "",
				"gender", num(u, "gender"), "birthDay", str(u, "birthDay"), "wardrobeId", num(u, "wardrobeId"),
				"fansCount", fans, "followedCount", fans, "followCount", follows, "friendCount", friends,
				"relationShip", relation(viewer, id), "isFollowed", follow(viewer, id) == null ? 0 : 1,
				"levelName", "LV" + level, "levelIcon", "/img/level/" + level + ".png",
				"levelUserNameColor", LEVEL_COLORS[level % LEVEL_COLORS.length], "levelHeight", 16, "levelwight", 32);
	}

	/** 0 none, 1 viewer follows, 2 mutual, 3 follows the viewer, 4 the viewer himself. */
	private int relation(long viewer, long id) {
		boolean a = follow(viewer, id) != null;
		boolean b = follow(id, viewer) != null;
		return viewer == id ? 4 : a && b ? 2 : a ? 1 : b ? 3 : 0;
	}

	private JsonObject itemDetail(JsonObject it) {
		long id = num(it, "itemId");
		JsonObject owner = find("users", "userId", num(it, "userId"));
		JsonObject brand = find("brands", "brandId", num(it, "brandId"));
		JsonObject cut = cutApply(n("userId"), id);
		StringBuilder tags = new StringBuilder();
		for (JsonElement tag : it.has("tags") ? it.getAsJsonArray("tags") : new JsonArray()) {
			tags.append(tags.length() > 0 ? "," : "").append(str(find("tags", "tagId", tag.getAsLong()), "tagName"));
		}
		return o("id", id, "itemId", id, "itemGroupId", id + GROUP_OFFSET, "itemName", str(it, "itemName"),
				"des", str(it, "des"), "categoryId", num(it, "categoryId"),
				"categoryName", str(categoryNodes.get(num(it, "categoryId")), "categoryName"),
				"gender", category(it, "rootNodeId") == 2 ? 1 : 0, "isSale", isSale(it),
				"beforeDiscount", str(it, "price"), "afterDiscount", str(it, "salePrice"),
				"mainImage", image(it, ""), "matchingImage", image(it, "m"), "hangerImage", image(it, "h"),
				"semiImage", image(it, "s"), "beautyImage", image(it, "s"),
				"imagePath", image(it, "") + "," + image(it, "b"), "itemSourceUrl", "/web/item/" + id + ".html",
				"itemPropertys", str(it, "itemPropertys"), "itemTagNames", tags.toString(),
				"userId", num(it, "userId"), "userName", owner != null ? str(owner, "userName") : str(brand, "brandName"),
				"userLogo", owner != null ? logo(owner) : "/img/brand/" + num(brand, "brandId") + ".png",
				"wardrobeId", num(it, "wardrobeId"), "ownerType", owner != null ? 1 : 0,
				"isFavoriate", favorite(n("userId"), 1, id) == null ? "0" : "1", "isExistMacthingImage", 1, "canMatch", 1,
				"applyCutStatus", cut == null ? 0 : num(cut, "applyCutStatus"), "layoutCategoryId", category(it, "parentId"));
	}

	private JsonObject itemGroup(JsonObject it) {
		long group = num(it, "itemId") + GROUP_OFFSET;
		JsonObject brand = find("brands", "brandId", num(it, "brandId"));
		JsonObject v = brandItem(it);
		v.add("itemName", it.get("itemName"));
		v.addProperty("likeCount", likes(0, group));
		v.addProperty("isLike", like(n("userId"), 0, group) == null ? 0 : 1);
		v.addProperty("isFavorite", favorite(n("userId"), 1, num(it, "itemId")) == null ? 0 : 1);
		v.addProperty("createBy", str(brand, "brandName"));
		v.addProperty("userName", str(brand, "brandName"));
		v.addProperty("userLogo", "/img/brand/" + num(brand, "brandId") + ".png");
		v.addProperty("userId", 0);
		v.addProperty("w", 300);
		v.addProperty("h", 400);
		v.addProperty("ownerType", 0);
		return v;
	}

	private JsonObject lookbookGroup(JsonObject lb) {
		long group = num(lb, "itemGroupId");
		JsonObject owner = find("users", "userId", num(lb, "userId"));
		return o("itemGroupId", group, "itemId", lb.getAsJsonArray("items").get(0).getAsJsonArray().get(0).getAsLong(),
				"des", str(lb, "des"), "brief_introduction", str(lb, "des"), "coverImage", "/img/look/" + group + ".png",
				"likeCount", likes(0, group), "isLike", like(n("userId"), 0, group) == null ? 0 : 1,
				"isFavorite", favorite(n("userId"), 0, group) == null ? 0 : 1, "createBy", str(owner, "userName"),
				"userId", num(owner, "userId"), "userName", str(owner, "userName"), "userLogo", logo(owner),
				"itemGroupType", 2, "w", 300, "h", 450, "pictureId", group, "ownerType", 1,
				"wardrobeId", num(owner, "wardrobeId"), "createdDate", catalogueDate());
	}

	private JsonObject brandItem(JsonObject it) {
		long id = num(it, "itemId");
		String brand = str(find("brands", "brandId", num(it, "brandId")), "brandName");
		return o("itemGroupId", id + GROUP_OFFSET, "itemId", id, "pictureId", id, "coverImage", image(it, ""),
				"des", str(it, "itemName"), "brief_introduction", "<b>" + brand + "</b> " + str(it, "itemName")
						+ "<br/>¥" + str(it, "salePrice"),
				"brief_introduction_no_html", brand + " " + str(it, "itemName") + " ¥" + str(it, "salePrice"),
				"itemGroupType", 1, "layoutId", "", "sort", id, "allRow", 1, "createdDate", catalogueDate());
	}

	private JsonObject searchItem(JsonObject it) {
		JsonObject v = brandItem(it);
		v.add("itemName", it.get("itemName"));
		v.addProperty("itemImg", image(it, ""));
		v.addProperty("semiImage", image(it, "s"));
		v.addProperty("hangerImage", image(it, "h"));
		v.addProperty("mathcingImage", image(it, "m"));
		v.addProperty("itemCategoryId", num(it, "categoryId"));
		v.addProperty("flag", 1);
		v.addProperty("isSale", isSale(it));
		v.addProperty("userId", 0);
		v.addProperty("wardrobeId", 0);
		v.addProperty("isFavorite", favorite(n("userId"), 1, num(it, "itemId")) == null ? 0 : 1);
		return v;
	}

	/** The LookBookDetails rows of a look-book, or the one row of an item's own group. */
	private List<JsonObject> groupRows(long groupId) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		JsonObject lb = find("lookbooks", "itemGroupId", groupId);
		JsonArray grid = new JsonArray();
		if (lb == null) {
			JsonObject it = find("items", "itemId", groupId - GROUP_OFFSET);
			if (it == null) {
				return rows;
			}
			grid.add(JsonParser.parseString("[" + num(it, "itemId") + ",1,1,10,16]"));
			lb = o("itemGroupId", groupId, "userId", num(it, "userId"), "des", str(it, "itemName"), "layoutId", 0);
			lb.add("items", grid);
			lb.add("tags", it.has("tags") ? it.get("tags") : new JsonArray());
		}
		JsonObject owner = find("users", "userId", num(lb, "userId"));
		JsonArray items = lb.getAsJsonArray("items");
		StringBuilder tags = new StringBuilder();
		for (JsonElement tag : lb.getAsJsonArray("tags")) {
			tags.append(tags.length() > 0 ? "," : "").append(str(find("tags", "tagId", tag.getAsLong()), "tagName"));
		}
		for (JsonElement e : items) {
			JsonArray g = e.getAsJsonArray();
			JsonObject it = find("items", "itemId", g.get(0).getAsLong());
			if (it == null) {
				continue;
			}
			rows.add(o("itemGroupId", groupId, "itemId", num(it, "itemId"), "des", str(lb, "des"),
					"userId", num(lb, "userId"), "userName", str(owner, "userName"), "userLogo", logo(owner),
					"wardrobeId", num(owner, "wardrobeId"), "layoutId", num(lb, "layoutId"),
					"isFavorite", favorite(n("userId"), groupId < GROUP_OFFSET ? 0 : 1,
							groupId < GROUP_OFFSET ? groupId : num(it, "itemId")) == null ? 0 : 1,
					"isExistMacthingImage", 1, "isSale", isSale(it), "flag", 0, "itemCount", items.size(),
					"itemImg", image(it, ""), "mathcingImg", image(it, "m"), "mathcingImage", image(it, "m"),
					"hangerImg", image(it, "h"), "semiImage", image(it, "s"),
					"coverImage", groupId < GROUP_OFFSET ? "/img/look/" + groupId + ".png" : image(it, ""),
					"itemCategoryId", num(it, "categoryId"), "layoutCategoryId", category(it, "parentId"),
					"layoutCategoryOrder", rows.size() + 1, "itemGroupTags", tags.toString(),
					"gridX", g.get(1).getAsInt(), "gridY", g.get(2).getAsInt(), "gridWidth", g.get(3).getAsInt(),
					"gridHeight", g.get(4).getAsInt(), "layoutWidth", 12, "layoutHeight", 18));
		}
		return rows;
	}

	private JsonObject postView(JsonObject post, long viewer) {
		JsonObject owner = userView(find("users", "userId", num(post, "ownerId")), viewer);
		long id = num(post, "postId");
		JsonObject v = o("postId", id, "ownerId", num(post, "ownerId"), "des", str(post, "des"),
				"thumbnail", str(post, "thumbnail"), "w", 300, "h", 400, "itemGroupId", num(post, "itemGroupId"),
				"commentCount", where("comments", "targetId", new JsonPrimitive(id)).size(), "likeCount", likes(2, id),
				"isLike", like(viewer, 2, id) == null ? 0 : 1, "limitStatus", num(post, "limitStatus"),
				"source", String.valueOf(num(post, "postSource")), "createTime", str(post, "createDate"),
				"createDate", str(post, "createDate"), "tryonUserId", "0", "tryonUserLogo", "", "tryonUserName", "",
				"htmlBottomText", "", "rewardCount", 0, "rescueNum", 0, "textColor", "#333333");
		for (String k : new String[]{"userName", "userLogo", "relationShip", "levelName", "levelIcon",
				"levelUserNameColor", "levelHeight", "levelwight"}) {
			v.add(k, owner.get(k));
		}
		return v;
	}

	private JsonObject commentView(JsonObject c) {
		JsonObject v = with(c, "userName", "");
		JsonObject author = userView(find("users", "userId", num(c, "userId")), 0);
		for (String k : new String[]{"userName", "userLogo", "levelName", "levelIcon", "levelUserNameColor",
				"levelHeight", "levelwight"}) {
			v.add(k, author.get(k));
		}
		JsonObject replied = str(c, "replyUserId").isEmpty() ? null : find("users", "userId", Long.parseLong(str(c, "replyUserId")));
		v.addProperty("replyUserName", replied == null ? "" : str(replied, "userName"));
		v.addProperty("replyUserLogo", replied == null ? "" : logo(replied));
		return v;
	}

	/** A notice in the receiver's message list (mymsg): 1 follow, 2 like, 3 comment. */
	private void message(long to, JsonObject from, int type, String content, JsonObject post) {
		if (to == num(from, "userId")) {
			return;
		}
		t("msgs").add(o("id", next("msgs", "id"), "toUserId", to, "userId", num(from, "userId"), "type", type,
				"content", content, "createdDate", now(), "isRead", 0, "otherUserId", to,
				"sourceId", post == null ? "" : String.valueOf(num(post, "postId")),
				"sourceImage", post == null ? "" : str(post, "thumbnail"), "sourceDesc", post == null ? "" : str(post, "des")));
	}

	// ---- store helpers ----

	private List<JsonObject> t(String table) {
		List<JsonObject> l = tables.get(table);
		if (l == null) {
			l = new ArrayList<JsonObject>();
			tables.put(table, l);
		}
		return l;
	}

	private long next(String table, String key) {
		long max = seqs.containsKey(table) ? seqs.get(table) : 0;
		for (JsonObject r : t(table)) {
			max = Math.max(max, num(r, key));
		}
		seqs.put(table, max + 1);
		return max + 1;
	}

	private JsonObject find(String table, String key, Object value) {
		List<JsonObject> l = where(table, key, value instanceof String ? new JsonPrimitive((String) value)
				: new JsonPrimitive((Number) value));
		return l.isEmpty() ? null : l.get(0);
	}

	private List<JsonObject> where(String table, String key, JsonElement value) {
		List<JsonObject> result = new ArrayList<JsonObject>();
		for (JsonObject r : t(table)) {
			JsonElement v = r.get(key);
			if (v != null && v.isJsonPrimitive() && v.getAsString().equals(value.getAsString())) {
				result.add(r);
			}
		}
		return result;
	}

	private JsonObject follow(long userId, long followed) {
		for (JsonObject f : t("follows")) {
			if (num(f, "userId") == userId && num(f, "followedUserId") == followed) {
				return f;
			}
		}
		return null;
	}

	private JsonObject favorite(long userId, long type, long source) {
		for (JsonObject f : t("favorites")) {
			if (num(f, "userId") == userId && num(f, "type") == type && num(f, "sourceId") == source) {
				return f;
			}
		}
		return null;
	}

	private JsonObject like(long userId, long source, long id) {
		for (JsonObject l : t("likes")) {
			if (num(l, "userId") == userId && num(l, "source") == source && num(l, "sourceId") == id) {
				return l;
			}
		}
		return null;
	}

	private int likes(long source, long id) {
		int count = 0;
		for (JsonObject l : t("likes")) {
			if (num(l, "source") == source && num(l, "sourceId") == id) {
				count++;
			}
		}
		return count;
	}

	private JsonObject cutApply(long userId, long itemId) {
		for (JsonObject c : t("cutApplies")) {
			if (num(c, "userId") == userId && num(c, "itemId") == itemId) {
				return c;
			}
		}
		return null;
	}

	/** The picture a favourite shows: 0 look-book, 1 item, 2 post; null when the source is gone. */
	private String cover(long type, long source) {
		if (type == 0) {
			List<JsonObject> rows = groupRows(source);
			return rows.isEmpty() ? null : str(rows.get(0), "coverImage");
		}
		JsonObject r = type == 1 ? find("items", "itemId", source) : find("posts", "postId", source);
		return r == null ? null : type == 1 ? image(r, "") : str(r, "thumbnail");
	}

	private JsonObject newUser(String account, String passwordMd5, String userName, int gender, String logo) {
		long id = next("users", "userId");
		JsonObject u = o("userId", id, "account", account, "userName", userName.isEmpty() ? "用户" + id : userName,
				"gender", gender, "des", "", "birthDay", "", "openId", newOpenId(), "wardrobeId", id, "createDate", now());
		if (passwordMd5 != null) {
			setPassword(u, passwordMd5);
		}
		if (logo != null && !logo.isEmpty()) {
			u.addProperty("userLogo", logo);
		}
		t("users").add(u);
		BackendServer.createChatAccount(str(u, "openId"));
		return u;
	}

	private void useCode(String account) {
		if (!codes.containsKey(account) || !codes.get(account).equals(s("verificationCode"))) {
			throw new Fail(400, "验证码错误");
		}
		codes.remove(account);
	}

	private void setPassword(JsonObject u, String passwordMd5) {
		String salt = hex(8);
		u.addProperty("salt", salt);
		u.addProperty("passwordHash", hash(salt, passwordMd5));
	}

	private JsonObject user() {
		return user(n("userId"));
	}

	private JsonObject user(long id) {
		JsonObject u = find("users", "userId", id);
		if (u == null) {
			throw new Fail(400, "用户不存在");
		}
		return u;
	}

	/** The user a list is about: otherUserId when given, else the asking user. */
	private long other() {
		return n("otherUserId") > 0 ? n("otherUserId") : n("userId");
	}

	private JsonObject item(long id, boolean isItemId) {
		JsonObject it = find("items", "itemId", isItemId ? id : id - GROUP_OFFSET);
		if (it == null && !isItemId) {
			it = find("items", "itemId", id);
		}
		if (it == null) {
			throw new Fail(400, "单品不存在");
		}
		return it;
	}

	private JsonObject ownItem() {
		JsonObject it = item(n("itemId"), true);
		if (num(it, "userId") != n("userId") || n("userId") == 0) {
			throw new Fail(400, "只能修改自己衣橱里的单品");
		}
		return it;
	}

	private List<JsonObject> catalogue() {
		return where("items", "userId", new JsonPrimitive(0));
	}

	private boolean lookbookHas(JsonObject lb, long itemId) {
		for (JsonElement g : lb.getAsJsonArray("items")) {
			if (g.getAsJsonArray().get(0).getAsLong() == itemId) {
				return true;
			}
		}
		return false;
	}

	/** The item's category parentId or rootNodeId. */
	private long category(JsonObject it, String key) {
		return num(categoryNodes.get(num(it, "categoryId")), key);
	}

	private boolean inCategory(JsonObject it, long id) {
		return num(it, "categoryId") == id || category(it, "parentId") == id || category(it, "rootNodeId") == id;
	}

	private String searchText(JsonObject it) {
		StringBuilder sb = new StringBuilder(str(it, "itemName"));
		sb.append(' ').append(str(find("brands", "brandId", num(it, "brandId")), "brandName"));
		sb.append(' ').append(str(categoryNodes.get(num(it, "categoryId")), "categoryName"));
		for (JsonElement tag : it.has("tags") ? it.getAsJsonArray("tags") : new JsonArray()) {
			sb.append(' ').append(str(find("tags", "tagId", tag.getAsLong()), "tagName"));
		}
		return sb.toString().toLowerCase();
	}

	private int isSale(JsonObject it) {
		try {
			return Double.parseDouble(str(it, "salePrice")) < Double.parseDouble(str(it, "price")) ? 1 : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** An item's picture: the uploaded one for wardrobe items, else a placeholder per kind. */
	private String image(JsonObject it, String kind) {
		return it.has("mainImage") ? str(it, "mainImage") : "/img/item/" + num(it, "itemId") + kind + ".png";
	}

	private String logo(JsonObject u) {
		return u == null ? "" : u.has("userLogo") ? str(u, "userLogo") : "/img/user/" + num(u, "userId") + ".png";
	}

	/**
	 * Catalogue rows changed after the client's stand_time (all of them when it has none), each
	 * with this request's time: the stand_time of the next call.
	 */
	private List<JsonObject> changedSince(String table) {
		long since;
		try {
			since = Long.parseLong(s("stand_time"));
		} catch (NumberFormatException e) {
			since = 0;
		}
		String now = String.valueOf(System.currentTimeMillis());
		List<JsonObject> result = new ArrayList<JsonObject>();
		for (JsonObject r : t(table)) {
			if (since < Long.parseLong(r.has("changeTime") ? str(r, "changeTime") : catalogueTime)) {
				result.add(with(r, "requestTime", now));
			}
		}
		return result;
	}

	/** Adds a row to a table, changed now (as the backend's staff add to the catalogue). */
	void add(String table, JsonObject row) {
		row.addProperty("changeTime", System.currentTimeMillis());
		t(table).add(row);
	}

	void remove(String table, String key, Object value) {
		t(table).remove(find(table, key, value));
	}

	String saveUpload(byte[] bytes) {
		String path = "/img/up/" + (uploads.size() + 1) + (bytes.length > 3 && bytes[1] == 'P' ? ".png" : ".jpg");
		uploads.put(path, bytes);
		return path;
	}

	/** The share page of a post, or null. */
	JsonObject post(long postId) {
		JsonObject post = find("posts", "postId", postId);
		return post == null ? null : postView(post, 0);
	}

	JsonObject record(String table, String key, Object value) {
		return find(table, key, value);
	}

	// ---- paging ----

	private int size() {
		return n("pageSize") > 0 ? (int) n("pageSize") : 10;
	}

	/** Page pageNum (or pagenum, page; 1-based) of pageSize rows. */
	private List<JsonObject> page(List<JsonObject> all) {
		long num = Math.max(1, Math.max(n("pageNum"), Math.max(n("pagenum"), n("page"))));
		int from = (int) Math.min(all.size(), (num - 1) * size());
		return new ArrayList<JsonObject>(all.subList(from, Math.min(all.size(), from + size())));
	}

	private static List<JsonObject> first(List<JsonObject> all, int size) {
		return new ArrayList<JsonObject>(all.subList(0, Math.min(size, all.size())));
	}

	private static List<JsonObject> desc(List<JsonObject> all, final String key) {
		List<JsonObject> l = new ArrayList<JsonObject>(all);
		Collections.sort(l, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Long.compare(num(b, key), num(a, key));
			}
		});
		return l;
	}

	// ---- small JSON and text helpers ----

	private String s(String key) {
		String v = p.get(key);
		return v == null ? "" : v;
	}

	private String need(String key) {
		if (s(key).isEmpty()) {
			throw new Fail(400, "缺少参数 " + key);
		}
		return s(key);
	}

	private long n(String key) {
		try {
			return Long.parseLong(s(key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static long num(JsonObject o, String key) {
		try {
			return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsLong();
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String str(JsonObject o, String key) {
		return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
	}

	static JsonObject o(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			if (v instanceof JsonElement) {
				o.add((String) kv[i], (JsonElement) v);
			} else if (v instanceof Number) {
				o.addProperty((String) kv[i], (Number) v);
			} else if (v instanceof Boolean) {
				o.addProperty((String) kv[i], (Boolean) v);
			} else {
				o.addProperty((String) kv[i], v == null ? "" : v.toString());
			}
		}
		return o;
	}

	private static JsonObject with(JsonObject r, String key, String value) {
		JsonObject v = r.deepCopy();
		v.addProperty(key, value);
		return v;
	}

	private static List<JsonObject> one(JsonObject o) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		l.add(o);
		return l;
	}

	private static JsonArray list(List<JsonObject> l) {
		JsonArray a = new JsonArray();
		for (JsonObject o : l) {
			JsonObject copy = o.deepCopy();
			for (Iterator<String> it = copy.keySet().iterator(); it.hasNext(); ) {
				String k = it.next();
				if (k.equals("salt") || k.equals("passwordHash") || k.equals("thirdId") || k.equals("children")) {
					it.remove();
				}
			}
			a.add(copy);
		}
		return a;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private String catalogueDate() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(catalogueTime)));
	}

	private String newOpenId() {
		return hex(16);
	}

	private String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		return toHex(b);
	}

	private static String hash(String salt, String passwordMd5) {
		return digest("SHA-256", salt + ":" + passwordMd5.toLowerCase());
	}

	static String md5(String s) {
		return digest("MD5", s);
	}

	private static String digest(String algorithm, String s) {
		try {
			return toHex(MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8)));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String toHex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x & 0xff));
		}
		return sb.toString();
	}
}
