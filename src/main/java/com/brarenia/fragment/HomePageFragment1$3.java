package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills two community slots and two consultation slots from one response.
 */
class HomePageFragment1$3 extends AsyncHttpResponseHandler
{
	private HomePageFragment1 fragment;
	
	HomePageFragment1$3(final HomePageFragment1 paramHomePageFragment)
	{
		fragment = paramHomePageFragment;
	}
	
	public void onFailure(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte, Throwable paramThrowable)
	{
		super.onFailure(paramInt, paramArrayOfHeader, paramArrayOfByte, paramThrowable);
	}
	
	/**
	 * Runs after success or failure, so communityLoaded is set either way.
	 */
	public void onFinish()
	{
		super.onFinish();
		fragment.communityLoaded = true;
	}
	
	public void onStart()
	{
		super.onStart();
	}
	
	public void onSuccess(String paramString)
	{
		super.onSuccess(paramString);
		App.getInstance().getCache();
		HomePageFragment1 localHomePageFragment = fragment;
		try
		{
			JSONObject localJSONObject1 = new JSONObject(paramString);
			int i = localJSONObject1.getInt("code");
			// Any code other than 10000 leaves all four slots unchanged.
			if (i == 10000)
			{
				JSONObject localJSONObject2 = localJSONObject1.getJSONObject("body");
				JSONArray localJSONArray1 = localJSONObject2.getJSONArray("community");
				// Only the first two entries are shown. og_post reads content.content and weibo
				// reads content.text. Any other type leaves the slot as it was.
				if (localJSONArray1.length() > 0)
				{
					if (localJSONArray1.getJSONObject(0) != null)
					{
						JSONObject localJSONObject3 = localJSONArray1.getJSONObject(0);
						JSONObject localJSONObject4 = localJSONObject3.getJSONObject("content");
						if (localJSONObject3.getString("type").equals("og_post"))
						{
							String str1 = localJSONObject4.getString("content");
							localHomePageFragment.community1Text.setText(str1);
						}
						else if (localJSONObject3.getString("type").equals("weibo"))
						{
							String str2 = localJSONObject4.getString("text");
							localHomePageFragment.community1Text.setText(str2);
						}
					}
					
					// a single entry leaves the second slot empty instead of aborting the parse
					if (localJSONArray1.optJSONObject(1) != null)
					{
						JSONObject localJSONObject5 = localJSONArray1.getJSONObject(1);
						JSONObject localJSONObject6 = localJSONObject5.getJSONObject("content");
						if (localJSONObject5.getString("type").equals("og_post"))
						{
							String str3 = localJSONObject6.getString("content");
							localHomePageFragment.community2Text.setText(str3);
						}
						else if (localJSONObject5.getString("type").equals("weibo"))
						{
							String str4 = localJSONObject6.getString("text");
							localHomePageFragment.community2Text.setText(str4);
						}
					}
				}
				JSONArray localJSONArray2 = localJSONObject2.getJSONArray("consultation");
				if (localJSONArray2.length() > 0)
				{
					if (localJSONArray2.getJSONObject(0) != null)
					{
						// A consultation slot shows the description of the first item in that
						// entry's content array.
						JSONObject localJSONObject7 = localJSONArray2.getJSONObject(0).getJSONArray("content").getJSONObject(0);
						String str5 = localJSONObject7.getString("description");
						localHomePageFragment.consult1Text.setText(str5);
					}
					
					if (localJSONArray2.optJSONObject(1) != null)
					{
						JSONObject localJSONObject8 = localJSONArray2.getJSONObject(1).getJSONArray("content").getJSONObject(0);
						String str6 = localJSONObject8.getString("description");
						localHomePageFragment.consult2Text.setText(str6);
					}
				}
			}
		}
		catch (JSONException localJSONException)
		{
			// A missing key stops the rest of the parse. Slots filled before it keep their new
			// text, and later slots keep their old text.
			localJSONException.printStackTrace();
		}
	}
}
