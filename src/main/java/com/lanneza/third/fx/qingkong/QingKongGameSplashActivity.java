/*
 * An empty Activity subclass with no behaviour of its own.
 */
package com.lanneza.third.fx.qingkong;

import android.app.Activity;

public class QingKongGameSplashActivity extends Activity {
}
