/*
 * Hosts a ViewPager of MainPagerAdapter pages with a BubbleTab strip. The opening page comes from
 * a stored notification position, which the splash screen writes when it is opened from a
 * notification and which is reset to 1 here once used. While the activity is resumed, a local
 * NOTIFY_NEW_PROMO broadcast rebuilds the pages and moves to page 2.
 */
package solvivel.cawaaleict.com.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.base.core.adapters.MainPagerAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.bubbletab.BubbleTab;

import solvivel.cawaaleict.com.R;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.bubbleTab)
    public BubbleTab bubbleTab;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so promo broadcasts
     * reach it only while the activity is in the foreground.
     */
    public BroadcastReceiver promoReceiver;

    /**
     * Keeps track of the Current view when a Push Notification is pressed.
     */
    public final void restoreTabPosition() {
        SharedPreferences preferences = getSharedPreferences("prefID_NotificationPosition", MODE_PRIVATE);
        // Defaults to 1 when nothing was stored, which is the page used on a normal launch.
        int position = preferences.getInt("position", 1);
        if (position == 1) {
            viewPager.setCurrentItem(1);
            bubbleTab.setupWithViewPager(viewPager);
        } else {
            // Any other stored page, for example 2, is selected in a posted runnable so the switch
            // runs after the pager has been laid out. The preference is reset to 1 right away, so
            // later launches open on page 1 again.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(position);
                    bubbleTab.setupWithViewPager(viewPager);
                }
            });
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("position", 1); // value to store
            editor.commit();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        promoReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // A fresh adapter is set before moving to page 2 with smooth scrolling, and the
                // tabs are then rebound to the rebuilt pager.
                viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
                viewPager.setCurrentItem(2, true);
                bubbleTab.setupWithViewPager(viewPager);
            }
        };
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        restoreTabPosition();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(promoReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Selects page 1 on every resume, including the first resume that follows onCreate.
        viewPager.setCurrentItem(1);
        LocalBroadcastManager.getInstance(this).registerReceiver(promoReceiver, new IntentFilter("NOTIFY_NEW_PROMO"));

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
