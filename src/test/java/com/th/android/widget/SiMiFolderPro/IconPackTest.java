/*
 * Checks icon-pack discovery and icon picking. installApk writes a real zip into a temporary
 * folder and registers it through the shadow PackageManager as the APK of a package.
 * SelectIconPack lists the qualifying packages and starts SelectIconPackIcon with the APK path.
 * That screen fills its grid off the main thread, so await polls the condition and idles the main
 * looper until the adapter appears. The chosen image travels back as the "image" byte extra
 * through each screen's result. SelectDefaultAppIcon returns the Image blob stored in an app row.
 */
package com.th.android.widget.SiMiFolderPro;

import static com.th.android.widget.SiMiFolderPro.PickersTest.insert;
import static com.th.android.widget.SiMiFolderPro.PickersTest.row;
import static com.th.android.widget.SiMiFolderPro.PickersTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.th.android.widget.SiMiFolderPro.dataProvider.AppContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;
import com.th.android.widget.SiMiFolderPro.iconpack.SelectDefaultAppIcon;
import com.th.android.widget.SiMiFolderPro.iconpack.SelectIconPack;
import com.th.android.widget.SiMiFolderPro.iconpack.SelectIconPackIcon;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Icon packs (installed APKs with assets/*.png or .jpg), their icon grid and the default app icons. */
@RunWith(RobolectricTestRunner.class)
public class IconPackTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A PNG of random pixels, so it does not compress below the given size. */
	static byte[] noisyPng(int side) {
		int[] pixels = new int[side * side];
		// Seeding the generator with the side length makes each size produce the same image on
		// every run.
		Random random = new Random(side);
		// ORing in 0xff000000 makes every pixel fully opaque.
		for (int i = 0; i < pixels.length; i++) pixels[i] = random.nextInt() | 0xff000000;
		return ProviderHelper.toPngBytes(Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888));
	}

	/** Installs a package whose APK is a zip holding the given entries (name, bytes, ...). */
	String installApk(String packageName, String label, Object... entries) throws Exception {
		// Each package gets its own file named after it, so several installs in one test do not
		// overwrite each other.
		File apk = tmp.newFile(packageName + ".apk");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			// Entries must come in name/bytes pairs; the loop steps by two and casts each half.
			for (int i = 0; i < entries.length; i += 2) {
				zip.putNextEntry(new ZipEntry((String) entries[i]));
				zip.write((byte[]) entries[i + 1]);
			}
		}
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		// Both source paths point at the zip, and the same path is returned, because the pack
		// screens pass that path along as iconPackName.
		info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		return apk.getPath();
	}

	static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
		// Polls up to 100 times, 50 ms apart (about 5 s), and idles the main looper each round so
		// results posted from background work reach the views. The final assertion fails the test
		// if the condition never became true.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static SelectIconPackIcon openPack(Intent intent) throws InterruptedException {
		SelectIconPackIcon icons = Robolectric.buildActivity(SelectIconPackIcon.class, intent).setup().get();
		GridView grid = (GridView) icons.findViewById(R.id.iconGrid);
		await(() -> grid.getAdapter() != null);
		return icons;
	}

	@Test
	public void iconPackIconReturnsThroughThePackList() throws Exception {
		byte[] icon = ProviderHelper.toPngBytes(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
		// Of these four packages only alpha and beta are listed. An upper-case .JPG in an assets
		// subfolder still counts, while the com.android.theme package and a package with images
		// only outside assets do not.
		String beta = installApk("com.example.beta", "beta icons", "assets/a.png", icon);
		installApk("com.example.alpha", "Alpha Icons", "assets/icons/b.JPG", icon);
		installApk("com.android.theme", "Theme", "assets/c.png", icon);
		installApk("com.example.notes", "Notes", "res/drawable/icon.png", icon, "assets/readme.txt", new byte[] { 1 });

		SelectIconPack packs = Robolectric.buildActivity(SelectIconPack.class).setup().get();
		ListView list = (ListView) packs.findViewById(android.R.id.list);
		await(() -> list.getAdapter() != null);
		assertEquals(2, list.getCount());
		// Rows are ordered by label, so Alpha Icons comes first and the beta pack is row 1.
		assertEquals("Alpha Icons", ((TextView) row(list, 0).findViewById(R.id.toptext)).getText().toString());
		tap(list, 1);
		Intent started = shadowOf(packs).getNextStartedActivityForResult().intent;
		assertEquals(beta, started.getStringExtra("iconPackName"));

		SelectIconPackIcon icons = openPack(started);
		GridView grid = (GridView) icons.findViewById(R.id.iconGrid);
		assertEquals(1, grid.getCount());
		// The grid holds the single asset of the beta pack, and clicking it finishes the screen
		// with that 32-pixel image.
		grid.performItemClick(null, 0, 0);
		assertTrue(icons.isFinishing());
		Intent picked = shadowOf(icons).getResultIntent();
		assertEquals(32, ProviderHelper.decodeBitmap(picked.getByteArrayExtra("image")).getWidth());
		// Delivering the icon screen's result to the pack list makes the list finish with the same
		// bytes, unchanged.
		shadowOf(packs).receiveResult(started, Activity.RESULT_OK, picked);
		assertTrue(packs.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(packs).getResultCode());
		assertArrayEquals(picked.getByteArrayExtra("image"), shadowOf(packs).getResultIntent().getByteArrayExtra("image"));
	}

	@Test
	public void defaultAppIconReturnsTheStoredIcon() {
		byte[] stored = ProviderHelper.toPngBytes(Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888));
		insert(AppContract.appsUri, "name", "邮件", "className", "m.Inbox", "packageName", "m", "hidden", 0, "Image", stored);
		SelectDefaultAppIcon activity = Robolectric.buildActivity(SelectDefaultAppIcon.class).setup().get();
		tap((ListView) activity.findViewById(android.R.id.list), 0);
		assertTrue(activity.isFinishing());
		// The returned bytes are exactly the stored blob, with no re-encoding.
		assertArrayEquals(stored, shadowOf(activity).getResultIntent().getByteArrayExtra("image"));
	}

	@Test
	public void packIconsLargerThanOneReadDecodeWhole() throws Exception {
		byte[] big = noisyPng(60);
		// Makes the PNG longer than three 4096-byte blocks, so an image decoded from a partial
		// read would come out incomplete.
		assertTrue(big.length > 3 * 4096);
		byte[] small = noisyPng(10);
		String pack = installApk("com.example.big", "Big", "assets/big.png", big, "assets/small.jpg", small, "res/other.png", small);
		SelectIconPackIcon icons = openPack(new Intent().putExtra("iconPackName", pack));
		GridView grid = (GridView) icons.findViewById(R.id.iconGrid);
		// Only the two files under assets count; res/other.png is ignored, and item 0 is big.png.
		assertEquals(2, grid.getCount());
		grid.performItemClick(null, 0, 0);
		Bitmap first = ProviderHelper.decodeBitmap(shadowOf(icons).getResultIntent().getByteArrayExtra("image"));
		Bitmap expected = ProviderHelper.decodeBitmap(big);
		assertEquals(60, first.getWidth());
		// Comparing the bottom-right pixel with a direct decode of the same bytes checks that the
		// last rows were read.
		assertEquals(expected.getPixel(59, 59), first.getPixel(59, 59));
	}
}
