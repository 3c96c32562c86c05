/*
 * Registers eight activity routes of the "membership" group in the route map given to loadInto.
 * Six of them pass a null params map and so declare no typed extras. Only members_interests and
 * online_stored_value list extras with their TypeKind ordinals. Keys must match the paths callers
 * navigate to character for character.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belnevio.xs.ui.membershipCard.MembershipCardActivity;
import com.belnevio.xs.ui.membershipCard.act.ForgetPasswordActivity;
import com.belnevio.xs.ui.membershipCard.act.MemberDescriptionActivity;
import com.belnevio.xs.ui.membershipCard.act.MembersInterestsActivity;
import com.belnevio.xs.ui.membershipCard.act.MembershipCardBuyRecordActivity;
import com.belnevio.xs.ui.membershipCard.act.OnlineStoredValueActivity;
import com.belnevio.xs.ui.membershipCard.act.PaymentPasswordActivity;
import com.belnevio.xs.ui.membershipCard.act.SuitableShopsActivity;

import java.util.Map;

/**
 * The class holds no fields, and loadInto only puts entries, so repeated calls replace each key
 * with an equal entry.
 */
public class ARouter$$Group$$membership implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/membership/member_description", RouteMeta.build(RouteType.ACTIVITY, MemberDescriptionActivity.class, "/membership/member_description", "membership", null, -1, Integer.MIN_VALUE));
    atlas.put("/membership/member_forget_password", RouteMeta.build(RouteType.ACTIVITY, ForgetPasswordActivity.class, "/membership/member_forget_password", "membership", null, -1, Integer.MIN_VALUE));
    // LIST is a double (ordinal 7) here, while CODE and KEY are ints (ordinal 3). A URI query
    // "?CODE=1&LIST=2.5&KEY=3" gives int 1, double 2.5 and int 3.
    atlas.put("/membership/members_interests", RouteMeta.build(RouteType.ACTIVITY, MembersInterestsActivity.class, "/membership/members_interests", "membership", new java.util.HashMap<String, Integer>(){{put("CODE", 3); put("LIST", 7); put("KEY", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/membership/membership_card_bug_record", RouteMeta.build(RouteType.ACTIVITY, MembershipCardBuyRecordActivity.class, "/membership/membership_card_bug_record", "membership", null, -1, Integer.MIN_VALUE));
    atlas.put("/membership/membership_card_path", RouteMeta.build(RouteType.ACTIVITY, MembershipCardActivity.class, "/membership/membership_card_path", "membership", null, -1, Integer.MIN_VALUE));
    // KEY is an int (3) on this route.
    atlas.put("/membership/online_stored_value", RouteMeta.build(RouteType.ACTIVITY, OnlineStoredValueActivity.class, "/membership/online_stored_value", "membership", new java.util.HashMap<String, Integer>(){{put("KEY", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/membership/payment_password", RouteMeta.build(RouteType.ACTIVITY, PaymentPasswordActivity.class, "/membership/payment_password", "membership", null, -1, Integer.MIN_VALUE));
    atlas.put("/membership/suitable_for_shops", RouteMeta.build(RouteType.ACTIVITY, SuitableShopsActivity.class, "/membership/suitable_for_shops", "membership", null, -1, Integer.MIN_VALUE));
  }
}
