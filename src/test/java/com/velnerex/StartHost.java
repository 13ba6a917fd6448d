package com.velnerex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The README's start command: the host's part only. With the server stand-in up, it starts the
 * app from its launcher under Robolectric and leaves a screenshot and the visible texts of the
 * screen it reaches in target/start/. Not part of the test run (see the pom).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartHost extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity_ activity = launch();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String texts = String.join("\n", visibleTexts(decor));
        Files.write(new File(dir, "texts.txt").toPath(), texts.getBytes(StandardCharsets.UTF_8));
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " showing "
                + activity.getSupportFragmentManager().getFragments());
        System.out.println("Screenshot: " + new File(dir, "screen.png").getAbsolutePath());
        System.out.println("Visible texts (" + new File(dir, "texts.txt").getAbsolutePath() + "):\n" + texts);
    }
}
