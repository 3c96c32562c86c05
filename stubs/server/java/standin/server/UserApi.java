/* Stand-in for the app's backend: the start and login endpoints (SMS code, login, user, wallet, push binding, behaviour
   records, agreements, the update check). */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.StandInServer.Fail;

final class UserApi {
    private UserApi() {
    }

    static void register(StandInServer s, Db db) {
        // type: 0 注册/登录 1 忘记密码 2 设置手机号 3 设置支付密码 4 验证手机; the code is kept per phone and printed, not sent.
        s.route("POST", "user/get/code/{mobile}/{type}", c -> {
            String mobile = c.var("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Fail("400", "手机号格式不正确");
            String code = String.format("%06d", db.random.nextInt(1000000));
            db.codes.put(mobile, code);
            System.out.println("[stand-in server] SMS code for " + mobile + " (type " + c.var("type") + "): " + code);
            return null;
        });
        // {mobile, verifyCode} -> UserModel {token, userInfo}; a new phone becomes a new member.
        s.route("POST", "user/app/login", c -> {
            String mobile = c.str("mobile");
            String code = c.str("verifyCode");
            if (mobile == null || code == null || !code.equals(db.codes.get(mobile))) throw new Fail("400", "验证码错误");
            db.codes.remove(mobile);
            Db.User u = db.userByMobile(mobile);
            if (u == null) u = db.newUser(mobile);
            JsonObject r = new JsonObject();
            r.addProperty("token", db.newToken(u));
            r.add("userInfo", db.userInfo(u));
            return r;
        });
        s.route("POST", "user/get", c -> db.userInfo(c.requireUser()));
        s.route("POST", "user/get/wallet", c -> wallet(db, c.requireUser()));
        s.route("POST", "memberBehaviorRecord/send", c -> {
            db.behaviorRecords.add(c.param);
            return null;
        });
        // {userId, deviceType, deviceToken}: binds the push device to the token's user.
        s.route("POST", "umeng/user/saveOrUpdate", c -> {
            Db.User u = c.requireUser();
            if (!String.valueOf(u.id).equals(c.str("userId"))) throw new Fail("400", "userId 与登录用户不符");
            db.pushDevices.put(u.id, c.str("deviceToken"));
            return null;
        });
        s.route("POST", "agreement/findById", c -> {
            JsonObject a = Db.byId(db.app.getAsJsonArray("agreements"), String.valueOf(c.str("id")));
            if (a == null) throw new Fail("404", "协议不存在");
            return a;
        });
        // {versionNumber, type}: the newest release of that type (VersionModel.DataBean); the app compares serialNumber.
        s.route("POST", "issuance/appIssuance", c -> {
            JsonObject newest = null;
            for (JsonObject r : Db.objects(db.app.getAsJsonArray("releases"))) {
                if (r.get("type").getAsInt() == c.num("type", 1)
                        && (newest == null || r.get("serialNumber").getAsInt() > newest.get("serialNumber").getAsInt())) newest = r;
            }
            if (newest == null) throw new Fail("404", "没有发布的版本");
            return newest;
        });
    }

    /** UserWalletInfoBean; memberCard is the highest member level whose consumption threshold ("money") the user has reached. */
    private static JsonObject wallet(Db db, Db.User u) {
        JsonObject w = new JsonObject();
        w.addProperty("memberId", String.valueOf(u.id));
        w.addProperty("balance", u.balance);
        w.addProperty("integral", u.integral);
        w.addProperty("couponCount", db.couponCount(u));
        w.addProperty("isPayPassword", u.payPassword == null ? 0 : 1);
        w.addProperty("isNotPassword", u.isNotPassword);
        w.addProperty("notPasswordMoney", u.notPasswordMoney);
        w.addProperty("isMerryCard", 0);
        w.addProperty("merryCard", 0);
        if (db.merryCards.containsKey(u.id)) w.add("merryCardVo", Db.GSON.toJsonTree(db.merryCards.get(u.id)));
        JsonObject level = null;
        for (JsonElement e : db.cards.getAsJsonArray("memberLevels")) {
            double money = e.getAsJsonObject().get("money").getAsDouble();
            if (money <= u.consumeMoney && (level == null || money > level.get("money").getAsDouble())) level = e.getAsJsonObject();
        }
        if (level != null) {
            JsonObject card = new JsonObject();
            card.addProperty("leve", level.get("level").getAsInt());
            card.addProperty("name", level.get("name").getAsString());
            card.addProperty("pic", level.get("pic").getAsString());
            card.addProperty("consumeMoney", u.consumeMoney);
            card.addProperty("consumeTime", u.consumeTime);
            w.add("memberCard", card);
        }
        return w;
    }
}
