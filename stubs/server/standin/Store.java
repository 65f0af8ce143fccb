// Stand-in for the app's server (an ASP.NET handler that cannot be had here): its data, kept in
// memory and empty at start, and the answers to every Action and "№" command the app sends.
package standin;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.Json.Obj;

/** Every item is kept as the very object a reply carries, with every key the app reads. */
final class Store {
	static final String[] LISTS = {"User_list", "Skill_list", "Purskill_list", "Purdesired_list", "Praorcom_list",
			"Gnosis_list", "Desired_list", "Conmenttoskill_list", "Commenttodesired_list", "Userforqq_list",
			"Pratognosis", "Commenttognosis_list0"};
	private static final String ON = "进行", DONE = "完成", DATE = "yyyy/MM/dd HH:mm:ss";

	private final Map<String, byte[]> images;
	private final List<Obj> users = new ArrayList<>(), skills = new ArrayList<>(), needs = new ArrayList<>(),
			posts = new ArrayList<>(), skillComments = new ArrayList<>(), postComments = new ArrayList<>();
	private final List<Trade> trades = new ArrayList<>();
	private final Map<Integer, String> passwords = new HashMap<>();
	private final Map<String, Integer> qqUsers = new HashMap<>(); // OpenID -> the id its QQRegister made
	private final Map<Integer, List<Integer>> bidders = new HashMap<>();
	private final Set<String> likes = new HashSet<>();
	private final Map<Integer, BigDecimal> withdrawn = new HashMap<>();
	private int imageCount;

	/** A skill bought: in progress until the buyer confirms it. */
	private static final class Trade {
		int skill, buyer, seller;
		String no;
		BigDecimal price;
		boolean done;
	}

	Store(Map<String, byte[]> images) {
		this.images = images;
	}

	/** Answers one request: Unit starting with "{" is a JSON request, anything else a "№" command. */
	synchronized Obj handle(String unit) {
		Obj r = new Obj().with("Extra_int", 0).with("Extra_int2", 0).with("Extra_string", "").with("Extra_string2", "");
		for (String k : LISTS) r.put(k, new ArrayList<Obj>());
		for (Obj n : needs) n.put("DesiredState", ended(n) ? DONE : ON);
		try {
			String u = unit.trim();
			if (u.startsWith("{")) {
				Obj q = (Obj) Json.parse(u);
				action(q.str("Action"), q, r);
			} else {
				command(u.split("№", -1), r);
			}
		} catch (RuntimeException e) {
			no(r, "BadRequest");
		}
		return r;
	}

	/** The newest skill or need (kind "jn" or "xq"), for the slider page; null when there is none. */
	synchronized Obj newest(String kind) {
		List<Obj> l = kind.equals("jn") ? skills : needs;
		return l.isEmpty() ? null : l.get(l.size() - 1).copy();
	}

