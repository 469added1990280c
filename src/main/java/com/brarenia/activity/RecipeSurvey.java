/*
 * Collects a user's weekly diet preferences, sends them to the server and remembers them per user.
 * On creation it fills the food fields, the style radios and the taste radios from preference keys
 * s1 to s10. It also builds a checked array for each food category from that saved text. Each
 * picker handler calls openMultiSelect, which records the target field and option list before it
 * launches the picker; onActivityResult later reads that shared state to store the returned checks
 * and rebuild the field text. submitRecipe posts the fields and saves them back to the preferences
 * only when the reply is "[true]".
 */
package com.brarenia.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;

/**
 * Screen that holds one user's answers; request codes 123, 898 and selectRequestCode tell apart
 * the three kinds of result it receives.
 */
public class RecipeSurvey extends BaseActivity {
	

	/* 获取智能食谱年和周*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/* 获取智能食谱年和周*/
		if (resultCode == RESULT_OK && requestCode == 123) {
			// A missing extra falls back to 0 here, while the sport branch below keeps its current
			// values instead.
			year = data.getIntExtra("year", 0);
			week = data.getIntExtra("week", 0);
			timeButton.setText(year + "年  " + week + "周"); 
		} else if (resultCode == RESULT_OK && requestCode == sportRequestCode) {
			sportYear = data.getIntExtra("year", sportYear);
			sportWeek = data.getIntExtra("week", sportWeek);
		} else if (resultCode == RESULT_OK&&requestCode == selectRequestCode) {
			// The index is the one openMultiSelect put in the intent, so 0 to 6 select the same
			// category that opened the picker; any other index replaces no array but still
			// rewrites the field text.
			boolean checkedList[] = data.getBooleanArrayExtra("check");
			int index = data.getIntExtra("index", -1);
			switch (index) {
			 
			case 0:
				poultryChecked = checkedList;
				break;
			case 1:
				redMeatChecked = checkedList;
				break;
			case 2:
				aquaticChecked = checkedList;
				break;
			case 3:
				orangeRedVegetablesChecked = checkedList;
				break;
			case 4:
				darkGreenVegetablesChecked = checkedList;
				break;
			case 5:
				otherVegetablesChecked = checkedList;
				break;
			case 6:
				allergensChecked = checkedList;
				break;
			default:
				break;
			}
			StringBuilder sb = new StringBuilder("");
			// Positions in checkedList line up with currentOptions, which the most recent
			// openMultiSelect call set before launching the picker.
			for (int i = 0; i < checkedList.length; i++) {
				if (checkedList[i])
					sb.append(currentOptions[i]).append(",");
			}
			String string = sb.toString();
			// Drops the trailing comma: checks on "鸡胸" and "鸭" build "鸡胸,鸭," and become "鸡胸,鸭";
			// with nothing checked the string is empty and is left as is.
			if (string.length() >= 2)
				string = string.substring(0, string.length() - 1);
			currentOptionsView.setText(string);
		}
	}

	@Override
	public void onBackPressed() {
		// After the normal back handling, the activity finishes and plays the left-in, right-out
		// slide animation.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
	}

	private Button timeButton = null;
	private EditText mainVegOneEdit = null;// 主菜1
	private EditText mainVegTwoEdit = null;// 主菜2
	private EditText mainVegThreeEdit = null;// 主菜3
	private EditText sideVegOneEdit = null;// 副菜1
	private EditText sideVegTwoEdit = null;// 副菜2
	private EditText sideVegThreeEdit = null;// 副菜3
	private EditText allergenEdit = null;// 过敏食材
	
	/**
	 * The recipe year and week sent with the survey; onCreate sets them to the current week, and
	 * the picker result for code 123 replaces them.
	 */
	private int year =0;
	private int week =0;
	ProgressDialog progressDialog = null;
	// 周食谱SharedPreferences
	SharedPreferences preferences = null;

	/* 运动相关的参数*/
	private int sportYear =0;
	private int sportWeek=0;
	private int sportRequestCode = 898;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recipesurvey);
		 
		timeButton = (Button) findViewById(R.id.btn_surveyrecipe_time);
		

		mainVegOneEdit = (EditText) findViewById(R.id.et_zhucaione);
		mainVegTwoEdit = (EditText) findViewById(R.id.et_zhucaitwo);
		mainVegThreeEdit = (EditText) findViewById(R.id.et_zhucaithree);
		sideVegOneEdit = (EditText) findViewById(R.id.et_fucaione);
		sideVegTwoEdit = (EditText) findViewById(R.id.et_fucaitwo);
		sideVegThreeEdit = (EditText) findViewById(R.id.et_fucaithree);
		allergenEdit=(EditText)findViewById(R.id.et_guomin);
		
		// The sport and recipe pickers both start from the current year and week.
		int sportweek=DateUtil.getWeekofYear(System.currentTimeMillis());
		int sportyear=DateUtil.getYear(System.currentTimeMillis());
		sportWeek=sportweek;
		sportYear=sportyear;
		
		int week2=DateUtil.getWeekofYear(System.currentTimeMillis());
		int year2=DateUtil.getYear(System.currentTimeMillis());
		week=week2;
		year=year2;
		
		timeButton.setText(year + "年  " + week + "周"); 
		progressDialog = new ProgressDialog(this);
		
		// The file name is prefixed with the user id, so each user keeps separate saved
		// preferences.
		preferences=getSharedPreferences(App.getInstance().getUid()+"recipelike", Context.MODE_PRIVATE);
		
		// "first" marks the first-run flow. The button reads "完成" and success leads on to
		// MainActivity1.
		if (getIntent().hasExtra("first"))
			((Button) findViewById(R.id.btn_upload)).setText("完成");
		
		// Keys s1 to s7 hold the seven field texts, with commas between choices. s8 holds the
		// weekly style, s9 the recipe style and s10 the taste. A first visit reads empty strings.
		String s1=preferences.getString("s1", "");
		String s2=preferences.getString("s2", "");
		String s3=preferences.getString("s3", "");
		String s4=preferences.getString("s4", "");
		String s5=preferences.getString("s5", "");
		String s6=preferences.getString("s6", "");
		String s7=preferences.getString("s7", "");
		String s8=preferences.getString("s8", "");
		String s9=preferences.getString("s9", "");
		String s10=preferences.getString("s10", "");
		
		
		// An option is marked when its text appears anywhere in the saved string. This makes the
		// picker open with the choices made last time.
		poultryChecked = new boolean[poultry.length];
		for(int i=0;i<poultryChecked.length;i++){
			if(s1.contains(poultry[i]))poultryChecked[i]=true;
		}
		redMeatChecked = new boolean[redMeat.length];
		for(int i=0;i<redMeatChecked.length;i++){
			if(s2.contains(redMeat[i]))redMeatChecked[i]=true;
		}
		aquaticChecked = new boolean[aquatic.length];
		for(int i=0;i<aquaticChecked.length;i++){
			if(s3.contains(aquatic[i]))aquaticChecked[i]=true;
		}
		orangeRedVegetablesChecked = new boolean[orangeRedVegetables.length];
		for(int i=0;i<orangeRedVegetablesChecked.length;i++){
			if(s4.contains(orangeRedVegetables[i]))orangeRedVegetablesChecked[i]=true;
		}
		darkGreenVegetablesChecked = new boolean[darkGreenVegetables.length];
		for(int i=0;i<darkGreenVegetablesChecked.length;i++){
			if(s5.contains(darkGreenVegetables[i]))darkGreenVegetablesChecked[i]=true;
		}
		otherVegetablesChecked = new boolean[otherVegetables.length];
		for(int i=0;i<otherVegetablesChecked.length;i++){
			if(s6.contains(otherVegetables[i]))otherVegetablesChecked[i]=true;
		}
		allergensChecked=new boolean[allergens.length];
		for(int i=0;i<allergensChecked.length;i++){
			if(s7.contains(allergens[i]))allergensChecked[i]=true;
		}
		
		
		mainVegOneEdit.setText(s1);
		mainVegTwoEdit.setText(s2);
		mainVegThreeEdit.setText(s3);
		sideVegOneEdit.setText(s4);
		sideVegTwoEdit.setText(s5);
		sideVegThreeEdit.setText(s6);
		allergenEdit.setText(s7);
		
		// Only the exact saved label "均衡灵活" selects the second weekly style, and only "快捷" selects
		// the second recipe style below. An empty or other value selects the first button of each
		// pair.
		if(s8.equals("均衡灵活")){
			((RadioButton)findViewById(R.id.rb_zhoushipu2)).setChecked(true);
			((RadioButton)findViewById(R.id.rb_zhoushipu1)).setChecked(false);
		}else{
			((RadioButton)findViewById(R.id.rb_zhoushipu1)).setChecked(true);
			((RadioButton)findViewById(R.id.rb_zhoushipu2)).setChecked(false);
		}
		if(s9.equals("快捷")){
			((RadioButton)findViewById(R.id.rb_caipu2)).setChecked(true);
			((RadioButton)findViewById(R.id.rb_caipu1)).setChecked(false);
		}else{
			((RadioButton)findViewById(R.id.rb_caipu1)).setChecked(true);
			((RadioButton)findViewById(R.id.rb_caipu2)).setChecked(false);
		}
		
		setTasteRadio(s10);
		
		
		
		
		((RadioButton)findViewById(R.id.rb_kouwei1)).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Each taste click goes through setTasteRadio, which sets all four buttons, so
				// only the clicked one stays checked.
				setTasteRadio("综合");
			}});
		((RadioButton)findViewById(R.id.rb_kouwei2)).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				setTasteRadio("喜甜");
			}});
		((RadioButton)findViewById(R.id.rb_kouwei3)).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				setTasteRadio("喜辣");
			}});
		((RadioButton)findViewById(R.id.rb_kouwei4)).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				setTasteRadio("忌甜辣");
			}});
	}
	/**
	 * Also restores the saved s10 value in onCreate, so an empty first-visit value checks
	 * rb_kouwei1.
	 */
	final void setTasteRadio(String s10){// 按口味选中对应按钮,其他值视为综合
		if(s10.equals("忌甜辣")){
			((RadioButton)findViewById(R.id.rb_kouwei1)).setChecked(false);
			((RadioButton)findViewById(R.id.rb_kouwei2)).setChecked(false);
			((RadioButton)findViewById(R.id.rb_kouwei3)).setChecked(false);
			((RadioButton)findViewById(R.id.rb_kouwei4)).setChecked(true);
		}else if(s10.equals("喜甜")){
			((RadioButton)findViewById(R.id.rb_kouwei1)).setChecked(false);
			((RadioButton)findViewById(R.id.rb_kouwei2)).setChecked(true);
			((RadioButton)findViewById(R.id.rb_kouwei3)).setChecked(false);
			((RadioButton)findViewById(R.id.rb_kouwei4)).setChecked(false);
		}else if(s10.equals("喜辣")){
			((RadioButton)findViewById(R.id.rb_kouwei1)).setChecked(false);
			((RadioButton)findViewById(R.id.rb_kouwei2)).setChecked(false);
			((RadioButton)findViewById(R.id.rb_kouwei3)).setChecked(true);
			((RadioButton)findViewById(R.id.rb_kouwei4)).setChecked(false);
		}else {
			((RadioButton)findViewById(R.id.rb_kouwei1)).setChecked(true);
			((RadioButton)findViewById(R.id.rb_kouwei2)).setChecked(false);
			((RadioButton)findViewById(R.id.rb_kouwei3)).setChecked(false);
			((RadioButton)findViewById(R.id.rb_kouwei4)).setChecked(false);
		}
	}
	
	// 选择智能食谱日期
	public void selectTimeRecipe(View view) {
		// Opens the picker at the current recipe week; the chosen year and week come back to
		// onActivityResult under code 123.
		Intent intent = new Intent(this, YearWeekActivity.class);
		intent.putExtra("year", year);
		intent.putExtra("week", week);
		startActivityForResult(intent, 123);
	}
	
	// 选择运动日期
	public void selectTimeSport(View view) {
		Intent intent = new Intent(this, YearWeekActivity.class);
		intent.putExtra("year", sportYear);
		intent.putExtra("week", sportWeek);
		startActivityForResult(intent, sportRequestCode);
	} 
	
	
	/* 提交智能食谱*/
	public void submitRecipe(View view) {
		// ASCII commas become the separator, so several choices travel as one field: "鸡胸,鸭" is
		// sent as "鸡胸#$$#鸭".
		String mainVegOne = mainVegOneEdit.getText().toString().replace(",",separator);
		String mainVegTwo = mainVegTwoEdit.getText().toString().replace(",",separator);
		String mainVegThree = mainVegThreeEdit.getText().toString().replace(",",separator);
		String sideVegOne = sideVegOneEdit.getText().toString().replace(",",separator);
		String sideVegTwo = sideVegTwoEdit.getText().toString().replace(",",separator);
		String sideVegThree = sideVegThreeEdit.getText().toString().replace(",", separator);
		String allegic=allergenEdit.getText().toString().replace(",", separator);
		((RadioButton)findViewById(R.id.rb_zhoushipu2)).isChecked();
		/* 食谱紧凑型与否*/
		String recipe_style = "";
		// The style is sent as "compact" for the quick recipe and as an empty string otherwise.
		if(((RadioButton)findViewById(R.id.rb_caipu2)).isChecked())
		{
			recipe_style = "compact";
		}
		// Taste codes sent are "hot", "sweet" or "not_hot_not_sweet"; the balanced choice,
		// rb_kouwei1, sends an empty string.
		String taste="";
		if(((RadioButton)findViewById(R.id.rb_kouwei3)).isChecked()){
			taste="hot";
		}else if(((RadioButton)findViewById(R.id.rb_kouwei2)).isChecked()){
			taste="sweet";
		}else if(((RadioButton)findViewById(R.id.rb_kouwei4)).isChecked()){
			taste="not_hot_not_sweet";
		}
		// At least one of the six food fields must be filled; an allergen entry alone does not
		// pass this check.
		if ("".equals(mainVegOne) && "".equals(mainVegTwo)
				&& "".equals(mainVegThree) && "".equals(sideVegOne) 
				&& "".equals(sideVegTwo) && "".equals(sideVegThree)) {
			MyToast.toast(this, "至少输入一种食物", Toast.LENGTH_SHORT);
			return;
		}
		
		// The user id, year and week are sent as strings, together with the seven field texts and
		// the two style codes.
		NetEngine.submitDietaryQuestionnaire("" + App.getInstance().getUid(), "" + year, "" + week,
				mainVegOne, mainVegTwo, mainVegThree, sideVegOne, sideVegTwo,
				sideVegThree,allegic, recipe_style, taste,new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						MyToast.toast(getApplicationContext(), getResources().getString(R.string.check_network) + ":" + content, Toast.LENGTH_SHORT);
					}
					@Override
					public void onFinish() {
						super.onFinish();
						// onStart shows a non-cancelable progress dialog and onFinish dismisses
						// it, so the screen is blocked for the whole request.
						progressDialog.dismiss();
					}
					@Override
					public void onStart() {
						super.onStart();
						progressDialog.setMessage("正在提交,请稍候...");
						progressDialog.setCancelable(false);
						progressDialog.show();
					}
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						// Success means a body of exactly "[true]"; any other body falls through
						// to the failure toast below.
						if("[true]".equals(content)){
							MyToast.toast(getApplicationContext(), getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT);
							/* 保存食谱偏好*/
							SharedPreferences.Editor edit = preferences.edit();
							// The separator is turned back into commas, so the saved text has the
							// same form onCreate puts into the fields and matches against the
							// option lists.
							edit.putString("s1", mainVegOne.replace(separator, ","));
							edit.putString("s2", mainVegTwo.replace(separator, ","));
							edit.putString("s3", mainVegThree.replace(separator, ","));
							edit.putString("s4", sideVegOne.replace(separator, ","));
							edit.putString("s5", sideVegTwo.replace(separator, ","));
							edit.putString("s6", sideVegThree.replace(separator, ","));
							edit.putString("s7", allegic.replace(separator, ","));
							// The saved labels are the same strings onCreate compares to choose
							// the radio buttons.
							String recipe_style2="完美搭配",recipe_style1="完美搭配";
							if(((RadioButton)findViewById(R.id.rb_zhoushipu2)).isChecked())
								recipe_style2= "均衡灵活";
							boolean isQuickRecipe = ((RadioButton)findViewById(R.id.rb_caipu2)).isChecked();
							if (isQuickRecipe) {
								recipe_style1 = "快捷";
							} else {
								recipe_style1 = "标准";
							}
							edit.putString("s8",recipe_style2);
							edit.putString("s9", recipe_style1);
							String s10="";
							if(((RadioButton)findViewById(R.id.rb_kouwei3)).isChecked())
								s10="喜辣";
							else if(((RadioButton)findViewById(R.id.rb_kouwei2)).isChecked())
								s10="喜甜";
							else if(((RadioButton)findViewById(R.id.rb_kouwei4)).isChecked())
								s10="忌甜辣";
							else
								s10="综合";
							edit.putString("s10", s10);
							// commit writes the preferences synchronously, before the screen
							// navigates away.
							edit.commit();
							
							// On first run, success goes on to MainActivity1; otherwise the two
							// broadcasts tell listeners that the preferences changed.
							if (getIntent().hasExtra("first"))
								startActivity(new Intent(RecipeSurvey.this, MainActivity1.class));
							else {
								// Outside first run, listeners for these two actions are notified
								// instead of opening MainActivity1.
								sendBroadcast(new Intent("com.brarenia.myyesudoo"));
								sendBroadcast(new Intent("com.brarenia.yueshi"));
							}
							finish();
						}else{
							MyToast.toast(getApplicationContext(), getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT);
							// On a rejected reply the preferences stay unchanged, but the screen
							// still closes, and the first-run flow still continues to
							// MainActivity1.
							if (getIntent().hasExtra("first"))
								startActivity(new Intent(RecipeSurvey.this, MainActivity1.class));
							finish();
						}
					}
				});
	}

	 
	
	
	/* 提交运动习惯:与提交智能食谱相同*/
	public void submitSport(View view) {
		// Sport submission goes through the same recipe request and the same save.
		submitRecipe(view);
	} 

	private int selectRequestCode=222;
	/**
	 * The position of an option in each list is its position in the matching checked array and in
	 * the list sent to MultiSelectActivity.
	 */
	private static String[] orangeRedVegetables = { "胡萝卜", "彩椒", "番茄", "西红柿", "红椒",
			"南瓜"};

	private boolean[] orangeRedVegetablesChecked;

	private static String[] darkGreenVegetables = { "小油菜", "芥菜", "西兰花", "菠菜",
			"空心菜", "生菜", "油麦菜", "青椒", "韭菜", "蒿", "苋菜", "荠菜", "通菜", "香菜",
			"马齿苋", "香椿", "蕨菜", "芹", "蒜苔", "蒜苗" };

	private boolean[] darkGreenVegetablesChecked;

	private static String[] otherVegetables = { "白菜", "萝卜", "荸荠", "豆苗", "西葫芦",
			"洋葱", "蒜", "荷兰豆", "甘蓝", "山药", "花菜", "豌豆", "豆芽", "茄子", "冬瓜", "黄瓜",
			"苦瓜", "丝瓜", "笋", "莲藕", "豆角", "茭白", "杏鲍菇", "平菇", "茶树菇", "口蘑",
			"香菇", "木耳", "海带", "紫菜", "草菇", "银耳", "地衣", "鸡枞", "牛肝菌", "羊肚菌",
			"发菜", "石花菜", "猴头菇"};

	private boolean[] otherVegetablesChecked;


	private static String[] poultry = { "鸡胸", "鸡翅", "鸡腿", "鸭", "鹅", "鸽", "火鸡",
			"鸡蛋", "鸭蛋", "皮蛋", "鹌鹑蛋" };

	private boolean[] poultryChecked;

	private static String[] redMeat = { "猪肉", "猪小排", "猪大排", "培根", "猪里脊", "牛肉",
			"牛肉(里脊)", "牛腩", "牛柳", "牛尾","羊肉","羊腿" ,"驴肉","兔肉"};

	private boolean[] redMeatChecked;
	
	private static String[] aquatic = { "三文鱼", "金枪鱼", "鳕鱼", "鲭鱼", "鲷鱼",
			"多宝鱼", "沙丁鱼", "带鱼", "马面鱼", "鲅鱼", "凤尾鱼", "小黄花鱼", "黄鱼", "鲤鱼",
			"鲫鱼", "草鱼", "鲮鱼", "武昌鱼", "鲈鱼", "鳝", "罗非鱼", "胖头鱼","平鱼","鲥鱼","鳗鱼",
			"鳜鱼","青鱼","蛙","虾","蟹","蚝","螺","蚌","蛤","蛏","鲍","贝"};

	private boolean[] aquaticChecked;

	private boolean[] allergensChecked;
	private String[] allergens={"花生","树坚果"};
	/**
	 * These are set by openMultiSelect and read in onActivityResult, so they describe the picker
	 * that is open at that moment.
	 */
	private EditText currentOptionsView;
	private String[] currentOptions;

	// 多个选项在提交时的分隔符
	String separator="#$$#";
	/**
	 * Passes the category index, title, current checks and options to the picker, and remembers
	 * which field and list the result belongs to.
	 */
	private void openMultiSelect(int index, String name, boolean[] check,
			EditText view, String[] options) {
		currentOptionsView = view;
		currentOptions = options;
		Intent intent = new Intent(this, MultiSelectActivity.class);
		intent.putExtra("index", index);
		intent.putExtra("name", name);
		intent.putExtra("check", check);
		intent.putExtra("veg", options);
		startActivityForResult(intent, selectRequestCode);
	}

	/* 选择主菜1*/
	public void zhucaiOne(View view) {
		// Indexes 0 to 6 map to poultry, red meat, aquatic, orange-red, dark-green, other
		// vegetables and allergens, matching the switch in onActivityResult.
		openMultiSelect(0, "禽肉", poultryChecked, mainVegOneEdit, poultry);
	}

	/* 选择主菜2*/
	public void zhucaiTwo(View view) {
		openMultiSelect(1, "红肉", redMeatChecked, mainVegTwoEdit, redMeat);
	}

	/* 选择主菜3*/
	public void zhucaiThree(View view) {
		openMultiSelect(2, "水产", aquaticChecked, mainVegThreeEdit, aquatic);

	}

	/* 选择副菜1*/
	public void fucaiOne(View view) {
		openMultiSelect(3, "橙红色蔬菜", orangeRedVegetablesChecked, sideVegOneEdit,
				orangeRedVegetables);
	}

	/* 选择副菜3*/
	public void fucaiThree(View view) {
		openMultiSelect(5, "其他类蔬菜", otherVegetablesChecked, sideVegThreeEdit,
				otherVegetables);

	}

	/* 选择副菜2*/
	public void fucaiTwo(View view) {
		openMultiSelect(4, "深绿色蔬菜", darkGreenVegetablesChecked, sideVegTwoEdit,
				darkGreenVegetables);
	}
	/*选择过敏食材*/
	public void guomin(View view){
		openMultiSelect(6, "过敏食材", allergensChecked, allergenEdit, allergens);
	}
}
