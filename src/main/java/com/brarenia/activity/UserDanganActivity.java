/*
 * Shows a user's health profile and daily food quota, fetched in the background for the user id
 * passed as the "uid" extra. onCreate binds all views, then either asks the user to log in when
 * the session id is empty, or shows a progress dialog and has AsyncUtils.getQuotaPhr work on fresh
 * Quota and Phr objects. The outcome reaches QuotaPhrHandler as message 190 or 191 on the main
 * thread, where bindQuota and bindPhr write the values into the text views and the plate chart.
 * The head image is loaded on its own from the "pic" extra.
 */
package com.brarenia.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.App;
import com.brarenia.bean.Phr;
import com.brarenia.bean.Quota;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.AsyncUtils;
import com.brarenia.view.PlateView;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.widget.Toast;
import com.brarenia.util.MyToast;

@SuppressLint("HandlerLeak")
public class UserDanganActivity extends BaseActivity {
	private ImageView headView;
	/**
	 * These are package-visible so the handler can read them. onCreate replaces both before the
	 * query starts, and each bind method stores whatever it is passed.
	 */
	Quota quota = null;
	Phr phr = null;
	private TextView nameView = null;
	private TextView sexView = null;
	private TextView heightView = null;
	private TextView programmeView = null;
	private TextView aerobicView = null;

	private TextView muscleView = null;
	private TextView boneView = null;
	private TextView totalView = null;
	private TextView intensityView = null;
	private TextView calorieView = null;
	private TextView calorieNoteView = null;
	private TextView energyLevelView = null;
	private TextView calorieLimitView = null;
	private TextView saturatedFatView = null;
	private TextView seasoningOilView = null;
	private TextView stapleView = null;
	private TextView meatView = null;
	private TextView fruitView = null;
	private TextView vegetableView = null;
	private TextView soyView = null;
	private TextView dairyView = null;
	private TextView grainView = null;
	private TextView tuberView = null;
	private TextView mixedBeanView = null;
	private TextView darkGreenView = null;
	private TextView orangeView = null;
	private TextView otherVegetableView = null;
	private TextView mushroomView = null;
	private PlateView plateView = null;
	private String[] programmeNames = { "健康人群", "低碳水A", "低碳水B", "低碳水C","高碳水A", "高碳水B", "高碳水C", "地中海A", "地中海B", "地中海C", "DASH","素食" };
    private String[] intensityNames = { "久坐", "小运动量1级", "小运动量2级","中等运动量1级", "中等运动量2级", "中等运动量3级", "大运动量1级","大运动量2级", "大运动量3级"};

	/**
	 * programmeNames with programmeKeys, and intensityNames with intensityKeys, are parallel
	 * arrays in which one index names one entry, so any entry added or moved must change in both
	 * arrays of a pair.
	 */
	private String[] programmeKeys = { "healthy", "low_carbo_a", "low_carbo_b", "low_carbo_c", "high_carbo_a", "high_carbo_b", "high_carbo_c", "mediterranean_a", "mediterranean_b", "mediterranean_c","dash", "vegetarian" };
	private String[] intensityKeys = { "sedentary13", "low_active14", "low_active15","active16", "active17", "active18", "very_active19", "very_active20","very_active21" };

