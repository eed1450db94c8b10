/*
 * Backs the main screen's pager with three list pages, one per database table, in the order of
 * TABLES. getItem makes a Page whose arguments carry the table name. When the pager creates that
 * page's view, the Page builds a ListView and fills it from DataHelper.rows for that table, so it
 * shows the rows as they were at that moment.
 */
package app.base.core.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.base.core.data.DataHelper;

/** The main screen's pages: 0 the shirkadas, 1 the prices, 2 the promos. */
public class MainPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Position indexes this array, so its order fixes both the tab order and getCount.
     */
    private static final String[] TABLES = {DataHelper.SHIRKADAS, DataHelper.PRICES, DataHelper.ARTICLES};

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return TABLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        Page page = new Page();
        page.setArguments(new Bundle());
        page.getArguments().putString("table", TABLES[position]);
        return page;
    }

    /** A plain list of a table's rows, read when the page is made. */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ListView list = new ListView(getContext());
            list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                    new DataHelper(getContext()).rows(getArguments().getString("table"))));
            return list;
        }
    }
}
