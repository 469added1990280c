/*
 * Collects disease and medication choices in a setup flow and forwards them, together with earlier
 * answers, to the next step. Each button opens MultiSelectActivity with a group index, a title,
 * the current checked array and the option names. onActivityResult stores the returned array for
 * that group and shows the chosen names on the button that opened it. startNext encodes every
 * option as a coded entry and starts InitYDXHActivity with request 412; when that step returns OK,
 * this activity sets OK and finishes too.
 */
package com.brarenia.init;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brarenia.activity.MultiSelectActivity;
import com.brarenia.diabetes.R;

public class InitTJZXActivity extends InitActivity {
	private Button currentButton;
	private Button diseaseBtn,pharmacyBtn;
	private boolean[] diseaseChecked,pharmacyChecked;
	private String[] currentItems;
	private String[] diseaseNames = "糖尿病,冠心病,心绞痛,高血压,高脂血症,脂肪肝,肝硬化,酒精依赖,慢性肝炎,胆囊疾病,痛风,肥胖,更年期,骨质疏松,甲状腺功能亢进,乳腺增生,退行性骨关节炎,风湿性关节炎,类风湿性关节炎,过敏,哮喘,白癜风,前列腺问题".split(",");
	private String[] pharmacyNames = "肾素血管紧张素抑制剂,肾素血管紧张素受体阻滞剂,β受体阻滞剂,钙离子拮抗剂,噻嗪类利尿剂,抗高血压药物（非噻嗪类利尿剂）,他汀类降胆固醇药物,非他汀类降胆固醇药物,阿司匹林类连续服用≧2天/周,阿司匹林类连续服用≧3片/周,阿司匹林类连续服用剂量≧100-249mg,胰岛素,二甲双胍,H2受体阻滞剂,口服类固醇药物,非那雄胺/普罗斯佳,布洛芬连续服用≧2天/周,布洛芬连续服用≧3天/周,扑热息痛连续服用≧2天/周,扑热息痛连续服用≧3片/周".split(",");
	
	private int requestCode = 222;

	
	// Builds an entry such as "D001:1;" from prefix, 1-based number and checked state
	private static String formatCode(int num,String c, boolean checked){
		// Zero-pads the number to three digits, so 7 becomes "007" and formatCode(7, "M", false)
		// gives "M007:0;"; numbers of 1000 or more are kept whole.
		String name = num+"";
		while (name.length()<3) {
			name = "0" + name;
		}
		name = c+name;
		if (checked) {
			return name + ":1;";
		}else{
			return name + ":0;";
		}
	}
	
	/**
	 * Saves the button and names for onActivityResult, which gets back only the index and the
	 * array; a second launch before a result arrives overwrites them.
	 */
	private  void launch(int index,String name,boolean[] check,Button currentButton, String[] currentItems){		
		this.currentButton = currentButton;
		this.currentItems = currentItems; 

		Intent intent = new Intent(InitTJZXActivity.this,MultiSelectActivity.class);
		intent.putExtra("index", index);
		intent.putExtra("name", name);
		intent.putExtra("check", check);
		intent.putExtra("veg", currentItems);
		startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 412 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			this.finish();
		}else if(resultCode == RESULT_OK && requestCode == this.requestCode){
			boolean check[]= data.getBooleanArrayExtra("check");
			int index = data.getIntExtra("index", -1);
			// The index picks which stored array is replaced. Any other value, including the -1
			// default, leaves both arrays alone, but the button label is still rebuilt below.
			switch (index) {
			case 0:
				diseaseChecked = check;
				break;
			case 1:
				pharmacyChecked = check;
			default:
				break;
			}
			
			StringBuilder builder = new StringBuilder("");
			// Looks names up in currentItems from the last launch. For example, checks at
			// positions 0 and 2 produce the first and third names, each followed by a comma.
			for (int i = 0; i < check.length; i++) {
				if (check[i] == true) {
					String name = currentItems[i];
					builder.append(name+",");
				}
			}
			String name = builder.toString();
			// Removes the trailing comma. With no selection the string is empty, so the button
			// text is cleared.
			if (name.length()>=2) {
				name = name.substring(0,name.length()-1);
			}
			currentButton.setText(name);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inittjzx);
		diseaseBtn = (Button)findViewById(R.id.diseaseBt);
		pharmacyBtn = (Button)findViewById(R.id.pharmacyBt);
		
		// Both arrays are sized to their name lists and start all false, so startNext can encode
		// every option even if no selection was made.
		diseaseChecked = new boolean[diseaseNames.length];
		pharmacyChecked = new boolean[pharmacyNames.length];
	}
	
	
	public void selectJBMC(View v){
		launch(0, "疾病", diseaseChecked, diseaseBtn, diseaseNames);
	}
	
	public void selectPharmacy(View v){
		launch(1, "用药", pharmacyChecked, pharmacyBtn, pharmacyNames);
	}

	
	public void startNext(View v){
		StringBuilder sb = new StringBuilder("");
		int diseaseNameLength = diseaseChecked.length;
		int pharmacyLength = pharmacyChecked.length;
		// Numbers are 1-based, so entries run D001, D002, and so on, then M001, M002, and so on.
		for (int i = 0; i < diseaseNameLength; i++) {
			sb.append(formatCode((i+1),"D",diseaseChecked[i]));
		}
		for (int i = 0; i < pharmacyLength; i++) {
			sb.append(formatCode((i+1),"M",pharmacyChecked[i]));
		}
		String s= sb.toString();
		// Drops the last ';', which leaves entries joined by ';' with no terminator; this relies
		// on at least one entry having been appended.
		s = s.substring(0, s.length()-1);
		
		Intent intent = new Intent(this, InitYDXHActivity.class);
		// Earlier answers are copied through unchanged, and any that are missing are forwarded as
		// null.
		intent.putExtra("age", getIntent().getStringExtra("age"));
		intent.putExtra("height", getIntent().getStringExtra("height"));
		intent.putExtra("weight", getIntent().getStringExtra("weight"));
		intent.putExtra("heart", getIntent().getStringExtra("heart"));
		intent.putExtra("sex", getIntent().getStringExtra("sex"));
		intent.putExtra("string", getIntent().getStringExtra("string"));
		intent.putExtra("birthday", getIntent().getStringExtra("birthday"));
		intent.putExtra("nickname", getIntent().getStringExtra("nickname"));
		intent.putExtra("check_index", s);
		// Uses 412 so that onActivityResult finishes this screen once the next step reports
		// RESULT_OK.
		startActivityForResult(intent, 412);
		overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
	}
	
}
