/*
 * Shows one day of a plan from the fragment arguments: a JSON text under "date", a meal tab
 * "index" and a "day" key. onActivityCreated parses the day's food plan into meal names and recipe
 * rows, kept in breakfast, lunch, dinner order. It also parses the day's sport schedule and the
 * supplement products. It then fills schemeContainer with either the chosen meal's recipes (tabs 0
 * to 3) or up to three products (tab 4). The tab icons, bound by the view injector, change
 * selectedMeal, relight one icon and redraw the container. onAttach must run before any tap on
 * rightBtn, because it supplies slidingMenu from the hosting MainActivity1.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarenia.activity.MainActivity1;
import com.brarenia.bean.Product;
import com.brarenia.bean.RecipeInfo;
import com.brarenia.bean.SportTrack;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.DateUtil;
import com.brarenia.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FLayout(layout=R.layout.activity_scheme)
@FTitle(titleRes=-1)
public class ShowSchemeFragment extends FakeActionBarFragment{

	
	/**
	 * These views are assigned by ShowSchemeFragment$$ViewInjector.inject and set back to null by
	 * its reset, which is why they are not private.
	 */
	ImageView buImage;
	ImageView jiaImage;
	ImageView wanImage;
	ImageView wuImage;
	ImageView zaoImage;
	LinearLayout schemeContainer;
	LinearLayout sportContainer;
	ImageView rightBtn;
	/**
	 * Set in onAttach from the hosting activity and used only by the rightBtn listener.
	 */
	SlidingMenu slidingMenu;
	
	/**
	 * 餐食信息
	 */
	private List<String> mealNames=new ArrayList<String>();
	/**
	 * 每餐的食谱信息，二维数组，行表示餐别，列表示餐别中的食谱信息，可以展开该集合。
	 */
	private List<List<RecipeInfo>> mealRecipes=new ArrayList<List<RecipeInfo>>();

	//原始的计划
	private String foodPlan;
	
	/**
	 * 解析后的食谱信息
	 */
	private List<List<RecipeInfo>> parsedRecipes=new ArrayList<List<RecipeInfo>>();
	//解析后的运动数据；
	private List<SportTrack> sportTracks=new ArrayList<SportTrack>();
	/**
	 * parseSportTracks clears and refills this list and then points sportTracks at it, so after
	 * the first parse both names refer to the same list.
	 */
	private List<SportTrack> parsedSportTracks=new ArrayList<SportTrack>();
	//原始的运动数据；
	private String schedules;
	//辅食
	private List<Product> products=new ArrayList<Product>();
	/**
	 * Reused the same way by parseProducts, which ends by pointing products at this list.
	 */
	private List<Product> parsedProducts=new ArrayList<Product>();
	
	/**
	 * 0 to 3 select a meal tab and 4 selects supplements. The show* methods compare against it, so
	 * a tap on the tab that is already selected does not redraw anything.
	 */
	private int selectedMeal=0;
	private String supplement;
	@Override
	protected final void initViews() {
		super.initViews();
	}
	//更新食谱信息!
	private void loadFoodPlan(String foodPlan,int position) {
		// If the text is not a JSON array, parsing never runs and the current rows and container
		// are left as they were.
		try {
			JSONArray body = new JSONArray(foodPlan);
			
			parseRecipes(body);
			//更新数据
			mealRecipes=parsedRecipes;
			
			// Any position outside 0..3 falls back to the meal for the current time. For example,
			// index 4 first draws that meal's recipes, and loadSupplements later swaps them for
			// products.
			if (position < 0 || position > 3) {
				position = DateUtil.getMeal();
			}
			showRecipes(position);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	//解析食谱信息，按餐别分组
	private void parseRecipes(JSONArray bodyArray){
		// Both lists are cleared together because row k of parsedRecipes always holds the recipes
		// for mealNames.get(k).
		mealNames.clear();
		parsedRecipes.clear();
		try {
			for (int i = 0; i < bodyArray.length(); i++) {
				JSONObject recipeInfo = bodyArray.getJSONObject(i);
				// getString throws when a key is missing. The catch sits outside the loop, so one
				// bad entry ends parsing and keeps only the entries read before it.
				RecipeInfo info=new RecipeInfo(recipeInfo.getString("food_name"), 
						recipeInfo.getString("amount"), recipeInfo.getString("canbie"), 
						recipeInfo.getString("thumb"),recipeInfo.getString("nid"));
				if (!mealNames.contains(info.getMealTime())) {
					int insertIndex = 0;
					for (int index = 0; index < mealNames.size(); index++) {
						String insertNodeDate = info.getMealTime();
						String indexNodeData = mealNames.get(index);
						// bl is true when the new name belongs before mealNames[index]. Example:
						// with [早餐, 加餐], inserting 晚餐 gives false at 0 and true at 1, which yields
						// [早餐, 晚餐, 加餐]. Names other than the three main meals never match, so they
						// are appended in the order they first appear, and an empty list inserts
						// at 0.
						boolean bl = ("早餐".equals(insertNodeDate))
								|| ("午餐".equals(insertNodeDate)
										&& !"早餐".equals(indexNodeData))
								|| ("晚餐".equals(insertNodeDate) && !"早餐".equals(indexNodeData)
										&& !"午餐".equals(indexNodeData));
						if (bl) {
							insertIndex = index;
							break;
							// 找到了
						} else {
							insertIndex = index + 1;// 待插入数据大。继续。
							// 没有找到！
						}
					}
					// 插入
					mealNames.add(insertIndex, info.getMealTime());
					// 创建子列表！
					List<RecipeInfo> chidRecipes = new ArrayList<RecipeInfo>();
					chidRecipes.add(info);
					// The new row goes in at the same index as its name, which keeps the two lists
					// aligned.
					parsedRecipes.add(insertIndex, chidRecipes);
				}else{
					//是一样的，添加即可。不考虑是否重复的问题。
                    for(int j=0;j<mealNames.size();j++){
                    	if (info.getMealTime().equals(mealNames.get(j))){
                    		parsedRecipes.get(j).add(info);
                    	}
                    }
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	//解析运动信息
	private void parseSportTracks(JSONArray array){
		parsedSportTracks.clear();
		try {
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				String pa_name=jsonObject.getString("pa_name");
				String pa_type=jsonObject.getString("pa_type");
				String day=jsonObject.getString("day");
				String duration=jsonObject.getString("duration");
				String ex=jsonObject.getString("ex");
				
				// The third and last constructor arguments are the same fixed values for every
				// track.
				SportTrack track=new SportTrack(pa_type, pa_name, "", day, duration, ex, "1");
				parsedSportTracks.add(track);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	

		sportTracks=parsedSportTracks;  // 更新数据。
		
		try {
			sportContainer.removeAllViews();
			// At most the first three tracks are read.
			int size = sportTracks.size() > 3 ? 3:sportTracks.size();
			for (int i = 0; i < size; i++) {
				SportTrack sportTrack=sportTracks.get(i);
			}
		} catch (Exception e) {
			System.out.println("出异常了...");
		}
	}
	
	//食补解析
	private void parseProducts(JSONObject supplement,int position){
		// The "created" value is copied into every product. A missing key ends the loop, and the
		// products parsed so far are kept.
		parsedProducts.clear();
		try {
			JSONArray bodyArray = supplement.getJSONArray("products");
			String created = supplement.getString("created");
			for (int i = 0; i < bodyArray.length(); i++) {
				JSONObject recipeInfo = bodyArray.getJSONObject(i);
				Product product=new Product(recipeInfo.getString("code"), recipeInfo.getString("brand"), 
						recipeInfo.getString("unit"), recipeInfo.getString("product"), 
						recipeInfo.getString("amount"), recipeInfo.getString("specification"),created);
				parsedProducts.add(product);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		products=parsedProducts;
		// The products are drawn immediately only when the supplement tab was the one requested.
		// Otherwise they wait for showBu.
		if (position == 4) {
			showProducts();
		}
	}
	
	// 下面是点击按钮事件，切换到这个日期的早中晚加餐。
	// 早餐
	void showZao() {
		System.out.println(mealRecipes.size()+"");
		// Tapping the meal already selected does nothing; selectedMeal starts at the meal lit on opening.
		if (selectedMeal!=0) {
			selectedMeal=0;
			// All icons go back to normal first, so only the tab lit next stays highlighted.
			resetMealIcons();
		    showRecipes(0);
		    zaoImage.setImageResource(R.drawable.fangan_zao_light);
		}
	}
	// 中餐
	final void showWu() {
		// This follows the same pattern as showZao for tab 1.
		if (selectedMeal!=1) {
			selectedMeal=1;
			resetMealIcons();
			showRecipes(1);
			wuImage.setImageResource(R.drawable.fangan_wu_light);
		}
	}
	// 晚餐
	void showWan() {
		if (selectedMeal!=2) {
			selectedMeal=2;
			resetMealIcons();
			showRecipes(2);
			wanImage.setImageResource(R.drawable.fangan_wan_light);
		}
	}
	// 加餐
	void showJia() {
		if (selectedMeal!=3) {
			selectedMeal=3;
			resetMealIcons();
			showRecipes(3);
			jiaImage.setImageResource(R.drawable.fangan_jia_light);
		}
		
	}

	// 辅食
	void showBu() {
		// Tab 4 draws products instead of recipes.
		if (selectedMeal!=4) {
			selectedMeal=4;
			resetMealIcons();
			showProducts();
			buImage.setImageResource(R.drawable.fangan_bu_light);
		}
	}

	void finishActy() {
		goBack();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Bundle arguments = getArguments();
		// Without arguments nothing is loaded or highlighted, but the rightBtn listener below is
		// still attached.
		if (arguments!=null&&!arguments.isEmpty()) {
			String date = arguments.getString("date");
			// getInt returns 0 for a missing key, so the breakfast tab and day key "0" are used.
			int index = arguments.getInt("index");
			int day = arguments.getInt("day");
			System.out.println("有数据>>>>index="+index+",day="+day+",date="+date);
			highlightMeal(index);
			// This mirrors highlightMeal, which turns -1 into the current meal, so selectedMeal
			// matches the lit icon.
			selectedMeal = index == -1 ? DateUtil.getMeal() : index;
			try {
				JSONObject infoObject=new JSONObject(date);
				//1.更新食谱信息
				String newPlan = infoObject.getJSONObject("food_plans").getString(""+day);
				// The stored text is only replaced when it differs, but loading runs every time.
				if (this.foodPlan==null||!this.foodPlan.equals(newPlan)) {
					this.foodPlan=newPlan;
				}
				// Recipes are drawn first, then sport, then supplements. A JSONException at any
				// step skips the steps after it.
				loadFoodPlan(foodPlan,index);
				//2.更新运动信息
				String newSchedules = infoObject.getJSONObject("schedules").getString(""+day);
				if (this.schedules==null||!this.schedules.equals(newSchedules)) {
					this.schedules=newSchedules;
					System.out.println("运动数据是======"+schedules);
				}
				loadSportTracks();
				//3.更新辅食信息
				String newSupplement = infoObject.getString("supplement_product");
				if (this.supplement==null||!this.supplement.equals(newSupplement)) {
					this.supplement=newSupplement;
				}
				loadSupplements(index);
			}catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
		// Tapping opens the secondary menu of the sliding menu that onAttach obtained.
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				slidingMenu.showSecondaryMenu(true);
			}
		});
	}
	private void loadSportTracks() {
		try {
			JSONArray sport_bodyArray=new JSONArray(schedules);
			parseSportTracks(sport_bodyArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a MainActivity1, otherwise the cast throws ClassCastException.
		slidingMenu=((MainActivity1)activity).slidingMenu;
	}
	private void resetMealIcons(){
		zaoImage.setImageResource(R.drawable.fangan_zao_normal);
		wuImage.setImageResource(R.drawable.fangan_wu_normal);
		wanImage.setImageResource(R.drawable.fangan_wan_normal);
		jiaImage.setImageResource(R.drawable.fangan_jia_normal);
		buImage.setImageResource(R.drawable.fangan_bu_normal);
	}
	/**
	 * 根据传递进来的数字（index 0-4），选择默认选择哪个餐，进行点亮
	 * @param index
	 */
	private void highlightMeal(int index){
		// Icons are reset before one is lit. Values outside -1..4 leave every icon in its normal
		// state.
		resetMealIcons();
		switch (index) {
		case -1://-1的情况，确定一个当前时间，进行点亮
			 // -1 is resolved to the current meal by calling this method again with that value.
			 highlightMeal(DateUtil.getMeal());
			break;
		case 0:// 早
			zaoImage.setImageResource(R.drawable.fangan_zao_light);
			break;
		case 1:// 中
			wuImage.setImageResource(R.drawable.fangan_wu_light);
			break;
		case 2:// 晚
			wanImage.setImageResource(R.drawable.fangan_wan_light);
			break;
		case 3://加餐
			jiaImage.setImageResource(R.drawable.fangan_jia_light);
			break;
		case 4:// 补
			buImage.setImageResource(R.drawable.fangan_bu_light);
			break;
		default:
			break;
		}
	}
	
	/**
	 * supplement must be the text of a JSON object with "products" and "created".
	 */
	private void loadSupplements(int position) {
		try {
			JSONObject supplementObj = new JSONObject(supplement);
			parseProducts(supplementObj,position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	//添加食谱显示。
	private void showRecipes(int index){
		System.out.println("添加食谱执行了。。。。。。。。。");
		// The container is emptied first, so an unknown tab or a meal with no parsed row leaves it
		// blank.
		schemeContainer.removeAllViews();
		try {
			// The row is picked by the meal name of tab index (MyBrareniaItemFragment.MEAL_NAMES). A meal with no row leaves
			// the container empty.
			int row = index >= 0 && index < MyBrareniaItemFragment.MEAL_NAMES.length
					? mealNames.indexOf(MyBrareniaItemFragment.MEAL_NAMES[index]) : -1;
			// The size check keeps get from throwing if mealRecipes has fewer rows than mealNames.
			if (row >= 0 && mealRecipes.size() > row) {
				List<RecipeInfo> list = mealRecipes.get(row);
				//删除数据列表里面的重复数据
				for (int i = 0; i < list.size(); i++) {
					for (int j = i + 1; j < list.size(); j++) {
						if (list.get(i).equals(list.get(j))) {
							list.remove(i--);
							break;
						}
					}
				}
				
				for (int i = 0; i < list.size(); i++) {
					final RecipeInfo info = list.get(i);
					View oneRecipeView = View.inflate(getActivity(),
							R.layout.brarenia_recipeitem, null);
					TextView tv_yesudoosb_Recipe = (TextView) oneRecipeView
							.findViewById(R.id.tv_yesudoosb_recipe);
					
					String curStr = tv_yesudoosb_Recipe.getText().toString();
					// An image is requested unless the freshly inflated text already equals the
					// food name.
					if (TextUtils.isEmpty(curStr) || !curStr.equals(info.getFoodName())) {

						RoundImageView iv_yesudoosb_recipe = (RoundImageView) oneRecipeView
								.findViewById(R.id.iv_yesudoosb_recipe);

						// The image URL is NetEngine.serverHost followed by the recipe's thumb
						// path.
						ImageLoader.getInstance().displayImage(NetEngine.serverHost +info.getThumb() , iv_yesudoosb_recipe,
								AsyncImageUtils.options);
					}
					TextView tv_yesudoosb_amount = (TextView) oneRecipeView
							.findViewById(R.id.tv_yesudoosb_amount);
					
					LinearLayout ll_Layout=(LinearLayout)oneRecipeView.findViewById(R.id.ll_showdialog);
					tv_yesudoosb_Recipe.setText(info.getFoodName());
					tv_yesudoosb_amount.setText(info.getAmount() + " 人份");

					LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// Every row gets weight 1 inside schemeContainer.
					childParams.weight = 1.0f;
					
					//点击弹框
					
					ll_Layout.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
							View view = View.inflate(getActivity(), R.layout.menutitle, null);
							TextView tv=(TextView)view.findViewById(R.id.menutitlename);
							tv.setText(info.getFoodName());
                            View menutitle1=view.findViewById(R.id.menutitle1);
                            View menutitle2=view.findViewById(R.id.menutitle2);
                            View menutitle3=view.findViewById(R.id.menutitle3);
                            View menutitle4=view.findViewById(R.id.menutitle4);
                            View menutitle5=view.findViewById(R.id.menutitle5);
                            View menutitle6=view.findViewById(R.id.menutitle6);
                            View menutitle7=view.findViewById(R.id.menutitle7);
                            View menutitle8=view.findViewById(R.id.menutitle8);
							// Each of these items closes the dialog it belongs to.
							menutitle1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();// 关闭dialog
								}
							});
							menutitle2.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									
								}
							});
							menutitle3.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();// 关闭dialog
								}
							});
							menutitle4.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();// 关闭dialog
								}
							});
							menutitle5.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();// 关闭dialog
								}
							});
							menutitle6.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();// 关闭dialog
								}
							});
							menutitle7.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();// 关闭dialog
								}
							});
							menutitle8.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();// 关闭dialog
								}
							});
							
							// The view has to be set before show so that the dialog displays it.
							dialog.setView(view);
							dialog.show();// 显示dialog			
						}
					});
					
					schemeContainer.addView(oneRecipeView, childParams);
			
				}
			}

		} catch (Exception e) {
			// An exception while building rows is only logged, and rows already added stay in the
			// container.
			System.out.println("出异常了。。。。。。");
		}
	}
	/**
	 * 显示食补信息
	 */
	private void showProducts(){
		schemeContainer.removeAllViews();
		// At most three products are shown.
		int size = products.size() > 3 ? 3 : products.size();
		for (int i = 0; i < size; i++) {
			Product product = products.get(i);
			View oneBuView = View.inflate(getActivity(),
					R.layout.brarenia_buitem, null);
			TextView bu_Name = (TextView) oneBuView
					.findViewById(R.id.tv_bu_name);
			TextView tv_bu_amount = (TextView) oneBuView
					.findViewById(R.id.tv_bu_amount);
			bu_Name.setText(product.getProductName());// 设置名字
			// The unit code picks a counting word. For example, amount "2" with "capsule" shows
			// "2粒", and an unknown unit shows the bare amount.
			String amountStr=product.getAmount()+"";
			String unit = product.getUnit();
			if ("tablet".equals(unit)) {//片
				amountStr+="片";
			}else if("capsule".equals(unit)){//粒
				amountStr+="粒";
			}else if("scoop".equals(unit)){//勺
				amountStr+="勺";
			}else if("serving".equals(unit)){//份
				amountStr+="份";
			}else if("bag".equals(unit)){//包
				amountStr+="包";
			}else if("package".equals(unit)){//袋
				amountStr+="袋";
			}else if("vial".equals(unit)){//瓶
				amountStr+="瓶";
			}
			tv_bu_amount.setText(amountStr);// 设置数量

			LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
			childParams.weight = 1.0f;
			schemeContainer.addView(oneBuView, childParams);
		}
	}
}