	private void action(String a, Obj q, Obj r) {
		Obj u = q.first("User_list"), s = q.first("Skill_list"), d = q.first("Desired_list"), g = q.first("Gnosis_list");
		String kind = q.str("Extra_string");
		int skillId = s.num("Skillid") != 0 ? s.num("Skillid") : s.num("Id");
		int needId = d.num("Desiredid") != 0 ? d.num("Desiredid") : d.num("Id");
		List<Obj> hit = new ArrayList<>();
		switch (a) {
		case "Get_UserLogin": { // by account and password, or (User_list null) by the OpenID in Userforqq_list
			boolean byQQ = q.get("User_list") == null;
			Obj user = byQQ ? byId(users, "Id", qqUsers.getOrDefault(q.first("Userforqq_list").str("QQAccount1"), 0))
					: find(users, "Account", u.str("Account"));
			if (user == null) {
				no(r, "NoAccount");
			} else if (!byQQ && !passwords.get(user.num("Id")).equals(u.str("Password"))) {
				no(r, "PasswordWrong");
			} else if ("close".equals(user.str("Account_state"))) {
				no(r, "AccountClose");
			} else {
				list(r, "User_list").add(user.copy().with("Password", passwords.get(user.num("Id"))).with("Login_state", "yes"));
				ok(r).put("Extra_int", user.num("Id"));
			}
			break;
		}
		case "Get_PersonageDetail": {
			Obj user = byId(users, "Id", u.num("Id"));
			if (user == null) no(r, "NotFound");
			else list(ok(r), "User_list").add(user.copy());
			break;
		}
		case "InitializeLoad":
		case "Get_SkillLoad": {
			String type = a.equals("Get_SkillLoad") ? s.str("Skilltype") : "";
			for (Obj k : newest(skills))
				if (inSchool(q, k.num("Id")) && (type.isEmpty() || type.equals(k.str("Skilltype")))) hit.add(k);
			withAuthors(r, "Skill_list", page(hit, q));
			break;
		}
		case "Get_DesiredLoad":
		case "Get_HotDesiredLoad": {
			String type = a.equals("Get_DesiredLoad") ? d.str("DesiredType") : "";
			for (Obj n : newest(needs))
				if (inSchool(q, n.num("Id")) && (type.isEmpty() || type.equals(n.str("DesiredType")))) hit.add(n);
			if (a.equals("Get_HotDesiredLoad")) {
				hit.sort((x, y) -> bids(y).size() - bids(x).size());
				hit = hit.subList(0, Math.min(4, hit.size()));
			} else {
				hit = page(hit, q);
			}
			withAuthors(r, "Desired_list", hit);
			break;
		}
		case "Get_DesiredDatialLoad": {
			Obj n = byId(needs, "Desiredid", needId);
			if (n == null) {
				no(r, "NotFound");
			} else {
				withAuthors(r, "Desired_list", Collections.singletonList(n));
				r.put("Extra_string", String.valueOf(bids(n).size()));
			}
			break;
		}
		case "Get_DesiredBidderLoad": {
			Obj n = byId(needs, "Desiredid", needId);
			if (n == null) {
				no(r, "NotFound");
				break;
			}
			ok(r);
			for (int b : bids(n)) list(r, "User_list").add(byId(users, "Id", b).copy());
			break;
		}
		case "Set_PurDeal":
			if ("Skill".equals(q.str("Extra_string2"))) buy(s.num("Id"), s.num("Skillid"), r);
			else if ("Desired".equals(q.str("Extra_string2"))) bid(d.num("Id"), d.num("Desiredid"), r);
			else no(r, "UnknownKind");
			break;
		case "Get_SkillDetailLoad": {
			Obj k = byId(skills, "Skillid", skillId);
			if (k == null) {
				no(r, "NotFound");
			} else {
				withAuthors(r, "Skill_list", Collections.singletonList(k));
				int buyers = 0;
				for (Trade t : trades) if (t.skill == skillId) buyers++;
				r.put("Extra_string", String.valueOf(buyers));
			}
			break;
		}
		case "Get_CommentToSkillLoad":
			for (Obj c : skillComments) if (c.num("Skillid") == skillId) hit.add(c);
			withAuthors(r, "Conmenttoskill_list", hit);
			break;
		case "Set_CommentToSkill":
			if (byId(users, "Id", s.num("Id")) == null || byId(skills, "Skillid", s.num("Skillid")) == null
					|| s.str("Describe").trim().isEmpty()) {
				no(r, "InfoNotTrue");
			} else {
				skillComments.add(new Obj().with("Id", s.num("Id")).with("Skillid", s.num("Skillid"))
						.with("Commentpubdate", now()).with("Content", s.str("Describe")));
				ok(r);
			}
			break;
		case "Get_GnosisLoad":
			withAuthors(r, "Gnosis_list", page(newest(posts), q));
			break;
		case "Get_GnosisDetailLoad": {
			Obj p = byId(posts, "Gnosisid", g.num("Gnosisid"));
			if (p == null) no(r, "NotFound");
			else withAuthors(ok(r), "Gnosis_list", Collections.singletonList(p));
			break;
		}
		case "Get_CommentToGnosisLoad":
			for (Obj c : postComments) if (c.num("Gnosisid") == g.num("Gnosisid")) hit.add(c);
			withAuthors(r, "Commenttognosis_list0", hit);
			break;
		case "Set_CommentToGnosis": {
			Obj c = q.first("Commenttognosis_list0");
			if (byId(users, "Id", c.num("Id")) == null || byId(posts, "Gnosisid", c.num("Gnosisid")) == null
					|| c.str("Commentcontent").trim().isEmpty()) {
				no(r, "InfoNotTrue");
			} else {
				postComments.add(new Obj().with("Id", c.num("Id")).with("Gnosisid", c.num("Gnosisid"))
						.with("Commentcontent", c.str("Commentcontent")).with("Commentpubdate", now()));
				ok(r);
			}
			break;
		}
		case "Set_PraToGnosis": {
			Obj l = q.first("Pratognosis");
			Obj p = byId(posts, "Gnosisid", l.num("PragnosisID"));
			if (p == null || byId(users, "Id", l.num("Id")) == null) {
				no(r, "InfoNotTrue");
			} else if (!likes.add(l.num("Id") + ":" + l.num("PragnosisID"))) {
				no(r, "AlreadyPraised");
			} else {
				p.put("GnosisAdmire1", p.num("GnosisAdmire1") + 1);
				ok(r);
			}
			if (p != null) r.put("Extra_int", p.num("GnosisAdmire1"));
			break;
		}
		case "Get_SearchTitleAndUser":
			if (kind.equals("技能")) {
				for (Obj k : newest(skills))
					if (inSchool(q, k.num("Id")) && k.str("Skillname").contains(s.str("Skillname"))) hit.add(k);
				withAuthors(r, "Skill_list", hit);
			} else if (kind.equals("需求")) {
				for (Obj n : newest(needs))
					if (inSchool(q, n.num("Id")) && n.str("Desiredname").contains(d.str("Desiredname"))) hit.add(n);
				withAuthors(r, "Desired_list", hit);
			} else if (kind.equals("用户")) {
				for (Obj x : users)
					if (inSchool(q, x.num("Id")) && x.str("SociaName").contains(u.str("SociaName"))) list(r, "User_list").add(x.copy());
			} else {
				no(r, "UnknownKind");
			}
			break;
		case "Get_MySkillLoad":
			for (Obj k : newest(skills)) if (k.num("Id") == u.num("Id")) hit.add(k);
			withAuthors(r, "Skill_list", hit);
			break;
		case "Get_MyDesiredLoad":
			for (Obj n : newest(needs)) if (n.num("Id") == u.num("Id")) hit.add(n);
			withAuthors(r, "Desired_list", hit);
			break;
		case "Get_Trading":
		case "Get_CompleteTrade": {
			boolean done = a.equals("Get_CompleteTrade");
			if (kind.equals("Skill")) {
				int me = s.num("Id");
				for (Trade t : newest(trades))
					if (t.done == done && (t.buyer == me || t.seller == me))
						hit.add(byId(skills, "Skillid", t.skill).copy().with("Skillprice", t.price).with("Skilltype", t.no)
								.with("SkillState", done ? DONE : ON));
				withAuthors(r, "Skill_list", hit);
			} else if (kind.equals("Desired")) {
				int me = d.num("Id");
				for (Obj n : newest(needs)) {
					List<Integer> b = bids(n);
					if (ended(n) == done && (n.num("Id") == me && !b.isEmpty() || b.contains(me))) hit.add(n);
				}
				withAuthors(r, "Desired_list", hit);
			} else {
				no(r, "UnknownKind");
			}
			break;
		}
		case "Set_ConfirmTrade": {
			Trade t = null;
			for (Trade x : trades) if (x.no.equals(kind)) t = x;
			if (t == null || s.num("Skillid") != 0 && t.skill != s.num("Skillid")) {
				no(r, "NotFound");
			} else if (t.buyer != s.num("Id")) {
				no(r, "NotBuyer"); // the buyer confirms that the skill was delivered
			} else if (t.done) {
				no(r, "AlreadyDone");
			} else {
				t.done = true;
				ok(r);
			}
			break;
		}
		case "Get_AlreadySaleSkill":
			for (Trade t : newest(trades)) {
				if (t.seller != u.num("Id")) continue;
				list(r, "Skill_list").add(byId(skills, "Skillid", t.skill).copy().with("Skillprice", t.price)
						.with("SkillState", t.done ? DONE : ON));
				list(r, "User_list").add(byId(users, "Id", t.buyer).copy());
			}
			break;
		case "Get_PritateMoney":
			r.put("Extra_string", balance(u.num("Id")).toPlainString());
			break;
		default:
			no(r, "UnknownAction");
		}
	}

