/*
 * Drives the AccountStore recharge screen after a panel login as bob, in a large landscape
 * configuration. openStore gives bob 1200 beans on the server, logs in, builds the store and waits
 * until its payment ways arrive in PayConfig.tradeWays; tests then move between the menu and
 * forms, type or step amounts, and check the page a payment opens, the goods count fetched from
 * the server, the amount-check toasts and the cached values. page(...) builds the expected URL for
 * a way, code, amount and currency, and page() reads what the latest WebDialog loaded.
 */
package com.welvaren.sdk.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvaren.net.WelvarenTradeInfo;
import com.welvaren.sdk.ServerConfig;
import com.welvaren.sdk.base.login.LoginFixture;
import com.welvaren.sdk.base.ui.LongClickButton;
import com.welvaren.sdk.base.ui.WebDialog;

import gameserver.GameServer;
import gameserver.PayRoutes;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The recharge screen as a game shows it after login, against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large-land")
public class RechargeTest extends LoginFixture {
    AccountStore store;
    PayRoutes pay;
    GameServer.Account bob;
    /**
     * Counted by the box listener that razerCardMenuAndResultButtonsGoOn installs.
     */
    int closed;

    @Before
    public void openStore() {
        bob = server.addUser("bob", "secret1");
        pay = PayRoutes.of(server);
        pay.setBeans(bob.uid, "1200");
        login();
        type("bob", "secret1");
        click(panel().view, "登入");
        waitFor(() -> completed.size() == 1);
        // The wait ends only when tradeWays holds a different list reference from the one kept
        // here.
        List<?> before = PayConfig.tradeWays;
        store = new AccountStore(activity);
        activity.setContentView(store.rootLayout);
        waitFor(() -> PayConfig.tradeWays != before);
    }

    @After
    public void clearPreset() {
        // presetAmount is static and would carry into the next test, so it is emptied after each.
        AccountStore.presetAmount = "";
    }

    View view(String text) {
        return find(store.rootLayout, text);
    }

    void tap(String text) {
        click(store.rootLayout, text);
    }

    void waitForText(TextView view, String text) {
        // contentEquals compares the shown CharSequence, which need not be a String.
        waitFor(() -> text.contentEquals(view.getText()));
    }

    String box() {
        return store.amountInput.getText().toString();
    }

    /** The page the latest dialog loaded, which must be a payment page. */
    String page() {
        return shadowOf(((WebDialog) ShadowDialog.getLatestDialog()).webView).getLastLoadedUrl();
    }

    /**
     * Compared as a whole string, so the parameter order must match the store's.
     */
    String page(String page, String code, String amount, String currency) {
        return server.url + "pay/" + page + "?oauth_token=" + bob.token + "&amount=" + amount
                + "&currency_code=" + currency + "&pay_way=" + code;
    }

    void hold(LongClickButton button, int repeats) {
        button.setPressed(true);
        button.performLongClick();
        // Idles 100 ms per repeat minus 50: three repeats idle 250 ms, and with the long click
        // this gives three steps, as 101 falling to 98 shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100 * repeats - 50));
        button.setPressed(false);
    }

    void pick(ListView list, String name) {
        assertTrue(store.isDropdownShown());
        for (int n = 0; n < list.getCount(); n++) {
            // Rows are built through the adapter and clicked by position; the dropdown must be
            // open before and closed after.
            View row = list.getAdapter().getView(n, null, list);
            if (name.contentEquals(((TextView) row).getText())) {
                list.performItemClick(row, n, n);
            }
        }
        assertFalse(store.isDropdownShown());
    }

    /** Whether the quick amount shows the selected (amber) art. */
    boolean selected(String amount) {
        for (AmountItem item : store.amountItems) {
            if (amount.contentEquals(item.button.getText())) {
                // Reads pixel (48, 24) of the bitmap, so a background that is not a BitmapDrawable
                // fails the cast.
                return ((BitmapDrawable) item.button.getBackground()).getBitmap().getPixel(48, 24) == 0xFFFFC857;
            }
        }
        throw new AssertionError("no quick amount " + amount);
    }