	/**
	 * Both stay 0 (the first entry) until bindPhr finds a matching key, and a later call with no
	 * match keeps the previous index.
	 */
	private int programmeIndex = 0;
	private int intensityIndex = 0;
	ProgressDialog progressDialog = null;
	private Handler handler = null;
	/**
	 * Builds HTML from the label as plain text, the value inside a coloured font tag, then two
	 * spaces and the unit. For "热量:", 1800f and "千卡" this gives 热量:<font
	 * color='#DA2E11'>1800.0</font>  千卡. The value is inserted as it is, so Html.fromHtml
	 * interprets any markup characters in it.
	 */
	private static void setLabeledValue(String label, TextView value,float labeledValue, String valueColor, String unit) {
		value.setText(Html.fromHtml(label + "<font color='" + valueColor + "'>" + labeledValue + "</font>  " + unit));
	}
	/**
	 * Same layout for values that are already text, such as the activity-level name.
	 */
	private static void setLabeledValue(String label, TextView value,String labeledValue, String valueColor, String unit) {
		value.setText(Html.fromHtml(label + "<font color='" + valueColor + "'>" + labeledValue + "</font>  " + unit));
	}
	protected final void bindPhr(Phr info) {
		this.phr = info;
		// Name, sex with age, and height with weight are written directly, and the pal and
		// programme keys are then turned into display names through the parallel arrays.
		nameView.setText(""+info.getName());
		sexView.setText(info.getSex() + "," + info.getAge() + "岁");
		heightView.setText(Html.fromHtml("身高" + "<font color='#DA2E11'>" + info.getHeight() + "</font>米,体重" + "<font color='#DA2E11'>" + info.getWeight() + "</font>kg"));
		for (int i = 0; i < intensityKeys.length; i++)
			if (intensityKeys[i].equals(info.getPal())) {
				intensityIndex = i;
				break;
			}
		for (int i = 0; i < programmeKeys.length; i++)
			if (programmeKeys[i].equals(info.getProgramme())) {
				programmeIndex = i;
				break;
			}
		programmeView.setText(programmeNames[programmeIndex]);
		setLabeledValue("身体活动水平:", intensityView, intensityNames[intensityIndex], "#DA2E11", "");
		setLabeledValue("有氧运动:", aerobicView, info.getYouyang(), "#DA2E11", "健身量");
		setLabeledValue("肌肉增强运动:", muscleView, info.getJirou(), "#DA2E11", "健身量");
		setLabeledValue("骨骼增强运动:", boneView, info.getGuge(), "#DA2E11", "健身量");
		setLabeledValue("总运动量:", totalView, info.getTotal(), "#DA2E11", "健身量");
	}
	/**
	 * Writes every Quota field into its labelled view, most of them with the unit string
	 * R.string.yuefen, then passes eight food amounts to the plate chart.
	 */
	protected final void bindQuota(Quota qt) {
		this.quota = qt;
		setLabeledValue("热量:", calorieView, qt.energy, "#DA2E11", "千卡");//热量
		setLabeledValue("菌藻类蔬菜:", mushroomView, qt.fungiAlgae, "#DA2E11", getResources().getString(R.string.yuefen));//菌藻类
		setLabeledValue("其它类蔬菜:", otherVegetableView,qt.otherVegetable, "#DA2E11", getResources().getString(R.string.yuefen));//其它类
		setLabeledValue("橙红色蔬菜:", orangeView, qt.orangeVegetable, "#DA2E11", getResources().getString(R.string.yuefen));
		setLabeledValue("深绿色蔬菜:", darkGreenView, qt.darkGreenVegetable, "#DA2E11", getResources().getString(R.string.yuefen));
		setLabeledValue("杂豆:", mixedBeanView, qt.drybeanPea, "#DA2E11", getResources().getString(R.string.yuefen));
		setLabeledValue("薯芋类:", tuberView, qt.starchyVegetable, "#DA2E11", getResources().getString(R.string.yuefen));
		setLabeledValue("谷类:", grainView, qt.grain, "#DA2E11", getResources().getString(R.string.yuefen));
		setLabeledValue("奶类:", dairyView, qt.dairy, "#DA2E11", getResources().getString(R.string.yuefen));
		setLabeledValue("大豆:", soyView, qt.soyProduct, "#DA2E11", getResources().getString(R.string.yuefen));
		setLabeledValue("蔬菜:", vegetableView, qt.vegetable, "#DA2E11", getResources().getString(R.string.yuefen));
		setLabeledValue("水果:", fruitView, qt.fruit, "#DA2E11", getResources().getString(R.string.yuefen));
		setLabeledValue("肉类:", meatView, qt.meat, "#DA2E11", getResources().getString(R.string.yuefen));
		setLabeledValue("主食:", stapleView, qt.starchyFood, "#DA2E11",getResources().getString(R.string.yuefen));
		setLabeledValue("烹调油:", seasoningOilView, qt.oil,"#DA2E11", "克");
		setLabeledValue("饱和脂肪:", saturatedFatView, qt.saturatedFat,"#DA2E11", "千卡");
		setLabeledValue("限制性热量:", calorieLimitView, qt.discretionaryCalorie,"#DA2E11", "千卡");
		setLabeledValue("能量等级:", energyLevelView, qt.energyLevel,"#DA2E11", "级");
		setLabeledValue("欲减体重:", calorieNoteView, qt.energyDeficit,"#DA2E11", "千克/月");
		// PlateView receives staple, meat, vegetable and fruit, then dark green, orange,
		// fungi/algae and other vegetables, and this order has to match the parameter order of
		// setValues.
		plateView.setValues(qt.starchyFood, qt.meat, qt.vegetable, qt.fruit, qt.darkGreenVegetable, qt.orangeVegetable, qt.fungiAlgae, qt.otherVegetable);
	}

