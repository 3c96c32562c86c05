/*
 * Binds the member benefits screen's views to the activity's fields and clears them again. Each
 * lookup goes through ButterKnife's findRequiredViewAsType, which throws with the field name in
 * its message when an id is absent from the layout or has the wrong type, so the layout must
 * contain all eleven ids. unbind nulls the same eleven fields and may run only once.
 */
package com.belnevio.xs.ui.membershipCard.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.gallery.views.BannerViewPager;
import com.belnevio.xs.R;

public class MembersInterestsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, which is how a second unbind is detected.
   */
  private MembersInterestsActivity target;

  @UiThread
  public MembersInterestsActivity_ViewBinding(MembersInterestsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembersInterestsActivity_ViewBinding(MembersInterestsActivity target, View source) {
    this.target = target;

    // A missing view throws at its own lookup, so the fields after it stay unset.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.membersCardType = Utils.findRequiredViewAsType(source, R.id.members_card_type, "field 'membersCardType'", AppCompatTextView.class);
    target.membersCardBanner = Utils.findRequiredViewAsType(source, R.id.members_card_banner, "field 'membersCardBanner'", BannerViewPager.class);
    target.membersCardRv = Utils.findRequiredViewAsType(source, R.id.members_card_rv, "field 'membersCardRv'", RecyclerView.class);
    target.membersCardTips = Utils.findRequiredViewAsType(source, R.id.members_card_tips, "field 'membersCardTips'", AppCompatTextView.class);
    target.membersCardExistingScore = Utils.findRequiredViewAsType(source, R.id.members_card_existing_score, "field 'membersCardExistingScore'", AppCompatTextView.class);
    target.membersCardRequiredScore = Utils.findRequiredViewAsType(source, R.id.members_card_required_score, "field 'membersCardRequiredScore'", AppCompatTextView.class);
    target.membersCardRules = Utils.findRequiredViewAsType(source, R.id.members_card_rules, "field 'membersCardRules'", AppCompatTextView.class);
    target.membersCardLl = Utils.findRequiredViewAsType(source, R.id.members_card_ll, "field 'membersCardLl'", LinearLayout.class);
    target.membershipCardIconTv = Utils.findRequiredViewAsType(source, R.id.membership_card_icon_tv, "field 'membershipCardIconTv'", AppCompatTextView.class);
    target.tvInterestsTips = Utils.findRequiredViewAsType(source, R.id.tv_interests_tips, "field 'tvInterestsTips'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersInterestsActivity target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected along with the window; any later use of
    // these fields sees null.
    target.titleBar = null;
    target.membersCardType = null;
    target.membersCardBanner = null;
    target.membersCardRv = null;
    target.membersCardTips = null;
    target.membersCardExistingScore = null;
    target.membersCardRequiredScore = null;
    target.membersCardRules = null;
    target.membersCardLl = null;
    target.membershipCardIconTv = null;
    target.tvInterestsTips = null;
  }
}