    @Test
    public void theScreenOpensOnTheMenuAndBackReturnsToItFromEveryScreen() {
        // The menu title carries bob's uid; qiwiBtn is hidden by default and the menu has no "返回".
        assertTrue(view("4399儲值\nID: " + bob.uid).isShown());
        assertTrue(view("Google Wallet").isShown());
        assertFalse(store.qiwiBtn.isShown());
        assertTrue(view("回遊戲").isShown());
        assertNull(view("返回"));
        WelvarenTradeInfo trade = new WelvarenTradeInfo("5", "USD");
        // Each screen hides the menu and offers "返回" back to it.
        Runnable[] screens = {store::showRazerGold, store::showCardPurchase, store::showMyCardAmount,
            store::showMyCardForm, store::showBeanInputForm, () -> store.showBeanPurchase(trade),
            () -> store.showPaymentForm(trade, store.MODE_6), () -> store.showPayssionForm(trade, store.MODE_22),
            store::showCountryPayment, () -> store.showResult(true, "W1", "50"),
            () -> store.showDetailResult(true, "W1", "50", "5")};
        for (Runnable screen : screens) {
            screen.run();
            assertNull(view("Google Wallet"));
            tap("返回");
            assertTrue(view("Google Wallet").isShown());
            assertNull(view("返回"));
        }
    }

    @Test
    public void qiwiFormStepsQuickAmountsGoodsAndSave() {
        // Buttons hidden by default are made visible before tapping.
        store.qiwiBtn.setVisibility(View.VISIBLE);
        tap("QIWI");
        // The form opens at 100 RUB, and each amount fetches its goods count from the server.
        assertEquals("100", box());
        assertTrue(view("(RUB)").isShown());
        waitForText(store.goodsCountView, " 100(鑽石)");
        // "+" adds one to the box.
        tap("+");
        assertEquals("101", box());
        waitForText(store.goodsCountView, " 101(鑽石)");
        hold((LongClickButton) view("\u2014"), 3);
        assertEquals("98", box());
        // A quick amount replaces the box and takes the selected art; 9.99 gives 9 goods.
        tap("9.99");
        assertEquals("9.99", box());
        assertTrue(selected("9.99"));
        assertFalse(selected("4.99"));
        waitForText(store.goodsCountView, " 9(鑽石)");
        // An amount of 0 sets the goods to 0 locally, with no server query.
        int asked = server.count("pay/util/amount_to_gold");
        store.amountInput.setText("0");
        store.amountInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(" 0(鑽石)", store.goodsCountView.getText().toString());
        store.amountInput.setText("150");
        tap("儲  值");
        assertEquals(page("qiwi", "qiwi", "150", "RUB"), page());
        // Typing 150 without the done action sent no query either, yet the payment used 150.
        assertEquals(asked, server.count("pay/util/amount_to_gold"));
        tap("返回");
        tap("QIWI");
        // The last paid amount is shown again when the form reopens.
        assertEquals("150", box());
    }

    @Test
    public void formsTheGameOpensStartFromThePresetTheTradeOrTheCache() {
        WelvarenTradeInfo trade = new WelvarenTradeInfo("4.99", "USD");
        // The preset wins over the trade's 4.99 on this form; the later forms show 4.99 though the
        // static field is only emptied after the test.
        AccountStore.presetAmount = "2.99";
        store.showPaymentForm(trade, store.MODE_6);
        assertEquals("2.99", box());
        tap("儲  值");
        assertEquals(page("googlewallet", "googlewallet", "2.99", "USD"), page());
        store.showPaymentForm(trade, store.MODE_25);
        assertEquals("4.99", box());
        assertTrue(view("5000").isShown());
        store.showPaymentForm(trade, store.MODE_17);
        assertEquals("4.99", box());
        // MODE_17 starts on its first way, whose minimum of 5 refuses 4.99 with a toast.
        assertEquals("Boleto", store.tradeWayField.editText.getText().toString());
        tap("儲  值");
        assertEquals("金額不能小於5", ShadowToast.getTextOfLatestToast());
        store.amountInput.setText("10");
        tap("儲  值");
        assertEquals(page("payssion", "boleto_br", "10", "USD"), page());
        store.showPaymentForm(trade, store.MODE_17);
        // Reopening MODE_17 shows the cached 10 instead of the trade's 4.99.
        assertEquals("10", box());
    }

    @Test
    public void aFormPaysInTheCurrencyItShows() {
        // The trade's TWD currency is shown and sent instead of USD.
        store.showPaymentForm(new WelvarenTradeInfo("100", "TWD"), store.MODE_25);
        assertTrue(view("(TWD)").isShown());
        store.amountInput.setText("1000");
        tap("儲  值");
        assertEquals(page("codapay", "codapay", "1000", "TWD"), page());
    }