	private void command(String[] f, Obj r) {
		int uid = num(field(f, 1));
		Obj user = byId(users, "Id", uid);
		BigDecimal price = money(field(f, 3));
		switch (f[0]) {
		case "NormalUserRegister": // account password cellPhone sociaName age school major grade gender intro constellation head
			register(r, field(f, 1), field(f, 2), field(f, 3), f, 4);
			break;
		case "QQRegister": // openID accessKey sociaName age ...: the OpenID is the account, the access key its password
			register(r, field(f, 1), field(f, 2), "", f, 3);
			if (r.str("Extra_string").equals("true")) qqUsers.put(field(f, 1), r.num("Extra_int"));
			break;
		case "Skill": // userId name price start end describe type image
			if (user == null || field(f, 2).isEmpty() || price == null) {
				no(r, "InfoNotTrue");
				break;
			}
			skills.add(new Obj().with("Id", uid).with("Skillname", field(f, 2)).with("Skillprice", price)
					.with("Skillid", skills.size() + 1).with("Skillstartime", field(f, 4)).with("Skillendtime", field(f, 5))
					.with("Describe", field(f, 6)).with("Picture", pic(saveImages(f, 8, 1)))
					.with("Pubdate", String.valueOf(System.currentTimeMillis())).with("Skilltype", field(f, 7))
					.with("SkillState", ON));
			ok(r).put("Extra_int", skills.size());
			break;
		case "Desired": // userId name price start end describe type images...
			if (user == null || field(f, 2).isEmpty() || price == null) {
				no(r, "InfoNotTrue");
				break;
			}
			needs.add(new Obj().with("Id", uid).with("Desiredname", field(f, 2)).with("Desiredprice", price)
					.with("Desiredid", needs.size() + 1).with("Desiredstartime", field(f, 4))
					.with("Desiredendtime", field(f, 5)).with("Desireddescribe", field(f, 6))
					.with("Desiredpicture", pic(saveImages(f, 8, 9))).with("Desiredpubdate", now())
					.with("DesiredType", field(f, 7)).with("DesiredState", ON));
			ok(r).put("Extra_int", needs.size());
			break;
		case "Gnosis": { // userId content images (up to three)
			String paths = saveImages(f, 3, 3);
			if (user == null || field(f, 2).trim().isEmpty() && paths.isEmpty()) {
				no(r, "InfoNotTrue");
				break;
			}
			posts.add(new Obj().with("Id", uid).with("Gnosisid", posts.size() + 1).with("Gnosiscontent", field(f, 2))
					.with("Gnosisimage", pic(paths)).with("Gnosispubdate", now()).with("GnosisAdmire1", 0));
			ok(r).put("Extra_int", posts.size());
			break;
		}
		case "WithdrawDeposits": { // userId account amount image
			BigDecimal amount = money(field(f, 3));
			if (user == null || field(f, 2).isEmpty() || amount == null || amount.signum() <= 0) {
				no(r, "InfoNotTrue");
			} else if (amount.compareTo(balance(uid)) > 0) {
				no(r, "NotEnoughMoney");
			} else {
				saveImages(f, 4, 1);
				withdrawn.put(uid, withdrawn.getOrDefault(uid, BigDecimal.ZERO).add(amount));
				ok(r).put("Extra_string2", balance(uid).toPlainString());
			}
			break;
		}
		default:
			no(r, "UnknownCommand");
		}
	}

