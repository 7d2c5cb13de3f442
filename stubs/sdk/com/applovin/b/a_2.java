// Stand-in for the video ad SDK's ad (scrambled name as the launcher calls it).
package com.applovin.b;

public interface a_2 {
}
