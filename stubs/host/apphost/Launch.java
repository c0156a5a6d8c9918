/*
 * Stand-in for the Android host: starts the app as a launcher would, with Robolectric as the device
 * (Device), which starts the server stand-in (stubs/server) and points the app at it through the
 * idb.server setting, then runs the app's LAUNCHER activity and plays the user's input given as arguments:
 *   tap ID | type ID TEXT | page ID N | drag ID DY | back | sms PHONE | wait MS   (ID is a view id name
 *   of the app, or for tap the text a view shows; sms PHONE brings the last SMS the server sent to PHONE;
 *   steps are separated by ";")
 * After each step it prints the screen shown and the texts on it (a field's drop-down too), each toast as
 * it is shown and each intent for another app, and writes screen.png where Robolectric's native graphics
 * run. It holds no app logic.
 */
package apphost;

import java.util.Arrays;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class Launch {

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		System.setProperty("apphost.steps", String.join(";", args));
		System.out.println("steps " + Arrays.toString(args));
		Result result = new JUnitCore().run(Device.class);
		for (Failure failure : result.getFailures()) {
			System.out.println("host error: " + failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