	/** Fields from sociaName on start at k: sociaName age school major grade gender intro constellation head. */
	private void register(Obj r, String account, String password, String phone, String[] f, int k) {
		if (account.isEmpty() || password.isEmpty() || field(f, k).isEmpty() || !field(f, k + 1).matches("\\d{1,3}")) {
			no(r, "InfoNotTrue");
			return;
		}
		if (find(users, "Account", account) != null) {
			no(r, "AccountRepeat");
			return;
		}
		int id = users.size() + 1;
		users.add(new Obj().with("Id", id).with("Login_state", "").with("Account_state", "open").with("Account", account)
				.with("Password", "").with("SociaName", field(f, k)).with("HeadPortrait", pic(saveImages(f, k + 8, 1)))
				.with("Age", Integer.parseInt(field(f, k + 1))).with("SchoolName", field(f, k + 2)).with("Major", field(f, k + 3))
				.with("Grade", field(f, k + 4)).with("Gender", field(f, k + 5)).with("SelfIntro", field(f, k + 6))
				.with("Admire", 0).with("Complain", 0).with("CellPhone", phone).with("Constellation", field(f, k + 7)));
		passwords.put(id, password);
		ok(r).put("Extra_int", id);
	}

	private void buy(int me, int skillId, Obj r) {
		Obj k = byId(skills, "Skillid", skillId);
		if (k == null || byId(users, "Id", me) == null) {
			no(r, "NotFound");
		} else if (k.num("Id") == me) {
			no(r, "OwnSkill");
		} else {
			Trade t = new Trade();
			t.skill = skillId;
			t.buyer = me;
			t.seller = k.num("Id");
			t.price = (BigDecimal) k.get("Skillprice");
			t.no = String.valueOf(trades.size() + 1);
			trades.add(t);
			ok(r).put("Extra_int", trades.size());
		}
	}

