/*
 * Seeds the server with one user, skill and need, then starts the launcher activity named in the
 * manifest. It runs the main looper repeatedly for about four seconds so replies and images
 * arrive. Then it walks the decor view to print every visible non-empty text and draws it into a
 * PNG. The fixed qualifiers give a 360x640dp xxhdpi screen, and native graphics mode lets the draw
 * produce real pixels.
 */
package com.example.main.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mytest1.AppTestSupport;
import com.example.mytest1.RecordAssist;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * The app's host for the README start command, not a test (surefire's default run leaves it out;
 * run it with -Dtest=StartApp): starts the stand-in server with one sample skill and need,
 * launches the manifest's launcher activity, prints the texts the first screen shows and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		// ensureStarted returns the server's base address, which goes into currentIP so the app's
		// requests reach it.
		RecordAssist.currentIP = StandInServer.ensureStarted();
		System.out.println("stand-in server: " + RecordAssist.currentIP);
		int user = AppTestSupport.newUser("示例用户", "大连理工大学");
		AppTestSupport.publishSkill(user, "示例技能：吉他入门", "秀才艺");
		AppTestSupport.publishNeed(user, "示例悬赏：找个羽毛球搭子", "生活琐事");

		Application app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest, and its class is loaded by name, so whichever
		// activity is the launcher is the one started.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
		// let the replies and pictures arrive
		for (long end = System.currentTimeMillis() + 4000; System.currentTimeMillis() < end; ) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}

		View decor = activity.getWindow().getDecorView();
		System.out.println("launched " + cls.getName() + "; the screen shows:");
		printTexts(decor);
		// The bitmap takes the decor view's laid-out size under the configured qualifiers.
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		// A relative path, resolved against the working directory of the run.
		File png = new File("target/screen.png");
		try (OutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + png.getAbsolutePath());
	}

	private static void printTexts(View v) {
		// Skips a view and its whole subtree when it is hidden or has no on-screen area, such as
		// content scrolled out of view.
		if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
			return;
		}
		// Prints only non-empty texts, indented two spaces, and still descends into groups after a
		// TextView check.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				printTexts(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
