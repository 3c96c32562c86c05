/*
 * Presents the home mall screen: a top banner carousel above a two-column staggered grid of goods,
 * fed by a paged goods request and a banner request. The View receives the raw lists from the
 * network callbacks, and the screen passes lists back through setMallList. The two adapters are
 * built lazily and cached, and both read the presenter's list fields, so setMallList must run
 * before loadHomeMealAdapter. Banner binding reads mBannerList each time it binds, while the goods
 * adapter gets mMallGoodsListBeans only when it is first built.
 */
package com.belnevio.xs.contract.mall;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BaseModel3;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.main.BannerFindDetailBean;
import com.belnevio.xs.model.mall.MallGoodsListBean;
import com.belnevio.xs.ui.home.BannerStartPageUtil;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The View and Presenter pair for the mall page; the Presenter keeps the page counter and the
 * adapters across calls.
 */
public class HomeMallContract {
	public interface View extends BaseLceView {
		void getBannerDataList(int changeRefreshUI, List<BannerFindDetailBean> data);

		void getGoodsList(boolean pullToRefresh, List<MallGoodsListBean> goodsList);
	}

	/**
	 * The adapters and both lists live here, so one presenter instance serves one mall screen.
	 */
	public static class Presenter extends BasePresenterNull<HomeMallContract.View> {
		private ArrayMap<String, String> mNetMap;
		private BaseDelegateAdapter mHomeMealAdapter;
		private BaseDelegateAdapter mHomeMealTopAdapter;
		private int mPage;
		private List<BannerFindDetailBean> mBannerList;
		private List<MallGoodsListBean> mMallGoodsListBeans;

		private static final int HOME_MEAL_TOP = 1;
		/**
		 * Passed as the last constructor argument of the goods adapter, while HOME_MEAL_TOP goes
		 * to the banner adapter.
		 */
		private static final int HOME_MEAL_CODE = 2;

		//获取首页商城banner
		public void getBannerDataList(int typeId) {
			// typeId goes back to the view unchanged as its changeRefreshUI argument; on failure
			// only a toast is shown.
			Api.getApiManager().subscribe(Api.getApiService().getBannerDataList(typeId),
					getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<BannerFindDetailBean>>>() {
						@Override public void onCompleted() {

						}

						@Override public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
							getView().showToast(responeThrowable.message);
						}

						@Override public void onNext(BaseModel<List<BannerFindDetailBean>> data) {
							getView().getBannerDataList(typeId, data.getData());
						}

						@Override public void start(Disposable d) {

						}
					});
		}