	private void bid(int me, int needId, Obj r) {
		Obj n = byId(needs, "Desiredid", needId);
		if (n == null || byId(users, "Id", me) == null) {
			no(r, "NotFound");
			return;
		}
		if (n.num("Id") == me) no(r, "OwnNeed");
		else if (bids(n).contains(me)) no(r, "AlreadyBid");
		else if (ended(n)) no(r, "Ended");
		else {
			bids(n).add(me);
			ok(r);
		}
		r.put("Extra_int", bids(n).size());
	}

	/** Done sales less withdrawals. */
	private BigDecimal balance(int uid) {
		BigDecimal b = BigDecimal.ZERO;
		for (Trade t : trades) if (t.done && t.seller == uid) b = b.add(t.price);
		return b.subtract(withdrawn.getOrDefault(uid, BigDecimal.ZERO));
	}

	private List<Integer> bids(Obj need) {
		return bidders.computeIfAbsent(need.num("Desiredid"), x -> new ArrayList<>());
	}

	private static boolean ended(Obj need) {
		for (String p : new String[] {DATE, "yyyy/MM/dd"}) {
			try {
				return new SimpleDateFormat(p).parse(need.str("Desiredendtime")).before(new Date());
			} catch (ParseException e) {
				continue;
			}
		}
		return false;
	}

	/** Null, "null" or "" asks for every school. */
	private boolean inSchool(Obj q, int userId) {
		String want = q.first("User_list").str("SchoolName");
		if (want.isEmpty() || want.equals("null")) return true;
		Obj u = byId(users, "Id", userId);
		return u != null && want.equals(u.str("SchoolName"));
	}

	/** Each item, and its author (the user whose id it carries) at the same index of User_list. */
	private void withAuthors(Obj r, String key, List<Obj> items) {
		for (Obj it : items) {
			list(r, key).add(it.copy());
			list(r, "User_list").add(byId(users, "Id", it.num("Id")).copy());
		}
	}

	/** Extra_int is the offset, Extra_int2 the count (0: all). */
	private static List<Obj> page(List<Obj> l, Obj q) {
		int from = Math.min(Math.max(0, q.num("Extra_int")), l.size());
		int n = q.num("Extra_int2") <= 0 ? l.size() : q.num("Extra_int2");
		return l.subList(from, from + Math.min(n, l.size() - from));
	}

	/** Decodes and keeps each Base64 JPEG in f from index 'from' on (at most max); their paths joined by "№". */
	private String saveImages(String[] f, int from, int max) {
		List<String> paths = new ArrayList<>();
		for (int i = from; i < f.length && paths.size() < max; i++) {
			String b = field(f, i).trim();
			if (b.isEmpty()) continue;
			try {
				byte[] data = Base64.getMimeDecoder().decode(b);
				if (data.length == 0) continue;
				String p = "images/" + (++imageCount) + ".jpg";
				images.put(p, data);
				paths.add(p);
			} catch (IllegalArgumentException e) {
				continue;
			}
		}
		return String.join("№", paths);
	}

	private static <T> List<T> newest(List<T> l) {
		List<T> c = new ArrayList<>(l);
		Collections.reverse(c);
		return c;
	}

	private static Obj byId(List<Obj> l, String key, int id) {
		for (Obj o : l) if (o.num(key) == id) return o;
		return null;
	}

	private static Obj find(List<Obj> l, String key, String value) {
		for (Obj o : l) if (o.str(key).equals(value)) return o;
		return null;
	}

	@SuppressWarnings("unchecked")
	private static List<Obj> list(Obj r, String key) {
		return (List<Obj>) r.get(key);
	}

	private static Obj ok(Obj r) {
		return r.with("Extra_string", "true");
	}

	private static void no(Obj r, String why) {
		r.with("Extra_string", "false").with("Extra_string2", why);
	}

	private static Obj pic(String path) {
		return new Obj().with("Path", path);
	}

	private static String now() {
		return new SimpleDateFormat(DATE).format(new Date());
	}

	/** A field of a command; "" when missing or when the app wrote a null as "null". */
	private static String field(String[] f, int i) {
		return i < f.length && !f[i].equals("null") ? f[i] : "";
	}

	static int num(String t) {
		try {
			return Integer.parseInt(t.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static BigDecimal money(String t) {
		try {
			BigDecimal b = new BigDecimal(t.trim());
			return b.signum() < 0 ? null : b;
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
