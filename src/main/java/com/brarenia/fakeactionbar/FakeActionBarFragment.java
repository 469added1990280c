/*
 * Base fragment that builds its own action bar from class annotations. onCreateView takes the
 * layout and title from FLayout and FTitle on the class or its nearest annotated superclass, wraps
 * the layout in a bar container unless the title is -1, and injects the views. onStart rebuilds
 * the bar buttons from FMenu through setupAllMenu, addBackButton and buildMenu. Inside
 * MainActivity1 it also notifies the activity and sets the sliding-menu touch mode and fullscreen
 * flag for each class. Showing, replacing and going back all walk up getParentFragment to a
 * PrimaryFragment-style container.
 */
package com.brarenia.fakeactionbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.App;
import com.brarenia.AppConfig;
import com.brarenia.activity.MainActivity1;
import com.brarenia.diabetes.R;
import com.brarenia.fragment.HealthDocumentFragment;
import com.brarenia.fragment.HomePagerItem;
import com.brarenia.fragment.HomePagerItem1;
import com.brarenia.fragment.MoreFragment;
import com.brarenia.fragment.WeightPrimaryFragment;
import com.brarenia.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class FakeActionBarFragment extends Fragment
{
    
    /**
     * Read once for each instance, when the fragment object is created.
     */
    public AppConfig appConfig = App.getAppConfig();
    /**
     * updateBarMode handles only BAR_MODE_NORMAL and BAR_MODE_SEARCH; any other value leaves both
     * bars as they are.
     */
    private int barMode = BAR_MODE_NORMAL;
    protected RelativeLayout normalBar;
    protected TextView titleText;
    protected LinearLayout leftButtons;
    public LinearLayout rightButtons;
    /**
     * Filled lazily by getMenuItems and then reused, so every rebuild sees the same items.
     */
    protected List<MenuItem> menuItems;
    /**
     * -1 means the layout is used bare, with no action bar. 0 means a bar with no title text. Any
     * other value is a string resource shown in the bar.
     */
    private int titleRes;
    
    LinearLayout searchBar;
    EditText searchEdit;
    Button searchButton;
    Button cancelButton;
    ImageButton clearButton;
    
    /**
     * Created by the first OVERFLOW item in buildMenu. setupAllMenu sets it to null before each
     * rebuild, so each rebuild makes a new button and popup.
     */
    ImageButton overflowButton;
    PopupWindow overflowPopup;
    /**
     * Holds the overflow entries and their dividers, and serves as the content view of
     * overflowPopup.
     */
    private LinearLayout overflowMenu;
    
    /**
     * Icon buttons are 54 dp wide and 48 dp high. When leftButtons is null, as in a bare layout,
     * the button is created but never added.
     */
    private void addLeftIconButton(int iconId, View.OnClickListener clickListener) {
        ImageButton bt = new ImageButton(getActivity());
        bt.setBackgroundResource(R.drawable.actionbar_icon_bg_selector);
        bt.setImageResource(iconId);
        bt.setOnClickListener(clickListener);
        if (leftButtons != null) {
            leftButtons.addView(bt, Utils.dp2px(getActivity(), 54), Utils.dp2px(getActivity(),
                    48));
        }
    }
    
    /**
     * Set from the FLayout annotation in onCreateView, before the content is inflated.
     */
    private int layoutRes;
    
    /**
     * Turns each MenuItem into a view in the left area, the right area or the overflow popup, in
     * annotation order, so earlier items appear first. It only appends, so callers must remove old
     * views first, as setupAllMenu does.
     */
    private void buildMenu() {
        for (final MenuItem item : getMenuItems()) {
            final int menuId = item.id;
            final FMenu.Position position = item.position;
            String menuName = item.title;
            int icon = item.icon;
            final Class<? extends Fragment> menuFragment = item.fragment;
            
            switch (position) {
                case LEFT:
                    if (icon == 0) {
                        View.OnClickListener clickListener = new View.OnClickListener() {
                            
                            @Override
                            public void onClick(View v) {
                                // A target class of exactly Fragment counts as no target, because
                                // isAssignableFrom(Fragment.class) is true here only for Fragment
                                // itself. Such items call onActionSelected with their id instead.
                                if (menuFragment != null
                                        && !menuFragment.isAssignableFrom(Fragment.class)) {
                                    showFragmentByClass(menuFragment);
                                } else {
                                    onActionSelected(menuId);
                                }
                            }
                        };
                        // Text buttons wrap their title but are at least 64 dp wide and exactly 48
                        // dp high.
                        Button tv = new Button(getActivity());
                        tv.setBackgroundResource(R.drawable.actionbar_icon_bg_selector);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                        tv.setTextColor(Color.parseColor("#f7f7f8"));
                        tv.setText(menuName);
                        tv.setOnClickListener(clickListener);
                        tv.setMinWidth(Utils.dp2px(getActivity(), 64));
                        if (leftButtons != null) {
                            leftButtons.addView(tv, ViewGroup.LayoutParams.WRAP_CONTENT,
                                    Utils.dp2px(getActivity(), 48));
                        }
                    } else {
                        addLeftIconButton(icon, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (menuFragment != null
                                        && !menuFragment.isAssignableFrom(Fragment.class)) {
                                    showFragmentByClass(menuFragment);
                                } else {
                                    onActionSelected(menuId);
                                }
                            }
                        });
                    }
                    
                    break;
                case RIGHT:
                    // Built like the left side except for the text color. Icon buttons are built
                    // inline at 54 by 48 dp rather than through addLeftIconButton.
                    if (icon == 0) {
                        View.OnClickListener clickListener = new View.OnClickListener() {
                            
                            @Override
                            public void onClick(View v) {
                                if (menuFragment != null
                                        && !menuFragment.isAssignableFrom(Fragment.class)) {
                                    showFragmentByClass(menuFragment);
                                } else {
                                    onActionSelected(menuId);
                                }
                            }
                        };
                        Button tv = new Button(getActivity());
                        tv.setBackgroundResource(R.drawable.actionbar_icon_bg_selector);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                        tv.setTextColor(Color.parseColor("#00c0bc"));
                        tv.setText(menuName);
                        tv.setOnClickListener(clickListener);
                        tv.setMinWidth(Utils.dp2px(getActivity(), 64));
                        if (rightButtons != null) {
                            Log.i("aaa", "mRightBts" + menuName);
                            Log.i("aaa", "mRightBts.getChildCount()" + rightButtons.getChildCount());
                            rightButtons.addView(tv, ViewGroup.LayoutParams.WRAP_CONTENT,
                                    Utils.dp2px(getActivity(), 48));
                            
                            Log.i("aaa", "mRightBts.getChildCount()1" + rightButtons.getChildCount());
                        }
                    } else {
                        View.OnClickListener clickListener = new View.OnClickListener() {
                            
                            @Override
                            public void onClick(View v) {
                                if (menuFragment != null
                                        && !menuFragment.isAssignableFrom(Fragment.class)) {
                                    showFragmentByClass(menuFragment);
                                } else {
                                    onActionSelected(menuId);
                                }
                            }
                        };
                        ImageButton bt = new ImageButton(getActivity());
                        bt.setBackgroundResource(R.drawable.actionbar_icon_bg_selector);
                        bt.setImageResource(icon);
                        bt.setOnClickListener(clickListener);
                        if (rightButtons != null) {
                            rightButtons.addView(bt, Utils.dp2px(getActivity(), 54), Utils.dp2px(
                                    getActivity(), 48));
                        }
                    }
                    break;
                
                case OVERFLOW:
                    View.OnClickListener clickListener = new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            if (menuFragment != null
                                    && !menuFragment.isAssignableFrom(Fragment.class)) {
                                showFragmentByClass(menuFragment);
                            } else {
                                onActionSelected(menuId);
                            }
                        }
                    };
                    
                    // The first overflow item creates the button, the inflated menu and a 200 dp
                    // wide popup, and adds the button to the right area. Later items only add rows
                    // to the same menu.
                    if (overflowButton == null) {
                        overflowButton = new ImageButton(getActivity());
                        overflowButton.setBackgroundResource(R.drawable.actionbar_icon_bg_selector);
                        overflowButton.setImageResource(R.drawable.gengduo_icon);
                        
                        overflowMenu = (LinearLayout) View.inflate(getActivity(),
                                R.layout.overflow_menu, null);
                        
                        overflowPopup = new PopupWindow(overflowMenu, Utils.dp2px(getActivity(),
                                200), ViewGroup.LayoutParams.WRAP_CONTENT);
                        overflowPopup.setBackgroundDrawable(new ColorDrawable());
                        overflowPopup.setFocusable(true);
                        // The button toggles the popup: a tap shows it below the button when it is
                        // hidden and dismisses it when it is showing.
                        overflowButton.setOnClickListener(new View.OnClickListener() {
                            
                            @Override
                            public void onClick(View arg0) {
                                if (!overflowPopup.isShowing()) {
                                    overflowPopup.showAsDropDown(overflowButton, 0, 0);
                                } else {
                                    overflowPopup.dismiss();
                                }
                            }
                        });
                        if (rightButtons != null) {
                            rightButtons.addView(overflowButton, Utils.dp2px(getActivity(), 54),
                                    Utils.dp2px(getActivity(), 48));
                        }
                    }
                    
                    TextView menuNames = (TextView) View.inflate(getActivity(), R.layout.menu_item,
                            null);
                    menuNames.setText(menuName);
                    // A divider goes before every entry except the first, so three overflow items
                    // give five children: item, divider, item, divider, item. The divider is 0.5
                    // dp high, converted through Utils.dp2px.
                    if(overflowMenu.getChildCount() != 0)
                    {
                        View splitLine = new View(getActivity());
                        splitLine.setBackgroundColor(getResources().getColor(R.color.divider));
                        overflowMenu.addView(splitLine, ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(getActivity(), 0.5f));
                    }
                    overflowMenu.addView(menuNames);
                    menuNames.setOnClickListener(clickListener);
                    break;
                default:
                    break;
            }
            Log.i("aaa", "menuName=" + item.title);
        }
    }
    
    /**
     * Reads FMenu from the runtime class on the first call. The arrays are matched by index up to
     * the length of menuIds, so positions, titles, iconIds and fragments each need at least that
     * many entries or the loop throws. Without the annotation the result is an empty list, which
     * is cached like any other.
     */
    protected List<FakeActionBarFragment.MenuItem> getMenuItems() {
        if (menuItems == null) {
            menuItems = new ArrayList<FakeActionBarFragment.MenuItem>();
            Class<? extends FakeActionBarFragment> clazz = getClass();
            if (clazz.isAnnotationPresent(FMenu.class)) {// 如果有menu
                FMenu fMenu = clazz.getAnnotation(FMenu.class);
                for (int i = 0; i < fMenu.menuIds().length; i++) {
                    menuItems.add(new MenuItem(fMenu.menuIds()[i], fMenu.positions()[i], fMenu
                            .titles()[i], fMenu.iconIds()[i], fMenu.fragments()[i]));
                }
            }
        }
        return menuItems;
    }
    
    /**
     * Climbs the parent chain through FakeActionBarFragment and TabFragment parents until it
     * reaches a PrimaryFragment, which is asked to show f. Any other parent type, or reaching the
     * top, ends the walk and f is not shown.
     */
    public final void showFragment(Fragment f) {
        
        Fragment loopFragment = this;
        while (loopFragment.getParentFragment() != null) {
            Log.i("aaa","getParentFragment() != null"+loopFragment.getParentFragment());
            if (loopFragment.getParentFragment() instanceof PrimaryFragment) {
                ((PrimaryFragment) loopFragment.getParentFragment()).showFragment(f);
                return;
            }else if(loopFragment.getParentFragment() instanceof FakeActionBarFragment
                    || loopFragment.getParentFragment() instanceof TabFragment)
            {
                loopFragment = (FakeActionBarFragment) loopFragment.getParentFragment();
                continue;
            } else {
                return;
            }
        }
    }
    
    /**
     * Works like showFragment except that it passes only through FakeActionBarFragment parents.
     * The first PrimaryFragment it reaches replaces its content with f.
     */
    private void replaceInPrimary(Fragment f, boolean showUp) {
        Fragment loopFragment = this;
        while (loopFragment.getParentFragment() != null) {
            Log.i("aaa", "getParentFragment() != null");
            if (loopFragment.getParentFragment() instanceof PrimaryFragment) {
                ((PrimaryFragment) loopFragment.getParentFragment()).replaceFragment(f);
                return;
            } else if (loopFragment.getParentFragment() instanceof FakeActionBarFragment) {
                loopFragment = (FakeActionBarFragment) loopFragment.getParentFragment();
                continue;
            } else {
                return;
            }
        }
    }
    
    /**
     * 显示fragment
     */
    public final <T extends Fragment> void showFragmentByClass(Class<T> fragmentClass) {
        try {
            // newInstance needs an accessible no-argument constructor. If it fails, the stack
            // trace is printed and nothing is shown.
            showFragment(fragmentClass.newInstance());
        } catch (java.lang.InstantiationException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * 替换fragment
     */
    public final <T extends Fragment> void replaceFragmentByClass(Class<T> fragmentClass,
            boolean showUp) {
        try {
            // Instantiation works as in showFragmentByClass; if it fails, the trace is printed and
            // nothing is replaced.
            replaceInPrimary(fragmentClass.newInstance(), false);
        } catch (java.lang.InstantiationException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Requires titleText, which is set only after onCreateView has injected a layout with the bar.
     */
    protected final void setTitleText(String title) {
        titleText.setText(title);
    }
    
    /**
     * Values for barMode; updateBarMode uses them to switch between the normal bar and the search
     * bar.
     */
    final static int BAR_MODE_NORMAL = 1;
    final static int BAR_MODE_SEARCH = 2;
    
    /**
     * Does nothing until the views are injected, because normalBar is null before then and in bare
     * layouts.
     */
    private void updateBarMode() {
        if (normalBar == null)
            return;
        switch (barMode) {
            case BAR_MODE_NORMAL:
                normalBar.setVisibility(View.VISIBLE);
                searchBar.setVisibility(View.GONE);
                break;
            
            case BAR_MODE_SEARCH:
                normalBar.setVisibility(View.GONE);
                searchBar.setVisibility(View.VISIBLE);
                // While the text is non-empty the watcher shows the search and clear buttons and
                // hides cancel. When the text is empty it shows only cancel.
                searchEdit.addTextChangedListener(new TextWatcher() {
                    
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        
                    }
                    
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        
                    }
                    
                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() > 0) {
                            searchButton.setVisibility(View.VISIBLE);
                            clearButton.setVisibility(View.VISIBLE);
                            cancelButton.setVisibility(View.GONE);
                        } else {
                            searchButton.setVisibility(View.GONE);
                            clearButton.setVisibility(View.GONE);
                            cancelButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            
        }
    }
    
    /**
     * Every editor action is consumed by returning true; only IME_ACTION_SEARCH also hides the
     * keyboard.
     */
    boolean onSearchAction(int actionId) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                hideKeyboard();
                break;
        }
        return true;
    }
    
    /**
     * Hook that runs at the end of onCreateView, after injection, for subclasses to set up their
     * content.
     */
    protected void initViews() {
    }
    
    /**
     * Receives the menu id of a clicked item whose fragment class is plain Fragment.
     */
    protected void onActionSelected(int actionId) {
        
    }
    
    /**
     * Always switches to BAR_MODE_NORMAL and reapplies the visibility of both bars.
     */
    protected final void resetBarMode(int originalBarMode) {
        barMode = BAR_MODE_NORMAL;
        updateBarMode();
    }
    
    /**
     * Expects the first child of rightButtons to be a text Button. That holds when the menu has
     * been built and the first RIGHT item has icon 0; an icon or overflow button in that place
     * fails the cast.
     */
    public final void setRightButtonText(String text) {
        Button tv = (Button) rightButtons.getChildAt(0);
        tv.setText(text);
    }
    
    /**
     * Needs an attached activity and the fragment's view (the bare no-title layout has no searchEdit).
     */
    protected final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the root view, so getView must not be null.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
    
    void clearSearchText() {
        searchEdit.setText("");
    }
    
    /**
     * Rebuilds the bar from scratch. It clears both button areas, drops the overflow button, adds
     * the back button first so it sits leftmost, then builds the menu. HealthDocumentFragment
     * always rebuilds its own bar. Other children of a PagerFragment hand the job to the pager,
     * because onCreateView hides their own bar.
     */
    public final void setupAllMenu() {
    	
    	
    	if(this instanceof HealthDocumentFragment)
    	{
    		Log.i("aaa", "setupAllMenu");
    		overflowButton = null;
            if (leftButtons != null) {
                leftButtons.removeAllViews();
            }
            if (rightButtons != null) {
                rightButtons.removeAllViews();
            }
            addBackButton();
            buildMenu();
    	}else if(getParentFragment()!=null&&getParentFragment() instanceof PagerFragment)
    	{
    		((PagerFragment) getParentFragment()).setupAllMenu();
    		Log.i("aaa", "setupAllMenu1");
    	}else
        {
    		Log.i("aaa", "setupAllMenu2");
        overflowButton = null;
        if (leftButtons != null) {
            leftButtons.removeAllViews();
        }
        if (rightButtons != null) {
            rightButtons.removeAllViews();
        }
        addBackButton();
        buildMenu();
        }
    }
    
    private void addBackButton() {
    	Log.i("aaa", "getParentFragment---->"+getParentFragment());
        // A back button is added when the parent is a PrimaryFragment and this fragment is neither
        // a PagerFragment nor a MoreFragment. It is also added when the parent is a
        // WeightPrimaryFragment.
        if ((getParentFragment() != null&&getParentFragment() instanceof PrimaryFragment&&!(this instanceof PagerFragment)&&!(this instanceof MoreFragment))||(getParentFragment() instanceof WeightPrimaryFragment)) {
            addLeftIconButton(R.drawable.back_icon, new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    goBack();
                    
                }
            });
        }
        
    }
    
    /**
     * Walks through every ancestor. Each PrimaryFragment or PrimaryFragment1 on the way pops one
     * entry from its child back stack. The first WeightPrimaryFragment finishes the activity with
     * an exit animation and stops the walk. With no parent, the loop ends after one step.
     */
    public final void goBack() {
    	Fragment loopFragment = this;
    	do {
			loopFragment = loopFragment.getParentFragment();
			
			if(loopFragment instanceof PrimaryFragment||loopFragment instanceof PrimaryFragment1)
			{
				FragmentManager mFragmentManager = loopFragment.getChildFragmentManager();
				FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
				mFragmentManager.popBackStack();
				mFragmentTransaction.commit();
			}else
    		if(loopFragment instanceof WeightPrimaryFragment)
    		{
    			getActivity().finish();
				getActivity().overridePendingTransition(R.anim.animation_parent_stay, R.anim.animation_right_out1);
    			return;
    		}
    	} while (loopFragment!=null);

    }
    
    
    protected final void requestStepBroadcast() // 请求广播
    {
        // Only an intent with this action is sent. The broadcast is skipped when the fragment is
        // detached, but the log line still prints.
        Intent intent = new Intent("com.brarenia.StepService.ACTION_REQUEST_ALL");
        if(getActivity()!=null)
        getActivity().sendBroadcast(intent);
        System.out.println("发出步数请求广播..........");
    }
    
    protected final void requestHeartRateBroadcast() // 请求广播
    {
        // Works like requestStepBroadcast with the heart-rate action.
        Intent intent = new Intent("com.brarenia.HeartRate.ACTION_REQUEST_ALL");
        if(getActivity()!=null)
        getActivity().sendBroadcast(intent);
        System.out.println("发出心率请求广播..........");
    }
    
    /**
     * One FMenu entry. It holds the id passed to onActionSelected, the placement, the text, an
     * icon resource where 0 means a text button, and the fragment class to open.
     */
    public static class MenuItem {
        public int id;
        public FMenu.Position position;
        public String title;
        public int icon;
        public Class<? extends Fragment> fragment;
        
        public MenuItem(int id, FMenu.Position position, String title, int icon,
                Class<? extends Fragment> fragment) {
            this.id = id;
            this.position = position;
            this.title = title;
            this.icon = icon;
            this.fragment = fragment;
        }
    }
    
    public interface OnFragmentChangedListener {
        void onFragmentChanged(FakeActionBarFragment fragment);
    }
    
    /**
     * Set only when the fragment is attached to MainActivity1. onStart uses it only under the same
     * check, so it is not null there.
     */
    private OnFragmentChangedListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        // Only MainActivity1 must implement the interface. Other activities are accepted, and
        // listener stays null.
        if(activity instanceof MainActivity1)
        {
	        try {
	            listener = (OnFragmentChangedListener) activity;
	        } catch (ClassCastException e) {
	            throw new ClassCastException(activity.toString()
	                    + "必须实现OnFragmentChangedListener接口");
	        }
        }
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.fake_action_bar, null);
        
        //Layout
        Class<?> clazz = getClass();
        // Climbs from the runtime class to the nearest class carrying FLayout. If the climb leaves
        // the FakeActionBarFragment hierarchy, no annotation was found and a RuntimeException
        // naming the class is thrown.
        while (!clazz.isAnnotationPresent(FLayout.class) && FakeActionBarFragment.class.isAssignableFrom(clazz)) {
            clazz = clazz.getSuperclass();
        }
        if (FakeActionBarFragment.class.isAssignableFrom(clazz)) {
			FLayout layoutAnnotation = clazz.getAnnotation(FLayout.class);
			layoutRes = layoutAnnotation.layout();
		} else {
			throw new RuntimeException("请在"+getClass().getSimpleName() + "中使用@Layout设置布局文件");
		}
        
        //Title
        clazz = getClass();
        // The same climb for FTitle. When no class carries it, the title defaults to 0, which
        // gives a bar with no text.
        while (!clazz.isAnnotationPresent(FTitle.class) && FakeActionBarFragment.class.isAssignableFrom(clazz)) {
            clazz = clazz.getSuperclass();
        }
        if (FakeActionBarFragment.class.isAssignableFrom(clazz)) {
			FTitle titleAnnotation = clazz.getAnnotation(FTitle.class);
			titleRes = titleAnnotation.titleRes();
		} else {
			titleRes = 0;
		}
        
        View result;
        // -1 selects the bare layout: any exception from injection is discarded, and initViews
        // still runs.
        if (titleRes == -1) {
            result = inflater.inflate(layoutRes, null);
            try
            {
                ButterKnife.inject(this, result);
            } catch (Exception e) {
            }
            initViews();
        } else {
            // Otherwise the content is added below the bar inside fragment_main, filling the
            // space, and the bar fields are injected before updateBarMode applies the mode.
            result = (LinearLayout) inflater.inflate(R.layout.fragment_main, null);
            ((LinearLayout) result).addView(inflater.inflate(layoutRes, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ButterKnife.inject(this, result);
            updateBarMode();
            // Pager and tab children hide their own bar and rely on the parent's bar, which is why
            // setupAllMenu defers to the pager.
            if ((getParentFragment() instanceof PagerFragment)||(getParentFragment() instanceof TabFragment)) {
            	((LinearLayout) result).findViewById(R.id.actionBar).setVisibility(View.GONE);
            } else if (titleRes != 0) {
                titleText.setText(titleRes);
            }
            initViews();
        }
        
        
        return result;
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // The menu is rebuilt on every start, but only for bar layouts whose parent exists and is
        // neither a TabFragment nor a PagerFragment. A fragment with no parent skips the rebuild.
        if (titleRes != -1&&(getParentFragment()!=null&&!(getParentFragment() instanceof TabFragment))&&!(getParentFragment() instanceof PagerFragment)) {
            setupAllMenu();
        }
        
        
        if (getActivity() instanceof MainActivity1) {
            if (!(this instanceof HomePagerItem)&&!(this instanceof HomePagerItem1)) {
            	
                // HomePagerItem and HomePagerItem1 are not reported to the activity.
                listener.onFragmentChanged(this);
            }
            
            // touch modes of the sliding menu: 0 margin, 1 fullscreen, 2 none
            if ("com.brarenia.fragment.HomePageFragment".equals(getClass().getName())) {
                ((MainActivity1) getActivity()).slidingMenu.setTouchModeAbove(0);
                // setFlags uses FLAG_FULLSCREEN as its mask, and this branch sets that bit. The
                // other branches pass FLAG_FORCE_NOT_FULLSCREEN, which lies outside the mask, so
                // they only clear the fullscreen bit.
                getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else if ("com.brarenia.fragment.MyBrareniaItemFragment".equals(getClass().getName())
                    || "com.brarenia.fragment.DynamicListAllFragment".equals(getClass().getName())
                    || "com.brarenia.fragment.DynamicListFriendsFragment".equals(getClass().getName())
                    || "com.brarenia.fragment.GroupListAllFragment".equals(getClass().getName())
                    || "com.brarenia.fragment.MyWeiBoFragment".equals(getClass().getName())
                    || "com.brarenia.fragment.MallFragment".equals(getClass().getName())
                    || "com.brarenia.fragment.SettingsFragmnet".equals(getClass().getName())
                    || "CollectFoodFragment".equals(getClass().getSimpleName())
                    || "CollectMealFragment".equals(getClass().getSimpleName())
                    || "CollectDayFragment".equals(getClass().getSimpleName())
                    || "CollectSportWeekFragment".equals(getClass().getSimpleName())) {
                ((MainActivity1) getActivity()).slidingMenu.setTouchModeAbove(1);
                // The classes listed here get touch mode 1 and no fullscreen flag. Most are
                // matched by full class name, and the Collect ones by simple name only. Every
                // other class gets mode 2.
                getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                ((MainActivity1) getActivity()).slidingMenu.setTouchModeAbove(2);
                getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            
        }
    }
}
