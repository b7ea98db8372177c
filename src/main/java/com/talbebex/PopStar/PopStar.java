/*
 * Hosts the cocos2d-x game activity and relays requests from native game code to Android. Native
 * code calls sendMsg with a GAME_* action and an item ID. sendMsg posts them to gameHandler, which
 * stores the ID in NOW_ID and then starts a PayGBox payment, reports a payment result, shows an
 * about dialog, finishes the activity or opens a market search. onCreate must run before sendMsg,
 * because it creates gameHandler and mPayGBox and sets the static activity references.
 */
package com.talbebex.PopStar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.pay.PayGBox;

import com.talbebex.touqieaixin.R;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PopStar extends Cocos2dxActivity {
	public final static String TAG = "cocos2d-x debug info";

	public static PopStar instance = null;
	public static Activity mActivity = null;

	static {
		System.loadLibrary("cocos2dcpp");
	}

	private static Handler gameHandler = null;

	public final static int GAME_PAY = 0; // 支付
	public final static int GAME_PAY_OK = 1; // 支付成功
	public final static int GAME_PAY_FAIL = 2; // 支付失败
	public final static int GAME_ABOUT = 3; // 关于
	public final static int GAME_EXIT = 4; // 退出
	public final static int GAME_MOREGAME = 5; // 更多游戏

	public static int NOW_ID = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		mActivity = this;

		mPayGBox = new PayGBox(mActivity);

		// A Handler built without a Looper binds to the thread running onCreate, so every message
		// is handled on that thread's queue.
		gameHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// arg2 carries the item ID and arg1 the action, as packed by sendMsg; unknown
				// actions only update NOW_ID.
				NOW_ID = msg.arg2;
				switch (msg.arg1) {
				case GAME_PAY: {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// 支付接口调用，放在UI线程
							mPayGBox.payGame(NOW_ID);
						}
					});
					break;
				}
				case GAME_PAY_OK: {
					PayGBox.payOK(NOW_ID);
					break;
				}
				case GAME_PAY_FAIL: {
					PayGBox.payFail(NOW_ID);
					break;
				}
				case GAME_ABOUT: {
					aboutGame();
					break;
				}
				case GAME_EXIT: {
					exitGame();
					break;
				}
				case GAME_MOREGAME: {
					moreGame();
					break;
				}
				default:
					break;
				}
			}
		};
	}

	public static PayGBox mPayGBox = null;

	/**
	 * 关于游戏
	 */
	@SuppressLint("NewApi")
	private void aboutGame() {
		String info = instance.getResources().getString(R.string.app_name);
		// This two-argument Builder constructor needs API level 11, hence the NewApi suppression.
		AlertDialog.Builder builder = new AlertDialog.Builder(instance, AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle("关于");

		builder.setMessage(info);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * 退出游戏
	 */
	private void exitGame() {
		finish();
	}

	/**
	 * 更多游戏
	 */
	private void moreGame() {
		// startActivity throws ActivityNotFoundException if no installed app handles market URIs.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:talbebex")));
	}

	/**
	 * C++消息调用
	 * 
	 * @param payType
	 *            消息类型，取 GAME_* 常量
	 * @param payId
	 *            支付项 ID
	 */
	public static void sendMsg(int payType, int payId) {
		// Posting through the handler lets callers on any thread pass work to the handler's thread
		// instead of running it themselves.
		Message msg = new Message();
		msg.arg1 = payType;
		msg.arg2 = payId;
		gameHandler.sendMessage(msg);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}
}
