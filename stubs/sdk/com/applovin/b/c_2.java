// Stand-in for the video ad SDK's reward listener (scrambled name as the launcher calls it).
package com.applovin.b;

public interface c_2 {
	void b(a_2 ad);

	void a_(a_2 ad);
}
