package app.image.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ImageLoader with the backend that the Application sets. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private static ImageView sizedView() {
    ImageView view = new ImageView(RuntimeEnvironment.getApplication());
    view.layout(0, 0, 16, 16);
    return view;
  }

  private static Drawable waitForDrawable(ImageView view) throws InterruptedException {
    for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    return view.getDrawable();
  }

  @Test
  public void aFilePathIsDecodedIntoTheView() throws Exception {
    Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.RED);
    File file = tmp.newFile("icon.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    ImageView view = sizedView();

    ImageLoader.create().loadUrl(file.getPath()).into(view);

    Drawable drawable = waitForDrawable(view);
    assertNotNull(drawable);
    assertEquals(16, drawable.getIntrinsicWidth());
  }

  @Test
  public void aDrawableResourceIsLoadedIntoTheView() throws Exception {
    ImageView view = sizedView();

    ImageLoader.create().loadResource(android.R.drawable.ic_menu_add).into(view);

    assertNotNull(waitForDrawable(view));
  }
}