	@Override
	public void onBackPressed() {
		// The slide transition is applied right after finish so that it replaces the default exit
		// animation.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
	}

	@SuppressWarnings("unused")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinfomation);
		headView = (ImageView) findViewById(R.id.iv_head);
		nameView = (TextView) findViewById(R.id.tv_name);
		sexView = (TextView) findViewById(R.id.tv_sex);
		heightView = (TextView) findViewById(R.id.tv_height);
		programmeView = (TextView) findViewById(R.id.tv_programme);
		aerobicView = (TextView) findViewById(R.id.tv_youyang);
		muscleView = (TextView) findViewById(R.id.tv_jirou);
		boneView = (TextView) findViewById(R.id.tv_guge);
		totalView = (TextView) findViewById(R.id.tv_total);
		intensityView = (TextView) findViewById(R.id.tv_stdengji);
		calorieView = (TextView) findViewById(R.id.tv_heart);
		calorieNoteView = (TextView) findViewById(R.id.tv_heartcizi);
		energyLevelView = (TextView) findViewById(R.id.tv_nldengji);
		calorieLimitView = (TextView) findViewById(R.id.tv_xianzhixingheart);
		saturatedFatView = (TextView) findViewById(R.id.tv_baohezhifang);
		seasoningOilView = (TextView) findViewById(R.id.tv_pengtiaoyou);
		stapleView = (TextView) findViewById(R.id.tv_zhushi);
		meatView = (TextView) findViewById(R.id.tv_roulei);
		fruitView = (TextView) findViewById(R.id.tv_fruit);
		vegetableView = (TextView) findViewById(R.id.tv_shucai);
		soyView = (TextView) findViewById(R.id.tv_dadou);
		dairyView = (TextView) findViewById(R.id.tv_nailei);
		grainView = (TextView) findViewById(R.id.tv_gulei);
		tuberView = (TextView) findViewById(R.id.tv_shuyulei);
		mixedBeanView = (TextView) findViewById(R.id.tv_zadou);
		darkGreenView = (TextView) findViewById(R.id.tv_shenlvse);
		orangeView = (TextView) findViewById(R.id.tv_chenghongse);
		otherVegetableView = (TextView) findViewById(R.id.tv_qitalei);
		mushroomView = (TextView) findViewById(R.id.tv_junzaolei);
		plateView = (PlateView) findViewById(R.id.bv_plate);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		// The dialog and handler are created before the uid check because the query path shows the
		// dialog and the handler dismisses it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在查询,请稍候...");
		handler=new QuotaPhrHandler(this);
		// Without a uid extra nothing is queried or loaded, and the views keep their layout
		// defaults.
		if(getIntent().hasExtra("uid")){
			 String imageUrl=getIntent().getStringExtra("pic");
			 String clientUsername=getIntent().getStringExtra("uid");
			 // An empty session id counts as not logged in, so the user is asked to log in and no
			 // query starts, which means no message reaches the handler.
			 if("".equals(appConfig.getSessionId())){
			 	AlertDialog.Builder alerts = new AlertDialog.Builder(this);
			 	alerts.setMessage("您还没有登录,是否登录?")
			 	.setPositiveButton("登录", new LoginClickListener(this))
			 	.setNegativeButton("取消", new LoginCancelClickListener(this)).show();
			 }else{
			 progressDialog.setCancelable(true);
			 progressDialog.show();
			 // getQuotaPhr is given fresh objects, and when message 190 arrives the handler reads
			 // activity.quota and activity.phr, which are these same references.
			 quota = new Quota();
			 phr = new Phr();
			 new AsyncUtils().getQuotaPhr(quota,phr,clientUsername+"",handler);
			 }
			 // The image is loaded whether or not the query ran, but only when the "pic" extra is
			 // non-empty.
			 if(!imageUrl.equals("")){
				 // Anything not starting with "http:" or "https:" is treated as a path on
				 // NetEngine.serverHost.
				 if(!imageUrl.startsWith("http:")&&!imageUrl.startsWith("https:"))imageUrl=NetEngine.serverHost+imageUrl;
				 if(imageUrl!=null){
					 App.imageLoader.displayImage(imageUrl, headView, AsyncImageUtils.options,new AsyncImageUtils.AnimateFirstDisplayListener());
				 }
			 }
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	static class LoginCancelClickListener implements DialogInterface.OnClickListener {
	    /**
	     * This listener does nothing, since an AlertDialog button already closes the dialog, and
	     * the screen then keeps its empty views.
	     */
	    LoginCancelClickListener(UserDanganActivity dangan) {
	    }
	    public void onClick(DialogInterface dialog, int which) {
	    }
	}

	static class LoginClickListener implements DialogInterface.OnClickListener {
	    private UserDanganActivity dangan;


	    LoginClickListener(UserDanganActivity scr) {
	        this.dangan = scr;
	    }


	    /**
	     * Opens LoginActivity over this screen without finishing it.
	     */
	    public void onClick(DialogInterface dialog, int which) {
	        Intent intent = new Intent(dangan, LoginActivity.class);
	        dangan.startActivity(intent);
	    }

	}

	/**
	 * Handles the outcome of getQuotaPhr: 190 is treated as success and 191 as failure, and any
	 * other code is ignored. The handler was created in onCreate on the main thread, so its code
	 * may touch views.
	 */
	static class QuotaPhrHandler extends Handler {
	    private UserDanganActivity activity;


	    QuotaPhrHandler(UserDanganActivity activity) {
	        this.activity = activity;
	    }


	    public void handleMessage(Message msg) {
	        super.handleMessage(msg);
	        switch(msg.what){
	            case 190:
	                // A missing profile means a null Phr, or an age that is null, the text "null"
	                // or empty. In that case the dialog closes, the user is told to set up a
	                // custom profile first, and nothing is bound.
	                if(activity.phr==null ||activity.phr.getAge()==null ||activity.phr.getAge().equals("null")||activity.phr.getAge().equals(""))
	                {
	                    activity.progressDialog.dismiss();
	                    MyToast.toast(activity.getApplicationContext(), "请先到 \"个性定制\"去初始化定制档案", Toast.LENGTH_SHORT);
	                }
	                else{
	                    float foodWeight[] = new float[4];
	                    float vegetableWeight[] = new float[4];
	                    // Each weight is one amount's share of its group's sum. Staple 4, meat 2,
	                    // fruit 2 and vegetable 2 give a sum of 10 and weights 0.4, 0.2, 0.2 and
	                    // 0.2, and a zero sum produces NaN through float division rather than an
	                    // exception.
	                    float foodCombine = activity.quota.starchyFood + activity.quota.meat + activity.quota.vegetable + activity.quota.fruit;
	                    foodWeight[0] = activity.quota.starchyFood / foodCombine;
	                    foodWeight[1] = activity.quota.meat / foodCombine;
	                    foodWeight[2] = activity.quota.fruit / foodCombine;
	                    foodWeight[3] = activity.quota.vegetable / foodCombine;
	                    // The vegetable shares follow the same rule over the dark green, orange,
	                    // other and fungi/algae amounts.
	                    float vegetableCombine = activity.quota.darkGreenVegetable + activity.quota.orangeVegetable + activity.quota.otherVegetable + activity.quota.fungiAlgae;
	                    vegetableWeight[0] = activity.quota.darkGreenVegetable / vegetableCombine;
	                    vegetableWeight[1] = activity.quota.orangeVegetable / vegetableCombine;
	                    vegetableWeight[2] = activity.quota.otherVegetable / vegetableCombine;
	                    vegetableWeight[3] = activity.quota.fungiAlgae / vegetableCombine;
	                    // Quota is bound before Phr, and the progress dialog is closed only after
	                    // both succeed.
	                    activity.bindQuota(activity.quota);
	                    activity.bindPhr(activity.phr);
	                    MyToast.toast(activity.getApplicationContext(),activity.getResources().getString(R.string.query_success) ,Toast.LENGTH_LONG);
	                    // isShowing guards the dismiss because the dialog is cancelable, so the
	                    // user may already have closed it.
	                    if (activity.progressDialog != null && activity.progressDialog.isShowing())
	                        activity.progressDialog.dismiss();
	                }
	                break;
	            case 191:
	                // On failure the code only shows a toast and closes the dialog, and earlier
	                // view contents stay as they were.
	                MyToast.toast(activity.getApplicationContext(),activity.getResources().getString(R.string.query_failed) ,Toast.LENGTH_LONG);
	                if (activity.progressDialog != null&& activity.progressDialog.isShowing())
	                    activity.progressDialog.dismiss();
	                break;
	        }
	}
	}
}
