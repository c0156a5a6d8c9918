// Stand-in for the analytics config under the short name com.d.a.a_2: a(channel) = set the channel (kept in memory).
package com.d.a;

public class a_2 {

	static String channel;

	public static void a(String newChannel) {
		channel = newChannel;
	}
}
