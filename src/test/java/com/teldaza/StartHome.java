package com.teldaza;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.teldaza.activities.Home;
import com.valroto.rolex.f1.tablet.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: serves the sample data (or -Ddata=FOLDER), launches Home, prints what
 * its lists and detail page show and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHome {

	@Test
	public void start() throws Exception {
		HomeRun run = new HomeRun(System.getProperty("data", "stubs/data"));
		Home home = run.launch();
		HomeRun.waitFor(() -> run.home.mBottombarController.txt_race_Name.getText().length() > 0);
		System.out.println("== Bottom bar: " + HomeRun.texts(home.findViewById(R.id.txt_race_Name)));
		System.out.println("== Playing: " + HomeRun.texts(home.findViewById(R.id.text_videoname)));
		for (int id : new int[] { R.id.left_list, R.id.left_multilist_top, R.id.left_multilist_bottom, R.id.left_list_twitter, R.id.left_list_social_facebook }) {
			ListView list = (ListView) home.findViewById(id);
			if (list.isShown() && list.getAdapter() != null) {
				System.out.println("== List " + home.getResources().getResourceEntryName(id));
				for (String row : run.rows(id)) {
					System.out.println("   " + row);
				}
			}
		}
		System.out.println("== Detail page:\n" + run.page());

		View window = home.getWindow().getDecorView();
		window.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		window.layout(0, 0, 1280, 800);
		Bitmap bitmap = Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== Screenshot: target/home.png");
		run.stop();
	}
}
