// Stand-in for the launcher theme SDK's skin page (HiLauncherExThemeShinView): no skin store is
// reached; it lists the skin folders (each with its skin.xml) in NdLauncherExThemeApi.getSkinDir and
// applies the one tapped.
package com.nd.hilauncherdev.lib.theme.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.hilauncherdev.lib.theme.NdLauncherExThemeApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HiLauncherExThemeShinView extends FrameLayout {
    private ListView listView;
    private final List<File> skins = new ArrayList<File>();

    public HiLauncherExThemeShinView(Context context) {
        super(context);
    }

    public void initView() {
        removeAllViews();
        skins.clear();
        File[] files = NdLauncherExThemeApi.getSkinDir(getContext()).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (new File(f, "skin.xml").isFile()) {
                    skins.add(f);
                }
            }
        }
        if (skins.isEmpty()) {
            TextView empty = new TextView(getContext());
            empty.setText("No skins");
            empty.setPadding(20, 20, 20, 20);
            addView(empty);
            return;
        }
        List<String> names = new ArrayList<String>();
        for (File f : skins) {
            names.add(f.getName());
        }
        listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NdLauncherExThemeApi.applySkin(getContext(), skins.get(position).getAbsolutePath());
            }
        });
        addView(listView);
    }

    public void destroyView() {
        removeAllViews();
        listView = null;
        skins.clear();
    }
}