    @Test
    public void payssionWaysBringTheirCurrencyLimitsAndExchangedQuickAmounts() {
        store.payssionBtn.setVisibility(View.VISIBLE);
        tap("更多");
        assertEquals("Boleto", store.tradeWayField.editText.getText().toString());
        // The range label and the starting amount come from the way's limits, 5 to 3000, starting
        // at the minimum.
        assertTrue(view("(5\u20143000)").isShown());
        assertEquals("5", box());
        // Quick amounts in BRL arrive later, hence the wait.
        waitFor(() -> view("24.95") != null);
        assertTrue(view("選擇金額 (BRL)").isShown());
        tap("24.95");
        assertTrue(selected("24.95"));
        waitForText(store.goodsCountView, " 499(鑽石)");
        store.tradeWayField.arrowView.performClick();
        // Another way brings its own currency, EUR, and range, 1 to 500, and resets the box to its
        // minimum.
        pick(store.dropdownList, "Sofort");
        assertTrue(view("輸入金額(EUR)").isShown());
        assertTrue(view("(1\u2014500)").isShown());
        assertEquals("1", box());
        // Stepping down at the minimum keeps 1.
        tap("\u2014");
        assertEquals("1", box());
        waitFor(() -> view("4.49") != null);
        // 600 is above the maximum of 500, so only the toast appears.
        store.amountInput.setText("600");
        tap("儲  值");
        assertEquals("金額不能超過500", ShadowToast.getTextOfLatestToast());
        store.amountInput.setText("20");
        tap("儲  值");
        assertEquals(page("payssion", "sofort_de", "20", "EUR"), page());
        tap("返回");
        // The chosen way and amount are kept for the next visit.
        tap("更多");
        assertEquals("Sofort", store.tradeWayField.editText.getText().toString());
        assertEquals("20", box());
    }

    @Test
    public void countryPaymentTakesEachCountrysCurrencyAndRange() {
        // The country list starts on its first entry, THB 35 to 35000, with the box at 35.
        store.showCountryPayment();
        assertEquals("Thailand", store.countryField.editText.getText().toString());
        assertTrue(view("輸入金額 (THB)").isShown());
        assertTrue(view("(35\u201435000)").isShown());
        assertEquals("35", box());
        waitForText(store.goodsCountView, " 100(鑽石)");
        store.countryField.arrowView.performClick();
        pick(store.dropdownList, "Malaysia");
        assertTrue(view("輸入金額 (MYR)").isShown());
        assertTrue(view("(5\u20145000)").isShown());
        // Switching to MYR resets the range to 5 to 5000 and the box to 5, so "+" gives 6 and 120
        // goods.
        tap("+");
        assertEquals("6", box());
        waitForText(store.goodsCountView, " 120(鑽石)");
        tap("儲  值");
        assertEquals(page("country", "MY", "6", "MYR"), page());
    }

    @Test
    public void myCardOrdersAndPaysWithACard() {
        store.myCardBtn.setVisibility(View.VISIBLE);
        tap("MyCard");
        tap("點數卡儲值");
        store.myCardAmountField.editText.setText("150");
        // The loading dialog stays until the order id arrives and the card form replaces the
        // amount form.
        view("儲值").performClick();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("加載訂單信息", shadowOf(loading).getMessage().toString());
        waitFor(() -> view("請輸入Mycard卡號及密碼") != null);
        assertFalse(loading.isShowing());
        String first = pay.lastOrderId;
        // The server's order holds the typed amount.
        assertEquals("150", pay.orders.get(first).amount);
        store.cardNumberField.editText.setText("MC0001");
        store.cardPasswordField.editText.setText("pin1");
        tap("儲值");
        // The order is unpaid, so the card payment fails; the card password is not part of the
        // last query sent.
        waitFor(() -> view("儲值失敗") != null);
        assertFalse(server.lastQuery.contains("pin1"));
        assertTrue(view("儲值信息: 150").isShown());
        assertTrue(view("訂單號: " + first).isShown());
        tap("返回");
        tap("MyCard");
        tap("點數卡儲值");
        // The amount is cached and fills the field on the next order.
        assertEquals("150", store.myCardAmountField.editText.getText().toString());
        tap("儲值");
        waitFor(() -> view("請輸入Mycard卡號及密碼") != null);
        // Marking the new order paid makes the next submit succeed.
        pay.markPaid(pay.lastOrderId);
        tap("儲值");
        waitFor(() -> view("儲值成功") != null);
        assertTrue(view("訂單號: " + pay.lastOrderId).isShown());
    }

