/*
 * Shared Fragment base for the fragments here, adding a protected address string.
 */
package com.torvarel.zggson.fragment;

import android.app.Fragment;

public class BaseFragment extends Fragment {
	protected String appUrl = "http://apps.example/app/GeniusPlan.apk";
}
