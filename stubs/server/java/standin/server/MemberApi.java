/* Stand-in for the app's backend: the member centre (member levels, stored-value packages and top-up records, the wallet
   pay password and password-free setting). The pay password is kept in the hashed form the app sends to check it. */
package standin.server;

import com.google.gson.JsonObject;

import standin.server.StandInServer.Fail;

final class MemberApi {
    private MemberApi() {
    }

    static void register(StandInServer s, Db db) {
        s.route("GET", "member_card/list", c -> db.cards.getAsJsonArray("memberLevels"));
        s.route("GET", "member/card/package/list", c -> db.cards.getAsJsonArray("packages"));
        // {money, storeId?, storeName?, mealCardId: the package id} -> an unpaid top-up record of the package's money.
        s.route("POST", "payRecord/generate/balance/recharge", c -> {
            Db.User u = c.requireUser();
            JsonObject p = Db.byId(db.cards.getAsJsonArray("packages"), String.valueOf(c.str("mealCardId")));
            if (p == null || p.get("money").getAsDouble() != c.dbl("money", 0)) throw new Fail("400", "充值套餐不存在");
            JsonObject r = db.newPayRecord(u, c.num("payType", 0), 0, p.get("money").getAsDouble(), "余额充值");
            r.add("packageId", p.get("id"));
            JsonObject o = new JsonObject();
            o.add("payRecordNo", r.get("payRecordNo"));
            return o;
        });
        // {mobile, isNotPayPassword, notPayPasswordMoney, payPassword: H(old), newPayPassword: plain}.
        s.route("POST", "user/set/payPassword", c -> {
            Db.User u = c.requireUser();
            if (!u.mobile.equals(c.str("mobile"))) throw new Fail("400", "手机号与账号不符");
            if (u.payPassword == null) throw new Fail("400", "请先通过忘记密码设置支付密码");
            if (!u.payPassword.equals(c.str("payPassword"))) throw new Fail("400", "原支付密码错误");
            u.payPassword = Db.payPasswordHash(checkNew(c.str("newPayPassword")));
            u.isNotPassword = c.num("isNotPayPassword", 0) == 1 ? 1 : 0;
            u.notPasswordMoney = u.isNotPassword == 1 ? c.dbl("notPayPasswordMoney", 0) : 0;
            if (u.isNotPassword == 1 && u.notPasswordMoney <= 0) throw new Fail("400", "免密金额不正确");
            return null;
        });
        // {newPayPassword: plain, verifyCode, mobile}: the code sent to the member's own mobile.
        s.route("POST", "user/reset/payPassword", c -> {
            Db.User u = c.requireUser();
            String mobile = c.str("mobile");
            if (!u.mobile.equals(mobile) || !String.valueOf(c.str("verifyCode")).equals(db.codes.get(mobile))) throw new Fail("400", "验证码错误");
            u.payPassword = Db.payPasswordHash(checkNew(c.str("newPayPassword")));
            db.codes.remove(mobile);
            return null;
        });
    }

    private static String checkNew(String p) {
        if (p == null || !p.matches("\\d{6}")) throw new Fail("400", "支付密码须为6位数字");
        return p;
    }
}
