/*
 * Overlays a list of installed apps, sorted by label, and a details text in one frame, with only
 * one of them visible at a time. show is the single switch between them and records the chosen
 * package in shown, which prepare and handleBack clear to return to the list. shown outlives the
 * views, so onCreateView re-applies it.
 */
package com.callenia.apk.manager.ui.fragment;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.callenia.apk.manager.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Lists the installed apps by name; a tap shows one app's package, version and APK path. */
public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Kept in the same order as the list rows, so a tapped position indexes straight into it.
     */
    private List<ApplicationInfo> apps;
    private ListView list;
    private TextView details;
    private PackageInfo shown;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PackageManager pm = getActivity().getPackageManager();
        apps = pm.getInstalledApplications(0);
        // Sorting before the labels are built keeps positions in apps and in the list equal.
        Collections.sort(apps, new ApplicationInfo.DisplayNameComparator(pm));
        List<CharSequence> names = new ArrayList<CharSequence>();
        for (ApplicationInfo app : apps) {
            names.add(app.loadLabel(pm));
        }
        list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<CharSequence>(getActivity(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
        details = new TextView(getActivity());
        FrameLayout page = new FrameLayout(getActivity());
        page.addView(list);
        page.addView(details);
        show(shown);
        return page;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A package removed since the list was built makes the lookup throw, and the tap is then
        // ignored.
        try {
            show(getActivity().getPackageManager().getPackageInfo(apps.get(position).packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    public void prepare() {
        show(null);
    }

    public boolean handleBack() {
        // Back leaves the details first; only from the list does it return false, so the activity
        // handles it.
        if (shown == null) {
            return false;
        }
        show(null);
        return true;
    }

    private void show(PackageInfo app) {
        shown = app;
        // Before onCreateView the views are null, so the selection is only stored and is applied
        // when they are built.
        if (list == null) {
            return;
        }
        list.setVisibility(app == null ? View.VISIBLE : View.GONE);
        details.setVisibility(app == null ? View.GONE : View.VISIBLE);
        if (app != null) {
            details.setText(getString(R.string.home_app_details,
                    app.packageName, app.versionName, app.applicationInfo.sourceDir));
        }
    }
}
