/*
 * Shows an about screen with the version label, the installed package's versionName, a Privacy
 * Policy line that opens the policy URL in another app, and a back button that closes the screen.
 * Every view is reached through findCachedView, which fills a per-activity map on first lookup, so
 * setContentView must run before any lookup.
 */
package com.garvora.iptv;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.iptv.ViewIds;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public final class AppInfoActivity extends AppCompatActivity {

	/**
	 * Opens the URL in the privacy_policy_url string resource with ACTION_VIEW; if no app can
	 * handle it, a short toast shows the exception message instead of letting the exception
	 * escape.
	 */
	private void launchPrivacyPolicy()  {
		try {
			Intent browserIntent = new Intent(
					Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.privacy_policy_url))
			);
			// NO_HISTORY keeps the viewer out of the back stack once the user leaves it, and
			// NEW_DOCUMENT with MULTIPLE_TASK starts it in a fresh task on each tap.
			browserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			startActivity(browserIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_info);

		String version = getResources().getString(R.string.version);
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			TextView appVersion = (TextView) findCachedView(ViewIds.appVersion);
			appVersion.setText(String.format("%s %s", version, packageInfo.versionName));
		} catch (PackageManager.NameNotFoundException e) {
			TextView appVersion = (TextView) findCachedView(ViewIds.appVersion);
			// When the package lookup fails, the label falls back to the version text followed by
			// 0.0.
			appVersion.setText(String.format("%s 0.0", version));
		}

		TextView privacyPolicyUrl = (TextView) findCachedView(ViewIds.privacyPolicyUrl);
		// The anchor only gives the text link styling; the click listener below opens the page,
		// not the empty href.
		privacyPolicyUrl.setText(Html.fromHtml("<a href=\"\">Privacy Policy</a>"));
		((TextView) findCachedView(ViewIds.privacyPolicyUrl)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				launchPrivacyPolicy();
			}
		});

		((ImageView) findCachedView(ViewIds.backButton)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				finish();
			}
		});
	}

	private HashMap viewCache;

	// Looks up a view by id once and keeps it for later calls.
	public View findCachedView(int viewId) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		View result = (View) this.viewCache.get(viewId);
		// A null lookup is stored too, but it still reads as a miss, so the next call searches the
		// view hierarchy again.
		if (result == null) {
			result = this.findViewById(viewId);
			this.viewCache.put(viewId, result);
		}
		return result;
	}

	public void clearViewCache() {
		if (this.viewCache != null) {
			this.viewCache.clear();
		}
	}
}
