package d.j.a.a.f;

import com.daimajia.androidanimations.library.Techniques;

/** Stand-in for the splash library's config (not served): holds what each setter is given. */
public class a_2 {
    public final int[] durations = new int[5];
    public int backgroundColor, logo, logoWidth, logoHeight, j, k, l, m, n, titleColor;
    public Techniques logoAnimation, titleAnimation;
    public String title;
    public float titleSize;

    public void a(int ms) { durations[0] = ms; }
    public void b(int ms) { durations[1] = ms; }
    public void c(int ms) { durations[2] = ms; }
    public void d(int ms) { durations[3] = ms; }
    public void e(int ms) { durations[4] = ms; }
    public void f(int color) { backgroundColor = color; }
    public void g(int drawable) { logo = drawable; }
    public void h(int px) { logoWidth = px; }
    public void i(int px) { logoHeight = px; }
    public void j(int color) { j = color; }
    public void k(int color) { k = color; }
    public void l(int value) { l = value; }
    public void m(int value) { m = value; }
    public void n(int value) { n = value; }
    public void o(int color) { titleColor = color; }
    public void a(Techniques technique) { logoAnimation = technique; }
    public void b(Techniques technique) { titleAnimation = technique; }
    public void a(String text) { title = text; }
    public void a(float sp) { titleSize = sp; }
}
