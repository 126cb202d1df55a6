/*
 * Part of the Liferay portal stand-in (stubs/, never shipped): a java.lang.reflect.Proxy for one of the
 * portal's large model interfaces that answers only the getters it was given values for, by property name.
 */
package org.nc.stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class Bean implements InvocationHandler {
	private final Map<String, Object> values = new HashMap<String, Object>();

	private Bean() {
	}

	/** a proxy of type whose getters answer the given property, value pairs */
	public static <T> T of(Class<T> type, Object... propertiesAndValues) {
		Bean bean = new Bean();
		for (int i = 0; i < propertiesAndValues.length; i += 2) {
			bean.values.put((String) propertiesAndValues[i], propertiesAndValues[i + 1]);
		}
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, bean));
	}

	/** the value of a property of a proxy made by of() */
	public static Object get(Object proxy, String property) {
		return ((Bean) Proxy.getInvocationHandler(proxy)).values.get(property);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		String property = name.replaceFirst("^(get|is)", "");
		property = property.isEmpty() ? name : Character.toLowerCase(property.charAt(0)) + property.substring(1);
		if (values.containsKey(property)) {
			return values.get(property);
		}
		if (name.equals("hashCode")) {
			return System.identityHashCode(proxy);
		}
		if (name.equals("equals")) {
			return proxy == args[0];
		}
		if (name.equals("toString")) {
			return values.toString();
		}
		// A getter with no given value throws here, whereas the real model returns its stored
		// field.
		throw new UnsupportedOperationException(method.toString());
	}
}
