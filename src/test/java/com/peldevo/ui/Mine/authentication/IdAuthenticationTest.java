/*
 * Robolectric tests of the real-name form and its status screen. photo drives one ID-card slot
 * through the whole picture flow: the popup's album button, an ACTION_PICK result, then a crop
 * request whose EXTRA_OUTPUT file the test fills itself, and it waits until the slot shows a
 * bitmap as wide as the picture. The first test checks that the name, number and both uploaded
 * images reach the store and that the status screen masks them once passed; the second checks the
 * form's toasts in order and that refusing the storage permission closes the screen.
 */
package com.peldevo.ui.Mine.authentication;

import static com.peldevo.Screens.loggedIn;
import static com.peldevo.Screens.next;
import static com.peldevo.Screens.open;
import static com.peldevo.Screens.store;
import static com.peldevo.Screens.text;
import static com.peldevo.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.backend.Store;
import com.peldevo.entity.User;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

/** Real-name authentication: the ID card's photos go up with the Qiniu SDK, then the request, then its status. */
@RunWith(AppTestRunner.class)
public class IdAuthenticationTest {

	/**
	 * A blank RGB PNG; tests give each side a different width (7 and 9) so photo can tell which
	 * picture a slot shows.
	 */
	private static byte[] png(int width, int height) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	/** Taps the slot, picks the picture from the album, crops it as the crop screen would, and waits till it shows. */
	private static void photo(IdAuthenticationCommitActivity commit, int slot, byte[] picture) throws IOException {
		// Tapping a slot opens a popup; its album button starts the pick.
		commit.findViewById(slot).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_camera_pop_album).performClick();
		Intent pick = shadowOf(commit).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picked = File.createTempFile("picked", ".png");
		Files.write(picked.toPath(), picture);
		// Hands back the temp file's Uri as the gallery would, which makes the screen start the
		// crop.
		shadowOf(commit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = shadowOf(commit).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The crop is done by writing the same bytes to the file the screen named, so what it
		// reads back and uploads equals the picked picture.
		Files.write(new File(cropped.getPath()).toPath(), picture);
		// No result data: the screen has to take the cropped picture from its output file.
		shadowOf(commit).receiveResult(crop, Activity.RESULT_OK, null);

		ImageView view = commit.findViewById(slot);
		// Twenty seconds of real time; the slot is filled only after later work, so the loop idles
		// the main looper in 10 ms steps until it holds a bitmap of the picture's width, 7 pixels
		// for the front.
		long deadline = System.nanoTime() + 20_000_000_000L;
		while (!(view.getDrawable() instanceof BitmapDrawable d && d.getBitmap().getWidth() == width(picture))) {
			assertTrue("the uploaded picture is not shown", System.nanoTime() < deadline);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	/**
	 * Decodes the PNG to read back its width.
	 */
	private static int width(byte[] png) throws IOException {
		return ImageIO.read(new java.io.ByteArrayInputStream(png)).getWidth();
	}

	@Test
	public void uploadsBothSidesAndSubmitsThemForReview() throws IOException {
		Store.User u = loggedIn("13705050501", "abc123");
		// With storage already granted, tapping a slot opens the photo popup instead of asking for
		// the permission.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		IdAuthenticationCommitActivity commit = open(IdAuthenticationCommitActivity.class);
		type(commit, R.id.etConnectName, "张三丰");
		type(commit, R.id.etId, "110101199001011234");
		byte[] front = png(7, 5);
		byte[] back = png(9, 4);
		photo(commit, R.id.ivIdFront, front);
		photo(commit, R.id.ivIdReverse, back);

		// rytBottom is the submit button.
		commit.findViewById(R.id.rytBottom).performClick();
		TestBackend.awaitHttp();
		IdAuthenticationVerifyActivity verify = next(commit, IdAuthenticationVerifyActivity.class);
		assertTrue(commit.isFinishing());
		assertEquals("正在审核中", text(verify, R.id.tvState));
		assertEquals("张三丰", u.authentication.name);
		assertEquals("110101199001011234", u.authentication.idCard);
		// uploads maps each key the request stored to the bytes received, so the exact front and
		// back pictures must match.
		assertArrayEquals(front, store().uploads.get(u.authentication.idCardFront));
		assertArrayEquals(back, store().uploads.get(u.authentication.idCardBack));

		// Once the review passes, the status screen shows the name and number masked.
		User user = UserService.get(verify);
		// The passed review is set on the locally saved user, not in the store; a freshly opened
		// status screen reads it from there.
		user.setAuthenticationStatus("successful_authentication");
		UserService.save(verify, user);
		IdAuthenticationVerifyActivity passed = open(IdAuthenticationVerifyActivity.class);
		assertEquals("认证成功", text(passed, R.id.tvState));
		// The name's first character becomes a star.
		assertEquals("*三丰", text(passed, R.id.tvName));
		// Of the 18 digits, the first 3 and last 4 stay and the middle 11 become stars.
		assertEquals("110***********1234", text(passed, R.id.tvIdNumber));
	}

	/** Taps submit as a user does, over a second after the last tap (the button ignores quicker taps). */
	private static void submit(IdAuthenticationCommitActivity commit) throws InterruptedException {
		Thread.sleep(1001);
		commit.findViewById(R.id.rytBottom).performClick();
		TestBackend.awaitHttp();
	}

	@Test
	public void checksTheFormAndClosesWithoutTheStoragePermission() throws InterruptedException {
		Store.User u = loggedIn("13705050502", "abc123");
		IdAuthenticationCommitActivity commit = open(IdAuthenticationCommitActivity.class);
		// The first tap, so no wait is needed; the empty name is reported first.
		commit.findViewById(R.id.rytBottom).performClick();
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		type(commit, R.id.etConnectName, "张三丰");
		// Seventeen digits, one short, gets the wrong-number toast.
		type(commit, R.id.etId, "11010119900101123");
		submit(commit);
		assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
		type(commit, R.id.etId, "110101199001011234");
		submit(commit);
		assertEquals("请上传身份证正面图片", ShadowToast.getTextOfLatestToast());
		// Every check failed before sending, so the store has no authentication for this user.
		assertNull(u.authentication);

		// Without the storage permission a photo slot asks for it; refusing closes the screen.
		commit.findViewById(R.id.ivIdFront).performClick();
		// No permission was granted in this test, so the slot requests storage instead of opening
		// the popup.
		ShadowActivity.PermissionsRequest request = shadowOf(commit).getLastRequestedPermission();
		assertArrayEquals(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, request.requestedPermissions);
		commit.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_DENIED });
		assertTrue(commit.isFinishing());
	}
}
