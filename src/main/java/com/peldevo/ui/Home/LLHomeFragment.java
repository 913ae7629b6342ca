/*
 * Builds the home screen: a list of stories with a header carrying an auto-scrolling banner, up to
 * four intro tiles, a notice row and one featured product card, plus a share panel overlaid on the
 * root view. onCreateView first finds the views and wires their click handlers, then initData
 * fires four independent POST requests. Each request callback parses its JSON into its own result
 * field and posts a distinct message to myHandler, which fills in the matching header section, so
 * the sections can appear in any order. Click handlers read those same result fields later and
 * return early while a field or its data list is still empty.
 */
package com.peldevo.ui.Home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ToxicBakery.viewpager.transforms.ABaseTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.peldevo.adapter.LocalImageHolderView;
import com.peldevo.adapter.MyHotRecommendAdapter;
import com.peldevo.adapter.MyShowHomeStoryAdapter;
import com.peldevo.base.BaseFragment;
import com.peldevo.entity.User;
import com.peldevo.entity.home.ActivityEntity;
import com.peldevo.entity.home.BaseEntity;
import com.peldevo.entity.home.EventEntity;
import com.peldevo.entity.home.ResultHotRecommendEntity;
import com.peldevo.entity.home.ResultIndexBannerAd;
import com.peldevo.entity.home.ResultIndexBannerAd1;
import com.peldevo.entity.home.ResultShowHomeEntity;
import com.peldevo.entity.home.ResultSubjecyIndexEntity;
import com.peldevo.entity.home.StoryEntity;
import com.peldevo.entity.my.ResultUserDetail;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.tool.HttpUtil;
import com.peldevo.tool.NoDoubleClickListener;
import com.peldevo.tool.Toaster;
import com.peldevo.tool.UIHelper;
import com.peldevo.ui.FirstRegisterActivity;
import com.peldevo.ui.Lc.ProjectDetailsActivity;
import com.peldevo.utils.Utils;
import com.peldevo.widget.PopupWindowCenterFenXiang;
import com.peldevo.widget.custom.CustomListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 首页
 */
public class LLHomeFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener {
    /**
     * Inflated layout returned from onCreateView; initView and initShareView search it for the
     * list and the share panel.
     */
    private View rootView;
    /**
     * Set in onAttach, which runs before onCreateView, so it is already non-null when initData
     * passes it to the story adapter.
     */
    private Context mContext;
    private CustomListView customListView;
    private SharedPreferences sp;
    private int screenWidth, screenNobottomHeight, screenHeight;
    private LinearLayout lytTag1, lytTag2, lytTag3, lytTag4;
    private ImageView ivTag1, ivTag2, ivTag3, ivTag4;
    private RelativeLayout rltBuy, rltNotice;
    private ProgressBar press_record_bar1;
    private MyHotRecommendAdapter myHotRecommendAdapter;
    private MyShowHomeStoryAdapter myShowHomeStoryAdapter;
    private PopupWindowCenterFenXiang mMenuView1;

