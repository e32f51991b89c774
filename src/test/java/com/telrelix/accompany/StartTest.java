/*
 * Starts MainActivity with native graphics, prints its screen text, and draws its decor view into
 * a PNG at target/shot.png. Nothing is asserted, so the test fails only on an exception.
 */
package com.telrelix.accompany;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.telrelix.accompany.activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {
    @Test
    public void start() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        System.out.println("SCREEN: " + screen(a));
        View v = a.getWindow().getDecorView();
        // createBitmap throws if the decor view has zero width or height, so it depends on layout
        // having happened by the time settle returns.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/shot.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
