// Stand-in for the billing helper's inventory query (scrambled name as the launcher calls it): nothing is ever owned.
package com.a.a.a.a;

import android.os.Handler;

public class d$2 implements Runnable {
	private final d helper;
	private final d.e listener;
	private final Handler handler;

	public d$2(d helper, d.e listener, Handler handler) {
		this.helper = helper;
		this.listener = listener;
		this.handler = handler;
	}

	@Override
	public void run() {
		f inventory = new f();
		helper.b();
		handler.post(() -> listener.a(new e(0, "Inventory refresh successful."), inventory));
	}
}