    /**
     * Read by onItemClick and by message 400. It starts as an empty entity, so its getData() can
     * be null and both places check for that first.
     */
    private ResultShowHomeEntity resultShowHomeEntity = new ResultShowHomeEntity();
    private List<BaseEntity> baselist = new ArrayList<BaseEntity>();
    private List<StoryEntity> storylist = new ArrayList<StoryEntity>();
    private List<EventEntity> eventlist = new ArrayList<EventEntity>();
    private List<ActivityEntity> experiencelist = new ArrayList<ActivityEntity>();
    private ConvenientBanner convenientBanner;
    private TextView tvNotice, tvTag1, tvTag2, tvTag3, tvTag4;
    private TextView tvType, tvPrdName, tvRate, tvDesc, tvProgress;
    private RelativeLayout rltWeiXin, rltQQ, rltWeChatFriend, rltCopy, rltFaceToFace, rltHideShare;
    private RelativeLayout rltShare;
    final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.DOUBAN};
    /**
     * Name of the preferences file that holds the open counter used by checkLoginFirstToast.
     */
    private static final String SHAREDPREFERENCES_NAME = "open_num";
    private int opneNum;
    private ResultUserDetail resultUserdetail;
    /**
     * Banner, notice and intro responses all parse into the same entity type. Each field starts
     * empty and is replaced by the Gson result of its own request.
     */
    private ResultIndexBannerAd resultad = new ResultIndexBannerAd();
    private ResultIndexBannerAd resultNotice = new ResultIndexBannerAd();
    private ResultIndexBannerAd resultIntro = new ResultIndexBannerAd();
    /**
     * Values of msg.what that each request callback sends to myHandler once its response reports
     * success.
     */
    private static final int MSG_GET_AD_SUCCESS = 1;
    private static final int MSG_GET_INTRO_SUCCESS = 2;
    private static final int MSG_GET_NOTICE_SUCCESS = 3;
    private static final int MSG_GET_SUBJECT_SUCCESS = 4;
    private static final int MSG_GET_HOT_RECOMMENDER_LIST_SUCCESS = 5;
    /**
     * Number of banner entries in the last response. It can exceed the number of pages shown,
     * because entries without an image path are skipped.
     */
    private int countAd = 0;
    /**
     * Image paths handed to the banner. The list is cleared and rebuilt on every banner response,
     * so a refresh replaces the pages rather than adding to them.
     */
    private List<String> networkImages = new ArrayList<String>();
    private boolean isPullDown = false;
    long downTime = 0;
    int imgRes[] = {(R.drawable.sy_sjlj), (R.drawable.sy_djjd),};
    private ResultHotRecommendEntity resultHotRecommendEntity;
    private ResultSubjecyIndexEntity resultSubject;

    public static LLHomeFragment newInstance(String content) {
        return new LLHomeFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the container's layout params are not
        // applied and the view is not attached here.
        rootView = inflater.inflate(R.layout.wywl_fragment_home, null);
        // initView must run before initData, because initData sets the adapter on the list view
        // that initView finds.
        initView(rootView);
        initData();
        return rootView;
    }

    /**
     * @Description 未登录时最多前5次打开弹出注册页
     */
    private void checkLoginFirstToast() {
        // The counter persists across launches under key opneNum. Example: a stored 4 opens the
        // register screen and writes 5, after which the check 5 < 5 fails and the screen is not
        // opened again.
        SharedPreferences preferences = getActivity().getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        opneNum = preferences.getInt("opneNum", 0);
        User user = UserService.get(getActivity());
        // Only a user with no stored phone number counts as not logged in. Users who have one
        // never see the register screen and the counter is left unchanged.
        if (Utils.isNull(user.getTelNum())) {
            if (opneNum < 5) {
                getActivity().startActivity(new Intent(getActivity(), FirstRegisterActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                editor.putInt("opneNum", opneNum + 1);
                // commit writes synchronously, so the new count is on disk before the next launch
                // reads it.
                editor.commit();
            }
        }
    }

    private void initViewSuspend() {

    }

    private void initData() {
        // Builds a new adapter over storylist on every call, including each pull-to-refresh, and
        // replaces the previous one on the list.
        myShowHomeStoryAdapter = new MyShowHomeStoryAdapter(mContext, (ArrayList<StoryEntity>) storylist);
        customListView.setAdapter(myShowHomeStoryAdapter);
        // The four requests are sent together without waiting for each other. Their responses are
        // handled one by one on myHandler in whatever order they arrive.
        getIndexBannerAd();
        getIndexIntro();
        getIndexDetail();
        getIndexNotice();
    }

    private void initView(View rootView) {
        customListView = (CustomListView) rootView.findViewById(R.id.customListView);
        // The header is inflated separately and added as a list header, so it scrolls together
        // with the stories and shifts item positions seen by onItemClick.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.wywl_fragment_home_head, null);
        initAdView(headView);
        initShareView(rootView);

        customListView.setOnItemClickListener(this);
        customListView.addHeaderView(headView);
        // Pull-to-refresh reloads all four sections. The indicator is closed after a fixed 1500 ms
        // whether or not the responses have arrived by then.
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                initData();
                // Set after initData has sent its requests. Nothing shown reads this flag back.
                isPullDown = true;
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        customListView.onRefreshComplete();
                    }
                }, 1500);
            }
        });

    }

    private void initShareView(View rootView) {
        rltWeiXin = (RelativeLayout) rootView.findViewById(R.id.rltWeiXin);
        rltQQ = (RelativeLayout) rootView.findViewById(R.id.rltQQ);
        rltWeChatFriend = (RelativeLayout) rootView.findViewById(R.id.rltWeChatFriend);
        rltCopy = (RelativeLayout) rootView.findViewById(R.id.rltCopy);
        rltHideShare = (RelativeLayout) rootView.findViewById(R.id.rltHideShare);
        rltShare = (RelativeLayout) rootView.findViewById(R.id.rltShare);
        // ARGB color with alpha 0xB0 over black, giving a translucent dimmed backdrop behind the
        // share options.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        rltHideShare.setBackgroundDrawable(dw);
        rltFaceToFace = (RelativeLayout) rootView.findViewById(R.id.rltFaceToFace);
        rltWeiXin.setOnClickListener(this);
        rltQQ.setOnClickListener(this);
        rltWeChatFriend.setOnClickListener(this);
        rltCopy.setOnClickListener(this);
        rltFaceToFace.setOnClickListener(this);
        // Every share row routes to this fragment's onClick, which acts only on the backdrop.
        rltHideShare.setOnClickListener(this);

    }

    private void initAdView(View headView) {
        convenientBanner = (ConvenientBanner) headView.findViewById(R.id.convenientBanner);
        // Banner positions are used directly as indexes into resultad's data. An entry of type
        // "0", or one with no link, does nothing when tapped. Any other entry opens its link in
        // WebViewActivity under the extra "webUrl".
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 点击广告
                if (Utils.isNull(resultad) || Utils.isNull(resultad.getData()) || resultad.getData().size() == 0) {
                    return;
                }
                if (!Utils.isNull(resultad.getData().get(position))) {
                    if (!Utils.isNull(resultad.getData().get(position).getLink())) {
                        if (!"0".equals(resultad.getData().get(position).getType())) {
                            String outUrl = resultad.getData().get(position).getLink();
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), WebViewActivity.class);
                            intent.putExtra("webUrl", outUrl);
                            getActivity().startActivity(intent);
                        }
                    }
                }
            }
        });
        tvNotice = (TextView) headView.findViewById(R.id.tvNotice);
        lytTag1 = (LinearLayout) headView.findViewById(R.id.lytTag1);
        lytTag2 = (LinearLayout) headView.findViewById(R.id.lytTag2);
        lytTag3 = (LinearLayout) headView.findViewById(R.id.lytTag3);
        lytTag4 = (LinearLayout) headView.findViewById(R.id.lytTag4);

        ivTag1 = (ImageView) headView.findViewById(R.id.ivTag1);
        ivTag2 = (ImageView) headView.findViewById(R.id.ivTag2);
        ivTag3 = (ImageView) headView.findViewById(R.id.ivTag3);
        ivTag4 = (ImageView) headView.findViewById(R.id.ivTag4);
        tvTag1 = (TextView) headView.findViewById(R.id.tvTag1);
        tvTag2 = (TextView) headView.findViewById(R.id.tvTag2);
        tvTag3 = (TextView) headView.findViewById(R.id.tvTag3);
        tvTag4 = (TextView) headView.findViewById(R.id.tvTag4);

        // Tiles are set unclickable here. The later setOnClickListener calls and the intro case in
        // myHandler both set them clickable again.
        lytTag1.setClickable(false);
        lytTag2.setClickable(false);
        lytTag3.setClickable(false);
        lytTag4.setClickable(false);


        tvType = (TextView) headView.findViewById(R.id.tvType);
        tvPrdName = (TextView) headView.findViewById(R.id.tvPrdName);
        tvRate = (TextView) headView.findViewById(R.id.tvRate);
        tvDesc = (TextView) headView.findViewById(R.id.tvDesc);
        press_record_bar1 = (ProgressBar) headView.findViewById(R.id.press_record_bar1);

        tvProgress = (TextView) headView.findViewById(R.id.tvProgress);

        rltBuy = (RelativeLayout) headView.findViewById(R.id.rltBuy);
        rltNotice = (RelativeLayout) headView.findViewById(R.id.rltNotice);
        // Only the first notice entry is used. Type "1" with a link opens the link in
        // WebViewActivity, while types "0" and "2" leave the tap with no effect.
        rltNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNull(resultNotice) || Utils.isNull(resultNotice.getData()) || Utils.isEqualsZero(resultNotice.getData().size())) {
                    return;
                }
                if (Utils.isNull(resultNotice.getData().get(0))) {
                    return;
                }
                if (resultNotice.getData().get(0).getType().equals("1")) {
                    if (!Utils.isNull(resultNotice.getData().get(0).getLink())) {
                        String outUrl = resultNotice.getData().get(0).getLink();
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebViewActivity.class);
                        intent.putExtra("webUrl", outUrl);
                        getActivity().startActivity(intent);
                    }
                } else if (resultNotice.getData().get(0).getType().equals("0")) {
                    //展示公告，不跳转页面
                } else if (resultNotice.getData().get(0).getType().equals("2")) {
                }
            }
        });
        // NoDoubleClickListener filters rapid repeat taps so that one tap opens one detail screen.
        // The subject id string is parsed to a long and passed as "_ID".
        rltBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Utils.isNull(resultSubject) || Utils.isNull(resultSubject.getData())) {
                    return;
                }
                if (Utils.isNull(resultSubject.getData().getSubjId())) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), ProjectDetailsActivity.class);
                intent.putExtra("_ID", Long.parseLong(resultSubject.getData().getSubjId()));
                getActivity().startActivity(intent);
            }
        });
        // Tiles 1 to 4 open intro entries 0 to 3. Each tile returns early when the list is too
        // short for its index, for example tile 3 with only two entries (size <= 2), or when its
        // entry or link is missing.
        lytTag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNull(resultIntro) || Utils.isNull(resultIntro.getData()) || resultIntro.getData().size() <= 0) {
                    return;
                }
                if (Utils.isNull(resultIntro.getData().get(0))) {
                    return;
                }
                if (Utils.isNull(resultIntro.getData().get(0).getLink())) {
                    return;
                }
                String outUrl = resultIntro.getData().get(0).getLink();
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("webUrl", outUrl);
                getActivity().startActivity(intent);
            }
        });
        lytTag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNull(resultIntro) || Utils.isNull(resultIntro.getData()) || resultIntro.getData().size() <= 1) {
                    return;
                }
                if (Utils.isNull(resultIntro.getData().get(1))) {
                    return;
                }
                if (Utils.isNull(resultIntro.getData().get(1).getLink())) {
                    return;
                }
                String outUrl = resultIntro.getData().get(1).getLink();
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("webUrl", outUrl);
                getActivity().startActivity(intent);
            }
        });
        lytTag3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNull(resultIntro) || Utils.isNull(resultIntro.getData()) || resultIntro.getData().size() <= 2) {
                    return;
                }
                if (Utils.isNull(resultIntro.getData().get(2))) {
                    return;
                }
                if (Utils.isNull(resultIntro.getData().get(2).getLink())) {
                    return;
                }
                String outUrl = resultIntro.getData().get(2).getLink();
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("webUrl", outUrl);
                getActivity().startActivity(intent);
            }
        });
        lytTag4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNull(resultIntro) || Utils.isNull(resultIntro.getData()) || resultIntro.getData().size() <= 3) {
                    return;
                }
                if (Utils.isNull(resultIntro.getData().get(3))) {
                    return;
                }
                if (Utils.isNull(resultIntro.getData().get(3).getLink())) {
                    return;
                }
                String outUrl = resultIntro.getData().get(3).getLink();
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("webUrl", outUrl);
                getActivity().startActivity(intent);
            }
        });

    }

    private void initHomePrdTuijian(View headView) {

    }

    public void initAdData() {
    }

    @Override
    public void onClick(View v) {
        // Only the dimmed backdrop is handled here: tapping it hides the whole share panel. The
        // other share rows registered in initShareView fall through to the default branch.
        switch (v.getId()) {
            case R.id.rltHideShare:
                rltShare.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Converts using the current display density and truncates toward zero. Example: 10 dip at
     * density 2.0 gives 20 px; 3 dip at density 1.5 gives 4.5, returned as 4.
     */
    public int dipToPixels(int dip) {
        Resources r = getActivity().getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
        return (int) px;
    }

    private ArrayList<String> transformerList = new ArrayList<String>();

    /**
     * Tile images show the same placeholder while loading and for an empty URI. They are cached in
     * memory and on disk, and EXIF orientation is applied.
     */
    private DisplayImageOptions mOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ll_home_strategy)
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).showImageForEmptyUri(R.drawable.ll_home_strategy)
            .build();

    /**
     * Passed to the banner as its page transformer. It stays null, because no shown code assigns
     * it.
     */
    private ABaseTransformer transforemer = null;

    private DisplayImageOptions mOptionsDjb = new DisplayImageOptions.Builder().showStubImage(R.drawable.sy_djb_mr)
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).showImageForEmptyUri(R.drawable.sy_djb_mr)
            .build();

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * Request callbacks only store their parsed result and send a message, and all view updates
     * happen here.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_GET_AD_SUCCESS:// 广告图片获取
                    if (Utils.isNull(resultad) || Utils.isNull(resultad.getData()) || resultad.getData().size() == 0)
                        return;
                    // Entries with a null image path are skipped. Example: five entries with one
                    // missing path give four banner pages while countAd stays 5.
                    countAd = resultad.getData().size();
                    networkImages.clear();
                    for (int i = 0; i < countAd; i++) {
                        if (!Utils.isNull(resultad.getData().get(i).getImagePath())) {
                            networkImages.add(resultad.getData().get(i).getImagePath());
                        }
                    }
                    // setPages returns the banner, which allows the chained indicator and
                    // transformer calls. The two drawables are the indicator's unselected and
                    // selected dot images.
                    convenientBanner = convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                        @Override
                        public LocalImageHolderView createHolder() {
                            return new LocalImageHolderView();
                        }
                    }, networkImages).setPageIndicator(new int[]{R.drawable.icon_banner_white,
                            R.drawable.icon_banner_blue}).setPageTransformer(transforemer);
                    // Pages turn automatically every 5000 ms. The call is repeated on each banner
                    // response, including after a refresh.
                    convenientBanner.startTurning(5000);
                    break;
                case MSG_GET_INTRO_SUCCESS:
                    if (Utils.isNull(resultIntro) || Utils.isNull(resultIntro.getData()) || resultIntro.getData().size() == 0)
                        return;
                    // One to four entries show that many tiles in order and hide the rest.
                    // Example: size 3 shows tiles 1 to 3 and hides tile 4. A size above 4 matches
                    // no branch, so visibility and content stay as they were.
                    if (resultIntro.getData().size() == 4) {
                        lytTag1.setVisibility(View.VISIBLE);
                        lytTag2.setVisibility(View.VISIBLE);
                        lytTag3.setVisibility(View.VISIBLE);
                        lytTag4.setVisibility(View.VISIBLE);

                        ImageLoader.getInstance().displayImage(resultIntro.getData().get(0).getImagePath(), ivTag1, mOptions);
                        setTextView(tvTag1, resultIntro.getData().get(0).getName(), null, null);

                        ImageLoader.getInstance().displayImage(resultIntro.getData().get(1).getImagePath(), ivTag2, mOptions);
                        setTextView(tvTag2, resultIntro.getData().get(1).getName(), null, null);

                        ImageLoader.getInstance().displayImage(resultIntro.getData().get(2).getImagePath(), ivTag3, mOptions);
                        setTextView(tvTag3, resultIntro.getData().get(2).getName(), null, null);

                        ImageLoader.getInstance().displayImage(resultIntro.getData().get(3).getImagePath(), ivTag4, mOptions);
                        setTextView(tvTag4, resultIntro.getData().get(3).getName(), null, null);
                    } else if (resultIntro.getData().size() == 3) {
                        lytTag1.setVisibility(View.VISIBLE);
                        lytTag2.setVisibility(View.VISIBLE);
                        lytTag3.setVisibility(View.VISIBLE);
                        lytTag4.setVisibility(View.GONE);

                        ImageLoader.getInstance().displayImage(resultIntro.getData().get(0).getImagePath(), ivTag1, mOptions);
                        setTextView(tvTag1, resultIntro.getData().get(0).getName(), null, null);

                        ImageLoader.getInstance().displayImage(resultIntro.getData().get(1).getImagePath(), ivTag2, mOptions);
                        setTextView(tvTag2, resultIntro.getData().get(1).getName(), null, null);

                        ImageLoader.getInstance().displayImage(resultIntro.getData().get(2).getImagePath(), ivTag3, mOptions);
                        setTextView(tvTag3, resultIntro.getData().get(2).getName(), null, null);

                    } else if (resultIntro.getData().size() == 2) {
                        lytTag1.setVisibility(View.VISIBLE);
                        lytTag2.setVisibility(View.VISIBLE);
                        lytTag3.setVisibility(View.GONE);
                        lytTag4.setVisibility(View.GONE);

                        ImageLoader.getInstance().displayImage(resultIntro.getData().get(0).getImagePath(), ivTag1, mOptions);
                        setTextView(tvTag1, resultIntro.getData().get(0).getName(), null, null);

                        ImageLoader.getInstance().displayImage(resultIntro.getData().get(1).getImagePath(), ivTag2, mOptions);
                        setTextView(tvTag2, resultIntro.getData().get(1).getName(), null, null);

                    } else if (resultIntro.getData().size() == 1) {
                        lytTag1.setVisibility(View.VISIBLE);
                        lytTag2.setVisibility(View.GONE);
                        lytTag3.setVisibility(View.GONE);
                        lytTag4.setVisibility(View.GONE);

                        ImageLoader.getInstance().displayImage(resultIntro.getData().get(0).getImagePath(), ivTag1, mOptions);
                        setTextView(tvTag1, resultIntro.getData().get(0).getName(), null, null);
                    }

                    lytTag1.setClickable(true);
                    lytTag2.setClickable(true);
                    lytTag3.setClickable(true);
                    lytTag4.setClickable(true);
                    break;
                case MSG_GET_NOTICE_SUCCESS:
                    if (Utils.isNull(resultNotice) || Utils.isNull(resultNotice.getData()) || resultNotice.getData().size() == 0)
                        return;
                    // The notice row always shows the name of the first entry only, which matches
                    // the entry that the notice click handler opens.
                    setTextView(tvNotice, resultNotice.getData().get(0).getName(), null, null);
                    break;
                case MSG_GET_SUBJECT_SUCCESS:
                    if (Utils.isNull(resultSubject) || Utils.isNull(resultSubject.getData()))
                        return;

                    setTextView(tvPrdName, resultSubject.getData().getSubjName(), null, null);
                    setTextView(tvRate, resultSubject.getData().getRate(), null, null);
                    if (!Utils.isNull(resultSubject.getData().getBaseMoney())) {
                        // The base amount is parsed as a double and cast to int, which drops the
                        // fraction. Example: "1000.50" is shown as 1000. If getBaseMoney is empty,
                        // tvDesc keeps its previous text.
                        String showPrice = ((int) Double.parseDouble(resultSubject.getData().getBaseMoney()) + "");
                        setTextView(tvDesc, resultSubject.getData().getCycle(), showPrice + "元起投，期限", "天");
                    }

                    // Type "0" gets one label and every other type gets the featured label.
                    if (resultSubject.getData().getType().equals("0")) {
                        setTextView(tvType, "新手标", null, null);
                    } else {
                        setTextView(tvType, "精选推荐", null, null);
                    }
                    // Stays 0 when either amount fails to parse, so the bar and percentage show 0
                    // rather than stopping the update.
                    int progress = 0;
                    try {
                        progress = Utils.getPrcess(Double.parseDouble(resultSubject.getData().getCollMoney()), Double
                                .parseDouble(resultSubject.getData().getMoney()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    press_record_bar1.setProgress(progress);
                    // %% prints a literal percent sign. Example: a progress of 37 shows "37%".
                    tvProgress.setText(String.format("%s%%", progress));
                    break;
                case MSG_GET_HOT_RECOMMENDER_LIST_SUCCESS:
                    // The adapter is updated only when the list has at least one item, so an empty
                    // response leaves the previous items in place.
                    if (!Utils.isNull(resultHotRecommendEntity) && !Utils.isNull(resultHotRecommendEntity.getData()) && !Utils.isEqualsZero(resultHotRecommendEntity.getData().size()))
                        myHotRecommendAdapter.change((ArrayList) resultHotRecommendEntity.getData());
                    break;
                // Closes the loading dialog before checking the data, so the dialog is dismissed
                // even when the entity is empty.
                case 400:
                    UIHelper.closeLoadingDialog();
                    if (resultShowHomeEntity == null
                            || resultShowHomeEntity.getData() == null) {
                        return;
                    }
                    if (!Utils.isNull(resultShowHomeEntity.getData().getStoryList())
                            && !Utils.isEqualsZero(resultShowHomeEntity.getData().getStoryList().size())) {
                        initAdData();
                    }
                    System.out.println(resultShowHomeEntity.getData().getWdjList().toString());
                    break;

                default:
                    break;
            }
        }

    };
    /**
     * A successful share hides the share panel. Error and cancel only show a toast and leave the
     * panel open.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            Toast.makeText(getActivity(), " 分享成功啦", Toast.LENGTH_SHORT).show();

            rltShare.setVisibility(View.GONE);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                System.out.println("=============throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is kept as the context for adapter creation in initData.
        this.mContext = activity;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getIndexDetail();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (Utils.isNull(resultShowHomeEntity)
                || Utils.isNull(resultShowHomeEntity.getData())) {
            return;
        }
        if (parent == customListView) {
            // Subtracting 2 skips the rows ahead of the stories, one of which is the header added
            // in initView. Example: list position 2 maps to story index 0. Stories are read from
            // resultShowHomeEntity, not from storylist.
            if (Utils.isNull(resultShowHomeEntity.getData().getStoryList())
                    || Utils.isEqualsZero(resultShowHomeEntity.getData().getStoryList().size())
                    || Utils.isNull(resultShowHomeEntity.getData().getStoryList().get(position - 2))) {
                return;
            }

            Intent intent = new Intent();
            // id and title are added only when present, so the receiving screen must cope with
            // either extra being absent.
            if (!Utils.isNull(resultShowHomeEntity.getData().getStoryList().get(position - 2).getId())) {
                intent.putExtra("id", resultShowHomeEntity.getData().getStoryList().get(position - 2).getId());
            }
            if (!Utils.isNull(resultShowHomeEntity.getData().getStoryList().get(position - 2).getName())) {
                intent.putExtra("title", resultShowHomeEntity.getData().getStoryList().get(position - 2).getName());
            }
            getActivity().startActivity(intent);

        }

    }

    public void showClickPosition(int position) {
        UIHelper.show(getActivity(), "点击了+" + position);
    }

    /**
     * @Description 获取banner广告图片
     */
    private void getIndexBannerAd() {
        // The params map is empty, so only what Utils.generateRequestParams adds is sent.
        Map<String, String> params = new HashMap<String, String>();
        final HttpUtils http = new HttpUtils();

        http.send(HttpRequest.HttpMethod.POST, "http://api.lending.example/joy/sourceLink/index.json", Utils.generateRequestParams(params),
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        if (HttpUtil.detect(getActivity())) {
                            UIHelper.show(getActivity(), "连接中，请稍后！");
                        } else {
                            UIHelper.show(getActivity(), "请检查你的网络");
                        }
                        UIHelper.closeLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Passes the HttpUtils instance to Utils.setSeesionId before the body is
                        // parsed, so this runs even when the response reports failure.
                        Utils.setSeesionId(http);
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            System.out.println("广告图片获取result=" + responseInfo.result);
                            boolean success = jsonObject.getBoolean("success");
                            // When the server returns success false, its resultMsg is shown and no
                            // message is sent, so the banner keeps its earlier pages.
                            if (success != true) {
                                String msg = jsonObject.getString("resultMsg");
                                if (!Utils.isNull(msg)) {
                                    Toaster.showLong(getActivity(), msg);
                                }
                            } else {
                                Gson gson = new Gson();
                                // The field is replaced before the message is posted, so the
                                // handler reads the new data and the banner click handler sees the
                                // same list.
                                resultad = gson.fromJson(responseInfo.result, ResultIndexBannerAd.class);
                                Message message = new Message();
                                message.what = MSG_GET_AD_SUCCESS;
                                myHandler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * @Description 获取介绍
     */
    private void getIndexIntro() {
        Map<String, String> params = new HashMap<String, String>();
        final HttpUtils http = new HttpUtils();

        http.send(HttpRequest.HttpMethod.POST, "http://api.lending.example/joy/sourceLink/intro.json", Utils.generateRequestParams(params),
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        if (HttpUtil.detect(getActivity())) {
                            UIHelper.show(getActivity(), "连接中，请稍后！");
                        } else {
                            UIHelper.show(getActivity(), "请检查你的网络");
                        }
                        UIHelper.closeLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Utils.setSeesionId(http);
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            System.out.println("介绍获取result=" + responseInfo.result);
                            boolean success = jsonObject.getBoolean("success");
                            if (success != true) {
                                String msg = jsonObject.getString("resultMsg");
                                if (!Utils.isNull(msg)) {
                                    Toaster.showLong(getActivity(), msg);
                                }
                            } else {
                                Gson gson = new Gson();
                                // Replaces the intro data that the tile click handlers read, so
                                // taps use the new entries even before the handler has redrawn the
                                // tiles.
                                resultIntro = gson.fromJson(responseInfo.result, ResultIndexBannerAd.class);
                                Message message = new Message();
                                message.what = MSG_GET_INTRO_SUCCESS;
                                myHandler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * @Description 获取消息
     */
    private void getIndexNotice() {
        Map<String, String> params = new HashMap<String, String>();
        final HttpUtils http = new HttpUtils();

        http.send(HttpRequest.HttpMethod.POST, "http://api.lending.example/joy/sourceLink/notice.json", Utils.generateRequestParams(params),
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        if (HttpUtil.detect(getActivity())) {
                            UIHelper.show(getActivity(), "连接中，请稍后！");
                        } else {
                            UIHelper.show(getActivity(), "请检查你的网络");
                        }
                        UIHelper.closeLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Utils.setSeesionId(http);
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            System.out.println("消息获取result=" + responseInfo.result);
                            boolean success = jsonObject.getBoolean("success");
                            if (success != true) {
                                String msg = jsonObject.getString("resultMsg");
                                if (!Utils.isNull(msg)) {
                                    Toaster.showLong(getActivity(), msg);
                                }
                            } else {
                                Gson gson = new Gson();
                                // Replaces the notice data that both the notice text and the
                                // notice click handler read from entry 0.
                                resultNotice = gson.fromJson(responseInfo.result, ResultIndexBannerAd.class);
                                Message message = new Message();
                                message.what = MSG_GET_NOTICE_SUCCESS;
                                myHandler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * @Description 获取首页标的详情
     */
    private void getIndexDetail() {
        final Map<String, String> params = new HashMap<String, String>();
        final User user = UserService.get(getActivity());
        // The token is added only when a phone number is stored. Anonymous users get the same
        // request with no parameters.
        if (!Utils.isNull(user.getTelNum())) {
            params.put("token", user.getToken());
        }
        final HttpUtils http = new HttpUtils();

        http.send(HttpRequest.HttpMethod.POST, "https://api.lending.example/joy/subject/index.json", Utils.generateRequestParams(params),
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        if (HttpUtil.detect(getActivity())) {
                            UIHelper.show(getActivity(), "连接中，请稍后！");
                        } else {
                            UIHelper.show(getActivity(), "请检查你的网络");
                        }
                        UIHelper.closeLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Utils.setSeesionId(http);
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            boolean success = jsonObject.getBoolean("success");
                            System.out.println("推荐产品获取result=" + responseInfo.result);
                            if (success != true) {
                                String msg = jsonObject.getString("resultMsg");
                                if (!Utils.isNull(msg)) {
                                    Toaster.showLong(getActivity(), msg);
                                }
                            } else {
                                Gson gson = new Gson();
                                // Also read by the buy row's click handler, which opens the detail
                                // screen for this subject's id.
                                resultSubject = gson.fromJson(responseInfo.result, ResultSubjecyIndexEntity.class);
                                Message message = new Message();
                                message.what = MSG_GET_SUBJECT_SUCCESS;
                                myHandler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public String getPageName() {
        // Fixed name returned through the BaseFragment override, whatever data the page shows.
        return "HolidayHomePage";
    }
}
