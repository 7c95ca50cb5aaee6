/*
 * Renders the started activity's window into a bitmap, saves it as a PNG and then walks the view
 * tree, printing the title and every visible non-empty text. It asserts nothing: its value lies in
 * the file and the console output.
 */
package akf.mylist;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the app under Robolectric, writes the first screen to
 * target/start-screen.png and prints the title and the texts it shows.
 * Run with: mvn -B test -Dtest=StartAppTry -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTry extends AppTest {
    @Test
    public void startApp() throws Exception {
        start();
        View decor = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a width or height of zero would make createBitmap
        // throw, so start must have laid out the window first.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist there.
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + bmp.getWidth() + "x" + bmp.getHeight() + " written to target/start-screen.png");
        System.out.println("Title: " + activity.getTitle());
        printTexts(decor);
    }

    private static void printTexts(View v) {
        // isShown is false when this view or any of its ancestors is not visible, so whole hidden
        // subtrees are skipped. Texts print depth-first in child order.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
    }
}