		//获取商城商品
		public void getGoodsList(final boolean pullToRefresh) {
			// A refresh restarts at page 1, and each load-more moves one page ahead; pages hold 20
			// items. The query map is cleared before each request.
			if (pullToRefresh) {
				mPage = 1;
			}
			else {
				mPage++;
			}
			if (mNetMap == null) {
				mNetMap = new ArrayMap<>();
			}
			mNetMap.clear();
			Api.getApiManager()
					.subscribe(Api.getApiService().getGoodsList(mPage, 20, mNetMap), getView().getLifecycleProvider(),
							new ApiCallback<BaseModel<BaseModel3<List<MallGoodsListBean>>>>() {
								@Override public void onCompleted() {
								}

								@Override public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
									// Undoes the increment so the next load-more asks for the same
									// page again; e.g. page 3 loaded, load-more asks for 4, fails,
									// and mPage returns to 3.
									if (!pullToRefresh) {
										mPage--;
									}
									getView().showToast(responeThrowable.message);
									getView().showError(pullToRefresh, responeThrowable.code, responeThrowable.message);
								}

								@Override
								public void onNext(BaseModel<BaseModel3<List<MallGoodsListBean>>> data) {
									// A missing inner payload still reaches the view, as a null
									// list, so the view can end its loading state.
									if (data.getData() != null) {
										getView().getGoodsList(pullToRefresh, data.getData().getData());
									}
									else {
										getView().getGoodsList(pullToRefresh, null);
									}
								}

								@Override public void start(Disposable d) {

								}

							});
		}

		/**
		 * Built once; later calls return the cached adapter. It lays goods out in 2 lanes with
		 * 10dp gaps and 15dp left, right and bottom margins. mMallGoodsListBeans is read only
		 * here, at first build.
		 */
		public BaseDelegateAdapter loadHomeMealAdapter() {
			if (this.mHomeMealAdapter == null) {
				StaggeredGridLayoutHelper mStaggeredGridLayoutHelper = new
						StaggeredGridLayoutHelper();
				mStaggeredGridLayoutHelper.setLane(2);
				mStaggeredGridLayoutHelper.setHGap(SizeUtils.dp2px(10));
				mStaggeredGridLayoutHelper.setVGap(SizeUtils.dp2px(10));
				mStaggeredGridLayoutHelper.setMarginLeft(SizeUtils.dp2px(15));
				mStaggeredGridLayoutHelper.setMarginRight(SizeUtils.dp2px(15));
				mStaggeredGridLayoutHelper.setMarginBottom(SizeUtils.dp2px(15));
				this.mHomeMealAdapter = new BaseDelegateAdapter<MallGoodsListBean>(getView().getContextActivity(),
						mStaggeredGridLayoutHelper, R.layout.adapter_home_mall_item, this.mMallGoodsListBeans,
						HOME_MEAL_CODE) {

					private void goneView(int gone, android.view.View... doubleTitle) {
						if (doubleTitle != null) {
							for (android.view.View view : doubleTitle) {
								if (view != null) {
									view.setVisibility(gone);
								}
							}
						}
					}

					@Override public void onBindViewHolder(@NonNull BaseViewHolder holder, int i) {

						final TTImageView iv = holder.getView(R.id.mall_item_iv);
						final TextView name = holder.getView(R.id.mall_item_name);
						TextView goods_sold_num = holder.getView(R.id.mall_item_sold);
						//人民币
						TextView ll_virtual_rmb = holder.getView(R.id.mall_item_rmb);
						//价格
						TextView ll_virtual_team_work = holder.getView(R.id.mall_item_money);
						//加号
						TextView ll_virtual_append = holder.getView(R.id.mall_item_1);
						//积分
						TextView ll_virtual_append_num = holder.getView(R.id.mall_item_point);
						//人民币+积分 显示
						TextView ll_virtual_rmb_append = holder.getView(R.id.mall_item_2);
						//商品没有优惠前价格 以人民币形式进行显示
						TextView ll_virtual_rmb_no_name = holder.getView(R.id.mall_item_old_money);
						LinearLayout ll_show_skill = holder.getView(R.id.ll_show_skill);

						// Each binding first sets defaults from the plain price and integral, then
						// lets specialInfoVo override them for types 3 and 0. Any other type keeps
						// the defaults.
						final MallGoodsListBean goodsListBean = mList.get(i);
						if (goodsListBean != null) {

							final int id = goodsListBean.getId();
							final String goodsUrl = goodsListBean.getGoodsUrl();
							final String goodsName = goodsListBean.getGoodsName();
							ImageHelper.obtainImage(getView().getContextActivity(), goodsUrl, iv);
							name.setText(StringUtils.isEmpty(goodsName) ? "" : goodsName);
							int serialNumber = goodsListBean.getIntegral();
							String normalCoin = goodsListBean.getPrice();
							final int sellTotal = goodsListBean.getSellTotal();
							// Defaults: the "price+points" view is visible only when integral is
							// positive, and the RMB sign only when the price parses above zero.
							ll_virtual_rmb_append.setVisibility(serialNumber > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
							ll_virtual_rmb.setVisibility(URegex.convertDouble(normalCoin) > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
							goods_sold_num.setText(StringUtils.getString(R.string.sold_tips) + sellTotal);
							StringBuffer stringBuffer = new StringBuffer();
							//先处理人民币和积分进行拼接
							if (URegex.convertDouble(normalCoin) > 0) {
								// Builds the price text used for tracking; e.g. price "12.5" and
								// integral 100 give "12.5元+100分", price only gives "12.5元", and
								// integral only gives "100分".
								stringBuffer.append(normalCoin + "元");
							}
							if (URegex.convertDouble(normalCoin) > 0 && serialNumber > 0) {
								stringBuffer.append("+");
							}
							if (serialNumber > 0) {
								stringBuffer.append(serialNumber + "分");
							}
							//判断商品是否有优惠
							MallGoodsListBean.SpecialInfoVoBean specialInfoVo = goodsListBean.getSpecialInfoVo();
							if (specialInfoVo != null) {
								int type = specialInfoVo.getType();
								// Type 3 shows the promotion marker and activitiesPrice, strikes
								// through the old price when it is above zero, and hides the plus,
								// points and combined views.
								if (3 == type) {    //如果特价节日
									ll_show_skill.setVisibility(android.view.View.VISIBLE);
									//这里需要显示一张特价的图片
									double activitiesPrice = specialInfoVo.getActivitiesPrice();
									ll_virtual_team_work.setVisibility(android.view.View.VISIBLE);
									ll_virtual_team_work.setText(
											URegex.resultIntegerForDouble(URegex.convertDouble("" + activitiesPrice)));
									double price = specialInfoVo.getPrice();     //原来的价格
									//判断是否存在原来的价格
									if (price > 0) {
										ll_virtual_rmb_no_name.setVisibility(android.view.View.VISIBLE);
										// The strike-through flag is OR'd into the existing paint
										// flags so the other flags stay as they were.
										ll_virtual_rmb_no_name.getPaint().setFlags(ll_virtual_rmb_no_name.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
										ll_virtual_rmb_no_name.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(price));
									}
									else {
										ll_virtual_rmb_no_name.setVisibility(android.view.View.GONE);
									}
									//隐藏加号、积分和人民币+积分的显示
									ll_virtual_append.setVisibility(android.view.View.GONE);
									ll_virtual_append_num.setVisibility(android.view.View.GONE);
									ll_virtual_rmb_append.setVisibility(android.view.View.GONE);
								}
								else if (type == 0) {
									//隐藏特价
									ll_virtual_rmb_no_name.setVisibility(android.view.View.GONE);
									//以活动的价格来进行显示
									double price = specialInfoVo.getPrice();
									// Type 0 shows the activity price and points from
									// specialInfoVo instead of the goods' own values. The plus
									// sign appears only when both are positive.
									int integral = specialInfoVo.getIntegral();
									//隐藏特价的图片
									ll_show_skill.setVisibility(android.view.View.GONE);
									//显示人民币
									ll_virtual_rmb.setVisibility(android.view.View.VISIBLE);

									//判断积分的显示
									ll_virtual_append_num.setVisibility(URegex.convertDouble("" + integral) > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
									ll_virtual_append_num.setText(integral + "");
									//设置价格
									ll_virtual_team_work
											.setText(URegex.resultIntegerForDouble(URegex.convertDouble("" + price)));
									//代表了+的隐藏
									ll_virtual_append.setVisibility(android.view.View.GONE);
									//显示对应的+ 显示
									if (price > 0) {
										ll_virtual_append.setVisibility(integral > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
									}
									//最后判断人民币和积分的显示问题
									if (integral > 0 && price == 0) {// 只显示积分
										// Points only, with price 0 and integral above 0: the RMB
										// sign and price are hidden and the combined view is
										// shown.
										ll_virtual_rmb.setVisibility(android.view.View.GONE);
										ll_virtual_team_work.setVisibility(android.view.View.GONE);
										ll_virtual_rmb_append.setVisibility(android.view.View.VISIBLE);

									}
									else if (price > 0 && integral == 0) {  //只显示价格
										// Price only: the RMB sign and price stay visible and the
										// combined view is hidden. If both values are 0, none of
										// these branches runs and the earlier settings stay.
										ll_virtual_rmb.setVisibility(android.view.View.VISIBLE);
										ll_virtual_team_work.setVisibility(android.view.View.VISIBLE);
										ll_virtual_rmb_append.setVisibility(android.view.View.GONE);
									}
									else if (price > 0 && integral > 0) {  //两个都显示
										ll_virtual_rmb.setVisibility(android.view.View.VISIBLE);
										ll_virtual_team_work.setVisibility(android.view.View.VISIBLE);
										ll_virtual_append.setVisibility(android.view.View.VISIBLE);
										ll_virtual_rmb_append.setVisibility(android.view.View.VISIBLE);
									}
								}

							}
							// Captured as final so the click listener can log the price text built
							// above. The type 0 values do not change this string.
							final String priceTitleTips = stringBuffer.toString();
							holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
								@Override public void onClick(android.view.View v) {
									// Records the click with the image URL, name, sold count and
									// price text before opening the detail page.
									MemberRecordUtil.getInstance().sendMemberBehaviorRecord(
											MemberRecordType.Z_SELECT_SHOP_MALL_1,
											MemberRecordUtil.getInstance()
													.returnMemberRecordTab("商品图片", goodsUrl),
											MemberRecordUtil.getInstance()
													.returnMemberRecordTab("商品名称", goodsName),
											MemberRecordUtil.getInstance()
													.returnMemberRecordTab("商品已售数量", sellTotal + ""),
											MemberRecordUtil.getInstance()
													.returnMemberRecordTab("商品价格", priceTitleTips));

									// Opens the mall detail route with the goods id under "KEY".
									ARouter.getInstance()
											.build("/mall/mall_detail")
											.withInt("KEY", id).navigation();

								}
							});

						}

					}
				};
			}
			return this.mHomeMealAdapter;
		}

		/**
		 * Built once and cached like the goods adapter. It uses a linear helper and the top
		 * layout, which holds the Banner.
		 */
		public BaseDelegateAdapter loadHomeMealTopAdapter() {
			if (this.mHomeMealTopAdapter == null) {
				this.mHomeMealTopAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
						new LinearLayoutHelper(), R.layout.adapter_home_mall_top, 1, HOME_MEAL_TOP) {

					@NonNull @Override
					public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
						BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);

						return baseViewHolder;
					}

					@Override public void onBindViewHolder(@NonNull BaseViewHolder holder, int i) {
						//获取商城页面上的Banner布局
						Banner home_top_banner = (Banner) holder.getView(R.id.banner);
						// With no banners the carousel is hidden and binding stops before any
						// setup, so an empty list never reaches the Banner.
						if (mBannerList == null || mBannerList.size() == 0) {
							home_top_banner.setVisibility(android.view.View.GONE);
							return;
						}
						home_top_banner.setVisibility(android.view.View.VISIBLE);
						//设置图片加载样式
						home_top_banner.setBannerStyle(1);
						home_top_banner.setOffscreenPageLimit(60);
						//设置图片加载器
						home_top_banner.setImageLoader(new ImageLoader() {
							@Override public void displayImage(Context context, Object path, ImageView imageView) {
								//设置网络图片的加载器
								BannerFindDetailBean mBannerFindBean = (BannerFindDetailBean) path;
								// Each element given to setImages comes back here as path, so it
								// is cast back to the banner bean and loaded from its URL.
								if (mBannerFindBean != null) {
									imageView.setScaleType(ImageView.ScaleType.FIT_XY);
									ImageHelper.obtainImage(context, mBannerFindBean.getUrl(), imageView);
								}
							}
						});
						//设置banner的点击事件
						home_top_banner.setOnBannerListener(new OnBannerListener() {
							@Override public void OnBannerClick(int position) {
								// position indexes mBannerList directly, which is the same list
								// handed to setImages below.
								BannerFindDetailBean mBanner = mBannerList.get(position);
								if (mBanner != null) {
									// The stored STORE_ID is passed along to the jump helper with
									// the banner's own fields.
									String storeId = SPUtils.getInstance().getString("STORE_ID");
									MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_BANNER_MENU,
											MemberRecordUtil.getInstance().returnMemberRecordTab("轮播图URL", mBanner.getUrl()),
											MemberRecordUtil.getInstance().returnMemberRecordTab("跳转地址", mBanner.getItemText()));

									BannerStartPageUtil.homeJump(0, mBanner.getItemKey(), mBanner.getType(), mBanner.getItemText(),
											mBanner.getTitle(), storeId, "", mBanner.getItemName(), mBanner.getGoodsId(), mBanner.getActivityType());
								}

							}
						});
						//设置图片集合
						home_top_banner.setImages(mBannerList);
						//banner设置方法全部调用完毕时最后调用
						home_top_banner.isAutoPlay(true);
						// Each page stays for 4000 ms before auto-play advances it.
						home_top_banner.setDelayTime(4000);
						home_top_banner.setIndicatorGravity(6);
						home_top_banner.start();
						home_top_banner.setFocusable(false);
					}
				};
			}
			return this.mHomeMealTopAdapter;
		}

		/**
		 * Both lists are only stored here. The banner adapter reads the banner list on each bind,
		 * while the goods adapter has already taken its list if it was built before this call.
		 */
		public void setMallList(List<BannerFindDetailBean> mBannerList
				, List<MallGoodsListBean> mMallGoodsListBeans) {
			this.mBannerList = mBannerList;
			this.mMallGoodsListBeans = mMallGoodsListBeans;
		}
	}
}
