// Stand-in for the WeChat SDK's SendMessageToWX (com.tencent.mm.sdk.openapi): Req sends a media message to a chat
// (scene WXSceneSession) or to the timeline (WXSceneTimeline).
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;
		public WXMediaMessage message;
		public int scene;

		@Override
		public int getType() {
			return 2;
		}
	}
}
