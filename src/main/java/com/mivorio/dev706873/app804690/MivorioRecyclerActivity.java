/*
 * The base onCreate inflates photo_index_main; this activity then finds the recycler and fills it
 * with an adapter over getDashboardActivityNames. The adapter qualifies each name once. It binds a
 * text row labelled from the manifest and, on tap, builds an explicit intent that goes through
 * ActivityLauncher, so an interstitial may come before the next screen.
 */
package com.mivorio.dev706873.app804690;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Lists the app's sections, one row per dashboard activity labelled as in the manifest; a tap
 * opens that activity.
 */
public abstract class MivorioRecyclerActivity extends MivorioActivity {

    /** Entries are relative to the application package, as in DashboardActivity. */
    protected String[] getDashboardActivityNames() {
        // By default the same list as getActivityClassNames.
        return getActivityClassNames();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: it calls inflateLayout, and without that the lookup below returns null.
        super.onCreate(savedInstanceState);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new SectionAdapter(getDashboardActivityNames()));
    }

    @Override
    protected void inflateLayout() {
        setContentView(R.layout.photo_index_main);
    }

    private final class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String[] classNames;

        SectionAdapter(String[] names) {
            classNames = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                // For example, package "com.example" and entry "Gallery1" give
                // "com.example.Gallery1"; ComponentName and setClassName need this qualified form.
                classNames[i] = getPackageName() + "." + names[i];
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            // Anonymous subclass because ViewHolder is abstract; the inflated row is itself the
            // TextView.
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final String className = classNames[position];
            CharSequence label = className;
            try {
                PackageManager pm = getPackageManager();
                // Reads the label declared for that activity in the manifest; the dashboard test
                // expects "Wallpapers" for the first row.
                label = pm.getActivityInfo(new ComponentName(getPackageName(), className), 0).loadLabel(pm);
            } catch (PackageManager.NameNotFoundException e) {
                // not in the manifest: the class name stands as the label
            }
            ((TextView) holder.itemView).setText(label);
            // Rebinding a recycled holder replaces this listener, so each tap opens the class
            // captured for the current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Explicit intent naming the class within this app.
                    Intent intent = new Intent();
                    intent.setClassName(MivorioRecyclerActivity.this, className);
                    ActivityLauncher.launch(MivorioRecyclerActivity.this, intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return classNames.length;
        }
    }
}
