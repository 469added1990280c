/*
 * Robolectric tests of the mall, buying, orders, addresses and VIP codes, each starting from a
 * freshly created and logged-in user. Helpers chain the screens: mall clicks the mall row and
 * returns the fragment in mainFrame through shown, confirmOrder follows the first product through
 * its detail activity to the confirm-order activity, and pay taps the pay button and returns the
 * newest alert dialog's message. Activities started by a click are taken from the starting
 * activity's shadow queue and built with ConsultTest.open, so each step must read the queue of the
 * activity that did the starting. Server state is checked directly with post, as with the order
 * list after an unpaid purchase.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.brarenia.activity.AddressActicity;
import com.brarenia.activity.AddressManagerActicity;
import com.brarenia.activity.BuyVipActicity;
import com.brarenia.activity.ConfirmOrderActicity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.PayActivity;
import com.brarenia.activity.PaySuccessActivity;
import com.brarenia.activity.ProductDetailActicity;
import com.brarenia.activity.VipAccountActivity;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fragment.MallFragment;
import com.brarenia.fragment.OrdersFragment;
import com.brarenia.fragment.VipQualificationFragment;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The mall, buying (unpaid, and paid through the test-only stand-in), addresses, orders and VIP codes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class MallTest extends JobSupport {
	private MainActivity1 main;

	@Before
	public void logInToMain() throws Exception {
		// PROFILE is an inherited constant; the same username and password are used for logIn.
		createUser("zhangsan", "secret1", PROFILE);
		// Only the activity is kept, since no test here drives the lifecycle.
		main = openMain(logIn("zhangsan", "secret1")).get();
	}

	// Returns whatever fragment the primary fragment's child manager holds in mainFrame; callers
	// cast it to the screen they expect after their click and settle.
	private Fragment shown() {
		return ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
	}

	private MallFragment mall() throws Exception {
		// The mall row is clicked without opening the left menu, since findViewById finds it
		// anywhere in the activity's views; settle lets the screen switch finish before shown is
		// read.
		main.findViewById(R.id.mall).performClick();
		settle();
		return (MallFragment) shown();
	}

	/** The mall's first product, through its detail page, to the confirm-order screen. */
	private ConfirmOrderActicity confirmOrder(MallFragment mall) throws Exception {
		ListView products = (ListView) mall.getView().findViewById(android.R.id.list);
		// Row 0 is the first product; its detail activity is started by main, so main's shadow
		// holds the intent.
		ConsultTest.click(products, 0);
		ProductDetailActicity detail = ConsultTest.open(shadowOf(main).getNextStartedActivity(), ProductDetailActicity.class);
		detail.findViewById(R.id.tv_buy).performClick();
		// The confirm screen is started by the detail activity, so its intent comes from the
		// detail's shadow, not main's.
		return ConsultTest.open(shadowOf(detail).getNextStartedActivity(), ConfirmOrderActicity.class);
	}

	// Reads a TextView's text by id; a ClassCastException means the id names another kind of view.
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps pay on the pay screen; answers the message the app shows about the payment. */
	private static String pay(PayActivity pay) throws Exception {
		pay.findViewById(R.id.alipay_speed_bt).performClick();
		settle();
		// getLatestAlertDialog returns the most recent dialog shown in the test, so the tap must
		// show a new one for the message to belong to this payment.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void mallListsProductsAndOpensTheDetail() throws Exception {
		MallFragment mall = mall();
		List<String> rows = ConsultTest.rows((ListView) mall.getView().findViewById(android.R.id.list));
		// Both devices must be listed and no row may mention VIP; the row list is put in the
		// failure message to show what was found.
		assertTrue(rows.toString(), rows.contains("血糖仪") && rows.contains("电子血压计") && !rows.toString().contains("VIP"));
		// Row 1, the second product, is clicked here, so the detail asserted below is not the one
		// confirmOrder uses.
		ConsultTest.click((ListView) mall.getView().findViewById(android.R.id.list), 1);
		ProductDetailActicity detail = ConsultTest.open(shadowOf(main).getNextStartedActivity(), ProductDetailActicity.class);
		assertEquals("体重秤", text(detail, R.id.tv_product_name));
		// The price is shown with a currency sign and one decimal place.
		assertEquals("￥129.0", text(detail, R.id.tv_product_promp_price));
	}

	@Test
	public void buyingCreatesAnOrderThatStaysUnpaid() throws Exception {
		ConfirmOrderActicity confirm = confirmOrder(mall());
		// Two increments and one decrement must leave a quantity of 2, and the total ￥398.0 is
		// then 2 × 199.0 per unit.
		confirm.findViewById(R.id.tv_buy_nums_increament).performClick();
		confirm.findViewById(R.id.tv_buy_nums_increament).performClick();
		confirm.findViewById(R.id.tv_buy_nums_decreament).performClick();
		assertEquals("2", text(confirm, R.id.tv_buy_nums));
		assertEquals("￥398.0", text(confirm, R.id.tv_total_price));
		confirm.findViewById(R.id.tv_confirm_pay).performClick();
		PayActivity pay = ConsultTest.open(shadowOf(confirm).getNextStartedActivity(), PayActivity.class);
		// The pay screen carries over the same total as the confirm screen.
		assertEquals("￥398.0", text(pay, R.id.productPriceTv));

		// This test runs without the PaidAlixPay shadow, so paying ends in this exact failure
		// message and the pay screen stays open.
		assertEquals("支付失败。交易状态码:6001", pay(pay));
		assertFalse(pay.isFinishing());
		// The order is read back from the server by the user's uid (at most 10, type Goods) to
		// prove the purchase was recorded even though it was not paid.
		String orders = post("shopping_mall/get_order_byuid", "uid=" + App.getConfig().getUid() + "&count=10&type=Goods");
		// Matching raw JSON substrings means the server must write both fields as quoted strings,
		// the total with two decimals as in 398.00.
		assertTrue(orders, orders.contains("\"order_status\":\"in_checkout\"") && orders.contains("\"order_total\":\"398.00\""));

		// my orders, from the mall's menu: the order is unpaid and can be paid again, still unpaid
		mall().rightButtons.getChildAt(0).performClick();
		// The first right button opens a popup window; its content is read through the application
		// shadow's latest popup, and child 0 leads to the orders screen.
		ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		menu.getChildAt(0).performClick();
		settle();
		OrdersFragment mine = (OrdersFragment) shown();
		ListView list = (ListView) mine.getView().findViewById(android.R.id.list);
		List<String> rows = ConsultTest.rows(list);
		// The unpaid order must be listed with its status, its amount in two decimals and a
		// quantity of 2.
		assertTrue(rows.toString(), rows.contains("状态:未付款") && rows.contains("金额:￥398.00") && rows.contains("数量:2件"));
		// A ListView with headers hands back an adapter that counts them, so position
		// getHeaderViewsCount() is the first order row; the row view is built fresh from the
		// adapter to click its pay button.
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		row.findViewById(R.id.tv_pay).performClick();
		Intent again = shadowOf(main).getNextStartedActivity();
		// The regex keeps only the digits of order_id from the whole JSON text; for example a
		// response containing "order_id":"57" yields 57, and with several orders the greedy prefix
		// picks the last one.
		assertEquals(orders.replaceAll("(?s).*\"order_id\":\"(\\d+)\".*", "$1"), again.getStringExtra("orderId"));
		// Paying the order a second time fails the same way.
		assertEquals("支付失败。交易状态码:6001", pay(ConsultTest.open(again, PayActivity.class)));
	}

	@Test
	@Config(shadows = { PaidAlixPay.class }, instrumentedPackages = { "com.alipay" })
	public void paidVipPurchaseShowsSuccessAndTheCodesList() throws Exception {
		main.findViewById(R.id.seetting).performClick();
		settle();
		// The VIP qualification screen is reached through the settings screen's vipCodeBt.
		shown().getView().findViewById(R.id.vipCodeBt).performClick();
		settle();
		VipQualificationFragment vip = (VipQualificationFragment) shown();
		vip.getView().findViewById(R.id.buyVipBt).performClick();
		BuyVipActicity buy = ConsultTest.open(shadowOf(main).getNextStartedActivity(), BuyVipActicity.class);
		ListView products = (ListView) buy.findViewById(R.id.productLv);
		assertTrue(ConsultTest.rows(products).toString(), ConsultTest.rows(products).contains("VIP会员资格（一年）"));
		// Row 0's buy button is clicked on a row view built directly from the adapter.
		products.getAdapter().getView(0, null, products).findViewById(R.id.buyBt).performClick();
		PayActivity pay = ConsultTest.open(shadowOf(buy).getNextStartedActivity(), PayActivity.class);
		pay.findViewById(R.id.alipay_speed_bt).performClick();
		settle();
		// With the shadow reporting a paid result, the pay screen must start the success activity.
		PaySuccessActivity success = ConsultTest.open(shadowOf(pay).getNextStartedActivity(), PaySuccessActivity.class);
		// After a VIP purchase the success screen shows the button for checking VIP codes.
		assertEquals(View.VISIBLE, success.findViewById(R.id.checkVIPCodesBt).getVisibility());
		success.findViewById(R.id.checkVIPCodesBt).performClick();
		VipAccountActivity codes = ConsultTest.open(shadowOf(success).getNextStartedActivity(), VipAccountActivity.class);
		// The codes list opened right after the purchase has no entries.
		assertEquals(0, ((ListView) codes.findViewById(R.id.lv_vipaccount)).getAdapter().getCount());
	}

	@Test
	public void vipCodeNeverIssuedIsRefused() throws Exception {
		main.findViewById(R.id.seetting).performClick();
		settle();
		shown().getView().findViewById(R.id.vipCodeBt).performClick();
		settle();
		VipQualificationFragment vip = (VipQualificationFragment) shown();
		((TextView) vip.getView().findViewById(R.id.vipCodeEt)).setText("VIP-0001-2026");
		// The code typed above is one the server never issued, so activating it must show the
		// invalid-code toast.
		vip.getView().findViewById(R.id.activateVipCodeBt).performClick();
		settle();
		assertEquals("会员卡号无效", toastText());
	}

	@Test
	public void addressesAreAddedChosenAndDeletedAndTheOrderUsesTheDefault() throws Exception {
		ConfirmOrderActicity confirm = confirmOrder(mall());
		confirm.findViewById(R.id.tv_address_manager).performClick();
		AddressManagerActicity manager = ConsultTest.open(shadowOf(confirm).getNextStartedActivity(), AddressManagerActicity.class);
		// Each inner array holds recipient, address, phone and postcode in the same order as
		// fields below.
		String[][] addresses = { { "张三", "北京市朝阳区建国路1号", "13800000001", "100020" },
				{ "李四", "上海市浦东新区世纪大道2号", "13800000002", "200120" } };
		for (String[] a : addresses) {
			manager.findViewById(R.id.add_address).performClick();
			AddressActicity add = ConsultTest.open(shadowOf(manager).getNextStartedActivity(), AddressActicity.class);
			int[] fields = { R.id.et_receive_person, R.id.et_receive_address, R.id.et_receive_phone, R.id.et_receive_youbian };
			// Only for the first address, picked by reference with ==, is the empty form sent
			// first to check the empty-recipient toast.
			if (a == addresses[0]) {
				add.findViewById(R.id.submit_address).performClick();
				assertEquals("收件人不能是空", toastText());
			}
			for (int i = 0; i < fields.length; i++) {
				((TextView) add.findViewById(fields[i])).setText(a[i]);
			}
			add.findViewById(R.id.submit_address).performClick();
			settle();
			assertEquals("地址添加成功", toastText());
			// A successful save shows its toast and finishes the add screen, back to the manager.
			assertTrue(add.isFinishing());
		}
		// Opened from a new Intent rather than the started-activity queue, so a newly created
		// manager lists the saved addresses.
		manager = ConsultTest.open(new Intent(confirm, AddressManagerActicity.class), AddressManagerActicity.class);
		ListView list = (ListView) manager.findViewById(R.id.lv_address);
		// Both saved addresses are listed.
		assertEquals(2, list.getAdapter().getCount());
		// rows show the newest first: choose 张三 (row 1) as the default, then delete 李四 (row 0)
		list.getAdapter().getView(1, null, list).findViewById(R.id.iv_ischecked).performClick();
		settle();
		// Choosing a default shows this toast after settle.
		assertEquals("添加成功", toastText());
		list.getAdapter().getView(0, null, list).findViewById(R.id.iv_clear).performClick();
		// Deleting takes effect in the adapter at once, with no settle, leaving one address.
		assertEquals(1, list.getAdapter().getCount());

		// A newly created confirm screen must fill its recipient and address from the chosen
		// default.
		confirm = ConsultTest.open(new Intent(confirm, ConfirmOrderActicity.class), ConfirmOrderActicity.class);
		assertEquals("张三", text(confirm, R.id.tv_receive_person));
		assertEquals("北京市朝阳区建国路1号", text(confirm, R.id.tv_receive_address));
	}

	/** A form sent with an empty field saves nothing and keeps the default address. */
	@Test
	public void anIncompleteNewAddressKeepsTheDefault() throws Exception {
		ConfirmOrderActicity confirm = confirmOrder(mall());
		confirm.findViewById(R.id.tv_address_manager).performClick();
		AddressManagerActicity manager = ConsultTest.open(shadowOf(confirm).getNextStartedActivity(), AddressManagerActicity.class);
		manager.findViewById(R.id.add_address).performClick();
		AddressActicity add = ConsultTest.open(shadowOf(manager).getNextStartedActivity(), AddressActicity.class);
		((TextView) add.findViewById(R.id.et_receive_person)).setText("张三");
		((TextView) add.findViewById(R.id.et_receive_address)).setText("北京市朝阳区建国路1号");
		((TextView) add.findViewById(R.id.et_receive_phone)).setText("13800000001");
		((TextView) add.findViewById(R.id.et_receive_youbian)).setText("100020");
		add.findViewById(R.id.submit_address).performClick();
		settle();
		// One complete address is saved first so there is a default to keep.
		assertEquals("地址添加成功", toastText());

		manager.findViewById(R.id.add_address).performClick();
		add = ConsultTest.open(shadowOf(manager).getNextStartedActivity(), AddressActicity.class);
		((TextView) add.findViewById(R.id.et_receive_person)).setText("李四");
		add.findViewById(R.id.submit_address).performClick();
		// A form sent with only the recipient filled is refused with this toast and saves nothing.
		assertEquals("收件人不能是空", toastText());

		confirm = ConsultTest.open(new Intent(confirm, ConfirmOrderActicity.class), ConfirmOrderActicity.class);
		// The confirm screen still shows the first saved address as the default.
		assertEquals("张三", text(confirm, R.id.tv_receive_person));
	}
}
