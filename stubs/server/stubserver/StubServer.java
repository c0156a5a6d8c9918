/*
 * Stands in for the app's own server, which the app reaches at the two fixed addresses
 * https://203.0.113.1 and https://203.0.113.10 (HttpUtilsHolder.url() maps both onto this stand-in
 * when the system property idb.server is set). It runs on this machine only (127.0.0.1, a free
 * port), answers every path the app posts to with JSON built from its own state, and starts from
 * the data file stubserver/data.json (read from the class path).
 *
 * It also stands in for two outside services:
 * - the SMS gateway: each code "sent" is printed to the log as
 *   "[stub-sms] to=PHONE type=TYPE text=TEXT" and kept for lastSms(phone);
 * - the bank's pay gateway (a billing service): its page at /pay/gateway only shows the order as
 *   unpaid; only a test's own call to markPaid(orderNo) marks an order paid and credits the balance.
 *
 * Sessions: login and register issue a token (reply field xcode) and open a session for the
 * investor; calls that act for an investor need the investorId of an open session (and, if the
 * caller also sends xcode or token, the matching token). cancelAccount and findPasswd close it.
 *
 * Seed login: 13800000000 / 123456 (real name, bound card, balance 50000).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubServer {

	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
	private static final String MONEY = "^\\d+(\\.\\d{1,2})?$";

	private final HttpServer http;
	private final ExecutorService pool;
	private final String base;
	private final Object lock = new Object();
	private final SecureRandom random = new SecureRandom();

	private final Map<String, JSONObject> investors = new LinkedHashMap<>();
	private final Map<String, JSONObject> projects = new LinkedHashMap<>();
	private final Map<String, JSONObject> gifts = new LinkedHashMap<>();
	private final Map<String, JSONObject> investments = new LinkedHashMap<>();
	private final Map<String, JSONObject> orders = new LinkedHashMap<>();
	private final List<JSONObject> biddings = new ArrayList<>();
	private final List<JSONObject> plans = new ArrayList<>();
	private final List<JSONObject> logs = new ArrayList<>();
	private final List<JSONObject> feedbacks = new ArrayList<>();
	private final Map<String, String> sessions = new HashMap<>();
	private final Map<String, String[]> codes = new HashMap<>();
	/**
	 * Keeps only the newest text per phone, so a second code sent to the same number replaces the
	 * first for lastSms, whereas a real SMS gateway delivers every message to the handset.
	 */
	private final Map<String, String> sms = new ConcurrentHashMap<>();
	private JSONObject seed;
	private int seq = 1000;

	private StubServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort();
		load();
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts a stand-in on 127.0.0.1 at a free port, with fresh state from the data file. */
	public static StubServer start() {
		return start(0);
	}

	private static StubServer start(int port) {
		try {
			return new StubServer(port);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** "http://127.0.0.1:PORT", the value for the system property idb.server. */
	public String baseUrl() {
		return base;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** The text of the last SMS "sent" to this phone (as printed to the log), or null. */
	public String lastSms(String phone) {
		return sms.get(phone);
	}

	/** Billing stand-in: marks a pay order paid and credits the investor's balance (once). */
	public void markPaid(String orderNo) {
		synchronized (lock) {
			JSONObject order = orders.get(orderNo);
			if (order == null) throw new IllegalArgumentException("no pay order " + orderNo);
			if (!"UNPAID".equals(order.optString("status"))) return;
			set(order, "status", "PAID");
			set(order, "payTime", now());
			JSONObject inv = investors.get(order.optString("investorId"));
			money(inv, order.optDouble("amount"), "充值", "充值成功 订单" + orderNo, orderNo);
			System.out.println("[stub-pay] order=" + orderNo + " paid amount=" + order.optDouble("amount"));
		}
	}

	/** Runs the stand-in on its own: optional port argument (default: a free port). */
	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 0);
		StubServer s = start(port);
		System.out.println("StubServer listening on " + s.baseUrl() + "  (seed login 13800000000 / 123456)");
		synchronized (StubServer.class) {
			try {
				StubServer.class.wait();
			} catch (InterruptedException ignored) {
			}
		}
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
			Map<String, String> p = new HashMap<>();
			form(ex.getRequestURI().getRawQuery(), p);
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			String text = new String(body, StandardCharsets.UTF_8).trim();
			if (type.contains("json") || text.startsWith("{")) {
				JSONObject j = json(text);
				for (Iterator<String> it = j.keys(); it.hasNext(); ) {
					String k = it.next();
					p.put(k, j.optString(k));
				}
			} else {
				form(text, p);
			}
			if (path.startsWith("/img/")) {
				String name = path.substring(5);
				send(ex, 200, "image/png", png(0x2060a0 ^ (name.hashCode() & 0x7f7f7f), 320, 120));
				return;
			}
			if (path.startsWith("/download/")) {
				download(ex);
				return;
			}
			if (path.startsWith("/pay/") || path.startsWith("/page/")) {
				String html;
				synchronized (lock) {
					html = path.startsWith("/pay/") ? payPage(p) : page(path, p);
				}
				send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
						(html == null ? "<html><body>404</body></html>" : html).getBytes(StandardCharsets.UTF_8));
				return;
			}
			System.out.println("[stub] " + ex.getRequestMethod() + " " + path + " " + p.keySet());
			JSONObject reply;
			synchronized (lock) {
				try {
					reply = api(path, p);
				} catch (Fail f) {
					reply = fail(f.code, f.getMessage());
				}
			}
			if (reply == null) {
				send(ex, 404, "application/json; charset=utf-8", fail(404, "no such path " + path).toString().getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "application/json; charset=utf-8", fail(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONObject api(String path, Map<String, String> p) {
		switch (path) {
		case "/ana/login.shtml": return login(p);
		case "/genCaptchaCode.shtml":
		case "/ana/genCaptchaCode.shtml": return genCode(p);
		case "/checkCaptchaCode.shtml":
		case "/ana/checkCaptchaCode.shtml": return checkCode(p);
		case "/investor/register.shtml": return register(p);
		case "/investor/findPasswd.shtml": return findPasswd(p);
		case "/investor/modifyPasswd.shtml": return modifyPasswd(p);
		case "/investor/modifyMobile.shtml": return modifyMobile(p);
		case "/investor/getInvestor.shtml": return getInvestor(p);
		case "/investor/checkNameAndIdNoIsMatch.shtml": return realName(p);
		case "/investor/getInvestorAssetStats.shtml": return assetStats(p);
		case "/investor/getBankCardInvestorId.shtml": return bankCard(p);
		case "/investor/queryBankCard.shtml": return queryBankCard(p);
		case "/investor/getBankBranch.shtml": return branches(p);
		case "/investor/cancelAccount.shtml": return logout(p);
		case "/investor/getRecommendInfo.shtml": return recommendInfo(p);
		case "/investor/addReferrer.shtml": return addReferrer(p);
		case "/investor/getPresentee.shtml": return presentees(p);
		case "/investor/getPresenteeInvestInfo.shtml": return presenteeInvests(p);
		case "/project/allProjectList.shtml": return projectList(p);
		case "/project/recommendProject.shtml": return recommend();
		case "/project/getProjectById.shtml": return projectById(p);
		case "/project/queryGift.shtml": return queryGift(p);
		case "/project/queryGiftMoneyList.shtml": return giftList(p);
		case "/bidding/doBidding.shtml": return bid(p);
		case "/bidding/doExperienceAmountBidding.shtml": return experienceBid(p);
		case "/bidding/queryAll.shtml": return projectBids(p);
		case "/bidding/query.shtml": return myBids(p);
		case "/investment/query.shtml": return investmentList(p);
		case "/investment/queryInvestmentRepaymentPlan.shtml": return repaymentPlan(p);
		case "/accountLog/queryWithdrawForMobile.shtml": return accountLogs(p);
		case "/withdraw/withdrawRequest.shtml": return withdraw(p);
		case "/authOnline/checkcardRequest.shtml": return checkCard(p);
		case "/authOnline/authcardRequest.shtml": return bindCard(p);
		case "/authOnline/authpayRequest.shtml": return payRequest(p);
		case "/banner/getBannerList.shtml": return banners();
		case "/getCurrertVersion.shtml": return version(p);
		case "/feedback/addFeedback.shtml": return feedback(p);
		default: return null;
		}
	}

	// ---------------------------------------------------------------- account, codes, session

	private JSONObject login(Map<String, String> p) {
		JSONObject inv = byMobile(param(p, "loginName"));
		need(inv != null && inv.optString("pwd").equals(hash(param(p, "password"))), "用户名或密码错误");
		String token = token();
		sessions.put(inv.optString("investorId"), token);
		return set(ok("登录成功"), "investorId", inv.optString("investorId"), "xcode", token,
				"isUpdatePasswd", inv.optString("isUpdatePasswd", "Y"), "loginName", inv.optString("mobile"));
	}

	private JSONObject genCode(Map<String, String> p) {
		String type = param(p, "smsCaptchaCodeType");
		String phone = param(p, "loginName").isEmpty() ? param(p, "mobile") : param(p, "loginName");
		String purpose;
		switch (type) {
		case "REGISTER":
			needPhone(phone);
			need(byMobile(phone) == null, "该手机号已注册");
			purpose = "注册";
			break;
		case "FIND_PASSWORD":
			needPhone(phone);
			need(byMobile(phone) != null, "该手机号未注册");
			purpose = "找回密码";
			break;
		case "RE_MOBILE": {
			String mine = me(p).optString("mobile");
			need(phone.isEmpty() || phone.equals(mine), "请输入当前绑定的手机号");
			phone = mine;
			purpose = "修改手机号";
			break;
		}
		case "RE_MOBILE_NEW":
			me(p);
			needPhone(phone);
			need(byMobile(phone) == null, "该手机号已被使用");
			purpose = "绑定新手机号";
			break;
		case "WITHDRAW":
			phone = me(p).optString("mobile");
			purpose = "提现";
			break;
		default:
			throw new Fail(1, "验证码类型不正确");
		}
		String code = String.valueOf(100000 + random.nextInt(900000));
		codes.put(phone + "|" + type, new String[] { code, String.valueOf(System.currentTimeMillis() + 600_000L) });
		String text = "验证码" + code + "，您正在" + purpose + "，十分钟内有效，请勿泄露。";
		sms.put(phone, text);
		System.out.println("[stub-sms] to=" + phone + " type=" + type + " text=" + text);
		return ok("验证码已发送，请注意查收");
	}

	private JSONObject checkCode(Map<String, String> p) {
		String type = param(p, "smsCaptchaCodeType");
		String phone = param(p, "loginName").isEmpty() ? param(p, "mobile") : param(p, "loginName");
		if (type.equals("RE_MOBILE") || type.equals("WITHDRAW")) phone = me(p).optString("mobile");
		need(code(phone, type, param(p, "smsCaptchaCode"), false), "验证码错误或已过期");
		return ok("验证成功");
	}

	private JSONObject register(Map<String, String> p) {
		String phone = param(p, "loginName"), pw = param(p, "password");
		needPhone(phone);
		need(byMobile(phone) == null, "该手机号已注册");
		need(pw.length() >= 6 && pw.length() <= 12, "密码长度为6-12位");
		need(code(phone, "REGISTER", param(p, "smsCaptchaCode"), true), "验证码错误或已过期");
		String id = String.valueOf(100001 + investors.size());
		while (investors.containsKey(id)) id = String.valueOf(Integer.parseInt(id) + 1);
		JSONObject inv = object("investorId", id, "mobile", phone, "pwd", hash(pw), "name", "", "idNo", "", "balance", 0,
				"createTime", now(), "invitationCode", invitationCode(), "referrer", "", "isUpdatePasswd", "Y");
		investors.put(id, inv);
		addGift(seed.optJSONObject("newcomerGift"), id, null);
		String token = token();
		sessions.put(id, token);
		return set(ok("注册成功"), "investorId", id, "xcode", token);
	}

	private JSONObject findPasswd(Map<String, String> p) {
		JSONObject inv = byMobile(param(p, "loginName"));
		need(inv != null, "该手机号未注册");
		String pw = param(p, "password");
		need(pw.length() >= 6 && pw.length() <= 12, "密码长度为6-12位");
		need(code(inv.optString("mobile"), "FIND_PASSWORD", param(p, "smsCaptchaCode"), true), "验证码错误或已过期");
		set(inv, "pwd", hash(pw), "isUpdatePasswd", "Y");
		sessions.remove(inv.optString("investorId"));
		return ok("密码重置成功，请重新登录");
	}

	private JSONObject modifyPasswd(Map<String, String> p) {
		JSONObject me = me(p);
		String pw = param(p, "newPasswd");
		need(me.optString("pwd").equals(hash(param(p, "password"))), "原密码错误");
		need(pw.length() >= 6 && pw.length() <= 12, "新密码长度为6-12位");
		set(me, "pwd", hash(pw), "isUpdatePasswd", "Y");
		return ok("密码修改成功");
	}

	private JSONObject modifyMobile(Map<String, String> p) {
		JSONObject me = me(p);
		String old = me.optString("mobile"), phone = param(p, "newMobile");
		needPhone(phone);
		need(byMobile(phone) == null, "该手机号已被使用");
		need(code(old, "RE_MOBILE", param(p, "oldSmsCaptchaCode"), false), "原手机验证码错误或已过期");
		need(code(phone, "RE_MOBILE_NEW", param(p, "newSmsCaptchaCode"), false), "新手机验证码错误或已过期");
		codes.remove(old + "|RE_MOBILE");
		codes.remove(phone + "|RE_MOBILE_NEW");
		set(me, "mobile", phone);
		return ok("手机号修改成功");
	}

	private JSONObject getInvestor(Map<String, String> p) {
		JSONObject me = me(p);
		return set(ok(""), "investorId", me.optString("investorId"), "loginName", me.optString("mobile"),
				"mobile", me.optString("mobile"), "maskMobile", mask(me.optString("mobile"), 3, 4),
				"name", me.optString("name"), "idNo", me.optString("idNo"), "maskIdNo", mask(me.optString("idNo"), 4, 4),
				"invitationCode", me.optString("invitationCode"), "createTime", me.optString("createTime"));
	}

	private JSONObject realName(Map<String, String> p) {
		JSONObject me = me(p);
		String name = param(p, "Name").isEmpty() ? param(p, "name") : param(p, "Name");
		String idNo = param(p, "idNo").toUpperCase();
		need(me.optString("name").isEmpty(), "您已完成实名认证");
		need(name.matches("^[\\u4e00-\\u9fa5·]{2,15}$"), "请输入正确的真实姓名");
		need(idValid(idNo), "身份证号码不正确");
		for (JSONObject i : investors.values()) need(!idNo.equals(i.optString("idNo")), "该身份证号已被认证");
		for (JSONObject i : list(seed.optJSONArray("identities")))
			need(!idNo.equals(i.optString("idNo")) || name.equals(i.optString("name")), "姓名与身份证号码不匹配");
		set(me, "name", name, "idNo", idNo);
		return ok("实名认证成功");
	}

	private JSONObject logout(Map<String, String> p) {
		sessions.remove(me(p).optString("investorId"));
		return ok("您已退出");
	}

	// ---------------------------------------------------------------- assets, cards, withdraw, pay

	private JSONObject assetStats(Map<String, String> p) {
		JSONObject me = me(p);
		String id = me.optString("investorId");
		double pr = 0, ir = 0, pd = 0, id2 = 0;
		for (JSONObject pl : plans) {
			if (!id.equals(pl.optString("investorId"))) continue;
			pr += pl.optDouble("principal") - pl.optDouble("principalPaid");
			ir += pl.optDouble("interest") - pl.optDouble("interestPaid");
			pd += pl.optDouble("principalPaid");
			id2 += pl.optDouble("interestPaid");
		}
		int hold = 0, end = 0, giftNum = 0;
		for (JSONObject i : investments.values()) {
			if (!id.equals(i.optString("investorId"))) continue;
			if ("NCL".equals(i.optString("status"))) end++; else hold++;
		}
		for (JSONObject g : gifts.values()) if (id.equals(g.optString("investorId")) && "N".equals(giftStatus(g))) giftNum++;
		JSONObject card = me.optJSONObject("card");
		double bal = me.optDouble("balance");
		return set(ok(""), "balance", bal, "frozenBalance", 0, "freeBalance", bal, "totalAsset", round2(bal + pr + ir),
				"principalReceivable", round2(pr), "interestReceivable", round2(ir), "principalReceived", round2(pd),
				"interestReceived", round2(id2), "login_name", me.optString("mobile"), "totalHoldProject", hold,
				"totalEndProject", end, "giftNum", giftNum,
				"isNeedBranch", card == null || card.optString("bankBranch").isEmpty() ? "Y" : "N",
				"bankAccount", card == null ? "" : mask(card.optString("bankAccount"), 4, 4),
				"bankBranch", card == null || card.optString("bankBranch").isEmpty() ? 0 : 1);
	}

	private JSONObject cardJson(JSONObject inv) {
		JSONObject c = inv.optJSONObject("card");
		return object("id", c.optString("id"), "investorId", inv.optString("investorId"), "name", inv.optString("name"),
				"bankAccountName", inv.optString("name"), "idNo", mask(inv.optString("idNo"), 4, 4),
				"bankAccount", c.optString("bankAccount"), "bankCode", c.optString("bankCode"),
				"bankName", bankName(c.optString("bankCode")), "bankProvince", c.optString("bankProvince"),
				"bankCity", c.optString("bankCity"), "bankBranch", c.optString("bankBranch"),
				"cardStatus", c.optString("status"), "payChannel", c.optString("payChannel"), "memo", "");
	}

	private JSONObject bankCard(Map<String, String> p) {
		JSONObject me = me(p);
		need(me.optJSONObject("card") != null, "未绑定银行卡");
		return set(ok(""), "bankcard_status", me.optJSONObject("card").optString("status"),
				"bankCard", cardJson(me).toString());
	}

	private JSONObject queryBankCard(Map<String, String> p) {
		JSONObject me = me(p), card = me.optJSONObject("card");
		need(card != null && card.optString("bankAccount").equals(digits(param(p, "bankAccount"))), "银行卡不存在");
		String code = card.optString("bankCode");
		return set(ok(""), "bank_name", bankName(code), "bank_code", code, "card_type", "储蓄卡",
				"img_url", base + "/img/bank_" + code + ".png");
	}

	private JSONObject branches(Map<String, String> p) {
		me(p);
		String bank = param(p, "bankCode"), text = param(p, "bankBranch"), city = param(p, "bankCity");
		need(!bank.isEmpty(), "请选择银行");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject b : list(seed.optJSONArray("branches"))) {
			if (!bank.equals(b.optString("bankCode")) || !inCity(b, city) || !b.optString("name").contains(text)) continue;
			rows.add(object("brabank_name", b.optString("name"), "bankCode", bank, "bankProvince", b.optString("province"),
					"bankCity", b.optString("city"), "cityName", b.optString("cityName")));
		}
		return page(p, rows);
	}

	private JSONObject withdraw(Map<String, String> p) {
		JSONObject me = me(p), card = me.optJSONObject("card");
		need(!me.optString("name").isEmpty(), "请先完成实名认证");
		String amt = param(p, "withdrawAmount");
		need(amt.matches(MONEY) && Double.parseDouble(amt) > 0, "提现金额格式不正确");
		double a = Double.parseDouble(amt);
		need(a <= me.optDouble("balance"), "提现金额不可多于账号余额");
		String cardNo = digits(param(p, "bankCardNo")), bank = param(p, "bankCode"), branch = param(p, "bankCardBranch");
		need(cardNo.length() >= 12 && cardNo.length() <= 19, "请输入正确的银行卡号");
		need(card == null || cardNo.equals(card.optString("bankAccount")), "提现银行卡须为已绑定的银行卡");
		boolean complete = card != null && "D".equals(card.optString("status")), big = false;
		if (!complete) {
			need(seed.optJSONObject("banks").has(bank), "请选择提现银行");
			need(card == null || bank.equals(card.optString("bankCode")), "银行与已绑定的银行卡不一致");
			JSONArray bigBanks = seed.optJSONArray("bigBanks");
			for (int i = 0; i < bigBanks.length(); i++) big |= bank.equals(bigBanks.optString(i));
			boolean found = big;
			for (JSONObject b : list(seed.optJSONArray("branches")))
				found |= bank.equals(b.optString("bankCode")) && branch.equals(b.optString("name")) && inCity(b, param(p, "cityCode"));
			need(found, "请输入正确的开卡支行");
		}
		need(code(me.optString("mobile"), "WITHDRAW", param(p, "smsCaptchaCode"), true), "验证码错误或已过期");
		if (!complete) {
			if (card == null) {
				card = object("id", "C" + (++seq), "bankAccount", cardNo, "payChannel", "WITHDRAW");
				set(me, "card", card);
			}
			set(card, "bankCode", bank, "bankProvince", param(p, "provinceCode"), "bankCity", param(p, "cityCode"),
					"bankBranch", big ? "" : branch, "status", "D");
		}
		String no = "W" + LocalDateTime.now().format(STAMP) + (++seq);
		// Only the balance and the account log change here: no payout reaches the card, and
		// nothing later updates the withdrawal, so the reply's 1-2 working day notice has nothing
		// behind it in this stub.
		money(me, -a, "提现", "提现至" + bankName(card.optString("bankCode")) + "(" + mask(cardNo, 4, 4) + ")", no);
		return set(ok("提现申请已提交，预计1-2个工作日到账"), "withdrawNo", no);
	}

	private JSONObject checkCard(Map<String, String> p) {
		JSONObject me = me(p), card = me.optJSONObject("card");
		need(card != null, "未绑定银行卡");
		String no = card.optString("bankAccount"), code = card.optString("bankCode");
		return set(ok(""), "card_no", mask(no, 4, 4), "real_card_no", no, "bank_name", bankName(code), "bank_code", code);
	}

	private JSONObject bindCard(Map<String, String> p) {
		JSONObject me = me(p), card = me.optJSONObject("card");
		String no = digits(param(p, "bankAccount")), bank = param(p, "bankCode");
		need(!me.optString("name").isEmpty(), "请先完成实名认证");
		need(seed.optJSONObject("banks").has(bank), "请选择银行");
		need(no.length() >= 16 && no.length() <= 19, "请输入正确的银行卡号");
		if (card != null) {
			need(no.equals(card.optString("bankAccount")), "您已绑定其他银行卡");
			return ok("银行卡已绑定");
		}
		set(me, "card", object("id", "C" + (++seq), "bankAccount", no, "bankCode", bank, "bankProvince", "",
				"bankCity", "", "bankBranch", "", "status", "T", "payChannel", "ONLINE"));
		return ok("银行卡绑定成功");
	}

	private JSONObject payRequest(Map<String, String> p) {
		JSONObject me = me(p), card = me.optJSONObject("card");
		need(card != null, "请先绑定银行卡");
		String amt = param(p, "amount");
		need(amt.matches(MONEY) && Double.parseDouble(amt) > 0, "充值金额格式不正确");
		String no = "R" + LocalDateTime.now().format(STAMP) + (++seq);
		double a = Double.parseDouble(amt);
		orders.put(no, object("orderNo", no, "investorId", me.optString("investorId"), "amount", a, "status", "UNPAID", "createTime", now()));
		JSONObject req = object("orderNo", no, "amount", String.format("%.2f", a), "investorId", me.optString("investorId"),
				"bankCode", card.optString("bankCode"), "cardNo", mask(card.optString("bankAccount"), 4, 4),
				"orderTime", LocalDateTime.now().format(STAMP));
		return set(ok("订单已创建"), "req_url", base + "/pay/gateway", "authpayRequest", req, "orderNo", no);
	}

	private String payPage(Map<String, String> p) {
		String no = param(p, "orderNo");
		if (no.isEmpty()) no = json(param(p, "req_data")).optString("orderNo");
		JSONObject order = orders.get(no);
		if (order == null) return null;
		boolean paid = "PAID".equals(order.optString("status"));
		return html("收银台", "<p>订单号：" + no + "</p><p>金额：" + String.format("%.2f", order.optDouble("amount")) + " 元</p>"
				+ "<p id=\"status\">" + (paid ? "已支付" : "未支付") + "</p>"
				+ (paid ? "" : "<p>支付通道暂不受理付款，订单保持未支付。</p>"));
	}

	/** Adds (or with a negative amount takes) money and writes the account log. */
	private void money(JSONObject inv, double amount, String type, String memo, String ref) {
		double before = inv.optDouble("balance"), after = round2(before + amount);
		set(inv, "balance", after);
		String id = inv.optString("investorId");
		logs.add(object("accountLogId", "L" + (++seq), "accountId", "A" + id, "accountNo", id, "accountLogType", type,
				"accountLogTypeName", memo, "referenceId", ref, "beforeBalance", before, "beforeFrozenBalance", 0,
				"beforeFreeBalance", before, "changeAmount", round2(Math.abs(amount)), "balanceChangeFlag", amount < 0 ? "-" : "+",
				"afterBalance", after, "afterFrozenBalance", 0, "afterFreeBalance", after, "memo", memo,
				"createDatetime", now(), "investorId", id));
	}

	private JSONObject accountLogs(Map<String, String> p) {
		String id = me(p).optString("investorId");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject l : logs) if (id.equals(l.optString("investorId"))) rows.add(0, l);
		return page(p, rows);
	}

	// ---------------------------------------------------------------- invitation

	private JSONObject recommendInfo(Map<String, String> p) {
		JSONObject me = me(p), inv = seed.optJSONObject("invitation");
		String id = me.optString("investorId");
		int n = 0;
		double profit = 0;
		for (JSONObject i : investors.values()) if (id.equals(i.optString("referrer"))) n++;
		for (JSONObject i : investments.values())
			if (id.equals(investors.get(i.optString("investorId")).optString("referrer")))
				profit += i.optDouble("totalPrincipal") * Double.parseDouble(inv.optString("inviteRate")) / 100;
		JSONObject ref = investors.get(me.optString("referrer"));
		JSONObject data = object("investorId", id, "loginName", me.optString("mobile"), "invitationCode", me.optString("invitationCode"),
				"invitationLink", inv.optString("link") + me.optString("invitationCode"), "inviteNumber", n, "profitFee", round2(profit),
				"referrerMobile", ref == null ? "" : mask(ref.optString("mobile"), 3, 4), "inviteRate", inv.optString("inviteRate") + "%",
				"invitedRate", inv.optString("invitedRate") + "%", "createTime", me.optString("createTime"),
				"invitationLinkTitle", inv.optString("linkTitle"), "invitationLinkContent", inv.optString("linkContent"));
		return set(ok(""), "data", data);
	}

	private JSONObject addReferrer(Map<String, String> p) {
		JSONObject me = me(p), ref = null;
		need(me.optString("referrer").isEmpty(), "您已添加过推荐人");
		for (JSONObject i : investors.values()) if (i.optString("invitationCode").equalsIgnoreCase(param(p, "invitationCode"))) ref = i;
		need(ref != null, "邀请码不存在");
		need(ref != me && !me.optString("investorId").equals(ref.optString("referrer")), "不能添加该推荐人");
		set(me, "referrer", ref.optString("investorId"));
		return ok("推荐人添加成功");
	}

	private JSONObject presentees(Map<String, String> p) {
		String id = me(p).optString("investorId");
		JSONObject inv = seed.optJSONObject("invitation");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject i : investors.values())
			if (id.equals(i.optString("referrer")))
				rows.add(0, object("investorId", i.optString("investorId"), "loginName", mask(i.optString("mobile"), 3, 4),
						"rLoginName", mask(i.optString("mobile"), 3, 4), "createTime", i.optString("createTime"),
						"inviteRate", inv.optString("inviteRate") + "%", "invitedRate", inv.optString("invitedRate") + "%"));
		return page(p, rows);
	}

	private JSONObject presenteeInvests(Map<String, String> p) {
		String id = me(p).optString("investorId");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject i : investments.values()) {
			JSONObject who = investors.get(i.optString("investorId"));
			if (!id.equals(who.optString("referrer"))) continue;
			rows.add(0, object("investmentId", i.optString("investmentId"), "totalPrincipal", String.format("%.2f", i.optDouble("totalPrincipal")),
					"createDatetime", i.optString("createDatetime"), "projectName", i.optJSONObject("projectVo").optString("projectName"),
					"investorVo", object("investorId", who.optString("investorId"), "loginName", mask(who.optString("mobile"), 3, 4))));
		}
		return page(p, rows);
	}

	// ---------------------------------------------------------------- projects, gifts, bidding

	private JSONObject projectList(Map<String, String> p) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject pr : projects.values())
			if ((param(p, "status").isEmpty() || param(p, "status").equals(pr.optString("status")))
					&& (param(p, "productTypeId").isEmpty() || param(p, "productTypeId").equals(pr.optString("productTypeId"))))
				rows.add(pr);
		return page(p, rows);
	}

	private JSONObject recommend() {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject pr : projects.values()) if (pr.optBoolean("recommend") && "IPB".equals(pr.optString("status"))) rows.add(pr);
		for (JSONObject pr : projects.values())
			if (rows.isEmpty() && "IPB".equals(pr.optString("status")) && "SCATTERED".equals(pr.optString("productTypeId"))) rows.add(pr);
		return set(ok(""), "total", rows.size(), "rows", new JSONArray(rows));
	}

	private JSONObject projectById(Map<String, String> p) {
		JSONObject pr = project(p);
		JSONObject r = json(pr.toString());
		return set(r, "success", true, "code", 0, "message", "", "msg", "");
	}

	private JSONObject queryGift(Map<String, String> p) {
		String id = me(p).optString("investorId");
		boolean newcomer = "NEWCOMER".equals(project(p).optString("productTypeId"));
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject g : gifts.values())
			if (id.equals(g.optString("investorId")) && "N".equals(giftStatus(g)) && newcomer == "INVEST_COUPON".equals(type(g)))
				rows.add(g);
		return set(ok(""), "total", rows.size(), "rows", new JSONArray(rows));
	}

	private JSONObject giftList(Map<String, String> p) {
		String id = me(p).optString("investorId"), st = param(p, "status");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject g : gifts.values())
			if (id.equals(g.optString("investorId")) && (st.isEmpty() || st.equals(giftStatus(g)))) rows.add(g);
		return page(p, rows);
	}

	private JSONObject bid(Map<String, String> p) {
		JSONObject me = me(p), pr = project(p);
		need(!me.optString("name").isEmpty(), "请先完成实名认证");
		need("IPB".equals(pr.optString("status")), "该项目当前不可投标");
		need(!"NEWCOMER".equals(pr.optString("productTypeId")), "新手体验标仅限使用体验金投资");
		String amt = param(p, "biddingAmount");
		need(amt.matches(MONEY), "请输入正确的投标金额");
		double a = Double.parseDouble(amt), remain = round2(pr.optDouble("requestAmount") - pr.optDouble("biddingAmount"));
		int start = pr.optInt("biddingStartAmount"), step = Math.max(1, pr.optInt("biddingStepAmount"));
		need(a > 0, "请输入起投金额");
		need(a <= remain, "投标金额不可大于可投剩余金额");
		if (a != remain) {
			need(a >= start, "投标金额不可以小于起投金额");
			need(a % step == 0, "投标金额需为" + step + "的整数倍");
		}
		need(pr.optDouble("biddingEndAmount") <= 0 || a <= pr.optDouble("biddingEndAmount"), "单笔投标金额不可超过" + pr.optInt("biddingEndAmount") + "元");
		JSONObject gift = null;
		String ids = param(p, "giftMoneyIds");
		if (!ids.isEmpty()) {
			need(!ids.contains(","), "每次投标只能使用一张优惠券");
			gift = gifts.get(ids);
			need(gift != null && me.optString("investorId").equals(gift.optString("investorId")), "优惠券不存在");
			need("N".equals(giftStatus(gift)), "优惠券已使用或已过期");
			need(!"INVEST_COUPON".equals(type(gift)), "体验金仅限新手体验标使用");
			need(a >= gift.optDouble("minAmount"), "该优惠券需单笔投资满" + gift.optInt("minAmount") + "元");
		}
		double pay = gift != null && "INCREMENT".equals(type(gift)) ? round2(a - bag(gift)) : a;
		need(pay <= me.optDouble("balance"), "账户余额不足，请先充值");
		JSONObject b = record(me, me.optString("mobile"), pr, a, gift, now(), false);
		money(me, -pay, "投资", "投标" + pr.optString("projectName"), b.optString("biddingId"));
		return set(ok("投标成功"), "biddingId", b.optString("biddingId"), "investmentId", b.optString("investmentId"));
	}

	private JSONObject experienceBid(Map<String, String> p) {
		JSONObject me = me(p), pr = project(p), gift = gifts.get(param(p, "giftMoneyIds"));
		need(!me.optString("name").isEmpty(), "请先完成实名认证");
		need("NEWCOMER".equals(pr.optString("productTypeId")) && "IPB".equals(pr.optString("status")), "该项目不可使用体验金投资");
		need(gift != null && me.optString("investorId").equals(gift.optString("investorId")) && "INVEST_COUPON".equals(type(gift)), "体验金不存在");
		need("N".equals(giftStatus(gift)), "体验金已使用或已过期");
		need(bag(gift) <= pr.optDouble("requestAmount") - pr.optDouble("biddingAmount"), "投标金额不可大于可投剩余金额");
		JSONObject b = record(me, me.optString("mobile"), pr, bag(gift), gift, now(), true);
		return set(ok("体验金投资成功"), "biddingId", b.optString("biddingId"), "investmentId", b.optString("investmentId"));
	}

	/** Writes a bid: bidding record, project progress and, for an investor here, the investment and its plan. */
	private JSONObject record(JSONObject inv, String loginName, JSONObject pr, double amount, JSONObject gift, String time, boolean experience) {
		String bid = "B" + (++seq), invId = inv == null ? "" : "T" + (++seq);
		JSONObject b = object("biddingId", bid, "investorId", inv == null ? "" : inv.optString("investorId"), "projectId", pr.optString("projectId"),
				"projectName", pr.optString("projectName"), "investmentId", invId, "biddingAmount", amount, "biddingDatetime", time,
				"status", "S", "statusName", "投标成功", "memo", gift == null ? "" : gift.optString("ownerTypename"),
				"createDatetime", time, "updateDatetime", time, "investorName", inv == null ? "" : mask(inv.optString("name"), 1, 0),
				"loginname", mask(loginName, 3, 4), "maskLoginName", mask(loginName, 3, 4));
		biddings.add(b);
		set(pr, "biddingAmount", round2(pr.optDouble("biddingAmount") + amount), "biddingCount", pr.optInt("biddingCount") + 1);
		if ("IPB".equals(pr.optString("status")) && pr.optDouble("biddingAmount") >= pr.optDouble("requestAmount")) set(pr, "status", "BDF");
		refresh(pr);
		if (inv == null) return b;
		if (gift != null) set(gift, "status", "U", "biddingId", bid, "updateDate", time.substring(0, 10));
		String gt = gift == null ? "" : type(gift);
		double hike = "INTEREST_RATE".equals(gt) ? Double.parseDouble(gift.optJSONObject("giftMoneyVo").optString("rateHike", "0"))
				: "DOUBLE_RATE".equals(gt) ? pr.optDouble("interestRate") : 0;
		double bonus = "INVESTMENT".equals(gt) ? bag(gift) : 0, rate = pr.optDouble("interestRate") + hike;
		String unit = pr.optString("durationUnit"), rt = pr.optString("repaymentType");
		int dur = pr.optInt("duration");
		boolean monthly = "M".equals(unit), split = monthly && "MIBP".equals(rt);
		int n = split ? dur : 1;
		LocalDate start = LocalDate.parse(pr.optString("debtStartDate").isEmpty() ? time.substring(0, 10) : pr.optString("debtStartDate"));
		double principal = experience ? 0 : amount, tp = 0, ti = 0, pp = 0, ip = 0;
		for (int i = 1; i <= n; i++) {
			LocalDate ps = split ? start.plusMonths(i - 1) : start, pe = split ? start.plusMonths(i) : monthly ? start.plusMonths(dur) : start.plusDays(dur);
			double in = round2(split ? amount * rate / 1200 : monthly ? amount * rate / 1200 * dur : amount * rate / 36500 * dur);
			double pc = i == n ? principal : 0;
			if (i == n) in = round2(in + bonus);
			// Periods are settled by date once, when the bid is written: a period whose end date
			// has already passed counts as paid, and the rest stay unpaid for good, since nothing
			// here makes repayments as time goes on. For example, a 3-month MIBP bid dated four
			// months back, on a project with no debtStartDate, gets all three periods paid and the
			// investment status NCL.
			boolean paid = pe.isBefore(LocalDate.now());
			tp += pc;
			ti += in;
			pp += paid ? pc : 0;
			ip += paid ? in : 0;
			plans.add(object("investmentRepaymentPlanId", "RP" + (++seq), "investmentId", invId, "investorId", inv.optString("investorId"),
					"projectId", pr.optString("projectId"), "projectName", pr.optString("projectName"), "periodNo", i,
					"periodStartDate", ps.toString(), "periodEndDate", pe.toString(), "paymentDueDate", pe.toString(),
					"principal", pc, "interest", in, "totalPayment", round2(pc + in), "principalPaid", paid ? pc : 0,
					"interestPaid", paid ? in : 0, "latePaymentFee", "0.00", "interestRate", String.valueOf(rate),
					"repaymentType", rt, "repaymentTypeName", pr.optString("repaymentTypeName"), "statusName", paid ? "已还" : "待还",
					"memo", "", "createDatetime", time, "updateDatetime", time));
		}
		boolean done = pp + ip >= tp + ti - 0.001;
		JSONObject vo = object("projectId", pr.optString("projectId"), "projectName", pr.optString("projectName"),
				"productTypeId", pr.optString("productTypeId"), "biddingAmount", pr.optDouble("biddingAmount"),
				"interestPaid", round2(ip), "totalInterest", round2(ti), "totalPrincipal", round2(tp));
		investments.put(invId, object("investmentId", invId, "investorId", inv.optString("investorId"), "biddingId", bid,
				"projectId", pr.optString("projectId"), "totalPrincipal", round2(tp), "totalInterest", round2(ti), "principalPaid", round2(pp),
				"interestPaid", round2(ip), "principalBalance", round2(tp - pp), "interestBalance", round2(ti - ip), "totalBalance", round2(tp + ti - pp - ip),
				"interestRate", rate, "rateHike", hike, "bagAmount", experience ? amount : 0, "durationAlias", pr.optString("durationAlias"),
				"interestAlias", rate + "%", "periodCount", n, "repaymentType", rt, "repaymentTypeName", pr.optString("repaymentTypeName"),
				"status", done ? "NCL" : "IRP", "statusName", done ? "已结清" : "收益中", "statusNameForPortal", done ? "已结清" : "收益中",
				"createDatetime", time, "investmentStartDate", time.substring(0, 10), "debtStartDate", start.toString(),
				"debtEndDate", split ? start.plusMonths(dur).toString() : monthly ? start.plusMonths(dur).toString() : start.plusDays(dur).toString(),
				"investmentPrice", String.format("%.2f", amount), "contractGenFlag", "N", "projectVo", vo));
		return b;
	}

	private JSONObject projectBids(Map<String, String> p) {
		String id = project(p).optString("projectId");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject b : biddings) if (id.equals(b.optString("projectId"))) rows.add(0, b);
		return page(p, rows);
	}

	private JSONObject myBids(Map<String, String> p) {
		String id = me(p).optString("investorId");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject b : biddings)
			if (id.equals(b.optString("investorId")) && (param(p, "status").isEmpty() || param(p, "status").equals(b.optString("status")))) rows.add(0, b);
		return page(p, rows);
	}

	private JSONObject investmentList(Map<String, String> p) {
		String id = me(p).optString("investorId");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject i : investments.values())
			if (id.equals(i.optString("investorId")) && (param(p, "status").isEmpty() || param(p, "status").equals(i.optString("status")))) rows.add(0, i);
		return page(p, rows);
	}

	private JSONObject repaymentPlan(Map<String, String> p) {
		String id = me(p).optString("investorId"), inv = param(p, "investmentId");
		need(investments.containsKey(inv) && id.equals(investments.get(inv).optString("investorId")), "投资记录不存在");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject pl : plans) if (inv.equals(pl.optString("investmentId"))) rows.add(pl);
		return page(p, rows);
	}

	// ---------------------------------------------------------------- banners, version, feedback, pages

	private JSONObject banners() {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject b : list(seed.optJSONArray("banners")))
			rows.add(object("bannerId", b.optString("bannerId"), "bannerTitle", b.optString("bannerTitle"), "bannerUrl", b.optString("bannerUrl"),
					"type", b.optString("type"), "imgId", b.optString("image"), "image", object("imageId", b.optString("image"),
							"path", base + "/img/" + b.optString("image") + ".png", "title", b.optString("bannerTitle"), "uploadDate", "2026-01-01")));
		return set(ok(""), "total", rows.size(), "rows", new JSONArray(rows));
	}

	private JSONObject version(Map<String, String> p) {
		JSONObject v = seed.optJSONObject("version");
		String mine = param(p, "version");
		String op = !"ANDROID".equalsIgnoreCase(param(p, "type")) || compare(mine, v.optString("version")) >= 0 ? "C"
				: compare(mine, v.optString("minVersion")) < 0 ? "Y" : "N";
		return set(ok(""), "data", object("version", v.optString("version"), "title", v.optString("title"), "msg", v.optString("msg"),
				"url", v.optString("url"), "operation", op));
	}

	private JSONObject feedback(Map<String, String> p) {
		String content = param(p, "content");
		need(!content.isEmpty(), "请填写您宝贵的建议！");
		need(content.length() <= 120, "字数保持在120字以内");
		feedbacks.add(object("origin", param(p, "origin"), "content", content, "createTime", now()));
		System.out.println("[stub-feedback] " + param(p, "origin") + ": " + content);
		return ok("非常感谢您的支持！");
	}

	private void download(HttpExchange ex) throws IOException {
		byte[] file = seed.optJSONObject("version").optString("file").getBytes(StandardCharsets.UTF_8);
		String range = ex.getRequestHeaders().getFirst("Range");
		int from = 0;
		if (range != null && range.matches("bytes=\\d+-\\d*")) from = Math.min(file.length, Integer.parseInt(range.substring(6, range.indexOf('-'))));
		if (from > 0) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
		byte[] part = java.util.Arrays.copyOfRange(file, from, file.length);
		send(ex, from > 0 ? 206 : 200, "application/vnd.android.package-archive", part);
	}

	private String page(String path, Map<String, String> p) {
		switch (path) {
		case "/page/notice.html":
			return html("平台安全保障", "<p>资金由银行存管，投资人信息加密保存。</p>");
		case "/page/project.html": {
			JSONObject pr = projects.get(param(p, "id"));
			return pr == null ? null : html(pr.optString("projectName"), "<p>借款用途：" + pr.optString("purpose") + "</p><p>年化收益："
					+ pr.optString("interestAlias") + "</p><p>期限：" + pr.optString("durationAlias") + "</p><p>" + pr.optString("description") + "</p>");
		}
		case "/page/register.html":
			return html("注册邀请", "<p>邀请码：" + param(p, "invitationCode") + "</p>");
		default:
			return null;
		}
	}

	// ---------------------------------------------------------------- seed

	private void load() throws IOException {
		InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json");
		byte[] raw = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/server/stubserver/data.json"));
		if (in != null) in.close();
		seed = json(new String(raw, StandardCharsets.UTF_8).replace("{BASE}", base));
		for (JSONObject s : list(seed.optJSONArray("investors"))) {
			JSONObject inv = object("investorId", s.optString("investorId"), "mobile", s.optString("mobile"), "pwd", hash(s.optString("password")),
					"name", s.optString("name"), "idNo", s.optString("idNo"), "balance", 0, "createTime", s.optString("createTime"),
					"invitationCode", s.optString("invitationCode"), "referrer", s.optString("referrer"), "isUpdatePasswd", s.optString("isUpdatePasswd", "Y"));
			if (s.optJSONObject("card") != null) set(inv, "card", s.optJSONObject("card"));
			investors.put(inv.optString("investorId"), inv);
			if (s.optDouble("balance", 0) > 0) money(inv, s.optDouble("balance"), "充值", "充值成功", "SEED");
		}
		for (JSONObject l : logs) set(l, "createDatetime", investors.get(l.optString("investorId")).optString("createTime"));
		for (JSONObject g : list(seed.optJSONArray("gifts"))) addGift(g, g.optString("investorId"), g.optString("id"));
		Map<String, String> units = Map.of("M", "个月", "D", "天");
		Map<String, String> types = Map.of("MIBP", "按月付息,到期还本", "OTRP", "到期还本付息");
		for (JSONObject pr : list(seed.optJSONArray("projects"))) {
			String unit = units.get(pr.optString("durationUnit"));
			set(pr, "projectShortName", pr.optString("projectName"), "durationUnitName", unit,
					"durationAlias", pr.optInt("duration") + unit, "repaymentTypeName", types.get(pr.optString("repaymentType")),
					"periodCount", "MIBP".equals(pr.optString("repaymentType")) && "M".equals(pr.optString("durationUnit")) ? pr.optInt("duration") : 1,
					"interestRateTerm", "Y", "interestRateTermName", "年", "interestAlias", pr.optDouble("interestRate") + "%",
					"serviceFeeRate", 0, "serviceFeeRateTermName", "年", "serviceAlias", "0%", "latePaymentFeeRate", "0.05",
					"latePaymentFeeRateTerm", "D", "latePaymentFeeRateTermName", "日", "latePaymentAlias", "0.05%/日",
					"description", pr.optString("purpose") + "，" + pr.optString("guarantee", pr.optString("mortgage", "信用借款")),
					"guaranteeFlag", pr.has("guarantee") ? "Y" : "N", "mortgageFlag", pr.has("mortgage") ? "Y" : "N",
					"providerType", "P", "providerTypeName", "个人", "providerName", pr.optString("borrower"),
					"html5Url", base + "/page/project.html?id=" + pr.optString("projectId"), "biddingAmount", 0, "biddingCount", 0,
					"memo", "", "createDatetime", "2026-01-01 09:00:00", "updateDatetime", now(),
					"borrowerVo", object("borrowerId", "BR" + pr.optString("projectId"), "name", pr.optString("borrower"), "idNo", "",
							"createDatetime", "2026-01-01 09:00:00", "updateDatetime", "2026-01-01 09:00:00"),
					"contractTemplateVo", object("contractTemplateId", "CT1", "contractTemplateType", "LOAN", "contractTemplateTypeName", "借款协议",
							"name", "借款协议", "memo", "", "createDate", "2026-01-01", "updateDate", "2026-01-01"));
			if (!pr.has("debtStartDate")) set(pr, "debtStartDate", "");
			projects.put(pr.optString("projectId"), pr);
		}
		for (JSONObject b : list(seed.optJSONArray("bids")))
			record(byMobile(b.optString("loginName")), b.optString("loginName"), projects.get(b.optString("projectId")),
					b.optDouble("amount"), null, b.optString("datetime"), false);
	}

	private void addGift(JSONObject t, String investorId, String id) {
		String gid = id == null ? "G" + (++seq) : id, day = LocalDate.now().toString();
		gifts.put(gid, object("id", gid, "investorId", investorId, "giftMoneyId", t.optString("ownerType"), "last_update_user", "system",
				"createDate", day, "updateDate", day, "expirationTime", t.optString("expirationTime"), "biddingId", "",
				"memo", t.optString("memo"), "ownerTypename", t.optString("ownerTypename"), "status", "N", "minAmount", t.optDouble("minAmount", 0),
				"giftMoneyVo", object("ownerType", t.optString("ownerType"), "ownerTypename", t.optString("ownerTypename"),
						"validDate", t.optString("expirationTime"), "bagAmount", t.optString("bagAmount"), "rateHike", t.optString("rateHike"))));
	}

	private void refresh(JSONObject pr) {
		double req = pr.optDouble("requestAmount"), got = pr.optDouble("biddingAmount"), pc = round2(got * 100 / req);
		Map<String, String> names = Map.of("IPB", "投标中", "BDF", "满标待审", "IRP", "还款中", "NCL", "已结清");
		set(pr, "biddingProgress2", pc, "biddingProgress", String.valueOf(pc), "biddingProgressRate", String.format("%.2f%%", pc),
				"projectBalanceAmount", round2(req - got), "statusName", names.get(pr.optString("status")));
	}

	// ---------------------------------------------------------------- small helpers

	private JSONObject me(Map<String, String> p) {
		String id = param(p, "investorId"), tok = param(p, "xcode").isEmpty() ? param(p, "token") : param(p, "xcode");
		if (id.isEmpty()) for (Map.Entry<String, String> e : sessions.entrySet()) if (e.getValue().equals(tok)) id = e.getKey();
		String t = sessions.get(id);
		if (id.isEmpty() || t == null || !(tok.isEmpty() || tok.equals(t))) throw new Fail(401, "登录已失效，请重新登录");
		return investors.get(id);
	}

	private JSONObject project(Map<String, String> p) {
		JSONObject pr = projects.get(param(p, "projectId"));
		need(pr != null, "项目不存在");
		return pr;
	}

	private JSONObject byMobile(String phone) {
		for (JSONObject i : investors.values()) if (i.optString("mobile").equals(phone)) return i;
		return null;
	}

	private boolean code(String phone, String type, String code, boolean consume) {
		String[] c = codes.get(phone + "|" + type);
		boolean good = c != null && c[0].equals(code) && System.currentTimeMillis() < Long.parseLong(c[1]);
		if (good && consume) codes.remove(phone + "|" + type);
		return good;
	}

	private String giftStatus(JSONObject g) {
		if ("N".equals(g.optString("status")) && g.optString("expirationTime").compareTo(LocalDate.now().toString()) < 0) set(g, "status", "E");
		return g.optString("status");
	}

	private static String type(JSONObject g) {
		return g.optJSONObject("giftMoneyVo").optString("ownerType");
	}

	private static double bag(JSONObject g) {
		String v = g.optJSONObject("giftMoneyVo").optString("bagAmount");
		return v.isEmpty() ? 0 : Double.parseDouble(v);
	}

	private String bankName(String code) {
		return seed.optJSONObject("banks").optString(code);
	}

	private static boolean inCity(JSONObject b, String city) {
		return city.isEmpty() || city.equalsIgnoreCase(b.optString("city")) || city.equals(b.optString("areaCode"))
				|| city.equals(b.optString("cityName")) || city.equals(b.optString("cityName") + "市");
	}

	private JSONObject page(Map<String, String> p, List<JSONObject> rows) {
		int total = rows.size();
		if ("true".equals(param(p, "paging"))) {
			int off = Math.min(total, Math.max(0, num(p, "offset", 0)));
			int lim = num(p, "Limit", num(p, "limit", 10));
			rows = rows.subList(off, Math.min(total, off + Math.max(0, lim)));
		}
		return set(ok(""), "total", total, "rows", new JSONArray(rows));
	}

	private static int num(Map<String, String> p, String k, int def) {
		try {
			return Integer.parseInt(param(p, k));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** 18-digit id: birth date valid, at least 18 years old, ISO 7064 mod 11-2 check digit. */
	private static boolean idValid(String id) {
		if (!id.matches("^\\d{17}[\\dX]$")) return false;
		try {
			LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
			if (birth.plusYears(18).isAfter(LocalDate.now()) || birth.getYear() < 1900) return false;
		} catch (RuntimeException e) {
			return false;
		}
		int[] w = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
		return "10X98765432".charAt(sum % 11) == id.charAt(17);
	}

	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int u = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0, v = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
			if (u != v) return Integer.compare(u, v);
		}
		return 0;
	}

	private String invitationCode() {
		String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < 6; i++) b.append(abc.charAt(random.nextInt(abc.length())));
		return b.toString();
	}

	private String token() {
		return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
	}

	private static String hash(String pw) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("SHA-256").digest(pw.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
			return b.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void needPhone(String phone) {
		need(phone.matches("^1\\d{10}$"), "手机号码格式不正确");
	}

	private static String digits(String v) {
		return v.replaceAll("\\s", "");
	}

	private static String mask(String v, int head, int tail) {
		if (v.length() <= head + tail) return v;
		return v.substring(0, head) + "*".repeat(Math.min(10, v.length() - head - tail)) + v.substring(v.length() - tail);
	}

	private static double round2(double v) {
		return Math.round(v * 100) / 100.0;
	}

	private static String now() {
		return LocalDateTime.now().format(TIME);
	}

	private static String param(Map<String, String> p, String k) {
		String v = p.get(k);
		return v == null ? "" : v.trim();
	}

	private static List<JSONObject> list(JSONArray a) {
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++) l.add(a.optJSONObject(i));
		return l;
	}

	private static JSONObject json(String text) {
		try {
			return text.isEmpty() ? new JSONObject() : new JSONObject(text);
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	private static JSONObject object(Object... kv) {
		return set(new JSONObject(), kv);
	}

	private static JSONObject set(JSONObject j, Object... kv) {
		try {
			for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return j;
	}

	private static JSONObject ok(String message) {
		return object("success", true, "code", 0, "message", message, "msg", message);
	}

	private static JSONObject fail(int code, String message) {
		return object("success", false, "code", code, "message", message, "msg", message);
	}

	private static void need(boolean ok, String message) {
		if (!ok) throw new Fail(1, message);
	}

	private static final class Fail extends RuntimeException {
		final int code;

		Fail(int code, String message) {
			super(message, null, false, false);
			this.code = code;
		}
	}

	private static void form(String raw, Map<String, String> p) {
		if (raw == null || raw.isEmpty()) return;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			p.put(decode(k), decode(v));
		}
	}

	private static String decode(String v) {
		try {
			return URLDecoder.decode(v, "UTF-8");
		} catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
			return v;
		}
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
				+ title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** A plain one-colour PNG, for banner and bank images. */
	private static byte[] png(int rgb, int w, int h) {
		try {
			ByteArrayOutputStream pixels = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
				for (int y = 0; y < h; y++) {
					z.write(0);
					for (int x = 0; x < w; x++) {
						z.write(rgb >> 16);
						z.write(rgb >> 8);
						z.write(rgb);
					}
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(out);
			d.write(new byte[] { (byte) 137, 80, 78, 71, 13, 10, 26, 10 });
			ByteArrayOutputStream hdr = new ByteArrayOutputStream();
			DataOutputStream hd = new DataOutputStream(hdr);
			hd.writeInt(w);
			hd.writeInt(h);
			hd.write(new byte[] { 8, 2, 0, 0, 0 });
			chunk(d, "IHDR", hdr.toByteArray());
			chunk(d, "IDAT", pixels.toByteArray());
			chunk(d, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt(data.length);
		d.write(t);
		d.write(data);
		d.writeInt((int) crc.getValue());
	}
}
