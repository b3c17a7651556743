/*
 * Binds a list of books to rows and gives each row three actions: switching the main screen to
 * study, adding the book to the user's plan on the server, and buying a paid book. Each row's
 * buttons are chosen from local storage first, then from the book's free, purchased and
 * added-to-plan flags. Adding a book updates the shared UserBook object, rebinds all rows and
 * posts an event carrying the book. Buying opens a popup that requests prepay data from the server
 * and hands it to PayUtil. The adapter keeps one popup at a time and rebuilds it when a different
 * book is chosen.
 */
package com.ixtevan.edu.adapter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtevan.edu.GlobalApplication;
import com.ixtevan.edu.R;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.BaseResponse;
import com.ixtevan.edu.api.response.PrepayResponse;
import com.ixtevan.edu.api.response.UserPrePay;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.dao.UserBookDaoManager;
import com.ixtevan.edu.dao.WordDaoManager;
import com.ixtevan.edu.event.SwitchFragmentMessage;
import com.ixtevan.edu.event.UserMessageWrap;
import com.ixtevan.edu.model.UserBook;
import com.ixtevan.edu.utils.OLog;
import com.ixtevan.edu.utils.PayUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupSDK;
import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookListRecyclerViewAdapter extends RecyclerView.Adapter<BookListRecyclerViewAdapter.ViewHolder> {
    private static final String TAG = "BookListRecyclerViewAdapter";

    /**
     * Held by reference, so the flag changes the adapter makes land on the caller's own UserBook
     * objects.
     */
    private List<UserBook> bookItemList;
    private Context mContext;

    /**
     * At most one popup is kept; showBookBuyWindow reuses it only for the same book object.
     */
    private PopupBuyInfoWindow popupBuyWindow;

    public BookListRecyclerViewAdapter(Context mContext, List<UserBook> bookItemList) {
        this.bookItemList = bookItemList;
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public BookListRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.category_book_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserBook book = bookItemList.get(position);
        holder.tvBookName.setText(book.getName());
        //去学习
        holder.tvStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知主页面切换到记词
                SwitchFragmentMessage msg = new SwitchFragmentMessage(R.id.navigation_study);
                // Posts only the destination id; the screen switch itself is left to whichever
                // subscriber receives the message.
                EventBus.getDefault().post(msg);
            }
        });

        //购买
        holder.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBookBuyWindow(book);
            }
        });

        //添加到学习计划
        holder.tvAddPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addUserBook(book);
            }
        });

        OLog.d(TAG, "item:" + book.getName() + " ,words:" + book.getTotal_words() + " HasAddedPlan :" + book.getHasAddedPlan() + " ,  -------");

        //书籍统计
        long totalWords = book.getTotal_words();
        // Default of zero learned words, replaced below only for books already stored locally.
        holder.tvBookStat.setText("0/" + totalWords);
        // A locally stored book takes priority over the server flags: only Study is shown, and the
        // learned count is taken from words in the known state. Returning here skips the free/paid
        // logic below.
        if (UserBookDaoManager.the().existBook(book)) {
            OLog.d(TAG, "item:" + book.getName() + " ,words 11:" + book.getTotal_words() + " existBook ----");
            holder.tvStudy.setVisibility(View.VISIBLE);
            holder.tvAddPlan.setVisibility(View.GONE);
            holder.tvBuy.setVisibility(View.GONE);
            // Marks the shared object so any later code reading the flag sees the book as planned.
            book.setHasAddedPlan(true);
            //设置书籍统计
            long countLearnedWords = WordDaoManager.the().countByBookIdAndState(book.getId(), Constant.WORD_STUDY_STATE_KNOWN);
            holder.tvBookStat.setText(countLearnedWords + "/" + totalWords);
            return;

        }

        // Every branch below sets all three buttons, because holders are recycled and would
        // otherwise keep the visibility of a previous row. Example: a paid book not yet purchased
        // shows only Buy. Once purchased, it shows Add to plan until hasAddedPlan is true, and
        // then Study.
        if (book.getFree() == 1) {
            if (book.getHasAddedPlan()) {
                holder.tvStudy.setVisibility(View.VISIBLE);
                holder.tvAddPlan.setVisibility(View.GONE);
            } else {
                holder.tvStudy.setVisibility(View.GONE);
                holder.tvAddPlan.setVisibility(View.VISIBLE);
            }
            holder.tvBuy.setVisibility(View.GONE);
        } else {
            if (book.getHasPurchased()) {
                if (book.getHasAddedPlan()) {
                    holder.tvStudy.setVisibility(View.VISIBLE);
                    holder.tvAddPlan.setVisibility(View.GONE);
                } else {
                    holder.tvStudy.setVisibility(View.GONE);
                    holder.tvAddPlan.setVisibility(View.VISIBLE);
                }
                holder.tvBuy.setVisibility(View.GONE);
            } else {
                holder.tvAddPlan.setVisibility(View.GONE);
                holder.tvBuy.setVisibility(View.VISIBLE);
                holder.tvStudy.setVisibility(View.GONE);
            }

        }


    }


    @Override
    public int getItemCount() {
        return bookItemList.size();
    }


    private void addUserBook(UserBook book) {
        Log.d(TAG, "addUserBook,user id:" + GlobalConfig.the().getUserId() + ",list mode:" + book.getList_mode() + ",book id:" + book.getId() + ",maxWIndex:" + book.getMaxwindex());
        // The request runs asynchronously, and the row changes only once the server answers with
        // code 0.
        Call<BaseResponse> call = RetrofitUtil.api().addUserBook(GlobalConfig.the().getUserId(), book.getId(), GlobalConfig.the().getAccessToken(), DeviceUtils.getAndroidID());
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse resp = response.body();
                if (resp == null) {
                    Log.e(TAG, "addUserBook failed :empty body");
                    return;
                }
                if (resp.getCode() == 0) {
                    // Changing the book itself and then calling notifyDataSetChanged makes
                    // onBindViewHolder run again, and with hasAddedPlan now true the row shows
                    // Study instead of Add to plan.
                    book.setHasAddedPlan(true);
                    book.setDownloadState(Constant.DOWNLOAD_STATE_INIT);
                    notifyDataSetChanged();
                    Log.d(TAG, "addUserBook ok from server,try to download book file:" + book.getFileurl());
                    // The event carries the updated book, whose download state was reset to the
                    // initial value just above, so a subscriber can act on the newly added book.
                    UserMessageWrap msg = new UserMessageWrap(0);
                    msg.setUserBook(book);
                    EventBus.getDefault().post(msg);
                } else {
                    Log.e(TAG, "addUserBook failed :" + resp.getCode() + "," + resp.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(TAG, "addUserBook failed :network error");
            }
        });

    }


    private void showBookBuyWindow(UserBook book) {
        // Compares object identity, so a new popup is built whenever a different UserBook instance
        // is tapped, even one with the same id.
        if (popupBuyWindow == null || popupBuyWindow.book != book) {
            popupBuyWindow = new PopupBuyInfoWindow(mContext, book);
        }
        // Keeps an already visible popup from being shown a second time.
        if (popupBuyWindow.isShowing()) {
            return;
        }
        popupBuyWindow.setPopupGravity(Gravity.CENTER);
        popupBuyWindow.showPopupWindow();
        popupBuyWindow.setOutSideDismiss(false);
        // requireFocus dereferences btnBuy, which is assigned only in onViewCreated, so that
        // callback has to have run by this point.
        popupBuyWindow.requireFocus();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBookName, tvBookStat, tvAddPlan, tvBuy, tvStudy;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBookName = itemView.findViewById(R.id.tv_book_name);
            tvBookStat = itemView.findViewById(R.id.tv_book_stat);
            tvAddPlan = itemView.findViewById(R.id.tv_add_plan);
            tvBuy = itemView.findViewById(R.id.tv_buy);
            tvStudy = itemView.findViewById(R.id.tv_to_study);
        }
    }

    /**
     * 购买图书弹窗
     */
    private static class PopupBuyInfoWindow extends BasePopupWindow {
        private Context mContext;
        /**
         * One duration setting shared by the show and dismiss animations, set to 200 ms in the
         * constructor.
         */
        private TranslationConfig config = new TranslationConfig();
        private UserBook book;
        private Button btnBuy;

        public PopupBuyInfoWindow(Context context, UserBook book) {
            super(context);
            //动画时长
            config.duration(200);
            this.mContext = context;
            this.book = book;
            setContentView(R.layout.popup_buy_info_window);
        }

        public void requireFocus() {
            btnBuy.requestFocus();
        }

        @Override // 视图渲染完成回调
        public void onViewCreated(View contentView) {
            super.onViewCreated(contentView);

            Log.d(TAG, "book price:" + book.getAndroid_price());
            String price = book.getAndroid_price();
            // Falls back to the general price when the Android price is empty or exactly "0". For
            // example, an Android price of "0" and a price of "12" give a tip asking for 12 元.
            if (StringUtils.isEmpty(book.getAndroid_price()) || book.getAndroid_price().equals("0")) {
                price = book.getPrice();
            }
            // Computed once each time the view is created; this value is later sent to the server
            // in the transaction id argument.
            String priceCent = PayUtil.getPriceCent(price);
            Log.d(TAG, "book price cent:" + priceCent);

            TextView tvTip = contentView.findViewById(R.id.tv_buy_tip);
            tvTip.setText("购买 《" + book.getName() + "》 需要支付 " + price + "元.");

            //取消按钮点击事件
            Button btnCancel = contentView.findViewById(R.id.btn_cancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Copy of price for the click listener: price is reassigned above, so it is not
            // effectively final and cannot be captured by the anonymous class.
            String fPrice = price;
            btnBuy = contentView.findViewById(R.id.btn_buy);
            btnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before the request is sent, so any failure is
                    // reported by toast or log rather than inside the popup.
                    dismiss();
                    String productName = book.getName();
                    String transactionId = priceCent;
                    Call<PrepayResponse> call = RetrofitUtil.api().userPayForBook(GlobalConfig.the().getUserId(), book.getId(),
                            productName, transactionId, "Android", GlobalConfig.the().getAccessToken(), DeviceUtils.getAndroidID());
                    call.enqueue(new Callback<PrepayResponse>() {
                        @Override
                        public void onResponse(Call<PrepayResponse> call, Response<PrepayResponse> response) {
                            PrepayResponse resp = response.body();
                            // Serialized before the null check, so the log shows the reply even
                            // when the body is null.
                            String jsonStr = GsonUtils.toJson(resp, PrepayResponse.class);
                            Log.d(TAG, "userPayForBook response:" + jsonStr);
                            if (resp != null && resp.getCode() == 0) {
                                GlobalApplication app = (GlobalApplication) BasePopupSDK.getApplication();
                                IWXAPI api = app.getWxApi();
                                UserPrePay prePay = resp.getData();
                                if (prePay == null) {
                                    OLog.e(TAG, "userPayForBook  parameters is null:");
                                    return;
                                }
                                // Payment starts only when appid, mchid, nonce, sign and prepay id
                                // are all non-empty. out_trade_no is not checked here, but it is
                                // stored with the cached order.
                                if (StringUtils.isEmpty(prePay.getAppid()) || StringUtils.isEmpty(prePay.getMchid()) || StringUtils.isEmpty(prePay.getNonceStr()) || StringUtils.isEmpty(prePay.getSign()) || StringUtils.isEmpty(prePay.getPrepay_id())) {
                                    OLog.e(TAG, "userPayForBook some parameters is empty:" + jsonStr);
                                    return;
                                }
                                //发起支付
                                PayUtil.cacheOrder(book.getId(), book.getName(), prePay.getOut_trade_no(), fPrice);
                                // The timestamp is passed as its decimal string form.
                                PayUtil.wechatPay(api, prePay.getAppid(), prePay.getMchid(), prePay.getPrepay_id(), prePay.getNonceStr(), String.valueOf(prePay.getTimeStamp()), prePay.getSign());
                            } else {
                                Log.e(TAG, "userPayForBook failed,server error");
                                if (resp == null) {
                                    ToastUtils.showLong("购买请求失败");
                                } else {
                                    ToastUtils.showLong("购买请求失败," + resp.getCode() + "," + resp.getMessage());
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<PrepayResponse> call, Throwable t) {
                            Log.e(TAG, "userPayForBook failed ,network error");
                        }
                    });

                }
            });

            // Focus goes to the content view first and then to the Buy button, so the button ends
            // up focused.
            contentView.requestFocus();
            btnBuy.requestFocus();

        }

        @Override    // 显示动画
        protected Animation onCreateShowAnimation() {
            // Slides in from the bottom using the shared duration; the dismiss animation below
            // mirrors it, moving toward the bottom.
            return AnimationHelper.asAnimation()
                    .withTranslation(TranslationConfig.FROM_BOTTOM)
                    .withTranslation(config)
                    .toShow();
        }

        @Override  // 消失动画
        protected Animation onCreateDismissAnimation() {
            return AnimationHelper.asAnimation()
                    .withTranslation(TranslationConfig.TO_BOTTOM)
                    .withTranslation(config)
                    .toDismiss();
        }
    }


}
