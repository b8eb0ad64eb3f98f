/*
 * Lists the menu_items entries and routes a tap by row position to MainActivity. Row 0 returns to
 * the content, rows 1 and 2 call the share and rate methods, and row 3 opens ThanksActivity with a
 * slide-in transition. refresh relabels row 0 with the installed-app count.
 */
package com.callenia.apk.manager.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.callenia.apk.manager.R;
import com.callenia.apk.manager.ui.activity.MainActivity;
import com.callenia.apk.manager.ui.activity.ThanksActivity;

/** The sliding menu: Home, Share, Rate and Thanks. */
public class MenuFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * ArrayAdapter wraps this array as a list, so writing an element here and notifying the
     * adapter updates that row.
     */
    private String[] items;
    private ArrayAdapter<String> adapter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        items = getResources().getStringArray(R.array.menu_items);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, items);
        ListView list = new ListView(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        return list;
    }

    public void refresh() {
        // If called before onCreateView, there is no adapter or array yet, and the refresh is
        // skipped.
        if (adapter == null) {
            return;
        }
        // With one app installed, the label becomes the menu_home_count text for 1, which AppTest
        // expects as Home (1).
        items[0] = getString(R.string.menu_home_count,
                getActivity().getPackageManager().getInstalledApplications(0).size());
        adapter.notifyDataSetChanged();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainActivity main = (MainActivity) getActivity();
        // The cases follow the order of menu_items, so reordering that array changes which action
        // a row runs.
        switch (position) {
            case 0:
                main.returnToContent();
                main.e().d();
                break;
            case 1:
                main.shareApp();
                break;
            case 2:
                main.rateApp();
                break;
            case 3:
                startActivity(new Intent(main, ThanksActivity.class));
                main.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
        }
    }
}
