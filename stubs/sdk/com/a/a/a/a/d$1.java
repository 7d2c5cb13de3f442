// Stand-in for the billing helper's service connection (scrambled name as the launcher calls it): no billing service ever connects.
package com.a.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class d$1 implements ServiceConnection {
	private final d helper;
	private final d.d_2 listener;

	public d$1(d helper, d.d_2 listener) {
		this.helper = helper;
		this.listener = listener;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		if (helper.d_3) return;
		listener.a(new e(3, "Billing service unavailable."));
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		helper.c("Billing service disconnected.");
	}
}
