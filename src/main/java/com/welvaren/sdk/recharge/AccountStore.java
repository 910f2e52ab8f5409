/*
 * Builds the recharge screens of an Android SDK entirely in code and swaps them inside one
 * scrolling container. The constructor creates a full-screen FrameLayout holding a title bar, a
 * ScrollView with contentContainer and a hidden overlay, then shows the payment menu. Each show
 * method empties contentContainer, toggles the title's back button and rebuilds one screen,
 * assigning shared fields such as amountInput, goodsCountView, tradeWayField and the save-button
 * fields that the listener objects and later helpers read. Server calls for pay config, currency
 * exchange, amount-to-gold, order id and card submission are sent through HttpUtils with callback
 * objects, so their results arrive later and not as return values. setupPaymentList builds the
 * drop-down overlay that showTradeWayList, showCountryList and showBeanList fill and show, and
 * hideDropdown closes it again.
 */
package com.welvaren.sdk.recharge;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvaren.net.WelvarenTradeInfo;
import com.welvaren.sdk.Localizer;
import com.welvaren.sdk.ServerConfig;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.adapter.BeanAdapter;
import com.welvaren.sdk.base.adapter.CountryAdapter;
import com.welvaren.sdk.base.adapter.PayOption;
import com.welvaren.sdk.base.adapter.TradeWayAdapter;
import com.welvaren.sdk.base.login.InputField;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.LoginStyle;
import com.welvaren.sdk.base.login.PasswordField;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.base.ui.LoadingDialog;
import com.welvaren.sdk.base.ui.LongClickButton;
import com.welvaren.sdk.base.ui.ScreenUtil;
import com.welvaren.sdk.base.util.NumberUtil;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.util.SdkUtil;
import com.welvaren.sdk.util.display.DisplayUtil;
import com.welvaren.xutils.d.RequestParams;
import com.welvaren.xutils.d.b.HttpMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AccountStore {
   /**
    * Static, so it outlives any one instance. showBeanPurchase replaces it with a new view on each
    * call, and showDetailResult reads its text as the bean balance to subtract the spent amount
    * from.
    */
   public static TextView currentBeanView;
   /**
    * showPayssionForm replaces it with a new empty list before handing it to addAmountButtons; no
    * method in this class adds entries to it afterwards.
    */
   static ArrayList payssionAmounts;
   private static final String TAG = AccountStore.class.getSimpleName();
   /**
    * Prefill for the amount box when showPaymentForm runs in MODE_6. It is public and static and
    * starts as an empty string, so the box opens empty unless something assigns it first.
    */
   public static String presetAmount = "";
   /**
    * Set by showPayssionForm from the trade way field's tag. It is the key into
    * PayConfig.currencies, PayConfig.minAmounts and PayConfig.maxAmounts for that form's labels,
    * range text and default amount.
    */
   static String selectedPayCode = "";
   /**
    * The currency that PayConfig.currencies maps selectedPayCode to, captured when the Payssion
    * form is built.
    */
   static String selectedCurrency = "";
   public Button saveBtnMode25;
   public Button saveBtnMode6;
   public EditText amountInput;
   /**
    * Text of amountInput as it stood when an amount form finished building. showPaymentForm,
    * showPayssionForm and showCountryPayment each set it right after placing the amount box in its
    * row.
    */
   public String lastAmountText;
   /**
    * Label next to the goods prompt. Each amount form creates a new one before calling
    * convertAmountToGold, whose "0" branch writes into it directly.
    */
   public TextView goodsCountView;
   public Button saveBtnPayssion;
   public Button saveBtnThailand;
   public Button saveBtnBean;
   public Button saveBtnMode19;
   public Button saveBtnBean2;
   public EditText amountEdit;
   /**
    * Snapshot of amountEdit's text once showBeanPurchase has filled the box, before any user edit.
    */
   public String beanAmountText;
   public TextView rewardView;
   public TextView redeemBeanView;
   public Button confirmBtn;
   public Button continueBtn;
   public Button contactServiceBtn;
   GradientDrawable gradientA;
   GradientDrawable gradientB;
   InputField cardNumberField;
   PasswordField cardPasswordField;
   InputField amountField;
   public InputField myCardAmountField;
   public InputField tradeWayField;
   public InputField countryField;
   RelativeLayout dropdownLayout;
   ListView dropdownList;
   LinearLayout quickAmountLayout;
   LinearLayout inputRowLayout;
   TextView quickAmountLabel;
   TextView inputLabel;
   TextView rangeLabel;
   LongClickButton minusBtn;
   public LinearLayout mycardLayout;
   public Button beanRechargeBtn;
   public Button googleWalletBtn;
   public Button myCardBtn;
   public Button razerGoldBtn;
   public Button codaPayBtn;
   public Button planet3Btn;
   public Button qiwiBtn;
   public Button yandexMoneyBtn;
   public Button payssionBtn;
   public Button yandexBtn;
   public Button razerPinBtn;
   public Button razerWalletBtn;
   public Button cardPointsBtn;
   public Button onlinePointsBtn;
   public Button memberPointsBtn;
   public Button mycardSaveBtn;
   public Button globalCreditCardBtn;
   public Button cardSaveBtn;
   public Button backToGameBtn = null;
   public Button backBtn = null;
   /**
    * What convertAmountToGold returns for a non-zero amount. It starts empty, and the method
    * returns it as it stands at call time, not the reply to the request it has just sent.
    */
   public String goldText = "";
   /**
    * Read by showDetailResult: true shows the order-id and spent-bean rows and hides the contact
    * button; false hides those two rows and shows the contact button.
    */
   public boolean detailsVisible = false;
   public boolean restoreFlag = false;
   /**
    * Assigned only through setBoxListener; no method in this class reads it.
    */
   LoginBoxListener boxListener = null;
   private String invalidTokenKey = "token_invalid";
   /**
    * Created at the end of the constructor. startOrder shows it before requesting an order id; no
    * method in this class hides it.
    */
   LoadingDialog loadingDialog = null;
   /**
    * Size hints set per form: 120 by 80 when showPaymentForm builds a method row, 210 by 100 for
    * MODE_6 and MODE_25, and 150 by 95 in showPayssionForm and showCountryPayment. Nothing in this
    * class reads them.
    */
   int itemWidthDp = 210;
   int itemHeightDp = 80;
   /**
    * The quick-amount buttons from the latest addAmountButtons call, indexed in the same order as
    * the value list, including any on the second row. highlightSelected walks this array.
    */
   public AmountItem[] amountItems = null;
   /**
    * Compared with MODE_22 in addAmountButtons. No method in this class assigns it, so it stays 0
    * unless it is set from outside.
    */
   public int mode = 0;
   /**
    * Instance ints that name the payment screens. showPaymentForm and setupPaymentList branch on
    * them, and the listener objects receive the mode they were built for.
    */
   public int MODE_1 = 1;
   public int MODE_2 = 2;
   public int MODE_3 = 3;
   public int MODE_4 = 4;
   public int MODE_5 = 5;
   public int MODE_6 = 6;
   public int MODE_7 = 7;
   public int MODE_8 = 8;
   public int MODE_9 = 9;
   public int MODE_10 = 10;
   public int MODE_11 = 11;
   public int MODE_12 = 12;
   public int MODE_13 = 13;
   public int MODE_14 = 14;
   public int MODE_15 = 15;
   public int MODE_16 = 16;
   public int MODE_17 = 17;
   public int MODE_18 = 18;
   public int MODE_19 = 19;
   public int MODE_20 = 20;
   public int MODE_21 = 21;
   public int MODE_22 = 22;
   public int MODE_23 = 23;
   public int MODE_24 = 24;
   public int MODE_25 = 25;
   public int MODE_26 = 26;
   public int MODE_27 = 27;
   /**
    * Rewritten by buildAmountList, showPaymentForm and showPayssionForm. It holds "0.99" until one
    * of them runs.
    */
   String defaultAmount = "0.99";
   String maxAmount = "1000000";
   private JSONObject payssionConfig = null;
   private JSONObject payssionOtherConfig = null;
   private String tempTextA = null;
   private String tempTextB = null;
   private String tempTextC = null;
   private String tempTextD = null;
   boolean pendingFlag = false;
   public String selectedCountry = null;
   public PayOption countryInfo = null;
   /**
    * showBeanList sets it true and showTradeWayList sets it false; showCountryList leaves it as it
    * was.
    */
   private boolean showingBeanList = true;
   /**
    * One shared listener is installed on every drop-down arrow: trade way and country.
    */
   private View.OnClickListener dropdownArrowListener = new DropdownClickListener(this);
   /**
    * Shared by the back button, every menu button, the save and confirm buttons, the bean link and
    * the result-screen buttons. The matching public button fields hold references to each of those
    * views once built.
    */
   View.OnClickListener buttonListener = new ButtonClickListener(this);
   private List optionListA = null;
   private List optionListB = null;
   /**
    * Never assigned in this class, so showBeanList only rebinds it when something else has set it.
    */
   private BeanAdapter mBeanAdapter = null;
   /**
    * Rebuilt over PayConfig.tradeWays by showPaymentForm (modes other than 6 and 25) and by
    * showPayssionForm; showTradeWayList logs instead of binding when it is still null.
    */
   private TradeWayAdapter tradeWayAdapter = null;
   /**
    * Rebuilt over PayConfig.countries each time showCountryPayment runs; showCountryList binds it
    * to the drop-down list.
    */
   private CountryAdapter countryAdapter = null;
   private HashMap cacheMap = null;
   /**
    * Created in the constructor with "isloaded" set to false, together with an empty cacheMap.
    */
   private HashMap loadState = null;
   /**
    * Loaded once by whichever of updateBackButton or createBackToGameButton runs first, then
    * shared by both title buttons so the images are not decoded twice.
    */
   private Drawable backDrawable = null;
   private Drawable backPressedDrawable = null;
   Context context;
   /**
    * Fixed at construction. It selects margins and text sizes throughout, and in addAmountButtons
    * it puts four quick-amount buttons on the first row instead of three.
    */
   boolean largeLayout;
   public FrameLayout rootLayout;
   public LinearLayout contentLayout;
   public FrameLayout overlayLayout;
   public FrameLayout titleLayout;
   Drawable titleBackground;
   /**
    * One scratch LayoutParams reused by nearly every builder. Each step assigns a new instance,
    * adjusts it and applies it to one view; changing it after setLayoutParams would change the
    * view that already holds it.
    */
   LinearLayout.LayoutParams layoutParams;
   /**
    * Pixel height of the title bar, recorded from the params the constructor applies to it.
    */
   public int titleHeight;
   public ScrollView scrollView;
   public LinearLayout contentContainer;

   /**
    * Lays out the fixed frame and then shows the payment menu. contentContainer and titleLayout
    * must exist before showPaymentMenu, createBackToGameButton and updateBackButton run, because
    * all three add views into them; the title also reads the current user's uid, so a user must be
    * logged in.
    */
   public AccountStore(Context context) {
      this.context = context;
      // ScreenUtil must be initialised before any dp() conversion or screenWidth/screenHeight read
      // below.
      ScreenUtil.init(context);
      largeLayout = DisplayUtil.isLargeLayout(context);

      // Always true here, since both maps are declared with a null initial value.
      if (loadState == null) {
         loadState = new HashMap<>();
         loadState.put("isloaded", false);
         cacheMap = new HashMap<>();
      }

      rootLayout = new FrameLayout(context);
      rootLayout.setBackgroundColor(-1);
      contentLayout = new LinearLayout(context);
      contentLayout.setOrientation(LinearLayout.VERTICAL);
      // The -1, -1 arguments are overwritten on the next two lines, so the content is sized to the
      // measured screen pixels rather than to match its parent.
      FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(-1, -1);
      contentLayoutParams.width = ScreenUtil.screenWidth;
      contentLayoutParams.height = ScreenUtil.screenHeight;
      contentLayoutParams.gravity = Gravity.CENTER;
      contentLayout.setLayoutParams(contentLayoutParams);
      rootLayout.addView(contentLayout);

      // A second full-screen child of rootLayout drawn above contentLayout because it is added
      // after it.
      overlayLayout = new FrameLayout(context);
      FrameLayout.LayoutParams overlayLayoutParams = new FrameLayout.LayoutParams(-1, -1);
      overlayLayoutParams.width = ScreenUtil.screenWidth;
      overlayLayoutParams.height = ScreenUtil.screenHeight;
      overlayLayout.setLayoutParams(overlayLayoutParams);
      // The overlay stays hidden until something shows it.
      overlayLayout.setVisibility(View.GONE);
      rootLayout.addView(overlayLayout);

      titleLayout = new FrameLayout(context);
      if (largeLayout) {

      }
      titleBackground = DrawableLoader.load("pay_title_main_v.jpg");
      layoutParams = new LinearLayout.LayoutParams(-1, ScreenUtil.dp(63.0F));
      layoutParams.width = ScreenUtil.screenWidth;
      layoutParams.height = largeLayout ? ScreenUtil.dp(63.0F) : ScreenUtil.dp(63.0F);
      // Stored so other code can learn the bar height without re-measuring it.
      titleHeight = layoutParams.height;
      titleLayout.setLayoutParams(layoutParams);
      titleLayout.setPadding(0, ScreenUtil.dp(3.0F), 0, 0);
      titleLayout.setBackgroundDrawable(titleBackground);
      contentLayout.addView(titleLayout);
      TextView titleTextView = new TextView(context);
      FrameLayout.LayoutParams titleTextParams = new FrameLayout.LayoutParams(-2, -2);
      titleTextParams.gravity = Gravity.CENTER;
      titleTextView.setLayoutParams(titleTextParams);
      titleTextView.setGravity(Gravity.CENTER);
      titleTextView.setTextSize(0, ScreenUtil.dp(16.0F));
      titleTextView.setTextColor(-9667945);
      // Two lines: a translated title, then "ID: " and the current user's uid.
      titleTextView.setText(Localizer.translate("4399\u5132\u503c") + "\nID: " + LoginManager.getInstance().getCurrentUser().uid);
      titleTextView.getPaint().setFakeBoldText(true);
      titleLayout.addView(titleTextView);

      this.scrollView = new ScrollView(context);
      // Weight 1 with the title at a fixed height lets the ScrollView take all remaining vertical
      // space.
      layoutParams = new LinearLayout.LayoutParams(-1, -1);
      layoutParams.weight = 1.0F;
      layoutParams.leftMargin = ScreenUtil.dp(13.0F);
      layoutParams.rightMargin = ScreenUtil.dp(13.0F);

      this.scrollView.setLayoutParams(layoutParams);
      this.scrollView.setFadingEdgeLength(0);
      this.scrollView.setBackgroundColor(-1);
      this.scrollView.setVerticalScrollBarEnabled(false);
      this.scrollView.setClickable(true);
      // Fill-viewport stretches contentContainer to the visible height when a screen's content is
      // shorter than it.
      this.scrollView.setFillViewport(true);
      this.contentLayout.addView(this.scrollView);

      this.contentContainer = new LinearLayout(context);
      layoutParams = new LinearLayout.LayoutParams(-1, -1);
      layoutParams.weight = 1.0F;
      this.contentContainer.setLayoutParams(layoutParams);
      this.contentContainer.setBackgroundColor(-1);
      this.contentContainer.setOrientation(LinearLayout.VERTICAL);
      // contentContainer is the ScrollView's only child; every screen swaps the children of
      // contentContainer instead of touching the ScrollView.
      this.scrollView.addView(this.contentContainer);

      loadingDialog = new LoadingDialog(context);
      // showPaymentMenu already calls updateBackButton(false), which creates backBtn, so the back
      // button is added to the title bar before the back-to-game button; the explicit call two
      // lines down only hides it again.
      showPaymentMenu();
      createBackToGameButton();
      updateBackButton(false);
   }

   /**
    * Returns the quick-amount values for a payment form and, as a side effect, sets defaultAmount.
    * Region "7" takes precedence over the mode: it uses PayConfig.regionAmounts when that list has
    * entries and otherwise a fixed four-value list. MODE_25 yields 500, 1000, 2000 and 5000 with
    * defaultAmount "30"; any other case yields 0.99 to 19.99 with defaultAmount "0.99".
    */
   ArrayList buildAmountList(int paymentMode) {
      ArrayList amountList = new ArrayList<String>();
      if ("7".equals(WelvarenSDK.mRegion)) {
         if (PayConfig.regionAmounts != null && PayConfig.regionAmounts.size() > 0) {
            // Plain assignment, so the returned list is the same object as
            // PayConfig.regionAmounts; adding to it would change the config list too.
            amountList = PayConfig.regionAmounts;
            this.defaultAmount = PayConfig.regionAmounts.get(0);
         } else {
            amountList.add("0.49");
            amountList.add("1.99");
            amountList.add("9.99");
            amountList.add("19.99");
            this.defaultAmount = "0.49";
         }
      } else if (paymentMode == this.MODE_25) {
         amountList.add("500");
         amountList.add("1000");
         amountList.add("2000");
         amountList.add("5000");
         this.defaultAmount = "30";

      } else {
         amountList.add("0.99");
         amountList.add("4.99");
         amountList.add("9.99");
         amountList.add("19.99");
         this.defaultAmount = "0.99";
      }
      return amountList;
   }

   /**
    * Static helper. Showing uses SHOW_IMPLICIT on the given view; hiding uses that view's window
    * token, so the view must be attached to a window for the hide to reach the keyboard.
    */
   public static void toggleKeyboard(Context context, View view, boolean showKeyboard) {
      InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

      if (showKeyboard) {
         imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
      } else {
         imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
   }

   // Splits the amount buttons into two rows once there are at least firstRowCount of them.
   private void addAmountButtons(Context context, LinearLayout parentLayout, ArrayList amountValues, int firstRowCount) {
      // Only in MODE_22 is the parent cleared and the label put back first, so a repeat call
      // replaces the buttons; in every other mode a repeat call appends a further set after the
      // existing ones.
      if (this.mode == this.MODE_22) {
         parentLayout.removeAllViews();
         parentLayout.addView(this.quickAmountLabel);
      }

      // At least firstRowCount values produces two rows: the first firstRowCount values go on row
      // one and the rest on row two. With firstRowCount 3 and four values, the split is 3 + 1. With
      // exactly firstRowCount values, row two is empty. Fewer values are added directly to
      // parentLayout in one row.
      if (amountValues != null && amountValues.size() >= firstRowCount) {
         LinearLayout columnLayout = new LinearLayout(context);
         LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(-1, -2);
         columnLayout.setLayoutParams(columnParams);
         columnLayout.setOrientation(LinearLayout.VERTICAL);
         LinearLayout firstRow = new LinearLayout(context);
         firstRow.setLayoutParams(columnParams);
         firstRow.setOrientation(LinearLayout.HORIZONTAL);
         LinearLayout secondRow = new LinearLayout(context);
         secondRow.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
         secondRow.setOrientation(LinearLayout.HORIZONTAL);
         columnLayout.addView(firstRow);
         columnLayout.addView(secondRow);
         // Sized for every value so that amountItems[i] always matches amountValues.get(i),
         // whichever row the button lands on.
         this.amountItems = new AmountItem[amountValues.size()];

         int i;
         AmountItem amountItem;
         // The first firstRowCount values fill row one; the caller's check on the list size
         // guarantees these indices exist.
         for (i = 0; i < firstRowCount; ++i) {
            amountItem = new AmountItem(this, context, (String) amountValues.get(i));
            this.amountItems[i] = amountItem;
            firstRow.addView(amountItem.button);
         }

         // Starts where the first loop stopped; with exactly firstRowCount values this loop does
         // nothing and row two stays empty.
         for (i = firstRowCount; i < amountValues.size(); ++i) {
            amountItem = new AmountItem(this, context, (String) amountValues.get(i));
            this.amountItems[i] = amountItem;
            secondRow.addView(amountItem.button);
         }

         parentLayout.addView(columnLayout);
      } else {
         // Short lists go straight into parentLayout, beside whatever is already in it, such as
         // the quick-amount label.
         this.amountItems = new AmountItem[amountValues.size()];

         for (int i = 0; i < amountValues.size(); ++i) {
            AmountItem amountItem = new AmountItem(this, context, (String) amountValues.get(i));
            this.amountItems[i] = amountItem;
            parentLayout.addView(amountItem.button);
         }

      }
   }

   /**
    * Chooses the first-row width from the layout size. With the four bean amounts, a large layout
    * gives four on row one and an empty row two; a small layout gives three on row one and one on
    * row two.
    */
   void addAmountButtons(Context context, LinearLayout parentLayout, ArrayList amountValues, boolean largeLayout) {
      if (largeLayout) {
         this.addAmountButtons(context, parentLayout, amountValues, 4);
      } else {
         this.addAmountButtons(context, parentLayout, amountValues, 3);
      }

   }

   /**
    * Asks the server to convert an amount list from one currency to another. The callback receives
    * only the amount list.
    */
   public static void requestCurrencyExchange(String amountList, String fromCurrency, String toCurrency) {
      // Sends a GET to the currency exchange endpoint and returns at once; the reply is handled by
      // CurrencyExchangeCallback.
      String exchangeUrl = ServerConfig.baseUrl + "pay/util/currency_exchange";
      RequestParams exchangeParams = new RequestParams();

      // Common request parameters are added before the token, list and currency codes.
      LoginManager.requestHelper.addCommonParams(exchangeParams);

      exchangeParams.addQueryStringParameter("oauth_token", LoginManager.getInstance().getCurrentUser().token);
      exchangeParams.addQueryStringParameter("amount_list", amountList);
      exchangeParams.addQueryStringParameter("from_currency_code", fromCurrency);
      exchangeParams.addQueryStringParameter("to_currency_code", toCurrency);
      (new com.welvaren.xutils.HttpUtils()).send(HttpMethod.GET, exchangeUrl, exchangeParams, new CurrencyExchangeCallback(amountList));
   }

   /**
    * Creates the title's back button on the first call and only toggles its visibility afterwards,
    * so its text, drawables and listener are set exactly once per instance.
    */
   private void updateBackButton(boolean show) {
      if (backBtn == null) {
         Button background = new Button(context);
         // The shared drawables are loaded here only if createBackToGameButton has not loaded them
         // already.
         if (backDrawable == null) {
            backDrawable = DrawableLoader.load("pay_btn_back.png");
            backPressedDrawable = DrawableLoader.load("pay_btn_back_pressed.png");
         }

         // A state selector using the pressed image while the button is held and the normal image
         // otherwise.
         Drawable d = ScreenUtil.selector(backDrawable, backPressedDrawable);
         FrameLayout.LayoutParams backLayoutParams = new FrameLayout.LayoutParams(ScreenUtil.dp(65.0F), ScreenUtil.dp(36.0F));
         // The button goes on the left of the title bar.
         backLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
         backLayoutParams.leftMargin = ScreenUtil.dp(13.0F);
         backLayoutParams.topMargin = ScreenUtil.dp(5.0F);
         background.setLayoutParams(backLayoutParams);
         background.setBackgroundDrawable(d);
         background.setText(Localizer.translate("\u8fd4\u56de"));
         background.setTextColor(-10196609);
         background.setVisibility(View.VISIBLE);
         background.setPadding(0, 0, 0, 0);
         background.setTextSize(0, ScreenUtil.dp(13.0F));
         // Routed through the shared buttonListener, which receives this view as backBtn.
         background.setOnClickListener(this.buttonListener);
         backBtn = background;
         this.titleLayout.addView(background);
      }

      if (show) {
         backBtn.setVisibility(View.VISIBLE);
      } else {
         backBtn.setVisibility(View.GONE);
      }

   }

   /**
    * Builds a fresh drop-down overlay and puts it in rootLayout in place of the last one. The
    * dropdownLayout field points at the outer full-screen overlay, not the bordered inner box, so
    * show and hide act on the whole overlay.
    */
   private void setupPaymentList(int mode) {
      // Tracks the cached display name alongside cachedWayCode; both must be found for the cache
      // to be used.
      String cachedWayName = null;
      RelativeLayout overlayLayout = new RelativeLayout(context);
      overlayLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
      RelativeLayout dropdownLayout = new RelativeLayout(context);
      RelativeLayout.LayoutParams dropdownParams = new RelativeLayout.LayoutParams(-1, -2);
      // MODE_23 (the country screen) places the list box 75 dp below LoginStyle.topOffset with a
      // 200 dp right margin; every other mode uses 14 dp and 100 dp.
      if (mode == this.MODE_23) {
         dropdownParams.topMargin = ScreenUtil.dp(LoginStyle.topOffset + 75);
         dropdownParams.rightMargin = ScreenUtil.dp(200.0F);
      } else {
         dropdownParams.topMargin = ScreenUtil.dp(LoginStyle.topOffset + 14);
         dropdownParams.rightMargin = ScreenUtil.dp(100.0F);
      }

      // A large layout sets a 265 dp left margin and keeps the mode's right margin. A small layout
      // sets 95 dp left and replaces the right margin with 50 dp for every mode, so MODE_23's 200
      // dp applies only on large layouts.
      if (largeLayout) {
         dropdownParams.leftMargin = ScreenUtil.dp(265.0F);
      } else {
         dropdownParams.leftMargin = ScreenUtil.dp(95.0F);
         dropdownParams.rightMargin = ScreenUtil.dp(50.0F);
      }

      dropdownLayout.setLayoutParams(dropdownParams);
      gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1, -1});
      gradientA.setStroke(ScreenUtil.dp(1.0F), LoginStyle.borderColor);
      dropdownLayout.setBackgroundDrawable(gradientA);
      int padding = ScreenUtil.dp(1.0F);
      dropdownLayout.setPadding(padding, padding, padding, padding);
      overlayLayout.addView(dropdownLayout);
      // Detaches the overlay built by the previous call before the field is reassigned, so
      // repeated calls leave only one overlay in rootLayout.
      rootLayout.removeView(this.dropdownLayout);
      this.dropdownLayout = overlayLayout;
      // Hidden on creation; showTradeWayList, showCountryList and showBeanList make it visible.
      this.dropdownLayout.setVisibility(View.GONE);
      // Added last, so it is drawn above contentLayout and the other overlay.
      rootLayout.addView(overlayLayout);
      ListView dropdown = new ListView(context);
      dropdown.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
      dropdown.setDivider(new ColorDrawable(-2434342));
      dropdown.setDividerHeight(ScreenUtil.dp(1.0F));
      dropdown.setCacheColorHint(0);
      dropdown.setFadingEdgeLength(0);
      dropdown.setScrollingCacheEnabled(false);
      dropdown.setFooterDividersEnabled(false);
      dropdownLayout.addView(dropdown);
      this.dropdownList = dropdown;
      // The click handler gets the mode this list was built for.
      this.dropdownList.setOnItemClickListener(new PayWayItemClickListener(this, mode));
      String cachedWayCode = null;

      // Reads a JSON object cached under "payssion_other_recharge_way". Any read or parse failure
      // is printed and leaves the cached code null, which sends the method to the PayConfig
      // default below.
      try {
         String cachedWayJson = PayCache.get(this.context, "payssion_other_recharge_way");
         JSONObject jsonObject;
         if (cachedWayJson != null) {
            jsonObject = new JSONObject(cachedWayJson);
         } else {
            jsonObject = null;
         }
         if (jsonObject != null && jsonObject.has("payssion_other_recharge_way_tag") && jsonObject.has("payssion_other_recharge_way_value")) {
            cachedWayCode = jsonObject.get("payssion_other_recharge_way_tag").toString();
            cachedWayName = jsonObject.get("payssion_other_recharge_way_value").toString();
         } else {
            cachedWayCode = null;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The country screen passes MODE_23, and for it the trade way field is left untouched.
      if (mode != this.MODE_23) {
         // The cached way is used only when the mode is 17 or 22 and both cached code and name
         // were found. Otherwise the first entry of PayConfig.tradeWays is used, and if that list
         // is null or empty the field keeps whatever it held. The tag carries the way's code and
         // the visible text its name.
         if (mode != this.MODE_17 && mode != this.MODE_22 || cachedWayCode == null || cachedWayName == null) {
            if (PayConfig.tradeWays != null && PayConfig.tradeWays.size() > 0) {
               this.tradeWayField.editText.setTag(PayConfig.tradeWays.get(0).getCode());
               this.tradeWayField.editText.setText(PayConfig.tradeWays.get(0).getName());
            }
         } else {
            SdkUtil.log("\u7f13\u5b58\u7684\u5145\u503c\u65b9\u5f0f\u4e3a\uff1a" + cachedWayName);
            this.tradeWayField.editText.setTag(cachedWayCode);
            this.tradeWayField.editText.setText(cachedWayName);
         }
      }

   }

   /**
    * Validates an amount string against optional bounds and returns false after showing a toast on
    * the first rule broken. An empty minimum is treated as "0"; an empty maximum means no upper
    * limit. For example amount "5" with minimum "10" shows the below-minimum toast, and amount
    * "abc" throws while parsing and shows the format toast.
    */
   final boolean checkAmount(String amount, String minCreditStr, String maxCreditStr) {
      boolean isValid = true;
      if (StringUtil.isEmpty(amount)) {
         Toast.makeText(this.context, Localizer.translate("\u91d1\u984d\u4e0d\u80fd\u70ba\u7a7a"), Toast.LENGTH_SHORT).show();
         isValid = false;
      } else {
         if (StringUtil.isEmpty(minCreditStr)) {
            minCreditStr = "0";
         }

         try {
            // Both sides are parsed as doubles, so "10" and "10.00" compare as equal.
            if (Double.parseDouble(amount) < Double.parseDouble(minCreditStr)) {
               Toast.makeText(this.context, Localizer.translate("\u91d1\u984d\u4e0d\u80fd\u5c0f\u65bc") + minCreditStr, Toast.LENGTH_SHORT).show();
               isValid = false;
            } else if (!StringUtil.isEmpty(maxCreditStr) && Double.parseDouble(amount) > Double.parseDouble(maxCreditStr)) {
               Toast.makeText(this.context, Localizer.translate("\u91d1\u984d\u4e0d\u80fd\u8d85\u904e") + maxCreditStr, Toast.LENGTH_SHORT).show();
               isValid = false;
            }
         } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.context, Localizer.translate("\u91d1\u984d\u683c\u5f0f\u932f\u8aa4"), Toast.LENGTH_SHORT).show();
            isValid = false;
         }
      }
      return isValid;
   }

   /**
    * Submits a MyCard card id and password for an existing order; the callback gets the order id.
    */
   final void submitMyCard(String orderId, String cardId, String cardPassword) {
      // The token and order id travel in the query string and the card id and password in the POST
      // body. HttpUtils is built with 60000 here, unlike the no-argument instances used by the
      // other requests.
      RequestParams myCardParams = new RequestParams();

      myCardParams.addQueryStringParameter("oauth_token", LoginManager.getInstance().getCurrentUser().token);
      myCardParams.addQueryStringParameter("order_id", orderId);
      myCardParams.addBodyParameter("card_id", cardId);
      myCardParams.addBodyParameter("card_pwd", cardPassword);
      (new com.welvaren.xutils.HttpUtils(60000)).send(HttpMethod.POST, ServerConfig.baseUrl + "pay/mycard520/ingame_pay/",
            myCardParams, new MyCardPayCallback(this, orderId));
   }


   /**
    * Builds a full-width, 40 dp tall menu button with translated text, the shared click listener
    * and pressed/normal backgrounds. It is returned with visibility GONE, so the caller must make
    * it visible for it to show.
    */
   private Button createMenuButton(String text) {
      Button button = new Button(this.context);
      // Replaces the shared layoutParams and both gradient fields; anything that read them before
      // this call keeps its own references.
      this.layoutParams = new LinearLayout.LayoutParams(-1, ScreenUtil.dp(40.0F));
      if (this.largeLayout) {
         this.layoutParams.topMargin = ScreenUtil.dp(7.0F);
         this.layoutParams.bottomMargin = ScreenUtil.dp(13.0F);
         this.layoutParams.leftMargin = ScreenUtil.dp(30.0F);
         this.layoutParams.rightMargin = ScreenUtil.dp(30.0F);
      } else {
         this.layoutParams.topMargin = ScreenUtil.dp(20.0F);
         this.layoutParams.leftMargin = ScreenUtil.dp(15.0F);
         this.layoutParams.rightMargin = ScreenUtil.dp(15.0F);
      }

      this.layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
      button.setLayoutParams(this.layoutParams);
      button.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      button.setTextColor(-1);
      button.setText(Localizer.translate(text));
      button.setPadding(0, 0, 0, 0);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-12888163, -12888163});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-13807967, -13807967});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      button.setBackgroundDrawable(ScreenUtil.selector(this.gradientA, this.gradientB));
      button.setOnClickListener(this.buttonListener);
      button.setVisibility(View.GONE);
      return button;
   }

   /**
    * Marks the quick-amount button whose text equals amount exactly and unmarks all others. "9.99"
    * matches only the "9.99" button, while "9.990" matches none and leaves every button unmarked.
    * A null amount or a null amountItems leaves the buttons unchanged.
    */
   final void highlightSelected(String amount) {
      if (this.amountItems != null && amount != null) {
         for (int i = 0; i < this.amountItems.length; ++i) {
            if (amount.equals(this.amountItems[i].button.getText().toString())) {
               this.amountItems[i].button.setBackgroundDrawable(DrawableLoader.load("btnSelect.png"));
            } else {
               this.amountItems[i].button.setBackgroundDrawable(DrawableLoader.load("btnNoSelect.png"));
            }
         }
      }

   }

   /**
    * Static GET for the pay config with common parameters and the token; PayConfigCallback handles
    * the reply later. showBeanPurchase calls it on every visit.
    */
   public static void requestPayConfig() {
      String configUrl = ServerConfig.baseUrl + "pay/util/config";
      RequestParams configParams = new RequestParams();
      LoginManager.requestHelper.addCommonParams(configParams);

      configParams.addQueryStringParameter("oauth_token", LoginManager.getInstance().getCurrentUser().token);
      (new com.welvaren.xutils.HttpUtils()).send(HttpMethod.GET, configUrl, configParams, new PayConfigCallback());
   }

   /**
    * Shows the card-number form. The layout is built on the first call and reused afterwards, so
    * the number and password fields keep what was typed when the user leaves and comes back.
    */
   final void showMyCardForm() {
      this.pendingFlag = false;
      // Clearing the container first also detaches mycardLayout from a previous visit, which lets
      // it be added again at the end without a second parent.
      this.contentContainer.removeAllViews();
      this.updateBackButton(true);
      if (this.mycardLayout == null) {
         this.mycardLayout = new LinearLayout(this.context);
         this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
         this.layoutParams.weight = 1.0F;
         this.mycardLayout.setLayoutParams(this.layoutParams);
         this.mycardLayout.setBackgroundColor(-1);
         this.mycardLayout.setOrientation(LinearLayout.VERTICAL);
         TextView promptView = new TextView(this.context);
         this.layoutParams = new LinearLayout.LayoutParams(-2, -2);
         this.layoutParams.topMargin = ScreenUtil.dp(15.0F);
         promptView.setLayoutParams(this.layoutParams);
         promptView.setTextSize(0, (float) ScreenUtil.dp(20.0F));
         promptView.setTextColor(-16777216);
         promptView.setText(Localizer.translate("\u8acb\u8f38\u5165Mycard\u5361\u865f\u53ca\u5bc6\u78bc"));
         this.mycardLayout.addView(promptView);
         LinearLayout cardNumberLayout = new LinearLayout(this.context);
         this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
         this.layoutParams.topMargin = ScreenUtil.dp(10.0F);
         cardNumberLayout.setLayoutParams(this.layoutParams);
         cardNumberLayout.setOrientation(LinearLayout.VERTICAL);
         cardNumberLayout.setGravity(Gravity.CENTER);
         this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0});
         this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
         this.gradientA.setStroke(ScreenUtil.dp(1.0F), -12888163);
         cardNumberLayout.setBackgroundDrawable(this.gradientA);
         this.cardNumberField = new InputField(this.context);
         this.cardNumberField.editText.setHint(Localizer.translate("\u8acb\u8f38\u5165Mycard\u5361\u865f"));
         this.cardNumberField.iconView.setVisibility(View.GONE);
         this.cardNumberField.arrowView.setVisibility(View.GONE);
         // Card number input is limited to 50 characters; the password field below has the same
         // limit.
         this.cardNumberField.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
         cardNumberLayout.addView(this.cardNumberField.layout);
         this.mycardLayout.addView(cardNumberLayout);
         LinearLayout cardPasswordLayout = new LinearLayout(this.context);
         this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
         this.layoutParams.topMargin = ScreenUtil.dp(10.0F);
         cardPasswordLayout.setLayoutParams(this.layoutParams);
         cardPasswordLayout.setOrientation(LinearLayout.VERTICAL);
         cardPasswordLayout.setGravity(Gravity.CENTER);
         this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0});
         this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
         this.gradientA.setStroke(ScreenUtil.dp(1.0F), -12888163);
         cardPasswordLayout.setBackgroundDrawable(this.gradientA);
         this.cardPasswordField = new PasswordField(this.context);
         this.cardPasswordField.editText.setHint(Localizer.translate("\u8acb\u8f38\u5165\u5bc6\u78bc"));
         this.cardPasswordField.iconView.setVisibility(View.GONE);
         this.cardPasswordField.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
         cardPasswordLayout.addView(this.cardPasswordField.layout);
         this.mycardLayout.addView(cardPasswordLayout);
         Button saveButton = new Button(this.context);
         this.layoutParams = new LinearLayout.LayoutParams(-2, -2);
         this.layoutParams.topMargin = ScreenUtil.dp(30.0F);
         this.layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
         saveButton.setLayoutParams(this.layoutParams);
         saveButton.setTextSize(0, (float) ScreenUtil.dp(20.0F));
         saveButton.setTextColor(-1);
         saveButton.setText(Localizer.translate("\u5132\u503c"));
         // Padding values here are raw pixels, not dp.
         saveButton.setPadding(60, 10, 60, 10);
         this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-12888163, -12888163});
         this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-13807967, -13807967});
         this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
         this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
         saveButton.setBackgroundDrawable(ScreenUtil.selector(this.gradientA, this.gradientB));
         saveButton.setOnClickListener(this.buttonListener);
         // Stored so the shared click listener can recognise this save button.
         this.mycardSaveBtn = saveButton;
         this.mycardLayout.addView(saveButton);
      }

      this.contentContainer.addView(this.mycardLayout);
   }

   /**
    * Shows the overlay with the country list. It relies on setupPaymentList having built
    * dropdownLayout and dropdownList, and on showCountryPayment having built countryField. With no
    * country adapter the list keeps whichever adapter it had, but the overlay is still shown.
    */
   final void showCountryList() {
      // The overlay is a direct child of rootLayout, a FrameLayout, so FrameLayout params are used
      // to make it full screen.
      FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(-1, -1);
      this.dropdownLayout.setLayoutParams(listParams);
      if (this.countryAdapter != null) {
         this.dropdownList.setAdapter(this.countryAdapter);
         this.countryAdapter.notifyDataSetChanged();
      }

      this.dropdownLayout.setVisibility(View.VISIBLE);
      this.countryField.arrowView.setImageDrawable(this.countryField.expandedIcon);
   }

   /**
    * Shows the overlay with the bean list. It needs myCardAmountField from showMyCardAmount, whose
    * arrow icon it switches to the expanded state.
    */
   final void showBeanList() {
      this.showingBeanList = true;
      FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(-1, -1);
      this.dropdownLayout.setLayoutParams(listParams);
      if (this.mBeanAdapter != null) {
         this.dropdownList.setAdapter(this.mBeanAdapter);
         this.mBeanAdapter.notifyDataSetChanged();
      }

      this.dropdownLayout.setVisibility(View.VISIBLE);
      this.myCardAmountField.arrowView.setImageDrawable(this.myCardAmountField.expandedIcon);
   }

   /**
    * Shows the overlay with the trade way list. Unlike the country and bean versions it starts
    * LoginStyle.topOffset + 10 dp down the screen, leaving the top of the screen uncovered.
    */
   final void showTradeWayList() {
      this.showingBeanList = false;
      FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(-1, -1);
      listParams.topMargin = ScreenUtil.dp(LoginStyle.topOffset + 10);
      this.dropdownLayout.setLayoutParams(listParams);
      if (this.tradeWayAdapter != null) {
         this.dropdownList.setAdapter(this.tradeWayAdapter);
         this.tradeWayAdapter.notifyDataSetChanged();
      } else {
         Log.i("sdk log", "mTradeWayAdapter == null");
      }

      this.dropdownLayout.setVisibility(View.VISIBLE);
      // The arrow switches to its expanded icon; hideDropdown puts the collapsed icon back.
      this.tradeWayField.arrowView.setImageDrawable(this.tradeWayField.expandedIcon);
   }

   /**
    * Placed on the right of the title bar. It has no click listener of its own here.
    */
   private void createBackToGameButton() {
      // Mirrors the back button on the opposite side: 60 dp wide instead of 65 and anchored right
      // with a right margin.
      Button backToGame = new Button(this.context);
      if (this.backDrawable == null) {
         this.backDrawable = DrawableLoader.load("pay_btn_back.png");
         this.backPressedDrawable = DrawableLoader.load("pay_btn_back_pressed.png");
      }

      Drawable d = ScreenUtil.selector(this.backDrawable, this.backPressedDrawable);
      FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams(ScreenUtil.dp(60.0F), ScreenUtil.dp(36.0F));
      backParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
      backParams.rightMargin = ScreenUtil.dp(13.0F);
      backParams.topMargin = ScreenUtil.dp(5.0F);
      backToGame.setLayoutParams(backParams);
      backToGame.setBackgroundDrawable(d);
      backToGame.setText(Localizer.translate("\u56de\u904a\u6232"));
      backToGame.setTextColor(-10196609);
      backToGame.setVisibility(View.VISIBLE);
      backToGame.setPadding(0, 0, 0, 0);
      backToGame.setTextSize(0, ScreenUtil.dp(13.0F));
      this.backToGameBtn = backToGame;
      titleLayout.addView(backToGame);

   }

   // Returns the last known gold text; the server result arrives asynchronously.
   public String convertAmountToGold(String amount, String currencyCode) {
      String result;
      if ("0".equals(amount)) {
         this.goodsCountView.setText(" 0(" + Localizer.translate(PayConfig.goodsUnit) + ")");
         result = "0";
      } else {
         String goldUrl = ServerConfig.baseUrl + "pay/util/amount_to_gold";
         RequestParams goldParams = new RequestParams();

         LoginManager.requestHelper.addCommonParams(goldParams);

         goldParams.addQueryStringParameter("oauth_token", LoginManager.getInstance().getCurrentUser().token);
         goldParams.addQueryStringParameter("amount_list", amount);
         goldParams.addQueryStringParameter("currency_code", currencyCode);
         (new com.welvaren.xutils.HttpUtils()).send(HttpMethod.GET, goldUrl, goldParams, new GoldCallback(this, amount, currencyCode));
         result = this.goldText;
      }

      return result;
   }

   /**
    * Rebuilds the payment menu. Each button is created on first visit and reused; they are added
    * in the same fixed order each time, and only the first is made visible here because
    * createMenuButton returns buttons hidden.
    */
   public void showPaymentMenu() {
      this.contentContainer.removeAllViews();
      updateBackButton(false);
      if (this.googleWalletBtn == null) {
         this.googleWalletBtn = this.createMenuButton("Google Wallet");
         this.googleWalletBtn.setVisibility(View.VISIBLE);
      }

      this.contentContainer.addView(this.googleWalletBtn);
      if (this.myCardBtn == null) {
         this.myCardBtn = this.createMenuButton("MyCard");
      }

      this.contentContainer.addView(this.myCardBtn);
      if (this.globalCreditCardBtn == null) {
         this.globalCreditCardBtn = this.createMenuButton("Global Credit Card");
      }

      this.contentContainer.addView(this.globalCreditCardBtn);
      if (this.razerGoldBtn == null) {
         this.razerGoldBtn = this.createMenuButton("Razer Gold");
      }

      this.contentContainer.addView(this.razerGoldBtn);
      if (this.planet3Btn == null) {
         this.planet3Btn = this.createMenuButton("Planet3");
      }

      this.contentContainer.addView(this.planet3Btn);
      if (this.yandexMoneyBtn == null) {
         this.yandexMoneyBtn = this.createMenuButton("Yandex.Money");
      }

      this.contentContainer.addView(this.yandexMoneyBtn);
      if (this.qiwiBtn == null) {
         this.qiwiBtn = this.createMenuButton("QIWI");
      }

      this.contentContainer.addView(this.qiwiBtn);
      if (this.yandexBtn == null) {
         this.yandexBtn = this.createMenuButton("\u042f\u043d\u0434\u0435\u043a\u0441");
      }

      this.contentContainer.addView(this.yandexBtn);
      if (this.payssionBtn == null) {
         this.payssionBtn = this.createMenuButton("Payssion");
         // Region "4" keeps the plain label; every other region gets a translated label instead.
         if ("4".equals(WelvarenSDK.mRegion)) {
            this.payssionBtn.setText("Payssion");
         } else {
            this.payssionBtn.setText(Localizer.translate("\u66f4\u591a"));
         }
      }

      this.contentContainer.addView(this.payssionBtn);
      if (this.codaPayBtn == null) {
         this.codaPayBtn = this.createMenuButton("CodaPay");
      }

      this.contentContainer.addView(this.codaPayBtn);
      // Created on the first visit but not added to the container by this method.
      if (this.beanRechargeBtn == null) {
         this.beanRechargeBtn = this.createMenuButton("\u8c46\u9ede\u5132\u503c");
      }

   }

   /**
    * Builds the bean purchase screen: balance row, amount input row, quick-amount row, reward row
    * and save button, in that top-to-bottom order. If the amount box ends up non-empty it asks for
    * the gold conversion in the "PLAT_MONEY" currency, and it requests the pay config on every
    * visit.
    */
   public void showBeanPurchase(WelvarenTradeInfo tradeInfo) {
      this.contentContainer.removeAllViews();
      this.updateBackButton(true);
      LinearLayout purchaseLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      if (this.largeLayout) {
         this.layoutParams.topMargin = ScreenUtil.dp(20.0F);
         this.layoutParams.bottomMargin = ScreenUtil.dp(20.0F);
         this.layoutParams.leftMargin = ScreenUtil.dp(30.0F);
         this.layoutParams.rightMargin = ScreenUtil.dp(30.0F);
      } else {
         this.layoutParams.topMargin = ScreenUtil.dp(20.0F);
         this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
         this.layoutParams.rightMargin = ScreenUtil.dp(10.0F);
      }

      purchaseLayout.setOrientation(LinearLayout.VERTICAL);
      purchaseLayout.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.contentContainer.addView(purchaseLayout);
      LinearLayout balanceLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      if (this.largeLayout) {
         this.layoutParams.topMargin = ScreenUtil.dp(10.0F);
         this.layoutParams.rightMargin = ScreenUtil.dp(10.0F);
      } else {
         this.layoutParams.rightMargin = ScreenUtil.dp(10.0F);
      }

      balanceLayout.setOrientation(LinearLayout.HORIZONTAL);
      balanceLayout.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      purchaseLayout.addView(balanceLayout);
      TextView balanceLabel = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
      if (this.largeLayout) {
         balanceLabel.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         balanceLabel.setGravity(Gravity.CENTER);
         balanceLabel.setTextSize(0, (float) ScreenUtil.dp(16.0F));
      }

      balanceLabel.setText(Localizer.translate("\u73fe\u6709\u8c46\u9ede"));
      balanceLabel.setTextColor(-9667945);
      balanceLabel.setLayoutParams(this.layoutParams);
      // A new balance view on each visit; its text is not set in this method.
      currentBeanView = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(140.0F), ScreenUtil.dp(40.0F));
      this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
      currentBeanView.setTextColor(-9667945);
      if (this.largeLayout) {
         currentBeanView.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         currentBeanView.setTextSize(0, (float) ScreenUtil.dp(16.0F));
      }

      currentBeanView.setLayoutParams(this.layoutParams);
      balanceLayout.addView(balanceLabel);
      balanceLayout.addView(currentBeanView);
      LinearLayout amountLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(10.0F);
      this.layoutParams.gravity = Gravity.CENTER_VERTICAL;
      amountLayout.setOrientation(LinearLayout.HORIZONTAL);
      amountLayout.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      TextView amountLabel = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
      if (this.largeLayout) {
         this.layoutParams.rightMargin = ScreenUtil.dp(10.0F);
         amountLabel.setTextSize(20.0F);
      } else {
         this.layoutParams.rightMargin = ScreenUtil.dp(10.0F);
         amountLabel.setTextSize(16.0F);
      }

      amountLabel.setText(Localizer.translate("\u5feb\u6377\u91d1\u984d"));
      amountLabel.setTextColor(-9667945);
      amountLabel.setLayoutParams(this.layoutParams);
      amountLayout.addView(amountLabel);
      // Fixed quick amounts for beans. They go through the same two-row split as the payment
      // forms, so a small layout shows three on the first row and one on the second.
      ArrayList predefinedAmounts = new ArrayList();
      predefinedAmounts.add("50");
      predefinedAmounts.add("500");
      predefinedAmounts.add("1000");
      predefinedAmounts.add("5000");
      this.addAmountButtons(this.context, amountLayout, predefinedAmounts, this.largeLayout);
      LinearLayout inputLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(10.0F);
      this.layoutParams.rightMargin = ScreenUtil.dp(10.0F);
      inputLayout.setOrientation(LinearLayout.HORIZONTAL);
      inputLayout.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      // The input row is added to the screen before the quick-amount row, even though the
      // quick-amount row was built first, so the typed amount sits above the shortcuts.
      purchaseLayout.addView(inputLayout);
      purchaseLayout.addView(amountLayout);
      TextView inputPrompt = new TextView(this.context);
      if (this.largeLayout) {
         this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
         inputPrompt.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(35.0F));
         inputPrompt.setTextSize(0, (float) ScreenUtil.dp(16.0F));
      }

      inputPrompt.setText(Localizer.translate("\u8f38\u5165\u91d1\u984d"));
      inputPrompt.setTextColor(-9667945);
      inputPrompt.setLayoutParams(this.layoutParams);
      EditText amountText = new EditText(this.context);
      if (this.largeLayout) {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(120.0F), ScreenUtil.dp(40.0F));
         this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
         amountText.setTextSize(0, (float) ScreenUtil.dp(18.0F));
      } else {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(90.0F), ScreenUtil.dp(40.0F));
         this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
         amountText.setTextSize(0, (float) ScreenUtil.dp(14.0F));
      }

      // Amounts below the configured minimum are raised to it.
      try {
         // Parses both values as doubles. With money "10" and a minimum of "50" the box shows
         // "50"; with money "80" it shows "80". A null or non-numeric value throws, the stack
         // trace is printed and the box stays empty.
         if (Double.parseDouble(tradeInfo.money) < Double.parseDouble(PayConfig.minBeanAmount)) {
            amountText.setText(PayConfig.minBeanAmount);
         } else {
            amountText.setText(tradeInfo.money);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      amountText.setTextColor(-9667945);
      amountText.setGravity(Gravity.CENTER);
      // Accepts unsigned digits with an optional decimal point.
      amountText.setKeyListener(new DigitsKeyListener(false, true));
      amountText.setBackgroundDrawable(DrawableLoader.loadBackground("btnNoSelect.png"));
      amountText.setLayoutParams(this.layoutParams);
      this.amountEdit = amountText;
      // Limits the typed amount to 9 characters.
      amountText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
      // Added after the initial text is set, so the prefill does not trigger the watcher.
      amountText.addTextChangedListener(new BeanAmountWatcher(this));
      amountText.setOnEditorActionListener(new BeanAmountActionListener(this));
      TextView scoreLabel = new TextView(this.context);
      if (this.largeLayout) {
         this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(35.0F));
         scoreLabel.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(35.0F));
         this.layoutParams.leftMargin = ScreenUtil.dp(5.0F);
         scoreLabel.setTextSize(0, (float) ScreenUtil.dp(16.0F));
      }

      scoreLabel.setText(Localizer.translate("(\u9ede)"));
      scoreLabel.setTextColor(-9667945);
      scoreLabel.setLayoutParams(this.layoutParams);
      TextView beanLink = new TextView(this.context);
      if (this.largeLayout) {
         this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
         this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
         beanLink.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(35.0F));
         this.layoutParams.leftMargin = ScreenUtil.dp(5.0F);
         beanLink.setTextSize(0, (float) ScreenUtil.dp(16.0F));
      }

      beanLink.setText(Html.fromHtml("<u>" + Localizer.translate("\u7372\u53d6\u8c46\u9ede") + "</u>"));
      beanLink.setTextColor(-16776961);
      beanLink.setLayoutParams(this.layoutParams);
      beanLink.setOnClickListener(this.buttonListener);
      // Stored so the shared click listener can recognise taps on the underlined link.
      this.redeemBeanView = beanLink;
      inputLayout.addView(inputPrompt);
      inputLayout.addView(amountText);
      inputLayout.addView(scoreLabel);
      inputLayout.addView(beanLink);
      this.beanAmountText = this.amountEdit.getText().toString();
      LinearLayout rewardLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(20.0F);
      this.layoutParams.rightMargin = ScreenUtil.dp(10.0F);
      rewardLayout.setOrientation(LinearLayout.HORIZONTAL);
      rewardLayout.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      purchaseLayout.addView(rewardLayout);
      TextView rewardLabel = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
      rewardLabel.setText(Localizer.translate("\u7372\u5f97\u5546\u54c1"));
      rewardLabel.setTextColor(-9667945);
      if (this.largeLayout) {
         rewardLabel.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         rewardLabel.setTextSize(0, (float) ScreenUtil.dp(16.0F));
      }

      rewardLabel.setLayoutParams(this.layoutParams);
      this.rewardView = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(140.0F), ScreenUtil.dp(40.0F));
      this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
      this.rewardView.setTextColor(-9667945);
      if (this.largeLayout) {
         this.rewardView.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         this.rewardView.setTextSize(0, (float) ScreenUtil.dp(16.0F));
      }

      this.rewardView.setLayoutParams(this.layoutParams);
      rewardLayout.addView(rewardLabel);
      rewardLayout.addView(this.rewardView);
      LinearLayout submitLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(20.0F);
      this.layoutParams.bottomMargin = ScreenUtil.dp(10.0F);
      submitLayout.setOrientation(LinearLayout.VERTICAL);
      submitLayout.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      purchaseLayout.addView(submitLayout);
      this.saveBtnBean = new Button(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, -2);
      this.layoutParams.gravity = Gravity.CENTER;
      this.saveBtnBean.setText(Localizer.translate("\u5132  \u503c"));
      this.saveBtnBean.setTextColor(-1);
      if (this.largeLayout) {
         this.saveBtnBean.setPadding(30, 10, 30, 10);
         this.saveBtnBean.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         this.saveBtnBean.setPadding(30, 10, 30, 10);
         this.saveBtnBean.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      }

      this.saveBtnBean.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-12888163, -12888163});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-13807967, -13807967});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.saveBtnBean.setBackgroundDrawable(ScreenUtil.selector(this.gradientA, this.gradientB));
      this.saveBtnBean.setOnClickListener(this.buttonListener);
      submitLayout.addView(this.saveBtnBean);
      // Skips the conversion request when the prefill failed and the box is empty.
      if (!"".equals(this.amountEdit.getText().toString())) {
         this.convertAmountToGold(this.amountEdit.getText().toString(), "PLAT_MONEY");
      }

      requestPayConfig();
   }

   /**
    * Builds the amount form for most payment ways. MODE_6 and MODE_25 get no method row; MODE_17
    * gets a drop-down way field; MODE_15, MODE_16 and MODE_19 get a fixed way label; any other
    * mode gets only the method label. The form then adds the amount row with minus and plus
    * buttons, the quick amounts, the goods line and a save button, and finally requests the gold
    * conversion for the prefilled amount.
    */
   public void showPaymentForm(WelvarenTradeInfo tradeInfo, int mode) {
      String currencyCode = tradeInfo.currencyCode;
      this.contentContainer.removeAllViews();
      this.updateBackButton(true);
      LinearLayout formLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      if (this.largeLayout) {
         this.layoutParams.topMargin = ScreenUtil.dp(20.0F);
         this.layoutParams.bottomMargin = ScreenUtil.dp(20.0F);
         this.layoutParams.leftMargin = ScreenUtil.dp(30.0F);
      } else {
         this.layoutParams.topMargin = ScreenUtil.dp(20.0F);
         this.layoutParams.bottomMargin = ScreenUtil.dp(20.0F);
         this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
      }

      formLayout.setOrientation(LinearLayout.VERTICAL);
      formLayout.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.contentContainer.addView(formLayout);
      if (mode != this.MODE_6 && mode != this.MODE_25) {
         this.itemWidthDp = 120;
         this.itemHeightDp = 80;
         // A new adapter over the current PayConfig.tradeWays on each build, used later by
         // showTradeWayList.
         this.tradeWayAdapter = new TradeWayAdapter(this.context, PayConfig.tradeWays);
         LinearLayout paymentMethodLayout = new LinearLayout(this.context);
         this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
         paymentMethodLayout.setLayoutParams(this.layoutParams);
         paymentMethodLayout.setOrientation(LinearLayout.HORIZONTAL);
         TextView methodLabel = new TextView(this.context);
         this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
         methodLabel.setText(Localizer.translate("\u652f\u4ed8\u65b9\u5f0f"));
         methodLabel.setTextColor(-9667945);
         if (this.largeLayout) {
            methodLabel.setTextSize(20.0F);
         } else {
            methodLabel.setTextSize(16.0F);
         }

         methodLabel.setLayoutParams(this.layoutParams);
         paymentMethodLayout.addView(methodLabel);
         LinearLayout methodInputLayout = new LinearLayout(this.context);
         if (this.largeLayout) {
            this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(280.0F), ScreenUtil.dp(40.0F));
            this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
         } else {
            this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(190.0F), ScreenUtil.dp(35.0F));
            this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
         }

         methodInputLayout.setLayoutParams(this.layoutParams);
         methodInputLayout.setOrientation(LinearLayout.HORIZONTAL);
         methodInputLayout.setGravity(Gravity.CENTER);
         this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0});
         this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
         this.gradientA.setStroke(ScreenUtil.dp(1.0F), -12888163);
         methodInputLayout.setBackgroundDrawable(this.gradientA);
         this.tradeWayField = new InputField(this.context);
         // Not focusable, so tapping the box does not open the keyboard; the way is chosen through
         // the arrow and drop-down list.
         this.tradeWayField.editText.setFocusable(false);
         this.tradeWayField.editText.setTextColor(-16777216);
         if (!this.largeLayout) {
            this.tradeWayField.editText.setTextSize(0, (float) ScreenUtil.dp(14.0F));
         }

         this.tradeWayField.editText.setGravity(Gravity.CENTER);
         this.tradeWayField.editText.addTextChangedListener(new TradeWayWatcher(this));
         this.tradeWayField.iconView.setVisibility(View.GONE);
         // The arrow gets the shared dropdown listener.
         this.tradeWayField.arrowView.setOnClickListener(this.dropdownArrowListener);
         this.tradeWayField.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
         TextView tradeWayTextlement = new TextView(this.context);
         this.layoutParams = new LinearLayout.LayoutParams(-1, ScreenUtil.dp(40.0F));
         this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
         tradeWayTextlement.setText(Localizer.translate("Yandex.Money"));
         tradeWayTextlement.setTextColor(-9667945);
         if (this.largeLayout) {
            tradeWayTextlement.setTextSize(20.0F);
         } else {
            tradeWayTextlement.setTextSize(16.0F);
         }

         tradeWayTextlement.setLayoutParams(this.layoutParams);
         // Only MODE_17 adds the selectable way field; the other branches add a fixed way name,
         // and any other mode adds nothing after the method label.
         if (mode == this.MODE_17) {
            methodInputLayout.addView(this.tradeWayField.layout);
            paymentMethodLayout.addView(methodInputLayout);
         } else if (mode == this.MODE_15) {
            tradeWayTextlement.setText("QIWI");
            paymentMethodLayout.addView(tradeWayTextlement);
         } else if (mode == this.MODE_16) {
            tradeWayTextlement.setText("Yandex.Money");
            paymentMethodLayout.addView(tradeWayTextlement);
         } else if (mode == this.MODE_19) {
            tradeWayTextlement.setText("\u042f\u043d\u0434\u0435\u043a\u0441");
            paymentMethodLayout.addView(tradeWayTextlement);
         }

         formLayout.addView(paymentMethodLayout);
      } else {
         // MODE_6 and MODE_25 use larger item sizes and build no method row at all.
         this.itemWidthDp = 210;
         this.itemHeightDp = 100;
      }

      LinearLayout quickAmountRow = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(20.0F);
      this.layoutParams.gravity = Gravity.CENTER_VERTICAL;
      quickAmountRow.setOrientation(LinearLayout.HORIZONTAL);
      quickAmountRow.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.quickAmountLayout = quickAmountRow;
      TextView quickLabel = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
      if (this.largeLayout) {
         this.layoutParams.rightMargin = ScreenUtil.dp(10.0F);
         quickLabel.setTextSize(20.0F);
      } else {
         this.layoutParams.rightMargin = ScreenUtil.dp(8.0F);
         quickLabel.setGravity(Gravity.CENTER);
         quickLabel.setTextSize(16.0F);
      }

      quickLabel.setText(Localizer.translate("\u5feb\u6377\u91d1\u984d"));
      quickLabel.setTextColor(-9667945);
      quickLabel.setLayoutParams(this.layoutParams);
      this.quickAmountLabel = quickLabel;
      quickAmountRow.addView(this.quickAmountLabel);
      // buildAmountList also resets defaultAmount for this mode before the cap check below.
      ArrayList amountList = this.buildAmountList(mode);
      this.addAmountButtons(this.context, quickAmountRow, amountList, this.largeLayout);

      // Outside MODE_25, a default above the first entry of PayConfig.amountCaps is lowered to it:
      // default "0.99" with a first cap of "0.5" becomes "0.5". MODE_25 sets "30" whatever
      // buildAmountList chose, including the region "7" case.
      if (mode != this.MODE_25) {
         if (PayConfig.amountCaps != null && Double.parseDouble(this.defaultAmount) > Double.parseDouble(PayConfig.amountCaps.get(0))) {
            this.defaultAmount = PayConfig.amountCaps.get(0);
         }
      } else {
         this.defaultAmount = "30";
      }

      LinearLayout amountRow = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(15.0F);
      this.layoutParams.rightMargin = ScreenUtil.dp(10.0F);
      amountRow.setOrientation(LinearLayout.HORIZONTAL);
      amountRow.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      // The amount row is added above the quick-amount row although it is filled in later.
      formLayout.addView(amountRow);
      formLayout.addView(quickAmountRow);
      TextView inputPrompt = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
      if (this.largeLayout) {
         inputPrompt.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         inputPrompt.setGravity(Gravity.CENTER);
         inputPrompt.setTextSize(0, (float) ScreenUtil.dp(16.0F));
      }

      inputPrompt.setText(Localizer.translate("\u8f38\u5165\u91d1\u984d"));
      inputPrompt.setTextColor(-9667945);
      inputPrompt.setLayoutParams(this.layoutParams);
      EditText amountText = new EditText(this.context);
      if (this.largeLayout) {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(120.0F), ScreenUtil.dp(40.0F));
         this.layoutParams.gravity = Gravity.CENTER;
         amountText.setGravity(Gravity.CENTER);
         amountText.setTextSize(0, (float) ScreenUtil.dp(18.0F));
      } else {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(120.0F), ScreenUtil.dp(35.0F));
         this.layoutParams.gravity = Gravity.CENTER;
         amountText.setTextSize(0, (float) ScreenUtil.dp(14.0F));
         amountText.setGravity(Gravity.CENTER);
      }

      amountText.setTextColor(-9667945);
      amountText.setKeyListener(new DigitsKeyListener(false, true));
      amountText.setBackgroundDrawable(DrawableLoader.loadBackground("btnNoSelect.png"));
      amountText.setLayoutParams(this.layoutParams);
      // Pre-fill with the amount last used for this payment way, if cached.
      if (mode == this.MODE_6) {
         amountText.setText(presetAmount);
      } else if (mode == this.MODE_15 && PayCache.get(this.context, "payssion_qiwi_amount") != null) {
         amountText.setText(PayCache.get(this.context, "payssion_qiwi_amount"));
      } else if (mode == this.MODE_16 && PayCache.get(this.context, "payssion_yandex_amount") != null) {
         amountText.setText(PayCache.get(this.context, "payssion_yandex_amount"));
      } else if (mode == this.MODE_17 && PayCache.get(this.context, "payssion_other_amount") != null) {
         amountText.setText(PayCache.get(this.context, "payssion_other_amount"));
      } else if (mode == this.MODE_19 && PayCache.get(this.context, "yandex_amount") != null) {
         amountText.setText(PayCache.get(this.context, "yandex_amount"));
      } else {
         // Used when the mode has no cached amount or its cache entry is missing; MODE_6 never
         // reaches this branch and uses presetAmount even when that is empty.
         amountText.setText(tradeInfo.money);
      }

      this.amountInput = amountText;
      amountText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
      // Added after the prefill, so the prefill text does not reach the watcher; lastAmountText
      // below captures it instead.
      amountText.addTextChangedListener(new AmountWatcher(this));
      // The editor action listener receives the form's currency code along with this instance.
      amountText.setOnEditorActionListener(new AmountActionListener(this, currencyCode));
      // LongClickButton takes a repeat listener for hold-to-repeat as well as a plain click
      // listener; both receive the form's mode and currency code.
      LongClickButton minusButton = new LongClickButton(this.context);
      if (this.largeLayout) {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(40.0F), ScreenUtil.dp(40.0F));
         this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
         this.layoutParams.gravity = Gravity.CENTER;
         minusButton.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(35.0F), ScreenUtil.dp(35.0F));
         this.layoutParams.leftMargin = ScreenUtil.dp(8.0F);
         this.layoutParams.gravity = Gravity.CENTER;
         minusButton.setTextSize(0, (float) ScreenUtil.dp(16.0F));
      }

      minusButton.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1, -1});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-34559, -34559});
      this.gradientA.setStroke(1, -7829368);
      minusButton.setBackgroundDrawable(ScreenUtil.selector(this.gradientA, this.gradientB));
      minusButton.setText("\u2014");
      minusButton.setGravity(Gravity.CENTER);
      minusButton.setPadding(0, 0, 0, 0);
      minusButton.setTextColor(-12888163);
      minusButton.setRepeatListener(new MinusRepeatListener(this, mode, currencyCode));
      minusButton.setOnClickListener(new MinusClickListener(this, minusButton, mode, currencyCode));
      LongClickButton plusButton = new LongClickButton(this.context);
      if (this.largeLayout) {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(40.0F), ScreenUtil.dp(40.0F));
         this.layoutParams.gravity = Gravity.CENTER;
         plusButton.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(35.0F), ScreenUtil.dp(35.0F));
         this.layoutParams.gravity = Gravity.CENTER;
         plusButton.setTextSize(0, (float) ScreenUtil.dp(16.0F));
      }

      plusButton.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1, -1});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-34559, -34559});
      this.gradientA.setStroke(1, -7829368);
      plusButton.setBackgroundDrawable(ScreenUtil.selector(this.gradientA, this.gradientB));
      plusButton.setText("+");
      plusButton.setPadding(0, 0, 0, 0);
      plusButton.setTextColor(-12888163);
      plusButton.setRepeatListener(new PlusRepeatListener(this, mode, currencyCode));
      // The plus button's click listener also receives the minus button, along with the mode and
      // currency.
      plusButton.setOnClickListener(new PlusClickListener(this, minusButton, mode, currencyCode));
      TextView currencyLabel = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
      // Shows the trade's currency code in brackets after the plus button, such as "(USD)" for a
      // currency code of USD.
      currencyLabel.setText("(" + currencyCode + ")");
      currencyLabel.setTextColor(-9667945);
      if (this.largeLayout) {
         currencyLabel.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         currencyLabel.setTextSize(0, (float) ScreenUtil.dp(16.0F));
      }

      currencyLabel.setLayoutParams(this.layoutParams);
      amountRow.addView(inputPrompt);
      amountRow.addView(minusButton);
      amountRow.addView(amountText);
      amountRow.addView(plusButton);
      amountRow.addView(currencyLabel);
      // Taken after the prefill, so it holds the cached amount, presetAmount or the trade money
      // chosen above.
      this.lastAmountText = this.amountInput.getText().toString();
      LinearLayout rewardLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      if (this.largeLayout) {
         this.layoutParams.topMargin = ScreenUtil.dp(20.0F);
      } else {
         this.layoutParams.topMargin = ScreenUtil.dp(15.0F);
      }

      this.layoutParams.rightMargin = ScreenUtil.dp(10.0F);
      rewardLayout.setOrientation(LinearLayout.HORIZONTAL);
      rewardLayout.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      formLayout.addView(rewardLayout);
      TextView rewardLabel = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
      if (this.largeLayout) {
         rewardLabel.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         rewardLabel.setGravity(Gravity.CENTER);
         rewardLabel.setTextSize(0, (float) ScreenUtil.dp(16.0F));
      }

      rewardLabel.setText(Localizer.translate("\u7372\u5f97\u5546\u54c1"));
      rewardLabel.setTextColor(-9667945);
      rewardLabel.setLayoutParams(this.layoutParams);
      this.goodsCountView = new TextView(this.context);
      if (this.largeLayout) {
         this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
         this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
         this.goodsCountView.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
         this.goodsCountView.setTextSize(0, (float) ScreenUtil.dp(16.0F));
         this.goodsCountView.setGravity(Gravity.CENTER);
      }

      this.goodsCountView.setTextColor(-9667945);
      this.goodsCountView.setLayoutParams(this.layoutParams);
      rewardLayout.addView(rewardLabel);
      rewardLayout.addView(this.goodsCountView);
      LinearLayout submitLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(10.0F);
      this.layoutParams.bottomMargin = ScreenUtil.dp(10.0F);
      submitLayout.setOrientation(LinearLayout.VERTICAL);
      submitLayout.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      formLayout.addView(submitLayout);
      Button saveButton = new Button(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
      this.layoutParams.gravity = Gravity.CENTER;
      saveButton.setText(Localizer.translate("\u5132  \u503c"));
      saveButton.setTextColor(-1);
      saveButton.setPadding(30, 10, 30, 10);
      saveButton.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      saveButton.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-12888163, -12888163});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-13807967, -13807967});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      saveButton.setBackgroundDrawable(ScreenUtil.selector(this.gradientA, this.gradientB));
      saveButton.setOnClickListener(this.buttonListener);
      // MODE_15, MODE_16 and MODE_17 store the button as saveBtnPayssion and build the drop-down
      // overlay; MODE_19, MODE_6 and MODE_25 each store it in their own field. Any other mode
      // stores it in no field.
      if (mode != this.MODE_16 && mode != this.MODE_15 && mode != this.MODE_17) {
         if (mode == this.MODE_19) {
            this.saveBtnMode19 = saveButton;
         } else if (mode == this.MODE_6) {
            this.saveBtnMode6 = saveButton;
         } else if (mode == this.MODE_25) {
            this.saveBtnMode25 = saveButton;
         }
      } else {
         this.saveBtnPayssion = saveButton;
         this.setupPaymentList(mode);
      }

      submitLayout.addView(saveButton);
      // Converts whatever the box holds once the form is complete; a prefill of exactly "0" is
      // answered locally by convertAmountToGold.
      this.convertAmountToGold(this.amountInput.getText().toString(), currencyCode);
   }

   public void setBoxListener(LoginBoxListener listener) {
      // Replaces any listener set before; passing null clears it.
      this.boxListener = listener;
   }

   /**
    * Shows the loading dialog when one exists and then asks the server for an order id; the reply
    * is handled later by OrderIdCallback.
    */
   public void startOrder(String amount) {
      if (this.loadingDialog != null) {
         this.loadingDialog.show(Localizer.translate("\u52a0\u8f09\u8a02\u55ae\u4fe1\u606f"));
      }

      this.requestOrderId(amount);
   }

   /**
    * Shows a success or failure headline, the recharge amount and the order id in one rounded
    * block.
    */
   public void showResult(boolean isSuccess, String orderId, String amount) {
      this.contentContainer.removeAllViews();
      this.updateBackButton(true);
      LinearLayout resultLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, ScreenUtil.dp(100.0F));
      this.layoutParams.topMargin = ScreenUtil.dp(15.0F);
      this.layoutParams.leftMargin = ScreenUtil.dp(40.0F);
      this.layoutParams.rightMargin = ScreenUtil.dp(40.0F);
      this.layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
      resultLayout.setLayoutParams(this.layoutParams);
      resultLayout.setOrientation(LinearLayout.VERTICAL);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-12888163, -12888163});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-13807967, -13807967});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      resultLayout.setBackgroundDrawable(ScreenUtil.selector(this.gradientA, this.gradientB));
      TextView messageView = new TextView(this.context);
      messageView.setText(isSuccess ? Localizer.translate("\u5132\u503c\u6210\u529f") : Localizer.translate("\u5132\u503c\u5931\u6557"));
      messageView.setGravity(Gravity.CENTER);
      messageView.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(-1, -2);
      // The same messageParams object is passed for all three children, so it replaces the params
      // goodsView sets for itself further down, including its 150 dp height and 40 dp top margin.
      resultLayout.addView(messageView, messageParams);
      TextView goodsView = new TextView(this.context);
      goodsView.setTextColor(-3358720);
      goodsView.setText(Localizer.translate("\u5132\u503c\u4fe1\u606f") + ": " + amount);
      this.layoutParams = new LinearLayout.LayoutParams(-1, ScreenUtil.dp(150.0F));
      this.layoutParams.topMargin = ScreenUtil.dp(40.0F);
      goodsView.setLayoutParams(this.layoutParams);
      goodsView.setGravity(Gravity.CENTER);
      goodsView.setTextSize(0, (float) ScreenUtil.dp(15.0F));
      resultLayout.addView(goodsView, messageParams);
      TextView orderView = new TextView(this.context);
      orderView.setText(Localizer.translate("\u8a02\u55ae\u865f") + ": " + orderId);
      orderView.setTextColor(-3358720);
      orderView.setTextSize(0, (float) ScreenUtil.dp(15.0F));
      orderView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
      resultLayout.addView(orderView, messageParams);
      this.contentContainer.addView(resultLayout);
   }

   /**
    * Shows the bean purchase outcome with goods, order id, spent beans and the remaining balance,
    * followed by confirm, continue and contact buttons.
    */
   public void showDetailResult(boolean isSuccess, String orderId, String tradeAmount, String goods) {
      String remainingBalance;
      // NumberUtil.subtract takes the current balance text and the traded amount. Any exception,
      // including a null currentBeanView when the bean screen was never built, leaves the
      // remaining balance as an empty string.
      try {
         remainingBalance = NumberUtil.subtract(currentBeanView.getText().toString(), tradeAmount);
      } catch (Exception e) {
         remainingBalance = "";
      }

      this.contentContainer.removeAllViews();
      this.updateBackButton(true);
      LinearLayout wrapper = new LinearLayout(this.context);
      wrapper.setOrientation(LinearLayout.VERTICAL);
      wrapper.setGravity(Gravity.CENTER_HORIZONTAL);
      wrapper.setPadding(ScreenUtil.dp(10.0F), ScreenUtil.dp(30.0F), ScreenUtil.dp(10.0F), ScreenUtil.dp(30.0F));
      LinearLayout.LayoutParams wrapperParams = new LinearLayout.LayoutParams(-1, -2);
      wrapperParams.gravity = Gravity.CENTER_HORIZONTAL;
      wrapper.setLayoutParams(wrapperParams);
      TextView statusText = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      statusText.setText(isSuccess ? Localizer.translate("\u5132\u503c\u6210\u529f") : Localizer.translate("\u5132\u503c\u5931\u6557"));
      statusText.setGravity(Gravity.CENTER);
      statusText.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      statusText.setTextColor(-9667945);
      statusText.setLayoutParams(this.layoutParams);
      wrapper.addView(statusText);
      LinearLayout detailsLayout = new LinearLayout(this.context);
      detailsLayout.setOrientation(LinearLayout.VERTICAL);
      detailsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      this.layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
      this.layoutParams.topMargin = ScreenUtil.dp(15.0F);
      this.layoutParams.leftMargin = ScreenUtil.dp(40.0F);
      this.layoutParams.rightMargin = ScreenUtil.dp(40.0F);
      detailsLayout.setLayoutParams(this.layoutParams);
      wrapper.addView(detailsLayout);
      LinearLayout goodsLayout = new LinearLayout(this.context);
      goodsLayout.setOrientation(LinearLayout.VERTICAL);
      goodsLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      goodsLayout.setLayoutParams(this.layoutParams);
      TextView goodsLabel = new TextView(this.context);
      goodsLabel.setTextColor(-9667945);
      goodsLabel.setText(Localizer.translate("\u5132\u503c\u4fe1\u606f") + ": ");
      this.layoutParams = new LinearLayout.LayoutParams(-2, -2);
      goodsLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      goodsLabel.setLayoutParams(this.layoutParams);
      goodsLabel.setTextSize(0, (float) ScreenUtil.dp(18.0F));
      TextView goodsValue = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, -2);
      this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
      goodsValue.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      goodsValue.setTextColor(-9667945);
      goodsValue.setLayoutParams(this.layoutParams);
      goodsValue.setText(goods);
      goodsValue.setTextSize(0, (float) ScreenUtil.dp(15.0F));
      goodsLayout.addView(goodsLabel);
      goodsLayout.addView(goodsValue);
      detailsLayout.addView(goodsLayout);
      LinearLayout orderLayout = new LinearLayout(this.context);
      orderLayout.setOrientation(LinearLayout.VERTICAL);
      orderLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(15.0F);
      orderLayout.setLayoutParams(this.layoutParams);
      TextView orderLabelView = new TextView(this.context);
      orderLabelView.setText(Localizer.translate("\u8a02\u55ae\u865f") + ": ");
      orderLabelView.setTextColor(-9667945);
      orderLabelView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      this.layoutParams = new LinearLayout.LayoutParams(-2, -2);
      orderLabelView.setLayoutParams(this.layoutParams);
      orderLabelView.setTextSize(0, (float) ScreenUtil.dp(18.0F));
      TextView orderIdView = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, -2);
      this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
      orderIdView.setLayoutParams(this.layoutParams);
      orderIdView.setText(orderId);
      orderIdView.setTextColor(-9667945);
      orderIdView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      orderIdView.setTextSize(0, (float) ScreenUtil.dp(15.0F));
      orderLayout.addView(orderLabelView);
      orderLayout.addView(orderIdView);
      // Hidden unless detailsVisible is set before this method runs; the spent-bean row below
      // follows the same flag.
      if (!this.detailsVisible) {
         orderLayout.setVisibility(View.GONE);
      } else {
         orderLayout.setVisibility(View.VISIBLE);
      }

      detailsLayout.addView(orderLayout);
      LinearLayout buyBeansLayout = new LinearLayout(this.context);
      buyBeansLayout.setOrientation(LinearLayout.VERTICAL);
      buyBeansLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(20.0F);
      buyBeansLayout.setLayoutParams(this.layoutParams);
      TextView buyBeansLabelView = new TextView(this.context);
      buyBeansLabelView.setTextColor(-9667945);
      buyBeansLabelView.setText(Localizer.translate("\u6d88\u8cbb\u8c46\u9ede") + ": ");
      buyBeansLabelView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      this.layoutParams = new LinearLayout.LayoutParams(-2, -2);
      buyBeansLabelView.setLayoutParams(this.layoutParams);
      buyBeansLabelView.setTextSize(0, (float) ScreenUtil.dp(18.0F));
      TextView buyBeansValueView = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, -2);
      this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
      buyBeansValueView.setLayoutParams(this.layoutParams);
      buyBeansValueView.setText(tradeAmount);
      buyBeansValueView.setTextColor(-9667945);
      buyBeansValueView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      buyBeansValueView.setTextSize(0, (float) ScreenUtil.dp(15.0F));
      buyBeansLayout.addView(buyBeansLabelView);
      buyBeansLayout.addView(buyBeansValueView);
      if (!this.detailsVisible) {
         buyBeansLayout.setVisibility(View.GONE);
      } else {
         buyBeansLayout.setVisibility(View.VISIBLE);
      }

      detailsLayout.addView(buyBeansLayout);
      LinearLayout balanceColumn = new LinearLayout(this.context);
      balanceColumn.setOrientation(LinearLayout.VERTICAL);
      balanceColumn.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(20.0F);
      balanceColumn.setLayoutParams(this.layoutParams);
      TextView balanceLabelView = new TextView(this.context);
      balanceLabelView.setTextColor(-9667945);
      balanceLabelView.setText(Localizer.translate("\u5269\u9918\u8c46\u9ede") + ": ");
      this.layoutParams = new LinearLayout.LayoutParams(-2, -2);
      balanceLabelView.setLayoutParams(this.layoutParams);
      balanceLabelView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      balanceLabelView.setTextSize(0, (float) ScreenUtil.dp(18.0F));
      TextView balanceValueView = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, -2);
      this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
      balanceValueView.setLayoutParams(this.layoutParams);
      balanceValueView.setText(remainingBalance);
      balanceValueView.setTextColor(-9667945);
      balanceValueView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      balanceValueView.setTextSize(0, (float) ScreenUtil.dp(15.0F));
      balanceColumn.addView(balanceLabelView);
      balanceColumn.addView(balanceValueView);
      detailsLayout.addView(balanceColumn);
      LinearLayout buttonLayout = new LinearLayout(this.context);
      buttonLayout.setOrientation(LinearLayout.VERTICAL);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(10.0F);
      buttonLayout.setLayoutParams(this.layoutParams);
      buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
      Button confirmButton;
      confirmButton = new Button(this.context);
      confirmButton.setTextColor(-1);
      confirmButton.setText(Localizer.translate("\u78ba      \u8a8d"));
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(10.0F);
      this.layoutParams.leftMargin = ScreenUtil.dp(40.0F);
      this.layoutParams.rightMargin = ScreenUtil.dp(40.0F);
      confirmButton.setLayoutParams(this.layoutParams);
      confirmButton.setGravity(Gravity.CENTER_HORIZONTAL);
      confirmButton.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      confirmButton.setPadding(40, 10, 40, 10);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-12888163, -12888163});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-13807967, -13807967});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      confirmButton.setBackgroundDrawable(ScreenUtil.selector(this.gradientA, this.gradientB));
      confirmButton.setOnClickListener(this.buttonListener);
      // Stored together with continueBtn and contactServiceBtn so the shared click listener can
      // recognise them.
      this.confirmBtn = confirmButton;
      Button continueButton;
      continueButton = new Button(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(10.0F);
      this.layoutParams.leftMargin = ScreenUtil.dp(40.0F);
      this.layoutParams.rightMargin = ScreenUtil.dp(40.0F);
      continueButton.setLayoutParams(this.layoutParams);
      continueButton.setGravity(Gravity.CENTER_HORIZONTAL);
      continueButton.setText(Localizer.translate("\u7e7c\u7e8c\u5132\u503c"));
      continueButton.setTextColor(-1);
      continueButton.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      continueButton.setPadding(40, 10, 40, 10);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-12888163, -12888163});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-13807967, -13807967});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      continueButton.setBackgroundDrawable(ScreenUtil.selector(this.gradientA, this.gradientB));
      continueButton.setOnClickListener(this.buttonListener);
      this.continueBtn = continueButton;
      Button contactButton;
      contactButton = new Button(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(10.0F);
      this.layoutParams.leftMargin = ScreenUtil.dp(40.0F);
      this.layoutParams.rightMargin = ScreenUtil.dp(40.0F);
      contactButton.setLayoutParams(this.layoutParams);
      contactButton.setGravity(Gravity.CENTER_HORIZONTAL);
      contactButton.setText(Localizer.translate("\u806f\u7e6b\u5ba2\u670d"));
      contactButton.setTextColor(-1);
      contactButton.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      contactButton.setPadding(40, 10, 40, 10);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-12888163, -12888163});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-13807967, -13807967});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      contactButton.setBackgroundDrawable(ScreenUtil.selector(this.gradientA, this.gradientB));
      contactButton.setOnClickListener(this.buttonListener);
      this.contactServiceBtn = contactButton;
      // The contact button is the reverse of the detail rows: shown only when the details are
      // hidden.
      if (this.detailsVisible) {
         contactButton.setVisibility(View.GONE);
      } else {
         contactButton.setVisibility(View.VISIBLE);
      }

      buttonLayout.addView(confirmButton);
      buttonLayout.addView(continueButton);
      buttonLayout.addView(contactButton);
      detailsLayout.addView(buttonLayout);
      this.contentContainer.addView(wrapper);
   }

   /**
    * Shows a numeric bean amount field and a save button. The field is new on each call, so
    * earlier input is dropped, while the save button is built once and reused.
    */
   public void showBeanInputForm() {
      this.contentContainer.removeAllViews();
      this.updateBackButton(true);
      String hint = Localizer.translate("\u8acb\u8f38\u516550-10000\u9ede\u4efb\u610f\u9ede\u6578");
      this.layoutParams = new LinearLayout.LayoutParams(-1, ScreenUtil.dp(40.0F));
      this.layoutParams.topMargin = ScreenUtil.dp(10.0F);
      this.amountField = new InputField(this.context);
      this.amountField.editText.setHint(hint);
      // Numeric input type keeps the keyboard to digits; the field is further limited to 50
      // characters below.
      this.amountField.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
      this.amountField.editText.setGravity(Gravity.CENTER);
      this.amountField.iconView.setVisibility(View.GONE);
      this.amountField.arrowView.setVisibility(View.GONE);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientA.setStroke(ScreenUtil.dp(1.0F), -12888163);
      this.amountField.layout.setBackgroundDrawable(this.gradientA);
      this.amountField.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
      this.amountField.layout.setLayoutParams(this.layoutParams);
      if (this.saveBtnBean2 == null) {
         Button saveBtn = new Button(this.context);
         this.layoutParams = new LinearLayout.LayoutParams(-2, -2);
         this.layoutParams.topMargin = ScreenUtil.dp(15.0F);
         this.layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
         saveBtn.setLayoutParams(this.layoutParams);
         saveBtn.setTextSize(0, (float) ScreenUtil.dp(20.0F));
         saveBtn.setTextColor(-1);
         saveBtn.setText(Localizer.translate("\u5132\u503c"));
         saveBtn.setPadding(60, 10, 60, 10);
         this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-12888163, -12888163});
         this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-13807967, -13807967});
         this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
         this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
         saveBtn.setBackgroundDrawable(ScreenUtil.selector(this.gradientA, this.gradientB));
         saveBtn.setOnClickListener(this.buttonListener);
         this.saveBtnBean2 = saveBtn;
      }

      this.contentContainer.addView(this.amountField.layout);
      this.contentContainer.addView(this.saveBtnBean2);
   }


   /**
    * Builds the Payssion amount form. PayConfig.tradeWays must contain at least one entry, because
    * the field's tag is read right after it is filled; its code then keys the currency, minimum
    * and maximum shown throughout the form. The form also builds the drop-down overlay for this
    * mode and prefills the amount from the cache or the minimum.
    */
   public void showPayssionForm(WelvarenTradeInfo tradeInfo, int mode) {
      this.contentContainer.removeAllViews();
      this.updateBackButton(true);
      // Reset to an empty list, so the addAmountButtons call further down receives zero values:
      // zero is below both first-row widths, no quick buttons are added and amountItems becomes an
      // empty array.
      payssionAmounts = new ArrayList<>();
      LinearLayout formLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      if (this.largeLayout) {
         this.layoutParams.topMargin = ScreenUtil.dp(20.0F);
         this.layoutParams.bottomMargin = ScreenUtil.dp(20.0F);
         this.layoutParams.leftMargin = ScreenUtil.dp(30.0F);
      } else {
         this.layoutParams.topMargin = ScreenUtil.dp(20.0F);
         this.layoutParams.bottomMargin = ScreenUtil.dp(20.0F);
         this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
      }

      formLayout.setOrientation(LinearLayout.VERTICAL);
      formLayout.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.contentContainer.addView(formLayout);
      this.itemWidthDp = 150;
      this.itemHeightDp = 95;
      this.tradeWayAdapter = new TradeWayAdapter(this.context, PayConfig.tradeWays);
      LinearLayout paymentMethodLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      paymentMethodLayout.setLayoutParams(this.layoutParams);
      paymentMethodLayout.setOrientation(LinearLayout.HORIZONTAL);
      TextView methodLabel = new TextView(this.context);
      methodLabel.setText(Localizer.translate("\u652f\u4ed8\u65b9\u5f0f"));
      methodLabel.setTextColor(-9667945);
      if (this.largeLayout) {
         this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
         methodLabel.setTextSize(20.0F);
      } else {
         this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
         methodLabel.setGravity(Gravity.CENTER_VERTICAL);
         methodLabel.setTextSize(16.0F);
      }

      methodLabel.setLayoutParams(this.layoutParams);
      paymentMethodLayout.addView(methodLabel);
      LinearLayout methodInputLayout = new LinearLayout(this.context);
      if (this.largeLayout) {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(280.0F), ScreenUtil.dp(40.0F));
         this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
      } else {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(190.0F), ScreenUtil.dp(35.0F));
         this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
      }

      methodInputLayout.setLayoutParams(this.layoutParams);
      methodInputLayout.setOrientation(LinearLayout.HORIZONTAL);
      methodInputLayout.setGravity(Gravity.CENTER);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientA.setStroke(ScreenUtil.dp(1.0F), -12888163);
      methodInputLayout.setBackgroundDrawable(this.gradientA);
      this.tradeWayField = new InputField(this.context);
      this.tradeWayField.editText.setFocusable(false);
      this.tradeWayField.editText.setTextColor(-16777216);
      this.tradeWayField.editText.setGravity(Gravity.CENTER);
      if (!this.largeLayout) {
         this.tradeWayField.editText.setTextSize(0, (float) ScreenUtil.dp(14.0F));
      }

      this.tradeWayField.editText.addTextChangedListener(new PayssionWayWatcher(this));
      this.tradeWayField.iconView.setVisibility(View.GONE);
      this.tradeWayField.arrowView.setOnClickListener(this.dropdownArrowListener);
      this.tradeWayField.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
      // Fills the field with the first configured way's name, with its code as the tag.
      if (PayConfig.tradeWays.size() > 0) {
         this.tradeWayField.editText.setText(PayConfig.tradeWays.get(0).getName());
         this.tradeWayField.editText.setTag(PayConfig.tradeWays.get(0).getCode());
      }

      selectedPayCode = this.tradeWayField.editText.getTag().toString();
      selectedCurrency = PayConfig.currencies.get(selectedPayCode);

      // The default amount becomes the configured minimum for the selected code.
      this.defaultAmount = PayConfig.minAmounts.get(selectedPayCode);
      TextView tradeWayTextlement = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, ScreenUtil.dp(40.0F));
      this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
      tradeWayTextlement.setText(Localizer.translate("Yandex.Money"));
      tradeWayTextlement.setTextColor(-9667945);
      tradeWayTextlement.setTextSize(20.0F);
      tradeWayTextlement.setLayoutParams(this.layoutParams);
      methodInputLayout.addView(this.tradeWayField.layout);
      paymentMethodLayout.addView(methodInputLayout);
      formLayout.addView(paymentMethodLayout);
      LinearLayout quickAmountRow = new LinearLayout(this.context);

      this.layoutParams = new LinearLayout.LayoutParams(-2, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(20.0F);
      this.layoutParams.gravity = Gravity.CENTER_VERTICAL;
      quickAmountRow.setOrientation(LinearLayout.HORIZONTAL);
      quickAmountRow.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.quickAmountLayout = quickAmountRow;
      TextView quickLabel = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
      if (this.largeLayout) {
         this.layoutParams.rightMargin = ScreenUtil.dp(10.0F);
         quickLabel.setTextSize(20.0F);
      } else {
         this.layoutParams.rightMargin = ScreenUtil.dp(8.0F);
         quickLabel.setGravity(Gravity.CENTER);
         quickLabel.setTextSize(16.0F);
      }
      // The label includes the selected code's currency in brackets.
      quickLabel.setText(Localizer.translate("\u9078\u64c7\u91d1\u984d") + " (" + PayConfig.currencies.get(selectedPayCode) + ")");
      quickLabel.setTextColor(-9667945);
      quickLabel.setLayoutParams(this.layoutParams);
      this.quickAmountLabel = quickLabel;
      quickAmountRow.addView(this.quickAmountLabel);
      this.addAmountButtons(this.context, quickAmountRow, payssionAmounts, this.largeLayout);
      LinearLayout amountLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(15.0F);
      this.layoutParams.rightMargin = ScreenUtil.dp(10.0F);
      amountLayout.setOrientation(LinearLayout.HORIZONTAL);
      amountLayout.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      // Kept in a field so other code can reach this row after the form is built.
      this.inputRowLayout = amountLayout;
      formLayout.addView(amountLayout);
      formLayout.addView(quickAmountRow);
      TextView amountLabel = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
      amountLabel.setText(Localizer.translate("\u8f38\u5165\u91d1\u984d") + "(" + PayConfig.currencies.get(selectedPayCode) +
              ")");
      amountLabel.setTextColor(-9667945);
      if (this.largeLayout) {
         amountLabel.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         amountLabel.setGravity(Gravity.CENTER);
         amountLabel.setTextSize(0, (float) ScreenUtil.dp(16.0F));
      }

      amountLabel.setLayoutParams(this.layoutParams);
      this.inputLabel = amountLabel;
      EditText amountText = new EditText(this.context);
      if (this.largeLayout) {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(120.0F), ScreenUtil.dp(40.0F));
         this.layoutParams.gravity = Gravity.CENTER;
         amountText.setGravity(Gravity.CENTER);
         amountText.setTextSize(0, (float) ScreenUtil.dp(18.0F));
      } else {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(120.0F), ScreenUtil.dp(35.0F));
         this.layoutParams.gravity = Gravity.CENTER;
         amountText.setTextSize(0, (float) ScreenUtil.dp(14.0F));
         amountText.setGravity(Gravity.CENTER);
      }

      amountText.setTextColor(-9667945);
      amountText.setKeyListener(new DigitsKeyListener(false, true));
      amountText.setBackgroundDrawable(DrawableLoader.loadBackground("btnNoSelect.png"));
      amountText.setLayoutParams(this.layoutParams);
      this.amountInput = amountText;
      amountText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
      amountText.addTextChangedListener(new PayssionAmountWatcher(this));
      amountText.setOnEditorActionListener(new PayssionAmountActionListener(this));
      LongClickButton minusButton = new LongClickButton(this.context);
      if (this.largeLayout) {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(40.0F), ScreenUtil.dp(40.0F));
         this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
         this.layoutParams.gravity = Gravity.CENTER;
         minusButton.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(35.0F), ScreenUtil.dp(35.0F));
         this.layoutParams.leftMargin = ScreenUtil.dp(8.0F);
         this.layoutParams.gravity = Gravity.CENTER;
         minusButton.setTextSize(0, (float) ScreenUtil.dp(16.0F));
      }

      minusButton.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1, -1});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-34559, -34559});
      this.gradientA.setStroke(1, -7829368);
      minusButton.setBackgroundDrawable(ScreenUtil.selector(this.gradientA, this.gradientB));
      minusButton.setText("\u2014");
      minusButton.setGravity(Gravity.CENTER);
      minusButton.setPadding(0, 0, 0, 0);
      minusButton.setTextColor(-12888163);
      // Kept in a field; the plus button's click listener also receives this button.
      this.minusBtn = minusButton;
      minusButton.setRepeatListener(new PayssionMinusRepeatListener(this));
      minusButton.setOnClickListener(new PayssionMinusClickListener(this, minusButton));
      LongClickButton plusBtn = new LongClickButton(this.context);
      if (this.largeLayout) {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(40.0F), ScreenUtil.dp(40.0F));
         this.layoutParams.gravity = Gravity.CENTER;
         plusBtn.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(35.0F), ScreenUtil.dp(35.0F));
         this.layoutParams.gravity = Gravity.CENTER;
         plusBtn.setTextSize(0, (float) ScreenUtil.dp(16.0F));
      }

      plusBtn.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1, -1});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-34559, -34559});
      this.gradientA.setStroke(1, -7829368);
      plusBtn.setBackgroundDrawable(ScreenUtil.selector(this.gradientA, this.gradientB));
      plusBtn.setText("+");
      plusBtn.setPadding(0, 0, 0, 0);
      plusBtn.setTextColor(-12888163);
      plusBtn.setRepeatListener(new PayssionPlusRepeatListener(this));
      plusBtn.setOnClickListener(new PayssionPlusClickListener(this, minusButton));
      TextView rangeText = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
      // Shows the selected code's range as "(min—max)".
      rangeText.setText("(" + PayConfig.minAmounts.get(selectedPayCode) + "\u2014" + PayConfig.maxAmounts.get(selectedPayCode) +
              ")");
      rangeText.setTextColor(-9667945);
      rangeText.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      rangeText.setLayoutParams(this.layoutParams);
      this.rangeLabel = rangeText;
      // The range text is hidden on small layouts.
      if (!this.largeLayout) {
         rangeText.setVisibility(View.GONE);
      }

      amountLayout.addView(amountLabel);
      amountLayout.addView(minusButton);
      amountLayout.addView(amountText);
      amountLayout.addView(plusBtn);
      amountLayout.addView(rangeText);
      // Taken while the box is still empty, because the amount text is only written further down.
      this.lastAmountText = this.amountInput.getText().toString();
      LinearLayout rewardLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      if (this.largeLayout) {
         this.layoutParams.topMargin = ScreenUtil.dp(20.0F);
      } else {
         this.layoutParams.topMargin = ScreenUtil.dp(15.0F);
      }

      this.layoutParams.rightMargin = ScreenUtil.dp(10.0F);
      rewardLayout.setOrientation(LinearLayout.HORIZONTAL);
      rewardLayout.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      formLayout.addView(rewardLayout);
      TextView rewardPrompt = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
      rewardPrompt.setText(Localizer.translate("\u7372\u5f97\u5546\u54c1"));
      rewardPrompt.setTextColor(-9667945);
      if (this.largeLayout) {
         rewardPrompt.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         rewardPrompt.setGravity(Gravity.CENTER);
         rewardPrompt.setTextSize(0, (float) ScreenUtil.dp(16.0F));
      }

      rewardPrompt.setLayoutParams(this.layoutParams);
      this.goodsCountView = new TextView(this.context);
      this.goodsCountView.setTextColor(-9667945);
      if (this.largeLayout) {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(200.0F), ScreenUtil.dp(40.0F));
         this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
         this.goodsCountView.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(130.0F), ScreenUtil.dp(40.0F));
         this.goodsCountView.setTextSize(0, (float) ScreenUtil.dp(16.0F));
         this.goodsCountView.setGravity(Gravity.CENTER);
      }

      this.goodsCountView.setLayoutParams(this.layoutParams);
      rewardLayout.addView(rewardPrompt);
      rewardLayout.addView(this.goodsCountView);
      LinearLayout submitLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(0.0F);
      this.layoutParams.bottomMargin = ScreenUtil.dp(10.0F);
      submitLayout.setOrientation(LinearLayout.VERTICAL);
      submitLayout.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      formLayout.addView(submitLayout);
      Button saveButton = new Button(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
      this.layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
      this.layoutParams.topMargin = ScreenUtil.dp(30.0F);
      saveButton.setText(Localizer.translate("\u5132  \u503c"));
      saveButton.setTextColor(-1);
      if (this.largeLayout) {
         saveButton.setPadding(30, 10, 30, 10);
         saveButton.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         saveButton.setPadding(30, 10, 30, 10);
         saveButton.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      }

      saveButton.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-12888163, -12888163});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-13807967, -13807967});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      saveButton.setBackgroundDrawable(ScreenUtil.selector(this.gradientA, this.gradientB));
      saveButton.setOnClickListener(this.buttonListener);
      this.saveBtnPayssion = saveButton;
      // For MODE_17 or MODE_22 a cached way may replace the first-way text and tag set above,
      // which calls the way watcher; selectedPayCode still holds the code read earlier.
      this.setupPaymentList(mode);
      // The cached amount from the last recharge wins; without it the box gets the selected code's
      // minimum.
      String amountStr = PayCache.get(this.context, "payssion_other_amount");
      if (amountStr != null) {
         SdkUtil.log("Hk passison \u7684\u7f13\u5b58\u4e0a\u6b21\u5145\u503c\u91d1\u989d\u4e3a\uff1a" + amountStr);
         amountText.setText(amountStr);
      } else {
         amountText.setText(PayConfig.minAmounts.get(selectedPayCode));
      }

      submitLayout.addView(saveButton);
      // Converts lastAmountText, which the amount box's watcher set to the text just written.
      this.convertAmountToGold(this.lastAmountText, PayConfig.currencies.get(selectedPayCode));
   }

   /**
    * Requests an order id for an amount. The cookie CookieManager holds for the endpoint URL is
    * sent as a Cookie header, and the amount travels as callback_info; OrderIdCallback receives
    * this instance and the URL.
    */
   public void requestOrderId(String amount) {
      String orderUrl = ServerConfig.baseUrl + "pay/mycard520/ingame_get_order_id/";
      String cookieString = CookieManager.getInstance().getCookie(orderUrl);
      RequestParams orderParams = new RequestParams();
      LoginManager.requestHelper.addCommonParams(orderParams);
      orderParams.addHeader("Cookie", cookieString);
      orderParams.addQueryStringParameter("oauth_token", LoginManager.getInstance().getCurrentUser().token);
      orderParams.addQueryStringParameter("callback_info", amount);
      (new com.welvaren.xutils.HttpUtils()).send(HttpMethod.GET, orderUrl, orderParams, new OrderIdCallback(this, orderUrl));
   }

   /**
    * Shows three point-card menu buttons, each built once, made visible and reused on later
    * visits.
    */
   public void showCardPurchase() {
      this.contentContainer.removeAllViews();
      this.updateBackButton(true);
      if (this.cardPointsBtn == null) {
         this.cardPointsBtn = this.createMenuButton(Localizer.translate("\u9ede\u6578\u5361\u5132\u503c"));
         this.cardPointsBtn.setVisibility(View.VISIBLE);
      }

      this.contentContainer.addView(this.cardPointsBtn);
      if (this.onlinePointsBtn == null) {
         this.onlinePointsBtn = this.createMenuButton(Localizer.translate("\u7dda\u4e0a\u9ede\u6578\u670d\u52d9"));
         this.onlinePointsBtn.setVisibility(View.VISIBLE);
      }

      this.contentContainer.addView(this.onlinePointsBtn);
      if (this.memberPointsBtn == null) {
         this.memberPointsBtn = this.createMenuButton(Localizer.translate("\u6703\u54e1\u6263\u9ede\u5132\u503c"));
         this.memberPointsBtn.setVisibility(View.VISIBLE);
      }

      this.contentContainer.addView(this.memberPointsBtn);
   }

   /**
    * Shows two menu buttons, each built once, made visible and reused on later visits.
    */
   public void showRazerGold() {
      this.contentContainer.removeAllViews();
      this.updateBackButton(true);
      if (this.razerPinBtn == null) {
         this.razerPinBtn = this.createMenuButton("Razer Gold PIN");
         this.razerPinBtn.setVisibility(View.VISIBLE);
      }

      this.contentContainer.addView(this.razerPinBtn);
      if (this.razerWalletBtn == null) {
         this.razerWalletBtn = this.createMenuButton("Razer Gold Wallet");
         this.razerWalletBtn.setVisibility(View.VISIBLE);
      }

      this.contentContainer.addView(this.razerWalletBtn);
   }

   /**
    * Builds the country amount form. It starts on "Thailand" and reads that country's currency,
    * minimum and maximum from PayConfig, so the lookup must find it. It uses the MODE_23 drop-down
    * placement, and the country text is written last so that the country watcher runs only after
    * amountInput, inputLabel, rangeLabel, minusBtn and goodsCountView all exist.
    */
   public void showCountryPayment() {
      this.contentContainer.removeAllViews();
      this.updateBackButton(true);
      LinearLayout formLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      if (this.largeLayout) {
         this.layoutParams.topMargin = ScreenUtil.dp(20.0F);
         this.layoutParams.bottomMargin = ScreenUtil.dp(20.0F);
         this.layoutParams.leftMargin = ScreenUtil.dp(30.0F);
      } else {
         this.layoutParams.topMargin = ScreenUtil.dp(20.0F);
         this.layoutParams.bottomMargin = ScreenUtil.dp(20.0F);
         this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
      }

      formLayout.setOrientation(LinearLayout.VERTICAL);
      formLayout.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.contentContainer.addView(formLayout);
      this.itemWidthDp = 150;
      this.itemHeightDp = 95;
      // A new adapter over the current PayConfig.countries on each build, used by showCountryList.
      this.countryAdapter = new CountryAdapter(this.context, PayConfig.countries);
      LinearLayout codelLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      codelLayout.setLayoutParams(this.layoutParams);
      codelLayout.setOrientation(LinearLayout.HORIZONTAL);
      TextView cTextView = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
      cTextView.setText(Localizer.translate("\u570b\u5bb6"));
      if (this.largeLayout) {
         this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
         cTextView.setTextSize(20.0F);
      } else {
         this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
         cTextView.setGravity(Gravity.CENTER_VERTICAL);
         cTextView.setTextSize(16.0F);
      }

      cTextView.setTextColor(-9667945);
      cTextView.setLayoutParams(this.layoutParams);
      codelLayout.addView(cTextView);
      LinearLayout codelTextLayout = new LinearLayout(this.context);
      if (this.largeLayout) {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(280.0F), ScreenUtil.dp(40.0F));
         this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
      } else {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(190.0F), ScreenUtil.dp(35.0F));
         this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
      }

      codelTextLayout.setLayoutParams(this.layoutParams);
      codelTextLayout.setOrientation(LinearLayout.HORIZONTAL);
      codelTextLayout.setGravity(Gravity.CENTER);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientA.setStroke(ScreenUtil.dp(1.0F), -12888163);
      codelTextLayout.setBackgroundDrawable(this.gradientA);
      this.countryField = new InputField(this.context);
      // Not focusable, so the country is chosen only through the arrow's drop-down list.
      this.countryField.editText.setFocusable(false);
      this.countryField.editText.setTextColor(-16777216);
      this.countryField.editText.setGravity(Gravity.CENTER);
      if (!this.largeLayout) {
         this.countryField.editText.setTextSize(0, (float) ScreenUtil.dp(14.0F));
      }

      this.countryField.editText.addTextChangedListener(new CountryWatcher(this));
      // The starting country; countryInfo supplies the currency and range for all labels built
      // below.
      this.selectedCountry = "Thailand";
      this.countryInfo = PayConfig.getInstance().findCountry(this.selectedCountry);
      this.countryField.iconView.setVisibility(View.GONE);
      this.countryField.arrowView.setOnClickListener(this.dropdownArrowListener);
      this.countryField.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
      codelTextLayout.addView(this.countryField.layout);
      codelLayout.addView(codelTextLayout);
      formLayout.addView(codelLayout);
      LinearLayout rateLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(15.0F);
      this.layoutParams.rightMargin = ScreenUtil.dp(10.0F);
      rateLayout.setOrientation(LinearLayout.HORIZONTAL);
      rateLayout.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.inputRowLayout = rateLayout;
      formLayout.addView(rateLayout);
      TextView ratePrompt = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
      if (this.largeLayout) {
         ratePrompt.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         ratePrompt.setGravity(Gravity.CENTER);
         ratePrompt.setTextSize(0, (float) ScreenUtil.dp(16.0F));
      }

      ratePrompt.setText(Localizer.translate("\u8f38\u5165\u91d1\u984d") + " (" + this.countryInfo.getCurrency() + ")");
      ratePrompt.setTextColor(-9667945);
      ratePrompt.setLayoutParams(this.layoutParams);
      this.inputLabel = ratePrompt;
      EditText amountText = new EditText(this.context);
      if (this.largeLayout) {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(135.0F), ScreenUtil.dp(40.0F));
         this.layoutParams.gravity = Gravity.CENTER;
         amountText.setGravity(Gravity.CENTER);
         amountText.setTextSize(0, (float) ScreenUtil.dp(18.0F));
      } else {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(110.0F), ScreenUtil.dp(35.0F));
         this.layoutParams.gravity = Gravity.CENTER;
         amountText.setTextSize(0, (float) ScreenUtil.dp(14.0F));
         amountText.setGravity(Gravity.CENTER);
      }

      amountText.setTextColor(-9667945);
      amountText.setKeyListener(new DigitsKeyListener(false, true));
      amountText.setBackgroundDrawable(DrawableLoader.loadBackground("btnNoSelect.png"));
      amountText.setLayoutParams(this.layoutParams);
      // Set to the country's minimum before the watcher is attached, so this prefill does not
      // reach the watcher.
      amountText.setText(this.countryInfo.getMinAmount());
      this.amountInput = amountText;
      // Allows up to 12 characters here, against 9 in the other amount forms.
      amountText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
      amountText.addTextChangedListener(new CountryAmountWatcher(this));
      amountText.setOnEditorActionListener(new CountryAmountActionListener(this));
      LongClickButton minusButton = new LongClickButton(this.context);
      if (this.largeLayout) {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(40.0F), ScreenUtil.dp(40.0F));
         this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
         this.layoutParams.gravity = Gravity.CENTER;
         minusButton.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(35.0F), ScreenUtil.dp(35.0F));
         this.layoutParams.leftMargin = ScreenUtil.dp(8.0F);
         this.layoutParams.gravity = Gravity.CENTER;
         minusButton.setTextSize(0, (float) ScreenUtil.dp(16.0F));
      }

      minusButton.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1, -1});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-34559, -34559});
      this.gradientA.setStroke(1, -7829368);
      minusButton.setBackgroundDrawable(ScreenUtil.selector(this.gradientA, this.gradientB));
      minusButton.setText("\u2014");
      minusButton.setGravity(Gravity.CENTER);
      minusButton.setPadding(0, 0, 0, 0);
      minusButton.setTextColor(-12888163);
      this.minusBtn = minusButton;
      minusButton.setRepeatListener(new CountryMinusRepeatListener(this));
      minusButton.setOnClickListener(new CountryMinusClickListener(this, minusButton));
      LongClickButton plusButton = new LongClickButton(this.context);
      if (this.largeLayout) {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(40.0F), ScreenUtil.dp(40.0F));
         this.layoutParams.gravity = Gravity.CENTER;
         plusButton.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(35.0F), ScreenUtil.dp(35.0F));
         this.layoutParams.gravity = Gravity.CENTER;
         plusButton.setTextSize(0, (float) ScreenUtil.dp(16.0F));
      }

      plusButton.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1, -1});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-34559, -34559});
      this.gradientA.setStroke(1, -7829368);
      plusButton.setBackgroundDrawable(ScreenUtil.selector(this.gradientA, this.gradientB));
      plusButton.setText("+");
      plusButton.setPadding(0, 0, 0, 0);
      plusButton.setTextColor(-12888163);
      plusButton.setRepeatListener(new CountryPlusRepeatListener(this));
      plusButton.setOnClickListener(new CountryPlusClickListener(this, minusButton));
      TextView rangeTextView = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
      rangeTextView.setText("(" + this.countryInfo.getMinAmount() + "\u2014" + this.countryInfo.getMaxAmount() + ")");
      rangeTextView.setTextColor(-9667945);
      rangeTextView.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      rangeTextView.setLayoutParams(this.layoutParams);
      this.rangeLabel = rangeTextView;
      if (!this.largeLayout) {
         rangeTextView.setVisibility(View.GONE);
      }

      rateLayout.addView(ratePrompt);
      rateLayout.addView(minusButton);
      rateLayout.addView(amountText);
      rateLayout.addView(plusButton);
      rateLayout.addView(rangeTextView);
      this.lastAmountText = this.amountInput.getText().toString();
      LinearLayout rewardLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      if (this.largeLayout) {
         this.layoutParams.topMargin = ScreenUtil.dp(20.0F);
      } else {
         this.layoutParams.topMargin = ScreenUtil.dp(15.0F);
      }

      this.layoutParams.rightMargin = ScreenUtil.dp(10.0F);
      rewardLayout.setOrientation(LinearLayout.HORIZONTAL);
      rewardLayout.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      formLayout.addView(rewardLayout);
      TextView rewardPrompt = new TextView(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
      rewardPrompt.setText(Localizer.translate("\u7372\u5f97\u5546\u54c1"));
      rewardPrompt.setTextColor(-9667945);
      if (this.largeLayout) {
         rewardPrompt.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         rewardPrompt.setGravity(Gravity.CENTER);
         rewardPrompt.setTextSize(0, (float) ScreenUtil.dp(16.0F));
      }

      rewardPrompt.setLayoutParams(this.layoutParams);
      this.goodsCountView = new TextView(this.context);
      this.goodsCountView.setTextColor(-9667945);
      if (this.largeLayout) {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(200.0F), ScreenUtil.dp(40.0F));
         this.layoutParams.leftMargin = ScreenUtil.dp(10.0F);
         this.goodsCountView.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         this.layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp(130.0F), ScreenUtil.dp(40.0F));
         this.goodsCountView.setTextSize(0, (float) ScreenUtil.dp(16.0F));
         this.goodsCountView.setGravity(Gravity.CENTER);
      }

      this.goodsCountView.setLayoutParams(this.layoutParams);
      rewardLayout.addView(rewardPrompt);
      rewardLayout.addView(this.goodsCountView);
      LinearLayout submitLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(0.0F);
      this.layoutParams.bottomMargin = ScreenUtil.dp(10.0F);
      submitLayout.setOrientation(LinearLayout.VERTICAL);
      submitLayout.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-855310, -855310});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      formLayout.addView(submitLayout);
      Button saveButton = new Button(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, ScreenUtil.dp(40.0F));
      this.layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
      this.layoutParams.topMargin = ScreenUtil.dp(30.0F);
      saveButton.setText(Localizer.translate("\u5132  \u503c"));
      if (this.largeLayout) {
         saveButton.setPadding(30, 10, 30, 10);
         saveButton.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      } else {
         saveButton.setPadding(30, 10, 30, 10);
         saveButton.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      }

      saveButton.setTextColor(-1);
      saveButton.setLayoutParams(this.layoutParams);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-12888163, -12888163});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-13807967, -13807967});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      saveButton.setBackgroundDrawable(ScreenUtil.selector(this.gradientA, this.gradientB));
      this.saveBtnThailand = saveButton;
      this.saveBtnThailand.setOnClickListener(this.buttonListener);
      // MODE_23 places the list box lower and, on large layouts, further from the right edge than
      // the other modes; it also leaves the trade way field alone.
      this.setupPaymentList(this.MODE_23);
      submitLayout.addView(saveButton);
      // Writing the text calls CountryWatcher now, after every view it might use has been built.
      this.countryField.editText.setText("Thailand");
      // Converts the country's minimum amount using the country's currency code.
      this.convertAmountToGold(this.amountInput.getText().toString(), this.countryInfo.getCurrency());
   }

   /**
    * Shows a focused numeric field for the card amount, prefilled from the "my_card_amount" cache
    * when that entry is not empty, and a save button stored as cardSaveBtn. The field is new on
    * each call.
    */
   public void showMyCardAmount() {
      this.contentContainer.removeAllViews();
      this.updateBackButton(true);
      LinearLayout inputLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(10.0F);
      inputLayout.setLayoutParams(this.layoutParams);
      inputLayout.setOrientation(LinearLayout.VERTICAL);
      inputLayout.setGravity(Gravity.CENTER);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientA.setStroke(ScreenUtil.dp(1.0F), -12888163);
      inputLayout.setBackgroundDrawable(this.gradientA);
      this.myCardAmountField = new InputField(this.context);
      this.myCardAmountField.editText.setFocusable(true);
      this.myCardAmountField.editText.setFocusableInTouchMode(true);
      // Requests focus at once so the field is the focused view when the screen appears.
      this.myCardAmountField.editText.requestFocus();
      this.myCardAmountField.editText.setTextColor(-16777216);
      this.myCardAmountField.editText.setGravity(Gravity.CENTER);
      String savedValue = PayCache.get(this.context, "my_card_amount");
      String hint = Localizer.translate("\u8acb\u8f38\u516550-10000\u9ede\u4efb\u610f\u9ede\u6578");
      this.myCardAmountField.editText.setHint(hint);
      this.myCardAmountField.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
      this.myCardAmountField.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
      this.myCardAmountField.iconView.setVisibility(View.GONE);
      this.myCardAmountField.arrowView.setVisibility(View.GONE);
      inputLayout.addView(this.myCardAmountField.layout);
      // Only a non-empty cached value is written; otherwise the hint stays visible.
      if (!SdkUtil.isEmpty(savedValue)) {
         this.myCardAmountField.editText.setText(savedValue);
      }

      this.contentContainer.addView(inputLayout);
      LinearLayout actionLayout = new LinearLayout(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(10.0F);
      actionLayout.setLayoutParams(this.layoutParams);
      actionLayout.setOrientation(LinearLayout.VERTICAL);
      actionLayout.setGravity(Gravity.CENTER);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientA.setStroke(ScreenUtil.dp(1.0F), -12888163);
      actionLayout.setBackgroundDrawable(this.gradientA);
      Button confirmButton = new Button(this.context);
      this.layoutParams = new LinearLayout.LayoutParams(-2, -2);
      this.layoutParams.topMargin = ScreenUtil.dp(30.0F);
      this.layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
      confirmButton.setLayoutParams(this.layoutParams);
      confirmButton.setTextSize(0, (float) ScreenUtil.dp(20.0F));
      confirmButton.setTextColor(-1);
      confirmButton.setText(Localizer.translate("\u5132\u503c"));
      confirmButton.setPadding(60, 10, 60, 10);
      this.gradientA = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-12888163, -12888163});
      this.gradientB = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-13807967, -13807967});
      this.gradientA.setCornerRadius((float) ScreenUtil.dp(3.0F));
      this.gradientB.setCornerRadius((float) ScreenUtil.dp(3.0F));
      confirmButton.setBackgroundDrawable(ScreenUtil.selector(this.gradientA, this.gradientB));
      confirmButton.setOnClickListener(this.buttonListener);
      this.cardSaveBtn = confirmButton;
      this.contentContainer.addView(confirmButton);
   }

   /**
    * Hides the overlay if it has been built and resets the arrow of each selector field that
    * exists, so it can be called from any screen whichever fields that screen created.
    */
   protected void hideDropdown() {
      if (this.dropdownLayout != null) {
         this.dropdownLayout.setVisibility(View.GONE);
         if (this.myCardAmountField != null) {
            this.myCardAmountField.arrowView.setImageDrawable(this.myCardAmountField.collapsedIcon);
         }

         if (this.tradeWayField != null) {
            this.tradeWayField.arrowView.setImageDrawable(this.tradeWayField.collapsedIcon);
         }

         if (this.countryField != null) {
            this.countryField.arrowView.setImageDrawable(this.countryField.collapsedIcon);
         }
      }

   }

   /**
    * False before setupPaymentList has run, because the overlay field is still null then.
    */
   protected boolean isDropdownShown() {
      return this.dropdownLayout != null && this.dropdownLayout.getVisibility() == View.VISIBLE;
   }
}
