// Stand-in for the host's i18n library: each method of a messages interface gives the text under
// its name in Name.properties beside it.
package com.e1c.g5i18n;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class G5MessageLists {

	public static <T> T create(Class<T> messagesInterface) {
		Properties texts = new Properties();
		try (InputStream in = messagesInterface.getResourceAsStream(messagesInterface.getSimpleName() + ".properties")) {
			texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return messagesInterface.cast(Proxy.newProxyInstance(messagesInterface.getClassLoader(),
				new Class<?>[] { messagesInterface }, (proxy, method, args) -> texts.getProperty(method.getName())));
	}
}
