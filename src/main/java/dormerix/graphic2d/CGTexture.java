package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import dormerix.core.VectorF2;
import dormerix.system.FileManager;

public class CGTexture {

	public Bitmap m_Bitmap;
	public boolean m_bFiltered;

	public CGTexture(Bitmap bitmap, boolean bFiltered) {
		m_Bitmap = bitmap;
		m_bFiltered = bFiltered;
	}

	public static Bitmap LoadBitmap(String szPath) {
		return BitmapFactory.decodeStream(FileManager.OpenFile(szPath));
	}

	/**
	 * Writes the bounding box of the image's opaque pixels as fractions of its size, in image axes
	 * (y down): min = (left, top), max = (right, bottom). Right and bottom lie past the last
	 * opaque pixel, so a fully opaque image gives (0, 0) - (1, 1).
	 */
	public static void GetBoxFromTexture(String szPath, VectorF2 min, VectorF2 max) {
		Bitmap bitmap = LoadBitmap(szPath);
		int nW = bitmap.getWidth();
		int nH = bitmap.getHeight();
		int nLeft = nW, nTop = nH, nRight = 0, nBottom = 0;

		for (int y = 0; y < nH; y++)
			for (int x = 0; x < nW; x++)
				if ((bitmap.getPixel(x, y) >>> 24) != 0) {
					nLeft = Math.min(nLeft, x);
					nTop = Math.min(nTop, y);
					nRight = Math.max(nRight, x + 1);
					nBottom = Math.max(nBottom, y + 1);
				}

		min.x = (float) nLeft / nW;
		min.y = (float) nTop / nH;
		max.x = (float) nRight / nW;
		max.y = (float) nBottom / nH;
	}
}