    @Test
    public void beansBuyGoodsAndShowWhatIsLeft() {
        store.showBeanPurchase(new WelvarenTradeInfo("30", "PLAT_MONEY"));
        // The box shows 50 for a trade of 30.
        assertEquals("50", store.amountEdit.getText().toString());
        waitForText(AccountStore.currentBeanView, "1200");
        waitForText(store.rewardView, " 50(鑽石)");
        tap("500");
        assertTrue(selected("500"));
        waitForText(store.rewardView, " 500(鑽石)");
        tap("儲  值");
        waitFor(() -> view("儲值成功") != null);
        assertTrue(view(pay.lastOrderId).isShown());
        assertTrue(view("500(鑽石)").isShown());
        // 1200 beans minus 500 leaves 700.
        assertTrue(view("700").isShown());
        // A successful result has no customer-service button.
        assertNull(view("聯繫客服"));
        store.showBeanPurchase(new WelvarenTradeInfo("100", "PLAT_MONEY"));
        // The get-beans path opens the bean page with the typed amount in PLAT_MONEY.
        tap("獲取豆點");
        store.amountField.editText.setText("100");
        tap("儲值");
        assertEquals(page("bean", "bean", "100", "PLAT_MONEY"), page());
    }

    @Test
    public void zeroBeansShowNoGoodsWithoutAsking() {
        store.showBeanPurchase(new WelvarenTradeInfo("100", "PLAT_MONEY"));
        waitForText(store.rewardView, " 100(鑽石)");
        int asked = server.count("pay/util/amount_to_gold");
        // 0 beans sets the reward to 0 locally, leaving the request count unchanged.
        store.amountEdit.setText("0");
        store.amountEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(" 0(鑽石)", store.rewardView.getText().toString());
        assertEquals(asked, server.count("pay/util/amount_to_gold"));
    }

    @Test
    public void razerCardMenuAndResultButtonsGoOn() {
        AccountStore.presetAmount = "10";
        store.razerGoldBtn.setVisibility(View.VISIBLE);
        tap("Razer Gold");
        assertTrue(view("Razer Gold Wallet").isShown());
        tap("Razer Gold PIN");
        // The PIN path pays at the preset 10 in USD.
        assertEquals(page("razer_pin", "razer_pin", "10", "USD"), page());
        tap("返回");
        store.myCardBtn.setVisibility(View.VISIBLE);
        tap("MyCard");
        assertTrue(view("會員扣點儲值").isShown());
        AccountStore.presetAmount = "100";
        tap("線上點數服務");
        // The online path uses the new preset of 100 in TWD.
        assertEquals(page("mycard_online", "mycard_online", "100", "TWD"), page());
        store.setBoxListener(() -> closed++);
        // 5000 is more than bob's 1200 beans, so the purchase fails with a result offering
        // customer service and continue.
        store.showBeanPurchase(new WelvarenTradeInfo("5000", "PLAT_MONEY"));
        tap("儲  值");
        waitFor(() -> view("儲值失敗") != null);
        assertTrue(view("豆點不足").isShown());
        tap("聯繫客服");
        assertEquals(ServerConfig.webUrl + "service", page());
        tap("繼續儲值");
        assertTrue(view("Google Wallet").isShown());
        store.showDetailResult(true, "W1", "50", "50(鑽石)");
        // Confirming a detail result returns to the menu and calls the box listener once.
        tap("確      認");
        assertTrue(view("Google Wallet").isShown());
        assertEquals(1, closed);
    }

    @Test
    public void checkAmountStopsEmptyLowHighAndNonNumericAmounts() {
        store.showMyCardAmount();
        // Cases in check order: empty, below the minimum of 50, above the maximum of 10000, and
        // not a number.
        String[][] cases = {{"", "金額不能為空"}, {"20", "金額不能小於50"}, {"20000", "金額不能超過10000"}, {"5x", "金額格式錯誤"}};
        for (String[] c : cases) {
            store.myCardAmountField.editText.setText(c[0]);
            tap("儲值");
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // A refused amount sends no order request, caches nothing and leaves no loading dialog
        // showing.
        assertEquals(0, server.count("pay/mycard520/ingame_get_order_id"));
        assertNull(PayCache.get(activity, "my_card_amount"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
