/*
 * Drives the PopStar activity under Robolectric: each test posts a message through the static
 * sendMsg with a type and an id, runs the main looper until idle, then checks the visible effect,
 * which may be a dialog, a PayGBox log line, a finishing activity or a started intent. PayGBox
 * logs under its own tag, so pay results are read back from ShadowLog.
 */
package com.talbebex.PopStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PopStarTest {
	private PopStar activity;

	@Before
	public void setUp() {
		// setup() runs create, start and resume, so the activity is live and its static fields are
		// set before each test.
		activity = Robolectric.buildActivity(PopStar.class).setup().get();
	}

	private void send(int type, int id) {
		PopStar.sendMsg(type, id);
		// Idling the main looper runs anything sendMsg posted to it, so the assertions see the
		// handled message.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String lastPayLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PayGBox");
		// Takes the newest entry for the tag; with no PayGBox log at all this throws
		// IndexOutOfBoundsException, so it only suits tests that expect a pay callback.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void startsAsTheHostStartsIt() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		assertSame(activity, PopStar.instance);
		assertSame(activity, PopStar.mActivity);
	}

	@Test
	public void aboutShowsTheAppNameAndOkDismissesIt() {
		send(PopStar.GAME_ABOUT, 3);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title and button texts are fixed Chinese strings, while the message comes from
		// app_name in the touqieaixin R class rather than the PopStar package.
		assertEquals("关于", shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(com.talbebex.touqieaixin.R.string.app_name), shadowOf(dialog).getMessage().toString());
		assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void payAnswersUnpaid() {
		send(PopStar.GAME_PAY, 12);
		assertEquals(12, PopStar.NOW_ID);
		// GAME_PAY records the id in NOW_ID and, because payGame answers unpaid, ends in payFail
		// with the same id, here 12.
		assertEquals("payFail 12", lastPayLog());
	}

	@Test
	public void payResultsReachPayGBoxWithTheId() {
		send(PopStar.GAME_PAY_OK, 4);
		assertEquals("payOK 4", lastPayLog());
		send(PopStar.GAME_PAY_FAIL, 5);
		assertEquals("payFail 5", lastPayLog());
	}

	@Test
	public void unknownTypeOnlySetsNowId() {
		// Type 99 matches no handled type; the checks below show it shows no dialog, writes no pay
		// log and does not finish, changing only NOW_ID.
		send(99, 42);
		assertEquals(42, PopStar.NOW_ID);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowLog.getLogsForTag("PayGBox").isEmpty());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void exitFinishesTheGame() {
		send(PopStar.GAME_EXIT, 1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreGameOpensThePublishersStorePage() {
		send(PopStar.GAME_MOREGAME, 2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The store page is a market search URI for the publisher name, opened with ACTION_VIEW.
		assertEquals("market://search?q=pub:talbebex", intent.getDataString());
	}
}
