// Stand-in for the cocos2d engine: calls the public method `selector()` on a target object.
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public class CCCallFunc extends CCInstantAction {
	private final Object receiver;
	private final String selector;

	protected CCCallFunc(Object r, String sel) {
		receiver = r;
		selector = sel;
	}

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	@Override
	protected void fire() {
		call();
	}

	/** Calls receiver.selector(args), each parameter declared as Object; a missing method throws. */
	protected void call(Object... args) {
		Class<?>[] types = new Class<?>[args.length];
		Arrays.fill(types, Object.class);
		try {
			receiver.getClass().getMethod(selector, types).invoke(receiver, args);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			if (c instanceof RuntimeException r)
				throw r;
			if (c instanceof Error err)
				throw err;
			throw new RuntimeException(c);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
