// Stand-in for the host's i18n library: makes a messages interface whose methods give the texts
// under their names in the properties resource beside the interface (Name.properties).
package com.e1c.g5i18n;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class G5MessageLists {

	private G5MessageLists() {
	}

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
