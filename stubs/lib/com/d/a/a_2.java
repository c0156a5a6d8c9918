// Stand-in for the analytics config under the short name com.d.a.a_2: a(channel) = set the channel (nothing is sent,
// so it is not kept).
package com.d.a;

public class a_2 {

	public static void a(String channel) {
	}
}
