/*
 * Robolectric tests of PermissionsUtils, the activity jumpToPermissions starts for a result. With
 * the camera permission held it finishes at once with RESULT_OK; without it, it requests the
 * permission, and a refusal brings a dialog whose negative button finishes it with
 * RESULT_CANCELED.
 */
package com.peldevo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.peldevo.AppTestRunner;
import com.peldevo.ui.Home.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class PermissionsUtilsTest {

	/** PermissionsUtils as jumpToPermissions starts it for the camera. */
	private PermissionsUtils jumpForCamera() {
		// Any activity can host the call; WebViewActivity is used here.
		Activity host = Robolectric.buildActivity(WebViewActivity.class).setup().get();
		PermissionsUtils.jumpToPermissions(host, PermissionsUtils.Permissions.CAMERA);
		ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(PermissionsUtils.REQUEST_PERMISSIONS_CAMERA, started.requestCode);
		// Robolectric records the started intent without running the target, so the test builds
		// PermissionsUtils from that intent.
		return Robolectric.buildActivity(PermissionsUtils.class, started.intent).setup().get();
	}

	@Test
	public void aGrantedPermissionFinishesAtOnceAndARefusedOneOffersTheSettings() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		PermissionsUtils granted = jumpForCamera();
		assertTrue(granted.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(granted).getResultCode());

		shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
		PermissionsUtils refused = jumpForCamera();
		// Still open, waiting for the answer to its request.
		assertFalse(refused.isFinishing());
		assertEquals(Manifest.permission.CAMERA, shadowOf(refused).getLastRequestedPermission().requestedPermissions[0]);
		// Robolectric shows no system dialog, so the refusal is delivered by calling the callback.
		refused.onRequestPermissionsResult(PermissionsUtils.REQUEST_PERMISSIONS_CAMERA,
				new String[] { Manifest.permission.CAMERA }, new int[] { PackageManager.PERMISSION_DENIED });

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("当前应用缺少必要权限，请点击“设置”-“权限”打开所需权限。",
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs any work the click posted before checking that the activity finished.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(refused.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
	}
}
