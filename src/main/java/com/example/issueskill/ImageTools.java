package com.example.issueskill;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Picture helpers shared by the publishing and profile screens.
 */
public class ImageTools {
	/**
	 * Saves the picture as path/photoName.png; a picture that cannot be written is skipped.
	 */
	public static void savePhotoToSDCard(Bitmap photoBitmap, String path, String photoName) {
		if (photoBitmap == null) {
			return;
		}
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, photoName + ".png"));
			photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
