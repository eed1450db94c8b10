package d.j.a.a.e;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.YoYo;

/**
 * Stand-in for the splash library's screen (not served): after the subclass's onCreate, shows the
 * config that a(config) fills, then calls o() once all its durations have run.
 */
public abstract class a_2 extends Activity {

    public abstract void a(d.j.a.a.f.a_2 config);

    public abstract void o();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        d.j.a.a.f.a_2 config = new d.j.a.a.f.a_2();
        a(config);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(android.view.Gravity.CENTER);
        root.setBackgroundColor(getResources().getColor(config.backgroundColor));
        ImageView logo = new ImageView(this);
        logo.setImageResource(config.logo);
        root.addView(logo, new LinearLayout.LayoutParams(config.logoWidth, config.logoHeight));
        TextView title = new TextView(this);
        title.setText(config.title);
        title.setTextColor(getResources().getColor(config.titleColor));
        title.setTextSize(config.titleSize);
        root.addView(title);
        setContentView(root);
        YoYo.with(config.logoAnimation).duration(config.durations[1]).playOn(logo);
        YoYo.with(config.titleAnimation).duration(config.durations[2]).playOn(title);
        int total = 0;
        for (int ms : config.durations) {
            total += ms;
        }
        new Handler().postDelayed(this::o, total);
    }
}
