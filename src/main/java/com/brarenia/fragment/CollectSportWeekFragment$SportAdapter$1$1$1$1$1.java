package com.brarenia.fragment;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * Result of deleting one collected week on the server. On success, that week is removed from every
 * list the fragment keeps per week.
 */
class CollectSportWeekFragment$SportAdapter$1$1$1$1$1 extends
		AsyncHttpResponseHandler {
	private CollectSportWeekFragment$SportAdapter$1$1$1$1 outer = null;

	CollectSportWeekFragment$SportAdapter$1$1$1$1$1(
			CollectSportWeekFragment$SportAdapter$1$1$1$1 outer) {
		this.outer = outer;

	}

	@Override
	public void onStart() {
		super.onStart();
		// The chain goes dialog listener, delete listener, menu listener, inner adapter, outer
		// adapter, then the fragment.
		outer.outer.outer.outer.adapter.fragment.progressDialog
				.setMessage("正在删除,请稍后...");
		outer.outer.outer.outer.adapter.fragment.progressDialog.show();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		outer.outer.outer.outer.adapter.fragment.progressDialog.dismiss();
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// On network failure only a toast is shown; the lists are unchanged.
		super.onFailure(error, content);
		MyToast.toast(
				outer.outer.outer.outer.adapter.fragment.activity,
				outer.outer.outer.outer.adapter.fragment
						.getResources()
						.getString(R.string.check_network),
				Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		// Only the exact body "[true]" counts as deleted. Any other body shows the delete-failed
		// toast.
		if ("[true]".equals(result)) {
			// groupPosition is the outer week index captured when the child row was built. The
			// same index is removed from each list.
			outer.outer.outer.outer.adapter.fragment.groupKeys
					.remove(outer.outer.outer.outer.groupPosition);
			outer.outer.outer.outer.adapter.fragment.groupTracks
					.remove(outer.outer.outer.outer.groupPosition);
			outer.outer.outer.outer.adapter.fragment.pids
					.remove(outer.outer.outer.outer.groupPosition);
			outer.outer.outer.outer.adapter.fragment.adapter
					.notifyDataSetChanged();

			outer.outer.outer.outer.adapter.fragment.trackIds
					.remove(outer.outer.outer.outer.groupPosition);
			outer.outer.outer.outer.adapter.fragment.dateIds
					.remove(outer.outer.outer.outer.groupPosition);
			outer.outer.outer.outer.adapter.fragment.paContents
					.remove(outer.outer.outer.outer.groupPosition);
			// The cache is reset to an empty array rather than rewritten. After a restart the list
			// stays empty until the first page loads.
			outer.outer.outer.outer.adapter.fragment.sharedUtils
					.setStringData("week", "[]");
		} else {
			MyToast.toast(
					outer.outer.outer.outer.adapter.fragment.activity,
					outer.outer.outer.outer.adapter.fragment
							.getResources()
							.getString(R.string.delete_failed),
					Toast.LENGTH_SHORT);
		}
	}
}
