/*
 * Binds MainActivity's bubbleTab and viewPager fields to the views with those ids in the given
 * root view. The required-view lookup fails if either view is missing or of another type, and
 * unbind does nothing.
 */
package solvivel.cawaaleict.com.Fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.github.florent37.bubbletab.BubbleTab;

import solvivel.cawaaleict.com.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(MainActivity target, View source) {
        target.bubbleTab = Utils.findRequiredViewAsType(source, R.id.bubbleTab,
                "field 'bubbleTab'", BubbleTab.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager,
                "field 'viewPager'", ViewPager.class);
    }
    public void unbind() {
    }
}
