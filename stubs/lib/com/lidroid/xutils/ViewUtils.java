// Stand-in for xUtils 2.x (com.lidroid.xutils.ViewUtils): binds @ViewInject fields and @OnClick
// methods by view id, on the target's class and its superclasses.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

	private static final String TAG = "ViewUtils";

	private interface Finder {
		View find(int id);
	}

	public static void inject(Activity activity) {
		inject(activity, activity::findViewById);
	}

	public static void inject(Object target, View root) {
		inject(target, root::findViewById);
	}

	private static void inject(final Object target, Finder finder) {
		for (Class<?> c = target.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = finder.find(inject.value());
				// A view that is not found is logged and skipped, and the field keeps its old
				// value; xUtils 2 skips such a field too, but without a log line.
				if (view == null) {
					Log.w(TAG, "no view for " + c.getName() + "." + field.getName());
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(target, view);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
			for (final Method method : c.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick == null) {
					continue;
				}
				method.setAccessible(true);
				for (int id : onClick.value()) {
					View view = finder.find(id);
					if (view == null) {
						Log.w(TAG, "no view for @OnClick " + c.getName() + "." + method.getName());
						continue;
					}
					view.setOnClickListener(v -> invoke(method, target, v));
				}
			}
		}
	}

	private static void invoke(Method method, Object target, View v) {
		try {
			method.invoke(target, v);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			throw new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean isFramework(Class<?> c) {
		String name = c.getName();
		return name.startsWith("android.") || name.startsWith("java.")
				|| name.startsWith("javax.");
	}
}
